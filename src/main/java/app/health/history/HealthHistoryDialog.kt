/*
 * Lists saved health calculations in a dialog whose history comes from the activity-scoped
 * HealthViewModel. onCreate resolves an optional parent listener and the view model, and
 * onViewCreated then wires the adapter and starts observing, so the view model must exist before
 * the view is created. Tapping a row hands the record to the parent and closes the dialog. The
 * options popup shares a record or deletes it after confirmation.
 */
package app.health.history

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.FirebaseEventLogger
import app.calc.ui.DialogHelper
import app.calc.ui.ResultSharer
import app.health.viewmodel.HealthViewModel
import com.obralix.calculator.R
import com.obralix.calculator.data.models.health.Health
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import ui.history.BaseHistoryDialogFragment

class HealthHistoryDialog : BaseHistoryDialogFragment(), HealthHistoryAdapter.HealthItemListener {
    
    interface OnListener {
        fun onHistorySelected(history: Health)
    }

    /**
     * Stays null when the parent fragment does not implement OnListener; a selection then only
     * closes the dialog.
     */
    private var listener: OnListener? = null
    private var adapter: HealthHistoryAdapter? = null
    private lateinit var viewModel: HealthViewModel


    /* ================================
     * VIEW & NAVIGATION
     * ================================ */

    private fun observeHistory() {
        // Tied to the view lifecycle, so updates stop when the dialog's view is destroyed and
        // start again when it is recreated.
        viewModel.history.observe(viewLifecycleOwner) { histories ->
            binding.imageTwo.visibility = if (histories.isEmpty()) View.GONE else View.VISIBLE
            // The empty state and the rows are updated only once the adapter exists, which
            // onViewCreated ensures before observing.
            adapter?.let {
                updateEmptyState(histories.isEmpty())
                it.replaceItems(histories)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup Adapter
        adapter = HealthHistoryAdapter(requireContext(), this)
        // Setup RecyclerView
        binding.recycler.layoutManager = LinearLayoutManager(activity)
        binding.recycler.adapter = adapter
        
        observeHistory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Get listener
        parentFragment?.let {
            if (it is OnListener) {
                listener = it
            }
        }

        // Scoped to the activity, so this dialog shares the same view model instance as any other
        // component of that activity that asks for it.
        viewModel = ViewModelProvider(requireActivity())[HealthViewModel::class.java]

    }

    override fun onItemSelected(item: Health) {
        listener?.onHistorySelected(item)
        // The parent is notified before the dialog is dismissed.
        dismiss()
    }

    override fun onItemOptions(item: Health, view: View) {
        showRowOptionMenu(item, view)
    }

    private fun showRowOptionMenu(item: Health, anchorView: View) {
        val popup = createPopupMenu(anchorView)
        popup.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.menu_share -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.HealthCalculator_HistoryDlg_ItemOptionPopup_Share)
                    ResultSharer.shareHealth(requireActivity(), item, true)
                }
                R.id.menu_delete -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.HealthCalculator_HistoryDlg_ItemOptionPopup_Delete)
                    onItemDeleteClick(item)
                }
            }
            // Every menu click, including one with an unknown id, is reported as handled.
            true
        }
        popup.show()
    }

    /**
     * The record is deleted only from the dialog's OK callback; cancelling only logs the cancel
     * event.
     */
    private fun onItemDeleteClick(item: Health) {
        DialogHelper.getInstance().let { helper ->
            helper.showOkDialogFromResource(
                requireActivity(), R.string.rate_app_layout,
                R.string.delete_title,
                { viewModel.delete(item) }, click_btn_ev_name.HealthCalculator_HistoryDlg_ItemOptionPopup_DeleteDlg_Ok, click_btn_ev_name.HealthCalculator_HistoryDlg_ItemOptionPopup_DeleteDlg_Cancel
            )
        }
    }

    /**
     * Called by the base dialog once the clear-all action is confirmed, and it removes every
     * stored record through the view model.
     */
    override fun onDeleteConfirmed() { viewModel.deleteAllHistory() }

    companion object {
        fun create(): HealthHistoryDialog = HealthHistoryDialog()
    }
}
