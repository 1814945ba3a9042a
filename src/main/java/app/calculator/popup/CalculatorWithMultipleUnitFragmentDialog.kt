/*
 * Shows a numeric-entry popup on top of CalculatorKeypadFragment where the user types a value,
 * cycles through a list of unit labels and gets back a clamped result. newInstance packs all
 * settings into the arguments Bundle and sets the callback field directly. onCreate reads the
 * settings back, and a parent fragment that implements InputCalculatorCallback takes over as
 * callback. onViewCreated pre-fills the rounded default, applies the length limits and wires the
 * unit label and the close icon. onButtonClick cycles the unit when the label is tapped; otherwise
 * it hands the key to the base class and, on bt_formula, parses the field, clamps it to min/max,
 * reports it and closes.
 */
package app.calculator.popup

import analytics.FirebaseEventLogger
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.base.CalculatorKeypadFragment
import app.binding.CalculatorEditBinding
import app.calc.LocaleSymbols
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.FormatHelper
import com.obralix.calculator.R
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.obralix.toh_calculator.view.CalculatorEditText
import logging.Logger
import events.ToggleEvent
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode

class CalculatorWithMultipleUnitFragmentDialog : CalculatorKeypadFragment(){

    companion object {
        fun newInstance(
            title: String,
            type: Int,
            selectionArr: Array<String>,
            selectedIndex: Int,
            valueDefault: Double?,
            showPlaceDecimalButton: Boolean,
            naturalMaxLength: Int,
            decimalMaxLength: Int,
            max: Double?,
            min: Double?,
            callback: InputCalculatorCallback
        ): CalculatorWithMultipleUnitFragmentDialog {
            val fragment = CalculatorWithMultipleUnitFragmentDialog()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("title", title)
            bundle.putStringArray("selectionArr", selectionArr)
            bundle.putInt("selectedIndex", selectedIndex)
            // The nullable values are stored only when present, so onCreate can use containsKey to
            // tell a missing value apart from one that was stored. Without that check getDouble
            // would read 0.0.
            valueDefault?.let {
                bundle.putDouble("valueDefault", it)
            }
            bundle.putBoolean("showPlaceDecimalButton", showPlaceDecimalButton)
            bundle.putInt("naturalMaxLength", naturalMaxLength)
            bundle.putInt("decimalMaxLength", decimalMaxLength)
            max?.let {
                bundle.putDouble("max", it)
            }
            min?.let {
                bundle.putDouble("min", it)
            }
            fragment.arguments = bundle
            // The callback is held in a field and not in the Bundle. A fragment the framework
            // recreates from its arguments starts with a null callback unless onCreate finds it in
            // parentFragment.
            fragment.callback = callback
            return fragment
        }
    }

    private lateinit var title: String
    /**
     * The -1 values hold until onCreate reads the arguments. type is returned unchanged through
     * onInputResult, so the caller can tell which input the dialog was opened for.
     */
    private var type = -1
    private lateinit var selections: Array<String>
    private var selectedIndex = 0
    private var valueDefault: Double? = null
    private var showPlaceDecimalButton: Boolean = true
    /**
     * When there is more than one selection, updateSelection overrides this limit with 2 or 3.
     */
    private var naturalMaxLength: Int = -1
    private var decimalMaxLength: Int = -1
    private var min: Double? = null
    private var max: Double? = null
    private var parentName: String? = null
    private var dialogName: String? = null

    private lateinit var binding: CalculatorEditBinding

    interface InputCalculatorCallback {
        fun onInputResult(type: Int, result: Double?, selectedIndex: Int)
        fun onUnitSelected(textView: TextView?)
    }

