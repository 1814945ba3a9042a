/*
 * Estimates how much fuel a trip needs and what it costs from three inputs (distance, fuel
 * efficiency and fuel price), each entered through a dialog and shown as the subtitle of a select
 * box. Dialog callbacks stage a value and unit in the temp fields. onResult commits them,
 * refreshes that box and calls calculate. calculate works in kilometres and litres on a background
 * coroutine, inserts the record into the history view model, and writes the estimates back on the
 * main thread. A box still showing its placeholder text counts as unset, which gates calculation,
 * selectEstimate and sharing. Units, and the last result when the settings flag is on, are saved
 * to preferencesHelper and read back in initViews.
 */
package ui.fuelcost

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.CalculatorKeypadFragment
import app.base.CalculatorKeypadFragment.KeyboardType
import app.binding.AdSettingsBinding
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.DialogHelper
import app.calc.ui.FormatHelper
import app.calc.ui.ResultSharer
import app.calculator.popup.InputDialogFragment
import logging.Logger
import analytics.AdsRemoteConfig
import analytics.CurrencyUnitHelper
import analytics.CurrencyUnitHelper.MeasureUnit
import analytics.FirebaseEventLogger
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.Currency
import com.obralix.calculator.data.models.event.Event
import com.obralix.calculator.data.models.event.EventCancelSelectUnitDialog
import com.obralix.calculator.data.models.fuel_cost.FuelCost
import com.obralix.calculator.data.models.unit_convert.CategoryUnit
import com.obralix.calculator.data.models.unit_convert.Unit
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.obralix.library.theme.models.analytics.screen_view_ev_screen_name
import com.obralix.toh_calculator.view.CalculatorEditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import java.math.BigDecimal
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.convert.unit_convert.SelectUnitDialog
import ui.convert.unit_convert.UnitConvertFragment
import ui.fuelcost.history.FuelCostHistoryDialog
import history2.FuelCostHistoryViewModel

/**
 * Implements the history, unit-picker and input-dialog callback interfaces, so all of those
 * dialogs report back to this one instance.
 */
class FuelCostFragment : CalculatorKeypadFragment(), FuelCostHistoryDialog.OnHistoryListener, SelectUnitDialog.OnUnitSelectListener, InputDialogFragment.Callback {

    private lateinit var binding: AdSettingsBinding
    private lateinit var historyViewModel: FuelCostHistoryViewModel

