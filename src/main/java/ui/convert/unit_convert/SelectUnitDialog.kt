/*
 * Builds its layout in code: a title TextView over a FrameLayout holding UnitSubListFragment,
 * which reports the pick through onUnitSelected. All inputs travel in the arguments bundle except
 * the listener. The listener lives in a field and, when it is a fragment, is also stored in the
 * bundle as a fragment reference so it can be found after recreation.
 */
package ui.convert.unit_convert

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import analytics.CurrencyUnitHelper
import analytics.FirebaseEventLogger
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import com.obralix.calculator.data.models.Currency
import com.obralix.calculator.data.models.event.EventCancelSelectUnitDialog
import com.obralix.calculator.data.models.unit_convert.CategoryUnit
import com.obralix.calculator.data.models.unit_convert.Unit
import org.greenrobot.eventbus.EventBus
import valnoro.UnitListDialog
import valnoro.UnitSubListFragment

/**
 * A unit (or currency) picker for one category: the searchable list of UnitSubListFragment under a
 * title. The pick goes to the listener with the dialog's type, then the dialog closes; closing it
 * without a pick posts EventCancelSelectUnitDialog for its category.
 */
class SelectUnitDialog : BaseFragment(), UnitListDialog.SelectUnitListener {

    interface OnUnitSelectListener {
        fun onUnitSelected(typeDialog: String, selectedUnit: Unit)
    }

    companion object {
        fun newInstance(
            typeDialog: String,
            title: String,
            categoryUnit: CategoryUnit,
            selectedUnit: Unit?,
            displayMode: Int,
            listener: OnUnitSelectListener
        ): SelectUnitDialog {
            val fragment = SelectUnitDialog()
            fragment.arguments = Bundle().apply {
                // These keys must match the ones read in onCreateView, onCancel and
                // onUnitSelected.
                putString("TYPE_DIALOG", typeDialog)
                putString("TITLE", title)
                putSerializable("CATEGORY_UNIT", categoryUnit)
                putParcelable("SELECTED_UNIT", selectedUnit)
                putInt("DISPLAY_MODE", displayMode)
            }
            fragment.listener = listener
            // A screen that listens is found again by the activity's fragment manager after a
            // recreation, which drops the field above.
            (listener as? Fragment)?.let { it.parentFragmentManager.putFragment(fragment.requireArguments(), "LISTENER", it) }
            return fragment
        }

        /**
         * Both currency variants fix the category to CURRENCY and the display mode to 1.
         */
        fun newInstance(typeDialog: String, title: String, currency: Currency, listener: OnUnitSelectListener): SelectUnitDialog =
            newInstance(typeDialog, title, CategoryUnit.CURRENCY, CurrencyUnitHelper.getCurrencyUnit(currency.code), 1, listener)

        fun newCurrencyInstance(typeDialog: String, title: String, selectedUnit: Unit, listener: OnUnitSelectListener): SelectUnitDialog =
            newInstance(typeDialog, title, CategoryUnit.CURRENCY, selectedUnit, 1, listener)
    }

    /**
     * Lost when the fragment is recreated; onUnitSelected then falls back to the reference stored
     * under LISTENER.
     */
    private var listener: OnUnitSelectListener? = null
    private var screenName: String? = null
    private var dialogName: String? = null
    private var containerId = View.NO_ID

    /** Names under which the screen view of this dialog is logged. */
    fun setTrackingNames(screenName: String, dialogName: String) {
        this.screenName = screenName
        this.dialogName = dialogName
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // 16 dp in pixels; for example, at density 2.0 this is 32 px, with 16 px under the title.
        val padding = (16 * resources.displayMetrics.density).toInt()
        root.addView(TextView(context).apply {
            text = requireArguments().getString("TITLE")
            textSize = 18f
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, padding, padding, padding / 2)
        })
        // A saved id is reused so the list that the child fragment manager restores lands in this
        // same container; only a first creation generates a new id.
        containerId = savedInstanceState?.getInt("CONTAINER_ID", View.NO_ID)?.takeIf { it != View.NO_ID } ?: View.generateViewId()
        val container = FrameLayout(context).apply { id = containerId }
        // Height 0 with weight 1 makes the list fill the space left under the title.
        root.addView(container, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        // On recreation the child fragment manager restores the list itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            val args = requireArguments()
            childFragmentManager.beginTransaction()
                .replace(
                    container.id,
                    UnitSubListFragment.newInstance(
                        args.getSerializable("CATEGORY_UNIT") as CategoryUnit,
                        args.getParcelable("SELECTED_UNIT"),
                        this
                    )
                )
                .commit()
        }
        return root
    }

    override fun onStart() {
        super.onStart()
        // Full width and 80% of the screen height; for example, a 2000 px tall display gives a
        // 1600 px tall dialog.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (resources.displayMetrics.heightPixels * 0.8).toInt())
        // Logged only after setTrackingNames; the event name is the screen name, an underscore and
        // the dialog name.
        dialogName?.let { FirebaseEventLogger.logScreenEvent(screenName + "_" + it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("CONTAINER_ID", containerId)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs for back presses and outside taps but not for dismiss, so a pick, which calls
        // dismiss, posts no event.
        EventBus.getDefault().post(EventCancelSelectUnitDialog(requireArguments().getSerializable("CATEGORY_UNIT") as CategoryUnit))
    }

    override fun onUnitSelected(selectedUnit: Unit) {
        val typeDialog = requireArguments().getString("TYPE_DIALOG")!!
        // After recreation the field is null and the listener fragment is looked up from the
        // arguments; if neither is found, the pick is dropped.
        val target = listener
            ?: requireActivity().supportFragmentManager.getFragment(requireArguments(), "LISTENER") as? OnUnitSelectListener
        dismiss()
        target?.onUnitSelected(typeDialog, selectedUnit)
    }
}
