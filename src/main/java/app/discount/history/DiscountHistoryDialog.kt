/*
 * Lists discount history in a dialog and lets the user pick, share or delete entries. History
 * comes from an activity-scoped DiscountHistoryViewModel whose LiveData is observed once the view
 * exists, and it feeds a DiscountHistoryAdapter that the dialog itself listens to. A row tap hands
 * the Discount to a parent fragment implementing OnListener and closes the dialog. The options
 * button opens a popup whose delete entry asks for confirmation before the view model removes the
 * item.
 */
package app.discount.history

import com.obralix.calculator.R
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.FirebaseEventLogger
import app.calc.ui.DialogHelper
import app.calc.ui.ResultSharer
import com.obralix.calculator.data.models.discount.Discount
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import ui.history.BaseHistoryDialogFragment

class DiscountHistoryDialog : BaseHistoryDialogFragment(), DiscountHistoryAdapter.DiscountHistoryAdapterListener {

    interface OnListener {
        fun onHistoryRemoved(history: Discount)
    }

    private var listener: OnListener? = null
    private lateinit var mHistoryViewModel: DiscountHistoryViewModel
    private var adapter: DiscountHistoryAdapter? = null

    companion object Factory {
        fun create(): DiscountHistoryDialog = DiscountHistoryDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only a parent fragment implementing OnListener is notified; otherwise row taps just
        // dismiss the dialog.
        if (parentFragment is OnListener) {
            listener = parentFragment as OnListener
        }

        // Scoped to the activity, so the instance and its history outlive this dialog.
        mHistoryViewModel = ViewModelProvider(requireActivity()).get(DiscountHistoryViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is created before observeHistory runs, so the observer always finds it set.
        adapter = DiscountHistoryAdapter(requireContext(), this)
        binding.recycler.run {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@DiscountHistoryDialog.adapter
        }

        observeHistory()
    }

    /**
     * Base-class hook that clears every stored entry at once.
     */
    override fun onDeleteConfirmed() {
        mHistoryViewModel.deleteAllHistory()
    }

    private fun observeHistory() {
        mHistoryViewModel.history.observe(viewLifecycleOwner, Observer {
            // imageTwo is hidden while the list is empty.
            binding.imageTwo.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            adapter?.let { adapter ->
                updateEmptyState(it.isEmpty())
                adapter.updateData(it)
            }
        })
    }

    private fun showDeleteConfirmation(history: Discount) {
        // Deletion runs only from the OK callback, so cancelling leaves the entry in place.
        DialogHelper.getInstance().showOkDialogFromResource(
            requireActivity(),
            R.string.permanently_delete_history,
            R.string.delete,
            { mHistoryViewModel.deleteHistory(history) },
            click_btn_ev_name.DiscountCalculator_HistoryDlg_ItemOptionPopup_DeleteDlg_Ok,
            click_btn_ev_name.DiscountCalculator_HistoryDlg_ItemOptionPopup_DeleteDlg_Cancel
        )
    }

    private fun showOptionsMenu(elroRen: Discount, anchorView: View) {
        val popup = createPopupMenu(anchorView)
        popup.setOnMenuItemClickListener {
            onMenuItemClick(elroRen, it)
        }
        popup.show()
    }

    private fun onMenuItemClick(elroRen: Discount, menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.menu_delete -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.DiscountCalculator_HistoryDlg_ItemOptionPopup_Delete)
                showDeleteConfirmation(elroRen)
            }
            R.id.menu_share -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.DiscountCalculator_HistoryDlg_ItemOptionPopup_Share)
                ResultSharer.shareDiscount(requireActivity(), elroRen, true)
            }
        }
        // Returns true for every item, including ids not listed, marking the click handled.
        return true
    }

    override fun onItemClick(unit: Discount) {
        // Hands the picked entry to the parent, if any, then closes the dialog.
        listener?.onHistoryRemoved(unit)
        dismiss()
    }

    override fun onItemOptionsClick(unit: Discount, view: View) {
        showOptionsMenu(unit, view)
    }
}
