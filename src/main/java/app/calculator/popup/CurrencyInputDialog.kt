/*
 * Shows a calculator keypad for entering a money amount in one currency, built from arguments that
 * newInstance writes and onCreate reads. onViewCreated formats the starting value into the single
 * input field, caps its integer and fraction digits, and wires the currency label to a unit
 * picker. A currency picked there arrives in onUnitSelected, which swaps the code and refits the
 * fraction cap while keeping the typed text. Pressing equals hands the field's text and current
 * code to the ResultCallback, then closes the fragment.
 */
package app.calculator.popup

import analytics.CurrencyUnitHelper
import analytics.FirebaseEventLogger
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import app.base.CalculatorKeypadFragment
import com.obralix.calculator.R
import com.obralix.calculator.data.models.event.EventSelectUnit
import com.obralix.calculator.data.models.unit_convert.CategoryUnit
import com.obralix.calculator.data.models.unit_convert.Unit
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.obralix.toh_calculator.view.CalculatorEditText
import app.binding.CalculatorKeypadBinding
import events.ToggleEvent
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.FormatHelper
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import ui.convert.unit_convert.SelectUnitDialog
import ui.convert.unit_convert.UnitConvertFragment
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Currency

class CurrencyInputDialog : CalculatorKeypadFragment(), SelectUnitDialog.OnUnitSelectListener {

    /**
     * Filled from the arguments in onCreate. currencyCode is replaced again by onUnitSelected and
     * is the code that onResult reports.
     */
    private lateinit var currencyCode: String
    private lateinit var value: String
    private lateinit var titleDialog: String

    private lateinit var binding: CalculatorKeypadBinding
    private var parentName: String? = null
    private var dialogName: String? = null
    private var canChangeUnit = true

