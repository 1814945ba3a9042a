/*
 * Runs a discount calculator screen with five numeric fields: added tax, original price, discount
 * percent, amount saved and final price. Each text change reaches setEditText, which parses the
 * text into a BigDecimal value (-1 meaning empty), records which price field was edited, applies
 * caps and calls calculate. calculate picks one of six solver methods from the two most recently
 * edited price fields. It writes the other two values back into their fields in bold theme color
 * and schedules a delayed history insert. fillData restores a stored record with text handling
 * switched off, and rebuilds the focus pair from the record's changed positions. Snapshots go to
 * the saved-instance bundle and, when the settings flag is on, to preferences, which
 * loadLastDiscount reads back.
 */
package app.ui.discount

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
import app.binding.SectionEditorBinding
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.DialogHelper
import app.calc.ui.FormatHelper
import app.calc.ui.ResultSharer
import app.discount.history.DiscountHistoryDialog
import app.discount.history.DiscountHistoryDialog.OnListener
import app.discount.history.DiscountHistoryViewModel
import com.blankj.utilcode.util.GsonUtils
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.discount.Discount
import com.obralix.calculator.data.models.event.Event
import com.obralix.calculator.widget.BlockSectionEdittext
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.obralix.library.theme.models.analytics.screen_view_ev_screen_name
import com.obralix.toh_calculator.view.CalculatorEditText
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.MathContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Overrides the keypad base's hooks (setEditText, getEditTexts, focus changes, button clicks) and
 * implements the history dialog's OnListener, so a record passed back through onHistoryRemoved is
 * loaded into the screen.
 */
class DiscountFragment : CalculatorKeypadFragment(), OnListener {
    /**
     * Assigned in onCreateView; every method that touches a view reads it, so none of them may run
     * before that.
     */
    private lateinit var binding: SectionEditorBinding
    
    /**
     * Aliases for binding.edt1 to edt5, set in onCreateView; they are compared by reference with
     * focusedField, previousFocusedField and the editText passed to setEditText.
     */
    private lateinit var addedTaxField: BlockSectionEdittext
    private lateinit var originalPriceField: BlockSectionEdittext
    private lateinit var discountPercentField: BlockSectionEdittext
    private lateinit var amountSavedField: BlockSectionEdittext
    private lateinit var finalPriceField: BlockSectionEdittext
    /**
     * Taken from FormatHelper in onViewCreated and used for the divisions that may not terminate;
     * reaching one of them before that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var mathContext: MathContext
    /**
     * Record last built by scheduleHistorySave or loaded by fillData; shareDiscount sends this
     * object, not the live values.
     */
    private var discount = Discount()
    /**
     * Fetched from the activity's ViewModelProvider in onViewCreated; the delayed save calls
     * insertHistory on it.
     */
    private lateinit var historyViewModel: DiscountHistoryViewModel
    
    // The field edited last and the one edited before it; the other fields are calculated from these two
    private var focusedField: BlockSectionEdittext? = null
    /**
     * Both stay null until a price field is edited; the tax field is never stored here, so it
     * never counts as one of the pair's inputs.
     */
    private var previousFocusedField: BlockSectionEdittext? = null
    /**
     * Last edit text that gained focus; logFocusEvent compares its id so focusing the same field
     * again logs nothing new.
     */
    private var lastFocusedEditText: CalculatorEditText? = null
    
    
    // Store calculation values separately from displayed text (-1 means no value)
    private var addedTax = BigDecimal(-1)
    /**
     * Multiplier 1 + addedTax / 100 rebuilt at the start of calculate, e.g. a tax of 8 gives 1.08;
     * it is 1.0 when the tax is empty.
     */
    private var taxRate = BigDecimal.ZERO
    private var originalPrice = BigDecimal(-1)
    private var discountPercent = BigDecimal(-1)
    private var amountSaved = BigDecimal(-1)
    private var finalPrice = BigDecimal(-1)
    /**
     * Copied from originalPrice after each calculate and after fillData restores a record.
     */
    private var lastOriginalPrice = BigDecimal(-1)
    
    // Text changes are ignored while this is false, e.g. while a history record is being filled in
    private var isTextChangeEnabled = true
    
    /**
     * Main-thread handler holding the delayed history insert; calculate and onDestroyView remove
     * all of its callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Saves a complete result to the history two seconds after the last calculation
    private fun scheduleHistorySave() {
        // Only a result with all four price values filled is saved; the added tax may still be -1
        // and is stored as written by FormatHelper.toPlainText.
        if (originalPrice != BigDecimal(-1) &&
            discountPercent != BigDecimal(-1) &&
            amountSaved != BigDecimal(-1) &&
            finalPrice != BigDecimal(-1)) {
            // Id 0 and the current time in milliseconds go into the record, and it replaces
            // discount at once, so a share before the insert runs already uses this result.
            discount = Discount(
                0,
                System.currentTimeMillis(),
                FormatHelper.toPlainText(addedTax),
                FormatHelper.toPlainText(originalPrice),
                FormatHelper.toPlainText(discountPercent),
                FormatHelper.toPlainText(amountSaved),
                FormatHelper.toPlainText(finalPrice)
            )
            updateChangedPositions(discount)
            // The lambda captures the record built now and inserts it on the main thread 2000 ms
            // later, unless calculate or onDestroyView removes it first.
            handler.postDelayed({ historyViewModel.insertHistory(discount) }, 2000)
        }
    }

    /**
     * Moves the pair only when a different field is edited: editing original price, then percent,
     * gives focused = percent and previous = original price; more typing in percent keeps that
     * pair.
     */
    private fun setFocusedField(editText: BlockSectionEdittext) {
        if (editText != focusedField) {
            previousFocusedField = focusedField
            focusedField = editText
        }
    }

    /**
     * Encodes the focus pair as 1 original price, 2 discount percent, 3 amount saved, 4 final
     * price, -1 for none or any other field; applyChangedPositions decodes the same numbers when a
     * record is loaded.
     */
    private fun updateChangedPositions(discount: Discount) {
        discount.changedPosition1 = when (focusedField) {
            null -> -1
            originalPriceField -> 1
            discountPercentField -> 2
            amountSavedField -> 3
            finalPriceField -> 4
            else -> -1
        }
        discount.changedPosition2 = when (previousFocusedField) {
            null -> -1
            originalPriceField -> 1
            discountPercentField -> 2
            amountSavedField -> 3
            finalPriceField -> 4
            else -> -1
        }
    }