    /**
     * Holds the last computed or restored record. Sharing, onPause and the clear action all read
     * or replace it.
     */
    private var fuelCost: FuelCost = FuelCost()
    /**
     * Committed inputs and units. calculate and the subtitle updaters read only these, never the
     * temp copies.
     */
    private var distanceUnit: Unit = UnitDefaults.kilometer()
    private var distance: BigDecimal = BigDecimal.ZERO
    private var efficiencyUnit: Unit = UnitDefaults.kmPerLiter()
    private var fuelEfficiency: BigDecimal = BigDecimal.ZERO
    private var fuelPrice: BigDecimal = BigDecimal.ZERO
    private var priceCurrency: Currency = CurrencyUnitHelper.currencyFor("USD")
    private var volumeUnit: Unit = UnitDefaults.liter()
    /**
     * Staged copies edited while the efficiency or price dialogs are open. selectFuelEfficiency
     * and selectFuelPrice seed them from the committed fields, and onResult copies them back, so a
     * cancelled edit leaves the committed values untouched.
     */
    private var tempEfficiencyUnit: Unit = efficiencyUnit
    private var tempEfficiency: BigDecimal = BigDecimal.ZERO
    private var tempPriceCurrency: Currency = priceCurrency
    private var tempVolumeUnit: Unit = volumeUnit
    private var tempFuelPrice: BigDecimal = BigDecimal.ZERO
    /**
     * Rounded results. Only the main-thread block at the end of calculate and restoreFuelCost
     * write them; the long-click copy popups read them.
     */
    private var estimatedCost: BigDecimal = BigDecimal.ZERO
    private var estimatedFuel: BigDecimal = BigDecimal.ZERO

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AdSettingsBinding.inflate(inflater, container, false)
        // With the flag off and the fragment being recreated, the views are reset. The 100 ms
        // delay schedules resetViews after the synchronous onViewCreated and initViews pass.
        val shouldAddFirstLoadCallback = isFlagEnabledInSettings()
        if (!shouldAddFirstLoadCallback && savedInstanceState != null) {
            lifecycleScope.launch {
                delay(100L)
                resetViews()
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The screen view is logged only when the host activity reports idle; otherwise
        // onKeypadAttached is left to other callers.
        if (isHostActivityIdle()) {
            onKeypadAttached()
        }
    }

    override fun onPause() {
        super.onPause()
        // Units and currency are saved on every pause. Each symbol is force-unwrapped, so a unit
        // without a symbol throws here.
        BaseApplication.preferencesHelper.run {
            setDistanceFuelUnit(distanceUnit.symbol!!)
            setVolumePriceFuelUnit(volumeUnit.symbol!!)
            setCurrencyPriceFuel(priceCurrency.code)
            setFuelEfficiencyUnit(efficiencyUnit.symbol!!)
        }
        if (isFlagEnabledInSettings()) {
            FuelCost(
                distance = distance.toString(),
                fuelEfficiency = fuelEfficiency.toString(),
                fuelPrice = fuelPrice.toString()
            )
            // The last calculated result is what gets persisted
            BaseApplication.preferencesHelper.setFuelCost(fuelCost)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Loading a history entry turns focus tracking off and replaces every committed field and
     * subtitle with the entry's values.
     */
    override fun onHistoryChanged(history: FuelCost) {
        focusTrackingEnabled = (false)
        fuelCost = history
        restoreFuelCost(history)
    }

    /**
     * Returns no calculator edit texts and no keyboard type, because every value is entered
     * through dialogs rather than inline fields.
     */
    override fun getEditTexts(): ArrayList<WeakReference<CalculatorEditText>> = ArrayList()

    override fun provideKeyboardType(): KeyboardType = KeyboardType.NONE

    override fun getRootView(): View? = binding.root

    /**
     * For efficiency the picked unit is only staged. For price, the picked unit's symbol is looked
     * up as a currency code and a second list asks for the volume unit.
     */
    override fun onUnitSelected(typeDialog: String, selectedUnit: Unit) {
        if (typeDialog == "UNIT_FUEL_EFFICIENCY") {
            tempEfficiencyUnit = selectedUnit
        } else if (typeDialog == "UNIT_FUEL_PRICE") {
            val currency = CurrencyUnitHelper.currencyFor(selectedUnit.symbol!!)
            // The title order (litre, UK gallon, US gallon) must match positions 0, 1 and 2 in
            // onFuelPriceUnitPicked. For example, a symbol of EUR yields EUR/ followed by each
            // volume symbol.
            val titles = arrayOf(
                selectedUnit.symbol + "/" + UnitDefaults.liter().symbol,
                selectedUnit.symbol + "/" + UnitDefaults.ukGallon().symbol,
                selectedUnit.symbol + "/" + UnitDefaults.usGallon().symbol
            )
            // Cancelling the volume list reopens the price input dialog rather than dropping the
            // user out of the flow.
            DialogHelper.getInstance().showSelectionDialog(
                requireActivity(),
                R.string.fuel_price,
                titles,
                { parent, view, pos, id ->
                    onFuelPriceUnitPicked(currency, parent, view, pos, id)
                },
                { showFuelPriceDialog() },
                click_btn_ev_name.FuelCost_FuelPriceDlg_Cancel
            )
        }
    }

    /**
     * Called with the text typed so far before the unit picker opens. The text is kept in the temp
     * field that the efficiency or price dialog prefills from when shown again.
     */
    override fun onValueChanged(typeDialog: String, textValue: String?) {
        when (typeDialog) {
            "ENTER_FUEL_EFFICIENCY" -> {
                // Null text becomes zero; otherwise the text is sanitised before parsing.
                tempEfficiency = textValue?.let { BigDecimal(CalculatorViewHelpers.sanitizeInput(it)) } ?: BigDecimal.ZERO
                SelectUnitDialog.newInstance(
                    "UNIT_FUEL_EFFICIENCY",
                    getString(R.string.fuel_efficiency),
                    CategoryUnit.FUEL_EFFICIENCY,
                    tempEfficiencyUnit,
                    2,
                    this
                ).apply {
                    setTrackingNames("FuelCost", "FuelEfficiencyUnitDlg")
                }.show(parentFragmentManager, UnitConvertFragment::class.java.simpleName)
            }

            "ENTER_FUEL_PRICE" -> {
                // The price dialog reopens after the currency and volume picks, via
                // onFuelPriceUnitPicked or the cancel paths, and shows this staged value.
                tempFuelPrice = textValue?.let { BigDecimal(CalculatorViewHelpers.sanitizeInput(it)) } ?: BigDecimal.ZERO
                SelectUnitDialog.newInstance(
                    "UNIT_FUEL_PRICE",
                    getString(R.string.fuel_price),
                    tempPriceCurrency,
                    this
                ).apply {
                    setTrackingNames("FuelCost", "FuelPriceUnitDlg")
                }.show(parentFragmentManager, UnitConvertFragment::class.java.simpleName)
            }
        }
    }

    /**
     * Commits a finished entry. In each branch a null or empty result becomes zero and negatives
     * are clamped to zero. The staged unit is then committed, the box subtitle refreshed, and
     * calculate run.
     */
    override fun onResult(typeDialog: String, result: String?, index: Int) {
        when (typeDialog) {
            "ENTER_FUEL_EFFICIENCY" -> {
                fuelEfficiency = result?.takeIf { it.isNotEmpty() }?.let { BigDecimal(CalculatorViewHelpers.sanitizeInput(it)) } ?: BigDecimal.ZERO
                val zero = BigDecimal.ZERO
                if (fuelEfficiency < zero) fuelEfficiency = zero
                efficiencyUnit = tempEfficiencyUnit
                updateEfficiencyText()
                calculate()
            }

            "ENTER_DISTANCE" -> {
                // distance is committed here directly, because the distance dialog carries its
                // unit choice as an index rather than through the temp fields.
                distance = result?.takeIf { it.isNotEmpty() }?.let { BigDecimal(CalculatorViewHelpers.sanitizeInput(it)) } ?: BigDecimal.ZERO
                val zero = BigDecimal.ZERO
                if (distance < zero) distance = zero
                // The index refers to the options array km, mi given in showDistanceDialog: 0
                // selects kilometre, and any other index selects mile.
                distanceUnit = if (index == 0) UnitDefaults.kilometer() else UnitDefaults.mile()
                updateDistanceText()
                calculate()
            }

            "ENTER_FUEL_PRICE" -> {
                fuelPrice = result?.takeIf { it.isNotEmpty() }?.let { BigDecimal(CalculatorViewHelpers.sanitizeInput(it)) } ?: BigDecimal.ZERO
                // The price is rounded to the staged currency's decimal count. For a two-decimal
                // currency, 1.239 is cut to two places by roundTo.
                fuelPrice = FormatHelper.roundTo(fuelPrice, FormatHelper.getCurrencyDecimals(tempPriceCurrency.code))
                val zero = BigDecimal.ZERO
                // Non-positive prices are stored as zero, which updateFuelPriceText shows as the
                // unset placeholder.
                if (fuelPrice <= zero) fuelPrice = zero
                // The currency and volume unit are committed together with the price, so the three
                // always describe the same entry.
                priceCurrency = tempPriceCurrency
                volumeUnit = tempVolumeUnit
                updateFuelPriceText()
                calculate()
            }
        }
    }

    /**
     * Left empty because getEditTexts returns no fields to write into.
     */
    override fun setEditText(calculatorEditText: EditText, text: String) {
    }

    override fun onClick(view: View) {
        // Taps that isDoubleClick-guarding rejects are ignored, so a fast repeat cannot open two
        // dialogs.
        if (!FormatHelper.isNotDoubleClick()) return
        when (view.id) {
            binding.selectBoxOne.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.FuelCost_DistanceToTravel)
                showDistanceDialog()
            }

            binding.selectBoxFour.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.FuelCost_FuelEfficiency)
                selectFuelEfficiency()
            }

            binding.selectBoxFive.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.FuelCost_FuelPrice)
                selectFuelPrice()
            }

            // Both estimate boxes route to selectEstimate, which opens the first input that is
            // still unset.
            binding.selectBoxThree.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.FuelCost_EstimatedCost)
                selectEstimate()
            }

            binding.selectBoxTwo.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.FuelCost_EstimatedAmountOfFuel)
                selectEstimate()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventCancelSelectUnitDialog) {
        // Only a cancelled currency picker is handled: it reopens the price dialog, so the user
        // returns to price entry instead of losing it.
        if (event.categoryUnit === CategoryUnit.CURRENCY) {
            showFuelPriceDialog()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event) {
        when (event) {
            // When everything already sits at its defaults there is nothing to clear and a toast
            // is shown; otherwise a confirmation dialog performs the reset.
            Event.CLEAR_ALL_EDITTEXT -> {
                // compareTo is used so zero values with different scales, such as 0 and 0.00, both
                // count as empty. The default currency comes from the device locale via
                // FormatHelper.getCurrency.
                if (distance.compareTo(BigDecimal.ZERO) == 0 &&
                    fuelPrice.compareTo(BigDecimal.ZERO) == 0 &&
                    fuelEfficiency.compareTo(BigDecimal.ZERO) == 0 &&
                    distanceUnit == MeasureUnit.KILOMETER.unit &&
                    efficiencyUnit == MeasureUnit.KM_L.unit &&
                    priceCurrency.code == FormatHelper.getCurrency(requireContext()).currencyCode &&
                    volumeUnit == MeasureUnit.LITER.unit) {
                    Toast.makeText(requireContext(), getString(R.string.histories_empty), Toast.LENGTH_SHORT).show()
                } else {
                    DialogHelper.getInstance().showOkDialogFromResource(
                        requireActivity(), R.string.delete_title, R.string.delete_content,
                        {
                            // resetViews clears values and subtitles but not units, so the default
                            // units are restored here and each one is written to preferences at
                            // once.
                            resetViews()
                            distanceUnit = MeasureUnit.KILOMETER.unit
                            BaseApplication.preferencesHelper.setDistanceFuelUnit(distanceUnit.symbol!!)
                            efficiencyUnit = MeasureUnit.KM_L.unit
                            BaseApplication.preferencesHelper.setFuelEfficiencyUnit(efficiencyUnit.symbol!!)
                            priceCurrency = CurrencyUnitHelper.currencyFor(FormatHelper.getCurrency(requireContext()).currencyCode)
                            BaseApplication.preferencesHelper.setCurrencyPriceFuel(priceCurrency.code)
                            volumeUnit = MeasureUnit.LITER.unit
                            BaseApplication.preferencesHelper.setVolumePriceFuelUnit(volumeUnit.symbol!!)
                            // Replacing fuelCost keeps the cleared record from being shared or
                            // persisted later.
                            fuelCost = FuelCost()
                            focusTrackingEnabled = (true)
                        },
                        click_btn_ev_name.FuelCostCalculator_OptionPopup_DeleteDlg_Ok,
                        click_btn_ev_name.FuelCostCalculator_OptionPopup_DeleteDlg_Cancel
                    )
                }
            }

            Event.ACTION_SHARE -> shareResult()
            Event.ACTION_SHOW_CALCULATION_FORMULA -> showCalculationFormula()
            Event.ACTION_SHOW_HISTORY -> showHistory()
            else -> {}
        }
    }

    fun initViews() {
        // The view model is scoped to the activity, so the same instance is returned to any other
        // caller that uses the activity as its owner.
        historyViewModel = ViewModelProvider(requireActivity())[FuelCostHistoryViewModel::class.java]
        binding.selectBoxOne.setOnClickListener(this)
        binding.selectBoxFour.setOnClickListener(this)
        binding.selectBoxFive.setOnClickListener(this)
        binding.selectBoxThree.setOnClickListener(this)
        binding.selectBoxTwo.setOnClickListener(this)
        // A long press acts like a tap while the estimate still shows the calculate text. Once a
        // value exists, it opens a copy popup with the cost formatted to the committed currency's
        // decimals.
        binding.selectBoxThree.setOnLongClickListener {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.FuelCost_EstimatedCostLongClick)
            if (binding.selectBoxThree.subTitle == getString(R.string.calculate)) {
                selectEstimate()
                return@setOnLongClickListener true
            }
            FormatHelper.showPopupMenu(
                requireContext(), binding.selectBoxThree,
                FormatHelper.formatBigDecimal(estimatedCost, getDecimalPlaces()),
                click_btn_ev_name.Fuelcost_EstimatedCostPopupCopy_Copy
            )
            true
        }
        binding.selectBoxTwo.setOnLongClickListener {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.FuelCost_EstimatedAmountOfFuelLongClick)
            if (binding.selectBoxTwo.subTitle == getString(R.string.calculate)) {
                selectEstimate()
                return@setOnLongClickListener true
            }
            // The fuel amount is copied with 3 decimals, matching the rounding applied in
            // calculate.
            FormatHelper.showPopupMenu(
                requireContext(), binding.selectBoxTwo,
                FormatHelper.formatDecimalPlain(estimatedFuel, 3),
                click_btn_ev_name.Fuelcost_EstimatedAmountPopupCopy_Copy
            )
            true
        }
        // Units are read from preferences first. restoreLastFuelCost may then overwrite them with
        // the saved record's units when the flag is on.
        distanceUnit = CurrencyUnitHelper.unitFor(BaseApplication.preferencesHelper.getDistanceFuelUnit())
        efficiencyUnit = CurrencyUnitHelper.unitFor(BaseApplication.preferencesHelper.getFuelEfficiencyUnit())
        priceCurrency = CurrencyUnitHelper.currencyFor(BaseApplication.preferencesHelper.getCurrencyPriceFuel(requireContext()))
        volumeUnit = CurrencyUnitHelper.unitFor(BaseApplication.preferencesHelper.getVolumePriceFuelUnit())
        restoreLastFuelCost()
        // The native ad is shown subject to the remote-config switch for this screen.
        showNativeAd(
            binding.adView,
            isEnableInConfig = AdsRemoteConfig.getInstance().isFuelCostConverterEnabled(),
            converterDetail = "FUEL_COST_FRAGMENT"
        )
    }

    override fun onKeypadAttached() {
        // Logs the screen view together with the elapsed seconds reported by the base class.
        FirebaseEventLogger.logScreenView(screen_view_ev_screen_name.FuelCostCalculator, getElapsedSeconds())
    }

    fun restoreLastFuelCost() {
        // The saved record is restored only when the settings flag is on, the same flag that
        // controls saving it in onPause.
        if (isFlagEnabledInSettings()) {
            restoreFuelCost(BaseApplication.preferencesHelper.fuelCost)
        }
    }

    private fun showDistanceDialog() {
        // The current unit is preselected by label, and the index of the chosen option comes back
        // to onResult in the order km, mi.
        val unit = if (distanceUnit == UnitDefaults.kilometer()) "km" else "mi"
        // A zero distance is shown as an empty field, so an unset value opens blank instead of
        // showing 0.
        val value = if (distance.compareTo(BigDecimal.ZERO) == 0) "" else FormatHelper.formatDecimalTen(distance)
        InputDialogFragment.FACTORY.create(
            "ENTER_DISTANCE", true, getString(R.string.distance_to_travel),
            false, value, arrayOf("km", "mi"), unit, 15, 3, 99999.0, 0.0
        ).apply {
            setDialogNames("FuelCost", "DistanceToTravelDlg")
            setCallBack(this@FuelCostFragment)
        }.also { addFragment(it) }
    }

    private fun showFuelEfficiencyDialog() {
        Logger.log("Alex: ${efficiencyUnit.symbol}")
        val value = if (tempEfficiency.compareTo(BigDecimal.ZERO) == 0) "" else FormatHelper.formatDecimalTen(tempEfficiency)
        // Strip any parenthesised suffix from the unit symbol
        val unitSymbol = tempEfficiencyUnit.symbol!!.let { symbol ->
            val index = symbol.indexOf("(")
            if (index > 0) symbol.substring(0, index) else tempEfficiencyUnit.symbol
        }!!.let { symbol ->
            if (symbol.contains("(")) symbol.substring(0, symbol.indexOf("(")) else symbol
        }
        // The empty options array means no unit choices are offered inside this dialog; the unit
        // arrives through onValueChanged and the unit picker.
        InputDialogFragment.FACTORY.create(
            "ENTER_FUEL_EFFICIENCY", true, getString(R.string.fuel_efficiency),
            true, value, arrayOf(), unitSymbol, 15, 3, 999999.0, 0.0
        ).apply {
            setDialogNames("FuelCost", "FuelEfficiencyDlg")
            setCallBack(this@FuelCostFragment)
        }.also { addFragment(it) }
    }

    private fun showFuelPriceDialog() {
        val value = if (tempFuelPrice.compareTo(BigDecimal.ZERO) == 0) "" else FormatHelper.formatDecimalTen(tempFuelPrice)
        // Both gallon kinds are labelled gal. With USD staged and a UK or US gallon unit, the
        // label reads USD/gal.
        val unitSymbol = "${tempPriceCurrency.code}/${
            if (tempVolumeUnit == UnitDefaults.ukGallon() || tempVolumeUnit == UnitDefaults.usGallon()) "gal" else tempVolumeUnit.symbol
        }"
        val decimals = FormatHelper.getCurrencyDecimals(tempPriceCurrency.code)
        // The decimal count of the staged currency is passed in. The second argument is false only
        // for currencies with zero decimals.
        InputDialogFragment.FACTORY.create(
            "ENTER_FUEL_PRICE", decimals != 0, getString(R.string.fuel_price),
            true, value, arrayOf(), unitSymbol, 15, decimals, 99999999.0, 0.0
        ).apply {
            setDialogNames("FuelCost", "FuelPriceDlg")
            setCallBack(this@FuelCostFragment)
        }.also { addFragment(it) }
    }

    /**
     * Restores the placeholders and zeroes the values and estimates, leaving units unchanged. Box
     * five uses the same placeholder as box four, so checks against select_box_four_subtitle cover
     * both.
     */
    private fun resetViews() {
        binding.selectBoxOne.subTitle = getString(R.string.select_box_one_subtitle)
        binding.selectBoxFour.subTitle = getString(R.string.select_box_four_subtitle)
        binding.selectBoxFive.subTitle = getString(R.string.select_box_four_subtitle)
        binding.selectBoxTwo.subTitle = getString(R.string.calculate)
        binding.selectBoxThree.subTitle = getString(R.string.calculate)
        distance = BigDecimal.ZERO
        fuelPrice = BigDecimal.ZERO
        fuelEfficiency = BigDecimal.ZERO
        estimatedCost = BigDecimal.ZERO
        estimatedFuel = BigDecimal.ZERO
    }

    private fun shareResult() {
        // The calculate subtitle on box three is the test for whether any result exists to share.
        if (binding.selectBoxThree.subTitle == getString(R.string.calculate)) {
            Toast.makeText(requireContext(), getString(R.string.no_data_to_share), Toast.LENGTH_SHORT).show()
            return
        }
        // Shares the fuelCost record, which is the last calculated or restored result, not a value
        // recomputed from the current boxes.
        ResultSharer.shareFuelCost(requireActivity(), fuelCost)
    }

    private fun showCalculationFormula() {
        val coloredEstimated = "<font color='${FormatHelper.getThemeColorHex(requireContext())}'>${getString(R.string.estimated_cost)}</font>"
        val distance = getString(R.string.distance_to_travel)
        val fuelEfficiency = getString(R.string.fuel_efficiency)
        val fuelPrice = getString(R.string.fuel_price)
        // The formula text reads estimated fuel = distance / efficiency, then cost = fuel * price,
        // with both result names coloured in the theme colour.
        val formula = "<font color='${FormatHelper.getThemeColorHex(requireContext())}'>${getString(R.string.estimated_amount_fuel)}</font> = $distance / $fuelEfficiency<br><br>" +
            "$coloredEstimated = ${getString(R.string.estimated_amount_fuel)} * $fuelPrice"
        // The flagged fromHtml overload exists from Android N onward; older versions use the
        // single-argument form.
        val message: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(formula, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(formula)
        DialogHelper.getInstance().showTextDialog(
            requireActivity(),
            getString(R.string.calculation_formula),
            message,
            getString(R.string.dialog_close),
            click_btn_ev_name.FuelCostCalculator_OptionPopup_CalculationFormulaDlg_Cancel
        )
    }

    private fun showHistory() {
        // The history dialog is added to the child fragment manager; a selection comes back
        // through onHistoryChanged.
        FuelCostHistoryDialog.newInstance().show(childFragmentManager, FuelCostHistoryDialog::class.java.simpleName)
    }

    /**
     * Reads the committed currency. The price entry dialog and onResult read the staged currency
     * directly.
     */
    private fun getDecimalPlaces(): Int = FormatHelper.getCurrencyDecimals(priceCurrency.code)

    private fun onFuelPriceUnitPicked(tempPriceUnit: Currency, parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
        // Positions 0, 1 and 2 map to litre, UK gallon and US gallon, following the title order
        // built in onUnitSelected. Any other position keeps the staged volume unit.
        when (pos) {
            0 -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.FuelCost_FuelPriceDlg_Liter)
                tempVolumeUnit = UnitDefaults.liter()
            }

            1 -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.FuelCost_FuelPriceDlg_UK)
                tempVolumeUnit = UnitDefaults.ukGallon()
            }

            2 -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.FuelCost_FuelPriceDlg_US)
                tempVolumeUnit = UnitDefaults.usGallon()
            }
        }
        // The picked currency is staged only. onResult commits it once the price itself is
        // confirmed.
        tempPriceCurrency = tempPriceUnit
        showFuelPriceDialog()
    }

    private fun selectFuelEfficiency() {
        // Seeding from the committed values discards anything staged by an earlier dialog that was
        // cancelled.
        tempEfficiencyUnit = efficiencyUnit
        tempEfficiency = fuelEfficiency
        showFuelEfficiencyDialog()
    }

    private fun selectFuelPrice() {
        tempFuelPrice = fuelPrice
        tempPriceCurrency = priceCurrency
        tempVolumeUnit = volumeUnit
        showFuelPriceDialog()
    }

    // Opens the dialog of the first input that is still missing
    private fun selectEstimate() {
        // Inputs are checked in the order distance, efficiency, price, and only the first unset
        // one opens. If all three are set, nothing happens.
        if (binding.selectBoxOne.subTitle == getString(R.string.select_box_one_subtitle)) {
            showDistanceDialog()
        } else if (binding.selectBoxFour.subTitle == getString(R.string.select_box_four_subtitle)) {
            selectFuelEfficiency()
        } else if (binding.selectBoxFive.subTitle == getString(R.string.select_box_four_subtitle)) {
            selectFuelPrice()
        }
    }

    private fun calculate() {
        val emptyValue = getString(R.string.select_box_four_subtitle)
        // While any box still shows its placeholder, both estimates show the calculate text, focus
        // tracking is on only if all three values are zero, and no history entry is written.
        if (binding.selectBoxOne.subTitle == getString(R.string.select_box_one_subtitle) ||
            binding.selectBoxFour.subTitle == emptyValue ||
            binding.selectBoxFive.subTitle == emptyValue) {
            binding.selectBoxThree.subTitle = getString(R.string.calculate)
            binding.selectBoxTwo.subTitle = getString(R.string.calculate)
            focusTrackingEnabled = (distance == BigDecimal.ZERO && fuelEfficiency == BigDecimal.ZERO && fuelPrice == BigDecimal.ZERO)
            return
        }
        // The maths runs on Dispatchers.Default and reads the committed fields from that thread.
        // All view and field updates go back through withContext(Dispatchers.Main).
        lifecycleScope.launch(Dispatchers.Default) {
            val mathContext = FormatHelper.getMathContext()
            val decimals = getDecimalPlaces()
            // Work in kilometres and litres, then convert back to the chosen volume unit
            val distanceKm = CurrencyUnitHelper.convert(distanceUnit, distance, UnitDefaults.kilometer())
            // Efficiency is converted to km per litre. A null or zero result would leave nothing
            // to divide by, so both estimates show ~ instead.
            val efficiencyKmPerL = CurrencyUnitHelper.convertBack(efficiencyUnit, fuelEfficiency, UnitDefaults.kmPerLiter())
            if (efficiencyKmPerL == null || efficiencyKmPerL.compareTo(BigDecimal.ZERO) == 0) {
                withContext(Dispatchers.Main) { clearEstimateTexts() }
                return@launch
            }
            // Fuel is measured in litres. For example, 300 km at 15 km/L gives 20 L.
            val fuelUsed = distanceKm.divide(efficiencyKmPerL, FormatHelper.getMathContext())
            // This is the number of litres in one unit of the chosen volume; for litres it is 1. A
            // null or zero result stops the calculation with ~ shown.
            val priceLiter = CurrencyUnitHelper.convert(volumeUnit, BigDecimal.valueOf(1.0), UnitDefaults.liter())
            if (priceLiter == null || priceLiter.compareTo(BigDecimal.ZERO) == 0) {
                withContext(Dispatchers.Main) { clearEstimateTexts() }
                return@launch
            }
            // Converts the price to a price per litre. If one unit holds 4 litres, a price of 8
            // per unit gives 2 per litre.
            val pricePerDisplayedVolume = fuelPrice.divide(CurrencyUnitHelper.convert(volumeUnit, BigDecimal.valueOf(1.0), UnitDefaults.liter()), mathContext)
            // Continuing the example, 20 L at 2 per litre costs 40, which is then rounded to the
            // committed currency's decimals.
            var cost = fuelUsed.multiply(pricePerDisplayedVolume)
            cost = FormatHelper.roundTo(cost, decimals)
            // Litres are converted back to the chosen volume unit and rounded to 3 places. In the
            // example, 20 L at 4 litres per unit gives 5.000.
            var fuel = CurrencyUnitHelper.convert(UnitDefaults.liter(), fuelUsed, volumeUnit)
            fuel = FormatHelper.roundTo(fuel, 3)
            // The record stores every value as plain text alongside its unit symbols, which
            // restoreFuelCost later parses back.
            val result = FuelCost(
                id = 0,
                createdTime = System.currentTimeMillis(),
                distance = FormatHelper.toPlainText(distance),
                distanceUnit = distanceUnit.symbol!!,
                fuelEfficiency = FormatHelper.toPlainText(fuelEfficiency),
                efficiencyUnit = efficiencyUnit.symbol!!,
                fuelPrice = FormatHelper.toPlainText(this@FuelCostFragment.fuelPrice),
                priceUnit = priceCurrency.code,
                volumePriceUnit = volumeUnit.symbol!!,
                estimateCost = FormatHelper.toPlainText(cost),
                estimateAmountFuel = FormatHelper.toPlainText(fuel)
            )
            // A history entry is inserted every time a calculation succeeds, so each committed
            // change made while all three inputs are set adds one entry.
            historyViewModel.insert(result)
            withContext(Dispatchers.Main) {
                estimatedCost = cost
                estimatedFuel = fuel
                fuelCost = result
                updateEstimateTexts()
            }
        }
        // This runs as soon as the coroutine is launched, before its result arrives.
        focusTrackingEnabled = (distance == BigDecimal.ZERO && fuelEfficiency == BigDecimal.ZERO && fuelPrice == BigDecimal.ZERO)
    }

    private fun clearEstimateTexts() {
        // ~ marks a failed conversion, as distinct from the calculate text that marks missing
        // input.
        binding.selectBoxThree.subTitle = "~"
        binding.selectBoxTwo.subTitle = "~"
    }

    private fun updateEstimateTexts() {
        val decimals = getDecimalPlaces()
        // The cost is shown with the currency symbol and the committed currency's decimals, but
        // only when all three inputs are non-zero; otherwise the calculate text is shown.
        binding.selectBoxThree.subTitle = if (distance != BigDecimal(0) && fuelEfficiency != BigDecimal(0) && fuelPrice != BigDecimal(0)) {
            "${CurrencyUnitHelper.getCurrencySymbol(priceCurrency.code)} ${FormatHelper.formatBigDecimal(estimatedCost, decimals)}"
        } else {
            getString(R.string.calculate)
        }
        if (distance != BigDecimal(0) && fuelEfficiency != BigDecimal(0) && fuelPrice != BigDecimal(0)) {
            // The fuel amount is shown with 3 decimals and the committed volume symbol.
            binding.selectBoxTwo.subTitle = "${FormatHelper.formatDecimalPlain(estimatedFuel, 3)} ${volumeUnit.symbol}"
        } else {
            binding.selectBoxTwo.subTitle = getString(R.string.calculate)
        }
    }

    private fun updateDistanceText() {
        // Only a positive value gets a number; zero falls back to the placeholder, which calculate
        // and selectEstimate treat as unset.
        binding.selectBoxOne.subTitle = if (distance.compareTo(BigDecimal.ZERO) > 0) {
            "${FormatHelper.formatDecimalTen(distance)} ${distanceUnit.symbol}"
        } else {
            getString(R.string.select_box_one_subtitle)
        }
    }

    private fun updateEfficiencyText() {
        binding.selectBoxFour.subTitle = if (fuelEfficiency.compareTo(BigDecimal.ZERO) > 0) {
            "${FormatHelper.formatDecimalTen(fuelEfficiency)} ${efficiencyUnit.symbol}"
        } else {
            getString(R.string.select_box_four_subtitle)
        }
    }

    private fun updateFuelPriceText() {
        // The price is formatted with the committed currency's precision and labelled per the
        // committed volume unit.
        binding.selectBoxFive.subTitle = if (fuelPrice.compareTo(BigDecimal.ZERO) > 0) {
            "${FormatHelper.formatCurrencyPrecision(priceCurrency.code, fuelPrice, getDecimalPlaces())}/${volumeUnit.symbol}"
        } else {
            getString(R.string.select_box_four_subtitle)
        }
    }

    /**
     * Loads a stored record into the committed fields and subtitles without running calculate or
     * inserting history, so the estimates shown are the stored ones.
     */
    private fun restoreFuelCost(fuelCostHistory: FuelCost) {
        fuelCost = fuelCostHistory
        fuelPrice = BigDecimal(fuelCostHistory.fuelPrice)
        distance = BigDecimal(fuelCostHistory.distance)
        fuelPrice = BigDecimal(fuelCostHistory.fuelPrice)
        estimatedCost = BigDecimal(fuelCostHistory.estimateCost)
        estimatedFuel = BigDecimal(fuelCostHistory.estimateAmountFuel)
        distanceUnit = CurrencyUnitHelper.unitFor(fuelCostHistory.distanceUnit)
        efficiencyUnit = CurrencyUnitHelper.unitFor(fuelCostHistory.efficiencyUnit)
        volumeUnit = CurrencyUnitHelper.unitFor(fuelCostHistory.volumePriceUnit)
        fuelEfficiency = BigDecimal(fuelCostHistory.fuelEfficiency)
        priceCurrency = CurrencyUnitHelper.currencyFor(fuelCostHistory.priceUnit)
        // The restored units are written to preferences immediately, so the next initViews reads
        // the same units even if no pause occurs first.
        BaseApplication.preferencesHelper.apply {
            setDistanceFuelUnit(distanceUnit.symbol!!)
            setFuelEfficiencyUnit(efficiencyUnit.symbol!!)
            setCurrencyPriceFuel(priceCurrency.code)
            setVolumePriceFuelUnit(volumeUnit.symbol!!)
        }
        updateDistanceText()
        updateEfficiencyText()
        updateFuelPriceText()
        updateEstimateTexts()
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments bundle; no values are passed in through it.
         */
        fun newInstance(): FuelCostFragment {
            val fragment = FuelCostFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
