/*
 * Supplies the CreationExtras used when a view model is created. An explicitly given supplier
 * wins. Otherwise it uses the owner's default extras, and if the owner has none it uses empty
 * extras.
 */
package ui.convert.unit_convert

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class DefaultCreationExtrasSupplier(
    private val supplier: Function0<CreationExtras>?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // The lazy owner is read only in this fallback, so it is never resolved when a supplier
        // was passed.
        return supplier?.invoke() ?: run {
            val ownerVal = owner.value
            if (ownerVal is HasDefaultViewModelProviderFactory) {
                ownerVal.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