    /**
     * Shows a toast and stops unless the four price fields hold text; the added tax field may be
     * empty.
     */
    private fun shareDiscount() {
        // Check if all relevant fields are not empty
        if (binding.edt2.text.isNullOrEmpty() || 
            binding.edt3.text.isNullOrEmpty() || 
            binding.edt4.text.isNullOrEmpty() || 
            binding.edt5.text.isNullOrEmpty()) {
            Toast.makeText(requireContext(), getString(R.string.discount_calculator_not_ready_share), Toast.LENGTH_SHORT).show()
            return
        }

        // Share the current result
        ResultSharer.shareDiscount(
            requireActivity(),
            discount
        )
    }

    /**
     * Builds one line per solvable quantity, each starting with that quantity's label wrapped in a
     * font tag in the theme color, e.g. original price = final price / ((1 - discount / 100) * (1
     * + tax / 100)).
     */
    private fun showFormulaDialog() {
        val before = "<font color='${FormatHelper.getThemeColorHex(requireContext())}'>${getString(R.string.discount_original_price)}</font>"
        val finalPriceStr = getString(R.string.discount_final_price)
        val disPercent = getString(R.string.discount_discount_percent)
        val addedTaxStr = getString(R.string.discount_added_tax)
        val message1 = String.format("%s = %s / ((1 - %s / 100 ) * (1 + %s / 100))", before, finalPriceStr, disPercent, addedTaxStr)

        val savedText = "<font color='${FormatHelper.getThemeColorHex(requireContext())}'>${getString(R.string.discount_discount_percent)}</font>"
        val amountSavedStr = getString(R.string.discount_amount_saved)
        val originalPriceStr = getString(R.string.discount_original_price)
        val taxStr = getString(R.string.discount_added_tax)
        val message2 = String.format("%s = ( %s *100 ) / (%s * (1 + %s / 100))", savedText, amountSavedStr,
            originalPriceStr, taxStr)

        val finalText = "<font color='${FormatHelper.getThemeColorHex(requireContext())}'>${getString(R.string.discount_amount_saved)}</font>"
        // Built with a string template rather than String.format, but with the same shape as the
        // other three lines.
        val message3 = "$finalText = ( $originalPriceStr * (1 + $taxStr / 100)) - $finalPriceStr"

        val discountVal = "<font color='${FormatHelper.getThemeColorHex(requireContext())}'>${getString(R.string.discount_final_price)}</font>"
        val taxVal = getString(R.string.discount_added_tax)
        val percentVal = getString(R.string.discount_discount_percent)
        val message4 = String.format("%s = (%s * (1 + %s / 100)) * (1 - (%s / 100))", discountVal,
            originalPriceStr, taxVal, percentVal)

        // Lines are joined with a double <br> and the whole string is parsed as HTML by
        // FormatHelper.fromHtmlText before it is shown.
        val totalMessage = message1 + "<br><br>" + message2 + "<br><br>" + message3 + "<br><br>" + message4
        DialogHelper.getInstance().showTextDialog(requireActivity(),
                getString(R.string.formula),
                FormatHelper.fromHtmlText(totalMessage),
                getString(R.string.ok),
                click_btn_ev_name.DiscountCalculator_OptionPopup_CalculationFormulaDlg_Cancel)
    }

    private fun showHistoryDialog() {
        val historyDialog = DiscountHistoryDialog.create()
        // The dialog is tagged with its class's simple name in the child fragment manager.
        historyDialog.show(getChildFragmentManager(), DiscountHistoryDialog::class.java.getSimpleName())
    }

    override fun onEditTextFocusChanged(editText: CalculatorEditText, hasFocus: Boolean?) {
        // A null hasFocus counts as losing focus.
        onCalculatorFocusChanged(editText, hasFocus == true)
    }

