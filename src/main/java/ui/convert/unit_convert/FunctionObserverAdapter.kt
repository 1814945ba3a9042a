/*
 * Lets a plain one-argument function be registered as a lifecycle Observer, forwarding each
 * changed value straight to it.
 */
package ui.convert.unit_convert

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapter để wrap Function1 thành Observer, implement FunctionAdapter và override equals/hashCode
 * theo function delegate.
 */
internal class FunctionObserverAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Two adapters are equal when both are function adapters wrapping equal functions, so an
     * adapter rebuilt around the same function matches an earlier one.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) return false
        if (other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
