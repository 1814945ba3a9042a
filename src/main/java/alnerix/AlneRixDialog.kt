/*
 * A history dialog fragment that lists saved currency conversions through AlneRixAdapter and lets
 * the user pick, share or delete an entry. onCreate resolves the parent-fragment listener, the
 * activity-scoped AlneRixViewModel and the currency label entries. onViewCreated needs all three
 * to build the adapter, and then starts observing the view model's history. Picking a row reports
 * it to the parent and dismisses the dialog. The options popup leads either to a share dialog
 * built from the entry's amounts and cross rates, or to a delete confirmation that calls the view
 * model.
 */
package alnerix

import analytics.CurrencyUnitHelper
import analytics.FirebaseEventLogger
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.calc.ui.CurrencyFormatter
import app.calc.ui.DialogHelper
import app.calc.ui.FormatHelper
import com.blankj.utilcode.util.IntentUtils
import com.google.gson.JsonElement
import com.obralix.calculator.R
import com.obralix.calculator.data.models.unit_convert.CurrencyConvertHistory
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import java.math.BigDecimal
import java.math.RoundingMode
import ui.history.BaseHistoryDialogFragment

class AlneRixDialog : BaseHistoryDialogFragment(), AlneRixAdapter.ItemListener {

    companion object {
        /**
         * Takes no arguments. All data comes from the activity-scoped view model.
         */
        fun newInstance(): AlneRixDialog = AlneRixDialog()
    }

    /**
     * Implemented by the parent fragment to receive the chosen history entry.
     */
    interface OnListener {
        fun onHistoryItemSelected(unitConvertHistory: CurrencyConvertHistory)
    }

    /**
     * Null until onViewCreated runs. The history observer skips its list update while it is null.
     */
    private var adapter: AlneRixAdapter? = null
    /**
     * Scoping to requireActivity() shares one view model instance with anything else in the same
     * activity.
     */
    private lateinit var mAlneRixViewModel: AlneRixViewModel
    /**
     * This stays null when the parent fragment does not implement OnListener. In that case a row
     * tap only dismisses the dialog.
     */
    private var listener: OnListener? = null
    private lateinit var languageCurrencyData: Set<Map.Entry<String, JsonElement>>

