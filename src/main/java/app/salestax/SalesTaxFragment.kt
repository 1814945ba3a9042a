/*
 * Sales-tax calculator screen that links four keypad-driven fields: tax rate, original price, tax
 * and total price. Text from the keypad reaches setEditText, which parses it into number3 (rate),
 * number1 (original), number2 (tax) and number4 (total), with -1 meaning empty. calculate then
 * derives the other two amounts from whichever price field holds focus (mFocusEditText),
 * updateFieldTexts writes them back, and a history record is queued to be pushed 2 s later.
 * fillData loads a record from history or from preferences with isEnableParseNumberForm off, so
 * setEditText ignores input until it finishes. onPause saves the current numbers to preferences
 * when a settings flag is on, and share, formula and history actions arrive as EventBus events.
 */
package app.salestax

import history.SalesTaxHistoryDialog
import history.SalesTaxHistoryViewModel
import analytics.FirebaseEventLogger
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.CalculatorKeypadFragment
import app.binding.BlockFormBinding
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.DialogHelper
import app.calc.ui.FormatHelper
import app.calc.ui.ResultSharer
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.event.Event
import com.obralix.calculator.data.models.sale_tax.SalesTax
import com.obralix.calculator.widget.BlockSectionEdittext
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.obralix.library.theme.models.analytics.screen_view_ev_screen_name
import com.obralix.toh_calculator.view.CalculatorEditText
import java.lang.ref.WeakReference
import java.math.BigDecimal
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import logging.Logger
import ui.convert.unit_convert.UnitConvertFragment

class SalesTaxFragment : CalculatorKeypadFragment(), SalesTaxHistoryDialog.OnListener {
    private lateinit var mBinding: BlockFormBinding
    private lateinit var mEdtTaxRate: BlockSectionEdittext
    private lateinit var mEdtOriginalPrice: BlockSectionEdittext
    private lateinit var mEdtTax: BlockSectionEdittext
    private lateinit var mEdtTotalPrice: BlockSectionEdittext

    /**
     * The price field the user last edited. It picks the branch of calculate and the field that
     * updateFieldTexts leaves untouched. The tax-rate field is never assigned here.
     */
    private var mFocusEditText: BlockSectionEdittext? = null
    // The field that last had focus; a click is logged only when focus moves to another one.
    private var focusedView: View? = null
    /**
     * True after the tax-rate field was edited last; resetInputs then clears all three price
     * fields instead of keeping the focused one.
     */
    private var isEditing3 = false
    /**
     * True while the tax-rate field is empty; updateFieldTexts then neither writes the tax field
     * nor restyles the fields.
     */
    private var isFilledTax = false
    /**
     * While false, setEditText returns at once, so text written by fillData is not parsed as user
     * input.
     */
    private var isEnableParseNumberForm = true
    private lateinit var mHistoryViewModel: SalesTaxHistoryViewModel

    /**
     * Every comparison with ZERO treats a negative value as an empty field, so -1 is the "no
     * value" marker for all four numbers.
     */
    private var number3: BigDecimal = BigDecimal(-1)
    private var number1: BigDecimal = BigDecimal(-1)
    private var number2: BigDecimal = BigDecimal(-1)
    private var number4: BigDecimal = BigDecimal(-1)

