/*
 * Picks the ViewModelProvider.Factory for a view model. It uses the default factory of the lazily
 * resolved owner when the owner offers one, and the fragment's own default factory in every other
 * case.
 */
package ui.convert.unit_convert

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * Supplier mặc định cho factory - dùng defaultViewModelProviderFactory của owner,
 * nếu không có thì dùng của fragment.
 */
class DefaultViewModelFactorySupplier(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading owner.value resolves the lazy owner at the first factory request, not when this
        // supplier is built.
        val ownerVal = owner.value
        return if (ownerVal is HasDefaultViewModelProviderFactory) {
            ownerVal.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
