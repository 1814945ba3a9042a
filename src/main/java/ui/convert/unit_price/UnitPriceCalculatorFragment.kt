package ui.convert.unit_price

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
import base.BaseCalculatorFragment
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
import utils.DialogHelper
import utils.NumberFormatter
import app.calc.ui.ResultSharer

class UnitPriceCalculatorFragment : BaseCalculatorFragment(), UnitPriceHistoryDialog.OnHistorySelectedListener {
    private lateinit var binding: CalculatorLayoutBinding
    private lateinit var historyViewModel: UnitPriceHistoryViewModel
    /**
     * Per group, primary is the field edited most recently and secondary is the one edited before
     * it. These two count as the user's inputs, and the group's third field is the one
     * recalculated and drawn highlighted.
     */
    private var primaryEditA: CalculatorEditText? = null
    private var secondaryEditA: CalculatorEditText? = null
    private var primaryEditB: CalculatorEditText? = null
    private var secondaryEditB: CalculatorEditText? = null
    private var primaryEditC: CalculatorEditText? = null
    private var secondaryEditC: CalculatorEditText? = null
    private var primaryEditD: CalculatorEditText? = null
    private var secondaryEditD: CalculatorEditText? = null

    /**
     * -1 marks a field with no value. Every field has a minimum of 0, so a negative value here
     * always means blank, and the checks below test ">= 0" instead of null.
     */
    private var priceA = BigDecimal("-1")
    private var quantityA = BigDecimal("-1")
    private var unitPriceA = BigDecimal("-1")

    private var priceB = BigDecimal("-1")
    private var quantityB = BigDecimal("-1")
    private var unitPriceB = BigDecimal("-1")

    private var priceC = BigDecimal("-1")
    private var quantityC = BigDecimal("-1")
    private var unitPriceC = BigDecimal("-1")

    private var priceD = BigDecimal("-1")
    private var quantityD = BigDecimal("-1")
    private var unitPriceD = BigDecimal("-1")
    /**
     * Precision for every division in computeDerived. It is set in setupViews, which must run
     * before any recalculation.
     */
    private lateinit var mathContext: MathContext
    /**
     * Per group, the field whose value is treated as just changed; displayUnitPrice never
     * overwrites it. Set to the price field in onCreateView, so the !! in updateGroupA to
     * updateGroupD holds before the first edit.
     */
    private var focusedA: CalculatorEditText? = null
    private var focusedB: CalculatorEditText? = null
    private var focusedC: CalculatorEditText? = null
    private var focusedD: CalculatorEditText? = null


    /**
     * Off while code writes many fields at once, during reset or restore. This makes setEditText
     * skip those writes instead of recalculating after each one.
     */
    private var textWatcherEnabled = true
    /**
     * Main-thread handler for the debounced history save. onDestroyView drops its pending
     * callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Keyed by group name. A null value means the group has no unit price yet, and it is left out
     * of the comparison.
     */
    private var unitPriceMap: HashMap<String?, UnitPrice?> = hashMapOf()
    /**
     * Snapshot used by the delayed history insert and by sharing. Rebuilt on each edit that leaves
     * at least one unit price, and replaced on restore.
     */
    private var lastHistory = UnitPriceHistory()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CalculatorLayoutBinding.inflate(inflater, container, false)
        focusedA = binding.edtPriceA
        focusedB = binding.edtPriceB
        focusedC = binding.edtPriceC
        focusedD = binding.edtPriceD