    private var salesTax = SalesTax()
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Derives the two missing amounts from the focused price field and the rate; a negative
     * (empty) rate counts as 0. Example with rate 8: original 50 gives tax 50 × 0.08 = 4 and total
     * 54; tax 4 gives original 4 × (100 / 8) = 50 and total 54; total 54 gives original 54 / 1.08
     * = 50 and tax 4. Each result is rounded with round6.
     */
    private fun calculate() {
        Logger.e("Robin calculate")
        val mathContext = FormatHelper.getMathContext()
        val rawTaxRate = getNonNegativeTaxRate()

        // With no price field focused, which is the case before any price was typed, nothing is
        // derived; the method only re-opens parsing.
        if (mFocusEditText != mEdtOriginalPrice && mFocusEditText != mEdtTax && mFocusEditText != mEdtTotalPrice) {
            isEnableParseNumberForm = true
            return
        }
        if (mFocusEditText == mEdtOriginalPrice) {
            if (number1 < BigDecimal.ZERO) {
                number2 = BigDecimal(-1)
                number4 = BigDecimal(-1)
            } else {
                number2 = if (rawTaxRate > BigDecimal.ZERO) {
                    number1.multiply(
                        rawTaxRate.divide(BigDecimal("100.0"), mathContext)
                    ).let(FormatHelper::round6)
                } else {
                    BigDecimal.ZERO
                }
                number4 = number1.add(number2).let(FormatHelper::round6)
            }
        } else if (mFocusEditText == mEdtTax) {
            // With a zero rate, a tax amount cannot be turned back into a price, so number1 and
            // number4 keep their old values.
            if (rawTaxRate > BigDecimal.ZERO) {
                number1 = number2.multiply(
                    BigDecimal("100.0").divide(rawTaxRate, mathContext)
                ).let(FormatHelper::round6)
                number4 = number1.add(number2).let(FormatHelper::round6)
            }
        } else if (mFocusEditText == mEdtTotalPrice) {
            if (number4 < BigDecimal.ZERO) {
                number1 = BigDecimal(-1)
                number2 = BigDecimal(-1)
            } else {
                // rawTaxRate is never negative, so this branch always runs. With rate 0 it yields
                // original = total and tax 0.
                number1 = if (rawTaxRate >= BigDecimal.ZERO) {
                    number4.divide(
                        BigDecimal("1.0").add(
                            rawTaxRate.divide(BigDecimal("100.0"), mathContext)
                        ),
                        mathContext
                    )
                } else {
                    number4
                }.let(FormatHelper::round6)
                number2 = number4.subtract(number1).let(FormatHelper::round6)
            }
        }

        Logger.e("Robin: TaxRate: $number3 Origin: $number1 Tax: $number2  Total: $number4")
        // Cancels any history push still pending before saveToHistory may queue a new one, so a
        // burst of edits records only the result that stays unchanged for 2 s.
        handler.removeCallbacksAndMessages(null)
        saveToHistory()
        updateFieldTexts()
        isEnableParseNumberForm = true
    }

    /**
     * The focused field gets the default color and normal weight. The two derived price fields get
     * the theme accent color in bold, marking them as computed. The tax-rate field is not styled
     * here.
     */
    private fun applyFieldStyles() {
        val focusColor = getDefaultTextColor()
        val accentColor = FormatHelper.getThemeColor(requireContext())

        mEdtTax.setTextColor(
            if (mFocusEditText == mEdtTax) focusColor else accentColor
        )
        mEdtTax.setTypeface(
            null,
            if (mFocusEditText == mEdtTax) Typeface.NORMAL else Typeface.BOLD
        )

        mEdtOriginalPrice.setTextColor(
            if (mFocusEditText == mEdtOriginalPrice) focusColor else accentColor
        )
        mEdtOriginalPrice.setTypeface(
            null,
            if (mFocusEditText == mEdtOriginalPrice) Typeface.NORMAL else Typeface.BOLD
        )

        mEdtTotalPrice.setTextColor(
            if (mFocusEditText == mEdtTotalPrice) focusColor else accentColor
        )
        mEdtTotalPrice.setTypeface(
            null,
            if (mFocusEditText == mEdtTotalPrice) Typeface.NORMAL else Typeface.BOLD
        )
    }

    /**
     * Never overwrites the focused field, so the user's own text stays as typed. A negative number
     * leaves that field's previous text in place. The tax field is blanked only when both the rate
     * and the original price are empty.
     */
    private fun updateFieldTexts() {
        Logger.e("Robin")
        if (mFocusEditText != mEdtOriginalPrice && number1 >= BigDecimal.ZERO) {
            mEdtOriginalPrice.setText(FormatHelper.formatDecimalTen(number1))
        }
        if (mFocusEditText != mEdtTax) {
            if (number2 >= BigDecimal.ZERO && !isFilledTax) {
                mEdtTax.setText(
                    if (number3 < BigDecimal.ZERO && number1 < BigDecimal.ZERO) {
                        ""
                    } else {
                        FormatHelper.formatDecimalTen(number2)
                    }
                )
            }
        }
        if (mFocusEditText != mEdtTotalPrice && number4 >= BigDecimal.ZERO) {
            mEdtTotalPrice.setText(FormatHelper.formatDecimalTen(number4))
        }
        if (!isFilledTax) {
            applyFieldStyles()
        }
    }

