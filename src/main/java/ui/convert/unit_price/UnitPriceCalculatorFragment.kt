/*
 * Runs a screen that compares the unit prices of four items, A to D. Each item has a price, a
 * quantity and a unit-price field; the user types two of them and the third is derived and
 * highlighted. Keypad input enters through setEditText, which records the group's two most recent
 * inputs (primaryEditX, secondaryEditX), updates the BigDecimal state and calls updateGroupX. That
 * picks the field to derive, computes and shows it, and stores the group in unitPriceMap, from
 * which the ranking text is rebuilt. In all twelve values -1 means empty or not computable, and
 * snapshots of this state are saved to history and preferences and restored from them.
 */
package ui.convert.unit_price

import app.calc.ui.FormatHelper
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
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.CalculatorKeypadFragment
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.event.Event
import com.obralix.calculator.data.models.unit_price.UnitPrice
import com.obralix.calculator.data.models.unit_price.UnitPriceHistory
import com.obralix.calculator.widget.BlockSectionEdittext
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.obralix.library.theme.models.analytics.screen_view_ev_screen_name
import com.obralix.toh_calculator.view.CalculatorEditText
import app.binding.CalculatorLayoutBinding
import N5.UnitPriceHistoryDialog
import N5.UnitPriceHistoryViewModel
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.MathContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.DialogHelper
import app.calc.ui.ResultSharer

/**
 * setEditText, getEditTexts, onCalculatorFocusChanged, onEditTextFocusChanged and onButtonClick
 * override CalculatorKeypadFragment and are the entry points for keypad input. Implementing
 * UnitPriceHistoryDialog.OnListener lets the dialog opened by showHistoryDialog hand a chosen
 * entry back through onHistoryChosen.
 */
class UnitPriceCalculatorFragment : CalculatorKeypadFragment(), UnitPriceHistoryDialog.OnListener {
    /**
     * Assigned in onCreateView. Every method that touches a field reaches it through binding, so
     * none of them may run before onCreateView.
     */
    private lateinit var binding: CalculatorLayoutBinding
    /**
     * Taken from the activity's ViewModelProvider in setupViews, so it is scoped to the activity
     * rather than to this fragment's view. saveHistoryDelayed inserts into it.
     */
    private lateinit var historyViewModel: UnitPriceHistoryViewModel
    /**
     * The field of group A that the user edited most recently. setEditText and restoreHistory set
     * it. choosePositionToRecalculate treats it and secondaryEditA as the two user inputs, so the
     * remaining field of the group is the derived one.
     */
    private var primaryEditA: CalculatorEditText? = null
    /**
     * The field of group A that was edited before primaryEditA. When another field becomes
     * primary, the old primary moves here. choosePositionToRecalculate may replace it with another
     * filled field once it has been emptied. It stays null until two different fields of the group
     * have been edited or a history is restored.
     */
    private var secondaryEditA: CalculatorEditText? = null
    /**
     * Same two roles as primaryEditA and secondaryEditA, for group B and its fields blockInput4 to
     * blockInput6. Groups C and D below use blockInput7 to 9 and blockInput10 to 12.
     */
    private var primaryEditB: CalculatorEditText? = null
    private var secondaryEditB: CalculatorEditText? = null
    private var primaryEditC: CalculatorEditText? = null
    private var secondaryEditC: CalculatorEditText? = null
    private var primaryEditD: CalculatorEditText? = null
    private var secondaryEditD: CalculatorEditText? = null

    /**
     * Price, quantity and unit price of group A. BigDecimal -1 marks a value that is empty or
     * could not be derived. Every check in this class tests >= 0 or > 0, so a -1 never enters a
     * product or division. updateGroupA overwrites all three with the recalculated copy after each
     * change.
     */
    private var priceA = BigDecimal("-1")
    private var quantityA = BigDecimal("-1")
    private var unitPriceA = BigDecimal("-1")

    /**
     * Group B state, with the same -1 convention; updateGroupB writes it back after each
     * recalculation.
     */
    private var priceB = BigDecimal("-1")
    private var quantityB = BigDecimal("-1")
    private var unitPriceB = BigDecimal("-1")

    /**
     * Group C state, with the same -1 convention; updateGroupC writes it back.
     */
    private var priceC = BigDecimal("-1")
    private var quantityC = BigDecimal("-1")
    private var unitPriceC = BigDecimal("-1")

    /**
     * Group D state, with the same -1 convention; updateGroupD writes it back.
     */
    private var priceD = BigDecimal("-1")
    private var quantityD = BigDecimal("-1")
    private var unitPriceD = BigDecimal("-1")
    /**
     * lateinit, assigned in setupViews from FormatHelper.getMathContext. computeDerived passes it
     * to both divisions, so no group update may run before setupViews.
     */
    private lateinit var mathContext: MathContext
    /**
     * For each group, the field last passed to setEditText. updateGroupX turns its id into a
     * column with getPositionFromId so that displayUnitPrice never overwrites that field.
     * onCreateView seeds them so the !! reads in updateGroupX find a value.
     */
    private var focusedA: CalculatorEditText? = null
    private var focusedB: CalculatorEditText? = null
    private var focusedC: CalculatorEditText? = null
    private var focusedD: CalculatorEditText? = null
    /**
     * The field that last gained focus. Only trackFocusedField uses it, to log a click once per
     * move between fields.
     */
    private var lastFocusedView: CalculatorEditText? = null


    /**
     * Gate for setEditText: while false, every value change is ignored. resetAll, loadLastRecord
     * and restoreHistory clear it around their own writes, so filling fields programmatically does
     * not recalculate or schedule saves; resetAll and restoreHistory set it back.
     */
    private var textWatcherEnabled = true
    /**
     * Handler on the main looper that carries the delayed history insert. scheduleHistorySave and
     * onDestroyView remove all of its callbacks, so at most one save is pending at a time.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Maps a group name to its UnitPrice, or to null when that group has no non-negative unit
     * price. updateCompareText ranks only the non-null values. storeUnitPrice and restoreHistory
     * fill it; resetAll clears it.
     */
    private var unitPriceMap: HashMap<String?, UnitPrice?> = hashMapOf()
    /**
     * The snapshot that saveHistoryDelayed inserts and shareResult shares. scheduleHistorySave
     * rebuilds it, and restoreHistory replaces it with the history it restores.
     */
    private var lastHistory = UnitPriceHistory()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CalculatorLayoutBinding.inflate(inflater, container, false)
        // Each group's focused field starts as its price field. setEditText replaces it before any
        // updateGroupX reads it.
        focusedA = binding.blockInput1
        focusedB = binding.blockInput4
        focusedC = binding.blockInput7
        focusedD = binding.blockInput10

