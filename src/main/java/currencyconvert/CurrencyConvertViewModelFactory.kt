/*
 * Builds CurrencyConvertViewModel with a shared repository for ViewModelProvider, rejecting every
 * other requested class.
 */
package currencyconvert

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CurrencyConvertViewModelFactory(private val repository: CurrencyConvertRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes, so asking for ViewModel itself still gets a
        // CurrencyConvertViewModel.
        if (modelClass.isAssignableFrom(CurrencyConvertViewModel::class.java)) {
            return CurrencyConvertViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
