/*
 * Shows keypad-driven number entry inside a fragment and reports the outcome through a Callback.
 * create packs every option into the arguments bundle, onCreate reads them back into fields, and
 * onViewCreated fills the field, title and unit label from them. Key presses pass through
 * onButtonClick: the unit label is handled here, other keys go to the base keypad and may log an
 * analytics event, and the formula key pops the fragment before delivering the result.
 * resultDelivered links that path to onDestroy, which reports a dismissal only when no result went
 * out.
 */
package app.calculator.popup

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import analytics.FirebaseEventLogger
import app.base.CalculatorKeypadFragment
import app.binding.CalculatorEditBinding
import app.calc.LocaleSymbols
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.FormatHelper
import com.obralix.calculator.R
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.obralix.toh_calculator.view.CalculatorEditText
import java.lang.ref.WeakReference

/**
 * Keypad entry of one number with an optional unit label. The unit label cycles through the units
 * when there are several; when it is selectable it hands the typed text to onValueChanged (the
 * caller then picks a unit). The result text and the unit index go to Callback.onResult; leaving
 * without a result calls Callback.onDismiss2.
 */
class InputDialogFragment : CalculatorKeypadFragment() {

    /**
     * onDismiss2 has an empty default, so implementers need only the two result methods.
     */
    interface Callback {
        fun onResult(typeDialog: String, result: String?, index: Int)
        fun onValueChanged(typeDialog: String, textValue: String?)
        fun onDismiss2() {}
    }

