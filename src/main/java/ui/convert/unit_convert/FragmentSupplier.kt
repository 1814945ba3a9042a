/*
 * Wraps a fixed fragment as a zero-argument function that returns that same instance on every
 * call.
 */
package ui.convert.unit_convert

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

/** Supplier trả về Fragment */
class FragmentSupplier(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
