/*
 * Shows the saved fuel cost records from a view model scoped to the activity, so the list outlives
 * this dialog. onCreate must get the view model before onViewCreated observes its history. Each
 * new list toggles the header image and the empty state and replaces the adapter's data. Row taps
 * come back through the adapter's Listener callbacks: a tap hands the record to the parent
 * fragment and closes the dialog, and the options icon opens a popup whose delete asks for
 * confirmation first and whose share passes the record on.
 */
package ui.fuelcost.history

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import analytics.FirebaseEventLogger
import app.calc.ui.DialogHelper
import app.calc.ui.ResultSharer
import com.obralix.calculator.R
import com.obralix.calculator.data.models.fuel_cost.FuelCost
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import history2.FuelCostHistoryViewModel
import ui.history.BaseHistoryDialogFragment

/**
 * History of fuel cost calculations. Picking an entry hands it to the parent fragment (which
 * implements OnHistoryListener) and closes the dialog; each row's options share or delete it.
 */
class FuelCostHistoryDialog : BaseHistoryDialogFragment(), FuelCostHistoryAdapter.Listener {

    interface OnHistoryListener {
        fun onHistoryChanged(history: FuelCost)
    }

    private lateinit var historyViewModel: FuelCostHistoryViewModel
    /**
     * Built with the dialog itself and this dialog as its Listener, so it exists before any view
     * does; onViewCreated attaches it to the recycler.
     */
    private val adapter = FuelCostHistoryAdapter(this)

    companion object {
        fun newInstance(): FuelCostHistoryDialog = FuelCostHistoryDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keyed on requireActivity(), so the dialog must be attached to an activity here, and a
        // recreated dialog gets the same view model while that activity lives.
        historyViewModel = ViewModelProvider(requireActivity())[FuelCostHistoryViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.adapter = adapter
        historyViewModel.history.observe(viewLifecycleOwner) {
            // With an empty list imageTwo is hidden; with one or more records it is visible.
            binding.imageTwo.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            updateEmptyState(it.isEmpty())
            adapter.updateData(it)
        }
    }

    /**
     * Hook from the base class; it clears the whole history, not just the rows shown.
     */
    override fun onDeleteConfirmed() {
        historyViewModel.deleteAllHistory()
    }

    override fun onItemClick(history: FuelCost) {
        (parentFragment as? OnHistoryListener)?.onHistoryChanged(history)
        // The parent is reached with a safe cast, so if it is not an OnHistoryListener the pick
        // goes nowhere, yet the dialog still closes.
        dismiss()
    }

    override fun onItemOptionsClick(history: FuelCost, view: View) {
        val popup = createPopupMenu(view)
        popup.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_delete -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.FuelCostCalculator_HistoryDlg_ItemOptionPopup_Delete)
                    // Deletion waits for OK in the confirm dialog. The lambda captures this row's
                    // record, and the two event names are passed for the OK and Cancel buttons.
                    DialogHelper.getInstance().showOkDialogFromResource(
                        requireActivity(), R.string.permanently_delete_history, R.string.delete,
                        { historyViewModel.delete(history) },
                        click_btn_ev_name.FuelCostCalculator_HistoryDlg_ItemOptionPopup_DeleteDlg_Ok,
                        click_btn_ev_name.FuelCostCalculator_HistoryDlg_ItemOptionPopup_DeleteDlg_Cancel
                    )
                }
                R.id.menu_share -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.FuelCostCalculator_HistoryDlg_ItemOptionPopup_Share)
                    ResultSharer.shareFuelCost(requireActivity(), history, true)
                }
            }
            // Returning true marks every menu click as handled, including an id that neither
            // branch matches.
            true
        }
        popup.show()
    }
}
