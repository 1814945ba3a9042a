/*
 * Shows the stored Hex history in a dialog list and lets the user pick, share or delete an entry.
 * Data flows from AlbeTixViewModel's history LiveData through observeHistory into AlbeTixAdapter,
 * and taps come back through the AdapterListener methods here. A plain tap reports the entry to
 * the parent fragment, if it implements OnListener, and closes the dialog. The options button
 * opens a popup whose delete choice asks for confirmation before calling the view model.
 */
package albetix

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.FirebaseEventLogger
import app.calc.ui.DialogHelper
import app.calc.ui.ResultSharer
import com.obralix.calculator.R
import com.obralix.calculator.data.models.hex.Hex
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import ui.history.BaseHistoryDialogFragment

class AlbeTixDialog : BaseHistoryDialogFragment(), AlbeTixAdapter.AdapterListener {

    interface OnListener {
        fun onHistoryItemSelected(hex: Hex)
    }

    private lateinit var mHistoryViewModel: AlbeTixViewModel
    private var adapter: AlbeTixAdapter? = null
    private var listener: OnListener? = null

    /**
     * The view model comes from the activity's provider, so it is the same instance other code in
     * that activity gets, and it outlives this dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment = parentFragment
        // Without an OnListener parent, listener stays null and an item tap only dismisses the
        // dialog.
        if (fragment is OnListener) {
            listener = fragment
        }
        mHistoryViewModel = ViewModelProvider(requireActivity())[AlbeTixViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding

        adapter = AlbeTixAdapter(requireContext(), this)
        binding.recycler.setLayoutManager(LinearLayoutManager(activity))
        binding.recycler.setAdapter(adapter)

        // Called after the adapter is set, so the first emission already reaches it.
        observeHistory()
    }

    /**
     * Clears every entry; the observer then receives an empty list and updates the empty state.
     */
    override fun onDeleteConfirmed() {
        mHistoryViewModel.deleteAllHistory()
    }

    companion object Factory {
        fun create(): AlbeTixDialog {
            return AlbeTixDialog()
        }
    }

    override fun onItemClick(hex: Hex) {
        listener?.onHistoryItemSelected(hex)
        dismiss()
    }

    override fun onItemOptions(hex: Hex, view: View) {
        showItemMenu(hex, view)
    }

    private fun showItemMenu(history: Hex, anchorView: View) {
        val popupMenu = createPopupMenu(anchorView)
        popupMenu.setOnMenuItemClickListener { item: MenuItem ->
            return@setOnMenuItemClickListener onMenuItemClicked(history, item)
        }
        popupMenu.show()
    }

    private fun onMenuItemClicked(history: Hex, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_share -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.HexCalculator_HistoryDlg_ItemOptionPopup_Share)
                ResultSharer.shareHex(requireActivity(), history, true)
            }
            R.id.menu_delete -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.HexCalculator_HistoryDlg_ItemOptionPopup_Delete)
                confirmDelete(history)
            }
        }
        // Returns true for any id, so the click counts as handled even when neither branch
        // matched.
        return true
    }

    private fun confirmDelete(history: Hex) {
        val dialogHelper = DialogHelper.getInstance()
        // The deletion runs only in the OK callback.
        dialogHelper.showOkDialogFromResource(requireActivity(),
                R.string.msg_confirm_delete_item, R.string.action_delete,
                { mHistoryViewModel.delete(history) },
                click_btn_ev_name.HexCalculator_HistoryDlg_DeleteDlg_Ok,
                click_btn_ev_name.HexCalculator_HistoryDlg_DeleteDlg_Cancel
        )
    }

    private fun observeHistory() {
        // Expects a non-null list, since data!! throws otherwise. imageTwo is hidden while the
        // list is empty and shown once it has entries.
        mHistoryViewModel.history.observe(viewLifecycleOwner, Observer<List<Hex>?> { data: List<Hex>? ->
            binding.imageTwo.setVisibility(if (data!!.isEmpty()) View.GONE else View.VISIBLE)
            if (adapter != null) {
                updateEmptyState(data!!.isEmpty())
                adapter!!.setItems(data)
            }
        })
    }
}