    override fun onDeleteConfirmed() {
        // The base class calls this override; it clears all stored history through the view model.
        mAlneRixViewModel.clearHistory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the parent fragment is checked, not the hosting activity.
        if (parentFragment is OnListener) {
            listener = parentFragment as OnListener
        }
        mAlneRixViewModel = ViewModelProvider(requireActivity()).get(AlneRixViewModel::class.java)
        // Loaded once per fragment creation and reused for the adapter's and the share text's
        // labels.
        languageCurrencyData = CurrencyFormatter.loadCurrencyEntries(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = AlneRixAdapter(requireContext(), this, languageCurrencyData)
        binding.recycler.layoutManager = LinearLayoutManager(activity)
        binding.recycler.adapter = adapter
        // Observation starts after the adapter is attached, so the first emission can reach it.
        observeHistory()
    }

    override fun onItemClick(unit: CurrencyConvertHistory) {
        listener?.onHistoryItemSelected(unit)
        dismiss()
    }

    override fun onItemOptions(unit: CurrencyConvertHistory, view: View) {
        showOptionsMenu(unit, view)
    }

    private fun observeHistory() {
        // Using viewLifecycleOwner ends the observation when the dialog's view is destroyed.
        mAlneRixViewModel.history.observe(viewLifecycleOwner) { history: List<CurrencyConvertHistory> ->
            binding.imageTwo.visibility = if (history.isEmpty()) View.GONE else View.VISIBLE
            // imageTwo is updated even without an adapter. The empty state and row data are
            // updated only when the adapter exists.
            val d = adapter ?: return@observe
            updateEmptyState(history.isEmpty())
            d.setItems(history)
        }
    }

    // A rate that formats as "0" is marked with "~"
    private fun approxPrefix(ratio: String): String = if (ratio == "0") "~" else " "

    /**
     * Divides two rate strings to 10 decimal places (HALF_UP) and formats the result.
     */
    private fun divideRate(u1: String?, u2: String?): String {
        // Example: rates "2" and "8" give 0.2500000000 (scale 10, HALF_UP) before FormatHelper
        // formatting.
        val ratio = BigDecimal(u1).divide(BigDecimal(u2), 10, RoundingMode.HALF_UP)
        return FormatHelper.formatSmallValue(ratio)
    }

    /**
     * Builds the share text in this order: a title, each currency label with its formatDecimalTen
     * amount, the rate update time, one cross-rate line per target unit, and the share footer. It
     * then shows that text in an OK dialog whose share action sends the same text.
     */
    private fun shareHistory(elroRen: CurrencyConvertHistory) {
        val sb = StringBuilder()
        sb.append(getString(R.string.exchange_rate))
        sb.append("\n")
        val unit1 = CurrencyUnitHelper.getLabel(elroRen.unit1, languageCurrencyData)
        val valueUnit1 = FormatHelper.formatDecimalTen(BigDecimal(elroRen.valueUnit1))
        val unit2 = CurrencyUnitHelper.getLabel(elroRen.unit2, languageCurrencyData)
        val valueUnit2 = FormatHelper.formatDecimalTen(BigDecimal(elroRen.valueUnit2))
        sb.append("\n")
        sb.append(unit1)
        sb.append(": ")
        sb.append(valueUnit1)
        sb.append("\n")
        sb.append(unit2)
        sb.append(": ")
        sb.append(valueUnit2)
        sb.append("\n")
        // The amount lines here require only a non-null unit. The cross-rate lines below require a
        // non-empty unit.
        if (elroRen.unit3 != null) {
            val unit3 = elroRen.unit3!!
            val name3 = CurrencyUnitHelper.getLabel(unit3, languageCurrencyData)
            val valueUnit3 = FormatHelper.formatDecimalTen(BigDecimal(elroRen.valueUnit3))
            sb.append(name3)
            sb.append(": ")
            sb.append(valueUnit3)
            sb.append("\n")
        }
        if (elroRen.unit4 != null) {
            val unit4 = elroRen.unit4!!
            val name4 = CurrencyUnitHelper.getLabel(unit4, languageCurrencyData)
            val valueUnit4 = FormatHelper.formatDecimalTen(BigDecimal(elroRen.valueUnit4))
            sb.append(name4)
            sb.append(": ")
            sb.append(valueUnit4)
            sb.append("\n")
        }
        // The cross-rate lines match the format of the adapter's rate block: 1 unit1 = rate1 /
        // rateN unitN, with the "~" marker.
        val rate2 = divideRate(elroRen.rate1, elroRen.rate2)
        val prefix2 = approxPrefix(rate2)
        sb.append("\n")
        sb.append(FormatHelper.getRateUpdateText(requireContext(), elroRen.rateTime))
        sb.append("\n")
        sb.append("* 1 ${elroRen.unit1} = $prefix2$rate2 ${elroRen.unit2}")
        if (!elroRen.unit3.isNullOrEmpty()) {
            val rate3Raw = elroRen.rate3 ?: "0"
            val rate3 = divideRate(elroRen.rate1, rate3Raw)
            val prefix3 = approxPrefix(rate3)
            sb.append("\n").append("* 1 ${elroRen.unit1} = $prefix3$rate3 ${elroRen.unit3}")
        }
        if (!elroRen.unit4.isNullOrEmpty()) {
            val rate4Raw = elroRen.rate4 ?: "0"
            val rate4 = divideRate(elroRen.rate1, rate4Raw)
            val prefix4 = approxPrefix(rate4)
            sb.append("\n").append("* 1 ${elroRen.unit1} = $prefix4$rate4 ${elroRen.unit4}")
        }
        sb.append("\n\n")
        sb.append(FormatHelper.getShareText(requireContext()))

        DialogHelper.getInstance().showOkDialog(
            requireActivity(),
            R.string.exchange_rate,
            sb.toString(),
            R.string.action_share,
            {
                (requireActivity() as BaseActivity).isNetworkFlag = true
                // The cast on the previous line requires the host activity to be a BaseActivity.
                startActivity(IntentUtils.getShareTextIntent(sb.toString()))
            },
            click_btn_ev_name.CurrencyConverter_HistoryDlg_ShareDlg_Ok,
            click_btn_ev_name.CurrencyConverter_HistoryDlg_ShareDlg_Cancel
        )
    }

    private fun confirmDelete(elroRen: CurrencyConvertHistory) {
        // Asks for confirmation first. The entry is deleted through the view model only when OK is
        // chosen.
        DialogHelper.getInstance().showOkDialogFromResource(
            requireActivity(),
            R.string.delete_1,
            2131951808,
            { mAlneRixViewModel.delete(elroRen) },
            click_btn_ev_name.CurrencyConverter_HistoryDlg_DeleteDlg_Ok,
            click_btn_ev_name.CurrencyConverter_HistoryDlg_DeleteDlg_Cancel
        )
    }

    private fun showOptionsMenu(elroRen: CurrencyConvertHistory, anchorView: View) {
        // The row's root view, passed by the adapter, anchors the popup.
        val popupMenu = createPopupMenu(anchorView)
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_share -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.CurrencyConverter_HistoryDlg_ItemOptionPopup_Share)
                    shareHistory(elroRen)
                }
                R.id.menu_delete -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.CurrencyConverter_HistoryDlg_ItemOptionPopup_Delete)
                    confirmDelete(elroRen)
                }
            }
            // Returning true marks every menu click as handled, including ids that match no
            // branch.
            true
        }
        popupMenu.show()
    }
}