    companion object FACTORY {
        /**
         * clampToRange: a result above max or below min is replaced by that limit. selectedIndex:
         * the unit shown first, when it is not given by unit.
         */
        fun create(
            typeDialog: String,
            showDecimalButton: Boolean,
            title: String,
            isUnitSelectable: Boolean,
            value: String,
            units: Array<out String?>,
            unit: String,
            naturalMaxLength: Int,
            decimalMaxLength: Int,
            max: Double,
            min: Double,
            clampToRange: Boolean = false,
            selectedIndex: Int = -1
        ): InputDialogFragment {
            val fragment = InputDialogFragment()
            val bundle = Bundle()
            bundle.putString("typeDialog", typeDialog)
            bundle.putBoolean("showDecimalButton", showDecimalButton)
            bundle.putString("title", title)
            bundle.putBoolean("isUnitSelectable", isUnitSelectable)
            bundle.putString("value", value)
            // The spread copies units into a new array, so later changes to the caller's array do
            // not reach the bundle.
            bundle.putStringArray("units", arrayOf(*units))
            bundle.putString("unit", unit)
            bundle.putInt("naturalMaxLength", naturalMaxLength)
            bundle.putInt("decimalMaxLength", decimalMaxLength)
            bundle.putDouble("max", max)
            bundle.putDouble("min", min)
            bundle.putBoolean("clampToRange", clampToRange)
            // A unit found in units fixes the start index; otherwise the selectedIndex argument is
            // kept. E.g. units [ft, in] with unit "in" stores 1, while unit "cm" stores the given
            // selectedIndex, which defaults to -1.
            val index = units.indexOf(unit)
            bundle.putInt("selectedIndex", if (index >= 0) index else selectedIndex)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var typeDialog = ""
    private var title = ""
    private var value = ""
    private var isUnitSelectable = false
    private var units: Array<String?> = arrayOf()
    private var unit = ""
    private var selectedIndex = -1
    private var naturalMaxLength = -1
    private var decimalMaxLength = -1
    private var max = 0.0
    private var min = 0.0
    private var clampToRange = false
    private var showDecimalButton = true
    private var parentName: String? = null
    private var dialogName: String? = null
    private var callback: Callback? = null
    /**
     * Set just before the result is sent, so onDestroy skips onDismiss2 for this instance.
     */
    private var resultDelivered = false

    private lateinit var binding: CalculatorEditBinding

    fun setCallBack(callback: Callback) {
        this.callback = callback
    }

    fun setDialogNames(parentName: String, dialogName: String) {
        this.parentName = parentName
        this.dialogName = dialogName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A callback set through setCallBack takes priority; it lives only in this plain field, so
        // an instance created without it falls back to a parent fragment that implements Callback.
        if (callback == null && parentFragment is Callback) {
            callback = parentFragment as Callback
        }
        requireArguments().let {
            typeDialog = it.getString("typeDialog", "")
            showDecimalButton = it.getBoolean("showDecimalButton")
            title = it.getString("title", "")
            isUnitSelectable = it.getBoolean("isUnitSelectable")
            value = it.getString("value", "")
            // A missing array becomes empty, which makes updateUnitLabel show unit and leaves the
            // label unclickable unless isUnitSelectable is set.
            units = it.getStringArray("units") ?: arrayOf()
            unit = it.getString("unit", "")
            naturalMaxLength = it.getInt("naturalMaxLength")
            decimalMaxLength = it.getInt("decimalMaxLength")
            max = it.getDouble("max")
            min = it.getDouble("min")
            clampToRange = it.getBoolean("clampToRange")
            selectedIndex = it.getInt("selectedIndex")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CalculatorEditBinding.inflate(inflater, container, false)
        buttonsEnabled = showDecimalButton
        return binding.root
    }

    override fun setEditText(calculatorEditText: EditText?, text: String?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        placeholderText = title
        binding.keypad.text.text = title
        binding.tvUnit.isSelected = true
        binding.tvUnit.setOnClickListener { onButtonClick(binding.tvUnit) }
        binding.keypad.icon.setOnClickListener {
            if (FormatHelper.isNotDoubleClick()) {
                popFragment()
            }
        }
        binding.formula.setNaturalMaxLength(naturalMaxLength)
        binding.formula.setDecimalMaxLength(decimalMaxLength)
        if (value.isNotEmpty()) {
            binding.formula.setText(value)
        }
        CalculatorViewHelpers.sizePadButtons(binding.dividerB, binding.dividerB)
        CalculatorViewHelpers.sizePadButtons(binding.dividerA, binding.dividerA)
        CalculatorViewHelpers.setRowHeight(binding.padPager, 4)
        // Runs after the views exist because it writes to tvUnit and resolves a theme attribute
        // through the activity.
        updateUnitLabel()
    }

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
        // Unit-label taps return before super, so they never reach the keypad handling or the
        // analytics log.
        if (v.id == binding.tvUnit.id) {
            if (isUnitSelectable) {
                callback?.onValueChanged(typeDialog, binding.formula.text.toString())
            } else if (units.size > 1) {
                // Wraps to the first unit after the last: with three units, index 2 goes to 0, and
                // a start index of -1 also goes to 0.
                selectedIndex = if (selectedIndex < units.size - 1) selectedIndex + 1 else 0
                updateUnitLabel()
            }
            return
        }
        super.onButtonClick(v)
        val parentName = this.parentName
        val dialogName = this.dialogName
        if (parentName != null && dialogName != null) {
            try {
                // The event name is parentName_dialogName_padName; valueOf throws
                // IllegalArgumentException when no constant has that name, and the catch lets the
                // key press carry on.
                FirebaseEventLogger.logClickButton(click_btn_ev_name.valueOf(parentName + "_" + dialogName + "_" + getEventPadName(v)))
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
        if (v.id == R.id.bt_formula) {
            // Popped before the result goes out, so a popup the callback opens (feet → inch) is not popped instead.
            val result = resultText()
            resultDelivered = true
            popFragment()
            callback?.onResult(typeDialog, result, selectedIndex)
        }
    }

    /** The typed text; with clampToRange a value outside [min, max] becomes that limit. */
    private fun resultText(): String {
        val text = binding.formula.text.toString()
        // Without clampToRange, or with nothing typed, the text is returned exactly as typed.
        if (!clampToRange || text.isEmpty()) return text
        val number = CalculatorViewHelpers.parseNumber(text)
        // The else branch returns from resultText, so an in-range value keeps its typed form; e.g.
        // with min 0 and max 100, "150" yields max, formatted below, while "42" comes back
        // unchanged.
        val limit = when {
            number > max -> max
            number < min -> min
            else -> return text
        }
        // Only a clamped limit is reformatted, with '.' turned into the locale's decimal
        // separator.
        return CalculatorViewHelpers.formatDecimal(limit).replace(".", LocaleSymbols.decimalSeparator.toString())
    }

    override fun onDestroy() {
        // Only a dialog left without a result reports the dismissal.
        if (!resultDelivered) callback?.onDismiss2()
        super.onDestroy()
    }

    private fun updateUnitLabel() {
        // An index outside units, such as the default -1 or any index into an empty array, falls
        // back to the unit string.
        binding.tvUnit.text = if (selectedIndex in units.indices) units[selectedIndex] else unit
        // The label acts as a button only when tapping it does something: asking the caller to
        // pick a unit, or cycling through more than one unit.
        val cycles = isUnitSelectable || units.size > 1
        if (cycles) {
            val outValue = TypedValue()
            // With resolveRefs true, resourceId holds the theme's selectable background drawable,
            // which gives taps visible feedback; resource 0 below clears it.
            requireActivity().theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            binding.tvUnit.setBackgroundResource(outValue.resourceId)
        } else {
            binding.tvUnit.setBackgroundResource(0)
        }
        binding.tvUnit.isClickable = cycles
    }
}