    /**
     * The record's four strings must parse as BigDecimal, because the constructor throws
     * otherwise. The UI writes run in a coroutine, and parsing is re-enabled only at its end.
     */
    private fun fillData(record: SalesTax, isLoadLastRecord: Boolean) {
        isEnableParseNumberForm = false
        salesTax = record
        number3 = BigDecimal(record.taxRate)
        number1 = BigDecimal(record.originalPrice)
        number2 = BigDecimal(record.tax)
        number4 = BigDecimal(record.totalPrice)

        lifecycleScope.launch {
            // When the saved record is restored from initViews, the fields are written 100 ms
            // later instead of at once.
            if (isLoadLastRecord) {
                delay(100)
            }
            // A restored record with an empty rate keeps the rate field blank. A history pick
            // shows "0%" instead and sets number3 to 0, so later edits calculate with a real rate.
            if (isLoadLastRecord) {
                mBinding.blockEdit1.setText(
                    if (number3 < BigDecimal.ZERO) "" else FormatHelper.formatDecimalTen(number3) + "%"
                )
            } else {
                mBinding.blockEdit1.setText(
                    if (number3 < BigDecimal.ZERO) "0%" else FormatHelper.formatDecimalTen(number3) + "%"
                )
                if (number3 < BigDecimal.ZERO) {
                    number3 = BigDecimal.ZERO
                }
            }
            // The original and total fields take the record's own strings, while the tax field is
            // reformatted from number2 and left blank when it is negative.
            mBinding.blockEdit2.setText(record.stringOriginalPrice)
            mBinding.blockEdit3.setText(if (number2 >= BigDecimal.ZERO) FormatHelper.formatDecimalTen(number2) else "")
            mBinding.blockEdit4.setText(record.stringTotalPrice)

            // Focus goes to the rate field, while mFocusEditText is restored from the record. A
            // later rate edit therefore recalculates from the price field that originally produced
            // the record.
            mBinding.blockEdit1.requestFocus()
            applyPositionChanged(salesTax)
            applyFieldStyles()

            isEnableParseNumberForm = true
        }
    }

    /**
     * Maps 1, 2 and 3, as written by markChangedField, to the original, tax and total fields.
     * Zero, -1 or any other value leaves mFocusEditText as it is.
     */
    private fun applyPositionChanged(record: SalesTax) {
        if (record.positionChanged > 0) {
            when (record.positionChanged) {
                1 -> mFocusEditText = mEdtOriginalPrice
                2 -> mFocusEditText = mEdtTax
                3 -> mFocusEditText = mEdtTotalPrice
            }
        }
    }

    /**
     * An empty rate (-1) is treated as 0% in every calculation.
     */
    private fun getNonNegativeTaxRate(): BigDecimal = number3.takeIf { it >= BigDecimal.ZERO } ?: BigDecimal(0)

    private fun getDefaultTextColor(): Int {
        // theme attribute used for the focused field's text color
        return FormatHelper.getThemeAttrColor(2130970197, requireContext())
    }

    /**
     * Passes each of the four fields to FormatHelper.setEditTextListener with its own three
     * analytics event names: long click, copy popup and calculator popup.
     */
    private fun setupLongClickActions() {
        FormatHelper.setEditTextListener(
            mBinding.blockEdit1,
            click_btn_ev_name.SalesTaxCalculator_EdtTaxRateLongClick,
            click_btn_ev_name.SalesTaxCalculator_EdtTaxRatePopup_Copy,
            click_btn_ev_name.SalesTaxCalculator_EdtTaxRatePopup_Calculator
        )

        FormatHelper.setEditTextListener(
            mBinding.blockEdit2,
            click_btn_ev_name.SalesTaxCalculator_EdtOriginPriceLongClick,
            click_btn_ev_name.SalesTaxCalculator_EdtOriginPricePopup_Copy,
            click_btn_ev_name.SalesTaxCalculator_EdtOriginPricePopup_Calculator
        )

        FormatHelper.setEditTextListener(
            mBinding.blockEdit3,
            click_btn_ev_name.SalesTaxCalculator_EdtTaxLongClick,
            click_btn_ev_name.SalesTaxCalculator_EdtTaxPopup_Copy,
            click_btn_ev_name.SalesTaxCalculator_EdtTaxPopup_Calculator
        )

        FormatHelper.setEditTextListener(
            mBinding.blockEdit4,
            click_btn_ev_name.SalesTaxCalculator_EdtTotalPriceLongClick,
            click_btn_ev_name.SalesTaxCalculator_EdtTotalPricePopup_Copy,
            click_btn_ev_name.SalesTaxCalculator_EdtTotalPricePopup_Calculator
        )
    }

