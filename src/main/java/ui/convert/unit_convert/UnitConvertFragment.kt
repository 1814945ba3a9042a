/*
 * Runs a keypad-driven converter screen that works on measurement units when converterType is 0
 * and on currencies otherwise, each in a simple two-field or an advanced four-field layout picked
 * from preferences. Text typed into the focused field arrives through setEditText, which stores it
 * in currentText and calls updateAllValues. That method converts the text into the unit of every
 * other field, writes the results and, after a two-second pause, stores a history entry through
 * the history view models. The fields unit1 to unit4 are state shared by nearly every method and
 * are saved through the save…Preference methods whenever they change. In currency mode, a stored
 * record in alneRix1 or alneRix2 pins its exchange rates onto those units through applyRate.
 * Pickers, history dialogs, EventBus events and preference changes all update the units, labels
 * and rate line and then call updateAllValues; textWatcherEnabled and initialized switch parts of
 * that path off while fields are filled in code.
 */
package ui.convert.unit_convert

import consent.AdManager
import ads.loader.NativeAdListener
import ads.loader.NativeAdLoader
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.base.CalculatorKeypadFragment
import app.base.CalculatorKeypadFragment.KeyboardType as ScreenFlag
import com.blankj.utilcode.util.IntentUtils
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.ads.nativetemplates.StyleConfig
import com.google.gson.JsonElement
import com.obralix.calculator.AdPlaces
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.event.Event
import com.obralix.calculator.data.models.unit_convert.CategoryUnit
import com.obralix.calculator.data.models.unit_convert.CurrencyConvertHistory
import com.obralix.calculator.data.models.unit_convert.Unit
import com.obralix.calculator.data.models.unit_convert.UnitConvertHistory
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.obralix.library.theme.models.analytics.screen_view_ev_screen_name
import com.obralix.toh_calculator.view.CalculatorEditText
import constants.Symbols
import currencyconvert.CurrencyConvertViewModel
import alnerix.AlneRixDialog
import alnerix.AlneRixViewModel
import app.binding.BlockSectionBinding
import app.dialog.AlertDialog
import analytics.AdsRemoteConfig
import analytics.CurrencyUnitHelper
import analytics.FirebaseEventLogger
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import valnoro.UnitListDialog
import elroren.ElroRenDialog
import elroren.ElroRenViewModel
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.CurrencyFormatter
import app.calc.ui.DialogHelper
import app.calc.ui.FormatHelper
import com.blankj.utilcode.util.NetworkUtils
import app.calc.ui.ResultStatus

