/*
 * Lists saved savings calculations in a dialog, taken from the activity-scoped SavingsViewModel.
 * onCreate takes the parent fragment as listener and gets the view model. onViewCreated attaches a
 * HistoryAdapter and starts observing history, so each emitted list refreshes the rows and the
 * empty state. A row tap reports the history to the parent and closes the dialog. The options
 * button opens a popup to share or delete, and delete asks for confirmation first.
 */
package app.savings.history

import analytics.FirebaseEventLogger
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.calc.ui.DialogHelper
import app.calc.ui.ResultSharer
import app.savings.SavingsViewModel
import ui.history.BaseHistoryDialogFragment
import com.obralix.calculator.R
import com.obralix.calculator.data.models.savings.SavingHistory
import com.obralix.library.theme.models.analytics.click_btn_ev_name

class SavingHistoryDialog : BaseHistoryDialogFragment(), HistoryAdapter.ItemListener {
    /**
     * This stays null when the parent fragment does not implement OnListener; a row tap then
     * reports nothing but still dismisses.
     */
    private var listener: SavingHistoryDialog.OnListener? = null
    private var adapter: HistoryAdapter? = null
    private lateinit var mHistoryViewModel: SavingsViewModel;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getParentFragment() is SavingHistoryDialog.OnListener) {
            listener = getParentFragment() as SavingHistoryDialog.OnListener
        }
        // Scoped to the activity, so this dialog shares one SavingsViewModel instance with other
        // users of that activity.
        mHistoryViewModel = ViewModelProvider(requireActivity()).get(
            SavingsViewModel::class.java
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = HistoryAdapter(requireContext(), this);
        binding.recycler.layoutManager = LinearLayoutManager(activity)
        binding.recycler.adapter = adapter

        observeHistory();
    }

    private fun observeHistory() {
        // Observing with viewLifecycleOwner stops updates once the dialog's view is destroyed.
        mHistoryViewModel.history.observe(viewLifecycleOwner) { data: List<SavingHistory> ->
            binding.imageTwo.visibility = if (data.isNotEmpty()) View.VISIBLE else View.GONE
            // imageTwo shows only when there is history, and the empty state and data are applied
            // only once the adapter exists.
            adapter?.let {
                updateEmptyState(data.isEmpty())
                it.setData(data)
            }
        }
    }

    /**
     * Handles the base dialog's delete confirmation by deleting all history through the view
     * model.
     */
    override fun onDeleteConfirmed() {
        mHistoryViewModel.deleteAllHistory()
    }

    override fun onHistoryClick(unit: SavingHistory) {
        listener?.onSavingHistorySelected(unit)
        dismiss()
    }

    override fun onHistoryOptions(unit: SavingHistory, view: View) {
        showOptionsMenu(unit, view)
    }

    private fun showOptionsMenu(history: SavingHistory, anchorView: View) {
        val popup = createPopupMenu(anchorView)
        popup.setOnMenuItemClickListener{ item ->
            when (item.itemId) {
                R.id.menu_delete -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.SavingsCalculator_HistoryDlg_ItemOptionPopup_Delete)
                    confirmDelete(history)
                }
                R.id.menu_share -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.SavingsCalculator_HistoryDlg_ItemOptionPopup_Share)
                    ResultSharer.shareSavings(requireActivity(), history, true)
                }
            }
            // Returns true for every item, so even an unmatched id counts as handled.
            true
        }
        popup.show()
    }

    private fun confirmDelete(history: SavingHistory) {
        // The entry is deleted only inside the callback passed here; the last two arguments name
        // the OK and cancel analytics events.
        DialogHelper.getInstance().showOkDialogFromResource(
            requireActivity(),
            R.string.item_delete_warning,
            R.string.delete,
            { mHistoryViewModel.deleteHistory(history) },
            click_btn_ev_name.SavingsCalculator_HistoryDlg_ItemOptionPopup_DeleteDlg_Ok,
            click_btn_ev_name.SavingsCalculator_HistoryDlg_ItemOptionPopup_DeleteDlg_Cancel
        )
    }

    interface OnListener {
        fun onSavingHistorySelected(history: SavingHistory?)
    }

    companion object {
        fun create(): SavingHistoryDialog {
            val dialog = SavingHistoryDialog()
            return dialog
        }
    }
}