    /**
     * The history view model comes from the activity's ViewModelProvider, so it is shared at
     * activity scope rather than tied to this view.
     */
    private fun initViews(savedInstanceState: Bundle?) {
        mHistoryViewModel = ViewModelProvider(requireActivity())[SalesTaxHistoryViewModel::class.java]

        val isFlagEnable = isFlagEnabledInSettings()
        // When the restore flag is off but the fragment is being recreated, all four fields are
        // blanked after 100 ms, so restored text does not come back.
        if (!isFlagEnable && savedInstanceState != null) {
            lifecycleScope.launch {
                delay(100)
                for (wEdt in getEditTexts()) {
                    wEdt.get()?.setText("")
                }
            }
        }

        // The field references are set before loadLastRecord, whose fillData later uses them in
        // applyPositionChanged and applyFieldStyles.
        mEdtTaxRate = mBinding.blockEdit1
        mEdtOriginalPrice = mBinding.blockEdit2
        mEdtTax = mBinding.blockEdit3
        mEdtTotalPrice = mBinding.blockEdit4
        mEdtTaxRate.setIsContainSymbol(true)

        loadLastRecord()
        // A long press on the clear key empties all four fields and resets every number to -1.
        // Returning true consumes the long click.
        mBinding.root.findViewById<View>(R.id.btnSubFunc1)?.setOnLongClickListener { v ->
            FirebaseEventLogger.logClickButton(click_btn_ev_name.SalesTax_LongPadClear)
            for (wEdt in getEditTexts()) {
                wEdt.get()?.setText("")
            }
            number3 = BigDecimal(-1)
            number2 = BigDecimal(-1)
            number1 = BigDecimal(-1)
            number4 = BigDecimal(-1)
            true
        }
    }

    /**
     * number3 is kept, so the rate survives a reset of the prices. Outside a rate edit, the
     * focused field keeps its text so the user can go on typing.
     */
    private fun resetInputs() {
        if (isEditing3) {
            mEdtOriginalPrice.setText("")
            mEdtTax.setText("")
            mEdtTotalPrice.setText("")
        } else {
            if (mFocusEditText != mEdtOriginalPrice) {
                mEdtOriginalPrice.setText("")
            }
            if (mFocusEditText != mEdtTax) {
                mEdtTax.setText("")
            }
            if (mFocusEditText != mEdtTotalPrice) {
                mEdtTotalPrice.setText("")
            }
        }
        number1 = BigDecimal(-1)
        number2 = BigDecimal(-1)
        number4 = BigDecimal(-1)
    }

    /**
     * Blanks only the original and total fields, so the tax field keeps the user's entry; all
     * three price numbers become -1.
     */
    private fun clearResultFields() {
        mEdtOriginalPrice.setText("")
        mEdtTotalPrice.setText("")
        number2 = BigDecimal(-1)
        number1 = BigDecimal(-1)
        number4 = BigDecimal(-1)
    }

    /**
     * A record is built only when all three prices are known. It gets id 0, the current time and
     * plain-text numbers, and is pushed 2000 ms later unless calculate cancels it first.
     */
    private fun saveToHistory() {
        if (number1 >= BigDecimal.ZERO && number2 >= BigDecimal.ZERO && number4 >= BigDecimal.ZERO) {
            salesTax = SalesTax(
                0,
                System.currentTimeMillis(),
                FormatHelper.toPlainText(number3),
                FormatHelper.toPlainText(number1),
                FormatHelper.toPlainText(number2),
                FormatHelper.toPlainText(number4)
            )
            markChangedField(salesTax)
            handler.postDelayed({ pushHistoryRecord() }, 2000)
        }
    }

    private fun pushHistoryRecord() {
        mHistoryViewModel.addRecord(salesTax)
    }

    /**
     * Stores which field produced the record: 1 for original, 2 for tax, 3 for total, and -1 when
     * no price field was focused.
     */
    private fun markChangedField(record: SalesTax) {
        mFocusEditText.also {
            if (it != null) {
                if (it == mEdtOriginalPrice) {
                    record.positionChanged = 1
                } else if (it == mEdtTax) {
                    record.positionChanged = 2
                } else if (it == mEdtTotalPrice) {
                    record.positionChanged = 3
                }
            } else {
                record.positionChanged = -1
            }
        }
    }

