/*
 * Lists saved date calculations in a dialog, using the activity-scoped DateViewModel so its
 * history LiveData and delete calls are shared with other fragments of the same activity. Each
 * change of that LiveData replaces the adapter's rows and toggles the empty state, and the adapter
 * reports row clicks and option clicks back here. A row click hands the entry to the parent
 * fragment when it implements OnListener and then closes the dialog. The options menu can delete
 * the entry after confirmation or share its parsed result.
 */
package app.date.history

import analytics.FirebaseEventLogger
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.calc.ui.DialogHelper
import app.calc.ui.ResultSharer
import app.convert.days.DateViewModel
import com.blankj.utilcode.util.GsonUtils
import com.obralix.calculator.R
import com.obralix.calculator.data.models.date.DateCalResult
import com.obralix.calculator.data.models.date.DateHistory
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import ui.history.BaseHistoryDialogFragment

class DateHistoryDialog : BaseHistoryDialogFragment(), HistoryAdapter.HistoryItemListener {
    private var adapter: HistoryAdapter? = null
    private lateinit var viewModel: DateViewModel
    private var listener: OnListener? = null


    interface OnListener {
        fun onHistoryRemoved(history: DateHistory)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener stays null unless the parent fragment implements OnListener; in that case a
        // row click only dismisses the dialog.
        if (this.parentFragment is OnListener) {
            listener = parentFragment as OnListener
        }
        viewModel = ViewModelProvider(requireActivity()).get(
            DateViewModel::class.java
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = HistoryAdapter(requireContext(), this)
        binding.recycler.let {
            it.setLayoutManager(LinearLayoutManager(activity))
            it.setAdapter(adapter)
        }
        observeHistory()
    }

    private fun observeHistory() {
        // Observing with the view lifecycle owner stops the updates once the dialog's view is
        // destroyed.
        viewModel.history.observe(getViewLifecycleOwner()) { historyList: List<DateHistory> ->
            binding.imageTwo.setVisibility(if (historyList.isEmpty()) View.GONE else View.VISIBLE)
            val historyAdapter = adapter
            if (historyAdapter != null) {
                updateEmptyState(historyList.isEmpty())
                historyAdapter.replaceHistory(historyList)
            }
        }
    }

    private fun confirmDelete(history: DateHistory) {
        // The deletion lambda runs only when the user confirms with OK, and each button carries
        // its own analytics event name.
        DialogHelper.getInstance()
            .showOkDialogFromResource(
                requireActivity(),
                R.string.msg_delete_item,
                R.string.questionDeleteData,
                { viewModel.deleteHistory(history) },
                click_btn_ev_name.DateDifference_HistoryDlg_ItemOptionPopup_DeleteDlg_Ok,
                click_btn_ev_name.DateDifference_HistoryDlg_ItemOptionPopup_DeleteDlg_Cancel
            )
    }

    private fun showOptionsMenu(history: DateHistory, anchorView: View) {
        val popup = createPopupMenu(anchorView)
        popup.setOnMenuItemClickListener { item ->
            val id: Int = item.itemId
            if (id == R.id.menu_delete) {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.DateDifference_HistoryDlg_ItemOptionPopup_Delete)
                confirmDelete(history)
            } else if (id == R.id.menu_share) {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.DateDifference_HistoryDlg_ItemOptionPopup_Share)
                // The stored JSON is parsed again for sharing, and the !! below throws if parsing
                // yields null.
                val dateResult: DateCalResult? = GsonUtils.fromJson(history.dateJson, DateCalResult::class.java)
                ResultSharer.shareDateResult(requireActivity(), dateResult!!, true)
            }
            // Returning true marks the menu click as handled, whichever item was chosen.
            true
        }
        popup.show()
    }

    override fun onHistoryClick(history: DateHistory) {
        listener?.onHistoryRemoved(history)
        dismiss()
    }

    override fun onHistoryOptions(history: DateHistory, view: View) {
        showOptionsMenu(history, view)
    }

    override fun onDeleteConfirmed() {
        // Removes every saved date calculation through the shared view model, and the observer
        // above then receives the emptied list.
        viewModel.deleteAllHistory()
    }

    companion object {
        fun newInstance(): DateHistoryDialog {
            return DateHistoryDialog()
        }
    }
}
