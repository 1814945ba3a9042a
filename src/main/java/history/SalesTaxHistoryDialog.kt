package history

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
import com.obralix.calculator.data.models.sale_tax.SalesTax
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import ui.history.BaseHistoryDialogFragment

/**
 * The sales tax calculator's history. Picking an entry hands it to the parent fragment (the
 * calculator, which shows this dialog with its child fragment manager) and closes the dialog.
 */
class SalesTaxHistoryDialog : BaseHistoryDialogFragment() {

    interface OnListener {
        fun onHistoryItemSelected(history: SalesTax)
    }

    private lateinit var historyViewModel: SalesTaxHistoryViewModel
    private val adapter = SalesTaxAdapter()

    companion object {
        fun newInstance(): SalesTaxHistoryDialog = SalesTaxHistoryDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        historyViewModel = ViewModelProvider(requireActivity())[SalesTaxHistoryViewModel::class.java]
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

    private fun onItemClick(salesTax: SalesTax) {
        FirebaseEventLogger.logClickButton(click_btn_ev_name.SalesTaxCalculator_HistoryDlg_ItemClick)
        (parentFragment as? OnListener)?.onHistoryItemSelected(salesTax)
        dismiss()
    }

    private fun showOptions(salesTax: SalesTax, anchorView: View) {
        FirebaseEventLogger.logClickButton(click_btn_ev_name.SalesTaxCalculator_HistoryDlg_ItemOptions)
        val popup = createPopupMenu(anchorView)
        popup.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_share -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.SalesTaxCalculator_HistoryDlg_ItemOptionPopup_Share)
                    ResultSharer.shareSalesTax(requireActivity(), salesTax, true)
                }
                R.id.menu_delete -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.SalesTaxCalculator_HistoryDlg_ItemOptionPopup_Delete)
                    DialogHelper.getInstance().showOkDialogFromResource(
                        requireActivity(),
                        R.string.permanently_delete_history,
                        R.string.delete,
                        { historyViewModel.delete(salesTax) },
                        click_btn_ev_name.SalesTaxCalculator_HistoryDlg_ItemOptionPopup_DeleteDlg_Ok,
                        click_btn_ev_name.SalesTaxCalculator_HistoryDlg_ItemOptionPopup_DeleteDlg_Cancel
                    )
                }
            }
            true
        }
        popup.show()
    }

    /** One row per record: tax rate, original price, tax, total price. */
    inner class SalesTaxAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<SalesTax> = emptyList()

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
                row.title.text = getString(R.string.text_tax_rate)
                row.value4.text = item.stringTaxRate
                row.subtitle.text = getString(R.string.text_origin_price)
                row.value5.text = item.stringOriginalPrice
                row.value1.text = getString(R.string.text_tax)
                row.value6.text = item.stringTax
                row.value2.text = getString(R.string.text_total_price)
                row.value7.text = item.stringTotalPrice
                row.value3.visibility = View.GONE
                row.item.setOnClickListener { if (FormatHelper.isNotDoubleClick()) onItemClick(item) }
                row.icon.setOnClickListener { if (FormatHelper.isNotDoubleClick()) showOptions(item, row.item) }
            }
        }
    }
}