    /**
     * Sharing requires the three price fields to be non-empty. What is shared is salesTax, the
     * last record built by saveToHistory or loaded by fillData, not the current field text.
     */
    private fun shareSalesTax() {
        if (!mBinding.blockEdit2.text.isNullOrEmpty()
            && !mBinding.blockEdit3.text.isNullOrEmpty()
            && !mBinding.blockEdit4.text.isNullOrEmpty()
        ) {
            ResultSharer.shareSalesTax(requireActivity(), salesTax)
        } else {
            Toast.makeText(requireContext(), getString(R.string.text_input_tax_content_share), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds the three formulas as HTML, with each result name tinted in the theme color, and
     * shows them through fromHtmlText in a text dialog.
     */
    private fun showFormulaDialog() {
        val content = StringBuilder()
            .append("<font color='${FormatHelper.getThemeColorHex(requireContext())}'>${getString(R.string.text_origin_price)}</font>")
            .append(" = ")
            .append("${getString(R.string.text_total_price)} / (1 + ${getString(R.string.text_tax_rate)} / 100)")
            .append("<br><br>")
            .append("<font color='${FormatHelper.getThemeColorHex(requireContext())}'>${getString(R.string.text_tax)}</font>")
            .append(" = ")
            .append("${getString(R.string.text_origin_price)} * (${getString(R.string.text_tax_rate)} / 100)")
            .append("<br><br>")
            .append("<font color='${FormatHelper.getThemeColorHex(requireContext())}'>${getString(R.string.text_total_price)}</font>")
            .append(" = ")
            .append("${getString(R.string.text_origin_price)} + ${getString(R.string.text_tax)}")
            .toString()

        DialogHelper.getInstance().showTextDialog(
            requireActivity(),
            getString(R.string.calculation_formula),
            FormatHelper.fromHtmlText(content),
            getString(R.string.close),
            click_btn_ev_name.SalesTaxCalculator_OptionPopup_CalculationFormulaDlg_Cancel
        )
    }

    private fun showHistory() {
        SalesTaxHistoryDialog.newInstance().show(
            childFragmentManager,
            UnitConvertFragment::class.java.simpleName
        )
    }

    /**
     * Logs one click event per field only when focus moves to a different field. Refocusing the
     * same field logs nothing because focusedView still holds it.
     */
    private fun trackFocus(v: CalculatorEditText) {
        val view = focusedView
        if (view == null || view.id != v.id
        ) {
            val wID = v.id
            if (wID == mBinding.blockEdit1.id) {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.SalesTax_TaxRate)
            } else if (wID == mBinding.blockEdit2.id) {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.SalesTax_OriginalPrice)
            } else if (wID == mBinding.blockEdit3.id) {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.SalesTax_Tax)
            } else if (wID == mBinding.blockEdit4.id) {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.SalesTax_TotalPrice)
            }
        }
        focusedView = v
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = BlockFormBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /**
     * The keypad placeholder follows the field that changed focus. Unknown views fall back to the
     * default hint.
     */
    override fun onCalculatorFocusChanged(calculatorEditText: CalculatorEditText, hr: Boolean) {
        super.onCalculatorFocusChanged(calculatorEditText, hr)
        scheduleFocusCheck(calculatorEditText, hr)
        if (hr) {
            trackFocus(calculatorEditText)
        }
        Logger.e("Robin: $calculatorEditText")
        val textHint = when (calculatorEditText) {
            mBinding.blockEdit1 -> getString(R.string.text_tax_rate)
            mBinding.blockEdit2 -> getString(R.string.text_origin_price)
            mBinding.blockEdit3 -> getString(R.string.text_tax)
            mBinding.blockEdit4 -> getString(R.string.text_total_price)
            else -> getString(R.string.text_hint_default)
        }
        placeholderText = (textHint)
    }