    private fun logFocusEvent(editText: CalculatorEditText) {
        // Compares view ids, so repeated focus on the same field logs nothing; a view outside edt1
        // to edt5 logs no event but still becomes the last focused one.
        if (lastFocusedEditText == null || lastFocusedEditText!!.getId() != editText.getId()) {
            if (editText.getId() == binding.edt1.getId()) {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Discount_AddedTax)
            } else if (editText.getId() == binding.edt2.getId()) {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Discount_OriginalPrice)
            } else if (editText.getId() == binding.edt3.getId()) {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Discount_DiscountPercent)
            } else if (editText.getId() == binding.edt4.getId()) {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Discount_AmountSaved)
            } else if (editText.getId() == binding.edt5.getId()) {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Discount_FinalPrice)
            }
        }
        lastFocusedEditText = editText
    }

    /**
     * Empties each field returned by getEditTexts, skipping references already cleared; it leaves
     * the BigDecimal values untouched, so callers reset them where needed.
     */
    private fun clearTexts() {
        for (ref in getEditTexts()) {
            val edt = ref.get()
            if (edt != null) {
                edt.setText("")
            }
        }
    }

    /**
     * Adds a trailing % to non-empty text without one ("15" becomes "15%") and clears text that is
     * only "%"; text such as "15%" is left alone.
     */
    private fun togglePercentSign(editText: CalculatorEditText) {
        val text = editText.getText().toString()
        if (!text.contains("%") && text.length > 0) {
            editText.setText(text + "%")
        } else if (text.contains("%") && text.length == 1) {
            editText.setText("")
        }
    }

    /**
     * Resets all five fields to the default color and normal weight first, then marks each price
     * field outside the focus pair bold in the theme color so the two calculated results stand
     * out; the tax field always stays plain.
     */
    private fun refreshColors() {
        val defaultTextColor = FormatHelper.getThemeAttrColor(R.attr.txt_default_color, requireContext())
        addedTaxField.setTextColor(defaultTextColor)
        originalPriceField.setTextColor(defaultTextColor)
        discountPercentField.setTextColor(defaultTextColor)
        amountSavedField.setTextColor(defaultTextColor)
        finalPriceField.setTextColor(defaultTextColor)
        addedTaxField.setTypeface(null, Typeface.NORMAL)
        originalPriceField.setTypeface(null, Typeface.NORMAL)
        discountPercentField.setTypeface(null, Typeface.NORMAL)
        amountSavedField.setTypeface(null, Typeface.NORMAL)
        finalPriceField.setTypeface(null, Typeface.NORMAL)

        if (!isFocusedOrPrevious(originalPriceField)) {
            originalPriceField.setTextColor(FormatHelper.getThemeColor(requireContext()))
            originalPriceField.setTypeface(null, Typeface.BOLD)
        }
        if (!isFocusedOrPrevious(discountPercentField)) {
            discountPercentField.setTextColor(FormatHelper.getThemeColor(requireContext()))
            discountPercentField.setTypeface(null, Typeface.BOLD)
        }
        if (!isFocusedOrPrevious(amountSavedField)) {
            amountSavedField.setTextColor(FormatHelper.getThemeColor(requireContext()))
            amountSavedField.setTypeface(null, Typeface.BOLD)
        }
        if (!isFocusedOrPrevious(finalPriceField)) {
            finalPriceField.setTextColor(FormatHelper.getThemeColor(requireContext()))
            finalPriceField.setTypeface(null, Typeface.BOLD)
        }
    }

    /**
     * Writes only the two calculated fields, so the user's own inputs are not reformatted while
     * typing; a negative value, either the -1 empty marker or a rejected result, shows as empty
     * text.
     */
    private fun updateFieldTexts() {
        // Only update fields that are NOT currently focused or previously focused
        
        if (!isFocusedOrPrevious(originalPriceField)) {
            originalPriceField.setText(if (originalPrice >= BigDecimal.ZERO) FormatHelper.formatDecimalTen(originalPrice) else "")
        }
        
        if (!isFocusedOrPrevious(discountPercentField)) {
            if (discountPercent >= BigDecimal.ZERO) {
                // The percent is formatted by formatDecimalPlain with 3 as the second argument and
                // gets a % suffix; the prices use formatDecimalTen.
                val forString: String = FormatHelper.formatDecimalPlain(discountPercent, 3) + "%"
                discountPercentField.setText(forString)
            } else {
                discountPercentField.setText("")
            }
        }
        
        if (!isFocusedOrPrevious(amountSavedField)) {
            amountSavedField.setText(if (amountSaved >= BigDecimal.ZERO) FormatHelper.formatDecimalTen(amountSaved) else "")
        }
        
        if (!isFocusedOrPrevious(finalPriceField)) {
            finalPriceField.setText(if (finalPrice >= BigDecimal.ZERO) FormatHelper.formatDecimalTen(finalPrice) else "")
        }
        refreshColors()
    }

    /**
     * Loads a record: values go into the BigDecimal fields, the record's string properties go into
     * the edit texts, and the focus pair is rebuilt from the changed positions. Text handling
     * stays off until the coroutine finishes, so the setText calls neither recalculate nor move
     * the pair.
     */
    private fun fillData(history: Discount, isLoadLastRecord: Boolean) {
        Logger.log("DanaFillData")
        discount = history
        isTextChangeEnabled = false
        lifecycleScope.launch {
            if (isLoadLastRecord) {
                // Restoring the last record waits 100 ms first; isTextChangeEnabled is already
                // false, so any text change during the wait is dropped by setEditText.
                delay(100)
            }
            discount = history

            addedTax = BigDecimal(history.addedTax)
            if (!isLoadLastRecord) {
                // A record from the history dialog turns an empty tax (-1) into 0; the last record
                // keeps -1.
                if (addedTax < BigDecimal.ZERO) {
                    addedTax = BigDecimal.ZERO
                }
            }
            originalPrice = BigDecimal(history.originalPrice)
            discountPercent = BigDecimal(history.discountPercent)
            amountSaved = BigDecimal(history.amountSaved)
            finalPrice = BigDecimal(history.finalPrice)
            lastOriginalPrice = originalPrice
            // Restored before the setText calls and refreshColors, so the same fields are bolded
            // as calculated results as when the record was made.
            applyChangedPositions(discount.changedPosition1, discount.changedPosition2)
            // Formats from the record's stored string, not the clamped value; formatAddedTax maps
            // a negative tax to "0%" for history records and to empty text for the last record.
            var addedTaxStr = formatAddedTax(BigDecimal(discount.addedTax), isLoadLastRecord)
            binding.edt1.setText(addedTaxStr)
            binding.edt2.setText(history.stringOriginalPrice)
            binding.edt3.setText(history.stringDiscountPercent)
            binding.edt4.setText(history.stringAmountSaved)
            binding.edt5.setText(history.stringFinalPrice)
            // Focus moves to the tax field; focus alone never changes the pair, only text edits
            // through setEditText do.
            binding.edt1.requestFocus()
            refreshColors()
            // Switched back on inside the coroutine, after all setText calls, so none of them
            // start a calculation.
            isTextChangeEnabled = true
        }
    }

    /**
     * Returns addedTax / 100, or 0 when the tax is not positive; e.g. a tax of 8 gives 0.08.
     * setEditText adds 1 to it to cap amounts at the taxed original price.
     */
    private val discountRatio: BigDecimal
        get() {
            var result = BigDecimal.ZERO
            if (addedTax > BigDecimal.ZERO) {
                result = addedTax.divide(BigDecimal("100.0"), mathContext)
            }
            return result
        }

    /**
     * Snapshots the live values as BigDecimal strings, so empty fields are stored as "-1", plus
     * the focus pair codes; id and time keep Discount's defaults. Used for the saved-instance
     * bundle and for preferences.
     */
    private fun buildDiscount(): Discount {
        val discount = Discount()
        discount.addedTax = addedTax.toString()
        discount.originalPrice = originalPrice.toString()
        discount.discountPercent = discountPercent.toString()
        discount.amountSaved = amountSaved.toString()
        discount.finalPrice = finalPrice.toString()
        updateChangedPositions(discount)
        return discount
    }

    /**
     * Returns discountPercent / 100, or 0 when it is not positive, e.g. 12.5 gives 0.125; dividing
     * by 100 always gives an exact decimal, so the plain divide needs no MathContext.
     */
    private val discountPercentRatio: BigDecimal
        get() {
            var result = BigDecimal.ZERO
            if (discountPercent > BigDecimal.ZERO) {
                result = discountPercent.divide(BigDecimal(100))
            }
            return result
        }

    /**
     * Codes outside 1 to 4, such as -1, leave that member of the pair as it was instead of
     * clearing it.
     */
    private fun applyChangedPositions(changedPosition1: Int, changedPosition2: Int) {
        if (changedPosition1 == 1) {
            focusedField = originalPriceField
        } else if (changedPosition1 == 2) {
            focusedField = discountPercentField
        } else if (changedPosition1 == 3) {
            focusedField = amountSavedField
        } else if (changedPosition1 == 4) {
            focusedField = finalPriceField
        }
        if (changedPosition2 == 1) {
            previousFocusedField = originalPriceField
        } else if (changedPosition2 == 2) {
            previousFocusedField = discountPercentField
        } else if (changedPosition2 == 3) {
            previousFocusedField = amountSavedField
        } else if (changedPosition2 == 4) {
            previousFocusedField = finalPriceField
        }
    }

    /**
     * A negative tax becomes empty text when restoring the last record and "0%" for a history
     * record; any other value is formatDecimalTen plus "%".
     */
    private fun formatAddedTax(addedTax: BigDecimal, isLoadLastRecord: Boolean): String {
        if (isLoadLastRecord) {
            return if (addedTax < BigDecimal.ZERO) "" else FormatHelper.formatDecimalTen(addedTax) + "%"
        } else {
            return if (addedTax < BigDecimal.ZERO) "0%" else FormatHelper.formatDecimalTen(addedTax) + "%"
        }
    }

    /**
     * Registers the long-press handling from FormatHelper on each of the five fields, each with
     * its own three analytics names: the long click, the copy item and the calculator item.
     */
    private fun setupLongClickListeners() {
        FormatHelper.setEditTextListener(binding.edt1,
                click_btn_ev_name.DiscountCalculator_EdtAddedTaxLongClick,
                click_btn_ev_name.DiscountCalculator_EdtAddedTaxPopup_Copy,
                click_btn_ev_name.DiscountCalculator_EdtAddedTaxPopup_Calculator)
        FormatHelper.setEditTextListener(originalPriceField,
                click_btn_ev_name.DiscountCalculator_EdtOriginalPriceLongClick,
                click_btn_ev_name.DiscountCalculator_EdtOriginalPricePopup_Copy,
                click_btn_ev_name.DiscountCalculator_EdtOriginalPricePopup_Calculator)
        FormatHelper.setEditTextListener(discountPercentField,
                click_btn_ev_name.DiscountCalculator_EdtDiscountPercentLongClick,
                click_btn_ev_name.DiscountCalculator_EdtDiscountPercentPopup_Copy,
                click_btn_ev_name.DiscountCalculator_EdtDiscountPercentPopup_Calculator)
        FormatHelper.setEditTextListener(amountSavedField,
                click_btn_ev_name.DiscountCalculator_EdtAmountSavedLongClick,
                click_btn_ev_name.DiscountCalculator_EdtAmountSavedPopup_Copy,
                click_btn_ev_name.DiscountCalculator_EdtAmountSavedPopup_Calculator)
        FormatHelper.setEditTextListener(finalPriceField,
                click_btn_ev_name.DiscountCalculator_EdtFinalPriceLongClick,
                click_btn_ev_name.DiscountCalculator_EdtFinalPricePopup_Copy,
                click_btn_ev_name.DiscountCalculator_EdtFinalPricePopup_Calculator)
    }

    /**
     * Compares by reference against the two inputs of the pair; while both are null it returns
     * false for every field, so all four price fields count as calculated.
     */
    private fun isFocusedOrPrevious(editText: CalculatorEditText): Boolean {
        return editText == focusedField || editText == previousFocusedField
    }

    /**
     * Main calculation method: the two fields edited last are the inputs, the other two are calculated.
     */
    private fun calculate() {
        Logger.log("Dana Before Calculate: Origin: " + originalPrice + " Discount: " + discountPercent + " AmountS: " + amountSaved + " Final: " + finalPrice)
        // Compute tax rate first
        if (addedTax >= BigDecimal.ZERO) {
            taxRate = BigDecimal("1.0").add(addedTax.divide(BigDecimal("100.0"), mathContext))
        } else {
            taxRate = BigDecimal("1.0")
        }
        // Each unordered pair of price fields maps to one solver, so both orders of the same two
        // inputs reach the same method. With no pair, or with only one field edited so far, no
        // value is recomputed, but the save, display and flag steps below still run.
        if (focusedField == originalPriceField) {
            if (previousFocusedField == discountPercentField) {
                calculateSavedAndFinal()
            } else if (previousFocusedField == amountSavedField) {
                calculatePercentAndFinal()
            } else if (previousFocusedField == finalPriceField) {
                calculateSavedAndPercent()
            }
        } else if (focusedField == discountPercentField) {
            if (previousFocusedField == originalPriceField) {
                calculateSavedAndFinal()
            } else if (previousFocusedField == amountSavedField) {
                calculateOriginalAndFinal()
            } else if (previousFocusedField == finalPriceField) {
                calculateOriginalAndSaved()
            }
        } else if (focusedField == amountSavedField) {
            if (previousFocusedField == originalPriceField) {
                calculatePercentAndFinal()
            } else if (previousFocusedField == discountPercentField) {
                calculateOriginalAndFinal()
            } else if (previousFocusedField == finalPriceField && finalPrice >= BigDecimal.ZERO) {
                calculateOriginalAndPercent()
            }
        } else if (focusedField == finalPriceField) {
            if (previousFocusedField == originalPriceField) {
                calculateSavedAndPercent()
            } else if (previousFocusedField == discountPercentField) {
                calculateOriginalAndSaved()
            } else if (previousFocusedField == amountSavedField) {
                calculateOriginalAndPercent()
            }
        }
        Logger.log("Dana After Calculate: Origin: " + originalPrice + " Discount: " + discountPercent + " AmountS: " + amountSaved + " Final: " + finalPrice)

        // Schedule save
        handler.removeCallbacksAndMessages(null)
        scheduleHistorySave()

        // Update display fields after calculations
        updateFieldTexts()
        // Turns text handling back on; fillData turns it off while it fills fields.
        isTextChangeEnabled = true
        lastOriginalPrice = originalPrice
    }

    /**
     * Original price and discount percent are known: calculates amount saved and final price.
     * amountSaved = taxRate * originalPrice * discountPercent / 100
     * finalPrice = taxRate * originalPrice - amountSaved
     */
    private fun calculateSavedAndFinal() {
        // If either input is empty, both results become -1 and show as empty fields.
        if (originalPrice < BigDecimal.ZERO || discountPercent < BigDecimal.ZERO) {
            amountSaved = BigDecimal(-1)
            finalPrice = BigDecimal(-1)
            return
        }

        // discountRatio = discountPercent / 100
        val discountRatio = discountPercentRatio

        // amountSaved = taxRate * originalPrice * discountRatio
        val taxTimeOrigin = originalPrice.multiply(taxRate)
        // E.g. original price 200, tax 10% (rate 1.1), percent 25: saved = 220 × 0.25 = 55 and
        // final = 220 − 55 = 165, each passed through FormatHelper.round6.
        amountSaved = FormatHelper.round6(taxTimeOrigin.multiply(discountRatio))

        // finalPrice = taxRate * originalPrice - amountSaved
        finalPrice = FormatHelper.round6(originalPrice.multiply(taxRate).subtract(amountSaved))
    }

    /**
     * Original price and final price are known: calculates amount saved and discount percent.
     * amountSaved = taxRate * originalPrice - finalPrice
     * discountPercent = 100 * amountSaved / (taxRate * originalPrice)
     */
    private fun calculateSavedAndPercent() {
        // Needs both prices; a zero original price, or a final price above the taxed original, has
        // no solution, and both results become -1.
        if (finalPrice >= BigDecimal.ZERO && originalPrice >= BigDecimal.ZERO) {
            if (originalPrice > BigDecimal.ZERO) {
                val taxTimeOrigin = originalPrice.multiply(taxRate)
                // E.g. original price 100, no tax (rate 1.0), final 80: saved = 100 − 80 = 20 and
                // percent = 20 × 100 / 100 = 20; a final of 120 exceeds 100 and is rejected.
                if (taxTimeOrigin >= finalPrice) {
                    amountSaved = FormatHelper.round6(
                        originalPrice.multiply(taxRate).subtract(finalPrice)
                    )
                    val numerator = amountSaved.multiply(BigDecimal(100))
                    val denominator = originalPrice.multiply(taxRate)
                    discountPercent = FormatHelper.round3(numerator.divide(denominator, mathContext))
                    return
                }
            }
            amountSaved = BigDecimal(-1)
            discountPercent = BigDecimal(-1)
            return
        }
        amountSaved = BigDecimal(-1)
        discountPercent = BigDecimal(-1)
    }

    /**
     * Original price and amount saved are known: calculates discount percent and final price.
     * discountPercent = 100 * saved / (taxRate * original)
     * finalPrice = taxRate * original - saved
     */
    private fun calculatePercentAndFinal() {
        // A zero original price is rejected here, which also keeps the percent division away from
        // a zero denominator.
        if (amountSaved < BigDecimal.ZERO || originalPrice <= BigDecimal.ZERO) {
            discountPercent = BigDecimal(-1)
            finalPrice = BigDecimal(-1)
            return
        }

        // Check: amountSaved > taxRate * originalPrice → invalid
        val taxTimeOrig = originalPrice.multiply(taxRate)
        // A saving above the taxed original price would give a negative final price, so both
        // results become -1.
        if (taxTimeOrig < amountSaved) {
            discountPercent = BigDecimal(-1)
            finalPrice = BigDecimal(-1)
            return
        }

        // discountPercent = 100 * saved / (taxRate * original)
        val numerator = amountSaved.multiply(BigDecimal(100))
        val denominator = originalPrice.multiply(taxRate)
        // E.g. original price 100, tax 10% (rate 1.1), saved 11: percent = 1100 / 110 = 10 and
        // final = 110 − 11 = 99.
        val ratio = numerator.divide(denominator, mathContext)
        discountPercent = FormatHelper.round3(ratio)

        // finalPrice = taxRate * original - saved
        val taxTimes = originalPrice.multiply(taxRate)
        finalPrice = FormatHelper.round6(taxTimes.subtract(amountSaved))
    }

    /**
     * Discount percent and final price are known: calculates original price and amount saved.
     * originalPrice = finalPrice / (1 - discountPercent / 100) / taxRate
     * amountSaved = taxRate * originalPrice - finalPrice
     */
    private fun calculateOriginalAndSaved() {
        if (discountPercent >= BigDecimal.ZERO && finalPrice >= BigDecimal.ZERO) {
            val percentRatio = discountPercentRatio
            // A percent below 100 keeps 1 − ratio positive for the division. E.g. percent 20,
            // final 80, rate 1.0: 80 / 0.8 = 100 original, and saved = 100 − 80 = 20.
            if (percentRatio >= BigDecimal.ZERO && finalPrice >= BigDecimal.ZERO && percentRatio < BigDecimal(1)) {
                val priceBeforeDiscount = finalPrice.divide(BigDecimal("1.0").subtract(percentRatio), mathContext)
                originalPrice = FormatHelper.round6(priceBeforeDiscount.divide(taxRate, mathContext))
                amountSaved = FormatHelper.round6(originalPrice.multiply(taxRate).subtract(finalPrice))
            } else if (percentRatio.compareTo(BigDecimal(1)) == 0 && finalPrice.compareTo(BigDecimal.ZERO) == 1) {
                // A 100% discount with a positive final price has no solution, so everything is cleared
                Logger.log("Dana discount percent = 100%, cannot divide 0, reset value")
                originalPrice = BigDecimal(-1)
                amountSaved = BigDecimal(-1)
                discountPercent = BigDecimal(-1)
                finalPrice = BigDecimal(-1)
                // The field texts are cleared directly as well, because updateFieldTexts skips the
                // two input fields of the pair.
                binding.edt3.setText("")
                binding.edt5.setText("")
                binding.edt2.setText("")
                binding.edt4.setText("")
            }
            // At exactly 100% with a final price of 0 neither branch runs, so original price and
            // amount saved keep the values they held.
            return
        }
        // Reached only when the percent or the final price is empty.
        originalPrice = BigDecimal(-1)
        amountSaved = BigDecimal(-1)
    }

    /**
     * Amount saved and final price are known: calculates original price and discount percent.
     * originalPrice = (finalPrice + amountSaved) / taxRate
     * discountPercent = amountSaved * 100 / (originalPrice * taxRate)
     */
    private fun calculateOriginalAndPercent() {
        if (finalPrice >= BigDecimal.ZERO && amountSaved >= BigDecimal.ZERO) {
            // Saved and final both 0 would make the original price 0 and the percent division
            // below divide by zero, so this case is handled first.
            if (finalPrice.compareTo(BigDecimal.ZERO) == 0 && amountSaved.compareTo(BigDecimal.ZERO) == 0) {
                // Both are zero: keep only the field being edited
                if (focusedField == finalPriceField) {
                    amountSaved = BigDecimal(-1)
                } else {
                    finalPrice = BigDecimal(-1)
                }
                originalPrice = BigDecimal(-1)
                discountPercent = BigDecimal(-1)
            } else if (finalPrice >= BigDecimal.ZERO && amountSaved >= BigDecimal.ZERO) {
                // E.g. final 80, saved 20, tax 25% (rate 1.25): original = 100 / 1.25 = 80, then
                // percent = 20 × (100 / (80 × 1.25)) = 20.
                originalPrice = FormatHelper.round6(finalPrice.add(amountSaved).divide(taxRate, mathContext))

                val savedValue = amountSaved
                val divisor = originalPrice.multiply(taxRate)
                val hundred = BigDecimal(100)
                // 100 is divided first and the result is multiplied by the saving, which matches
                // saved × 100 / divisor up to rounding.
                val intermediate = hundred.divide(divisor, mathContext)
                discountPercent = FormatHelper.round3(savedValue.multiply(intermediate))
            } else {
                originalPrice = BigDecimal(-1)
                discountPercent = BigDecimal(-1)
            }
            return
        }
        originalPrice = BigDecimal(-1)
        discountPercent = BigDecimal(-1)
    }

    /**
     * Discount percent and amount saved are known: calculates original price and final price.
     * originalPrice = amountSaved / (percentRatio * taxRate)
     * finalPrice = originalPrice * taxRate - amountSaved
     */
    private fun calculateOriginalAndFinal() {
        // Rejects empty inputs and the two contradictory cases: a zero saving with a positive
        // percent, and a positive saving at 0%.
        if (discountPercent < BigDecimal.ZERO || amountSaved < BigDecimal.ZERO || (amountSaved.compareTo(BigDecimal.ZERO) == 0 && discountPercent > BigDecimal.ZERO)
            || (amountSaved > BigDecimal.ZERO && discountPercent.compareTo(BigDecimal.ZERO) == 0)
        ) {
            originalPrice = BigDecimal(-1)
            finalPrice = BigDecimal(-1)
            return
        }
        val taxRatio = discountRatio
        val percentRatio = discountPercentRatio
        // A saving of 0 at 0% passes the check above but fails here, because the ratio is not
        // positive, so both results become -1.
        if (percentRatio > BigDecimal.ZERO && amountSaved >= BigDecimal.ZERO) {
            // percentRatio is positive and discountRatio is never negative, so this sum is
            // positive whenever this line is reached.
            val coincidentalSumDiscountRatioAndTax = percentRatio.add(taxRatio.divide(BigDecimal("100.0"), mathContext))
            if (coincidentalSumDiscountRatioAndTax > BigDecimal.ZERO) {
                // originalPrice = amountSaved / (percentRatio * taxRate)
                var denominator = percentRatio.multiply(taxRate)
                // E.g. percent 25, saved 50, rate 1.0: original = 50 / 0.25 = 200 and final = 200
                // − 50 = 150; with a 10% tax the divisor is 0.275 and the original is about
                // 181.82.
                var quotient = amountSaved.divide(denominator, mathContext)
                quotient = FormatHelper.round6(quotient)
                originalPrice = quotient
                // finalPrice = originalPrice * taxRate - amountSaved
                denominator = originalPrice.multiply(taxRate)
                quotient = denominator.subtract(amountSaved)
                quotient = FormatHelper.round6(quotient)
                finalPrice = quotient
                return
            }
        }
        originalPrice = BigDecimal(-1)
        finalPrice = BigDecimal(-1)
    }

    /**
     * Also sets each field's input limits on every call: the tax gets setNaturalMaxLength 5,
     * setDecimalMaxLength 3 and minimum 0, the percent gets 0 to 100 with setDecimalMaxLength 3,
     * and the three prices get minimum 0. References come back in the order edt1 to edt5.
     */
    override fun getEditTexts(): ArrayList<WeakReference<CalculatorEditText>> {
        val listEditText = ArrayList<WeakReference<CalculatorEditText>>()
        val etAmount = binding.edt1
        etAmount.setNaturalMaxLength(5)
        etAmount.setDecimalMaxLength(3)
        etAmount.setMin(0.0)
        listEditText.add(WeakReference<CalculatorEditText>(etAmount))
        val textUnitPriceEquation1 = binding.edt2
        textUnitPriceEquation1.setMin(0.0)
        listEditText.add(WeakReference<CalculatorEditText>(textUnitPriceEquation1))
        val textQuantityEquation1 = binding.edt3
        textQuantityEquation1.setMax(100.0)
        textQuantityEquation1.setMin(0.0)
        textQuantityEquation1.setDecimalMaxLength(3)
        listEditText.add(WeakReference<CalculatorEditText>(textQuantityEquation1))
        val textUnitPriceEquation2 = binding.edt4
        textUnitPriceEquation2.setMin(0.0)
        listEditText.add(WeakReference<CalculatorEditText>(textUnitPriceEquation2))
        val textQuantityEquation2 = binding.edt5
        textQuantityEquation2.setMin(0.0)
        listEditText.add(WeakReference<CalculatorEditText>(textQuantityEquation2))
        return listEditText
    }

    /**
     * Handles one text change: parses the text into its value, moves the focus pair, applies caps,
     * repairs the pair when its older member is empty, then recalculates.
     */
    override fun setEditText(editText: EditText, text: String?) {
        Logger.log("DanaonTextChange")
        // Skipped while fillData fills the fields.
        if (!isTextChangeEnabled) return
        var isEditTextEmpty = false

        // Ignore input that cannot be parsed as a number
        try {
            // Only a parse check: text that fails leaves all values and the pair as they were, and
            // nothing is recalculated; text that is empty after removing % passes through.
            if (text != null && text.replace("%", "").length > 0) {
                BigDecimal(CalculatorViewHelpers.toParsableNumber(text.replace("%", "")))
            }
        } catch (ex: NumberFormatException) {
            Logger.log("DanaException: $ex")
            return
        }

        // The tax field gets its % sign but never enters the focus pair; the new rate takes effect
        // in calculate with the current pair.
        if (editText == addedTaxField) {
            togglePercentSign(addedTaxField)
            // Text that is empty or only "%" sets the tax to -1.
            addedTax = if (text == null || text.length == 0 || text.replace("%", "").length
                == 0
            ) BigDecimal(-1) else BigDecimal(
                CalculatorViewHelpers.sanitizeInput(
                    text.replace(
                        "%",
                        ""
                    )
                )
            )
        } else if (editText == originalPriceField) {
            originalPrice = if (text == null || text.length == 0) BigDecimal(-1) else BigDecimal(
                CalculatorViewHelpers.sanitizeInput(
                    text
                )
            )
            setFocusedField(originalPriceField)
        } else if (editText == discountPercentField) {
            // The % sign is added only when the field itself shows text; getTextOrEmpty reads the
            // field, while text is the value passed in.
            if (CalculatorViewHelpers.getTextOrEmpty(discountPercentField).length != 0) {
                togglePercentSign(discountPercentField)
            }
            discountPercent = if (text == null || text.length == 0 || text.replace("%", "").length ==
                0
            ) BigDecimal(-1) else {
                val percent = BigDecimal(
                    CalculatorViewHelpers.sanitizeInput(
                        text.replace(
                            "%",
                            ""
                        )
                    )
                )
                // Zero or negative entries are held at 0.
                if (percent <= BigDecimal.ZERO) BigDecimal.ZERO else percent
            }

            // Prevent percent > 100.
            if (discountPercent > BigDecimal(100)) {
                // Drop trailing digits until the value is at most 100
                var c = discountPercent.toString()
                // E.g. 150 becomes "15" and 1000 becomes "100"; the field is rewritten with the
                // shortened value, and this edit does not move the focus pair.
                while (c.toDouble() > 100) {
                    c = c.substring(0, c.length - 1)
                }
                discountPercent = BigDecimal(c)
                discountPercentField.setText(FormatHelper.formatDecimalPlain(discountPercent, 3))
            } else {
                setFocusedField(discountPercentField)
            }
        } else if (editText == amountSavedField) {
            amountSaved = if (text == null || text.length == 0) BigDecimal(-1) else BigDecimal(
                CalculatorViewHelpers.sanitizeInput(
                    text
                )
            )

            // The amount saved is capped at the taxed original price
            var totalAmount = BigDecimal("1.0").add(discountRatio)
            totalAmount = originalPrice.multiply(totalAmount)
            // Capped only when original price is in the pair: original 100 with a 10% tax allows
            // at most 110, so an entry of 150 becomes 110 and the field is rewritten. Whenever
            // this condition holds, the pair is not moved.
            if (amountSaved >= BigDecimal.ZERO && isFocusedOrPrevious(binding.edt2) && originalPrice >= BigDecimal.ZERO && amountSaved > totalAmount) {
                if (totalAmount > BigDecimal.ZERO) {
                    amountSaved = totalAmount
                    amountSavedField.setText(FormatHelper.formatDecimalTen(amountSaved))
                }
            } else {
                setFocusedField(amountSavedField)
            }
        } else if (editText == finalPriceField) {
            finalPrice = if (text == null || text.length == 0) BigDecimal(-1) else BigDecimal(
                CalculatorViewHelpers.sanitizeInput(
                    text
                )
            )

            // The final price is capped at the taxed original price
            var totalAmount = BigDecimal("1.0").add(discountRatio)
            totalAmount = originalPrice.multiply(totalAmount)
            // Same cap for the final price, but only with a positive original price; e.g. original
            // 50 at 0% tax turns a final of 60 into 50.
            if (isFocusedOrPrevious(originalPriceField) && finalPrice >= BigDecimal.ZERO && originalPrice > BigDecimal.ZERO && finalPrice > totalAmount) {
                finalPrice = totalAmount
                finalPriceField.setText(FormatHelper.formatDecimalTen(finalPrice))
            } else {
                // With original and final both 0 while original price is the focused field, the
                // final text is cleared, yet the final price still becomes the newest member of
                // the pair.
                if (originalPrice.compareTo(BigDecimal.ZERO) == 0
                    && finalPrice.compareTo(BigDecimal.ZERO) == 0
                ) {
                    // Clear the final price field
                    if (focusedField == originalPriceField) {
                        finalPriceField.setText("")
                    }
                }
                setFocusedField(finalPriceField)
            }
        }


        // When a value is missing and the previous field was cleared, use another field that still has input
        if (originalPrice < BigDecimal.ZERO || discountPercent < BigDecimal.ZERO || amountSaved < BigDecimal.ZERO || finalPrice < BigDecimal.ZERO) {
            // E.g. original price cleared (focused original, previous percent), then final price
            // typed: focused is final and previous is the empty original, so percent takes its
            // place and calculate solves original and saved from percent and final.
            if (previousFocusedField != null) {
                if (CalculatorViewHelpers.getTextOrEmpty(previousFocusedField!!).length == 0) {
                    Logger.log("Dana check input editext")
                    // Candidates are tried in the order original price, percent, saved, final; if
                    // none besides the focused field has text, the empty previous field stays.
                    if (CalculatorViewHelpers.getTextOrEmpty(originalPriceField).length > 0
                        && focusedField != originalPriceField
                    ) {
                        previousFocusedField = originalPriceField
                    } else if (CalculatorViewHelpers.getTextOrEmpty(discountPercentField).length > 0
                        && focusedField != discountPercentField
                    ) {
                        previousFocusedField = discountPercentField
                    } else if (CalculatorViewHelpers.getTextOrEmpty(amountSavedField).length > 0
                        && focusedField != amountSavedField
                    ) {
                        previousFocusedField = amountSavedField
                    } else if (CalculatorViewHelpers.getTextOrEmpty(finalPriceField).length > 0
                        && focusedField != finalPriceField
                    ) {
                        previousFocusedField = finalPriceField
                    }
                }
            }
        }
        // True only when all five fields, the tax included, are empty; the result is written to
        // the base class's focusTrackingEnabled before calculating.
        if (binding.edt2.getText().isNullOrEmpty() &&
            binding.edt3.getText().isNullOrEmpty() &&
            binding.edt4.getText().isNullOrEmpty() &&
            binding.edt5.getText().isNullOrEmpty() &&
            binding.edt1.getText().isNullOrEmpty()
        ) {
            isEditTextEmpty = true
        }
        focusTrackingEnabled = (isEditTextEmpty)
        calculate()
    }

    /**
     * Stores the current snapshot as JSON under DiscountStateKeys.discountKey().
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        Logger.log("Dana")
        val discount = buildDiscount()
        savedInstanceState.putString(DiscountStateKeys.discountKey(), GsonUtils.toJson(discount))
    }

    /**
     * Persists the snapshot only when the settings flag is on; loadLastDiscount reads the same
     * preference back under the same flag.
     */
    override fun onPause() {
        super.onPause()
        if (isFlagEnabledInSettings()) {
            val discount = buildDiscount()
            Logger.log("DanaDiscount: $discount")
            BaseApplication.preferencesHelper.setDiscount(discount)
        }
    }

    /**
     * mathContext and the view model are set before loadLastDiscount and before any keypad input
     * can reach calculate or the delayed insert.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mathContext = FormatHelper.getMathContext()
        historyViewModel =
            ViewModelProvider(requireActivity()).get(DiscountHistoryViewModel::class.java)
        // Applies setIsContainSymbol to the tax and percent fields, the two whose text
        // togglePercentSign suffixes with %.
        addedTaxField.setIsContainSymbol(true)
        discountPercentField.setIsContainSymbol(true)
        // Long click on longPadClear → clear all text, reset
        val padClear = binding.root.findViewById<View>(R.id.longPadClear)
        if (padClear != null) {
            // Empties every field, resets all values to -1 and the rate to 0, sets
            // focusTrackingEnabled and returns true to consume the press. Values are reset after
            // clearTexts, so they end at -1 whatever text-change handling ran in between; the
            // focus pair is left as it was.
            padClear.setOnLongClickListener { _ ->
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Discount_LongPadClear)
                clearTexts()
                addedTax = BigDecimal(-1)
                taxRate = BigDecimal.ZERO
                originalPrice = BigDecimal(-1)
                amountSaved = BigDecimal(-1)
                discountPercent = BigDecimal(-1)
                finalPrice = BigDecimal(-1)
                val publicEmpty: Boolean = true
                focusTrackingEnabled = (publicEmpty)
                true
            }
        }
        loadLastDiscount()
        // Setup long click on each input
        setupLongClickListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The field aliases are bound here, before onViewCreated and every method that compares
        // against them.
        binding = SectionEditorBinding.inflate(inflater, container, false)
        addedTaxField = binding.edt1
        originalPriceField = binding.edt2
        discountPercentField = binding.edt3
        amountSavedField = binding.edt4
        finalPriceField = binding.edt5
        Logger.log("DanasavedInstanceState: $savedInstanceState")
        // With the flag off and a saved state present, the fields are cleared in a coroutine 100
        // ms later rather than during inflation.
        if (!isFlagEnabledInSettings() && savedInstanceState != null) {
            lifecycleScope.launch {
                delay(100)
                clearTexts()
            }
        }
        return binding.getRoot()
    }

    /**
     * Runs the base focus handling and logs analytics when a field gains focus. Then sets
     * placeholderText to the label of the field involved, on losing focus as well, falling back to
     * the calculator title for any other view.
     */
    override fun onCalculatorFocusChanged(editText: CalculatorEditText, hasFocus: Boolean) {
        super.onCalculatorFocusChanged(editText, hasFocus)
        Logger.log("Dana: $editText")
        scheduleFocusCheck(editText, hasFocus)
        if (hasFocus) {
            logFocusEvent(editText)
        }
        val placeHolder: String = if (editText == binding.edt1) {
            getString(R.string.discount_added_tax)
        } else if (editText == binding.edt2) {
            getString(R.string.discount_original_price)
        } else if (editText == binding.edt3) {
            getString(R.string.discount_discount_percent)
        } else if (editText == binding.edt4) {
            getString(R.string.discount_amount_saved)
        } else if (editText == binding.edt5) {
            getString(R.string.discount_final_price)
        } else {
            getString(R.string.discount_calculator_title)
        }
        placeholderText = (placeHolder)
    }

    override fun onDestroyView() {
        // Drops the pending history insert so it cannot run after the view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen view on resume only when isHostActivityIdle returns true.
        if (isHostActivityIdle()) {
            onKeypadAttached()
        }
    }

    override fun provideKeyboardType(): CalculatorKeypadFragment.KeyboardType {
        return CalculatorKeypadFragment.KeyboardType.EXTENSION_MOVE_DOWN
    }

    /**
     * Loads the record passed back by the history dialog without the 100 ms delay, after turning
     * focusTrackingEnabled off.
     */
    override fun onHistoryRemoved(history: Discount) {
        focusTrackingEnabled = (false)
        fillData(history, false)
    }

    override fun getRootView(): View {
        return binding.getRoot()
    }

    /**
     * Logs each keypad button with the click_btn_ev_name value named by getEventPadName.
     */
    override fun onButtonClick(view: View) {
        super.onButtonClick(view)
        val text = getEventPadName(view)
        FirebaseEventLogger.logClickButton(click_btn_ev_name.valueOf(text))
    }

    /**
     * Delivered on the main thread; the three actions are compared by identity, and any other
     * event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event) {
        if (event === Event.ACTION_SHARE) {
            shareDiscount()
        } else if (event === Event.ACTION_SHOW_CALCULATION_FORMULA) {
            showFormulaDialog()
        } else if (event === Event.ACTION_SHOW_HISTORY) {
            showHistoryDialog()
        }
    }

    /**
     * Loads the last saved snapshot only when the settings flag is on, using the 100 ms delay and
     * the empty-tax display for the last record.
     */
    fun loadLastDiscount() {
        if (isFlagEnabledInSettings()) {
            // Load latest
            val lastDiscount = BaseApplication.preferencesHelper.discount
            fillData(lastDiscount, true)
        }
    }

    /**
     * Logs the screen view with the elapsed seconds from the base class.
     */
    override fun onKeypadAttached() {
        FirebaseEventLogger.logScreenView(
            screen_view_ev_screen_name.DiscountCalculator,
            getElapsedSeconds()
        )
    }

    companion object {
        /**
         * Each call creates a new fragment.
         */
        fun newInstance(): DiscountFragment = DiscountFragment()
    }
}