        return binding.root
    }

    /**
     * The hint is hidden while a field has focus and comes back on blur. The focused field's
     * placeholder names it with its group letter, for example the price string followed by " A".
     */
    override fun onCalculatorFocusChanged(calculatorEditText: CalculatorEditText, hasFocus: Boolean) {
        super.onCalculatorFocusChanged(calculatorEditText, hasFocus)
        scheduleFocusCheck(calculatorEditText, hasFocus)


        if (hasFocus) trackFocusedField(calculatorEditText)

        if (hasFocus) calculatorEditText.hint = null
        else {
            calculatorEditText.hint = getEditHint(calculatorEditText)
            // An empty field that loses focus returns to the default text size.
            if (CalculatorViewHelpers.getTextOrEmpty(calculatorEditText).isEmpty()) {
                NumberFormatter.setEditTextSize(requireContext(), calculatorEditText)
            }
        }
        binding.apply {
            if (hasFocus) {
                when (calculatorEditText) {

                    // Group A
                    edtPriceA,

                    edtQualityA,

                    edtUnitPriceA -> {
                        when (calculatorEditText) {
                            edtPriceA -> setPlaceholderText(getString(R.string.price) + " A")
                            edtQualityA -> setPlaceholderText(getString(R.string.quantity) + " A")
                            edtUnitPriceA -> setPlaceholderText(getString(R.string.unit_price) + " A")
                        }
                    }
                    // Group B
                    edtPriceB,

                    edtQualityB,

                    edtUnitPriceB -> {
                        when (calculatorEditText) {
                            edtPriceB -> setPlaceholderText(getString(R.string.price) + " B")
                            edtQualityB -> setPlaceholderText(getString(R.string.quantity) + " B")
                            edtUnitPriceB -> setPlaceholderText(getString(R.string.unit_price) + " B")
                        }
                    }
                    // Group C
                    edtPriceC,

                    edtQualityC,

                    edtUnitPriceC -> {
                        when (calculatorEditText) {
                            edtPriceC -> setPlaceholderText(getString(R.string.price) + " C")
                            edtQualityC -> setPlaceholderText(getString(R.string.quantity) + " C")
                            edtUnitPriceC -> setPlaceholderText(getString(R.string.unit_price) + " C")
                        }
                    }
                    // Group D
                    edtPriceD,

                    edtQualityD,

                    edtUnitPriceD -> {
                        when (calculatorEditText) {
                            edtPriceD -> setPlaceholderText(getString(R.string.price) + " D")
                            edtQualityD -> setPlaceholderText(getString(R.string.quantity) + " D")
                            edtUnitPriceD -> setPlaceholderText(getString(R.string.unit_price) + " D")
                        }
                    }
                }
            }
        }

    }

    override fun onDestroyView() {
        // Drops any pending delayed save, so none runs after the view is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The screen view is logged only when the host activity is idle.
        if (isHostActivityIdle()) {
            onKeypadAttached()
        }
    }

    /**
     * Takes a field and its new text. Rejects text that does not parse as a number, then updates
     * the group's input order, stored value and derived field, and finally schedules a history
     * save.
     */
    override fun setEditText(text: EditText?, value: String?) {
        if (text == null) return
        // Bulk writes turn this flag off, so each setText they make is ignored here.
        if (!textWatcherEnabled) return

        Logger.debug("Kim " + text!!.id + " " + text.text)
        try {
            if (value?.isNotEmpty() == true) {

                val convertedValue = CalculatorViewHelpers.toParsableNumber(value)

                // Parses only to validate. A NumberFormatException returns before any state
                // changes, so the previous values stand.
                BigDecimal(convertedValue) // Validate
            }
        } catch (eff: NumberFormatException) {
            Logger.error("Exception: " + eff.message)
            return
        }

        binding.apply {
            when (text) {
                // Group A: price
                edtPriceA -> {
                    focusedA = edtPriceA
                    // Input order shifts only when a different field is edited: the old primary
                    // becomes the secondary. Editing the same field repeatedly keeps both as they
                    // are. For example, typing price and then quantity makes quantity primary and
                    // price secondary, so the unit price is derived.
                    if (primaryEditA != edtPriceA) {
                        secondaryEditA = primaryEditA
                        primaryEditA = edtPriceA
                    }
                    // An emptied field clears its group's derived field, becomes -1, and refreshes
                    // the group's map entry before the recalculation below. primaryEditA is
                    // non-null here because it was assigned just above.
                    if (value.isNullOrEmpty()) {
                        clearOtherIfEmpty(
                            edtPriceA,
                            edtQualityA,
                            edtUnitPriceA,
                            primaryEditA!!,
                            secondaryEditA
                        )
                        priceA = BigDecimal("-1")
                        saveUnitPriceA()
                    } else priceA = BigDecimal(CalculatorViewHelpers.sanitizeInput(value))
                    // Runs even when a value has just become -1, so the derived field follows the
                    // blank.
                    updateGroupA()
                }
                // Group A: quantity
                edtQualityA -> {
                    focusedA = edtQualityA
                    if (primaryEditA != edtQualityA) {
                        secondaryEditA = primaryEditA
                        primaryEditA = edtQualityA
                    }

                    if (value.isNullOrEmpty()) {
                        clearOtherIfEmpty(
                            edtQualityA,
                            edtPriceA,
                            edtUnitPriceA,
                            primaryEditA!!,
                            secondaryEditA
                        )
                        quantityA = BigDecimal("-1")
                        saveUnitPriceA()
                    } else quantityA = BigDecimal(CalculatorViewHelpers.sanitizeInput(value))
                    updateGroupA()
                }
                // Group A: unit price
                edtUnitPriceA -> {
                    focusedA = edtUnitPriceA
                    if (primaryEditA != edtUnitPriceA) {
                        secondaryEditA = primaryEditA
                        primaryEditA = edtUnitPriceA
                    }

                    if (value.isNullOrEmpty()) {
                        clearOtherIfEmpty(
                            edtUnitPriceA,
                            edtPriceA,
                            edtQualityA,
                            primaryEditA!!,
                            secondaryEditA
                        )
                        unitPriceA = BigDecimal("-1")
                        saveUnitPriceA()
                    } else unitPriceA = BigDecimal(CalculatorViewHelpers.sanitizeInput(value))
                    updateGroupA()
                }
                // Group B: price
                edtPriceB -> {
                    // Same steps as group A, using the B fields and values.
                    focusedB = edtPriceB
                    if (primaryEditB != edtPriceB) {
                        secondaryEditB = primaryEditB
                        primaryEditB = edtPriceB
                    }
                    if (value.isNullOrEmpty()) {
                        clearOtherIfEmpty(
                            edtPriceB,
                            edtQualityB,
                            edtUnitPriceB,
                            primaryEditB!!,
                            secondaryEditB
                        )
                        priceB = BigDecimal("-1")
                        saveUnitPriceB()
                    } else priceB = BigDecimal(CalculatorViewHelpers.sanitizeInput(value))
                    updateGroupB()
                }
                // Group B: quantity
                edtQualityB -> {
                    focusedB = edtQualityB
                    if (primaryEditB != edtQualityB) {
                        secondaryEditB = primaryEditB
                        primaryEditB = edtQualityB
                    }
                    if (value.isNullOrEmpty()) {
                        clearOtherIfEmpty(
                            edtQualityB,
                            edtPriceB,
                            edtUnitPriceB,
                            primaryEditB!!,
                            secondaryEditB
                        )
                        quantityB = BigDecimal("-1")
                        saveUnitPriceB()
                    } else quantityB = BigDecimal(CalculatorViewHelpers.sanitizeInput(value))
                    updateGroupB()
                }
                // Group B: unit price
                edtUnitPriceB -> {
                    focusedB = edtUnitPriceB
                    if (primaryEditB != edtUnitPriceB) {
                        secondaryEditB = primaryEditB
                        primaryEditB = edtUnitPriceB
                    }
                    if (value.isNullOrEmpty()) {
                        clearOtherIfEmpty(
                            edtUnitPriceB,
                            edtPriceB,
                            edtQualityB,
                            primaryEditB!!,
                            secondaryEditB
                        )
                        unitPriceB = BigDecimal("-1")
                        saveUnitPriceB()
                    } else unitPriceB = BigDecimal(CalculatorViewHelpers.sanitizeInput(value))
                    updateGroupB()
                }
                // Group C: price
                edtPriceC -> {
                    // Same steps as group A, using the C fields and values.
                    focusedC = edtPriceC
                    if (primaryEditC != edtPriceC) {
                        secondaryEditC = primaryEditC
                        primaryEditC = edtPriceC
                    }

                    if (value.isNullOrEmpty()) {
                        // The unit price field is passed second here. So when the emptied field is
                        // the only input recorded, the unit price is cleared, whereas in groups A
                        // and B the quantity would be.
                        clearOtherIfEmpty(
                            edtPriceC,
                            edtUnitPriceC,
                            edtQualityC,
                            primaryEditC!!,
                            secondaryEditC
                        )
                        priceC = BigDecimal("-1")
                        saveUnitPriceC()
                    } else priceC = BigDecimal(CalculatorViewHelpers.sanitizeInput(value))
                    updateGroupC()
                }
                // Group C: quantity
                edtQualityC -> {
                    focusedC = edtQualityC
                    if (primaryEditC != edtQualityC) {
                        secondaryEditC = primaryEditC
                        primaryEditC = edtQualityC
                    }

                    if (value.isNullOrEmpty()) {
                        clearOtherIfEmpty(
                            edtQualityC,
                            edtUnitPriceC,
                            edtPriceC,
                            primaryEditC!!,
                            secondaryEditC
                        )
                        quantityC = BigDecimal("-1")
                        saveUnitPriceC()
                    } else quantityC = BigDecimal(CalculatorViewHelpers.sanitizeInput(value))
                    updateGroupC()
                }
                // Group C: unit price
                edtUnitPriceC -> {
                    focusedC = edtUnitPriceC
                    if (primaryEditC != edtUnitPriceC) {
                        secondaryEditC = primaryEditC
                        primaryEditC = edtUnitPriceC
                    }
                    if (value.isNullOrEmpty()) {
                        clearOtherIfEmpty(
                            edtUnitPriceC,
                            edtPriceC,
                            edtQualityC,
                            primaryEditC!!,
                            secondaryEditC
                        )
                        saveUnitPriceC()
                        unitPriceC = BigDecimal("-1")
                    } else unitPriceC = BigDecimal(CalculatorViewHelpers.sanitizeInput(value))
                    updateGroupC()
                }
                // Group D: price
                edtPriceD -> {
                    // Same steps as group A, using the D fields and values.
                    focusedD = edtPriceD
                    if (primaryEditD != edtPriceD) {
                        secondaryEditD = primaryEditD
                        primaryEditD = edtPriceD
                    }
                    if (value.isNullOrEmpty()) {
                        // Same argument order as group C: the unit price comes before the
                        // quantity.
                        clearOtherIfEmpty(
                            edtPriceD,
                            edtUnitPriceD,
                            edtQualityD,
                            primaryEditD!!,
                            secondaryEditD
                        )
                        priceD = BigDecimal("-1")
                        saveUnitPriceD()
                    } else priceD = BigDecimal(CalculatorViewHelpers.sanitizeInput(value))
                    updateGroupD()
                }
                // Group D: quantity
                edtQualityD -> {
                    focusedD = edtQualityD
                    if (primaryEditD != edtQualityD) {
                        secondaryEditD = primaryEditD
                        primaryEditD = edtQualityD
                    }

                    if (value.isNullOrEmpty()) {
                        clearOtherIfEmpty(
                            edtQualityD,
                            edtUnitPriceD,
                            edtPriceD,
                            primaryEditD!!,
                            secondaryEditD
                        )
                        quantityD = BigDecimal("-1")
                        saveUnitPriceD()
                    } else quantityD = BigDecimal(CalculatorViewHelpers.sanitizeInput(value))
                    updateGroupD()
                }
                // Group D: unit price
                edtUnitPriceD -> {
                    focusedD = edtUnitPriceD
                    if (primaryEditD != edtUnitPriceD) {
                        secondaryEditD = primaryEditD
                        primaryEditD = edtUnitPriceD
                    }

                    if (value.isNullOrEmpty()) {
                        clearOtherIfEmpty(
                            edtUnitPriceD,
                            edtPriceD,
                            edtQualityD,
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

            // Focus tracking is turned on only while all twelve fields are empty; any text turns
            // it off.
            val allEmpty = (edtPriceA.text.isNullOrEmpty()
                    && edtQualityA.text.isNullOrEmpty()
                    && edtUnitPriceA.text.isNullOrEmpty()
                    && edtPriceB.text.isNullOrEmpty()
                    && edtQualityB.text.isNullOrEmpty()
                    && edtUnitPriceB.text.isNullOrEmpty()
                    && edtPriceC.text.isNullOrEmpty()
                    && edtQualityC.text.isNullOrEmpty()
                    && edtUnitPriceC.text.isNullOrEmpty()
                    && edtPriceD.text.isNullOrEmpty()
                    && edtQualityD.text.isNullOrEmpty()
                    && edtUnitPriceD.text.isNullOrEmpty())

            setFocusTrackingEnabled(allEmpty)

            // Schedule saving the current values to history
            scheduleHistorySave()

        }
    }

    /**
     * Recomputes group A's derived field from its two inputs and writes the result back to priceA,
     * quantityA and unitPriceA. After this those three match what the fields show.
     */
    private fun updateGroupA() {

        var changedUnitPrice = UnitPrice(UnitPriceNames.groupA(), priceA, quantityA, unitPriceA)
        Logger.debug("KimUnitPrice: $changedUnitPrice")
        val data = choosePositionToRecalculate(
            binding.edtPriceA,
            binding.edtQualityA,
            binding.edtUnitPriceA,
            primaryEditA,
            secondaryEditA
        )
        val positionCompute = data.first
        val secondEditA = data.second

        val unitPrice1 = recalculateAndStore(
            binding.edtPriceA, binding.edtQualityA, binding.edtUnitPriceA, changedUnitPrice,
            getPositionFromId(focusedA!!.id), positionCompute,
        )
        priceA = unitPrice1.price
        quantityA = unitPrice1.quality
        unitPriceA = unitPrice1.unitPrice

        // When the recorded secondary was empty, choosePositionToRecalculate picked another filled
        // field, and that field becomes the new secondary.
        if (secondEditA != null) secondaryEditA = secondEditA

    }

    /**
     * Same as updateGroupA, for group B.
     */
    private fun updateGroupB() {
        var changedUnitPrice = UnitPrice(UnitPriceNames.groupB(), priceB, quantityB, unitPriceB)
        val data = choosePositionToRecalculate(
            binding.edtPriceB,
            binding.edtQualityB,
            binding.edtUnitPriceB,
            primaryEditB,
            secondaryEditB
        )

        val positionCompute = data.first
        val secondEditB = data.second

        val unitPrice1 = recalculateAndStore(
            binding.edtPriceB, binding.edtQualityB, binding.edtUnitPriceB, changedUnitPrice,
            getPositionFromId(focusedB!!.id), positionCompute,
        )

        priceB = unitPrice1.price
        quantityB = unitPrice1.quality
        unitPriceB = unitPrice1.unitPrice
        if (secondEditB != null) secondaryEditB = secondEditB
    }

    /**
     * Same as updateGroupA, for group C.
     */
    private fun updateGroupC() {
        var changedUnitPrice = UnitPrice(UnitPriceNames.groupC(), priceC, quantityC, unitPriceC)

        val data = choosePositionToRecalculate(
            binding.edtPriceC,
            binding.edtQualityC,
            binding.edtUnitPriceC,
            primaryEditC,
            secondaryEditC
        )


        val secondEditC = data.second
        val positionCompute = data.first
        val unitPrice1 = recalculateAndStore(
            binding.edtPriceC, binding.edtQualityC, binding.edtUnitPriceC, changedUnitPrice,
            getPositionFromId(focusedC!!.id), positionCompute,
        )
        priceC = unitPrice1.price
        quantityC = unitPrice1.quality
        unitPriceC = unitPrice1.unitPrice
        if (secondEditC != null) secondaryEditC = secondEditC

    }

    /**
     * Same as updateGroupA, for group D.
     */
    private fun updateGroupD() {
        var changedUnitPrice = UnitPrice(UnitPriceNames.groupD(), priceD, quantityD, unitPriceD)

        val data = choosePositionToRecalculate(
            binding.edtPriceD,
            binding.edtQualityD,
            binding.edtUnitPriceD,
            primaryEditD,
            secondaryEditD
        )

        val positionCompute = data.first
        val secondEditD = data.second

        val unitPrice1 = recalculateAndStore(
            binding.edtPriceD, binding.edtQualityD, binding.edtUnitPriceD, changedUnitPrice,
            getPositionFromId(focusedD!!.id), positionCompute,
        )
        priceD = unitPrice1.price
        quantityD = unitPrice1.quality
        unitPriceD = unitPrice1.unitPrice
        if (secondEditD != null) secondaryEditD = secondEditD
    }

    /**
     * The order is compute, then show in the fields, then store in the map. Storing also refreshes
     * the comparison text, so it always reflects the values just shown.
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
     * Fills in the one field named by the position (1 price, 2 quantity, 3 unit price) from the
     * other two. It works on a copy, and only the copy's fields are reassigned, so the caller's
     * UnitPrice keeps its values. In each case the two branches are exact complements, so the
     * target always ends up as either a round6 result or -1.
     */
    private fun computeDerived(
        source: UnitPrice,
        positionNeeldRecalculate: Int
    ): UnitPrice {
        val price = source.copy()
        Logger.debug("CompositionNeedRecalculate: $positionNeeldRecalculate $price")

        if (positionNeeldRecalculate == 1) {
            // Price is quantity times unit price, for example 4 × 2.5 = 10. Zero is allowed on
            // both sides, so 0 × 3 gives a price of 0 rather than -1.
            if (price.quality >= BigDecimal.ZERO && price.unitPrice >= BigDecimal.ZERO) {
                price.price = NumberFormatter.round6(price.quality.multiply(price.unitPrice))
            } else if (price.quality < BigDecimal.ZERO || price.unitPrice < BigDecimal.ZERO) {
                price.price = BigDecimal("-1")
            }
        } else if (positionNeeldRecalculate == 2) {
            // Quantity is price divided by unit price, for example 10 / 2.5 = 4. A zero unit price
            // goes to the -1 branch instead, because BigDecimal division by zero throws
            // ArithmeticException.
            if (price.price >= BigDecimal.ZERO && price.unitPrice > BigDecimal.ZERO) {
                // mathContext bounds the precision. Without it, BigDecimal.divide throws on a
                // non-terminating quotient such as 10 / 3.
                price.quality = NumberFormatter.round6(price.price.divide(price.unitPrice, mathContext))
            }
            else if (price.price < BigDecimal.ZERO || price.unitPrice <= BigDecimal.ZERO) {
                price.quality = BigDecimal("-1")
            }
        } else if (positionNeeldRecalculate == 3) {
            // Unit price is price divided by quantity, for example 12 / 4 = 3. A zero quantity
            // gives -1 for the same division-by-zero reason.
            if (price.price >= BigDecimal.ZERO && price.quality > BigDecimal.ZERO) {
                price.unitPrice = NumberFormatter.round6(price.price.divide(price.quality, mathContext))
            }
            else if (price.price < BigDecimal.ZERO || price.quality <= BigDecimal.ZERO) {
                price.unitPrice = BigDecimal("-1")
            }
        }

        return price
    }


    /**
     * The value 4 matches none of the cases in computeDerived or displayUnitPrice, so an unknown
     * id blocks no field from being written.
     */
    private fun getPositionFromId(id: Int): Int {
        return when (id) {
            R.id.edtPriceA, R.id.edtPriceB, R.id.edtPriceC, R.id.edtPriceD -> 1
            R.id.edtQualityA, R.id.edtQualityB, R.id.edtQualityC, R.id.edtQualityD -> 2
            R.id.edtUnitPriceA, R.id.edtUnitPriceB, R.id.edtUnitPriceC, R.id.edtUnitPriceD -> 3
            else -> 4
        }
    }

    private fun getEditHint(edt: CalculatorEditText) = edt.let {
        when (it.id) {
            binding.edtPriceA.id, binding.edtPriceB.id, binding.edtPriceC.id, binding.edtPriceD.id -> {
                getString(R.string.price)
            }

            binding.edtQualityA.id, binding.edtQualityB.id, binding.edtQualityC.id, binding.edtQualityD.id -> {
                getString(R.string.quantity)
            }

            binding.edtUnitPriceA.id, binding.edtUnitPriceB.id, binding.edtUnitPriceC.id, binding.edtUnitPriceD.id -> {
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
        // changePrice receives the group's primary field and changedQuality its secondary. A
        // secondary that has text is kept. It is also kept when all three fields are filled, or
        // when there is no secondary yet. An empty secondary is replaced by the first filled
        // field, in the order price, quantity, unit price, that is not the primary.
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

        // The derived field is the first of price, quantity and unit price that is neither the
        // primary nor the chosen second input. For example, primary quantity with second price
        // gives 3, so the unit price is computed. With price as primary and no second input, it
        // gives 2.
        val dontChoose = when {
            edtPrice != changePrice && edtPrice != secondEdit -> 1
            edtQuality != changePrice && edtQuality != secondEdit -> 2
            else -> 3
        }
        return Pair(dontChoose, secondEdit)
    }

    /**
     * Acts only when changingEdt is now empty. Of the other two fields, the one that is neither
     * primary nor secondary is cleared, because its value was derived from the input just erased.
     * The other input keeps its text. For example, with price and quantity typed, erasing quantity
     * clears the unit price and keeps the price. When neither field is an input, edt2 is cleared.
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
     * Empties every field, sets all values to -1, clears the map and shows the placeholder result.
     * The watcher stays off during the clears, so none of them triggers a recalculation or a
     * history save.
     */
    private fun resetAll() {

        textWatcherEnabled = false
        getEditTexts().forEach { weak ->
            weak.get()?.let { txt ->
                txt.setText("")
                NumberFormatter.setEditTextSize(requireContext(), txt)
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
        setFocusTrackingEnabled(true)
    }

    override fun onStart() {
        super.onStart()
        Logger.debug("Performance : UnitPriceCalculatorFragment shown!")
    }

    /**
     * When the setting flag is on, saves the current values, comparison text and input order as
     * the last record, which loadLastRecord restores. Blank values are saved as "-1".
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

            compare = binding.resultView.text.toString()
        }

        applyInputPositions(history)

        BaseApplication.preferencesHelper.setUnitPriceHistory(history)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

        // With the flag off and a state being restored, the fields are rewritten from a default
        // UnitPriceHistory. The 100 ms delay makes this run after onViewCreated returns, so it
        // follows the framework's own view-state restore.
        if (!isFlagEnabledInSettings() && savedInstanceState != null) {
            lifecycleScope.launch {
                delay(100L)
                restoreHistory(UnitPriceHistory())
            }
        }
        setupPopups()
    }

    /**
     * The history ViewModel is scoped to the activity, so it outlives this fragment's view.
     */
    private fun setupViews() {

        historyViewModel = ViewModelProvider(requireActivity()).get(UnitPriceHistoryViewModel::class.java)

        mathContext = NumberFormatter.getMathContext()

        resetTextColors()
        loadLastRecord()

        // A long press on the clear key resets everything at once, without the confirmation that
        // the clear-all event shows.
        binding.root.findViewById<View?>(R.id.padClear)?.setOnLongClickListener {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.UnitPrice_LongPadClear)
            resetAll()
            return@setOnLongClickListener true
        }

    }

    /**
     * Attaches long-click, copy and calculator analytics events to each field, each with its own
     * event names.
     */
    private fun setupPopups() {
        binding.apply {
            // Prices
            NumberFormatter.attachClickEvents(
                edtPriceA,
                click_btn_ev_name.UnitPriceCalculator_EdtPriceALongClick,
                click_btn_ev_name.UnitPriceCalculator_EdtPriceAPopup_Copy,
                click_btn_ev_name.UnitPriceCalculator_EdtPriceAPopup_Calculator
            )
            NumberFormatter.attachClickEvents(
                edtPriceB,
                click_btn_ev_name.UnitPriceCalculator_EdtPriceBLongClick,
                click_btn_ev_name.UnitPriceCalculator_EdtPriceBPopup_Copy,
                click_btn_ev_name.UnitPriceCalculator_EdtPriceBPopup_Calculator
            )
            NumberFormatter.attachClickEvents(
                edtPriceC,
                click_btn_ev_name.UnitPriceCalculator_EdtPriceCLongClick,
                click_btn_ev_name.UnitPriceCalculator_EdtPriceCPopup_Copy,
                click_btn_ev_name.UnitPriceCalculator_EdtUnitPriceCPopup_Calculator
            )
            NumberFormatter.attachClickEvents(
                edtPriceD,
                click_btn_ev_name.UnitPriceCalculator_EdtPriceDLongClick,
                click_btn_ev_name.UnitPriceCalculator_EdtPriceDPopup_Copy,
                click_btn_ev_name.UnitPriceCalculator_EdtPriceDPopup_Calculator
            )

            // Quantities
            NumberFormatter.attachClickEvents(
                edtQualityA,
                click_btn_ev_name.UnitPriceCalculator_EdtQualityALongClick,
                click_btn_ev_name.UnitPriceCalculator_EdtQualityAPopup_Copy,
                click_btn_ev_name.UnitPriceCalculator_EdtQualityAPopup_Calculator
            )
            NumberFormatter.attachClickEvents(
                edtQualityB,
                click_btn_ev_name.UnitPriceCalculator_EdtQualityBLongClick,
                click_btn_ev_name.UnitPriceCalculator_EdtQualityBPopup_Copy,
                click_btn_ev_name.UnitPriceCalculator_EdtQualityBPopup_Calculator
            )
            NumberFormatter.attachClickEvents(
                edtQualityC,
                click_btn_ev_name.UnitPriceCalculator_EdtQualityCLongClick,
                click_btn_ev_name.UnitPriceCalculator_EdtQualityCPopup_Copy,
                click_btn_ev_name.UnitPriceCalculator_EdtQualityCPopup_Calculator
            )
            NumberFormatter.attachClickEvents(
                edtQualityD,
                click_btn_ev_name.UnitPriceCalculator_EdtQualityDLongClick,
                click_btn_ev_name.UnitPriceCalculator_EdtQualityDPopup_Copy,
                click_btn_ev_name.UnitPriceCalculator_EdtQualityDPopup_Calculator
            )

            // Unit prices
            NumberFormatter.attachClickEvents(
                edtUnitPriceA,
                click_btn_ev_name.UnitPriceCalculator_EdtUnitPriceALongClick,
                click_btn_ev_name.UnitPriceCalculator_EdtUnitPriceAPopup_Copy,
                click_btn_ev_name.UnitPriceCalculator_EdtUnitPriceAPopup_Calculator
            )
            NumberFormatter.attachClickEvents(
                edtUnitPriceB,
                click_btn_ev_name.UnitPriceCalculator_EdtUnitPriceBLongClick,
                click_btn_ev_name.UnitPriceCalculator_EdtUnitPriceBPopup_Copy,
                click_btn_ev_name.UnitPriceCalculator_EdtUnitPriceBPopup_Calculator
            )
            NumberFormatter.attachClickEvents(
                edtUnitPriceC,
                click_btn_ev_name.UnitPriceCalculator_EdtUnitPriceCLongClick,
                click_btn_ev_name.UnitPriceCalculator_EdtUnitPriceCPopup_Copy,
                click_btn_ev_name.UnitPriceCalculator_EdtUnitPriceCPopup_Calculator
            )
            NumberFormatter.attachClickEvents(
                edtUnitPriceD,
                click_btn_ev_name.UnitPriceCalculator_EdtUnitPriceDLongClick,
                click_btn_ev_name.UnitPriceCalculator_EdtUnitPriceDPopup_Copy,
                click_btn_ev_name.UnitPriceCalculator_EdtUnitPriceDPopup_Calculator
            )
        }
    }

    private fun trackFocusedField(calculatorEditText: CalculatorEditText) {
        val view = lastFocusedView
        // Log the click only when the focus moves to another field
        if (view == null || view.id != calculatorEditText.id) {
            binding.apply {
                when (calculatorEditText.id) {
                    edtPriceA.id -> FirebaseEventLogger.logClickButton(click_btn_ev_name.UnitPrice_PriceA)
                    edtPriceB.id -> FirebaseEventLogger.logClickButton(click_btn_ev_name.UnitPrice_PriceB)
                    edtPriceC.id -> FirebaseEventLogger.logClickButton(click_btn_ev_name.UnitPrice_PriceC)
                    edtPriceD.id -> FirebaseEventLogger.logClickButton(click_btn_ev_name.UnitPrice_PriceD)
                    edtQualityA.id -> FirebaseEventLogger.logClickButton(click_btn_ev_name.UnitPrice_QuantityA)
                    edtQualityB.id -> FirebaseEventLogger.logClickButton(click_btn_ev_name.UnitPrice_QuantityB)
                    edtQualityC.id -> FirebaseEventLogger.logClickButton(click_btn_ev_name.UnitPrice_QuantityC)
                    edtQualityD.id -> FirebaseEventLogger.logClickButton(click_btn_ev_name.UnitPrice_QuantityD)
                    edtUnitPriceA.id -> FirebaseEventLogger.logClickButton(click_btn_ev_name.UnitPrice_UnitPriceA)
                    edtUnitPriceB.id -> FirebaseEventLogger.logClickButton(click_btn_ev_name.UnitPrice_UnitPriceB)
                    edtUnitPriceC.id -> FirebaseEventLogger.logClickButton(click_btn_ev_name.UnitPrice_UnitPriceC)
                    edtUnitPriceD.id -> FirebaseEventLogger.logClickButton(click_btn_ev_name.UnitPrice_UnitPriceD)
                }
            }
        }
        // Updated on every focus gain, so focusing the same field again logs nothing.
        lastFocusedView = calculatorEditText
    }

    /**
     * Stores group A's current values without recalculating. Used when a field has just been
     * emptied.
     */
    private fun saveUnitPriceA() {

        val unitPrice = UnitPrice(UnitPriceNames.groupA(), priceA, quantityA, unitPriceA)
        storeUnitPrice(unitPrice)
    }


    private fun saveUnitPriceB() {

        val unitPrice = UnitPrice(UnitPriceNames.groupB(), priceB, quantityB, unitPriceB)
        storeUnitPrice(unitPrice)
    }

    private fun saveUnitPriceC() {
        val unitPrice = UnitPrice(UnitPriceNames.groupC(), priceC, quantityC, unitPriceC)
        storeUnitPrice(unitPrice)
    }

    private fun saveUnitPriceD() {
        val unitPrice = UnitPrice(UnitPriceNames.groupD(), priceD, quantityD, unitPriceD)
        storeUnitPrice(unitPrice)
    }

    /**
     * A blank unit price maps the group to null instead of removing the key; either way it drops
     * out of the comparison.
     */
    private fun storeUnitPrice(unitPrice: UnitPrice) {
        if (unitPrice.unitPrice >= BigDecimal.ZERO) unitPriceMap[unitPrice.name] = unitPrice
        else unitPriceMap[unitPrice.name] = null

        updateCompareText()
    }

    /**
     * Sorts by name, then by unit price with the highest first. The second sort is stable, so
     * groups with equal prices stay in name order. Each name is followed by " > " when its price
     * is strictly higher than the next one, otherwise by " = ". Groups named A, B and C with
     * prices 3, 2 and 2 give "A > B = C".
     */
    private fun updateCompareText() {
        val unitPriceListCompare = unitPriceMap.values
            .filterNotNull()
            .sortedBy { up -> up.name }
            .sortedByDescending { up -> up.unitPrice }

        var result = ""
        unitPriceListCompare.forEachIndexed { index, item ->
            result += if (item != unitPriceListCompare.last()) {
                // The > operator uses compareTo, so 2.0 and 2.00 count as equal and produce " = ".
                if (item.unitPrice > unitPriceListCompare[index + 1].unitPrice) "${item.name} > "
                else "${item.name} = "
            } else "${item.name}"

        }

        // When no group has a unit price, the placeholder result text is shown.
        binding.resultView.text = if (result.isNotEmpty()) {
            result
        } else getString(R.string.result)
    }

    /**
     * Writes only the recalculated field, and never the field being edited, so the text being
     * typed is not replaced. A negative result empties the target field. Afterwards every field of
     * the group gets the normal style, and the recalculated one is drawn in the theme color, bold
     * when it has text.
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
            if (unit.price >= BigDecimal.ZERO) edtPrice.setText(NumberFormatter.formatDecimalTen(unit.price))
            else if (edtPrice.text.length > 0) edtPrice.setText("")
        }
        if (changedValuePosition != 2 && recalculatePosition == 2) {
            Logger.debug("KimdisplayTextUnitquality: $unit")
            if (unit.quality >= BigDecimal.ZERO) edtQuality.setText(NumberFormatter.formatDecimalTen(unit.quality))
            else if (edtQuality.text.length > 0) edtQuality.setText("")
        }
        if (changedValuePosition != 3 && recalculatePosition == 3) {
            if (unit.unitPrice >= BigDecimal.ZERO) edtUnitPrice.setText(NumberFormatter.formatDecimalTen(unit.unitPrice))
            else if (edtUnitPrice.text.length > 0) edtUnitPrice.setText("")
        }

        // Kotlin == on BigDecimal uses equals, which also compares scale, so only an exact -1
        // matches here. When all three values are blank, every field of the group is emptied.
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

        val defaultColor = NumberFormatter.getThemeAttr(R.attr.textColor, requireContext())
        edtPrice.setTextColor(defaultColor)
        edtQuality.setTextColor(defaultColor)
        edtUnitPrice.setTextColor(defaultColor)
        edtPrice.setTypeface(null, Typeface.NORMAL)
        edtQuality.setTypeface(null, Typeface.NORMAL)
        edtUnitPrice.setTypeface(null, Typeface.NORMAL)

        // The else branch covers position 3 and also 4.
        when (recalculatePosition) {
            1 -> {
                edtPrice.setTextColor(NumberFormatter.getThemeColor(requireContext()))
                if (edtPrice.text.toString().isNotEmpty()) edtPrice.setTypeface(null, Typeface.BOLD)

            }
            2 -> {
                edtQuality.setTextColor(NumberFormatter.getThemeColor(requireContext()))
                if (edtQuality.text.toString().isNotEmpty()) edtQuality.setTypeface(null, Typeface.BOLD)
            }
            else -> {
                edtUnitPrice.setTextColor(NumberFormatter.getThemeColor(requireContext()))
                if (edtUnitPrice.text.toString().isNotEmpty()) edtUnitPrice.setTypeface(null, Typeface.BOLD)
            }
        }

    }

    /**
     * Shows the three formulas as HTML, with each left-hand side in the theme color.
     */
    private fun showFormulaDialog() {
        val c1 = NumberFormatter.getThemeColorHex(requireContext())
        val eUnitPrice = getString(R.string.unit_price)
        val price = getString(R.string.price)
        val quantity = getString(R.string.quantity)
        val c2 = NumberFormatter.getThemeColorHex(requireContext())
        val ePrice = getString(R.string.price)
        val eUnitPrice2 = getString(R.string.unit_price)
        val eQuantity = getString(R.string.quantity)
        val c3 = NumberFormatter.getThemeColorHex(requireContext())
        val qQuantity = getString(R.string.quantity)
        val qPrice = getString(R.string.price)
        val qUnitPrice = getString(R.string.unit_price)

        val formula = "<font color='$c1'>$eUnitPrice</font> = $price / $quantity<br><br>" +
                "<font color='$c2'>$ePrice</font> = $eUnitPrice2 * $eQuantity<br><br>" +
                "<font color='$c3'>$qQuantity</font> = $qPrice / $qUnitPrice"

        val dialog = DialogHelper.getInstance()
        dialog.textDialogDefaults(
            requireActivity(),
            getString(R.string.calculation_formula),
            NumberFormatter.fromHtmlText(formula),
            getString(R.string.close),
            click_btn_ev_name.UnitPriceCalculator_OptionPopup_CalculationFormulaDlg_Cancel
        )
    }

    private fun showHistoryDialog() {
        UnitPriceHistoryDialog.newInstance().show(childFragmentManager, UnitPriceHistoryDialog::class.java.simpleName)
    }


    override fun onButtonClick(view: View) {
        super.onButtonClick(view)

        val eventWhat = getEventPadName(view)
        // valueOf throws IllegalArgumentException when the pad name has no matching constant.
        FirebaseEventLogger.logClickButton(click_btn_ev_name.valueOf(eventWhat))
    }

    /**
     * Applies the input limits on every call and returns the fields weakly held, in the order A to
     * D, each as price, quantity, unit price. All fields have a minimum of 0 and 6 decimals.
     * Quantity has a natural max length of 8 and unit price 12; price gets no natural limit here.
     */
    override fun getEditTexts(): ArrayList<WeakReference<CalculatorEditText>> {

        val editTexts = ArrayList<WeakReference<CalculatorEditText>>()

        // Group A
        val edtPriceA = binding.edtPriceA.also { edt ->
            edt.setMin(0.0)
            edt.setDecimalMaxLength(6)
        }
        editTexts.add(WeakReference(edtPriceA))

        val edtQuantityA = binding.edtQualityA.also { edt ->
            edt.setNaturalMaxLength(8)
            edt.setDecimalMaxLength(6)
            edt.setMin(0.0)
        }
        editTexts.add(WeakReference(edtQuantityA))

        val edtUnitPriceA = binding.edtUnitPriceA.also { edt ->
            edt.setNaturalMaxLength(12)
            edt.setDecimalMaxLength(6)
            edt.setMin(0.0)
        }
        editTexts.add(WeakReference(edtUnitPriceA))

        // Group B
        val edtPriceB = binding.edtPriceB.also { edt ->
            edt.setMin(0.0)
            edt.setDecimalMaxLength(6)
        }
        editTexts.add(WeakReference(edtPriceB))

        val edtQuantityB = binding.edtQualityB.also { edt ->
            edt.setNaturalMaxLength(8)
            edt.setDecimalMaxLength(6)
            edt.setMin(0.0)
        }
        editTexts.add(WeakReference(edtQuantityB))

        val edtUnitPriceB = binding.edtUnitPriceB.also { edt ->
            edt.setNaturalMaxLength(12)
            edt.setDecimalMaxLength(6)
            edt.setMin(0.0)
        }
        editTexts.add(WeakReference(edtUnitPriceB))

        // Group C
        val edtPriceC = binding.edtPriceC.also { edt ->
            edt.setMin(0.0)
            edt.setDecimalMaxLength(6)
        }
        editTexts.add(WeakReference(edtPriceC))

        val edtQuantityC = binding.edtQualityC.also { edt ->
            edt.setNaturalMaxLength(8)
            edt.setDecimalMaxLength(6)
            edt.setMin(0.0)
        }
        editTexts.add(WeakReference(edtQuantityC))

        val edtUnitPriceC = binding.edtUnitPriceC.also { edt ->
            edt.setNaturalMaxLength(12)
            edt.setDecimalMaxLength(6)
            edt.setMin(0.0)
        }
        editTexts.add(WeakReference(edtUnitPriceC))

        // Group D
        val edtPriceD = binding.edtPriceD.also { edt ->
            edt.setMin(0.0)
            edt.setDecimalMaxLength(6)
        }
        editTexts.add(WeakReference(edtPriceD))

        val edtQuantityD = binding.edtQualityD.also { edt ->
            edt.setNaturalMaxLength(8)
            edt.setDecimalMaxLength(6)
            edt.setMin(0.0)
        }
        editTexts.add(WeakReference(edtQuantityD))

        val edtUnitPriceD = binding.edtUnitPriceD.also { edt ->
            edt.setNaturalMaxLength(12)
            edt.setDecimalMaxLength(6)
            edt.setMin(0.0)
        }
        editTexts.add(WeakReference(edtUnitPriceD))

        return editTexts
    }

    override fun onEditTextFocusChanged(text: CalculatorEditText, b: Boolean) {
        onCalculatorFocusChanged(text, b)
    }

    override fun provideKeyboardType(): BaseCalculatorFragment.KeyboardType {
        return BaseCalculatorFragment.KeyboardType.EXTENSION_MOVE_LEFT_RIGHT
    }

    override fun getRootView(): View? {
        return binding.root
    }

    /**
     * Focus tracking is turned off first, the same as for any non-empty content, and the
     * comparison text is rebuilt from the restored map.
     */
    override fun onHistoryChosen(history: UnitPriceHistory) {

        setFocusTrackingEnabled(false)

        restoreHistory(history)
        updateCompareText()

    }


    /**
     * Rewrites every field from a record with the watcher off, so values appear as stored and no
     * recalculation runs. A null or negative stored value leaves the field empty and the value at
     * -1.
     */
    private fun restoreHistory(savedUnitPrice: UnitPriceHistory) {
        lastHistory = savedUnitPrice

        textWatcherEnabled = false

        binding.apply {
            getEditTexts().forEach {
                val editText = it.get()
                if (editText != null) {
                    editText.setText("")
                    editText.setTypeface(null, Typeface.NORMAL)
                    editText.setTextColor(
                        NumberFormatter.getThemeAttr(
                            R.attr.textColor,
                            requireContext()
                        )
                    )
                }
            }

            // Prices
            if (savedUnitPrice.priceA != null && BigDecimal(savedUnitPrice.priceA) >= BigDecimal.ZERO) {
                priceA = BigDecimal(savedUnitPrice.priceA)
                edtPriceA.setText(NumberFormatter.formatDecimalPlain(priceA, 10))
            } else priceA = BigDecimal("-1")

            if (savedUnitPrice.priceB != null && BigDecimal(savedUnitPrice.priceB) >= BigDecimal.ZERO) {
                priceB = BigDecimal(savedUnitPrice.priceB)
                edtPriceB.setText(NumberFormatter.formatDecimalPlain(priceB, 10))
            } else priceB = BigDecimal("-1")

            if (savedUnitPrice.priceC != null && BigDecimal(savedUnitPrice.priceC) >= BigDecimal.ZERO) {
                priceC = BigDecimal(savedUnitPrice.priceC)
                edtPriceC.setText(NumberFormatter.formatDecimalPlain(priceC, 10))
            } else priceC = BigDecimal("-1")

            if (savedUnitPrice.priceD != null && BigDecimal(savedUnitPrice.priceD) >= BigDecimal.ZERO) {
                priceD = BigDecimal(savedUnitPrice.priceD)
                edtPriceD.setText(NumberFormatter.formatDecimalPlain(priceD, 10))
            } else priceD = BigDecimal("-1")

            // Quantities
            if (savedUnitPrice.quantityA != null && BigDecimal(savedUnitPrice.quantityA) >= BigDecimal.ZERO) {
                quantityA = BigDecimal(savedUnitPrice.quantityA)
                edtQualityA.setText(NumberFormatter.formatDecimalPlain(quantityA, 10))
            } else quantityA = BigDecimal("-1")

            if (savedUnitPrice.quantityB != null && BigDecimal(savedUnitPrice.quantityB) >= BigDecimal.ZERO) {
                quantityB = BigDecimal(savedUnitPrice.quantityB)
                edtQualityB.setText(NumberFormatter.formatDecimalPlain(quantityB, 10))
            } else quantityB = BigDecimal("-1")

            if (savedUnitPrice.quantityC != null && BigDecimal(savedUnitPrice.quantityC) >= BigDecimal.ZERO) {
                quantityC = BigDecimal(savedUnitPrice.quantityC)
                edtQualityC.setText(NumberFormatter.formatDecimalPlain(quantityC, 10))
            } else quantityC = BigDecimal("-1")

            if (savedUnitPrice.quantityD != null && BigDecimal(savedUnitPrice.quantityD) >= BigDecimal.ZERO) {
                quantityD = BigDecimal(savedUnitPrice.quantityD)
                edtQualityD.setText(NumberFormatter.formatDecimalPlain(quantityD, 10))
            } else quantityD = BigDecimal("-1")


            // Unit prices
            if (savedUnitPrice.unitPriceA != null && BigDecimal(savedUnitPrice.unitPriceA) >= BigDecimal.ZERO) {
                unitPriceA = BigDecimal(savedUnitPrice.unitPriceA)
                edtUnitPriceA.setText(NumberFormatter.formatDecimalPlain(unitPriceA, 10))
            } else unitPriceA = BigDecimal("-1")
            if (savedUnitPrice.unitPriceB != null && BigDecimal(savedUnitPrice.unitPriceB) >= BigDecimal.ZERO) {
                unitPriceB = BigDecimal(savedUnitPrice.unitPriceB)
                edtUnitPriceB.setText(NumberFormatter.formatDecimalPlain(unitPriceB, 10))
            } else unitPriceB = BigDecimal("-1")
            if (savedUnitPrice.unitPriceC != null && BigDecimal(savedUnitPrice.unitPriceC) >= BigDecimal.ZERO) {
                unitPriceC = BigDecimal(savedUnitPrice.unitPriceC)
                edtUnitPriceC.setText(NumberFormatter.formatDecimalPlain(unitPriceC, 10))
            } else unitPriceC = BigDecimal("-1")

            if (savedUnitPrice.unitPriceD != null && BigDecimal(savedUnitPrice.unitPriceD) >= BigDecimal.ZERO) {
                unitPriceD = BigDecimal(savedUnitPrice.unitPriceD)
                edtUnitPriceD.setText(NumberFormatter.formatDecimalPlain(unitPriceD, 10))
            } else unitPriceD = BigDecimal("-1")



            // The map is rebuilt straight from the record. A group whose stored unit price is
            // negative maps to null.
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


            // Stored positions 1 and 2 map to price and quantity. Any other value, including 3,
            // maps to unit price.
            primaryEditA =
                when (savedUnitPrice.inputPositionA1) {
                    1 -> binding.edtPriceA
                    2 -> binding.edtQualityA
                    else -> binding.edtUnitPriceA
                }
            secondaryEditA = when (savedUnitPrice.inputPositionA2) {
                1 -> binding.edtPriceA
                2 -> binding.edtQualityA
                else -> binding.edtUnitPriceA
            }

            primaryEditB =
                when (savedUnitPrice.inputPositionB1) {
                    1 -> binding.edtPriceB
                    2 -> binding.edtQualityB
                    else -> binding.edtUnitPriceB
                }


            secondaryEditB = when (savedUnitPrice.inputPositionB2) {
                1 -> binding.edtPriceB
                2 -> binding.edtQualityB
                else -> binding.edtUnitPriceB
            }

            primaryEditC = when (savedUnitPrice.inputPositionC1) {
                1 -> binding.edtPriceC
                2 -> binding.edtQualityC
                else -> binding.edtUnitPriceC
            }


            secondaryEditC = when (savedUnitPrice.inputPositionC2) {
                1 -> binding.edtPriceC
                2 -> binding.edtQualityC
                else -> binding.edtUnitPriceC
            }

            primaryEditD = when (savedUnitPrice.inputPositionD1) {
                1 -> binding.edtPriceD
                2 -> binding.edtQualityD
                else -> binding.edtUnitPriceD
            }

            secondaryEditD = when (savedUnitPrice.inputPositionD2) {
                1 -> binding.edtPriceD
                2 -> binding.edtQualityD
                else -> binding.edtUnitPriceD
            }

            // Highlight the calculated fields, i.e. those that were not typed in
            getEditTexts().forEach {
                val editText = it.get() as BlockSectionEdittext

                if (editText == null) return@forEach
                if (editText.text.isNullOrEmpty()) return@forEach
                // Inputs of any group keep the normal style. Only fields with text that are not
                // inputs are drawn as derived.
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
                    editText.setTextColor(NumberFormatter.getThemeColor(requireContext()))
                    editText.setTypeface(null, Typeface.BOLD)
                }
            }

            // The watcher is turned back on only after every write above.
            edtPriceA.requestFocus()
            textWatcherEnabled = true
        }

    }

    /**
     * Uses R.color.textColor, whereas displayUnitPrice and restoreHistory use the theme's
     * textColor attribute.
     */
    private fun resetTextColors() {
        getEditTexts().forEach { res ->
            res.get()?.apply {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
                setTypeface(null, Typeface.NORMAL)
                if (text.isNullOrEmpty()) NumberFormatter.setEditTextSize(requireContext(), this)
            }
        }
    }


    /**
     * When the setting flag is on, restores the record saved in onPause after 100 ms. The watcher
     * goes off at once, before the delay, and restoreHistory turns it back on.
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
     * Debounced save of the current state to history. Only runs once at least one group has a unit
     * price.
     */
    private fun scheduleHistorySave() {
        Logger.debug("start time counting : ${System.currentTimeMillis()}")
        if (unitPriceA >= BigDecimal.ZERO || unitPriceB >= BigDecimal.ZERO || unitPriceC >= BigDecimal.ZERO || unitPriceD >= BigDecimal.ZERO) {
            // Cancels the pending save, so a burst of edits leads to a single insert 2 s after the
            // last one.
            handler.removeCallbacksAndMessages(null)
            var unitPriceValue = binding.resultView.text.toString()
            // The placeholder text, or a result of one character, is stored as an empty
            // comparison.
            if (unitPriceValue == getString(R.string.result) || unitPriceValue.length == 1) {
                unitPriceValue = ""
            }
            // A group without a unit price is stored entirely as "-1", even when its price or
            // quantity was typed.
            lastHistory = UnitPriceHistory(
                date = System.currentTimeMillis(),
                priceA = if (unitPriceA >= BigDecimal.ZERO) NumberFormatter.toPlainStringOrEmpty(
                    priceA
                ) else "-1",
                quantityA = if (unitPriceA >= BigDecimal.ZERO) NumberFormatter.toPlainStringOrEmpty(
                    quantityA
                ) else "-1",
                unitPriceA = if (unitPriceA >= BigDecimal.ZERO) NumberFormatter.toPlainStringOrEmpty(
                    unitPriceA
                ) else "-1",


                priceB = if (unitPriceB >= BigDecimal.ZERO) NumberFormatter.toPlainStringOrEmpty(
                    priceB
                ) else "-1",
                quantityB = if (unitPriceB >= BigDecimal.ZERO) NumberFormatter.toPlainStringOrEmpty(
                    quantityB
                ) else "-1",
                unitPriceB = if (unitPriceB >= BigDecimal.ZERO) NumberFormatter.toPlainStringOrEmpty(
                    unitPriceB
                ) else "-1",

                priceC = if (unitPriceC >= BigDecimal.ZERO) NumberFormatter.toPlainStringOrEmpty(
                    priceC
                ) else "-1",
                quantityC = if (unitPriceC >= BigDecimal.ZERO) NumberFormatter.toPlainStringOrEmpty(
                    quantityC
                ) else "-1",
                unitPriceC = if (unitPriceC >= BigDecimal.ZERO) NumberFormatter.toPlainStringOrEmpty(
                    unitPriceC
                ) else "-1",

                priceD = if (unitPriceD >= BigDecimal.ZERO) NumberFormatter.toPlainStringOrEmpty(
                    priceD
                ) else "-1",
                quantityD = if (unitPriceD >= BigDecimal.ZERO) NumberFormatter.toPlainStringOrEmpty(
                    quantityD
                ) else "-1",
                unitPriceD = if (unitPriceD >= BigDecimal.ZERO) NumberFormatter.toPlainStringOrEmpty(
                    unitPriceD
                ) else "-1",

                compare = unitPriceValue
            )


            // The input order is copied so a later restore can rebuild primary and secondary.
            applyInputPositions(lastHistory)

            // The insert uses lastHistory as it stands when the delay ends, not a copy taken now.
            handler.postDelayed({ saveHistoryDelayed() }, 2000L)
        }
        Logger.debug("start time counting : ${System.currentTimeMillis()}")

    }

    private fun saveHistoryDelayed() {
        historyViewModel.insertHistory(lastHistory)
    }

    /**
     * Encodes each group's primary field as 1 to 3 in the first position value and its secondary
     * in the second. A null field leaves that value in the record unchanged.
     */
    private fun applyInputPositions(unitPriceHistory: UnitPriceHistory) {
        unitPriceHistory.apply {
            if (primaryEditA == binding.edtPriceA) {
                inputPositionA1 = 1
            } else if (primaryEditA == binding.edtQualityA) {
                inputPositionA1 = 2
            } else if (primaryEditA == binding.edtUnitPriceA) {
                inputPositionA1 = 3
            }

            if (secondaryEditA == binding.edtPriceA) {
                inputPositionA2 = 1
            } else if (secondaryEditA == binding.edtQualityA) {
                inputPositionA2 = 2
            } else if (secondaryEditA == binding.edtUnitPriceA) {
                inputPositionA2 = 3
            }

            if (primaryEditB == binding.edtPriceB) {
                inputPositionB1 = 1
            } else if (primaryEditB == binding.edtQualityB) {
                inputPositionB1 = 2
            } else if (primaryEditB == binding.edtUnitPriceB) {
                inputPositionB1 = 3
            }

            if (secondaryEditB == binding.edtPriceB) {
                inputPositionB2 = 1
            } else if (secondaryEditB == binding.edtQualityB) {
                inputPositionB2 = 2
            } else if (secondaryEditB == binding.edtUnitPriceB) {
                inputPositionB2 = 3
            }

            if (primaryEditC == binding.edtPriceC) {
                inputPositionC1 = 1
            } else if (primaryEditC == binding.edtQualityC) {
                inputPositionC1 = 2
            } else if (primaryEditC == binding.edtUnitPriceC) {
                inputPositionC1 = 3
            }

            if (secondaryEditC == binding.edtPriceC) {
                inputPositionC2 = 1
            } else if (secondaryEditC == binding.edtQualityC) {
                inputPositionC2 = 2
            } else if (secondaryEditC == binding.edtUnitPriceC) {
                inputPositionC2 = 3
            }

            if (primaryEditD == binding.edtPriceD) {
                inputPositionD1 = 1
            } else if (primaryEditD == binding.edtQualityD) {
                inputPositionD1 = 2
            } else if (primaryEditD == binding.edtUnitPriceD) {
                inputPositionD1 = 3
            }

            if (secondaryEditD == binding.edtPriceD) {
                inputPositionD2 = 1
            } else if (secondaryEditD == binding.edtQualityD) {
                inputPositionD2 = 2
            } else if (secondaryEditD == binding.edtUnitPriceD) {
                inputPositionD2 = 3
            }
        }
    }

    /**
     * Needs at least one unit price field with text. Shares lastHistory, the latest snapshot,
     * rather than reading the fields.
     */
    private fun shareResult() {
        binding.apply {
            if (edtUnitPriceA.text.isNullOrEmpty()
                && edtUnitPriceB.text.isNullOrEmpty()
                && edtUnitPriceC.text.isNullOrEmpty()
                && edtUnitPriceD.text.isNullOrEmpty()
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
            ResultSharer.shareUnitPrice(activity, history)
        }
    }

    /**
     * Delivered on the main thread. Clear-all first checks that some field has text and otherwise
     * shows a toast; the reset runs only after confirmation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event) {
        if (event == Event.CLEAR_ALL_EDITTEXT) {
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
            optionPopupDialog.okDialogResourceDefaults(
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
        FirebaseEventLogger.logScreenView(screen_view_ev_screen_name.UnitPriceCalculator, getElapsedSeconds())
    }




    companion object {
        /**
         * Always created with an empty arguments bundle.
         */
        fun newInstance() = UnitPriceCalculatorFragment().apply {
            arguments = Bundle()
        }
    }

}