    /**
     * Digit caps that applyValueAndLimits pushes to the input field; a negative value is skipped
     * there. decimalMaxLength is reset to the currency's default fraction digits, for example 2
     * for USD and 0 for JPY.
     */
    private var naturalMaxLength = 12
    private var decimalMaxLength = 2
    /**
     * Enables the decimal-point key only while the current currency allows fraction digits, so a
     * zero-decimal currency turns the key off through FormatHelper.
     */
    private fun updateDecimalButton() {
        val comaButton = binding.divider2.findViewById<View>(R.id.bDigitPoint)
        val isDecimal = decimalMaxLength != 0
        FormatHelper.setEnabledWithAlpha075(comaButton, isDecimal)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CalculatorKeypadBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Only backspace long presses are logged, and only once a parent name has been set.
     */
    override fun onViewLongPressed(view: View) {
        if (view.id == R.id.bBackspace) {
            parentName?.let { FormatHelper.logLongClickEvent(it, getEventPadName(view)) }
        }
    }

    /**
     * Posts ToggleEvent(true) before the base teardown runs.
     */
    override fun onDestroyView() {
        EventBus.getDefault().post(ToggleEvent(true))
        super.onDestroyView()
    }

    /**
     * Builds three event names from parentName, dialogName and a suffix. Any exception while
     * building them, such as a name with no matching constant, is printed and ignored, so the
     * dialog still opens without these listeners.
     */
    private fun setupLongClickActions() {
        try {
            FormatHelper.setEditTextListener(
                binding.textInput,
                click_btn_ev_name.valueOf(parentName + "_" + dialogName + "_LongClick"),
                click_btn_ev_name.valueOf(parentName + "_" + dialogName + "Popup_Copy"),
                click_btn_ev_name.valueOf(parentName + "_" + dialogName + "Popup_Calculator")
            )
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * Does nothing when unit changes are disabled. Otherwise it logs the click using the label's
     * tag and opens the currency picker with the unit for the current code. This fragment is the
     * listener, so the choice comes back through onUnitSelected.
     */
    private fun openUnitPicker() {
        if (!canChangeUnit) return
        parentName?.let {
            FirebaseEventLogger.logClickButton(
                click_btn_ev_name.valueOf(it + "_" + binding.labelView.tag))
        }
        val unitsDialog = SelectUnitDialog.newCurrencyInstance(
            "Money",
            getString(R.string.keypad_money_label),
            CurrencyUnitHelper.getCurrencyUnit(currencyCode),
            this
        )
        // Tracking names are forwarded only when both of them are set.
        if (parentName != null && dialogName != null) {
            unitsDialog.setTrackingNames(parentName!!, dialogName!!)
        }
        unitsDialog.show(parentFragmentManager, UnitConvertFragment::class.java.simpleName)
    }

    private fun handleIconClick(icon: AppCompatImageView, view: View) {
        parentName?.let {
            FirebaseEventLogger.logClickButton(
                click_btn_ev_name.valueOf(it + "_MoneyDlg_" + icon.tag))
        }
        // popFragment runs only when FormatHelper.isNotDoubleClick allows it, which filters
        // repeated taps.
        if (FormatHelper.isNotDoubleClick()) {
            popFragment()
        }
    }

    private fun noOpClick(view: View) {}
    /**
     * Sends label taps through onButtonClick, where the labelView id check routes them to
     * openUnitPicker.
     */
    private fun onUnitLabelClick(view: View?) {
        onButtonClick(binding.labelView)
    }

    /**
     * @param isSetValue true - update text,
     * false - update length limits only.
     * */
    private fun applyValueAndLimits(isSetValue: Boolean) {
        val textInput = binding.textInput
        // A non-empty value is parsed as a BigDecimal and reformatted, while an empty value clears
        // the field. Passing false skips this so that a currency change keeps the typed text.
        if (isSetValue) {
            val formattedValue =
                if (value.isNotEmpty()) FormatHelper.formatDecimalTen(BigDecimal(value)) else ""
            textInput.setText(formattedValue)
        }
        // A negative limit is not applied, and the field keeps whatever cap it already had.
        if (naturalMaxLength > -1) {
            textInput.naturalMaxLength = naturalMaxLength
        }
        if (decimalMaxLength > -1) {
            textInput.decimalMaxLength = decimalMaxLength
        }
    }

    /**
     * The label id goes straight to the picker, before any logging or base keypad handling. Every
     * other key is logged and then handled by the base class first, so the text read on equals
     * already reflects that handling.
     */
    override fun onButtonClick(view: View) {
        if (view.id == R.id.labelView) {
            openUnitPicker()
            return
        }
        parentName?.let {
            FirebaseEventLogger.logClickButton(
                click_btn_ev_name.valueOf(it + "_" + getEventPadName(view)))
        }
        super.onButtonClick(view)
        // Equals reports the text with the currency code active at that moment, then closes the
        // dialog.
        if (view.id == R.id.bEqual) {
            callback?.onResult(binding.textInput.text.toString(), currencyCode)
            popFragment()
        }
    }

    override fun setEditText(calculatorEditText: EditText, text: String) {}
    override fun provideKeyboardType(): KeyboardType {
        Logger.log("Alex")
        return KeyboardType.CHOICE
    }

    /**
     * The single input field is the only editable target handed to the base keypad, held through a
     * weak reference.
     */
    override fun getEditTexts(): ArrayList<WeakReference<CalculatorEditText>> {
        return arrayListOf(WeakReference(binding.textInput))
    }

    override fun getRootView(): View = binding.root

    /**
     * For currency events this only relabels the unit view; currencyCode and the fraction cap stay
     * as they were.
     */
    @Subscribe
    fun onEvent(event: EventSelectUnit) {
        if (event.unit.category == CategoryUnit.CURRENCY) {
            val selectedLabel = event.unit.symbol!!
            binding.labelView.text = CurrencyUnitHelper.getCurrencyLabel(selectedLabel)
        }
    }

    /**
     * Adopts the picked currency: its symbol becomes the code, and its default fraction digits set
     * the cap. For example, switching to JPY gives 0 and disables the point key. The limits are
     * then reapplied without resetting the text.
     */
    override fun onUnitSelected(typeDialog: String, selectedUnit: Unit) {
        currencyCode = selectedUnit.symbol!!
        decimalMaxLength = Currency.getInstance(selectedUnit.symbol).defaultFractionDigits
        updateDecimalButton()
        applyValueAndLimits(false)
    }

    /**
     * Receives the entered text and the currency code that was active when equals was pressed.
     */
    interface ResultCallback {
        fun onResult(
            result: String?,
            currencyCode: String,
        )
    }

    /**
     * Held only as a field and not in the arguments, so a fragment that the system recreates
     * starts with null here and reports no result.
     */
    private var callback: ResultCallback? = null

    fun setCallback(callback: ResultCallback?) {
        this.callback = callback
    }

    /**
     * Reads the keys written by newInstance, so both must use the same keys. decimalMaxLength
     * comes from the starting code's default fraction digits, for example 2 for EUR.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            titleDialog = args.getString("PARAM_TITLE_DIALOG", "")
            value = args.getString("value", "")
            currencyCode = args.getString("currencyCode", "")
            canChangeUnit = args.getBoolean("PARAM_CHANGE_UNIT", true)
            decimalMaxLength = Currency.getInstance(currencyCode).defaultFractionDigits
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is used both as the keypad placeholder and as the header text.
        placeholderText = titleDialog
        binding.includedBinding.text.text = titleDialog
        val icon = binding.includedBinding.icon
        icon.setOnClickListener({ view2: View ->
            handleIconClick(
                icon,
                view2
            )
        })
        // Writes the starting value and both digit caps before the label and the decimal key are
        // set up.
        applyValueAndLimits(true)

        binding.labelView.text = CurrencyUnitHelper.getCurrencyLabel(currencyCode)
        binding.labelView.isSelected = true
        updateDecimalButton()

        CalculatorViewHelpers.sizePadButtons(binding.divider2, binding.divider2)
        CalculatorViewHelpers.sizePadButtons(binding.divider1, binding.divider1)
        CalculatorViewHelpers.setRowHeight(binding.frame, 4)

        // With unit changes disabled, the label gets a no-op listener and no background. Otherwise
        // it takes the theme's selectableItemBackground and opens the picker.
        if (!canChangeUnit) {
            binding.labelView.isClickable = false
            binding.labelView.setOnClickListener { view1: View -> noOpClick(view1) }
            binding.labelView.setBackgroundResource(0)
        } else {
            binding.labelView.isClickable = true
            binding.labelView.setOnClickListener { view1: View? -> onUnitLabelClick(view1) }
            val outValue = TypedValue()
            requireActivity().theme.resolveAttribute(
                android.R.attr.selectableItemBackground,
                outValue, true
            )
            binding.labelView.setBackgroundResource(outValue.resourceId)
        }
        // Runs last, after the input field and label are ready.
        setupLongClickActions()
    }

    /**
     * Long-click listeners are built in onViewCreated from these names, so call this before the
     * view is created. Click logging is skipped while parentName is null.
     */
    fun setParentAndDialogName(parentName: String, dialogName: String) {
        this.parentName = parentName
        this.dialogName = dialogName
    }

    companion object {
        /**
         * Stores the display values under the keys onCreate reads, and attaches the callback
         * directly to the instance.
         */
        fun newInstance(
            titleDialog: String, value: String,
            currencyCode: String, callback: ResultCallback,
            canChangeUnit: Boolean = true,
        ): CurrencyInputDialog {
            val fragment = CurrencyInputDialog()
            val args = Bundle()
            args.putString("PARAM_TITLE_DIALOG", titleDialog)
            args.putString("value", value)
            args.putString("currencyCode", currencyCode)
            args.putBoolean("PARAM_CHANGE_UNIT", canChangeUnit)
            fragment.setCallback(callback)
            fragment.arguments = args
            return fragment
        }
    }
}
