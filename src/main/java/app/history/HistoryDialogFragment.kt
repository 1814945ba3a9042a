package app.history

import analytics.FirebaseEventLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.binding.HistoryItemBinding
import app.calc.ui.DialogHelper
import app.calc.ui.FormatHelper
import app.calc.ui.ResultSharer
import app.ui.viewholder.LegacyBindingViewHolder
import com.obralix.calculator.R
import com.obralix.calculator.data.models.percent.Percentage
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import ui.history.BaseHistoryDialogFragment

/**
 * The percentage calculator's history. Picking an entry hands it to the parent fragment (the
 * calculator, which shows this dialog with its child fragment manager) and closes the dialog.
 */
class HistoryDialogFragment : BaseHistoryDialogFragment() {

    interface HistoryListener {
        fun onFillData(percentage: Percentage)
    }

    private lateinit var historyViewModel: PercentageHistoryViewModel
    private val adapter = PercentageAdapter()

    companion object {
        fun newInstance(): HistoryDialogFragment = HistoryDialogFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        historyViewModel = ViewModelProvider(requireActivity())[PercentageHistoryViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.adapter = adapter
        historyViewModel.history.observe(viewLifecycleOwner) {
            binding.imageTwo.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            updateEmptyState(it.isEmpty())
            adapter.items = it
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDeleteConfirmed() {
        historyViewModel.deleteAll()
    }

    private fun onItemClick(percentage: Percentage) {
        FirebaseEventLogger.logClickButton(click_btn_ev_name.PercentCalculator_HistoryDlg_ItemClick)
        (parentFragment as? HistoryListener)?.onFillData(percentage)
        dismiss()
    }

    private fun showOptions(percentage: Percentage, anchorView: View) {
        FirebaseEventLogger.logClickButton(click_btn_ev_name.PercentCalculator_HistoryDlg_ItemOptions)
        val popup = createPopupMenu(anchorView)
        popup.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_share -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.PercentCalculator_HistoryDlg_ItemOptionPopup_Share)
                    ResultSharer.sharePercentage(requireActivity(), percentage, true)
                }
                R.id.menu_delete -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.PercentCalculator_HistoryDlg_ItemOptionPopup_Delete)
                    DialogHelper.getInstance().showOkDialogFromResource(
                        requireActivity(),
                        R.string.permanently_delete_history,
                        R.string.delete,
                        { historyViewModel.delete(percentage) },
                        click_btn_ev_name.PercentCalculator_HistoryDlg_ItemOptionPopup_DeleteDlg_Ok,
                        click_btn_ev_name.PercentCalculator_HistoryDlg_ItemOptionPopup_DeleteDlg_Cancel
                    )
                }
            }
            true
        }
        popup.show()
    }

    /** One row per record: initial value, percent, change (percent change mode only), final value. */
    inner class PercentageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<Percentage> = emptyList()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            Holder(HistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as Holder).setPosition(position)
        }

        inner class Holder(private val row: HistoryItemBinding) : LegacyBindingViewHolder<HistoryItemBinding>(row) {
            override fun setPosition(position: Int) {
                val item = items[position]
                row.divider.visibility = if (items.size > position + 1) View.VISIBLE else View.INVISIBLE
                row.title.text = getString(R.string.initial_value)
                row.value4.text = item.getStringInitialValue()
                row.subtitle.text = getString(if (item.changeValue == null) R.string.percentage else R.string.percent_change)
                row.value5.text = item.getStringPercentValue()
                row.row2.visibility = if (item.changeValue == null) View.GONE else View.VISIBLE
                row.value1.text = getString(R.string.change_value)
                row.value6.text = item.getStringChangeValue()
                row.value2.text = getString(R.string.final_value)
                row.value7.text = item.getStringFinalValue()
                row.value3.visibility = View.GONE
                row.item.setOnClickListener { if (FormatHelper.isNotDoubleClick()) onItemClick(item) }
                row.icon.setOnClickListener { if (FormatHelper.isNotDoubleClick()) showOptions(item, row.item) }
            }
        }
    }
}
