/*
 * Looks up the store only when invoked, reading it through the lazy owner, which is resolved on
 * the first call and reused afterwards.
 */
package ui.convert.unit_convert

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/** Supplier lấy viewModelStore từ Lazy<ViewModelStoreOwner> */
class ViewModelStoreSupplier(
    private val owner: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