    private var callback: InputCalculatorCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the arguments are read, and replaces any callback that newInstance assigned.
        if (parentFragment is InputCalculatorCallback) {
            callback = parentFragment as InputCalculatorCallback
        }
        arguments?.let {
            title = it.getString("title", "")
            type = it.getInt("type")
            // The !! throws if selectionArr is absent; newInstance always stores it.
            selections = it.getStringArray("selectionArr")!!
            selectedIndex = it.getInt("selectedIndex")
            if (it.containsKey("valueDefault")) {
                valueDefault = it.getDouble("valueDefault")
            }
            showPlaceDecimalButton = it.getBoolean("showPlaceDecimalButton")
            naturalMaxLength = it.getInt("naturalMaxLength")
            decimalMaxLength = it.getInt("decimalMaxLength")
            if (it.containsKey("max")) {
                max = it.getDouble("max")
            }
            if (it.containsKey("min")) {
                min = it.getDouble("min")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CalculatorEditBinding.inflate(inflater, container, false)
        // The flag is handed to the base class through buttonsEnabled before the view is returned.
        buttonsEnabled = showPlaceDecimalButton
        return binding.root
    }

    override fun setEditText(calculatorEditText: EditText?, text: String?) {
        // TODO not implement
    }

    fun setEventNames(parentName: String, dialogName: String) {
        this.parentName = parentName
        this.dialogName = dialogName
    }

    /**
     * Only a long press on backspace is logged, and only after setEventNames has supplied both
     * names.
     */
    override fun onViewLongPressed(v: View) {
        if(v.id == R.id.bt_backspace) {
            val parentName = this.parentName
            val dialogName = this.dialogName
            if (parentName != null && dialogName != null) {
                FormatHelper.logLongEvent(parentName, dialogName, getEventPadName(v))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        placeholderText = title
        // The unit label is disabled when the title equals either localized schedule-timeframe
        // string.
        binding.tvUnit.isEnabled = title != getString(R.string.interest_schedule_timeframe_title) &&
                title != getString(R.string.a_loan_schedule_timeframe_title)
        binding.tvUnit.isSelected = true
        binding.keypad.text.text = title
        binding.tvUnit.setOnClickListener {
            val parentName = this.parentName
            if (parentName != null) {
                val dialogName = this.dialogName
                if (dialogName != null) {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.valueOf(parentName + "_" + dialogName + "_" + it.tag))
                }
            }
            onButtonClick(binding.tvUnit)
        }
        binding.keypad.icon.setOnClickListener {
            val parentName = this.parentName
            if (parentName != null) {
                val dialogName = this.dialogName
                if (dialogName != null) {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.valueOf(parentName + "_" + dialogName + "_" + it?.tag))
                }
            }
            if (FormatHelper.isNotDoubleClick()) {
                popFragment()
            }
        }
        // A default of 0.0 or null leaves the field empty. For example, 12.345 with
        // decimalMaxLength 2 rounds HALF_UP to 12.35. The '.' from formatDecimal is then swapped
        // for the locale separator, giving "12,35" where that separator is a comma.
        if (valueDefault != 0.0 && valueDefault != null) {
            val valueDouble = valueDefault!!
            val roundDouble = BigDecimal.valueOf(valueDouble).setScale(decimalMaxLength, RoundingMode.HALF_UP).toDouble()
            mainEditText.insertInput(
                CalculatorViewHelpers.formatDecimal(
                    roundDouble
                ).replace(".",
                    LocaleSymbols.decimalSeparator.toString())
            )
        }
        // updateSelection runs after these calls, so with several units its 2-or-3 natural limit
        // wins over naturalMaxLength.
        binding.formula.setNaturalMaxLength(naturalMaxLength)
        binding.formula.setDecimalMaxLength(decimalMaxLength)
        CalculatorViewHelpers.sizePadButtons(binding.dividerB, binding.dividerB)
        CalculatorViewHelpers.sizePadButtons(binding.dividerA, binding.dividerA)
        CalculatorViewHelpers.setRowHeight(binding.padPager, 4)
        updateSelection()
        registerFormulaEvents()
    }

    /**
     * Only the formula field is handed to the base keypad as an edit target.
     */
    override fun getEditTexts(): ArrayList<WeakReference<CalculatorEditText>> {
        val editList: ArrayList<WeakReference<CalculatorEditText>> = ArrayList()
        editList.add(WeakReference(binding.formula))
        return editList
    }

    override fun provideKeyboardType(): KeyboardType {
        return KeyboardType.CHOICE
    }

    override fun getRootView(): View {
        return binding.root
    }

    override fun onButtonClick(v: View) {
        // A tap on the unit label cycles the index: with three units it goes 0→1→2→0. The method
        // then returns early, so the base keypad never sees the tap, and it is not logged here
        // because the label's own listener already logged it.
        if (v.id == binding.tvUnit.id) {
            if (selectedIndex < selections.size - 1) {
                selectedIndex += 1
            } else {
                selectedIndex = 0
            }
            updateSelection()
            callback?.onUnitSelected(v as TextView)
            return
        }
        // Every other key is handled by the base class first, then logged if both event names are
        // set.
        super.onButtonClick(v)

        val parentName = this.parentName
        if (parentName != null) {
            val dialogName = this.dialogName
            if (dialogName != null) {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.valueOf(parentName + "_" + dialogName + "_" + getEventPadName(v)))
            }
        }

        // The max check runs before the min check. With max 100 and min 1, an input of 150 returns
        // 100 and 0 returns 1. If min were greater than max, min would win.
        if (v.id == R.id.bt_formula) {
            var value = CalculatorViewHelpers.parseNumber(binding.formula.text.toString())
            max?.let {
                if (value > it) {
                    value = it
                }
            }
            min?.let {
                if (value < it) {
                    value = it
                }
            }
            Logger.log("Robincallback: $callback")
            // The current unit index is returned too, so the caller learns which unit was active
            // at confirmation.
            callback?.onInputResult(type, value, selectedIndex)

            popFragment()
        }
    }