        return binding.root
    }

    /**
     * Reacts to a field gaining or losing focus by updating its hint, the analytics click log and
     * the placeholder label. onEditTextFocusChanged forwards here as well.
     */
    override fun onCalculatorFocusChanged(calculatorEditText: CalculatorEditText, hasFocus: Boolean) {
        super.onCalculatorFocusChanged(calculatorEditText, hasFocus)
        // The base-class hook runs on every focus change, gained or lost, before the hint handling
        // below.
        scheduleFocusCheck(calculatorEditText, hasFocus)


        if (hasFocus) trackFocusedField(calculatorEditText)

        // A focused field shows no hint. On blur the hint becomes its column label from
        // getEditHint, and an empty field also has its text size reset by
        // FormatHelper.setEditTextSize.
        if (hasFocus) calculatorEditText.hint = null
        else {
            calculatorEditText.hint = getEditHint(calculatorEditText)
            if (CalculatorViewHelpers.getTextOrEmpty(calculatorEditText).isEmpty()) {
                FormatHelper.setEditTextSize(requireContext(), calculatorEditText)
            }
        }
        binding.apply {
            // Only on focus gain, placeholderText on the binding is set to the column label
            // followed by the group letter. For example, focusing blockInput5 gives the quantity
            // string plus " B". Losing focus leaves the previous label as it was.
            if (hasFocus) {
                when (calculatorEditText) {

                    // Group A
                    blockInput1,

                    blockInput2,

                    blockInput3 -> {
                        when (calculatorEditText) {
                            blockInput1 -> placeholderText = (getString(R.string.price) + " A")
                            blockInput2 -> placeholderText = (getString(R.string.quantity) + " A")
                            blockInput3 -> placeholderText = (getString(R.string.unit_price) + " A")
                        }
                    }
                    // Group B
                    blockInput4,

                    blockInput5,

                    blockInput6 -> {
                        when (calculatorEditText) {
                            blockInput4 -> placeholderText = (getString(R.string.price) + " B")
                            blockInput5 -> placeholderText = (getString(R.string.quantity) + " B")
                            blockInput6 -> placeholderText = (getString(R.string.unit_price) + " B")
                        }
                    }
                    // Group C
                    blockInput7,

                    blockInput8,

                    blockInput9 -> {
                        when (calculatorEditText) {
                            blockInput7 -> placeholderText = (getString(R.string.price) + " C")
                            blockInput8 -> placeholderText = (getString(R.string.quantity) + " C")
                            blockInput9 -> placeholderText = (getString(R.string.unit_price) + " C")
                        }
                    }
                    // Group D
                    blockInput10,

                    blockInput11,

                    blockInput12 -> {
                        when (calculatorEditText) {
                            blockInput10 -> placeholderText = (getString(R.string.price) + " D")
                            blockInput11 -> placeholderText = (getString(R.string.quantity) + " D")
                            blockInput12 -> placeholderText = (getString(R.string.unit_price) + " D")
                        }
                    }
                }
            }
        }

    }

    override fun onDestroyView() {
        // Drops any pending saveHistoryDelayed before the view is destroyed, so no delayed insert
        // fires afterwards.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen view through onKeypadAttached only when the base class reports that the
        // host activity is idle.
        if (isHostActivityIdle()) {
            onKeypadAttached()
        }
    }

    /**
     * Handles every value change of the twelve fields. The value is first checked to be a number.
     * The field then becomes its group's primary input, its state value is set or reset to -1, and
     * the group is recalculated. Finally focus tracking is switched by overall emptiness and a
     * history save is scheduled.
     */
    override fun setEditText(text: EditText?, value: String?) {
        if (text == null) return
        // Skipped while resetAll, loadLastRecord or restoreHistory write fields themselves.
        if (!textWatcherEnabled) return

        Logger.debug("Kim " + text!!.id + " " + text.text)
        try {
            // Parsed only to validate. The BigDecimal constructor throws NumberFormatException for
            // text it cannot read, and the catch then returns before any state changes. A null or
            // empty value skips the check and takes the clearing path of its branch.
            if (value?.isNotEmpty() == true) {

                val convertedValue = CalculatorViewHelpers.toParsableNumber(value)

                BigDecimal(convertedValue) // Validate
            }
        } catch (eff: NumberFormatException) {
            Logger.error("Exception: " + eff.message)
            return
        }

        binding.apply {
            when (text) {
                // Group A: price
                blockInput1 -> {
                    // Price A changed. If the field is not already primary, the old primary moves
                    // into secondaryEditA, so the two most recent distinct inputs are kept. For
                    // example, typing price then quantity leaves primary = quantity and secondary
                    // = price; typing price again swaps them.
                    focusedA = blockInput1
                    if (primaryEditA != blockInput1) {
                        secondaryEditA = primaryEditA
                        primaryEditA = blockInput1
                    }
                    // Emptied price: clearOtherIfEmpty clears the group's derived field. The price
                    // becomes -1 and the group is stored before updateGroupA recalculates.
                    // primaryEditA was set just above, so the !! holds.
                    if (value.isNullOrEmpty()) {
                        clearOtherIfEmpty(
                            blockInput1,
                            blockInput2,
                            blockInput3,
                            primaryEditA!!,
                            secondaryEditA
                        )
                        priceA = BigDecimal("-1")
                        saveUnitPriceA()
                    } else priceA = BigDecimal(CalculatorViewHelpers.sanitizeInput(value))
                    updateGroupA()
                }
                // Group A: quantity
                blockInput2 -> {
                    // Quantity A changed, with the same steps as price A. If the inputs were price
                    // and quantity and the quantity is emptied, clearOtherIfEmpty gets price as
                    // edt2, finds it is the secondary input, and clears the unit-price field.
                    focusedA = blockInput2
                    if (primaryEditA != blockInput2) {
                        secondaryEditA = primaryEditA
                        primaryEditA = blockInput2
                    }

                    if (value.isNullOrEmpty()) {
                        clearOtherIfEmpty(
                            blockInput2,
                            blockInput1,
                            blockInput3,
                            primaryEditA!!,
                            secondaryEditA
                        )
                        quantityA = BigDecimal("-1")
                        saveUnitPriceA()
                    } else quantityA = BigDecimal(CalculatorViewHelpers.sanitizeInput(value))
                    updateGroupA()
                }
                // Group A: unit price
                blockInput3 -> {
                    // Unit price A changed, with the same steps. If the inputs were price and unit
                    // price, emptying the unit price clears the derived quantity, because price is
                    // the secondary input.
                    focusedA = blockInput3
                    if (primaryEditA != blockInput3) {
                        secondaryEditA = primaryEditA
                        primaryEditA = blockInput3
                    }

                    if (value.isNullOrEmpty()) {
                        clearOtherIfEmpty(
                            blockInput3,
                            blockInput1,
                            blockInput2,
                            primaryEditA!!,
                            secondaryEditA
                        )
                        unitPriceA = BigDecimal("-1")
                        // With unitPriceA now -1, this stores a null entry for group A. That
                        // removes A from the ranking text unless updateGroupA derives a new unit
                        // price.
                        saveUnitPriceA()
                    } else unitPriceA = BigDecimal(CalculatorViewHelpers.sanitizeInput(value))
                    updateGroupA()
                }
                // Group B: price
                blockInput4 -> {
                    // Group B follows the same steps as group A, over blockInput4 (price),
                    // blockInput5 (quantity) and blockInput6 (unit price).
                    focusedB = blockInput4
                    if (primaryEditB != blockInput4) {
                        secondaryEditB = primaryEditB
                        primaryEditB = blockInput4
                    }
                    if (value.isNullOrEmpty()) {
                        clearOtherIfEmpty(
                            blockInput4,
                            blockInput5,
                            blockInput6,
                            primaryEditB!!,
                            secondaryEditB
                        )
                        priceB = BigDecimal("-1")
                        saveUnitPriceB()
                    } else priceB = BigDecimal(CalculatorViewHelpers.sanitizeInput(value))
                    updateGroupB()
                }
                // Group B: quantity
                blockInput5 -> {
                    focusedB = blockInput5
                    if (primaryEditB != blockInput5) {
                        secondaryEditB = primaryEditB
                        primaryEditB = blockInput5
                    }
                    if (value.isNullOrEmpty()) {
                        clearOtherIfEmpty(
                            blockInput5,
                            blockInput4,
                            blockInput6,
                            primaryEditB!!,
                            secondaryEditB
                        )
                        quantityB = BigDecimal("-1")
                        saveUnitPriceB()
                    } else quantityB = BigDecimal(CalculatorViewHelpers.sanitizeInput(value))
                    updateGroupB()
                }
                // Group B: unit price
                blockInput6 -> {
                    focusedB = blockInput6
                    if (primaryEditB != blockInput6) {
                        secondaryEditB = primaryEditB
                        primaryEditB = blockInput6
                    }
                    if (value.isNullOrEmpty()) {
                        clearOtherIfEmpty(
                            blockInput6,
                            blockInput4,
                            blockInput5,
                            primaryEditB!!,
                            secondaryEditB
                        )
                        unitPriceB = BigDecimal("-1")
                        saveUnitPriceB()
                    } else unitPriceB = BigDecimal(CalculatorViewHelpers.sanitizeInput(value))
                    updateGroupB()
                }
                // Group C: price
                blockInput7 -> {
                    // Group C follows the same steps over blockInput7, 8 and 9. Here the two other
                    // fields are passed to clearOtherIfEmpty as unit price first, then quantity.
                    focusedC = blockInput7
                    if (primaryEditC != blockInput7) {
                        secondaryEditC = primaryEditC
                        primaryEditC = blockInput7
                    }

                    if (value.isNullOrEmpty()) {
                        clearOtherIfEmpty(
                            blockInput7,
                            blockInput9,
                            blockInput8,
                            primaryEditC!!,
                            secondaryEditC
                        )
                        priceC = BigDecimal("-1")
                        saveUnitPriceC()
                    } else priceC = BigDecimal(CalculatorViewHelpers.sanitizeInput(value))
                    updateGroupC()
                }
                // Group C: quantity
                blockInput8 -> {
                    focusedC = blockInput8
                    if (primaryEditC != blockInput8) {
                        secondaryEditC = primaryEditC
                        primaryEditC = blockInput8
                    }

                    if (value.isNullOrEmpty()) {
                        clearOtherIfEmpty(
                            blockInput8,
                            blockInput9,
                            blockInput7,
                            primaryEditC!!,
                            secondaryEditC
                        )
                        quantityC = BigDecimal("-1")
                        saveUnitPriceC()
                    } else quantityC = BigDecimal(CalculatorViewHelpers.sanitizeInput(value))
                    updateGroupC()
                }
                // Group C: unit price
                blockInput9 -> {
                    focusedC = blockInput9
                    if (primaryEditC != blockInput9) {
                        secondaryEditC = primaryEditC
                        primaryEditC = blockInput9
                    }
                    if (value.isNullOrEmpty()) {
                        clearOtherIfEmpty(
                            blockInput9,
                            blockInput7,
                            blockInput8,
                            primaryEditC!!,
                            secondaryEditC
                        )
                        saveUnitPriceC()
                        unitPriceC = BigDecimal("-1")
                    } else unitPriceC = BigDecimal(CalculatorViewHelpers.sanitizeInput(value))
                    updateGroupC()
                }
                // Group D: price
                blockInput10 -> {
                    // Group D follows the same steps over blockInput10, 11 and 12, passing the
                    // unit-price field before the quantity field for the price branch.
                    focusedD = blockInput10
                    if (primaryEditD != blockInput10) {
                        secondaryEditD = primaryEditD
                        primaryEditD = blockInput10
                    }
                    if (value.isNullOrEmpty()) {
                        clearOtherIfEmpty(
                            blockInput10,
                            blockInput12,
                            blockInput11,
                            primaryEditD!!,
                            secondaryEditD
                        )
                        priceD = BigDecimal("-1")
                        saveUnitPriceD()
                    } else priceD = BigDecimal(CalculatorViewHelpers.sanitizeInput(value))
                    updateGroupD()
                }
                // Group D: quantity
                blockInput11 -> {
                    focusedD = blockInput11
                    if (primaryEditD != blockInput11) {
                        secondaryEditD = primaryEditD
                        primaryEditD = blockInput11
                    }

                    if (value.isNullOrEmpty()) {
                        clearOtherIfEmpty(
                            blockInput11,
                            blockInput12,
                            blockInput10,
                            primaryEditD!!,
                            secondaryEditD
                        )
                        quantityD = BigDecimal("-1")
                        saveUnitPriceD()
                    } else quantityD = BigDecimal(CalculatorViewHelpers.sanitizeInput(value))
                    updateGroupD()
                }
                // Group D: unit price
                blockInput12 -> {
                    focusedD = blockInput12
                    if (primaryEditD != blockInput12) {
                        secondaryEditD = primaryEditD
                        primaryEditD = blockInput12
                    }

                    if (value.isNullOrEmpty()) {
                        clearOtherIfEmpty(
                            blockInput12,
                            blockInput10,
                            blockInput11,
                            primaryEditD!!,
                            secondaryEditD
                        )
                        unitPriceD = BigDecimal("-1")
                        saveUnitPriceD()
                    } else unitPriceD = BigDecimal(CalculatorViewHelpers.sanitizeInput(value))
                    updateGroupD()
                }
                else -> {}
            }

            // True only when none of the twelve fields has text. focusTrackingEnabled, a
            // base-class property, is enabled only in that case.
            val allEmpty = (blockInput1.text.isNullOrEmpty()
                    && blockInput2.text.isNullOrEmpty()
                    && blockInput3.text.isNullOrEmpty()
                    && blockInput4.text.isNullOrEmpty()
                    && blockInput5.text.isNullOrEmpty()
                    && blockInput6.text.isNullOrEmpty()
                    && blockInput7.text.isNullOrEmpty()
                    && blockInput8.text.isNullOrEmpty()
                    && blockInput9.text.isNullOrEmpty()
                    && blockInput10.text.isNullOrEmpty()
                    && blockInput11.text.isNullOrEmpty()
                    && blockInput12.text.isNullOrEmpty())

            focusTrackingEnabled = (allEmpty)

            // Schedule saving the current values to history
            scheduleHistorySave()

        }
    }

    /**
     * Recalculates group A. choosePositionToRecalculate picks which field to derive from
     * primaryEditA and secondaryEditA. recalculateAndStore then computes, displays and stores that
     * value, and the result is copied back into priceA, quantityA and unitPriceA. The state is
     * read before recalculating, so setEditText must update it first.
     */
    private fun updateGroupA() {

        var changedUnitPrice = UnitPrice(UnitPriceNames.groupA(), priceA, quantityA, unitPriceA)
        Logger.debug("KimUnitPrice: $changedUnitPrice")
        val data = choosePositionToRecalculate(
            binding.blockInput1,
            binding.blockInput2,
            binding.blockInput3,
            primaryEditA,
            secondaryEditA
        )
        val positionCompute = data.first
        val secondEditA = data.second

        // focusedA is the field just edited; its column tells displayUnitPrice which field not to
        // overwrite.
        val unitPrice1 = recalculateAndStore(
            binding.blockInput1, binding.blockInput2, binding.blockInput3, changedUnitPrice,
            getPositionFromId(focusedA!!.id), positionCompute,
        )
        priceA = unitPrice1.price
        quantityA = unitPrice1.quality
        unitPriceA = unitPrice1.unitPrice

        // The secondary input is replaced only when choosePositionToRecalculate chose one; a null
        // result keeps the current secondaryEditA.
        if (secondEditA != null) secondaryEditA = secondEditA

    }

    /**
     * Group B counterpart of updateGroupA, driven by primaryEditB, secondaryEditB and focusedB.
     */
    private fun updateGroupB() {
        var changedUnitPrice = UnitPrice(UnitPriceNames.groupB(), priceB, quantityB, unitPriceB)
        val data = choosePositionToRecalculate(
            binding.blockInput4,
            binding.blockInput5,
            binding.blockInput6,
            primaryEditB,
            secondaryEditB
        )

        val positionCompute = data.first
        val secondEditB = data.second

        val unitPrice1 = recalculateAndStore(
            binding.blockInput4, binding.blockInput5, binding.blockInput6, changedUnitPrice,
            getPositionFromId(focusedB!!.id), positionCompute,
        )

        priceB = unitPrice1.price
        quantityB = unitPrice1.quality
        unitPriceB = unitPrice1.unitPrice
        if (secondEditB != null) secondaryEditB = secondEditB
    }

    /**
     * Group C counterpart of updateGroupA, driven by primaryEditC, secondaryEditC and focusedC.
     */
    private fun updateGroupC() {
        var changedUnitPrice = UnitPrice(UnitPriceNames.groupC(), priceC, quantityC, unitPriceC)

        val data = choosePositionToRecalculate(
            binding.blockInput7,
            binding.blockInput8,
            binding.blockInput9,
            primaryEditC,
            secondaryEditC
        )


        val secondEditC = data.second
        val positionCompute = data.first
        val unitPrice1 = recalculateAndStore(
            binding.blockInput7, binding.blockInput8, binding.blockInput9, changedUnitPrice,
            getPositionFromId(focusedC!!.id), positionCompute,
        )
        priceC = unitPrice1.price
        quantityC = unitPrice1.quality
        unitPriceC = unitPrice1.unitPrice
        if (secondEditC != null) secondaryEditC = secondEditC

    }

    /**
     * Group D counterpart of updateGroupA, driven by primaryEditD, secondaryEditD and focusedD.
     */
    private fun updateGroupD() {
        var changedUnitPrice = UnitPrice(UnitPriceNames.groupD(), priceD, quantityD, unitPriceD)

        val data = choosePositionToRecalculate(
            binding.blockInput10,
            binding.blockInput11,
            binding.blockInput12,
            primaryEditD,
            secondaryEditD
        )

        val positionCompute = data.first
        val secondEditD = data.second

        val unitPrice1 = recalculateAndStore(
            binding.blockInput10, binding.blockInput11, binding.blockInput12, changedUnitPrice,
            getPositionFromId(focusedD!!.id), positionCompute,
        )
        priceD = unitPrice1.price
        quantityD = unitPrice1.quality
        unitPriceD = unitPrice1.unitPrice
        if (secondEditD != null) secondaryEditD = secondEditD
    }

    /**
     * The steps run in order: derive the value, write it into the fields, then store the group in
     * unitPriceMap, which also rebuilds the ranking text. Returns the computed UnitPrice so the
     * caller can update its state.
     */
    private fun recalculateAndStore(
        edtPrice: CalculatorEditText,
        edtQuality: CalculatorEditText,
        edtUnitPrice: CalculatorEditText,
        unitPrice: UnitPrice,
        changedValuePosition: Int,
        positionNeedRecalculate: Int,
    ): UnitPrice {

        val price = computeDerived(unitPrice, positionNeedRecalculate)

        displayUnitPrice(
            edtPrice,
            edtQuality,
            edtUnitPrice,
            price,
            changedValuePosition,
            positionNeedRecalculate
        )
        storeUnitPrice(price)
        return price
    }

    /**
     * Derives one field on the object returned by source.copy() and leaves the two inputs
     * untouched. Position 1 gives price = quantity × unit price, 2 gives quantity = price ÷ unit
     * price, and 3 gives unit price = price ÷ quantity. Any other position returns the copy
     * unchanged. If an input is negative or a divisor is not positive, the derived value becomes
     * -1, which displayUnitPrice shows as an empty field.
     */
    private fun computeDerived(
        source: UnitPrice,
        positionNeeldRecalculate: Int
    ): UnitPrice {
        val price = source.copy()
        Logger.debug("CompositionNeedRecalculate: $positionNeeldRecalculate $price")

        if (positionNeeldRecalculate == 1) {
            // Both factors must be non-negative. For example, quantity 3 and unit price 2.5 give
            // price 7.5, passed through FormatHelper.round6. If either factor is -1, the price
            // becomes -1.
            if (price.quality >= BigDecimal.ZERO && price.unitPrice >= BigDecimal.ZERO) {
                price.price = FormatHelper.round6(price.quality.multiply(price.unitPrice))
            } else if (price.quality < BigDecimal.ZERO || price.unitPrice < BigDecimal.ZERO) {
                price.price = BigDecimal("-1")
            }
        } else if (positionNeeldRecalculate == 2) {
            // The divisor must be strictly positive, so a zero unit price yields -1 rather than a
            // division by zero. For example, price 10 and unit price 2.5 give quantity 4.
            if (price.price >= BigDecimal.ZERO && price.unitPrice > BigDecimal.ZERO) {
                price.quality = FormatHelper.round6(price.price.divide(price.unitPrice, mathContext))
            }
            else if (price.price < BigDecimal.ZERO || price.unitPrice <= BigDecimal.ZERO) {
                price.quality = BigDecimal("-1")
            }
        } else if (positionNeeldRecalculate == 3) {
            // Same rule with quantity as the divisor. Price 12 and quantity 4 give unit price 3;
            // price 12 and quantity 0 give -1.
            if (price.price >= BigDecimal.ZERO && price.quality > BigDecimal.ZERO) {
                price.unitPrice = FormatHelper.round6(price.price.divide(price.quality, mathContext))
            }
            else if (price.price < BigDecimal.ZERO || price.quality <= BigDecimal.ZERO) {
                price.unitPrice = BigDecimal("-1")
            }
        }

        return price
    }


    /**
     * Maps a field id to its column in any group: 1 price, 2 quantity, 3 unit price. Any other id
     * gives 4, which matches none of displayUnitPrice's checks, so no field would be protected
     * from being written.
     */
    private fun getPositionFromId(id: Int): Int {
        return when (id) {
            R.id.block_input_1, R.id.block_input_4, R.id.block_input_7, R.id.block_input_10 -> 1
            R.id.block_input_2, R.id.block_input_5, R.id.block_input_8, R.id.block_input_11 -> 2
            R.id.block_input_3, R.id.block_input_6, R.id.block_input_9, R.id.block_input_12 -> 3
            else -> 4
        }
    }

    /**
     * Column label used as the hint when a field loses focus; an id outside the twelve fields gets
     * an empty hint.
     */
    private fun getEditHint(edt: CalculatorEditText) = edt.let {
        when (it.id) {
            binding.blockInput1.id, binding.blockInput4.id, binding.blockInput7.id, binding.blockInput10.id -> {
                getString(R.string.price)
            }

            binding.blockInput2.id, binding.blockInput5.id, binding.blockInput8.id, binding.blockInput11.id -> {
                getString(R.string.quantity)
            }

            binding.blockInput3.id, binding.blockInput6.id, binding.blockInput9.id, binding.blockInput12.id -> {
                getString(R.string.unit_price)
            }

            else -> ""

        }
    }

    /**
     * This function will choose the position or view to recalulate unit price
     * Having three position or view to choose: 2 for user input, 1 for calculated value
     * 1 : price
     * 2 : quantity
     * 3 : unit price
     */
    private fun choosePositionToRecalculate(
        edtPrice: CalculatorEditText,
        edtQuality: CalculatorEditText,
        edtUnitPrice: CalculatorEditText,
        changePrice: CalculatorEditText?,
        changedQuality: CalculatorEditText?
    ): Pair<Int, CalculatorEditText?> {
        // The fourth and fifth arguments are the group's primary and secondary inputs, whatever
        // their parameter names say. The secondary is kept when all three fields are filled, when
        // there is none yet, or when it still has text. If it has been emptied, the first filled
        // field among price, quantity and unit price that is not the primary becomes the
        // secondary. If no such field is filled, the result is null.
        var secondEdit: CalculatorEditText? = null

        if ((CalculatorViewHelpers.getTextOrEmpty(edtPrice).isNotEmpty() &&
                    CalculatorViewHelpers.getTextOrEmpty(edtQuality)
                        .isNotEmpty() && CalculatorViewHelpers.getTextOrEmpty(
                edtUnitPrice
            ).isNotEmpty()) ||
            changedQuality == null || CalculatorViewHelpers.getTextOrEmpty(changedQuality)
                .isNotEmpty()
        ) {
            secondEdit = changedQuality
        } else if (CalculatorViewHelpers.getTextOrEmpty(edtPrice)
                .isNotEmpty() && edtPrice != changePrice
        ) {
            secondEdit = edtPrice
        } else if (CalculatorViewHelpers.getTextOrEmpty(edtQuality)
                .isNotEmpty() && edtQuality != changePrice
        ) {
            secondEdit = edtQuality
        } else if (CalculatorViewHelpers.getTextOrEmpty(edtUnitPrice)
                .isNotEmpty() && edtUnitPrice != changePrice
        ) {
            secondEdit = edtUnitPrice
        }

        // The field to derive is the first of price, quantity and unit price that is neither the
        // primary nor the chosen secondary. With primary = quantity and secondary = price the
        // result is 3, so the unit price is derived. With only the price typed, primary = price
        // and no secondary, the result is 2, so the quantity is derived.
        val dontChoose = when {
            edtPrice != changePrice && edtPrice != secondEdit -> 1
            edtQuality != changePrice && edtQuality != secondEdit -> 2
            else -> 3
        }
        return Pair(dontChoose, secondEdit)
    }

    /**
     * When the field just edited is empty, clears the one field of the group that is not a user
     * input. If edt2 is one of the two inputs, edt3 is cleared unless it is an input as well;
     * otherwise edt2 is cleared. setEditText has already made changingEdt the primary, so
     * changedEdt1 equals it. A field that still has text leaves the others untouched.
     */
    private fun clearOtherIfEmpty(
        changingEdt: CalculatorEditText,
        edt2: CalculatorEditText, edt3: CalculatorEditText,
        changedEdt1: CalculatorEditText?, changedEdt2: CalculatorEditText?
    ) {
        if (CalculatorViewHelpers.getTextOrEmpty(changingEdt).isEmpty()) {
            if (edt2 == changedEdt1 || edt2 == changedEdt2) {
                if (edt3 != changedEdt1 && edt3 != changedEdt2) edt3.clearText()
            } else edt2.clearText()
        }
    }

    /**
     * Empties all twelve fields and their state with the text watcher off, so these writes neither
     * recalculate nor schedule saves. It then turns the watcher and focus tracking back on. Only
     * the values, styles, result text and unitPriceMap are reset; primaryEditX, secondaryEditX and
     * focusedX keep their references. It runs on a long press of padClear and after the clear-all
     * confirmation.
     */
    private fun resetAll() {

        textWatcherEnabled = false
        getEditTexts().forEach { weak ->
            weak.get()?.let { txt ->
                txt.setText("")
                FormatHelper.setEditTextSize(requireContext(), txt)
            }
        }
        resetTextColors()
        binding.resultView.text = getString(R.string.result)
        priceA = BigDecimal("-1")
        quantityA = BigDecimal("-1")
        unitPriceA = BigDecimal("-1")
        priceB = BigDecimal("-1")
        quantityB = BigDecimal("-1")
        unitPriceB = BigDecimal("-1")
        priceC = BigDecimal("-1")
        quantityC = BigDecimal("-1")
        unitPriceC = BigDecimal("-1")
        priceD = BigDecimal("-1")
        quantityD = BigDecimal("-1")
        unitPriceD = BigDecimal("-1")
        unitPriceMap.clear()


        textWatcherEnabled = true
        focusTrackingEnabled = (true)
    }

    override fun onStart() {
        super.onStart()
        Logger.debug("Performance : UnitPriceCalculatorFragment shown!")
    }

    /**
     * Runs only when isFlagEnabledInSettings is true. It writes the twelve values to
     * preferencesHelper using BigDecimal.toString, so empty ones are kept as -1, together with the
     * result text and the input markers. loadLastRecord reads the same entry back.
     */
    override fun onPause() {
        super.onPause()
        if (!isFlagEnabledInSettings()) {
            return
        }
        val history = UnitPriceHistory()
        history.apply {
            priceA = this@UnitPriceCalculatorFragment.priceA.toString()
            priceB = this@UnitPriceCalculatorFragment.priceB.toString()
            priceC = this@UnitPriceCalculatorFragment.priceC.toString()
            priceD = this@UnitPriceCalculatorFragment.priceD.toString()

            quantityA = this@UnitPriceCalculatorFragment.quantityA.toString()
            quantityB = this@UnitPriceCalculatorFragment.quantityB.toString()
            quantityC = this@UnitPriceCalculatorFragment.quantityC.toString()
            quantityD = this@UnitPriceCalculatorFragment.quantityD.toString()

            unitPriceA = this@UnitPriceCalculatorFragment.unitPriceA.toString()
            unitPriceB = this@UnitPriceCalculatorFragment.unitPriceB.toString()
            unitPriceC = this@UnitPriceCalculatorFragment.unitPriceC.toString()
            unitPriceD = this@UnitPriceCalculatorFragment.unitPriceD.toString()

            // Stores the result text exactly as shown, placeholder included, whereas
            // scheduleHistorySave blanks the placeholder.
            compare = binding.resultView.text.toString()
        }

        // Adds each group's primary and secondary markers so a later restore knows which two
        // fields were typed.
        applyInputPositions(history)

        BaseApplication.preferencesHelper.setUnitPriceHistory(history)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews must run first: it assigns historyViewModel and mathContext and starts
        // loadLastRecord.
        setupViews()

        // When the setting is off and the fragment is recreated, a default UnitPriceHistory is
        // restored after 100 ms on lifecycleScope, so the fields are refilled from it. The
        // coroutine suspends at the delay, so setupPopups below runs before the restore.
        if (!isFlagEnabledInSettings() && savedInstanceState != null) {
            lifecycleScope.launch {
                delay(100L)
                restoreHistory(UnitPriceHistory())
            }
        }
        setupPopups()
    }

    private fun setupViews() {

        // ViewModelProvider with the activity as owner gives the activity-scoped instance, which
        // outlives this fragment's view.
        historyViewModel = ViewModelProvider(requireActivity()).get(UnitPriceHistoryViewModel::class.java)

        mathContext = FormatHelper.getMathContext()

        resetTextColors()
        loadLastRecord()

        // A long press on padClear, found by id under the root and skipped if absent, logs the
        // action and resets everything. Returning true consumes the long press, so no ordinary
        // click follows it.
        binding.root.findViewById<View?>(R.id.padClear)?.setOnLongClickListener {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.UnitPrice_LongPadClear)
            resetAll()
            return@setOnLongClickListener true
        }

    }

    /**
     * Passes each of the twelve fields to FormatHelper.setEditTextListener together with its own
     * three event names from click_btn_ev_name: long click, popup copy and popup calculator.
     * Quantity events use the Quality names as they stand.
     */
    private fun setupPopups() {
        binding.apply {
            // Prices
            FormatHelper.setEditTextListener(
                blockInput1,
                click_btn_ev_name.UnitPriceCalculator_EdtPriceALongClick,
                click_btn_ev_name.UnitPriceCalculator_EdtPriceAPopup_Copy,
                click_btn_ev_name.UnitPriceCalculator_EdtPriceAPopup_Calculator
            )
            FormatHelper.setEditTextListener(
                blockInput4,
                click_btn_ev_name.UnitPriceCalculator_EdtPriceBLongClick,
                click_btn_ev_name.UnitPriceCalculator_EdtPriceBPopup_Copy,
                click_btn_ev_name.UnitPriceCalculator_EdtPriceBPopup_Calculator
            )
            FormatHelper.setEditTextListener(
                blockInput7,
                click_btn_ev_name.UnitPriceCalculator_EdtPriceCLongClick,
                click_btn_ev_name.UnitPriceCalculator_EdtPriceCPopup_Copy,
                click_btn_ev_name.UnitPriceCalculator_EdtPriceCPopup_Calculator
            )
            FormatHelper.setEditTextListener(
                blockInput10,
                click_btn_ev_name.UnitPriceCalculator_EdtPriceDLongClick,
                click_btn_ev_name.UnitPriceCalculator_EdtPriceDPopup_Copy,
                click_btn_ev_name.UnitPriceCalculator_EdtPriceDPopup_Calculator
            )

            // Quantities
            FormatHelper.setEditTextListener(
                blockInput2,
                click_btn_ev_name.UnitPriceCalculator_EdtQualityALongClick,
                click_btn_ev_name.UnitPriceCalculator_EdtQualityAPopup_Copy,
                click_btn_ev_name.UnitPriceCalculator_EdtQualityAPopup_Calculator
            )
            FormatHelper.setEditTextListener(
                blockInput5,
                click_btn_ev_name.UnitPriceCalculator_EdtQualityBLongClick,
                click_btn_ev_name.UnitPriceCalculator_EdtQualityBPopup_Copy,
                click_btn_ev_name.UnitPriceCalculator_EdtQualityBPopup_Calculator
            )
            FormatHelper.setEditTextListener(
                blockInput8,
                click_btn_ev_name.UnitPriceCalculator_EdtQualityCLongClick,
                click_btn_ev_name.UnitPriceCalculator_EdtQualityCPopup_Copy,
                click_btn_ev_name.UnitPriceCalculator_EdtQualityCPopup_Calculator
            )
            FormatHelper.setEditTextListener(
                blockInput11,
                click_btn_ev_name.UnitPriceCalculator_EdtQualityDLongClick,
                click_btn_ev_name.UnitPriceCalculator_EdtQualityDPopup_Copy,
                click_btn_ev_name.UnitPriceCalculator_EdtQualityDPopup_Calculator
            )

            // Unit prices
            FormatHelper.setEditTextListener(
                blockInput3,
                click_btn_ev_name.UnitPriceCalculator_EdtUnitPriceALongClick,
                click_btn_ev_name.UnitPriceCalculator_EdtUnitPriceAPopup_Copy,
                click_btn_ev_name.UnitPriceCalculator_EdtUnitPriceAPopup_Calculator
            )
            FormatHelper.setEditTextListener(
                blockInput6,
                click_btn_ev_name.UnitPriceCalculator_EdtUnitPriceBLongClick,
                click_btn_ev_name.UnitPriceCalculator_EdtUnitPriceBPopup_Copy,
                click_btn_ev_name.UnitPriceCalculator_EdtUnitPriceBPopup_Calculator
            )
            FormatHelper.setEditTextListener(
                blockInput9,
                click_btn_ev_name.UnitPriceCalculator_EdtUnitPriceCLongClick,
                click_btn_ev_name.UnitPriceCalculator_EdtUnitPriceCPopup_Copy,
                click_btn_ev_name.UnitPriceCalculator_EdtUnitPriceCPopup_Calculator
            )
            FormatHelper.setEditTextListener(
                blockInput12,
                click_btn_ev_name.UnitPriceCalculator_EdtUnitPriceDLongClick,
                click_btn_ev_name.UnitPriceCalculator_EdtUnitPriceDPopup_Copy,
                click_btn_ev_name.UnitPriceCalculator_EdtUnitPriceDPopup_Calculator
            )
        }
    }

    /**
     * Logs the click event of the field that gained focus, but only when it differs from
     * lastFocusedView. Focus returning to the same field is therefore not logged again.
     */
    private fun trackFocusedField(calculatorEditText: CalculatorEditText) {
        val view = lastFocusedView
        // Log the click only when the focus moves to another field
        if (view == null || view.id != calculatorEditText.id) {
            binding.apply {
                when (calculatorEditText.id) {
                    blockInput1.id -> FirebaseEventLogger.logClickButton(click_btn_ev_name.UnitPrice_PriceA)
                    blockInput4.id -> FirebaseEventLogger.logClickButton(click_btn_ev_name.UnitPrice_PriceB)
                    blockInput7.id -> FirebaseEventLogger.logClickButton(click_btn_ev_name.UnitPrice_PriceC)
                    blockInput10.id -> FirebaseEventLogger.logClickButton(click_btn_ev_name.UnitPrice_PriceD)
                    blockInput2.id -> FirebaseEventLogger.logClickButton(click_btn_ev_name.UnitPrice_QuantityA)
                    blockInput5.id -> FirebaseEventLogger.logClickButton(click_btn_ev_name.UnitPrice_QuantityB)
                    blockInput8.id -> FirebaseEventLogger.logClickButton(click_btn_ev_name.UnitPrice_QuantityC)
                    blockInput11.id -> FirebaseEventLogger.logClickButton(click_btn_ev_name.UnitPrice_QuantityD)
                    blockInput3.id -> FirebaseEventLogger.logClickButton(click_btn_ev_name.UnitPrice_UnitPriceA)
                    blockInput6.id -> FirebaseEventLogger.logClickButton(click_btn_ev_name.UnitPrice_UnitPriceB)
                    blockInput9.id -> FirebaseEventLogger.logClickButton(click_btn_ev_name.UnitPrice_UnitPriceC)
                    blockInput12.id -> FirebaseEventLogger.logClickButton(click_btn_ev_name.UnitPrice_UnitPriceD)
                }
            }
        }
        lastFocusedView = calculatorEditText
    }

    /**
     * Stores group A as it stands, without recalculating. It is used when a field is emptied, so
     * unitPriceMap and the ranking text reflect the new -1 before updateGroupA runs.
     */
    private fun saveUnitPriceA() {

        val unitPrice = UnitPrice(UnitPriceNames.groupA(), priceA, quantityA, unitPriceA)
        storeUnitPrice(unitPrice)
    }


    /**
     * Group B counterpart of saveUnitPriceA.
     */
    private fun saveUnitPriceB() {

        val unitPrice = UnitPrice(UnitPriceNames.groupB(), priceB, quantityB, unitPriceB)
        storeUnitPrice(unitPrice)
    }

    /**
     * Group C counterpart of saveUnitPriceA.
     */
    private fun saveUnitPriceC() {
        val unitPrice = UnitPrice(UnitPriceNames.groupC(), priceC, quantityC, unitPriceC)
        storeUnitPrice(unitPrice)
    }

    /**
     * Group D counterpart of saveUnitPriceA.
     */
    private fun saveUnitPriceD() {
        val unitPrice = UnitPrice(UnitPriceNames.groupD(), priceD, quantityD, unitPriceD)
        storeUnitPrice(unitPrice)
    }

    /**
     * A group enters the ranking only with a non-negative unit price. Otherwise its key is kept
     * with a null value, which updateCompareText filters out. Every store rebuilds the ranking
     * text.
     */
    private fun storeUnitPrice(unitPrice: UnitPrice) {
        if (unitPrice.unitPrice >= BigDecimal.ZERO) unitPriceMap[unitPrice.name] = unitPrice
        else unitPriceMap[unitPrice.name] = null

        updateCompareText()
    }

    private fun updateCompareText() {
        // Ranks the stored groups from highest to lowest unit price. Kotlin's sorts are stable, so
        // sorting by name first and then by unit price descending leaves groups with equal unit
        // prices in name order.
        val unitPriceListCompare = unitPriceMap.values
            .filterNotNull()
            .sortedBy { up -> up.name }
            .sortedByDescending { up -> up.unitPrice }

        var result = ""
        // Each entry is joined to the next by " > " when strictly higher and by " = " otherwise,
        // which in descending order means equal. For example, groups named a, b and c with unit
        // prices 3, 2.5 and 3 sort to a, c, b and give "a = c > b".
        unitPriceListCompare.forEachIndexed { index, item ->
            result += if (item != unitPriceListCompare.last()) {
                if (item.unitPrice > unitPriceListCompare[index + 1].unitPrice) "${item.name} > "
                else "${item.name} = "
            } else "${item.name}"

        }

        // With no stored group the string stays empty, and the R.string.result placeholder is
        // shown instead.
        binding.resultView.text = if (result.isNotEmpty()) {
            result
        } else getString(R.string.result)
    }

    /**
     * Writes only the derived field, and never when it is the field the user just changed, so
     * typing is not overwritten. A non-negative value is shown through
     * FormatHelper.formatDecimalTen; a negative one empties the field if it has text. For example,
     * after typing the quantity with price as the other input, recalculatePosition is 3 and
     * changedValuePosition is 2, so only the unit-price field is written.
     */
    private fun displayUnitPrice(
        edtPrice: CalculatorEditText,
        edtQuality: CalculatorEditText,
        edtUnitPrice: CalculatorEditText,
        unit: UnitPrice,
        changedValuePosition: Int,
        recalculatePosition: Int
    ) {
        Logger.debug("KimdisplayTextUnit: $unit")
        if (changedValuePosition != 1 && recalculatePosition == 1) {
            if (unit.price >= BigDecimal.ZERO) edtPrice.setText(FormatHelper.formatDecimalTen(unit.price))
            else if (edtPrice.text.length > 0) edtPrice.setText("")
        }
        if (changedValuePosition != 2 && recalculatePosition == 2) {
            Logger.debug("KimdisplayTextUnitquality: $unit")
            if (unit.quality >= BigDecimal.ZERO) edtQuality.setText(FormatHelper.formatDecimalTen(unit.quality))
            else if (edtQuality.text.length > 0) edtQuality.setText("")
        }
        if (changedValuePosition != 3 && recalculatePosition == 3) {
            if (unit.unitPrice >= BigDecimal.ZERO) edtUnitPrice.setText(FormatHelper.formatDecimalTen(unit.unitPrice))
            else if (edtUnitPrice.text.length > 0) edtUnitPrice.setText("")
        }

        // When all three values are -1, for instance once every field of the group has been
        // emptied, every field with text is cleared.
        if (unit.price == BigDecimal("-1") && unit.quality == BigDecimal("-1") && unit.unitPrice == BigDecimal(
                "-1"
            )
        ) {
            if (CalculatorViewHelpers.getTextOrEmpty(edtPrice).length > 0) edtPrice.setText("")
            if (CalculatorViewHelpers.getTextOrEmpty(edtQuality).length > 0) edtQuality.setText("")
            if (CalculatorViewHelpers.getTextOrEmpty(edtUnitPrice).length > 0) edtUnitPrice.setText(
                ""
            )
        }

        // All three fields are first reset to the theme text colour and normal style. The derived
        // field then gets the theme colour and, if it has text, bold, so exactly one field of the
        // group is marked as calculated. Position 3 and any other value fall into the else branch.
        val defaultColor = FormatHelper.getThemeAttrColor(R.attr.textColor, requireContext())
        edtPrice.setTextColor(defaultColor)
        edtQuality.setTextColor(defaultColor)
        edtUnitPrice.setTextColor(defaultColor)
        edtPrice.setTypeface(null, Typeface.NORMAL)
        edtQuality.setTypeface(null, Typeface.NORMAL)
        edtUnitPrice.setTypeface(null, Typeface.NORMAL)

        when (recalculatePosition) {
            1 -> {
                edtPrice.setTextColor(FormatHelper.getThemeColor(requireContext()))
                if (edtPrice.text.toString().isNotEmpty()) edtPrice.setTypeface(null, Typeface.BOLD)

            }
            2 -> {
                edtQuality.setTextColor(FormatHelper.getThemeColor(requireContext()))
                if (edtQuality.text.toString().isNotEmpty()) edtQuality.setTypeface(null, Typeface.BOLD)
            }
            else -> {
                edtUnitPrice.setTextColor(FormatHelper.getThemeColor(requireContext()))
                if (edtUnitPrice.text.toString().isNotEmpty()) edtUnitPrice.setTypeface(null, Typeface.BOLD)
            }
        }

    }

    /**
     * Builds an HTML text of the three formulas, each result label coloured with the theme colour
     * hex. It converts the text with FormatHelper.fromHtmlText and shows it in a dialog with a
     * single close button.
     */
    private fun showFormulaDialog() {
        val c1 = FormatHelper.getThemeColorHex(requireContext())
        val eUnitPrice = getString(R.string.unit_price)
        val price = getString(R.string.price)
        val quantity = getString(R.string.quantity)
        val c2 = FormatHelper.getThemeColorHex(requireContext())
        val ePrice = getString(R.string.price)
        val eUnitPrice2 = getString(R.string.unit_price)
        val eQuantity = getString(R.string.quantity)
        val c3 = FormatHelper.getThemeColorHex(requireContext())
        val qQuantity = getString(R.string.quantity)
        val qPrice = getString(R.string.price)
        val qUnitPrice = getString(R.string.unit_price)

        val formula = "<font color='$c1'>$eUnitPrice</font> = $price / $quantity<br><br>" +
                "<font color='$c2'>$ePrice</font> = $eUnitPrice2 * $eQuantity<br><br>" +
                "<font color='$c3'>$qQuantity</font> = $qPrice / $qUnitPrice"

        val dialog = DialogHelper.getInstance()
        dialog.showTextDialog(
            requireActivity(),
            getString(R.string.calculation_formula),
            FormatHelper.fromHtmlText(formula),
            getString(R.string.close),
            click_btn_ev_name.UnitPriceCalculator_OptionPopup_CalculationFormulaDlg_Cancel
        )
    }

    private fun showHistoryDialog() {
        // Shown with childFragmentManager; the dialog reports a chosen entry back through
        // onHistoryChosen.
        UnitPriceHistoryDialog.newInstance().show(childFragmentManager, UnitPriceHistoryDialog::class.java.simpleName)
    }


    /**
     * After the base handling, every keypad button click is logged. The name from getEventPadName
     * is resolved with click_btn_ev_name.valueOf.
     */
    override fun onButtonClick(view: View) {
        super.onButtonClick(view)

        val eventWhat = getEventPadName(view)
        FirebaseEventLogger.logClickButton(click_btn_ev_name.valueOf(eventWhat))
    }

    /**
     * Returns the twelve fields wrapped in WeakReference, in group order A to D and, within each
     * group, price, quantity and unit price. Every call also reapplies the input limits: minimum 0
     * and 6 decimal places on all fields, 8 integer digits for quantities, 12 for unit prices, and
     * no integer limit for prices. Callers null-check get().
     */
    override fun getEditTexts(): ArrayList<WeakReference<CalculatorEditText>> {

        val editTexts = ArrayList<WeakReference<CalculatorEditText>>()

        // Group A
        val blockInput1 = binding.blockInput1.also { edt ->
            edt.setMin(0.0)
            edt.setDecimalMaxLength(6)
        }
        editTexts.add(WeakReference(blockInput1))

        val edtQuantityA = binding.blockInput2.also { edt ->
            edt.setNaturalMaxLength(8)
            edt.setDecimalMaxLength(6)
            edt.setMin(0.0)
        }
        editTexts.add(WeakReference(edtQuantityA))

        val blockInput3 = binding.blockInput3.also { edt ->
            edt.setNaturalMaxLength(12)
            edt.setDecimalMaxLength(6)
            edt.setMin(0.0)
        }
        editTexts.add(WeakReference(blockInput3))

        // Group B
        val blockInput4 = binding.blockInput4.also { edt ->
            edt.setMin(0.0)
            edt.setDecimalMaxLength(6)
        }
        editTexts.add(WeakReference(blockInput4))

        val edtQuantityB = binding.blockInput5.also { edt ->
            edt.setNaturalMaxLength(8)
            edt.setDecimalMaxLength(6)
            edt.setMin(0.0)
        }
        editTexts.add(WeakReference(edtQuantityB))

        val blockInput6 = binding.blockInput6.also { edt ->
            edt.setNaturalMaxLength(12)
            edt.setDecimalMaxLength(6)
            edt.setMin(0.0)
        }
        editTexts.add(WeakReference(blockInput6))

        // Group C
        val blockInput7 = binding.blockInput7.also { edt ->
            edt.setMin(0.0)
            edt.setDecimalMaxLength(6)
        }
        editTexts.add(WeakReference(blockInput7))

        val edtQuantityC = binding.blockInput8.also { edt ->
            edt.setNaturalMaxLength(8)
            edt.setDecimalMaxLength(6)
            edt.setMin(0.0)
        }
        editTexts.add(WeakReference(edtQuantityC))

        val blockInput9 = binding.blockInput9.also { edt ->
            edt.setNaturalMaxLength(12)
            edt.setDecimalMaxLength(6)
            edt.setMin(0.0)
        }
        editTexts.add(WeakReference(blockInput9))

        // Group D
        val blockInput10 = binding.blockInput10.also { edt ->
            edt.setMin(0.0)
            edt.setDecimalMaxLength(6)
        }
        editTexts.add(WeakReference(blockInput10))

        val edtQuantityD = binding.blockInput11.also { edt ->
            edt.setNaturalMaxLength(8)
            edt.setDecimalMaxLength(6)
            edt.setMin(0.0)
        }
        editTexts.add(WeakReference(edtQuantityD))

        val blockInput12 = binding.blockInput12.also { edt ->
            edt.setNaturalMaxLength(12)
            edt.setDecimalMaxLength(6)
            edt.setMin(0.0)
        }
        editTexts.add(WeakReference(blockInput12))

        return editTexts
    }

    /**
     * Forwards to onCalculatorFocusChanged; b must not be null.
     */
    override fun onEditTextFocusChanged(text: CalculatorEditText, b: Boolean?) {
        onCalculatorFocusChanged(text, b!!)
    }

    override fun provideKeyboardType(): CalculatorKeypadFragment.KeyboardType {
        // Tells the base class which keypad type to show for this screen.
        return CalculatorKeypadFragment.KeyboardType.EXTENSION_MOVE_LEFT_RIGHT
    }

    override fun getRootView(): View? {
        return binding.root
    }

    override fun onHistoryChosen(history: UnitPriceHistory) {

        // Focus tracking is turned off. All fields are then refilled from the chosen entry, and
        // the ranking is rebuilt from the restored unitPriceMap.
        focusTrackingEnabled = (false)

        restoreHistory(history)
        updateCompareText()

    }


    /**
     * Replaces the whole screen state with a saved history: lastHistory, the twelve values and
     * fields, unitPriceMap, and each group's primary and secondary input. The text watcher stays
     * off throughout, so none of these writes reaches setEditText's recalculation or schedules
     * another save.
     */
    private fun restoreHistory(savedUnitPrice: UnitPriceHistory) {
        lastHistory = savedUnitPrice

        textWatcherEnabled = false

        binding.apply {
            // Every field is first emptied and restyled to normal, so a field whose saved value is
            // missing or negative ends up empty.
            getEditTexts().forEach {
                val editText = it.get()
                if (editText != null) {
                    editText.setText("")
                    editText.setTypeface(null, Typeface.NORMAL)
                    editText.setTextColor(
                        FormatHelper.getThemeAttrColor(
                            R.attr.textColor,
                            requireContext()
                        )
                    )
                }
            }

            // Prices
            if (savedUnitPrice.priceA != null && BigDecimal(savedUnitPrice.priceA) >= BigDecimal.ZERO) {
                // A saved value is used only when present and non-negative, and is shown with
                // formatDecimalPlain at 10. Otherwise the state becomes -1 and the field stays
                // empty. The same rule applies to each of the twelve values below.
                priceA = BigDecimal(savedUnitPrice.priceA)
                blockInput1.setText(FormatHelper.formatDecimalPlain(priceA, 10))
            } else priceA = BigDecimal("-1")

            if (savedUnitPrice.priceB != null && BigDecimal(savedUnitPrice.priceB) >= BigDecimal.ZERO) {
                priceB = BigDecimal(savedUnitPrice.priceB)
                blockInput4.setText(FormatHelper.formatDecimalPlain(priceB, 10))
            } else priceB = BigDecimal("-1")

            if (savedUnitPrice.priceC != null && BigDecimal(savedUnitPrice.priceC) >= BigDecimal.ZERO) {
                priceC = BigDecimal(savedUnitPrice.priceC)
                blockInput7.setText(FormatHelper.formatDecimalPlain(priceC, 10))
            } else priceC = BigDecimal("-1")

            if (savedUnitPrice.priceD != null && BigDecimal(savedUnitPrice.priceD) >= BigDecimal.ZERO) {
                priceD = BigDecimal(savedUnitPrice.priceD)
                blockInput10.setText(FormatHelper.formatDecimalPlain(priceD, 10))
            } else priceD = BigDecimal("-1")

            // Quantities
            if (savedUnitPrice.quantityA != null && BigDecimal(savedUnitPrice.quantityA) >= BigDecimal.ZERO) {
                quantityA = BigDecimal(savedUnitPrice.quantityA)
                blockInput2.setText(FormatHelper.formatDecimalPlain(quantityA, 10))
            } else quantityA = BigDecimal("-1")

            if (savedUnitPrice.quantityB != null && BigDecimal(savedUnitPrice.quantityB) >= BigDecimal.ZERO) {
                quantityB = BigDecimal(savedUnitPrice.quantityB)
                blockInput5.setText(FormatHelper.formatDecimalPlain(quantityB, 10))
            } else quantityB = BigDecimal("-1")

            if (savedUnitPrice.quantityC != null && BigDecimal(savedUnitPrice.quantityC) >= BigDecimal.ZERO) {
                quantityC = BigDecimal(savedUnitPrice.quantityC)
                blockInput8.setText(FormatHelper.formatDecimalPlain(quantityC, 10))
            } else quantityC = BigDecimal("-1")

            if (savedUnitPrice.quantityD != null && BigDecimal(savedUnitPrice.quantityD) >= BigDecimal.ZERO) {
                quantityD = BigDecimal(savedUnitPrice.quantityD)
                blockInput11.setText(FormatHelper.formatDecimalPlain(quantityD, 10))
            } else quantityD = BigDecimal("-1")


            // Unit prices
            if (savedUnitPrice.unitPriceA != null && BigDecimal(savedUnitPrice.unitPriceA) >= BigDecimal.ZERO) {
                unitPriceA = BigDecimal(savedUnitPrice.unitPriceA)
                blockInput3.setText(FormatHelper.formatDecimalPlain(unitPriceA, 10))
            } else unitPriceA = BigDecimal("-1")
            if (savedUnitPrice.unitPriceB != null && BigDecimal(savedUnitPrice.unitPriceB) >= BigDecimal.ZERO) {
                unitPriceB = BigDecimal(savedUnitPrice.unitPriceB)
                blockInput6.setText(FormatHelper.formatDecimalPlain(unitPriceB, 10))
            } else unitPriceB = BigDecimal("-1")
            if (savedUnitPrice.unitPriceC != null && BigDecimal(savedUnitPrice.unitPriceC) >= BigDecimal.ZERO) {
                unitPriceC = BigDecimal(savedUnitPrice.unitPriceC)
                blockInput9.setText(FormatHelper.formatDecimalPlain(unitPriceC, 10))
            } else unitPriceC = BigDecimal("-1")

            if (savedUnitPrice.unitPriceD != null && BigDecimal(savedUnitPrice.unitPriceD) >= BigDecimal.ZERO) {
                unitPriceD = BigDecimal(savedUnitPrice.unitPriceD)
                blockInput12.setText(FormatHelper.formatDecimalPlain(unitPriceD, 10))
            } else unitPriceD = BigDecimal("-1")



            // Rebuilds unitPriceMap from the saved strings. A group with a non-negative saved unit
            // price is stored with all three of its saved values; any other group gets a null
            // entry and drops out of the ranking.
            val unitPriceKeyA = UnitPriceNames.groupA()
            val unitPriceListA = UnitPrice(
                unitPriceKeyA,
                BigDecimal(savedUnitPrice.priceA),
                BigDecimal(savedUnitPrice.quantityA),
                BigDecimal(savedUnitPrice.unitPriceA)
            )
            if (BigDecimal(savedUnitPrice.unitPriceA) >= BigDecimal.ZERO) unitPriceMap.put(
                unitPriceKeyA,
                unitPriceListA
            )
            else unitPriceMap[unitPriceKeyA] = null

            val unitPriceKeyB = UnitPriceNames.groupB()
            val unitPriceListB = UnitPrice(
                unitPriceKeyB,
                BigDecimal(savedUnitPrice.priceB),
                BigDecimal(savedUnitPrice.quantityB),
                BigDecimal(savedUnitPrice.unitPriceB)
            )

            if (BigDecimal(savedUnitPrice.unitPriceB) >= BigDecimal.ZERO) unitPriceMap[unitPriceKeyB] =
                unitPriceListB
            else unitPriceMap[unitPriceKeyB] = null

            val unitPriceKeyC = UnitPriceNames.groupC()
            val unitPriceListC = UnitPrice(
                unitPriceKeyC,
                BigDecimal(savedUnitPrice.priceC),
                BigDecimal(savedUnitPrice.quantityC),
                BigDecimal(savedUnitPrice.unitPriceC)
            )

            if (BigDecimal(savedUnitPrice.unitPriceC) >= BigDecimal.ZERO) unitPriceMap[unitPriceKeyC] =
                unitPriceListC
            else unitPriceMap[unitPriceKeyC] = null


            val unitPriceKeyD = UnitPriceNames.groupD()
            val unitPriceListD = UnitPrice(
                unitPriceKeyD,
                BigDecimal(savedUnitPrice.priceD),
                BigDecimal(savedUnitPrice.quantityD),
                BigDecimal(savedUnitPrice.unitPriceD)
            )
            if (BigDecimal(savedUnitPrice.unitPriceD) >= BigDecimal.ZERO) unitPriceMap[unitPriceKeyD] =
                unitPriceListD
            else unitPriceMap[unitPriceKeyD] = null


            // Input markers: 1 selects the group's price field, 2 its quantity field, and any
            // other value its unit-price field. applyInputPositions writes the same numbering, so
            // a saved and restored pair of inputs round-trips.
            primaryEditA =
                when (savedUnitPrice.inputPositionA1) {
                    1 -> binding.blockInput1
                    2 -> binding.blockInput2
                    else -> binding.blockInput3
                }
            secondaryEditA = when (savedUnitPrice.inputPositionA2) {
                1 -> binding.blockInput1
                2 -> binding.blockInput2
                else -> binding.blockInput3
            }

            primaryEditB =
                when (savedUnitPrice.inputPositionB1) {
                    1 -> binding.blockInput4
                    2 -> binding.blockInput5
                    else -> binding.blockInput6
                }


            secondaryEditB = when (savedUnitPrice.inputPositionB2) {
                1 -> binding.blockInput4
                2 -> binding.blockInput5
                else -> binding.blockInput6
            }

            primaryEditC = when (savedUnitPrice.inputPositionC1) {
                1 -> binding.blockInput7
                2 -> binding.blockInput8
                else -> binding.blockInput9
            }


            secondaryEditC = when (savedUnitPrice.inputPositionC2) {
                1 -> binding.blockInput7
                2 -> binding.blockInput8
                else -> binding.blockInput9
            }

            primaryEditD = when (savedUnitPrice.inputPositionD1) {
                1 -> binding.blockInput10
                2 -> binding.blockInput11
                else -> binding.blockInput12
            }

            secondaryEditD = when (savedUnitPrice.inputPositionD2) {
                1 -> binding.blockInput10
                2 -> binding.blockInput11
                else -> binding.blockInput12
            }

            // Highlight the calculated fields, i.e. those that were not typed in
            getEditTexts().forEach {
                // A field with text that is neither input of its group holds a derived value. It
                // gets the theme colour and bold, matching what displayUnitPrice does after a
                // calculation.
                val editText = it.get() as BlockSectionEdittext

                if (editText == null) return@forEach
                if (editText.text.isNullOrEmpty()) return@forEach
                if (editText == primaryEditA ||
                    editText == secondaryEditA ||
                    editText == primaryEditB ||
                    editText == secondaryEditB ||
                    editText == primaryEditC ||
                    editText == secondaryEditC ||
                    editText == primaryEditD ||
                    editText == secondaryEditD
                )
                    return@forEach
                else {
                    editText.setTextColor(FormatHelper.getThemeColor(requireContext()))
                    editText.setTypeface(null, Typeface.BOLD)
                }
            }

            // Focus moves to price A, and only then is the text watcher turned back on. This also
            // ends the pause that loadLastRecord started.
            blockInput1.requestFocus()
            textWatcherEnabled = true
        }

    }

    /**
     * Restores the default R.color.textColor and normal style on every field and resets the text
     * size of empty ones. Called from setupViews and resetAll.
     */
    private fun resetTextColors() {
        getEditTexts().forEach { res ->
            res.get()?.apply {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
                setTypeface(null, Typeface.NORMAL)
                if (text.isNullOrEmpty()) FormatHelper.setEditTextSize(requireContext(), this)
            }
        }
    }


    /**
     * When the setting is on, turns the text watcher off at once. After 100 ms on lifecycleScope,
     * it restores the history that onPause saved in preferencesHelper and rebuilds the ranking.
     * restoreHistory re-enables the watcher, so input during that window is ignored.
     */
    fun loadLastRecord() {
        if (isFlagEnabledInSettings()) {
            textWatcherEnabled = false
            lifecycleScope.launch {
                delay(100L)
                val savedUnitPrice = BaseApplication.preferencesHelper.unitPriceHistory
                restoreHistory(savedUnitPrice)
                updateCompareText()
            }
        }

    }
    /**
     * Debounces history inserts. Each call with at least one non-negative unit price cancels the
     * pending save, rebuilds lastHistory and posts saveHistoryDelayed 2000 ms ahead, so a burst of
     * edits ends in one insert two seconds after the last of them. A call with no unit price
     * leaves any already posted save in place.
     */
    private fun scheduleHistorySave() {
        Logger.debug("start time counting : ${System.currentTimeMillis()}")
        if (unitPriceA >= BigDecimal.ZERO || unitPriceB >= BigDecimal.ZERO || unitPriceC >= BigDecimal.ZERO || unitPriceD >= BigDecimal.ZERO) {
            handler.removeCallbacksAndMessages(null)
            var unitPriceValue = binding.resultView.text.toString()
            // The placeholder result text and a result of one character are both stored as an
            // empty compare string.
            if (unitPriceValue == getString(R.string.result) || unitPriceValue.length == 1) {
                unitPriceValue = ""
            }
            // A group without a non-negative unit price is saved as -1 in all three values, even
            // if its price or quantity has text. Other values are written with
            // FormatHelper.toPlainText, and createdTime is the current time.
            lastHistory = UnitPriceHistory(
                createdTime = System.currentTimeMillis(),
                priceA = if (unitPriceA >= BigDecimal.ZERO) FormatHelper.toPlainText(
                    priceA
                ) else "-1",
                quantityA = if (unitPriceA >= BigDecimal.ZERO) FormatHelper.toPlainText(
                    quantityA
                ) else "-1",
                unitPriceA = if (unitPriceA >= BigDecimal.ZERO) FormatHelper.toPlainText(
                    unitPriceA
                ) else "-1",


                priceB = if (unitPriceB >= BigDecimal.ZERO) FormatHelper.toPlainText(
                    priceB
                ) else "-1",
                quantityB = if (unitPriceB >= BigDecimal.ZERO) FormatHelper.toPlainText(
                    quantityB
                ) else "-1",
                unitPriceB = if (unitPriceB >= BigDecimal.ZERO) FormatHelper.toPlainText(
                    unitPriceB
                ) else "-1",

                priceC = if (unitPriceC >= BigDecimal.ZERO) FormatHelper.toPlainText(
                    priceC
                ) else "-1",
                quantityC = if (unitPriceC >= BigDecimal.ZERO) FormatHelper.toPlainText(
                    quantityC
                ) else "-1",
                unitPriceC = if (unitPriceC >= BigDecimal.ZERO) FormatHelper.toPlainText(
                    unitPriceC
                ) else "-1",

                priceD = if (unitPriceD >= BigDecimal.ZERO) FormatHelper.toPlainText(
                    priceD
                ) else "-1",
                quantityD = if (unitPriceD >= BigDecimal.ZERO) FormatHelper.toPlainText(
                    quantityD
                ) else "-1",
                unitPriceD = if (unitPriceD >= BigDecimal.ZERO) FormatHelper.toPlainText(
                    unitPriceD
                ) else "-1",

                compare = unitPriceValue
            )


            // The input markers are copied onto the snapshot so that restoring it brings back
            // which two fields of each group were typed.
            applyInputPositions(lastHistory)

            handler.postDelayed({ saveHistoryDelayed() }, 2000L)
        }
        Logger.debug("start time counting : ${System.currentTimeMillis()}")

    }

    private fun saveHistoryDelayed() {
        // Runs from the handler on the main looper and inserts whatever lastHistory holds at that
        // moment.
        historyViewModel.insert(lastHistory)
    }

    private fun applyInputPositions(unitPriceHistory: UnitPriceHistory) {
        // Writes each group's primary and secondary input as 1 for price, 2 for quantity or 3 for
        // unit price. A null field, or one that matches none of the three, leaves that marker as
        // the history already had it.
        unitPriceHistory.apply {
            if (primaryEditA == binding.blockInput1) {
                inputPositionA1 = 1
            } else if (primaryEditA == binding.blockInput2) {
                inputPositionA1 = 2
            } else if (primaryEditA == binding.blockInput3) {
                inputPositionA1 = 3
            }

            if (secondaryEditA == binding.blockInput1) {
                inputPositionA2 = 1
            } else if (secondaryEditA == binding.blockInput2) {
                inputPositionA2 = 2
            } else if (secondaryEditA == binding.blockInput3) {
                inputPositionA2 = 3
            }

            if (primaryEditB == binding.blockInput4) {
                inputPositionB1 = 1
            } else if (primaryEditB == binding.blockInput5) {
                inputPositionB1 = 2
            } else if (primaryEditB == binding.blockInput6) {
                inputPositionB1 = 3
            }

            if (secondaryEditB == binding.blockInput4) {
                inputPositionB2 = 1
            } else if (secondaryEditB == binding.blockInput5) {
                inputPositionB2 = 2
            } else if (secondaryEditB == binding.blockInput6) {
                inputPositionB2 = 3
            }

            if (primaryEditC == binding.blockInput7) {
                inputPositionC1 = 1
            } else if (primaryEditC == binding.blockInput8) {
                inputPositionC1 = 2
            } else if (primaryEditC == binding.blockInput9) {
                inputPositionC1 = 3
            }

            if (secondaryEditC == binding.blockInput7) {
                inputPositionC2 = 1
            } else if (secondaryEditC == binding.blockInput8) {
                inputPositionC2 = 2
            } else if (secondaryEditC == binding.blockInput9) {
                inputPositionC2 = 3
            }

            if (primaryEditD == binding.blockInput10) {
                inputPositionD1 = 1
            } else if (primaryEditD == binding.blockInput11) {
                inputPositionD1 = 2
            } else if (primaryEditD == binding.blockInput12) {
                inputPositionD1 = 3
            }

            if (secondaryEditD == binding.blockInput10) {
                inputPositionD2 = 1
            } else if (secondaryEditD == binding.blockInput11) {
                inputPositionD2 = 2
            } else if (secondaryEditD == binding.blockInput12) {
                inputPositionD2 = 3
            }
        }
    }

    private fun shareResult() {
        // Shows a toast and stops when all four unit-price fields are empty. Otherwise it shares
        // lastHistory, which is the last snapshot built by scheduleHistorySave or loaded by
        // restoreHistory, not a fresh reading of the fields.
        binding.apply {
            if (blockInput3.text.isNullOrEmpty()
                && blockInput6.text.isNullOrEmpty()
                && blockInput9.text.isNullOrEmpty()
                && blockInput12.text.isNullOrEmpty()
            ) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.please_input_all_fields_first),
                    Toast.LENGTH_SHORT
                )
                    .show()
                return
            }

            val activity = requireActivity()
            val history = lastHistory!!
            ResultSharer.shareUnitPriceHistory(activity, history)
        }
    }

    /**
     * EventBus handler, run on the main thread, for the clear-all, share, formula and history
     * actions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event) {
        if (event == Event.CLEAR_ALL_EDITTEXT) {
            // Clear all proceeds only when at least one field has text; otherwise a toast reports
            // empty fields. The reset itself runs in the confirmation dialog's callback, which
            // also sets the result placeholder.
            var canClear = false
            getEditTexts().forEach {
                if (it.get() != null && CalculatorViewHelpers.getTextOrEmpty(it.get()!!).isNotEmpty()) {
                    canClear = true
                }
            }

            if (!canClear) {
                Toast.makeText(requireContext(), getString(R.string.empty_fields), Toast.LENGTH_SHORT).show()
                return
            }

            val optionPopupDialog = DialogHelper.getInstance()
            optionPopupDialog.showOkDialogFromResource(
                requireActivity(),
                R.string.clear_all,
                R.string.do_you_want_to_clear_all_uppercase,
                {
                    resetAll()

                    binding.resultView.text = getString(R.string.result)
                }
            )
        } else if (event == Event.ACTION_SHARE) {
            shareResult()
        } else if (event == Event.ACTION_SHOW_CALCULATION_FORMULA) {
            showFormulaDialog()
        } else if (event == Event.ACTION_SHOW_HISTORY) {
            showHistoryDialog()
        }
    }

    override fun onKeypadAttached() {
        // Logs the screen view with the elapsed seconds from the base class; onResume calls this
        // when the host activity is idle.
        FirebaseEventLogger.logScreenView(screen_view_ev_screen_name.UnitPriceCalculator, getElapsedSeconds())
    }




    companion object {
        /**
         * Creates the fragment with an empty arguments Bundle.
         */
        fun newInstance() = UnitPriceCalculatorFragment().apply {
            arguments = Bundle()
        }
    }

}
