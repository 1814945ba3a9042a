/*
 * Dialog that lists saved time-difference history from a TimeViewModel scoped to the activity, so
 * it shares that history with the rest of the activity. onCreate picks up the parent listener and
 * the view model. onViewCreated then attaches the adapter and starts observing, and each emitted
 * list refreshes the empty state and the rows. Tapping an item hands the record to the parent and
 * closes the dialog. The options menu either shares the decoded result or deletes the record after
 * confirmation.
 */
package history

import analytics.FirebaseEventLogger
import app.calc.ui.DialogHelper
import app.calc.ui.ResultSharer
import app.time.ui.TimeViewModel
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.obralix.calculator.R
import com.obralix.calculator.data.models.time.TimeCalResult
import com.obralix.calculator.data.models.time.TimeHistory
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import ui.history.BaseHistoryDialogFragment

class TimeHistoryDialog : BaseHistoryDialogFragment(), HistoryAdapter.Listener {
    interface OnListener {
        fun onHistoryClicked(history: TimeHistory)
    }

    companion object {
        fun create() = TimeHistoryDialog()
    }

    private var listener: OnListener? = null
    private var adapter: HistoryAdapter? = null
    /**
     * Set in onCreate, which runs before onViewCreated, so observeHistory and the delete callbacks
     * can use it.
     */
    private lateinit var mHistoryViewModel: TimeViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.layoutManager = LinearLayoutManager(activity)
        adapter = HistoryAdapter(requireContext(), this)
        binding.recycler.adapter = adapter
        // Observation starts only after the adapter exists, so the adapter?.let branch runs on the
        // first emission.
        observeHistory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is set only when the parent fragment implements OnListener. Otherwise an item click just
        // dismisses.
        if (parentFragment is OnListener) {
            listener = parentFragment as OnListener
        }
        // requireActivity() as the owner gives every fragment in the activity the same
        // TimeViewModel instance.
        mHistoryViewModel = ViewModelProvider(requireActivity()).get(TimeViewModel::class.java)
    }

    override fun onItemOptions(history: TimeHistory, view: View) {
        // The menu is anchored to the row view that the adapter passes in.
        createPopupMenu(view).apply {
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.menu_share -> {
                        FirebaseEventLogger.logClickButton(click_btn_ev_name.TimeDifference_HistoryDlg_ItemOptionPopup_Share)
                        val result = GsonUtils.fromJson(
                            history.timeJson,
                            TimeCalResult::class.java
                        )
                        ResultSharer.shareTimeResult(requireActivity(), result, true)
                    }

                    R.id.menu_delete -> {
                        FirebaseEventLogger.logClickButton(click_btn_ev_name.TimeDifference_HistoryDlg_ItemOptionPopup_Delete)
                        confirmDelete(history)
                    }
                }
                // Returning true marks every menu click as handled, including ids that neither
                // branch matches.
                true
            }
            show()
        }
    }

    override fun onItemClick(history: TimeHistory) {
        // Without a parent OnListener the record is ignored, and the click only closes the dialog.
        if (listener != null) {
            listener!!.onHistoryClicked(history)
        }
        // The dialog is dismissed whether or not a listener received the record.
        dismiss()
    }

    override fun onDeleteConfirmed() {
        // Unlike confirmDelete, this clears the whole history, not a single record.
        mHistoryViewModel.clearHistory()
    }

    private fun confirmDelete(record: TimeHistory) {
        // Only the OK callback removes this record. The two event names are passed for the OK and
        // cancel buttons.
        DialogHelper.getInstance().showOkDialogFromResource(requireActivity(),
            R.string.delete_item_dlg_title, R.string.message_del_item_history,
            { mHistoryViewModel.deleteHistory(record) },
            click_btn_ev_name.TimeDifference_HistoryDlg_ItemOptionPopup_DeleteDlg_Ok,
            click_btn_ev_name.TimeDifference_HistoryDlg_ItemOptionPopup_DeleteDlg_Cancel
        )
    }

    private fun observeHistory() {
        // Bound to viewLifecycleOwner, so emissions stop when the dialog's view is destroyed.
        mHistoryViewModel.history.observe(viewLifecycleOwner) { items ->
            binding.imageTwo.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
            adapter?.let {
                updateEmptyState(items.isEmpty())
                it.updateData(items)
            }
        }
    }
}
