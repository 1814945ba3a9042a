/*
 * Supplies the SalesTax parts of RecordHistoryDialog: records and deletes come from
 * SalesTaxHistoryViewModel, sharing goes through ResultSharer, and a picked record goes to the
 * parent fragment. Each row pairs four string resources with four of the record's formatted
 * values.
 */
package history

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.binding.HistoryItemBinding
import app.calc.ui.ResultSharer
import com.obralix.calculator.R
import com.obralix.calculator.data.models.sale_tax.SalesTax
import ui.history.RecordHistoryDialog

/** The sales tax calculator's history; a picked entry goes to the calculator's onHistoryItemSelected. */
class SalesTaxHistoryDialog : RecordHistoryDialog<SalesTax>() {

    interface OnListener {
        fun onHistoryItemSelected(history: SalesTax)
    }

    private lateinit var historyViewModel: SalesTaxHistoryViewModel

    companion object {
        fun newInstance(): SalesTaxHistoryDialog = SalesTaxHistoryDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so every fragment of that activity asking this way gets the same
        // view model and the same history LiveData.
        historyViewModel = ViewModelProvider(requireActivity())[SalesTaxHistoryViewModel::class.java]
    }

    override val eventPrefix = "SalesTaxCalculator"
    /**
     * A getter rather than a stored value, since historyViewModel is only assigned in onCreate.
     */
    override val records get() = historyViewModel.history

    override fun onDeleteConfirmed() = historyViewModel.deleteAll()
    override fun delete(record: SalesTax) = historyViewModel.delete(record)
    override fun share(record: SalesTax) = ResultSharer.shareSalesTax(requireActivity(), record, true)
    /**
     * Nothing happens when the parent fragment does not implement OnListener.
     */
    override fun pick(record: SalesTax) {
        (parentFragment as? OnListener)?.onHistoryItemSelected(record)
    }

    /** Tax rate, original price, tax, total price. */
    override fun bindRow(row: HistoryItemBinding, record: SalesTax) {
        row.title.text = getString(R.string.text_tax_rate)
        row.value4.text = record.stringTaxRate
        row.subtitle.text = getString(R.string.text_origin_price)
        row.value5.text = record.stringOriginalPrice
        row.value1.text = getString(R.string.text_tax)
        row.value6.text = record.stringTax
        row.value2.text = getString(R.string.text_total_price)
        row.value7.text = record.stringTotalPrice
    }
}
