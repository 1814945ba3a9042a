/*
 * Lists unit-price history in a dialog and lets the user pick, share or delete entries. It gets an
 * activity-scoped UnitPriceHistoryViewModel, observes its history once the view exists, and pushes
 * each list into a UnitPriceHistoryAdapter, which reports taps back through AdapterListener. A
 * picked entry goes to the parent fragment through OnListener and closes the dialog, while deletes
 * go through the view model after a confirm dialog.
 */
package N5

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.FirebaseEventLogger
import app.calc.ui.DialogHelper
import app.calc.ui.ResultSharer
import com.obralix.calculator.R
import com.obralix.calculator.data.models.unit_price.UnitPriceHistory
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import ui.history.BaseHistoryDialogFragment

class UnitPriceHistoryDialog : BaseHistoryDialogFragment(), UnitPriceHistoryAdapter.AdapterListener {

    private var adapter: UnitPriceHistoryAdapter? = null
    /**
     * Set only when the parent fragment implements OnListener; otherwise it stays null and picking
     * an entry just closes the dialog.
     */
    private var listener: OnListener? = null
    private lateinit var mHistoryViewModel: UnitPriceHistoryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val targetFragment = parentFragment
        if (targetFragment is OnListener) {
            listener = targetFragment
        }

        // Scoped to the activity, so it outlives this dialog and the same instance goes to any
        // other caller using the activity as owner.
        mHistoryViewModel = ViewModelProvider(requireActivity()).get(UnitPriceHistoryViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is built before observeHistory because the observer writes into it; if it
        // were still null, adapter?.apply would skip that list.
        adapter = UnitPriceHistoryAdapter(requireContext(), this)
        with(binding) {
            recycler.layoutManager = LinearLayoutManager(activity)
            recycler.adapter = adapter
        }

        observeHistory()
    }

    /**
     * Deletes every entry when the base dialog reports a confirmed clear-all.
     */
    override fun onDeleteConfirmed() {
        mHistoryViewModel.deleteAllHistory()
    }

    /**
     * Hands the entry to the parent if it listens, then closes the dialog.
     */
    override fun onItemSelected(unit: com.obralix.calculator.data.models.unit_price.UnitPriceHistory) {
        listener?.onHistoryChosen(unit)
        dismiss()
    }

    override fun onItemOptions(
        unit: com.obralix.calculator.data.models.unit_price.UnitPriceHistory,
        view: View
    ) {
        showItemMenu(unit, view)
    }

    private fun showItemMenu(
        history: com.obralix.calculator.data.models.unit_price.UnitPriceHistory,
        anchorView: View
    ) {
        val menu = createPopupMenu(anchorView)
        // Every menu item returns true, marking the click handled; ids other than delete and share
        // do nothing.
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_delete -> {
                    FirebaseEventLogger
                        .logClickButton(click_btn_ev_name.UnitPriceCalculator_HistoryDlg_ItemOptionPopup_Delete)
                    // Delete asks for confirmation first, while share goes straight to
                    // ResultSharer.
                    showDeleteConfirm(history)
                }

                R.id.menu_share -> {
                    FirebaseEventLogger
                        .logClickButton(click_btn_ev_name.UnitPriceCalculator_HistoryDlg_ItemOptionPopup_Share)
                    ResultSharer.shareUnitPriceHistory(
                        /* context = */ requireActivity(),
                        /* unitPrice = */ history,
                        /* fromHistory = */ true
                    )
                }
            }
            true
        }
        menu.show()
    }

    private fun showDeleteConfirm(unitPriceHistory: com.obralix.calculator.data.models.unit_price.UnitPriceHistory) {
        // The entry is removed only in the OK callback; cancel just has an event name to log.
        DialogHelper.getInstance().showOkDialogFromResource(
            /* activity = */ requireActivity(),
            /* titleId = */ R.string.toh_framework_permission_title,
            /* messageId = */ R.string.delete_confirm,
            /* okCallback = */ { mHistoryViewModel.delete(unitPriceHistory) },
            /* clickOkEventName = */ click_btn_ev_name.UnitPriceCalculator_HistoryDlg_ItemOptionPopup_DeleteDlg_Ok,
            /* clickCancelEventName = */ click_btn_ev_name.UnitPriceCalculator_HistoryDlg_ItemOptionPopup_DeleteDlg_Cancel
        )
    }

    private fun observeHistory() {
        // Observing with viewLifecycleOwner stops updates once the dialog's view is destroyed, so
        // binding is not touched afterwards.
        mHistoryViewModel.history.observe(viewLifecycleOwner) {
            // An empty or null list hides imageTwo and turns on the empty state, but it is still
            // passed to replaceItems so old rows clear.
            binding.imageTwo.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE

            adapter?.apply {
                updateEmptyState(isShow = it.isNullOrEmpty())
                replaceItems(it)
            }
        }
    }

    interface OnListener {
        fun onHistoryChosen(unitPriceHistory: com.obralix.calculator.data.models.unit_price.UnitPriceHistory)
    }

    companion object {
        /**
         * Takes no arguments, since the dialog reads everything from the view model.
         */
        fun newInstance(): UnitPriceHistoryDialog = UnitPriceHistoryDialog()
    }

}