    /**
     * Focus tracking is turned off before filling, and isLoadLastRecord is false, so an empty rate
     * in the chosen record shows as 0%.
     */
    override fun onHistoryItemSelected(history: SalesTax) {
        focusTrackingEnabled = (false)
        fillData(history, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        for (wEdt in getEditTexts()) {
            wEdt.get()?.setText("")
        }
        // Dropping pending callbacks after the fields are cleared (which can calculate again)
        // means no history push runs after the view is gone. A result younger than 2 s is not
        // recorded.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The screen-view event is logged on resume only when the host activity reports it is idle.
     */
    override fun onResume() {
        super.onResume()
        if (isHostActivityIdle()) onKeypadAttached()
    }


    /**
     * Central input handler, fed by the keypad for every field change. It updates the matching
     * number, moves mFocusEditText and then calls calculate, resetInputs or clearResultFields.
     * Text containing "%" is expected only in the rate field.
     */
    override fun setEditText(mEdt: EditText, str: String?) {
        Logger.e("Robin $str $isEnableParseNumberForm")
        if (!isEnableParseNumberForm) {
            return
        }
        // A trial parse rejects text that is not a number before any state changes; the parsed
        // value is discarded. Null or empty text, or a lone "%", skips the check.
        try {
            str?.replace("%", "")?.takeIf { it.isNotEmpty() }?.let {
                BigDecimal(CalculatorViewHelpers.toParsableNumber(it))
            }
        } catch (nfe: NumberFormatException) {
            Logger.e("RobinException: $nfe")
            return
        }
        if (mEdt == mEdtTaxRate) {
            isEditing3 = true
            if (!str.isNullOrEmpty()) {
                // Adds the "%" suffix to rate text that lacks it, while a lone "%" clears the
                // field.
                if (!str.contains("%") && str.isNotEmpty()) {
                    mEdtTaxRate.setText(str + "%")
                } else if (str.contains("%") && str.length == 1) {
                    mEdtTaxRate.setText("")
                }
            }
            if (!str.isNullOrEmpty()) {
                if (str.replace("%", "").isNotEmpty()) {
                    number3 = BigDecimal(CalculatorViewHelpers.sanitizeInput(str.replace("%", "")))
                    calculate()
                }
            } else {
                number3 = BigDecimal(-1)
                if (mFocusEditText == mEdtTax) {
                    resetInputs()
                } else {
                    calculate()
                }
            }
            isFilledTax = str == null || str.isEmpty()
        } else if (mEdt == mEdtOriginalPrice) {
            mFocusEditText = mEdtOriginalPrice
            isFilledTax = false
            isEditing3 = false
            if (!str.isNullOrEmpty()) {
                number1 = BigDecimal(CalculatorViewHelpers.sanitizeInput(str))
                calculate()
            } else {
                resetInputs()
            }
        } else if (mEdt == mEdtTax) {
            isEditing3 = false
            isFilledTax = mEdtTaxRate.text.isNullOrEmpty()
            // A tax amount is accepted only when a non-zero rate is entered, or when the tax input
            // is empty.
            if ((!mEdtTaxRate.text.isNullOrEmpty() && number3.compareTo(BigDecimal.ZERO) != 0) || str == null || str.length <= 0) {
                // Focus moves to the tax field only if the rate field has text; otherwise the
                // previous source field stays.
                mFocusEditText = if (CalculatorViewHelpers.getTextOrEmpty(mEdtTaxRate).isNotEmpty()) {
                    mEdtTax
                } else mFocusEditText
                if (!str.isNullOrEmpty()) {
                    number2 = BigDecimal(CalculatorViewHelpers.sanitizeInput(str))
                    // A tax of 0 with a rate present clears the original and total instead of
                    // calculating, since it would imply a price of 0.
                    if (number2.compareTo(BigDecimal.ZERO) == 0) {
                        if (CalculatorViewHelpers.getTextOrEmpty(mEdtTaxRate).isNotEmpty()) {
                            mEdtTax.setTextColor(getDefaultTextColor())
                            clearResultFields() // 0
                        } else {
                            calculate()
                        }
                    } else {
                        calculate()
                    }
                } else {
                    clearResultFields() // EMPTY
                }
            } else {
                // With no usable rate, typed tax is overridden: the field becomes "0" (number2 =
                // 0) when an original price exists, else it is blanked (-1). For example, with
                // rate 0%, original 50, typing 3 resets the tax to 0.
                if (number1 >= BigDecimal.ZERO) {
                    if (str != "0") {
                        mEdtTax.setText("0")
                    }
                    number2 = BigDecimal(0)
                } else {
                    mEdtTax.setText("")
                    number2 = BigDecimal(-1)
                }
            }
        } else if (mEdt == mEdtTotalPrice) {
            isEditing3 = false
            mFocusEditText = mEdtTotalPrice
            isFilledTax = false
            if (!str.isNullOrEmpty()) {
                number4 = BigDecimal(CalculatorViewHelpers.sanitizeInput(str))
                calculate()
            } else {
                resetInputs()
            }
        }
        // Focus tracking in the base fragment stays on only while all four fields are empty.
        if (mBinding.blockEdit1.text.isNullOrEmpty() && mBinding.blockEdit2.text.isNullOrEmpty()
            && mBinding.blockEdit3.text.isNullOrEmpty() && mBinding.blockEdit4.text.isNullOrEmpty()
        ) {
            focusTrackingEnabled = (true)
        } else {
            focusTrackingEnabled = (false)
        }
    }

    /**
     * Saves all four numbers, including -1 for empty fields, with the source field position.
     * loadLastRecord later parses them back, and fillData shows negatives as empty.
     */
    override fun onPause() {
        super.onPause()
        if (isFlagEnabledInSettings()) {
            val historyModel = SalesTax().apply {
                this.taxRate = number3.toString()
                this.originalPrice = number1.toString()
                this.tax = number2.toString()
                this.totalPrice = number4.toString()
            }
            markChangedField(historyModel)
            BaseApplication.preferencesHelper.setSalesTax(historyModel)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(savedInstanceState)
        setupLongClickActions()
    }

    /**
     * Returns an empty list before the binding is inflated, so callers that loop over it do
     * nothing. Each call reapplies the input limits: rate up to 5 integer and 3 decimal digits,
     * and a minimum of 0 for all four fields.
     */
    override fun getEditTexts(): ArrayList<WeakReference<CalculatorEditText>> {
        val editTexts = arrayListOf<WeakReference<CalculatorEditText>>()
        if (!::mBinding.isInitialized) {
            return editTexts
        }
        val weakEditText1 = WeakReference<CalculatorEditText>(mBinding.blockEdit1)
        weakEditText1.get()?.apply {
            setNaturalMaxLength(5)
            setDecimalMaxLength(3)
            setMin(0.0)
        }
        editTexts.add(weakEditText1)

        val weakEditText2 = WeakReference<CalculatorEditText>(mBinding.blockEdit2)
        weakEditText2.get()?.apply {
            setMin(0.0)
        }
        editTexts.add(weakEditText2)

        val weakEditText3 = WeakReference<CalculatorEditText>(mBinding.blockEdit3)
        weakEditText3.get()?.apply {
            setMin(0.0)
        }
        editTexts.add(weakEditText3)

        val weakEditText4 = WeakReference<CalculatorEditText>(mBinding.blockEdit4)
        weakEditText4.get()?.apply {
            setMin(0.0)
        }
        editTexts.add(weakEditText4)
        return editTexts
    }

    override fun provideKeyboardType(): CalculatorKeypadFragment.KeyboardType {
        return CalculatorKeypadFragment.KeyboardType.EXTENSION_MOVE_DOWN
    }

    /**
     * Restores the record saved in onPause only when the same settings flag is on.
     */
    fun loadLastRecord() {
        if (isFlagEnabledInSettings()) {
            val lastResult = BaseApplication.preferencesHelper.salesTax
            fillData(lastResult, true)
        }
    }

    override fun getRootView(): View = mBinding.root

    /**
     * The pad name must match a click_btn_ev_name constant, because Enum.valueOf throws
     * IllegalArgumentException otherwise.
     */
    override fun onButtonClick(view: View) {
        super.onButtonClick(view)
        val btnStr = getEventPadName(view)
        FirebaseEventLogger.logClickButton(click_btn_ev_name.valueOf(btnStr))
    }

    /**
     * Handles three Event values on the main thread; any other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event) {
        if (event == Event.ACTION_SHARE) {
            shareSalesTax()
        } else if (event == Event.ACTION_SHOW_CALCULATION_FORMULA) {
            showFormulaDialog()
        } else if (event == Event.ACTION_SHOW_HISTORY) {
            showHistory()
        }
    }

    /**
     * A null focus flag is treated as focus lost.
     */
    override fun onEditTextFocusChanged(mEdt: CalculatorEditText, hr: Boolean?) {
        onCalculatorFocusChanged(mEdt, hr == true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onKeypadAttached() {
        FirebaseEventLogger.logScreenView(screen_view_ev_screen_name.SalesTaxCalculator, getElapsedSeconds())
    }


    companion object {
        /**
         * Builds the fragment with an empty arguments bundle.
         */
        fun newInstance(): SalesTaxFragment {
            val mFragment = SalesTaxFragment()
            val args = Bundle()
            mFragment.arguments = args
            return mFragment
        }
    }
}
