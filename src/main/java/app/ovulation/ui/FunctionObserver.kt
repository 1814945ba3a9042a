package app.ovulation.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Used to wrap classes that must implement [Observer], but instead use a function.
 * Two wrappers are equal when they adapt the same function.
 */
private class FunctionObserver<T>(private val functionBase: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = functionBase

    override fun onChanged(t: T) = functionBase(t)
    /**
     * Equality and hash both go through the wrapped function. A second wrapper around the same
     * lambda therefore matches the first.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
