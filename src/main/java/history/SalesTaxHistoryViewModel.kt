package history

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.data.models.sale_tax.SalesTax
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The sales tax calculator's history: the list, and the writes, which run off the main thread.
 */
class SalesTaxHistoryViewModel : ViewModel() {
    private val salesTaxDao = BaseApplication.database.salesTaxDao()

    val history: LiveData<List<SalesTax>> = salesTaxDao.observeAll()

    /** A record equal to the latest one is not stored again. */
    fun addRecord(salesTax: SalesTax) {
        viewModelScope.launch(Dispatchers.IO) {
            val latest = salesTaxDao.getLatest()
            if (latest == null || latest != salesTax) {
                salesTaxDao.insert(salesTax)
            }
        }
    }

    fun delete(salesTax: SalesTax) {
        viewModelScope.launch(Dispatchers.IO) { salesTaxDao.delete(salesTax) }
    }

    fun deleteAll() {
        viewModelScope.launch(Dispatchers.IO) { salesTaxDao.deleteAll() }
    }
}
