/*
 * Adapts an untyped supplier to one returning ViewModelStoreOwner by casting its result. A result
 * that is not an owner throws ClassCastException on invoke.
 */
package ui.convert.unit_convert

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreOwnerSupplier(
    private val supplier: Function0<*>,
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner =
        supplier.invoke() as ViewModelStoreOwner
}
