/*
 * Shows saved loan calculations in a dialog backed by the activity's LoanViewModel. It observes
 * the model's history and feeds each update into a LoanHistoryAdapter whose callbacks it
 * implements. Picking a row informs the parent fragment, if that fragment implements OnListener,
 * and then closes the dialog. A row's options popup either shares the entry or deletes it after a
 * confirmation dialog. onDeleteConfirmed clears all entries through the model.
 */
package u5

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.FirebaseEventLogger
import app.calc.ui.DialogHelper
import app.calc.ui.ResultSharer
import app.loan.LoanViewModel
import com.obralix.calculator.R
import com.obralix.calculator.data.models.loan.LoanHistory
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import ui.history.BaseHistoryDialogFragment

class LoanHistoryDialog : BaseHistoryDialogFragment(), LoanHistoryAdapter.ItemListener {
    interface OnListener {
        fun onHistorySelected(history: LoanHistory)
    }

    /**
     * Scoped to the activity, so every fragment that requests it from that activity gets this same
     * instance.
     */
    private lateinit var mHistoryViewModel: LoanViewModel
    private var adapter: LoanHistoryAdapter? = null
    private var listener: OnListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the parent fragment does not implement OnListener, picking a row only dismisses the
        // dialog.
        if (parentFragment is OnListener) listener = parentFragment as OnListener
        mHistoryViewModel = ViewModelProvider(requireActivity())[LoanViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = LoanHistoryAdapter(requireContext(), this)
        binding.recycler.layoutManager = LinearLayoutManager(activity)
        binding.recycler.adapter = adapter
        // Observing starts after the adapter is attached, so the first emission fills the list.
        observeHistories()
    }

    override fun onItemClick(unit: LoanHistory) {
        listener?.onHistorySelected(unit)
        dismiss()
    }

    private fun observeHistories() {
        // Tied to viewLifecycleOwner, so updates stop once the dialog's view is destroyed;
        // imageTwo is hidden when there are no entries.
        mHistoryViewModel.history.observe(viewLifecycleOwner) { histories: List<LoanHistory> ->
            binding.imageTwo.visibility = if (histories.isEmpty()) View.GONE else View.VISIBLE
            if (adapter != null) {
                updateEmptyState(histories.isEmpty())
                adapter!!.setHistories(histories)
            }
        }
    }

    override fun onItemOptionsClick(unit: LoanHistory, view: View) {
        showOptionsMenu(unit, view)
    }

    private fun showOptionsMenu(history: LoanHistory, anchorView: View) {
        val popupMenu = createPopupMenu(anchorView)
        // The popup comes from the base class's createPopupMenu and acts on the entry of the row
        // it was opened from.
        popupMenu.setOnMenuItemClickListener { item: MenuItem -> handleOptionsMenuItem(history, item) }
        popupMenu.show()
    }

    /**
     * Always returns true, so the click counts as handled even for ids other than delete and
     * share.
     */
    private fun handleOptionsMenuItem(history: LoanHistory, item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.menu_delete) {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.LoanCalculator_HistoryDlg_ItemOptionPopup_Delete)
            deleteHistory(history)
        } else if (id == R.id.menu_share) {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.LoanCalculator_HistoryDlg_ItemOptionPopup_Share)
            ResultSharer.shareLoan(requireActivity(), history, true)
        }
        return true
    }

    /**
     * The entry is removed only inside the callback given to the confirmation dialog; the two
     * event names are passed along with it.
     */
    private fun deleteHistory(t: LoanHistory) {
        val dialogHelper = DialogHelper.getInstance()
        dialogHelper.showOkDialogFromResource(
            requireActivity(), R.string.dialog_confirm_delete_title, R.string.ok,
            { mHistoryViewModel.deleteHistory(t) },
            click_btn_ev_name.LoanCalculator_HistoryDlg_ItemOptionPopup_DeleteDlg_Ok,
            click_btn_ev_name.LoanCalculator_HistoryDlg_ItemOptionPopup_DeleteDlg_Cancel
        )
    }

    /**
     * Clears every entry at once through the view model, without a per-entry confirmation here.
     */
    override fun onDeleteConfirmed() {
        mHistoryViewModel.deleteAllHistory()
    }

    companion object {
        /**
         * Takes no arguments, because the dialog reads its data only from the activity's view
         * model.
         */
        fun newInstance(): LoanHistoryDialog {
            return LoanHistoryDialog()
        }
    }
}
