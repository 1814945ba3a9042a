/*
 * Lists the stored age calculations in a history dialog and handles selection, per-item delete and
 * share, and clearing all history. onCreate picks up the parent fragment as the listener and gets
 * the activity-scoped AgeViewModel. onViewCreated then observes that view model to feed the
 * adapter and toggle the empty state. Row taps from the adapter go to the parent and close the
 * dialog. The icon opens a popup whose delete path asks for confirmation first.
 */
package app.melvelin

import analytics.FirebaseEventLogger
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.calc.ui.DialogHelper
import app.calc.ui.ResultSharer
import com.blankj.utilcode.util.GsonUtils
import com.obralix.calculator.R
import com.obralix.calculator.data.models.age.AgeCalResult
import com.obralix.calculator.data.models.age.MelveLin
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import ui.convert.age.AgeViewModel
import ui.history.BaseHistoryDialogFragment

/**
 * Dialog to list saved Age calculations (history).
 */
class MelveLinDialog : BaseHistoryDialogFragment(), MelveLinAdapter.MelveLinListener {

    private lateinit var mHistoryViewModel: AgeViewModel
    private var adapter: MelveLinAdapter? = null
    /**
     * Stays null when there is no parent fragment or it doesn't implement OnListener; in that case
     * a row tap only dismisses the dialog.
     */
    private var listener: OnListener? = null

    interface OnListener {
        fun onHistoryItemSelected(item: MelveLin)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            adapter = MelveLinAdapter(requireContext(), this@MelveLinDialog)
            recycler.setLayoutManager(LinearLayoutManager(activity))
            recycler.setAdapter(adapter)
        }
        observeHistory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parentFragment?.let { parent ->
            if (parent is OnListener) {
                listener = parent
            }
        }
        // Scoped to the activity, so other fragments that use the activity's provider get this
        // same instance. It is created here because onCreate runs before onViewCreated, which
        // reads it.
        mHistoryViewModel = ViewModelProvider(requireActivity()).get(AgeViewModel::class.java)
    }

    override fun onDeleteClicked(item: MelveLin) {
        listener?.onHistoryItemSelected(item)
        dismiss()
    }

    /**
     * Overrides a hook from the base dialog; it clears every saved entry, not just one.
     */
    override fun onDeleteConfirmed() {
        mHistoryViewModel.deleteAllHistory()
    }

    override fun onShowOptions(item: MelveLin, view: View) {
        showOptionsMenu(item, view)
    }

    private fun observeHistory() {
        mHistoryViewModel.getHistoryData().observe(viewLifecycleOwner) { data ->
            binding.imageTwo.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
            // The adapter is set in onViewCreated before observation starts, so this block runs on
            // every emission; the empty state is updated before the list is swapped.
            adapter?.let {
                updateEmptyState(data.isEmpty())
                it.replaceItems(data)
            }
        }
    }

    private fun showOptionsMenu(item: MelveLin, anchorView: View) {
        val popupMenu = createPopupMenu(anchorView)
        popupMenu.setOnMenuItemClickListener { menuItem: MenuItem ->
            when (menuItem.itemId) {
                R.id.menu_delete -> {
                    FirebaseEventLogger.logClickButton(
                        click_btn_ev_name.AgeCalculator_HistoryDlg_ItemOptionPopup_Delete
                    )
                    confirmDelete(item)
                    true
                }
                R.id.menu_share -> {
                    FirebaseEventLogger.logClickButton(
                        click_btn_ev_name.AgeCalculator_HistoryDlg_ItemOptionPopup_Share
                    )
                    // The stored JSON is decoded again here with GsonUtils, separately from the
                    // adapter's decode, before the result is shared.
                    val calResult = GsonUtils.fromJson(
                        item.ageJson, AgeCalResult::class.java
                    )
                    ResultSharer.shareAgeResult(requireActivity(), calResult, true)
                    true
                }

                else -> true
            }
        }
        popupMenu.show()
    }

    private fun confirmDelete(item: MelveLin) {
        val dialogHelper = DialogHelper.getInstance()
        // deleteHistory runs only from the OK callback; the two analytics names are passed for the
        // OK and cancel buttons.
        dialogHelper.showOkDialogFromResource(
            requireActivity(),
            R.string.dlg_history_delete_confirm_content,
            R.string.dlg_history_delete_confirm_positive_btn,
            { mHistoryViewModel.deleteHistory(item) },
            click_btn_ev_name.AgeCalculator_HistoryDlg_DeleteDlg_Ok,
            click_btn_ev_name.AgeCalculator_HistoryDlg_DeleteDlg_Cancel
        )
    }

    companion object {
        fun newInstance(): MelveLinDialog = MelveLinDialog()
    }
}
