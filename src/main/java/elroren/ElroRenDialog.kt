/*
 * Runs the history dialog: it builds an ElroRenAdapter, fills it from the activity-scoped view
 * model's LiveData, and acts as that adapter's listener. Selecting a row forwards the entry to a
 * parent fragment that implements OnListener and then closes the dialog. The options menu either
 * deletes after an OK confirmation or shares after a preview. The isUnitConverter flag comes in
 * through newInstance arguments. It picks the unit display names and the share header.
 */
package elroren

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.FirebaseEventLogger
import app.base.BaseActivity
import app.calc.ui.DialogHelper
import app.calc.ui.FormatHelper
import com.blankj.utilcode.util.IntentUtils
import com.obralix.calculator.R
import com.obralix.calculator.data.models.unit_convert.UnitConvertHistory
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import java.math.BigDecimal
import ui.history.BaseHistoryDialogFragment

/**
 * Shows the history list. Its actions go through the activity-scoped ElroRenViewModel.
 */
class ElroRenDialog : BaseHistoryDialogFragment(), ElroRenAdapter.OnListener {
    private var isUnitConverter: Boolean = false
    private var listener: OnListener? = null
    private var adapter: ElroRenAdapter? = null
    private lateinit var mElroRenViewModel: ElroRenViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read from the arguments set in newInstance. If the arguments or the key are missing, the
        // flag is false.
        isUnitConverter = arguments?.getBoolean("isUnitConverter") ?: false
        
        // Set only when the parent fragment implements OnListener. Otherwise a selection just
        // dismisses the dialog.
        if (parentFragment is OnListener) {
            listener = parentFragment as OnListener
        }
        
        // Scoped to the activity, so this dialog shares the view model instance with other
        // fragments of the same activity.
        mElroRenViewModel = ViewModelProvider(requireActivity())[ElroRenViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        val binding = binding
        // Created per view, with this dialog as the listener that receives row taps and menu taps.
        adapter = ElroRenAdapter(requireContext(), isUnitConverter, this)
        binding.recycler.layoutManager = LinearLayoutManager(activity)
        binding.recycler.adapter = adapter
        
        observeHistory()
    }

    private fun observeHistory() {
        // Tied to the view lifecycle, so updates stop when the dialog's view is destroyed. An
        // empty list hides imageTwo and switches to the empty state.
        mElroRenViewModel.getHistory().observe(viewLifecycleOwner) { list ->
            binding.imageTwo.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            adapter?.let {
                updateEmptyState(list.isEmpty())
                it.updateData(list)
            }
        }
    }

    override fun onHistoryItemSelected(unitConvertHistory: UnitConvertHistory) {
        listener?.onFillData(unitConvertHistory)
        // Dismissed even when no listener is set.
        dismiss()
    }

    override fun onHistoryItemOptions(unitConvertHistory: UnitConvertHistory, anchorView: View) {
        showItemMenu(unitConvertHistory, anchorView)
    }

    private fun showItemMenu(unitConvertHistory: UnitConvertHistory, anchorView: View) {
        val popupMenu = createPopupMenu(anchorView)

        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_delete -> {
                    FirebaseEventLogger
                        .logClickButton(click_btn_ev_name.UnitConverter_HistoryDlg_ItemOptionPopup_Delete)
                    confirmDelete(unitConvertHistory)
                }
                R.id.menu_share -> {
                    FirebaseEventLogger
                        .logClickButton(click_btn_ev_name.UnitConverter_HistoryDlg_ItemOptionPopup_Share)
                    shareHistory(unitConvertHistory)
                }
            }
            // Returns true for every item, including ids not matched above, which marks the click
            // as handled.
            true
        }

        popupMenu.show()
    }

    private fun confirmDelete(unitConvertHistory: UnitConvertHistory) {
        // The row is deleted only from the OK action. Cancel just logs its event.
        DialogHelper.getInstance().showOkDialogFromResource(
            requireActivity(),
            R.string.param_delete,
            R.string.msg_delete_item_history,
            { mElroRenViewModel.delete(unitConvertHistory) },
            click_btn_ev_name.UnitConverter_HistoryDlg_DeleteDlg_Ok,
            click_btn_ev_name.UnitConverter_HistoryDlg_DeleteDlg_Cancel
        )
    }

    private fun shareHistory(unitConvertHistory: UnitConvertHistory) {
        // For example, it builds "<header>\n\n<unit1>: <value1>\n<unit2>: <value2>\n", then one
        // line per present extra unit, then two blank lines and the app's share text.
        val message = StringBuilder()
        if (isUnitConverter) {
            message.append(getString(R.string.unit_converter)).append("\n")
        } else {
            message.append(getString(R.string.conversions)).append("\n")
        }

        val unit1 = FormatHelper.getUnitDisplayName(requireContext(), isUnitConverter, unitConvertHistory.unit1)
        // Empty values are shared as empty text; a non-numeric value still throws.
        val value1 = formatShareValue(unitConvertHistory.valueUnit1)

        val unit2 = FormatHelper.getUnitDisplayName(requireContext(), isUnitConverter, unitConvertHistory.unit2)
        val value2 = formatShareValue(unitConvertHistory.valueUnit2)

        message.append("\n").append(unit1).append(": ")
            .append(value1).append("\n")
            .append(unit2).append(": ")
            .append(value2).append("\n")

        // The unit is checked for null here; a null or empty value is shared as empty text.
        if (unitConvertHistory.unit3 != null) {
            val unit3 = FormatHelper.getUnitDisplayName(
                requireContext(),
                isUnitConverter,
                unitConvertHistory.unit3!!
            )
            val value3 = formatShareValue(unitConvertHistory.valueUnit3)
            message.append(unit3).append(": ")
                .append(value3).append("\n")
        }

        if (unitConvertHistory.unit4 != null) {
            val unit4 = FormatHelper.getUnitDisplayName(
                requireContext(),
                isUnitConverter,
                unitConvertHistory.unit4!!
            )
            val value4 = formatShareValue(unitConvertHistory.valueUnit4)
            message.append(unit4).append(": ")
                .append(value4).append("\n")
        }

        message.append("\n\n").append(FormatHelper.getShareText(requireContext()))

        // The message is shown as a preview first. The share intent is sent only when the share
        // button is pressed.
        DialogHelper.getInstance().showOkDialog(
            requireActivity(),
            R.string.unit_converter,
            message.toString(),
            R.string.share,
            {
                (requireActivity() as BaseActivity).isNetworkFlag = true
                // The same message text that was previewed is sent.
                startActivity(IntentUtils.getShareTextIntent(message.toString()))
            },
            click_btn_ev_name.UnitConverter_HistoryDlg_ShareDlg_Ok,
            click_btn_ev_name.UnitConverter_HistoryDlg_ShareDlg_Cancel
        )
    }

    private fun formatShareValue(value: String?): String =
        if (value.isNullOrEmpty()) "" else FormatHelper.formatDecimalTen(BigDecimal(value))

    override fun onDeleteConfirmed() {
        // Called when the user confirms clearing the history, and removes every stored row through
        // the view model.
        mElroRenViewModel.deleteAllHistory()
    }

    interface OnListener {
        fun onFillData(unitConvertHistory: UnitConvertHistory)
    }

    companion object {
        /**
         * Stores the flag in the fragment arguments, which the framework keeps when it recreates
         * the fragment.
         */
        fun newInstance(isUnitConverter: Boolean): ElroRenDialog {
            val fragment = ElroRenDialog()
            val args = Bundle()
            args.putBoolean("isUnitConverter", isUnitConverter)
            fragment.arguments = args
            return fragment
        }
    }
}
