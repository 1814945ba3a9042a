/*
 * Fills the shared RecordHistoryDialog with the percentage calculator's records. onCreate binds an
 * activity-scoped view model whose history list, deletes and clear-all the base dialog uses; share
 * goes through ResultSharer, and a picked record goes back to the parent fragment.
 */
package app.history

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.binding.HistoryItemBinding
import app.calc.ui.ResultSharer
import com.obralix.calculator.R
import com.obralix.calculator.data.models.percent.Percentage
import ui.history.RecordHistoryDialog

/** The percentage calculator's history; a picked entry goes to the calculator's onFillData. */
class HistoryDialogFragment : RecordHistoryDialog<Percentage>() {

    interface HistoryListener {
        fun onFillData(percentage: Percentage)
    }

    private lateinit var historyViewModel: PercentageHistoryViewModel

    companion object {
        fun newInstance(): HistoryDialogFragment = HistoryDialogFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this dialog shares the view model with other screens of that
        // activity.
        historyViewModel = ViewModelProvider(requireActivity())[PercentageHistoryViewModel::class.java]
    }

    override val eventPrefix = "PercentCalculator"
    /**
     * A getter, so the view model is read only after onCreate has set it.
     */
    override val records get() = historyViewModel.history

    override fun onDeleteConfirmed() = historyViewModel.deleteAll()
    override fun delete(record: Percentage) = historyViewModel.delete(record)
    override fun share(record: Percentage) = ResultSharer.sharePercentage(requireActivity(), record, true)
    /**
     * Only a parent fragment implementing HistoryListener receives the pick; otherwise nothing
     * happens.
     */
    override fun pick(record: Percentage) {
        (parentFragment as? HistoryListener)?.onFillData(record)
    }

    /** Initial value, percent, change (percent change mode only), final value. */
    override fun bindRow(row: HistoryItemBinding, record: Percentage) {
        row.title.text = getString(R.string.initial_value)
        row.value4.text = record.getStringInitialValue()
        row.subtitle.text = getString(if (record.changeValue == null) R.string.percentage else R.string.percent_change)
        row.value5.text = record.getStringPercentValue()
        // The second row shows only for percent-change records, where changeValue is not null.
        row.row2.visibility = if (record.changeValue == null) View.GONE else View.VISIBLE
        row.value1.text = getString(R.string.change_value)
        row.value6.text = record.getStringChangeValue()
        row.value2.text = getString(R.string.final_value)
        row.value7.text = record.getStringFinalValue()
    }
}