class UnitConvertFragment : CalculatorKeypadFragment(), View.OnClickListener, ElroRenDialog.OnListener, AlneRixDialog.OnListener,
    SelectUnitDialog.OnUnitSelectListener, UnitListDialog.SelectUnitListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Set in onCreateView. Every view access goes through it, so any method that touches a view
     * must run after onCreateView.
     */
    private lateinit var binding: BlockSectionBinding
    /**
     * Read from the TYPE_CONVERTER argument in onCreate. 0 means the unit converter; any other
     * value runs the currency converter, which is how isUnitMode and the mode branches below test
     * it.
     */
    private var converterType = 0
    /**
     * The field the user last wrote into. updateAllValues never writes a result into this field,
     * so the typed text is not overwritten. setupViews starts it at the first field and
     * setEditText moves it.
     */
    private lateinit var inputEditText: CalculatorEditText
    /**
     * Units of the third and fourth fields, used only in advanced mode. Many paths unwrap them
     * with !!, so they must be set before advanced mode converts, saves or opens their pickers.
     */
    private var unit3: Unit? = null
    private var unit4: Unit? = null

    private lateinit var elroRenViewModel: ElroRenViewModel
    private lateinit var alneRixViewModel: AlneRixViewModel

    /**
     * Per-language currency entries loaded in onCreate; getCurrencyName looks currency display
     * names up in them.
     */
    private lateinit var languageCurrencyData: Set<Map.Entry<String, JsonElement>>
    /**
     * Stored conversion records whose exchange rates override the live ones: alneRix1 serves
     * simple currency mode and alneRix2 serves advanced mode. While one is set, applyRate copies
     * its rates onto the units and getRateTime reports its time. Null means the live rates held by
     * CurrencyUnitHelper apply.
     */
    private var alneRix1: CurrencyConvertHistory? = null
    private var alneRix2: CurrencyConvertHistory? = null

    /**
     * The non-cancellable loading dialog shown during a rate fetch; the state observer, a new
     * showLoadingDialog call and onDestroy dismiss it.
     */
    private var loadingDialog: AlertDialog? = null

    /**
     * Scoped to this fragment; its state LiveData reports whether fetchCurrencyData succeeded,
     * which setupViews observes.
     */
    private val currencyViewModel: CurrencyConvertViewModel by viewModels(factoryProducer = ViewModelFactory)

    /**
     * Unit of the field being edited. updateAllValues sets it again from the focused field and
     * registers it with CurrencyUnitHelper.setCurrentUnit before converting.
     */
    private var currentUnit: Unit? = CurrencyUnitHelper.MeasureUnit.METER.unit
    /**
     * Unit whose category the screen last settled on. onUnit1Changed compares the new unit1's
     * category against it to decide whether the other units must be reset to the new category.
     */
    private var previousUnit: Unit? = CurrencyUnitHelper.MeasureUnit.METER.unit
    /**
     * Numeric text of the edited field, in the form produced by toParsableNumber. convertToUnit,
     * setResultText and clampInputValue read this value, not the text of a field.
     */
    private var currentText = ""
    /**
     * Defaults only until loadSavedUnits or getAllCurrencyUnit replace them from preferences.
     */
    private var unit1: Unit = CurrencyUnitHelper.MeasureUnit.CENTIMETER.unit
    private var unit2: Unit? = CurrencyUnitHelper.MeasureUnit.INCHES.unit
    /**
     * When false, setEditText ignores every text change. Fields can then be filled in code without
     * starting conversions or history saves; each path that clears it sets it back when done.
     */
    private var textWatcherEnabled = true
    /**
     * Main-thread handler used only to delay history saves; saveElroRen removes all its pending
     * posts before posting a new one.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * When false, the next updateAllValues still writes results but skips the history save and
     * sets the flag back to true. loadLastSavedRecord clears it, so restoring a saved record adds
     * no history entry.
     */
    private var initialized = true

    /** The value field that had focus last; a tap is logged only when focus moves to another one. */
    private var lastFocusedView: View? = null

    /**
     * True when converterType is 0; every other value makes the fragment behave as the currency
     * converter.
     */
    fun isUnitMode(): Boolean {
        return converterType == 0
    }

    // Simple mode shows two fields, advanced mode shows four
    private fun isSimpleMode(): Boolean {
        // Each converter keeps its own mode preference; 0 means simple and any other value is
        // treated as advanced.
        return if (converterType == 0) {
            BaseApplication.preferencesHelper.unitConvertMode == 0
        } else {
            BaseApplication.preferencesHelper.currencyConvertMode == 0
        }
    }

    /**
     * Opens the unit history dialog or the currency history dialog as a child dialog; the chosen
     * entry comes back through onFillData or onHistoryItemSelected.
     */
    private fun showHistory() {
        if (isUnitMode()) {
            val elroRenDialog = ElroRenDialog.newInstance(isUnitMode())
            elroRenDialog.show(childFragmentManager, UnitConvertFragment::class.java.simpleName)
        } else {
            val alneRixDialog = AlneRixDialog.newInstance()
            alneRixDialog.show(childFragmentManager, UnitConvertFragment::class.java.simpleName)
        }
    }

    private fun setupViews() {
        // On small and normal screens both caption rows get a weight of 0.15; larger screens keep
        // the weights from the layout.
        val screenSize = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL || screenSize == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            val params1 = binding.textTwo.layoutParams as LinearLayout.LayoutParams
            params1.weight = 0.15f
            binding.textTwo.layoutParams = params1
            val params2 = binding.textThree.layoutParams as LinearLayout.LayoutParams
            params2.weight = 0.15f
            binding.textThree.layoutParams = params2
        }

        CalculatorViewHelpers.setRowHeight(binding.keyboard, 4)

        // The label and its surrounding container open the same picker, so both are tap targets.
        binding.tvUnit1.setOnClickListener { showUnit1Picker() }
        binding.tvUnit2.setOnClickListener { showUnit2Picker(false) }
        binding.tvUnit3.setOnClickListener { showUnit3Picker(false) }
        binding.tvUnit4.setOnClickListener { showUnit4Picker() }

        binding.compatFirst.setOnClickListener { showUnit1Picker() }
        binding.compatSecond.setOnClickListener { showUnit2Picker(false) }
        binding.stubFirst.setOnClickListener { showUnit3Picker(false) }
        binding.stubSecond.setOnClickListener { showUnit4Picker() }

        binding.edtValueUnit1.setOnClickListener(this)
        binding.edtValueUnit2.setOnClickListener(this)
        binding.edtValueUnit3.setOnClickListener(this)
        binding.edtValueUnit4.setOnClickListener(this)

        // These views are looked up by id with safe calls, so no listener is set when the current
        // layout has no such view.
        binding.root.findViewById<View>(R.id.swap_btn)?.setOnClickListener(this)
        binding.root.findViewById<View>(R.id.title_two)?.setOnClickListener(this)

        // A long press on this container clears all four fields and logs an event for the active
        // converter; returning true consumes the press.
        binding.root.findViewById<View>(R.id.rl_first)?.setOnLongClickListener {
            clearAllFields()
            if (isUnitMode()) {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Unit_LongPadClear)
            } else {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Currency_LongPadClear)
            }
            true
        }

        // Each field gets long-press and popup handlers. isUnitMode chooses the unit or the
        // currency event name from each pair passed here.
        FormatHelper.setBlockEditTextListener(binding.edtValueUnit1, isUnitMode(),
            click_btn_ev_name.UnitConverter_ValueUnit1LongClick,
            click_btn_ev_name.CurrencyConverter_ValueUnit1LongClick,

            click_btn_ev_name.UnitConverter_ValueUnit1Popup_Copy,
            click_btn_ev_name.CurrencyConverter_ValueUnit1Popup_Copy,

            click_btn_ev_name.UnitConverter_ValueUnit1Popup_Calculator,
            click_btn_ev_name.CurrencyConverter_ValueUnit1Popup_Calculator)

        FormatHelper.setBlockEditTextListener(binding.edtValueUnit2, isUnitMode(),
            click_btn_ev_name.UnitConverter_ValueUnit2LongClick,
            click_btn_ev_name.CurrencyConverter_ValueUnit2LongClick,

            click_btn_ev_name.UnitConverter_ValueUnit2Popup_Copy,
            click_btn_ev_name.CurrencyConverter_ValueUnit2Popup_Copy,

            click_btn_ev_name.UnitConverter_ValueUnit2Popup_Calculator,
            click_btn_ev_name.CurrencyConverter_ValueUnit2Popup_Calculator)

        FormatHelper.setBlockEditTextListener(binding.edtValueUnit3, isUnitMode(),
            click_btn_ev_name.UnitConverter_ValueUnit3LongClick,
            click_btn_ev_name.CurrencyConverter_ValueUnit3LongClick,

            click_btn_ev_name.UnitConverter_ValueUnit3Popup_Copy,
            click_btn_ev_name.CurrencyConverter_ValueUnit3Popup_Copy,

            click_btn_ev_name.UnitConverter_ValueUnit3Popup_Calculator,
            click_btn_ev_name.CurrencyConverter_ValueUnit3Popup_Calculator)

        FormatHelper.setBlockEditTextListener(binding.edtValueUnit4, isUnitMode(),
            click_btn_ev_name.UnitConverter_ValueUnit4LongClick,
            click_btn_ev_name.CurrencyConverter_ValueUnit4LongClick,

            click_btn_ev_name.UnitConverter_ValueUnit4Popup_Copy,
            click_btn_ev_name.CurrencyConverter_ValueUnit4Popup_Copy,

            click_btn_ev_name.UnitConverter_ValueUnit4Popup_Calculator,
            click_btn_ev_name.CurrencyConverter_ValueUnit4Popup_Calculator)

        // The first field is the default edit target until the user types into another one.
        inputEditText = binding.edtValueUnit1

        if (!isUnitMode()) {
            // Only the currency converter fetches rates. Any state first closes the loading
            // dialog. On SUCCESS the units are looked up again on the IO dispatcher so they carry
            // the new factors, then labels, the rate line and all results are refreshed on the
            // main thread. Any other state shows the information dialog.
            getCurrencyViewModel().state.observe(viewLifecycleOwner) { state ->
                dismissLoadingDialog()
                if (state == ResultStatus.SUCCESS) {
                    lifecycleScope.launch(Dispatchers.IO + BaseApplication.exceptionHandler) {
                        getNewestDataUnitCurrency()
                        withContext(Dispatchers.Main) {
                            updateUnitLabels()
                            updateRateText()
                            updateAllValues()
                        }
                    }
                } else {
                    showInfoDialog()
                }
            }
        }

        // Unit mode loads synchronously, in this order: units from preferences, labels and rate
        // line, the saved record, the layout for the mode, and finally a pass that clamps each
        // field to its unit.
        if (isUnitMode()) {
            placeholderText = getString(R.string.label_unit_convert)
            loadSavedUnits()
            updateUnitLabels()
            updateRateText()
            loadLastRecord()
            updateUiForMode()
            refreshAllFields()
        } else {
            placeholderText = getString(R.string.label_currency_convert)
            // Currency units are read on the IO dispatcher and the same UI steps follow on the
            // main thread. Only after that, and only when online with stale rates, does a fetch
            // start; the state observer above later closes the loading dialog shown here.
            lifecycleScope.launch(Dispatchers.IO) {
                getAllCurrencyUnit()
                withContext(Dispatchers.Main) {
                    updateUnitLabels()
                    updateRateText()
                    loadLastRecord()
                    updateUiForMode()
                    refreshAllFields()
                }
                // Refresh the exchange rates when they are outdated
                if (NetworkUtils.isConnected() && getCurrencyViewModel().isRateStale()) {
                    withContext(Dispatchers.Main) {
                        showLoadingDialog()
                    }
                    getCurrencyViewModel().fetchCurrencyData()
                }
            }
        }

        // The ad slot exists only in simple mode; advanced mode hides it.
        if (isSimpleMode()) {
            showNativeAd()
        } else {
            CalculatorViewHelpers.hideView(binding.unitConvertNativeTemplate)
        }

        // auto scroll string
        Handler(Looper.getMainLooper()).postDelayed({
            selectText(binding.tvUnit1)
            selectText(binding.tvUnit2)
            selectText(binding.tvUnit3)
            selectText(binding.tvUnit4)
        }, 200L)
    }

    /**
     * Central recalculation. With stored rates active, it first pins them onto the units. It then
     * takes the focused field as the source, converts currentText into the unit of each other
     * field and writes the formatted result. Finally it schedules a history entry when the values
     * qualify. Fields with a null unit or an empty unit label are skipped, and fields 3 and 4 take
     * part only in advanced mode. When no field has focus, input is empty but currentText keeps
     * its previous value.
     */
    private fun updateAllValues() {
        if (isAlneRixPresent()) {
            applyRate(unit1)
            applyRate(unit2!!)
            if (!isSimpleMode()) {
                applyRate(unit3!!)
                applyRate(unit4!!)
            }
        }
        updateRateText()
        val input: String
        var value1 = ""
        var value2 = ""
        var value3 = ""
        var value4 = ""
        // Only the focused field supplies the source. toParsableNumber turns its display text into
        // a parsable number string, which also becomes currentText.
        if (binding.edtValueUnit1.hasFocus()) {
            currentUnit = unit1
            input = binding.edtValueUnit1.text.toString()
            value1 = CalculatorViewHelpers.toParsableNumber(input)
            currentText = value1
        } else if (binding.edtValueUnit2.hasFocus()) {
            currentUnit = unit2
            input = binding.edtValueUnit2.text.toString()
            value2 = CalculatorViewHelpers.toParsableNumber(input)
            currentText = value2
        } else if (binding.edtValueUnit3.hasFocus()) {
            currentUnit = unit3
            input = binding.edtValueUnit3.text.toString()
            value3 = CalculatorViewHelpers.toParsableNumber(input)
            currentText = value3
        } else if (binding.edtValueUnit4.hasFocus()) {
            currentUnit = unit4
            input = binding.edtValueUnit4.text.toString()
            value4 = CalculatorViewHelpers.toParsableNumber(input)
            currentText = value4
        } else {
            input = ""
        }

        // A lone minus sign counts as empty input, so typing the sign alone clears the other
        // fields instead of converting.
        val isEmptyInput = currentText.isEmpty() || input == "\u2212"
        // The source unit is registered with the helper before any conversion below; the linear
        // branch of convertToUnit passes only the target unit.
        currentUnit?.let { CurrencyUnitHelper.setCurrentUnit(it) }

        // Update result for unit1
        if (inputEditText.id != binding.edtValueUnit1.id) {
            if (isEmptyInput) {
                binding.edtValueUnit1.clearText()
            } else {
                val convertedValue = convertToUnit(unit1)
                setResultText(convertedValue, binding.edtValueUnit1)
                value1 = if (convertedValue != null && isValueInRange(convertedValue)) convertedValue.toString() else ""
            }
        }

        // Update result for unit2
        if (unit2 != null && inputEditText.id != binding.edtValueUnit2.id && binding.tvUnit2.text.isNotEmpty()) {
            if (isEmptyInput) {
                binding.edtValueUnit2.clearText()
            } else {
                val convertedValue = convertToUnit(unit2!!)
                setResultText(convertedValue, binding.edtValueUnit2)
                value2 = if (convertedValue != null && isValueInRange(convertedValue)) convertedValue.toString() else ""
            }
        }

        // Fields 3 and 4 keep whatever they showed when the layout is simple; updateUiForMode
        // decides whether they are visible.
        if (!isSimpleMode()) {
            // Update result for unit3
            if (unit3 != null && inputEditText.id != binding.edtValueUnit3.id && binding.tvUnit3.text.isNotEmpty()) {
                if (isEmptyInput) {
                    binding.edtValueUnit3.clearText()
                } else {
                    val convertedValue = convertToUnit(unit3!!)
                    setResultText(convertedValue, binding.edtValueUnit3)
                    value3 = if (convertedValue != null && isValueInRange(convertedValue)) convertedValue.toString() else ""
                }
            }

            // Update result for unit4
            if (unit4 != null && inputEditText.id != binding.edtValueUnit4.id && binding.tvUnit4.text.isNotEmpty()) {
                if (isEmptyInput) {
                    binding.edtValueUnit4.clearText()
                } else {
                    val convertedValue = convertToUnit(unit4!!)
                    setResultText(convertedValue, binding.edtValueUnit4)
                    value4 = if (convertedValue != null && isValueInRange(convertedValue)) convertedValue.toString() else ""
                }
            }
        }
        // Skips only the history step, once, after a restore; the results above have already been
        // written.
        if (!initialized) {
            initialized = true
            return
        }

        // History rules: simple unit mode needs both values and at least one non-zero, so 0 and 0
        // is not saved but 2 and 0 is. Advanced unit mode needs all four values and at least one
        // pair in which both are non-zero. Currency mode needs two or four values, and value1 must
        // be non-zero.
        if (!isEmptyInput) {
            /** Save history for UnitConvertFragment.  */
            if (isUnitMode()) {
                if (isSimpleMode() && value1.isNotEmpty() && value2.isNotEmpty() && (BigDecimal(value1).compareTo(BigDecimal.ZERO) != 0 || BigDecimal(value2).compareTo(BigDecimal.ZERO) != 0)) {
                    saveElroRen(value1, value2, value3, value4)
                }
                else if (!isSimpleMode() && value1.isNotEmpty() && value2.isNotEmpty() && value3.isNotEmpty() && value4.isNotEmpty() &&
                    // Any pair of non-zero values
                    ((value1.isNotEmpty() && value2.isNotEmpty() && BigDecimal(value1).compareTo(BigDecimal.ZERO) != 0 && BigDecimal(value2).compareTo(BigDecimal.ZERO) != 0) ||
                            (value1.isNotEmpty() && value3.isNotEmpty() && BigDecimal(value1).compareTo(BigDecimal.ZERO) != 0 && BigDecimal(value3).compareTo(BigDecimal.ZERO) != 0) ||
                            (value1.isNotEmpty() && value4.isNotEmpty() && BigDecimal(value1).compareTo(BigDecimal.ZERO) != 0 && BigDecimal(value4).compareTo(BigDecimal.ZERO) != 0) ||
                            (value2.isNotEmpty() && value3.isNotEmpty() && BigDecimal(value2).compareTo(BigDecimal.ZERO) != 0 && BigDecimal(value3).compareTo(BigDecimal.ZERO) != 0) ||
                            (value2.isNotEmpty() && value4.isNotEmpty() && BigDecimal(value2).compareTo(BigDecimal.ZERO) != 0 && BigDecimal(value4).compareTo(BigDecimal.ZERO) != 0) ||
                            (value3.isNotEmpty() && value4.isNotEmpty() && BigDecimal(value3).compareTo(BigDecimal.ZERO) != 0 && BigDecimal(value4).compareTo(BigDecimal.ZERO) != 0))
                ) {
                    saveElroRen(value1, value2, value3, value4)
                }
            } else {
                // In currency mode only value1 has to be non-zero; value2 may be zero.
                if (isSimpleMode() && value1.isNotEmpty() && value2.isNotEmpty() && BigDecimal(value1).compareTo(BigDecimal.ZERO) != 0) {
                    saveElroRen(value1, value2, value3, value4)
                } else if (!isSimpleMode() && value1.isNotEmpty() && value2.isNotEmpty() && value3.isNotEmpty() && value4.isNotEmpty() &&
                    BigDecimal(value1).compareTo(BigDecimal.ZERO) != 0) {
                    saveElroRen(value1, value2, value3, value4)
                }
            }
        }
    }

    /**
     * Applies a unit picked for field 2. In simple mode, picking unit1 moves the old unit2 into
     * field 1, so the two never match; this needs unit2 to be non-null. Unit mode clamps field 2
     * to the new unit, and simple currency mode starts a rate fetch whose observer refreshes
     * results again. The keypad follows whichever of fields 1 and 2 has focus, then
     * updateAllValues recomputes from the focused field.
     */
    private fun onUnit2Selected(selectedUnit: Unit) {
        if (isSimpleMode() && selectedUnit == unit1) {
            unit1 = unit2!!
            saveUnit1Preference()
        }

        unit2 = selectedUnit
        saveUnit2Preference()

        if (isUnitMode()) {
            refreshUnit2Field()
        } else if (isSimpleMode()) {
            getCurrencyViewModel().fetchCurrencyData()
        }
        currentUnit = unit2
        currentText = binding.edtValueUnit2.text.toString()
        updateUnitLabels()
        updateMinValue(binding.edtValueUnit2, unit2)
        if (binding.edtValueUnit2.hasFocus()) {
            updateShiftKeys(unit2!!)
        } else if (binding.edtValueUnit1.hasFocus()) {
            updateShiftKeys(unit1)
        }
        updateAllValues()
    }

    /**
     * Field-3 counterpart of onUnit2Selected without the swap rule, which only applies to the two
     * simple-mode fields. Here the values are recomputed before the keypad is adjusted.
     */
    private fun onUnit3Selected(selectedUnit: Unit) {
        unit3 = selectedUnit
        saveUnit3Preference()

        if (isUnitMode()) {
            refreshUnit3Field()
        }
        currentUnit = unit3
        currentText = binding.edtValueUnit3.text.toString()
        updateUnitLabels()
        updateMinValue(binding.edtValueUnit3, unit3)
        updateAllValues()
        if (binding.edtValueUnit3.hasFocus()) {
            updateShiftKeys(unit3!!)
        }
    }

    /**
     * Field-4 counterpart; unlike field 3, the keypad is adjusted before the values are
     * recomputed.
     */
    private fun onUnit4Selected(selectedUnit: Unit) {
        unit4 = selectedUnit
        saveUnit4Preference()
        if (isUnitMode()) {
            refreshUnit4Field()
        }
        currentUnit = unit4
        currentText = binding.edtValueUnit4.text.toString()
        updateMinValue(binding.edtValueUnit4, unit4)
        updateUnitLabels()
        if (binding.edtValueUnit4.hasFocus()) {
            updateShiftKeys(unit4!!)
        }
        updateAllValues()
    }

    /**
     * Runs clampInputValue and updateMinValue for every field. A null unit counts as one that does
     * not accept negatives.
     */
    private fun refreshAllFields() {
        refreshUnit1Field()
        refreshUnit2Field()
        refreshUnit3Field()
        refreshUnit4Field()
    }

    private fun refreshUnit1Field() {
        clampInputValue(unit1, binding.edtValueUnit1)
        updateMinValue(binding.edtValueUnit1, unit1)
    }

    private fun refreshUnit3Field() {
        clampInputValue(unit3, binding.edtValueUnit3)
        updateMinValue(binding.edtValueUnit3, unit3)
    }

    private fun refreshUnit4Field() {
        clampInputValue(unit4, binding.edtValueUnit4)
        updateMinValue(binding.edtValueUnit4, unit4)
    }

    private fun refreshUnit2Field() {
        clampInputValue(unit2, binding.edtValueUnit2)
        updateMinValue(binding.edtValueUnit2, unit2)
    }

    /**
     * Chooses the keypad extension again for the focused field's unit. Nothing changes when no
     * field has focus or that field's unit is null.
     */
    private fun updateFocusedUnit() {
        val b = binding
        when {
            b.edtValueUnit1.hasFocus() -> updateShiftKeys(unit1)
            unit2 != null && b.edtValueUnit2.hasFocus() -> updateShiftKeys(unit2!!)
            unit3 != null && b.edtValueUnit3.hasFocus() -> updateShiftKeys(unit3!!)
            unit4 != null && b.edtValueUnit4.hasFocus() -> updateShiftKeys(unit4!!)
        }
    }

    /**
     * Chooses one of four keypad extensions. The MINUS variants add a sign key for the same four
     * units that isNegativeAllowedUnit accepts. Simple mode uses the SWAP variants and advanced
     * mode the MOVE_DOWN ones; Celsius in advanced mode, for example, gives
     * EXTENSION_MOVE_DOWN_MINUS.
     */
    private fun updateShiftKeys(unit: Unit) {
        val hasSign = unit == CurrencyUnitHelper.MeasureUnit.DECIBEL_MILLIWATT.unit ||
                unit == CurrencyUnitHelper.MeasureUnit.DECIBEL_WATT.unit ||
                unit == CurrencyUnitHelper.MeasureUnit.FAHRENHEIT.unit ||
                unit == CurrencyUnitHelper.MeasureUnit.CELSIUS.unit

        val shiftKeyParam = when {
            hasSign -> if (isSimpleMode()) ScreenFlag.EXTENSION_SWAP_MINUS else ScreenFlag.EXTENSION_MOVE_DOWN_MINUS
            else -> if (isSimpleMode()) ScreenFlag.EXTENSION_SWAP else ScreenFlag.EXTENSION_MOVE_DOWN
        }
        changeKeyboardType(shiftKeyParam)
    }

    /**
     * Unit mode uses UnitListDialog, whose choice returns through the one-argument onUnitSelected.
     * Currency mode uses SelectUnitDialog tagged UNIT_1, answered through the two-argument
     * onUnitSelected. Both receive unit1's category and unit1 itself, and the logged event depends
     * on converter and layout.
     */
    private fun showUnit1Picker() {
        val dialogTitle = when {
            isUnitMode() -> when {
                isSimpleMode() -> getString(R.string.select_from_currency)
                else -> getString(R.string.select_unit_1)
            }

            else -> when {
                isSimpleMode() -> getString(R.string.select_currency1)
                else -> getString(R.string.select_currency_unit_1)
            }
        }

        if (isUnitMode()) {
            if (isSimpleMode()) {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Unit_FromUnitClickSimple)
            } else {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Unit_SelectUnit1AdVanced)
            }
            UnitListDialog.newInstance(dialogTitle, unit1.category, unit1)
                .show(childFragmentManager, UnitConvertFragment::class.java.simpleName)
        } else {
            if (isSimpleMode()) {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Currency_FromCurrencySimple)
            } else {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Currency_SelectUnit1AdVanced)
            }
            val selectUnitDialog = SelectUnitDialog.newInstance("UNIT_1", dialogTitle, unit1.category, unit1, 1, this)
            selectUnitDialog.setTrackingNames("Currency", "SelectCurrency1Dlg")
            selectUnitDialog.show(
                childFragmentManager,
                UnitConvertFragment::class.java.simpleName,
            )
        }
    }

    /**
     * Offers only units from unit1's category, so the second field always holds a unit of the same
     * kind as the first; unit2 must be non-null. This picker is shown on the activity's fragment
     * manager, the others on the child fragment manager.
     */
    private fun showUnit2Picker(isTypeUnitChange: Boolean) {
        val dialogTitle = when {
            isUnitMode() -> when {
                isSimpleMode() -> getString(R.string.select_to_currency)
                else -> getString(R.string.select_unit_2)
            }

            else -> when {
                isSimpleMode() -> getString(R.string.select_currency2)
                else -> getString(R.string.select_currency_unit_2)
            }
        }

        if (isUnitMode()) {
            if (isSimpleMode()) {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Unit_ToUnitClickSimple)
            } else {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Unit_SelectUnit2AdVanced)
            }
        } else {
            if (isSimpleMode()) {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Currency_ToCurrencySimple)
            } else {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Currency_SelectUnit2AdVanced)
            }
        }

        val unitList = unit1.category

        SelectUnitDialog.newInstance(
            "UNIT_2",
            dialogTitle,
            unitList,
            unit2!!,
            1,
            this
        ).also { selectUnitDialog -> selectUnitDialog.setTrackingNames("Currency", "SelectCurrency2Dlg") }
            .show(
                requireActivity().supportFragmentManager,
                UnitConvertFragment::class.java.simpleName,
            )
    }

    /**
     * unit3 must be non-null. The list comes from unit1's category and the answer arrives tagged
     * UNIT_3.
     */
    private fun showUnit3Picker(isTypeUnitChange: Boolean) {
        val dialogTitle = if (isUnitMode()) getString(R.string.select_unit_3) else getString(R.string.select_currency_unit_3)

        if (isUnitMode()) {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Unit_SelectUnit3AdVanced)
        } else {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Currency_SelectUnit3AdVanced)
        }

        val unitList = unit1.category

        SelectUnitDialog.newInstance("UNIT_3", dialogTitle, unitList, unit3!!, 1, this
        ).also { selectUnitDialog -> selectUnitDialog.setTrackingNames("Currency", "SelectCurrency3Dlg") }.show(
            childFragmentManager,
            UnitConvertFragment::class.java.simpleName,
        )
    }

    /**
     * unit4 must be non-null. The list comes from unit1's category and the answer arrives tagged
     * UNIT_4.
     */
    private fun showUnit4Picker() {
        val dialogTitle = if (isUnitMode()) getString(R.string.select_unit_4) else getString(R.string.select_currency_unit_4)

        if (isUnitMode()) {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Unit_SelectUnit4AdVanced)
        } else {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Currency_SelectUnit4AdVanced)
        }

        val unitList = unit1.category

        SelectUnitDialog.newInstance("UNIT_4", dialogTitle, unitList, unit4!!, 1, this
        ).also { selectUnitDialog -> selectUnitDialog.setTrackingNames("Currency", "SelectCurrency4Dlg") }.show(
            childFragmentManager,
            UnitConvertFragment::class.java.simpleName,
        )
    }

    /**
     * Switches the layout between simple and advanced. Dividers show only in advanced mode; the
     * two captions and the swap button only in simple mode. The ad slot is loaded or hidden to
     * match. The keypad is set back to the plain SWAP or MOVE_DOWN extension, and updateShiftKeys
     * later adds the sign key when the focused unit needs it.
     */
    private fun updateUiForMode() {
        val isSimple = isSimpleMode()
        if (isSimple) {
            showNativeAd()
        } else {
            CalculatorViewHelpers.hideView(binding.unitConvertNativeTemplate)
        }
        binding.dividerOne.visibility = if (isSimple) View.GONE else View.VISIBLE
        binding.dividerTwo.visibility = if (isSimple) View.GONE else View.VISIBLE
        binding.textTwo.visibility = if (!isSimple) View.GONE else View.VISIBLE
        binding.textThree.visibility = if (!isSimple) View.GONE else View.VISIBLE
        binding.root.findViewById<View>(R.id.swap_btn)?.visibility = if (isSimple) View.VISIBLE else View.GONE

        if (converterType == 0) {
            binding.textTwo.text = getString(R.string.select_from_currency)
            binding.textThree.text = getString(R.string.select_to_currency)
        } else {
            binding.textTwo.text = getString(R.string.select_currency1)
            binding.textThree.text = getString(R.string.select_currency2)
        }

        val keypadParam = if (isSimple) ScreenFlag.EXTENSION_SWAP else ScreenFlag.EXTENSION_MOVE_DOWN
        changeKeyboardType(keypadParam)
        updateUnitLabels()
    }

    /**
     * Applies a new first unit. If the category differs from previousUnit's, the other units are
     * reset to the first units of the new category other than unit1, fields 2 to 4 are cleared and
     * focus moves to field 1; in simple mode the second picker then opens. Afterwards, unit mode
     * clamps the fields and simple currency mode fetches rates. The labels and the rate panel are
     * refreshed and all values recomputed.
     */
    private fun onUnit1Changed(selectedUnit: Unit) {
        // The new first unit must not equal the second one in simple mode
        if (isUnitMode()) {
            if (isSimpleMode()) {
                val currentUnit2 = unit2
                if (currentUnit2 != null && selectedUnit == currentUnit2) {
                    unit2 = unit1
                    saveUnit2Preference()
                }
            }
        } else if (isSimpleMode() && unit2 != null) {
            // Currencies are compared by symbol, not by the Unit object.
            if (selectedUnit.symbol == unit2!!.symbol) {
                unit2 = unit1
                saveUnit2Preference()
            }
        }
        unit1 = selectedUnit
        saveUnit1Preference()
        currentUnit = unit1
        // previousUnit takes this same unit1 below, so the next pick compares categories against
        // it.
        currentText = binding.edtValueUnit1.cleanText.toString()
        updateMinValue(binding.edtValueUnit1, unit1)

        // After unit1 is removed, the category must still list one unit, or three in advanced
        // mode, for the indexing below.
        if (previousUnit?.category != unit1.category) {
            previousUnit = currentUnit
            val units = CurrencyUnitHelper.getUnitsByCategory(unit1.category).toMutableList()
            units.remove(unit1)
            unit2 = units[0]
            saveUnit2Preference()
            if (!isSimpleMode()) {
                unit3 = units[1]
                unit4 = units[2]
                saveUnit3Preference()
                saveUnit4Preference()
            }

            binding.edtValueUnit1.requestFocus()
            binding.edtValueUnit2.clearFocus()
            binding.edtValueUnit3.clearFocus()
            binding.edtValueUnit4.clearFocus()
            binding.edtValueUnit2.clearText()
            binding.edtValueUnit3.clearText()
            binding.edtValueUnit4.clearText()

            if (isSimpleMode()) {
                showUnit2Picker(true)
            }
        }
        // In simple mode, when the second label is empty, unit2 falls back to unit1 and the first
        // label is rewritten; temperature is excluded.
        if (isSimpleMode() && unit1.category != CategoryUnit.TEMPERATURE && binding.tvUnit2.text.isEmpty()) {
            unit2 = unit1
            binding.tvUnit1.text = if (isUnitMode()) {
                CurrencyUnitHelper.getUnitDisplayName(requireContext(), unit1)
            } else {
                unit1.name
            }
        }
        if (isUnitMode()) {
            refreshAllFields()
        } else if (isSimpleMode()) {
            getCurrencyViewModel().fetchCurrencyData()
        }

        updateUnitLabels()
        // The rate panel is hidden for temperature and fuel efficiency, which convertToUnit
        // converts through dedicated functions instead of a factor ratio; updateRateText may
        // change the panel again later.
        binding.layoutRateInfo.visibility = if (unit1.category == CategoryUnit.TEMPERATURE
            || unit1.category == CategoryUnit.FUEL_EFFICIENCY) View.GONE else View.VISIBLE

        if (binding.edtValueUnit1.hasFocus()) {
            updateShiftKeys(unit1)
        } else if (binding.edtValueUnit2.hasFocus()) {
            updateShiftKeys(unit2!!)
        }
        updateAllValues()
    }

    /**
     * Reads the unit-mode units for the current layout from preferences. unit1's code must
     * resolve, while unit2 to unit4 may end up null. previousUnit is reset too, so the next unit1
     * pick compares categories against the loaded unit. Only advanced mode loads units 3 and 4;
     * simple mode leaves them as they were.
     */
    private fun loadSavedUnits() {
        val unit = CurrencyUnitHelper.findUnitByCode(
            if (isSimpleMode()) BaseApplication.preferencesHelper.getUnitConvertUnit1SimpleValue()
            else BaseApplication.preferencesHelper.getUnitConvertUnit1AdvanceValue()
        )!!
        unit1 = unit
        previousUnit = unit
        unit2 = CurrencyUnitHelper.findUnitByCode(
            if (isSimpleMode()) BaseApplication.preferencesHelper.getUnitConvertUnit2SimpleValue()
            else BaseApplication.preferencesHelper.getUnitConvertUnit2AdvanceValue()
        )

        if (!isSimpleMode()) {
            unit3 = CurrencyUnitHelper.findUnitByCode(BaseApplication.preferencesHelper.getUnitConvertUnit3Value())
            unit4 = CurrencyUnitHelper.findUnitByCode(BaseApplication.preferencesHelper.getUnitConvertUnit4Value())
        }
    }

    /**
     * Labels for units 2 to 4 are written only when their category matches unit1's, so a unit left
     * over from another category keeps its old label until it is replaced. Ends by copying the
     * focused field's label into placeholderText.
     */
    private fun updateUnitLabels() {
        binding.tvUnit1.text = getUnitLabel(unit1)

        unit2?.let {
            if (it.category == unit1.category) {
                binding.tvUnit2.text = getUnitLabel(it)
            }
        }

        if (!isSimpleMode()) {
            unit3?.let { if (it.category == unit1.category) {
                binding.tvUnit3.text = getUnitLabel(it)
            } }
            unit4?.let { if (it.category == unit1.category) {
                binding.tvUnit4.text = getUnitLabel(it)
            } }
        }
        updateFocusedUnitLabel()
    }

    /**
     * With no focused field, placeholderText keeps its previous value.
     */
    private fun updateFocusedUnitLabel() {
        val b = binding
        when {
            b.edtValueUnit1.hasFocus() -> placeholderText = b.tvUnit1.text.toString()
            b.edtValueUnit2.hasFocus() -> placeholderText = b.tvUnit2.text.toString()
            b.edtValueUnit3.hasFocus() -> placeholderText = b.tvUnit3.text.toString()
            b.edtValueUnit4.hasFocus() -> placeholderText = b.tvUnit4.text.toString()
        }
    }

    /**
     * Converts currentText into outputUnit. Every category except temperature, fuel efficiency and
     * power goes through convertValue. Those three get the source unit explicitly, taken from the
     * focused field, or unit1 when none has focus. Returns null for empty text, for a lone minus
     * sign in the power category, and when parsing or conversion throws; the exception is logged.
     */
    private fun convertToUnit(outputUnit: Unit): BigDecimal? {
        if (currentText.isEmpty()) return null
        try {
            if (outputUnit.category != CategoryUnit.TEMPERATURE && outputUnit.category != CategoryUnit.FUEL_EFFICIENCY && outputUnit.category != CategoryUnit.POWER) {
                return CurrencyUnitHelper.convertValue(BigDecimal(currentText), outputUnit)
            }
            // Non-linear conversions need the unit of the field being edited
            val inputUnit = when {
                binding.edtValueUnit1.hasFocus() -> unit1
                binding.edtValueUnit2.hasFocus() -> unit2!!
                binding.edtValueUnit3.hasFocus() -> unit3!!
                binding.edtValueUnit4.hasFocus() -> unit4!!
                else -> unit1
            }

            when (outputUnit.category) {
                CategoryUnit.TEMPERATURE -> return CurrencyUnitHelper.convertTemperature(inputUnit, BigDecimal(currentText), outputUnit)
                CategoryUnit.FUEL_EFFICIENCY -> return CurrencyUnitHelper.convertFuelEfficiency(inputUnit, BigDecimal(currentText), outputUnit, true)
                CategoryUnit.POWER -> {
                    if (currentText != "-" && currentText != "\u2212") {
                        return CurrencyUnitHelper.convertPower(inputUnit, BigDecimal(currentText), outputUnit, true)
                    }
                }
                else -> {}
            }
        } catch (e: Exception) {
            Logger.e("DevException: " + e.message)
        }
        return null
    }

    /**
     * True only strictly below maxValue (1E+25). setResultText also shows a value equal to the
     * bound, but such a value is not used for history.
     */
    private fun isValueInRange(value: BigDecimal): Boolean {
        return value.compareTo(maxValue) == -1
    }

    // Units whose values may be negative
    private fun isNegativeAllowedUnit(unit: Unit?): Boolean = unit?.let {
        it == CurrencyUnitHelper.MeasureUnit.DECIBEL_MILLIWATT.unit ||
                it == CurrencyUnitHelper.MeasureUnit.DECIBEL_WATT.unit ||
                it == CurrencyUnitHelper.MeasureUnit.FAHRENHEIT.unit ||
                it == CurrencyUnitHelper.MeasureUnit.CELSIUS.unit
    } ?: false

    /**
     * A null minimum lets the field accept negative values; every other unit is limited to zero
     * and above.
     */
    private fun updateMinValue(editText: CalculatorEditText, unit: Unit?) {
        editText.setMin(if (isNegativeAllowedUnit(unit)) null else 0.0)
    }

    /**
     * Clears the field and currentText when currentText is negative and the unit does not accept
     * negatives; switching from Celsius at -5 to a unit without a sign key, for example, empties
     * the field. Text that parseNumber rejects is cleared as well. The check reads currentText,
     * not the text of this field.
     */
    private fun clampInputValue(unit: Unit?, editText: CalculatorEditText) {
        try {
            if (!isNegativeAllowedUnit(unit) && CalculatorViewHelpers.parseNumber(currentText) < 0.0) {
                editText.clearText()
                currentText = ""
            }
        } catch (e: NumberFormatException) {
            editText.clearText()
            currentText = ""
        }
    }

    /**
     * Shows the result through formatSmallValue unless it is null, above maxValue, or zero while
     * the input is not zero. A zero result from a zero input is still shown; every other case
     * blanks the field.
     */
    private fun setResultText(result: BigDecimal?, editText: EditText) {
        if (result != null && result.compareTo(maxValue) != 1 &&
            (result.compareTo(BigDecimal.ZERO) != 0 || CalculatorViewHelpers.parseNumber(currentText) != 0.0)) {
            editText.setText(FormatHelper.formatSmallValue(result))
        } else {
            editText.setText("")
        }
    }

    private fun selectText(textView: TextView) {
        textView.isSelected = true
    }

    /**
     * Shows the rate panel only in simple mode, with a unit2, for pairs that canShowRate accepts.
     * The ratio line reads as 1 unit1 = factor1 / factor2 unit2. Currency mode always goes on to
     * compute the ratio, so unit2 must be non-null there.
     */
    private fun updateRateText() {
        val showRate = isSimpleMode() && unit2 != null && canShowRate()
        binding.layoutRateInfo.visibility = if (showRate) View.VISIBLE else View.GONE

        // Unit mode stops here when no rate is shown. Currency mode continues, because advanced
        // mode may still show the rate update time.
        if (!showRate && isUnitMode()) return

        val unit1Label = if (isUnitMode()) {
            CurrencyUnitHelper.getUnitDisplayName(requireContext(), unit1)
        } else {
            CurrencyUnitHelper.getUnitLabel(unit1)
        }

        val unit2Label = if (isUnitMode()) {
            CurrencyUnitHelper.getUnitDisplayName(requireContext(), unit2)
        } else {
            CurrencyUnitHelper.getUnitLabel(unit2!!)
        }

        val factor1 = BigDecimal(unit1.factor)
        val factor2 = BigDecimal(unit2!!.factor)

        // Tính tỷ lệ (1 unit1 = ? unit2) với độ chính xác 10 chữ số
        val rate = factor1.divide(factor2, 10, RoundingMode.HALF_UP)

        // Factors 1 and 0.01 give 100, for example, while 1 and 3E+11 give about 3.3E-12, which is
        // zero at ten places; when that formats as 0, the line carries a ~ marker instead of a
        // space.
        val ratioStr = FormatHelper.formatSmallValue(rate)
        val rateSymbol = if (ratioStr == "0") "~" else " "

        if (isUnitMode()) {
            val content = "* 1 $unit1Label = $rateSymbol$ratioStr $unit2Label"
            binding.textOne.text = content
        } else {
            val rateTime = getRateTime()
            val prefix = if (isAlneRixPresent()) {
                "${getString(R.string.text_updated)} "
            } else ""

            // Simple currency mode shows the update time and the ratio. Advanced mode shows only
            // the update time, and only while stored rates are active; otherwise the panel stays
            // hidden.
            if (isSimpleMode()) {
                val updateRate = FormatHelper.getRateUpdateText(requireContext(), rateTime)
                val info = "* 1 ${unit1.symbol} = $rateSymbol$ratioStr ${unit2!!.symbol}"
                binding.textOne.text = "$prefix$updateRate\n$info"
            } else if (isAlneRixPresent()) {
                binding.layoutRateInfo.visibility = View.VISIBLE
                binding.textOne.text = prefix + FormatHelper.getRateUpdateText(requireContext(), rateTime)
            } else {
                binding.layoutRateInfo.visibility = View.GONE
            }
        }
    }

    @JvmName("currencyViewModelGetter")
    private fun getCurrencyViewModel(): CurrencyConvertViewModel {
        return currencyViewModel
    }

    /**
     * Restores a record's units, pins its rates onto them and saves the choices. Units 3 and 4 are
     * restored only when the record holds a third unit with a non-empty value; such records must
     * then also hold a fourth unit. A two-unit record leaves unit3 and unit4 as they were.
     */
    private suspend fun loadCurrencyConvertHistory(currencyConvertHistory: CurrencyConvertHistory) {
        unit1 = CurrencyUnitHelper.getUnitByCode(currencyConvertHistory.unit1)
        unit2 = CurrencyUnitHelper.getUnitByCode(currencyConvertHistory.unit2)
        applyRate(unit1)
        applyRate(unit2!!)
        saveUnit1Preference()
        saveUnit2Preference()
        if (currencyConvertHistory.unit3 == null || currencyConvertHistory.valueUnit3 == null) return
        if (currencyConvertHistory.valueUnit3!!.isEmpty()) return
        unit3 = CurrencyUnitHelper.getUnitByCode(currencyConvertHistory.unit3!!)
        unit4 = CurrencyUnitHelper.getUnitByCode(currencyConvertHistory.unit4!!)
        applyRate(unit3!!)
        applyRate(unit4!!)
        saveUnit3Preference()
        saveUnit4Preference()
    }

    // Use the exchange rates stored in the history record
    private fun applyRate(selectedUnit: Unit) {
        if (isSimpleMode() && alneRix1 != null) {
            selectedUnit.factor = if (selectedUnit.symbol == alneRix1!!.unit1) alneRix1!!.rate1 else alneRix1!!.rate2
        } else if (!isSimpleMode() && alneRix2 != null) {
            selectedUnit.factor = (if (selectedUnit.symbol == alneRix2!!.unit1) alneRix2!!.rate1
            else if (selectedUnit.symbol == alneRix2!!.unit2) alneRix2!!.rate2
            else if (selectedUnit.symbol == alneRix2!!.unit3) alneRix2!!.rate3
            else alneRix2!!.rate4)!!
        }
    }

    /**
     * Simple mode only: exchanges unit1 and unit2 and saves both. It then clamps both fields,
     * updates the keypad, labels and rate line, and recomputes from the focused field. Does
     * nothing while unit2 is null.
     */
    private fun swapUnits() {
        if (!isSimpleMode()) return
        val j = unit2
        if (j != null) {
            val i = unit1
            unit1 = j
            unit2 = i
            saveUnit1Preference()
            saveUnit2Preference()
            refreshUnit1Field()
            refreshUnit2Field()
            updateFocusedUnit()
            updateUnitLabels()
            updateRateText()
            updateAllValues()
        }
    }

    private fun clearAllFields() {
        binding.edtValueUnit1.setText("")
        binding.edtValueUnit2.setText("")
        binding.edtValueUnit3.setText("")
        binding.edtValueUnit4.setText("")
    }

    /**
     * Currency counterpart of loadSavedUnits, called off the main thread. unit1 comes from the
     * layout's preference or, when none is saved, from the currency code that
     * FormatHelper.getCurrency returns for the activity. previousUnit follows unit1. Only advanced
     * mode loads units 3 and 4.
     */
    private suspend fun getAllCurrencyUnit() {
        var unit1Code = if (isSimpleMode()) BaseApplication.preferencesHelper.getCurrencyUnit1Simple()
        else BaseApplication.preferencesHelper.getCurrencyUnit1Advance()
        if (unit1Code.isEmpty()) {
            unit1Code = FormatHelper.getCurrency(requireActivity()).currencyCode
        }
        unit1 = CurrencyUnitHelper.getUnitByCode(unit1Code)
        previousUnit = unit1

        unit2 = CurrencyUnitHelper.getUnitByCode(
            if (isSimpleMode()) BaseApplication.preferencesHelper.getCurrencyUnit2Simple()
            else BaseApplication.preferencesHelper.getCurrencyUnit2Advance()
        )

        // Check and update unit2 to EUR if unit1 is USD
        if (isSimpleMode() && BaseApplication.preferencesHelper.isPurchased && unit1.symbol == CurrencyUnitHelper.CurrencyCode.USD.currency.code) {
            unit2 = CurrencyUnitHelper.getUnitByCode(CurrencyUnitHelper.CurrencyCode.EUR.currency.code)
            saveUnit2Preference()
        }

        if (!isSimpleMode()) {
            val unit3Code = BaseApplication.preferencesHelper.getCurrencyUnit3()
            unit3 = CurrencyUnitHelper.getUnitByCode(unit3Code)

            val unit4Code = BaseApplication.preferencesHelper.getCurrencyUnit4()
            unit4 = CurrencyUnitHelper.getUnitByCode(unit4Code)
        }
    }

    /**
     * Saves the current record only while isFlagEnabledInSettings returns true; when it is false,
     * resetSavedRecord blanks the stored values on destroy.
     */
    private fun saveLastRecordIfNeeded() {
        if (isFlagEnabledInSettings()) {
            saveCurrentRecord()
        }
    }

    /**
     * Stores the focused field's cleaned value and its position, 1 to 4, under the keys for the
     * current converter and layout. With no focused field it stores an empty value at position 1.
     * In currency mode an active stored record is saved too, so its rates survive to the next
     * visit.
     */
    private fun saveCurrentRecord() {
        var editTextMode = 1
        var inputValue = ""

        when {
            binding.edtValueUnit1.hasFocus() -> {
                inputValue = getCleanInput(binding.edtValueUnit1)
            }
            binding.edtValueUnit2.hasFocus() -> {
                inputValue = getCleanInput(binding.edtValueUnit2)
                editTextMode = 2
            }
            binding.edtValueUnit3.hasFocus() -> {
                inputValue = getCleanInput(binding.edtValueUnit3)
                editTextMode = 3
            }
            binding.edtValueUnit4.hasFocus() -> {
                inputValue = getCleanInput(binding.edtValueUnit4)
                editTextMode = 4
            }
        }

        if (isUnitMode()) {
            if (isSimpleMode()) {
                BaseApplication.preferencesHelper.setUnitSimpleValue(inputValue)
                BaseApplication.preferencesHelper.setUnitSimpleEditText(editTextMode)
            } else {
                BaseApplication.preferencesHelper.setUnitAdvanceValue(inputValue)
                BaseApplication.preferencesHelper.setUnitAdvancedEditText(editTextMode)
            }
        } else {
            if (isSimpleMode()) {
                BaseApplication.preferencesHelper.setCurrencySimpleValue(inputValue)
                BaseApplication.preferencesHelper.setCurrencySimpleEditText(editTextMode)
                if (isAlneRixPresent()) {
                    BaseApplication.preferencesHelper.setCurrencySimpleHistory(alneRix1!!)
                }
            } else {
                BaseApplication.preferencesHelper.setCurrencyAdvanceValue(inputValue)
                BaseApplication.preferencesHelper.setCurrencyAdvancedEditText(editTextMode)
                if (isAlneRixPresent()) {
                    BaseApplication.preferencesHelper.setCurrencyAdvanceHistory(alneRix2!!)
                }
            }
        }
    }

    /**
     * Empty when the field is empty or currentText is a lone minus sign; otherwise the field text
     * after sanitizeInput.
     */
    private fun getCleanInput(edt: CalculatorEditText) =
        if (CalculatorViewHelpers.getTextOrEmpty(edt).isNotEmpty() && currentText != "\u2212") CalculatorViewHelpers.sanitizeInput(edt.text.toString()) else ""

    private fun dismissLoadingDialog() {
        loadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            loadingDialog = null
        }
    }

    /**
     * Closes any open loading dialog first, so only one is ever tracked. The new dialog cannot be
     * cancelled and stays until dismissLoadingDialog runs.
     */
    private fun showLoadingDialog() {
        dismissLoadingDialog()
        val builder = AlertDialog.AlertDialogBuilder(requireActivity())
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_loading, binding.root, false)
        dialogView.findViewById<TextView>(R.id.tv_message).setText(R.string.label_getting_update_loading)
        val loadingDialog = builder.setView(dialogView, false).setCancelable(false).create()
        loadingDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.loadingDialog = loadingDialog
        loadingDialog.show()
    }

    /**
     * Unit mode stores the Unit and currency mode only its symbol, each under the key of the
     * current layout.
     */
    private fun saveUnit1Preference() {
        if (isUnitMode()) {
            if (isSimpleMode()) BaseApplication.preferencesHelper.setUnitConvert1Simple(unit1)
            else BaseApplication.preferencesHelper.setUnitConvert1Advance(unit1)
        } else {
            if (isSimpleMode()) {
                BaseApplication.preferencesHelper.setCurrencyUnit1Simple(unit1.symbol!!)
            } else {
                BaseApplication.preferencesHelper.setCurrencyUnit1Advance(unit1.symbol!!)
            }
        }
    }

    /**
     * In currency mode a null unit2 is stored as the USD code.
     */
    private fun saveUnit2Preference() {
        if (isUnitMode()) {
            if (isSimpleMode()) BaseApplication.preferencesHelper.setUnitConvert2Simple(unit2)
            else BaseApplication.preferencesHelper.setUnitConvert2Advance(unit2)
        } else {
            val currentUnit2 = unit2
            val symbol = if (currentUnit2 != null) currentUnit2.symbol!! else CurrencyUnitHelper.CurrencyCode.USD.currency.code
            if (isSimpleMode()) {
                BaseApplication.preferencesHelper.setCurrencyUnit2Simple(symbol)
            } else {
                BaseApplication.preferencesHelper.setCurrencyUnit2Advance(symbol)
            }
        }
    }

    /**
     * In currency mode a null unit3 is stored as an empty code; saveUnit4Preference does the same
     * for unit4.
     */
    private fun saveUnit3Preference() {
        if (isUnitMode()) {
            BaseApplication.preferencesHelper.setUnitConvert3(unit3)
        } else {
            val currentUnit3 = unit3
            BaseApplication.preferencesHelper.setCurrencyUnit3(if (currentUnit3 != null) currentUnit3.symbol!! else "")
        }
    }

    private fun saveUnit4Preference() {
        if (isUnitMode()) {
            BaseApplication.preferencesHelper.setUnitConvert4(unit4)
        } else {
            val currentUnit4 = unit4
            BaseApplication.preferencesHelper.setCurrencyUnit4(if (currentUnit4 != null) currentUnit4.symbol!! else "")
        }
    }

    /**
     * Restores the values last saved by saveCurrentRecord, but only while isFlagEnabledInSettings
     * returns true.
     */
    open fun loadLastRecord() {
        if (isFlagEnabledInSettings()) {
            loadLastSavedRecord()
        }
    }

    /**
     * In currency mode, first restores on the IO dispatcher the stored rate record for the current
     * layout; a record with rateTime 0 counts as absent. On the main thread it then refreshes
     * labels and the rate line, types the saved value into the saved field and converts from it.
     * The watcher stays off throughout and initialized is false, so the restore writes no history
     * entry.
     */
    private fun loadLastSavedRecord() {
        textWatcherEnabled = false
        initialized = false
        lifecycleScope.launch(Dispatchers.IO) {
            if (!isUnitMode()) {
                if (isSimpleMode()) {
                    val history = BaseApplication.preferencesHelper.currencySimpleHistory
                    alneRix1 = if (history.rateTime == 0L) null else history
                    alneRix1?.let {
                        loadCurrencyConvertHistory(it)
                    }
                } else {
                    val history = BaseApplication.preferencesHelper.currencyAdvanceHistory
                    alneRix2 = if (history.rateTime == 0L) null else history
                    alneRix2?.let {
                        loadCurrencyConvertHistory(it)
                    }
                }
            }

            withContext(Dispatchers.Main) {
                updateUnitLabels()
                updateRateText()
                // The value and field that saveCurrentRecord stored for this mode are typed back,
                // so updateAllValues converts the other fields from them.
                val prefs = BaseApplication.preferencesHelper
                val (savedValue, savedField) = if (isUnitMode()) {
                    if (isSimpleMode()) prefs.getSavedUnitSimpleValue() to prefs.getSavedUnitSimpleMode()
                    else prefs.getSavedUnitAdvanceValue() to prefs.getSavedUnitAdvancedMode()
                } else if (isSimpleMode()) prefs.getSavedCurrencySimpleValue() to prefs.getSavedCurrencySimpleMode()
                else prefs.getSavedCurrencyAdvanceValue() to prefs.getSavedCurrencyAdvancedMode()
                if (savedValue.isNotEmpty()) {
                    // savedField is the 1-based position from saveCurrentRecord, mapped onto the
                    // order of getEditTexts; 3 selects edtValueUnit3, for example. Setting
                    // inputEditText keeps updateAllValues from writing into that field.
                    getEditTexts()[savedField - 1].get()?.apply {
                        requestFocus()
                        setText(FormatHelper.formatSmallValue(BigDecimal(savedValue)))
                        inputEditText = this
                    }
                }
                updateAllValues()
                textWatcherEnabled = true
            }
        }
    }

    /**
     * Reacts only to the PREF_MEASUREMENT_UNIT key, and only while the fragment is attached with a
     * context. It saves the current values, clears the fields, reloads the units, moves focus to
     * field 1 unless field 1 or 2 already has it, and restores the saved record. The keypad is
     * adjusted 100 ms later.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == "PREF_MEASUREMENT_UNIT" && isAdded && context != null) {
            textWatcherEnabled = false
            saveCurrentRecord()
            binding.edtValueUnit1.setText("")
            binding.edtValueUnit2.setText("")
            binding.edtValueUnit3.setText("")
            binding.edtValueUnit4.setText("")
            loadSavedUnits()
            if (!binding.edtValueUnit1.hasFocus() && !binding.edtValueUnit2.hasFocus()) {
                binding.edtValueUnit1.requestFocus()
            }
            updateUnitLabels()
            loadLastSavedRecord()
            updateRateText()
            lifecycleScope.launch {
                delay(100)
                updateFocusedUnit()
            }
        }
    }

    /**
     * True when stored rates apply: in simple mode only for the currency converter with alneRix1
     * set, in advanced mode whenever alneRix2 is set.
     */
    private fun isAlneRixPresent(): Boolean {
        return (!isUnitMode() && isSimpleMode() && alneRix1 != null) || (!isSimpleMode() && alneRix2 != null)
    }

    /**
     * A single ratio is shown only for unit pairs converted by factors; fuel efficiency and the
     * four units that accept a sign are excluded.
     */
    private fun canShowRate(): Boolean {
        return unit1.category != CategoryUnit.FUEL_EFFICIENCY && !isNegativeAllowedUnit(unit1) && !isNegativeAllowedUnit(unit2)
    }

    /**
     * True when stored rates are active in currency mode and the picked currency is not one of the
     * record's currencies, so it has no stored rate. onUnitSelected then asks before dropping the
     * record.
     */
    private fun isUnitChangeNeeded(newSelectedUnit: Unit): Boolean {
        return isAlneRixPresent() && !isUnitMode() && when {
            isSimpleMode() && alneRix1 != null ->
                !(newSelectedUnit.symbol == alneRix1!!.unit1 || newSelectedUnit.symbol == alneRix1!!.unit2)
            !isSimpleMode() && alneRix2 != null ->
                !(newSelectedUnit.symbol == alneRix2!!.unit1 || newSelectedUnit.symbol == alneRix2!!.unit2 ||
                        newSelectedUnit.symbol == alneRix2!!.unit3 || newSelectedUnit.symbol == alneRix2!!.unit4)
            else -> false
        }
    }

    /**
     * In unit mode the two horsepower units show their name followed by the symbol in parentheses
     * and need a name resource. Other units show the name, else the symbol, else an empty string.
     * Currency mode shows the localized currency name.
     */
    private fun getUnitLabel(unit: Unit): String {
        if (isUnitMode()) {
            if (unit != CurrencyUnitHelper.MeasureUnit.HORSEPOWER_HP.unit && unit != CurrencyUnitHelper.MeasureUnit.HORSEPOWER_PS.unit) {
                if (unit.nameId != null) {
                    return getString(unit.nameId!!)
                }
                if (unit.symbol != null) {
                    return unit.symbol!!
                }
                return ""
            }
            return getString(unit.nameId!!) + " (" + unit.symbol + ")"
        }
        return getCurrencyName(unit)
    }

    private fun getCurrencyName(unit: Unit): String {
        return CurrencyUnitHelper.getCurrencyName(unit, languageCurrencyData)
    }

    /**
     * The stored record's rate time while stored rates are active; otherwise the time of the rates
     * last fetched from the server.
     */
    private fun getRateTime(): Long {
        if (isAlneRixPresent()) {
            if (isSimpleMode()) alneRix1?.let { return it.rateTime }
            else alneRix2?.let { return it.rateTime }
        }
        return BaseApplication.preferencesHelper.serverExchangeRateTime
    }

    /**
     * Position n-1 holds field n, the order loadLastSavedRecord relies on when it maps a saved
     * position to a field.
     */
    override fun getEditTexts(): ArrayList<WeakReference<CalculatorEditText>> {
        val list = ArrayList<WeakReference<CalculatorEditText>>()
        list.add(WeakReference(binding.edtValueUnit1))
        list.add(WeakReference(binding.edtValueUnit2))
        list.add(WeakReference(binding.edtValueUnit3))
        list.add(WeakReference(binding.edtValueUnit4))
        return list
    }

    override fun provideKeyboardType(): ScreenFlag = ScreenFlag.EXTENSION_SWAP

    override fun getRootView(): View = binding.root

    /**
     * A null focus flag counts as lost focus.
     */
    override fun onEditTextFocusChanged(edt: CalculatorEditText, hasFocus: Boolean?) =
        onCalculatorFocusChanged(edt, hasFocus == true)

    /**
     * Entry point for text changes in a field; ignored while the watcher is off. A minus sign
     * typed at the end of longer text is removed by rewriting the field, so 12 followed by a minus
     * becomes 12 again. Text that BigDecimal cannot parse stops here, after currentText has
     * already taken it. Otherwise the edited field becomes inputEditText and updateAllValues runs.
     */
    override fun setEditText(editText: EditText?, text: String?) {
        if (editText == null || !textWatcherEnabled) return
        currentText = text ?: ""

        if (text != null && text.length > 1 && text[text.length - 1].toString() == "\u2212") {
            editText.setText(text.substring(0, text.length - 1))
            return
        }

        try {
            if (text != null && text != "\u2212" && text.isNotEmpty()) {
                BigDecimal(CalculatorViewHelpers.toParsableNumber(text))
            }
        } catch (e: NumberFormatException) {
            return
        }

        when (editText.id) {
            binding.edtValueUnit1.id -> {
                inputEditText = binding.edtValueUnit1
                currentUnit = unit1
                updateAllValues()
            }
            binding.edtValueUnit2.id -> {
                inputEditText = binding.edtValueUnit2
                currentUnit = unit2
                updateAllValues()
            }
            binding.edtValueUnit3.id -> {
                inputEditText = binding.edtValueUnit3
                currentUnit = unit3
                updateAllValues()
            }
            binding.edtValueUnit4.id -> {
                inputEditText = binding.edtValueUnit4
                currentUnit = unit4
                updateAllValues()
            }
        }
        // Focus tracking in the base class stays on only while all four fields are empty.
        focusTrackingEnabled = (binding.edtValueUnit1.text.isNullOrEmpty() &&
                binding.edtValueUnit2.text.isNullOrEmpty() &&
                binding.edtValueUnit3.text.isNullOrEmpty() &&
                binding.edtValueUnit4.text.isNullOrEmpty())
    }

    /**
     * Besides the base handling, a field that gains focus logs a tap when focus moved from another
     * field, puts its unit label into placeholderText and switches the keypad to its unit.
     */
    override fun onCalculatorFocusChanged(calculatorEditText: CalculatorEditText, hasFocus: Boolean) {
        super.onCalculatorFocusChanged(calculatorEditText, hasFocus)
        scheduleFocusCheck(calculatorEditText, hasFocus)
        if (hasFocus) trackFocusedField(calculatorEditText)

        if (hasFocus) placeholderText = (when (calculatorEditText) {
            binding.edtValueUnit1 -> binding.tvUnit1.text.toString()
            binding.edtValueUnit2 -> binding.tvUnit2.text.toString()
            binding.edtValueUnit3 -> binding.tvUnit3.text.toString()
            binding.edtValueUnit4 -> binding.tvUnit4.text.toString()
            else -> binding.tvUnit1.text.toString()
        })
        updateFocusedUnit()
    }

    /**
     * Event names depend on the field and the converter; the field is remembered even when nothing
     * is logged.
     */
    private fun trackFocusedField(calculatorEditText: CalculatorEditText) {
        val view = lastFocusedView
        if (view == null || view.id != calculatorEditText.id) {
            when (calculatorEditText.id) {
                binding.edtValueUnit1.id -> if (isUnitMode()) {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.UnitConverter_ValueUnit1)
                } else {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.CurrencyConverter_ValueUnit1)
                }
                binding.edtValueUnit2.id -> if (isUnitMode()) {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.UnitConverter_ValueUnit2)
                } else {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.CurrencyConverter_ValueUnit2)
                }
                binding.edtValueUnit3.id -> if (isUnitMode()) {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.UnitConverter_ValueUnit3)
                } else {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.CurrencyConverter_ValueUnit3)
                }
                binding.edtValueUnit4.id -> if (isUnitMode()) {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.UnitConverter_ValueUnit4)
                } else {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.CurrencyConverter_ValueUnit4)
                }
            }
        }
        lastFocusedView = calculatorEditText
    }

    /**
     * Shown when a rate fetch does not succeed. The OK button dismisses the dialog through the
     * lateinit reference, which is assigned before show.
     */
    private fun showInfoDialog() {
        lateinit var alertDialog: AlertDialog

        val builder = AlertDialog.AlertDialogBuilder(requireActivity())
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_info, binding.root, false)
        dialogView.findViewById<TextView>(R.id.title_dialog).setText(R.string.popup_title)
        dialogView.findViewById<TextView>(R.id.tv_message).setText(R.string.original_bank)
        val btnOk = dialogView.findViewById<TextView>(R.id.btn_ok)
        btnOk.setText(R.string.U_ok)
        btnOk.setOnClickListener {
            alertDialog.dismiss()
        }
        val dialog = builder.setView(dialogView, false).create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog = dialog
        dialog.show()
    }

    /**
     * Replaces each currency Unit with a fresh lookup by its symbol, so the units carry the
     * factors the helper holds now. Does nothing in unit mode; it needs unit2, plus unit3 and
     * unit4 in advanced mode, to be set.
     */
    private suspend fun getNewestDataUnitCurrency() {
        if (isUnitMode()) return
        unit1 = CurrencyUnitHelper.getUnitByCode(unit1.symbol!!)
        unit2 = CurrencyUnitHelper.getUnitByCode(unit2!!.symbol!!)
        if (!isSimpleMode()) {
            unit3 = CurrencyUnitHelper.getUnitByCode(unit3!!.symbol!!)
            unit4 = CurrencyUnitHelper.getUnitByCode(unit4!!.symbol!!)
        }
    }

    companion object {
        /**
         * Upper bound for shown and recorded results, shared by all instances.
         */
        private var maxValue = BigDecimal("1E+25")

        /**
         * The argument is read back in onCreate as converterType: 0 for units, any other value for
         * currencies.
         */
        fun newInstance(typeConverter: Int): UnitConvertFragment {
            return UnitConvertFragment().apply {
                arguments = Bundle().apply {
                    putInt("TYPE_CONVERTER", typeConverter)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BlockSectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The stub layouts are chosen by converter and inflated before super.onViewCreated and
        // setupViews access their views.
        binding.layoutSecond.layoutResource = if (isUnitMode()) R.layout.layout_second_advance_inner else R.layout.layout_second
        binding.layoutFirst.layoutResource = if (isUnitMode()) R.layout.layout_keypad_extension_advance else R.layout.layout_keypad_extension

        binding.layoutSecond.inflate()
        binding.layoutFirst.inflate()

        super.onViewCreated(view, savedInstanceState)
        elroRenViewModel = ViewModelProvider(requireActivity())[ElroRenViewModel::class.java]
        alneRixViewModel = ViewModelProvider(requireActivity())[AlneRixViewModel::class.java]

        // When values are not kept and the view comes back from saved state, the fields are
        // cleared 100 ms later, so restored text does not stay.
        if (!isFlagEnabledInSettings() && savedInstanceState != null) {
            lifecycleScope.launch {
                delay(100)
                binding.edtValueUnit1.clearText()
                binding.edtValueUnit2.clearText()
                binding.edtValueUnit3.clearText()
                binding.edtValueUnit4.clearText()
            }
        }
        setupViews()
        startTime = System.currentTimeMillis()
    }

    /**
     * Logs the screen view through onKeypadAttached when isHostActivityIdle returns true.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (isHostActivityIdle()) {
            onKeypadAttached()
        }
    }

    /**
     * Every stop saves the current values, subject to the settings check.
     */
    override fun onStop() {
        super.onStop()
        saveLastRecordIfNeeded()
    }

    /**
     * Closes the loading dialog, blanks the stored values if they are not to be kept, and stops
     * receiving EventBus events.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissLoadingDialog()
        resetSavedRecord()
        EventBus.getDefault().unregister(this)
    }

    /**
     * When values are not kept, blanks both layouts' stored values for the current converter and
     * resets the field position to 1. Currency mode also overwrites both stored rate records with
     * default records.
     */
    private fun resetSavedRecord() {
        if (!isFlagEnabledInSettings()) {
            if (isUnitMode()) {
                BaseApplication.preferencesHelper.setUnitSimpleValue("")
                BaseApplication.preferencesHelper.setUnitSimpleEditText(1)
                BaseApplication.preferencesHelper.setUnitAdvanceValue("")
                BaseApplication.preferencesHelper.setUnitAdvancedEditText(1)
            } else {
                BaseApplication.preferencesHelper.setCurrencySimpleValue("")
                BaseApplication.preferencesHelper.setCurrencySimpleEditText(1)
                BaseApplication.preferencesHelper.setCurrencyAdvanceValue("")
                BaseApplication.preferencesHelper.setCurrencyAdvancedEditText(1)
                BaseApplication.preferencesHelper.setCurrencySimpleHistory(CurrencyConvertHistory())
                BaseApplication.preferencesHelper.setCurrencyAdvanceHistory(CurrencyConvertHistory())
            }
        }
    }

    /**
     * The isRegistered guard keeps the fragment from registering twice, which EventBus rejects.
     * converterType and the currency name data are set here, before onViewCreated uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        converterType = requireArguments().getInt("TYPE_CONVERTER")
        languageCurrencyData = CurrencyFormatter.loadCurrencyEntries(requireContext())
    }

    /**
     * Logs a screen view for the active converter together with the elapsed seconds.
     */
    override fun onKeypadAttached() {
        if (isUnitMode()) {
            FirebaseEventLogger.logScreenView(screen_view_ev_screen_name.UnitConverter, getElapsedSeconds())
        } else {
            FirebaseEventLogger.logScreenView(screen_view_ev_screen_name.CurrencyConverter, getElapsedSeconds())
        }
    }

    /**
     * Passing false suppresses the history save of the next updateAllValues.
     */
    fun setInitialized(initialized: Boolean) {
        this.initialized = initialized
    }

    /**
     * Builds a history entry from the four values with trailing zeros removed; simple mode records
     * empty values and null labels or codes for fields 3 and 4. Unit mode records unit labels,
     * while currency mode records codes, rates and the rate time. Each call cancels the save still
     * pending from the previous call before posting its own.
     */
    private fun saveElroRen(value1: String, value2: String, value3: String, value4: String) {
        handler.removeCallbacksAndMessages(null)
        val strippedValue1 = FormatHelper.removeTrailingZeros(value1)
        val strippedValue2 = FormatHelper.removeTrailingZeros(value2)
        val strippedValue3 = if (!isSimpleMode()) FormatHelper.removeTrailingZeros(value3) else ""
        val strippedValue4 = if (!isSimpleMode()) FormatHelper.removeTrailingZeros(value4) else ""

        if (isUnitMode()) {
            val unit1Header = FormatHelper.getUnitLabel(unit1)
            val unit2Header = FormatHelper.getUnitLabel(unit2)
            val unit3Header = if (!isSimpleMode()) FormatHelper.getUnitLabel(unit3) else null
            val unit4Header = if (!isSimpleMode()) FormatHelper.getUnitLabel(unit4) else null
            val timeStamp = System.currentTimeMillis()
            val history = UnitConvertHistory(
                0, timeStamp, unit1Header, strippedValue1, unit2Header, strippedValue2, unit3Header, strippedValue3, unit4Header, strippedValue4
            )
            // Delay so that only the final value of a typing burst is saved
            handler.postDelayed({ saveElroRenTask(history) }, 2000L)
        } else {
            val currencyUnit1 = unit1.symbol!!
            val currencyUnit2 = unit2!!.symbol!!
            val currencyUnit3 = if (!isSimpleMode()) unit3!!.symbol else null
            val currencyUnit4 = if (!isSimpleMode()) unit4!!.symbol else null
            val currencyRateTime = getRateTime()
            val currencyTimeStamp = System.currentTimeMillis()
            val currencyExchangeRateA = unit1.factor
            val currencyExchangeRateB = unit2!!.factor
            val currencyExchangeRateC = unit3?.factor
            val currencyExchangeRateD = unit4?.factor
            val history = CurrencyConvertHistory(
                0, currencyTimeStamp, currencyRateTime, currencyUnit1, currencyExchangeRateA, strippedValue1, currencyUnit2,
                currencyExchangeRateB, strippedValue2, currencyUnit3, currencyExchangeRateC, strippedValue3, currencyUnit4,
                currencyExchangeRateD, strippedValue4
            )
            handler.postDelayed({ saveAlneRixTask(history) }, 2000L)
        }
    }

    /** TRACKING  */

    override fun onUnitSelected(typeDialog: String, selectedUnit: Unit) {
        // Routes SelectUnitDialog answers by their tag. When the pick would leave the stored
        // record without a rate, a confirmation is shown. On confirm, the record is cleared and
        // the units are looked up again on the IO dispatcher before the choice is applied on the
        // main thread. Otherwise the choice is applied at once.
        when (typeDialog) {
            "UNIT_1" -> {
                if (isUnitChangeNeeded(selectedUnit)) {
                    DialogHelper.getInstance().showMessageAlert(requireActivity(), getString(R.string.label_currency_convert), getString(R.string.message_reset_exchange), {
                        lifecycleScope.launch(Dispatchers.IO) {
                            clearAlneRix()
                            getNewestDataUnitCurrency()
                            withContext(Dispatchers.Main) { onUnit1Changed(selectedUnit) }
                        }
                    })
                } else {
                    onUnit1Changed(selectedUnit)
                }
            }
            "UNIT_2" -> {
                if (isUnitChangeNeeded(selectedUnit)) {
                    DialogHelper.getInstance().showMessageAlert(requireActivity(), getString(R.string.label_currency_convert), getString(R.string.message_reset_exchange), {
                        lifecycleScope.launch(Dispatchers.IO) {
                            clearAlneRix()
                            getNewestDataUnitCurrency()
                            withContext(Dispatchers.Main) { onUnit2Selected(selectedUnit) }
                        }
                    })
                } else {
                    onUnit2Selected(selectedUnit)
                }
            }
            "UNIT_3" -> {
                if (isUnitChangeNeeded(selectedUnit)) {
                    DialogHelper.getInstance().showMessageAlert(requireActivity(), getString(R.string.label_currency_convert), getString(R.string.message_reset_exchange), {
                        lifecycleScope.launch(Dispatchers.IO) {
                            clearAlneRix()
                            getNewestDataUnitCurrency()
                            withContext(Dispatchers.Main) { onUnit3Selected(selectedUnit) }
                        }
                    })
                } else {
                    onUnit3Selected(selectedUnit)
                }
            }
            "UNIT_4" -> {
                if (isUnitChangeNeeded(selectedUnit)) {
                    DialogHelper.getInstance().showMessageAlert(requireActivity(), getString(R.string.label_currency_convert), getString(R.string.message_reset_exchange), {
                        lifecycleScope.launch(Dispatchers.IO) {
                            clearAlneRix()
                            getNewestDataUnitCurrency()
                            withContext(Dispatchers.Main) { onUnit4Selected(selectedUnit) }
                        }
                    })
                } else {
                    onUnit4Selected(selectedUnit)
                }
            }
        }
    }

    /**
     * UnitListDialog answers always concern the first unit.
     */
    override fun onUnitSelected(selectedUnit: Unit) {
        onUnit1Changed(selectedUnit)
    }

    /**
     * Both inserts go through view models scoped to the activity.
     */
    private fun saveElroRenTask(history: UnitConvertHistory) {
        elroRenViewModel.insert(history)
    }

    private fun saveAlneRixTask(history: CurrencyConvertHistory) {
        alneRixViewModel.insert(history)
    }

    /** HANDLE HISTORY DIALOG  */
    override fun onFillData(unitConvertHistory: UnitConvertHistory) {
        // Fills the screen from a unit history entry. Its layout follows from whether it has a
        // third unit, and the current values are saved first. The fields are then written with the
        // watcher off, so the stored values appear as recorded instead of being recomputed. The
        // watcher comes back 200 ms later, after the keypad has been updated.
        focusTrackingEnabled = false
        textWatcherEnabled = false
        val mode = if (unitConvertHistory.unit3 != null) 1 else 0
        saveLastRecordIfNeeded()
        BaseApplication.preferencesHelper.unitConvertMode = mode
        updateUiForMode()

        binding.edtValueUnit1.setText("")
        binding.edtValueUnit2.setText("")
        binding.edtValueUnit3.setText("")
        binding.edtValueUnit4.setText("")

        // The entry's first two codes must resolve, since both lookups are unwrapped with !!.
        previousUnit = CurrencyUnitHelper.findUnitByCode(unitConvertHistory.unit1)!!
        unit1 = CurrencyUnitHelper.findUnitByCode(unitConvertHistory.unit1)!!
        unit2 = CurrencyUnitHelper.findUnitByCode(unitConvertHistory.unit2)!!

        saveUnit1Preference()
        saveUnit2Preference()

        unitConvertHistory.unit1?.let {
            unitConvertHistory.valueUnit1?.let { value ->
                if (value.isNotEmpty()) {
                    binding.edtValueUnit1.setText(FormatHelper.formatSmallValue(BigDecimal(value)))
                }
            }
        }

        unitConvertHistory.unit2?.let {
            unitConvertHistory.valueUnit2?.let { value ->
                if (value.isNotEmpty()) {
                    binding.edtValueUnit2.setText(FormatHelper.formatSmallValue(BigDecimal(value)))
                }
            }
        }

        unitConvertHistory.unit3?.let { unit3Code ->
            unit3 = CurrencyUnitHelper.findUnitByCode(unit3Code)
            saveUnit3Preference()
            unitConvertHistory.valueUnit3?.let { value ->
                if (value.isNotEmpty()) {
                    binding.edtValueUnit3.setText(FormatHelper.formatSmallValue(BigDecimal(value)))
                }
            }
        }

        unitConvertHistory.unit4?.let { unit4Code ->
            unit4 = CurrencyUnitHelper.findUnitByCode(unit4Code)
            saveUnit4Preference()
            unitConvertHistory.valueUnit4?.let { value ->
                if (value.isNotEmpty()) {
                    binding.edtValueUnit4.setText(FormatHelper.formatSmallValue(BigDecimal(value)))
                }
            }
        }

        updateUnitLabels()
        updateFocusedUnitLabel()
        updateRateText()
        binding.edtValueUnit1.requestFocus()
        lifecycleScope.launch {
            delay(200)
            updateFocusedUnit()
            textWatcherEnabled = true
        }
    }

    override fun onHistoryItemSelected(currencyConvertHistory: CurrencyConvertHistory) {
        // Fills the screen from a currency history entry; a third unit means the advanced layout.
        var mode = 0
        focusTrackingEnabled = false
        textWatcherEnabled = false
        if (currencyConvertHistory.unit3 != null) {
            mode = 1
        }
        val serverRateTime = BaseApplication.preferencesHelper.serverExchangeRateTime

        // Records with outdated rates keep their own rates
        if (currencyConvertHistory.rateTime < serverRateTime) {
            if (mode == 0) alneRix1 = currencyConvertHistory else alneRix2 = currencyConvertHistory
        } else {
            // A record as new as the server rates or newer clears the stored record, so live rates
            // apply.
            if (mode == 0) alneRix1 = null else alneRix2 = null
        }

        saveLastRecordIfNeeded()

        BaseApplication.preferencesHelper.currencyConvertMode = mode

        updateUiForMode()

        // Units and rates are restored on the IO dispatcher before the fields are written on the
        // main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            loadCurrencyConvertHistory(currencyConvertHistory)
            withContext(Dispatchers.Main) {
                binding.edtValueUnit1.setText("")
                binding.edtValueUnit2.setText("")
                binding.edtValueUnit3.setText("")
                binding.edtValueUnit4.setText("")
                currencyConvertHistory.valueUnit1?.let { value ->
                    if (value.isNotEmpty()) {
                        binding.edtValueUnit1.setText(FormatHelper.formatSmallValue(BigDecimal(value)))
                    }
                }
                currencyConvertHistory.valueUnit2?.let { value ->
                    if (value.isNotEmpty()) {
                        binding.edtValueUnit2.setText(FormatHelper.formatSmallValue(BigDecimal(value)))
                    }
                }
                currencyConvertHistory.valueUnit3?.let { value ->
                    if (value.isNotEmpty()) {
                        binding.edtValueUnit3.setText(FormatHelper.formatSmallValue(BigDecimal(value)))
                    }
                }
                currencyConvertHistory.valueUnit4?.let { value ->
                    if (value.isNotEmpty()) {
                        binding.edtValueUnit4.setText(FormatHelper.formatSmallValue(BigDecimal(value)))
                    }
                }
                updateUnitLabels()
                updateRateText()
                binding.edtValueUnit1.requestFocus()
                updateFocusedUnit()
                textWatcherEnabled = true
            }
        }
    }

    /** HANDLE EVENT BUS  */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event) {
        // Saves the values under the current layout, clears the fields and flips the mode
        // preference. Units for the new layout are reloaded on the IO dispatcher; then the menu
        // and UI are rebuilt and that layout's saved record is restored.
        if (event == Event.CHANGE_MODE_CONVERT_UNIT) {
            textWatcherEnabled = false
            saveCurrentRecord()
            binding.edtValueUnit1.setText("")
            binding.edtValueUnit2.setText("")
            binding.edtValueUnit3.setText("")
            binding.edtValueUnit4.setText("")
            // Switch between simple and advanced mode
            val mode = if (isSimpleMode()) 1 else 0
            lifecycleScope.launch(Dispatchers.IO) {
                if (converterType == 0) {
                    BaseApplication.preferencesHelper.unitConvertMode = mode
                    loadSavedUnits()
                } else {
                    BaseApplication.preferencesHelper.currencyConvertMode = mode
                    getAllCurrencyUnit()
                }
                withContext(Dispatchers.Main) {
                    requireActivity().invalidateOptionsMenu() // the menu now offers the other mode
                    updateUiForMode()
                    updateUnitLabels()
                    updateRateText()
                    textWatcherEnabled = true
                    loadLastRecord()
                }
            }
        } else if (event == Event.REFRESH_CURRENCY) {
            // A manual refresh stores the current values before fetching; without a connection
            // only a toast is shown.
            if (NetworkUtils.isConnected()) {
                showLoadingDialog()
                saveLastRecordIfNeeded()
                getCurrencyViewModel().fetchCurrencyData()
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.text_check_connection_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else if (event == Event.ACTION_SHARE) {
            shareConversion()
        } else if (event == Event.ACTION_SHOW_HISTORY) {
            showHistory()
        }
    }

    /**
     * Shares only when field 1 holds something other than a lone minus sign. The text lists each
     * shown unit label with its value; in currency mode it adds the update time and a ratio line
     * for each other unit. The dialog's share button marks the activity paused and starts a share
     * intent.
     */
    private fun shareConversion() {
        val text = binding.edtValueUnit1.text
        if (text != null && text.isNotEmpty() && binding.edtValueUnit1.text.toString() != "\u2212") {
            if (isSimpleMode()) {
                if (binding.edtValueUnit1.text!!.isEmpty() && binding.edtValueUnit2.text!!.isEmpty()) {
                    Toast.makeText(requireContext(), getString(R.string.please_input_value), Toast.LENGTH_SHORT).show()
                    return
                }
            }
            if (!isSimpleMode()) {
                if (binding.edtValueUnit1.text!!.isEmpty() && binding.edtValueUnit2.text!!.isEmpty() &&
                    binding.edtValueUnit3.text!!.isEmpty() && binding.edtValueUnit4.text!!.isEmpty()) {
                    Toast.makeText(requireContext(), getString(R.string.please_input_value), Toast.LENGTH_SHORT).show()
                    return
                }
            }
            val messageShare = StringBuilder()
            if (isUnitMode()) {
                messageShare.append(getString(R.string.label_unit_convert))
                messageShare.append("\n")
            } else {
                messageShare.append(getString(R.string.label_currency_convert))
                messageShare.append("\n")
            }
            messageShare.append("\n")
            with(binding) {
                messageShare.append(tvUnit1.text).append(": ").append(getTrimmedText(edtValueUnit1)).append("\n")
                messageShare.append(tvUnit2.text).append(": ").append(getTrimmedText(edtValueUnit2)).append("\n")
                if (!isSimpleMode()) {
                    messageShare.append(tvUnit3.text).append(": ").append(getTrimmedText(edtValueUnit3)).append("\n")
                    messageShare.append(tvUnit4.text).append(": ").append(getTrimmedText(edtValueUnit4)).append("\n")
                }
            }
            if (!isUnitMode()) {
                val ratio2 = calculateRatio(unit1, unit2)
                val ratio2Symbol = getRateSymbol(ratio2)
                val rateTime = getRateTime()
                messageShare.append("\n")
                messageShare.append(FormatHelper.getRateUpdateText(requireContext(), rateTime))
                messageShare.append("\n")
                messageShare.append("* 1 ${unit1.symbol} = $ratio2Symbol$ratio2 ${unit2!!.symbol}")
                if (!isSimpleMode()) {
                    val ratio3 = calculateRatio(unit1, unit3)
                    val ratio4 = calculateRatio(unit1, unit4)
                    val ratio3Symbol = getRateSymbol(ratio3)
                    val ratio4Symbol = getRateSymbol(ratio4)
                    messageShare.append("\n")
                    messageShare.append("* 1 ${unit1.symbol} = $ratio3Symbol$ratio3 ${unit3!!.symbol}")
                    messageShare.append("\n")
                    messageShare.append("* 1 ${unit1.symbol} = $ratio4Symbol$ratio4 ${unit4!!.symbol}")
                }
            }
            messageShare.append("\n\n")
            messageShare.append(FormatHelper.getShareText(requireContext()))
            val title = if (isUnitMode()) R.string.label_unit_convert else R.string.label_currency_convert
            DialogHelper.getInstance().showOkDialog(
                requireActivity(), title, messageShare.toString(), R.string.action_share,
                {
                    (requireActivity() as BaseActivity).isPaused = true
                    startActivity(IntentUtils.getShareTextIntent(messageShare.toString()))
                },
                if (isUnitMode()) click_btn_ev_name.UnitConverter_OptionPopup_ShareDlg_Ok else click_btn_ev_name.CurrencyConverter_ShareDlg_Ok,
                if (isUnitMode()) click_btn_ev_name.UnitConverter_OptionPopup_ShareDlg_Cancel else click_btn_ev_name.CurrencyConverter_ShareDlg_Cancel
            )
            return
        }
        Toast.makeText(requireContext(), getString(R.string.please_input_value), Toast.LENGTH_SHORT).show()
    }

    /**
     * Drops a trailing Symbols.SIGN_CHAR from the field text.
     */
    private fun getTrimmedText(edt: CalculatorEditText): String {
        return if (CalculatorViewHelpers.getTextOrEmpty(edt).isNotEmpty() && CalculatorViewHelpers.getTextOrEmpty(edt).last() == Symbols.SIGN_CHAR) {
            CalculatorViewHelpers.getTextOrEmpty(edt).substring(0, CalculatorViewHelpers.getTextOrEmpty(edt).length - 1)
        } else {
            CalculatorViewHelpers.getTextOrEmpty(edt)
        }
    }

    /**
     * Same ratio as the rate line: factor1 / factor2 at ten decimal places with HALF_UP rounding.
     */
    private fun calculateRatio(unit1: Unit, unit2: Unit?): String {
        val factor1 = BigDecimal(unit1.factor)
        val factor2 = BigDecimal(unit2?.factor)
        val rate = factor1.divide(factor2, 10, RoundingMode.HALF_UP)
        return FormatHelper.formatSmallValue(rate)
    }

    private fun getRateSymbol(ratio: String): String = if (ratio == "0") "~" else " "

    /**
     * Styles the template from theme colors. It then hides the template when remote config
     * disables ads for this converter, and loads an ad otherwise.
     */
    fun showNativeAd() {
        val template = binding.unitConvertNativeTemplate
        val styleBuilder = StyleConfig.TemplateStyleBuilder()
            .setBackgroundColor(FormatHelper.getThemeAttrColor(R.attr.nativeTemplateColor1, requireContext()))
        template.setStyles(styleBuilder.setTextColor(FormatHelper.getThemeAttrColor(R.attr.nativeTemplateColor2, requireContext())).build())
        val adDisabled = if (isUnitMode()) {
            !AdsRemoteConfig.getInstance().isUnitConverterEnabled()
        } else {
            !AdsRemoteConfig.getInstance().isCurrencyConverterEnabled()
        }
        if (adDisabled) {
            CalculatorViewHelpers.hideView(binding.unitConvertNativeTemplate)
        } else {
            loadNativeAd()
        }
    }

    /**
     * Needs this converter's flag set in remote config and a loader from AdManager; otherwise the
     * slot is hidden. A loaded ad is shown only while the layout is still simple. A failure hides
     * the slot and closing the ad loads a new one.
     */
    private fun loadNativeAd() {
        if ((AdsRemoteConfig.getInstance().isFlagSet("UNIT_CONVERT_FRAGMENT") && isUnitMode()) || (AdsRemoteConfig.getInstance().isFlagSet("CURRENCY_CONVERT_FRAGMENT") && !isUnitMode())) {
            val adLoader: NativeAdLoader? = AdManager.getInstance().getAd(AdPlaces.native_converters_detail.name) as NativeAdLoader?
            if (adLoader != null) {
                adLoader.showAd(mContext, mContext as AppCompatActivity, object : NativeAdListener {
                    // An impression hides the template. When isHistoryOptionAdEnabled is true it
                    // also clears this converter's flag, so later loadNativeAd calls hide the
                    // slot.
                    override fun onAdImpression() {
                        Logger.d("AdDebugLog : onAdClickedAcme")
                        if (AdsRemoteConfig.getInstance().isHistoryOptionAdEnabled()) {
                            if (isUnitMode()) AdsRemoteConfig.getInstance().clearFlag("UNIT_CONVERT_FRAGMENT") else AdsRemoteConfig.getInstance().clearFlag("CURRENCY_CONVERT_FRAGMENT")
                        }
                        CalculatorViewHelpers.hideView(binding.unitConvertNativeTemplate)
                    }
                    override fun onAdClosed() {
                        Logger.d("AdDebugLog : onAdClosedAcme")
                        loadNativeAd()
                    }
                    override fun onAdFailed() {
                        Logger.d("AdDebugLog : onAdFailedAcme")
                        CalculatorViewHelpers.hideView(binding.unitConvertNativeTemplate)
                    }
                    override fun onNativeAdLoaded(mNativeAd: NativeAd) {
                        Logger.d("AdDebugLog : onAdLoadedAcme")
                        if (isSimpleMode()) {
                            binding.unitConvertNativeTemplate.setNativeAd(mNativeAd)
                            CalculatorViewHelpers.showView(binding.unitConvertNativeTemplate)
                        }
                    }
                })
            } else {
                CalculatorViewHelpers.hideView(binding.unitConvertNativeTemplate)
            }
        } else {
            CalculatorViewHelpers.hideView(binding.unitConvertNativeTemplate)
        }
    }

    /**
     * title_two refreshes placeholderText and swap_btn swaps the units before the base handling.
     * getEventPadName must return the name of a click_btn_ev_name constant, since valueOf throws
     * for any other name.
     */
    override fun onButtonClick(view: View) {
        if (view.id == R.id.title_two) {
            updateFocusedUnitLabel()
        } else if (view.id == R.id.swap_btn) {
            swapUnits()
        }
        super.onButtonClick(view)
        val eventPadName = getEventPadName(view)
        FirebaseEventLogger.logClickButton(click_btn_ev_name.valueOf(eventPadName))
    }

    /**
     * Drops the stored record for the current layout, both in memory and in preferences, so the
     * live rates apply again.
     */
    private fun clearAlneRix() {
        if (isSimpleMode()) {
            alneRix1 = null
            BaseApplication.preferencesHelper.setCurrencySimpleHistory(CurrencyConvertHistory())
        } else {
            alneRix2 = null
            BaseApplication.preferencesHelper.setCurrencyAdvanceHistory(CurrencyConvertHistory())
        }
    }
}