    override fun onDestroy() {
        // ToggleEvent(true) is posted on every destruction, whether the dialog closed by confirm,
        // by the close icon or otherwise.
        EventBus.getDefault().post(ToggleEvent(true))
        super.onDestroy()
    }

    private fun updateSelection() {
        // An out-of-range index leaves the label text as it was. With several units, index 0
        // allows 2 integer digits and any other index allows 3.
        if (selections.isNotEmpty() && selectedIndex > -1 && selectedIndex < selections.size) {
            binding.tvUnit.text = selections[selectedIndex]
            if (selections.size > 1) {
                binding.formula.setNaturalMaxLength(if (selectedIndex == 0) 2 else 3)
            }
        }
        // The label shows the theme's selectable background and accepts taps only when there is
        // more than one unit to cycle through. With a single unit the background is cleared with
        // resource 0.
        if (selections.size > 1) {
            val outValue = TypedValue()
            requireActivity().theme.resolveAttribute(
                android.R.attr.selectableItemBackground,
                outValue,
                true
            )
            binding.tvUnit.setBackgroundResource(outValue.resourceId)
            binding.tvUnit.isClickable = true
        } else {
            binding.tvUnit.isClickable = false
            binding.tvUnit.setBackgroundResource(0)
        }
    }

    private fun registerFormulaEvents() {
        // The three names are built by string concatenation, and "Popup_" is appended directly to
        // dialogName for Copy and Calculator. Any exception thrown here is printed and swallowed,
        // so the view is still created, just without this listener.
        try {
            FormatHelper.setEditTextListener(
                binding.formula,
                click_btn_ev_name.valueOf(this.parentName + "_" + this.dialogName + "_" + "LongClick"),
                click_btn_ev_name.valueOf(this.parentName + "_" + this.dialogName + "Popup_" + "Copy"),
                click_btn_ev_name.valueOf(this.parentName + "_" + this.dialogName + "Popup_" + "Calculator")
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
