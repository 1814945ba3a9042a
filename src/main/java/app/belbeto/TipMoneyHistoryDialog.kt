/*
 * Shows saved tip calculations in a list dialog and lets the user pick, delete or share an entry.
 * onCreate finds the optional parent-fragment callback and the activity-scoped
 * TipMoneyHistoryViewModel. onViewCreated then wires BelbeToAdapter to the recycler and observes
 * the view model's history, so onCreate must run first. Per-item option taps open a popup menu:
 * delete asks for confirmation before calling the view model, and share builds a text summary,
 * previews it in a dialog and hands it to a share intent. Selecting an item reports it to the
 * parent and closes the dialog.
 */
package app.belbeto

import com.obralix.calculator.R
import analytics.FirebaseEventLogger
import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.calc.ui.CurrencyFormatter
import app.calc.ui.DialogHelper
import app.calc.ui.FormatHelper
import com.blankj.utilcode.util.IntentUtils
import com.obralix.calculator.data.models.elnetro.TipMoneyHistory
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import java.math.BigDecimal
import ui.history.BaseHistoryDialogFragment

class TipMoneyHistoryDialog : BaseHistoryDialogFragment(),
    BelbeToAdapter.OnHistoryActionListener {
    /**
     * Scoped to the activity, so this is the same instance the host activity and its other
     * fragments get; it is set in onCreate before any observer or delete call uses it.
     */
    private lateinit var historyViewModel: TipMoneyHistoryViewModel
    private var adapter: BelbeToAdapter? = null
    /**
     * Stays null unless the parent fragment implements OnListener, in which case selecting an item
     * only closes the dialog.
     */
    private var listener: OnListener? = null

    private fun confirmDelete(history: TipMoneyHistory) {
        // The delete runs only from the OK action, and cancelling leaves the row in place; the two
        // event names are passed for logging the OK and cancel taps.
        DialogHelper.getInstance().showOkDialogFromResource(
            requireActivity(),
            R.string.common_delete_item_msg,
            R.string.text_cancel,
            { historyViewModel.deleteHistory(history) },
            click_btn_ev_name.TipCalculator_HistoryDlg_ItemOptionPopup_DeleteDlg_Ok,
            click_btn_ev_name.TipCalculator_HistoryDlg_ItemOptionPopup_DeleteDlg_Cancel
        )
    }

    private fun observeHistory() {
        historyViewModel.history.observe(
            viewLifecycleOwner,
            Observer { historyItems ->
                binding.imageTwo.visibility = if (historyItems.isEmpty()) View.GONE else View.VISIBLE
                // The adapter is created in onViewCreated before observing starts, so this block
                // normally runs; with no adapter the empty state and the items are not updated.
                adapter?.let {
                    updateEmptyState(historyItems.isEmpty())
                    it.replaceItems(historyItems)
                }
            })
    }

    private fun shareHistory(activity: Activity, tipMoneyHistory: TipMoneyHistory) {
        val text = StringBuilder()
        // Each line is a label and value pair, and the values are the preformatted strings stored
        // on the history entry.
        text.append(activity.getString(R.string.txt_tip_money_history)).append("\n").append("\n")
            .append(activity.getString(R.string.txt_bill_amount)).append(": ")
            .append(tipMoneyHistory.billAmountString).append("\n")
            .append(activity.getString(R.string.txt_number_of_people)).append(": ")
            .append(tipMoneyHistory.numberPeopleString).append("\n")
            .append(activity.getString(R.string.txt_tip_amount)).append(": ")
            .append(tipMoneyHistory.tipAmountString).append("\n")
            .append(activity.getString(R.string.txt_tip_percent)).append(": ")
            .append(tipMoneyHistory.tipPercentString).append("\n")
        // Tax amount and rate are listed only when doNotTipOnTax is true, so the summary leaves
        // tax out otherwise.
        if (tipMoneyHistory.doNotTipOnTax) {
            text.append(activity.getString(R.string.txt_tax_amount)).append(": ")
                .append(tipMoneyHistory.taxAmountString).append("\n")
                .append(activity.getString(R.string.txt_tax_rate)).append(": ")
                .append(tipMoneyHistory.taxRateString).append("\n")
        }
        // The totals are formatted here from the raw amounts with the entry's own currency code,
        // unlike the fields above, which use stored strings.
        text.append(activity.getString(R.string.txt_total_amount)).append(": ").append(
            CurrencyFormatter.formatWithCode(
                BigDecimal(tipMoneyHistory.finalAmount),
                tipMoneyHistory.mCurrencyCode
            )
        ).append("\n")
            .append(activity.getString(R.string.txt_amount_per_person)).append(": ").append(
                CurrencyFormatter.formatWithCode(
                    BigDecimal(tipMoneyHistory.amountPerPerson),
                    tipMoneyHistory.mCurrencyCode
                )
            ).append("\n").append("\n\n")
            .append(FormatHelper.getShareText(activity))
        // The text shown in the preview is the same text that is shared, and it is built only
        // once.
        DialogHelper.getInstance().showOkDialog(
            activity,
            R.string.txt_tip_money_history,
            text.toString(),
            R.string.share,
            {
                // Only BaseActivity hosts have isNetworkFlag, and other activities go straight to
                // the share intent.
                if (activity is BaseActivity) {
                    activity.isNetworkFlag = true
                }
                activity.startActivity(
                    IntentUtils.getShareTextIntent(
                        text.toString()
                    )
                )
            },
            click_btn_ev_name.TipCalculator_HistoryDlg_ItemOptionPopup_ShareDlg_Ok,
            click_btn_ev_name.TipCalculator_HistoryDlg_ItemOptionPopup_ShareDlg_Cancel
        )
    }

    private fun showItemMenu(history: TipMoneyHistory, anchorView: View) {
        val popup = createPopupMenu(anchorView)
        popup.setOnMenuItemClickListener { item -> onItemMenuClicked(history, item) }
        popup.show()
    }

    private fun onItemMenuClicked(history: TipMoneyHistory, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_delete -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.TipCalculator_HistoryDlg_ItemOptionPopup_Delete)
                confirmDelete(history)
            }
            R.id.menu_share -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.TipCalculator_HistoryDlg_ItemOptionPopup_Share)
                shareHistory(requireActivity(), history)
            }
        }
        // Returns true for every item id, including ids that neither branch matches, so the click
        // always counts as handled.
        return true
    }

    override fun showOptions(tipMoneyHistory: TipMoneyHistory, view: View) {
        showItemMenu(tipMoneyHistory, view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = BelbeToAdapter(requireContext(), this)
        binding.recycler.layoutManager = LinearLayoutManager(activity)
        binding.recycler.adapter = adapter
        observeHistory()
    }

    override fun onItemSelected(history: TipMoneyHistory) {
        listener?.onHistoryItemSelected(history)
        dismiss()
    }

    /**
     * Clears every stored row, and the list then empties through the history observer rather than
     * here.
     */
    override fun onDeleteConfirmed() {
        historyViewModel.deleteAllHistory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the parent fragment is checked, never the hosting activity.
        if (parentFragment is OnListener) {
            listener = parentFragment as OnListener
        }
        historyViewModel = ViewModelProvider(requireActivity()).get(
            TipMoneyHistoryViewModel::class.java
        )
    }

    interface OnListener {
        fun onHistoryItemSelected(history: TipMoneyHistory?)
    }

    companion object {
        fun newInstance(): TipMoneyHistoryDialog {
            return TipMoneyHistoryDialog()
        }
    }
}
