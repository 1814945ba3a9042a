/*
 * Exposes the result of a rate download as LiveData and judges whether the saved rates are old
 * enough to refetch.
 */
package currencyconvert

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obralix.calculator.BaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.calc.ui.ResultStatus

class CurrencyConvertViewModel(
    private val repository: CurrencyConvertRepository
) : ViewModel() {
    val state = MutableLiveData<ResultStatus>()

    /**
     * Runs on the IO dispatcher and publishes with postValue. A false return and any exception
     * from the repository both end as ERROR.
     */
    fun fetchCurrencyData() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (repository.getCurrencyExchangeRateDataFromServer()) {
                    state.postValue(ResultStatus.SUCCESS)
                } else {
                    state.postValue(ResultStatus.ERROR)
                }
            } catch (e: Exception) {
                Logger.d("AlexException: $e")
                state.postValue(ResultStatus.ERROR)
            }
        }
    }

    // Rates older than four hours are stale
    fun isRateStale(): Boolean {
        val lastUpdate = BaseApplication.preferencesHelper.updateExchangeRateTime
        // The threshold is 14,400,000 ms. A lastUpdate of 0 is always stale unless the clock is
        // set before it.
        return (System.currentTimeMillis() - lastUpdate) > 4 * 60 * 60 * 1000
    }

}
