/*
 * A health screen that collects height, weight, age and gender through input and picker dialogs
 * and shows BMI and BMR results on six select boxes. Each dialog result goes to onResult or a
 * picker listener, which updates the fragment's fields. Those fields then pass through saveHealth
 * into HealthViewModel.calculate. The view model's selectedHealth observer copies the returned
 * Health back into the fields and redraws the subtitles. When the settings flag is on, the last
 * record is restored on load and saved on pause, and the menu actions (clear, share, formula,
 * history) arrive as EventBus events.
 */
package app.health.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import analytics.CurrencyUnitHelper
import analytics.FirebaseEventLogger
import app.base.CalculatorKeypadFragment
import app.binding.SettingsBinding3
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.DialogHelper
import app.calc.ui.FormatHelper
import app.calc.ui.ResultSharer
import app.calculator.popup.InputDialogFragment
import app.health.history.HealthHistoryDialog
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.event.Event
import com.obralix.calculator.data.models.health.Health
import com.obralix.calculator.data.models.unit_convert.Unit
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.obralix.library.theme.models.analytics.screen_view_ev_screen_name
import com.obralix.toh_calculator.view.CalculatorEditText
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.math.BigDecimal
import logging.Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Owns the working copy of the inputs in plain fields. The box subtitles also act as state:
 * several methods test a subtitle against the empty prompt string to decide whether a value is
 * missing.
 */
class HealthCalculatorFragment : CalculatorKeypadFragment(), View.OnClickListener,
    HealthHistoryDialog.OnListener, InputDialogFragment.Callback {
    /**
     * Whole feet of a feet-and-inches height, paired with inch.
     */
    private var feet = 0

    /**
     * Holds centimetres in centimetre mode; after an inch entry it holds feet plus a fraction of a
     * foot.
     */
    private var height = 0.0
    private var weight = 0.0
    private var age = 0
    /**
     * 0 means unset and 1 means male; updateValueToUI shows any other value as female.
     */
    private var gender = 0

    //Height
    private var heightUnit: Unit = CurrencyUnitHelper.MeasureUnit.CENTIMETER.unit
    /**
     * Unit picked in the height unit picker, kept until onResult decides whether to adopt it.
     */
    private var tempHeightUnit = CurrencyUnitHelper.MeasureUnit.CENTIMETER.unit
    private var inch = 0

    //Weight
    private var weightUnit: Unit = CurrencyUnitHelper.MeasureUnit.KILOGRAM.unit
    /**
     * Whole feet entered in the feet dialog, held until the inch dialog finishes and copies it
     * into feet.
     */
    private var tempFeet = 0

    private lateinit var mBinding: SettingsBinding3
    /**
     * Last record built by saveHealth or received from the view model, history or storage; its BMI
     * and BMR drive the long-press popups and sharing.
     */
    private var mHealth = Health()
    private var isFirstLoad = true

    private lateinit var mViewModel: HealthViewModel

    /**
     * Only acts when the settings flag is on, and needs mViewModel to be set first, so it is
     * called from setupListeners after the view model is created.
     */
    fun loadHealth() {
        if (isFlagEnabledInSettings()) {
            val health: Health = mViewModel.getLastHealth()
            assignParam(health)
            updateValueToUI(health)
        }
    }

    /**
     * Copies every input of the record into the working fields so that later dialogs and saves
     * start from it; units are not touched here.
     */
    private fun assignParam(health: Health) {
        mHealth = health
        height = health.height
        weight = health.weight
        age = health.age
        gender = health.gender
        feet = health.feet
        inch = health.inch
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = SettingsBinding3.inflate(inflater, container, false)

        // Reset the inputs shortly after recreation when health data is not kept
        if (!isFlagEnabledInSettings()){
            if (savedInstanceState != null){
                lifecycleScope.launch {
                    delay(100)
                    val health = Health()

                    height = health.height
                    weight = health.weight
                    age = health.age
                    gender = health.gender
                    feet = health.feet
                    inch = health.inch

                    // Input boxes get the empty prompt, and the BMI and BMR result boxes get the
                    // question-mark placeholder that other methods test for.
                    mBinding.selectBoxFive.subTitle = getString(R.string.empty_enter_both_fill)
                    mBinding.selectBoxOne.subTitle = getString(R.string.empty_enter_both_fill)
                    mBinding.selectBoxFour.subTitle = getString(R.string.empty_enter_both_fill)
                    mBinding.selectBoxTwo.subTitle = getString(R.string.two_question_mark)
                    mBinding.selectBoxThree.subTitle = getString(R.string.two_question_mark)
                }
            }
        }

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    /**
     * Input comes only through dialogs, so there are no calculator edit texts to fill or track.
     */
    override fun setEditText(calculatorEditText: EditText, str: String) {}
    override fun getEditTexts(): ArrayList<WeakReference<CalculatorEditText>> =
        ArrayList()

    override fun provideKeyboardType(): CalculatorKeypadFragment.KeyboardType {
        return CalculatorKeypadFragment.KeyboardType.EXTENSION_MOVE_LEFT_RIGHT
    }

    override fun getRootView(): View {
        return mBinding.root
    }

    /**
     * Besides the click listeners, this is where mViewModel is created; the unit reads, the
     * observer and loadHealth below all depend on that order.
     */
    private fun setupListeners() {
        mBinding.selectBoxFive.setOnClickListener(this)
        mBinding.selectBoxSix.setOnClickListener(this)
        mBinding.selectBoxOne.setOnClickListener(this)
        mBinding.selectBoxFour.setOnClickListener(this)
        mBinding.selectBoxTwo.setOnClickListener(this)
        mBinding.selectBoxThree.setOnClickListener(this)

        mViewModel = ViewModelProvider(this)[HealthViewModel::class.java]
        weightUnit = mViewModel.getWeightUnit()
        heightUnit = mViewModel.getHeightUnit()
        // Every emitted record replaces the working fields and redraws all six boxes.
        mViewModel.selectedHealth.observe(viewLifecycleOwner) { health ->
            assignParam(health)
            updateValueToUI(health)
        }
        loadHealth()

        // Returning true consumes the long press so the ordinary click handler does not also open
        // a dialog. With no BMI yet, the long press routes to the missing input; otherwise it
        // offers the formatted value in a copy popup.
        mBinding.selectBoxTwo.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View): Boolean {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Health_BmiResultLongClick)

                val bmi = mHealth.BMI

                if (bmi == null) {
                    showBmiDetails()
                } else {
                    FormatHelper.showPopupMenu(
                        requireContext(),
                        mBinding.selectBoxTwo,
                        FormatHelper.formatNumberDigits(bmi, UnitDefaults.decimalPlaces),
                        click_btn_ev_name.Health_BmiResultPopupCopy_Copy
                    )
                }
                return true
            }
        })

        // Same pattern for BMR, except that a missing result routes through editHealthField to the
        // first empty input.
        mBinding.selectBoxThree.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View): Boolean {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Health_BmrResultLongClick)

                val bmr = mHealth.BMR

                if (bmr == null) {
                    editHealthField()
                } else {
                    FormatHelper.showPopupMenu(
                        requireContext(),
                        mBinding.selectBoxThree,
                        FormatHelper.formatNumberDigits(bmr, UnitDefaults.decimalPlaces),
                        click_btn_ev_name.Health_BmrResultPopupCopy_Copy
                    )
                }
                return true
            }
        })
    }

    override fun onClick(v: View) {

        // Ignores rapid repeat taps so that one tap opens only one dialog.
        if (!FormatHelper.isNotDoubleClick()) {
            return
        }

        if (v.id == mBinding.selectBoxFive.id) {
            showHeightDialog()
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Health_Height)
        } else if (v.id == mBinding.selectBoxSix.id) {
            showWeightDialog()
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Health_Weight)
        } else if (v.id == mBinding.selectBoxFour.id) {
            showGenderDialog()
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Health_Gender)
        } else if (v.id == mBinding.selectBoxOne.id) {
            showAgeDialog()
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Health_Age)
        } else if (v.id == mBinding.selectBoxTwo.id) {
            showBmiDetails()
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Health_BmiResult)
        } else if (v.id == mBinding.selectBoxThree.id) {
            editHealthField()
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Health_BmrResult)
        }
    }

    override fun onButtonClick(v: View) {
        super.onButtonClick(v)
    }

    /**
     * Formats each value in the fragment's current heightUnit and weightUnit rather than the units
     * stored in the record. Zero or negative inputs show the empty prompt, and a null BMI or BMR
     * shows question marks. For example, a BMI of 22.5 renders as the number, a colon and the
     * category string the view model picks for it.
     */
    private fun updateValueToUI(health: Health) {

        val heightText: String
        heightText = if (health.height > 0) {
            if (heightUnit == UnitDefaults.centimeterUnit) {
                FormatHelper.formatDecimalSix(health.height) + " " + getString(R.string.centimeter)
            } else {
                // Feet mode shows the stored whole feet and inches, not the height value itself.
                health.feet.toString() + " " + getString(R.string.txt_foot) + " " + health.inch +
                        " " + getString(R.string.txt_inch)
            }
        } else {
            getString(R.string.empty_enter_both_fill)
        }
        mBinding.selectBoxFive.subTitle = heightText

        //weight
        val weightText: String
        weightText = if (health.weight > 0) {
            if (weightUnit == UnitDefaults.kilogramUnit) {
                FormatHelper.formatDecimalSix(health.weight) + " " + getString(R.string.weight_kg)
            } else {
                FormatHelper.formatDecimalSix(health.weight) + " " + getString(R.string.weight_lb)
            }
        } else {
            getString(R.string.empty_enter_both_fill)
        }
        mBinding.selectBoxSix.subTitle = weightText
        //age
        mBinding.selectBoxOne.subTitle =
            if (health.age > 0) health.age.toString() else getString(R.string.empty_enter_both_fill)
        //gender
        val genderText: String
        genderText =
            if (health.gender == 0) getString(R.string.empty_enter_both_fill) else if (health.gender == 1) getString(
                R.string.txt_male
            ) else getString(
                R.string.txt_female
            )
        mBinding.selectBoxFour.subTitle = genderText
        //bmi
        val bmi = health.BMI
        val bmiText: String
        bmiText = if (bmi == null) {
            getString(R.string.two_question_mark)
        } else {
            FormatHelper.formatDouble(
                bmi,
                UnitDefaults.decimalPlaces
            ) + ": " + getString(mViewModel.getBmiCategory(bmi))
        }
        mBinding.selectBoxTwo.subTitle = bmiText
        //bmr
        val bmr = health.BMR
        val bmrText: String
        bmrText = if (bmr == null) {
            getString(R.string.two_question_mark)
        } else {
            FormatHelper.formatDouble(
                bmr,
                UnitDefaults.decimalPlaces
            ) + " " + getString(R.string.cal_per_day)
        }
        mBinding.selectBoxThree.subTitle = bmrText
    }

    /**
     * Rebuilds mHealth from the fields and the symbols of the current units, then asks the view
     * model to calculate. A null unit symbol throws here.
     */
    private fun saveHealth() {
        // Focus tracking stays on only while all four inputs are still zero.
        focusTrackingEnabled = weight == 0.0 && age == 0 && gender == 0 && height == 0.0
        mHealth = Health(
            heightUnit.symbol!!, height, weightUnit.symbol!!,
            weight, age, gender, feet, inch
        )
        mViewModel.calculate(mHealth)
    }

    override fun onValueChanged(typeDialog: String, textValue: String?) {
    }

    /**
     * The dialog key chooses the field. Negative numbers are clamped to zero, and an empty result
     * clears the field. Each branch ends in saveHealth except the feet step of a feet height,
     * which waits for the inch dialog.
     */
    override fun onResult(typeDialog: String, result: String?, index: Int) {
        Logger.e("AlexonResultCallback: " + typeDialog + " " + result + " " + index)
        var value = 0.0
        when (typeDialog) {
            "ENTER_HEIGHT" -> {
                if (result == null || result.isEmpty()) {
                    height = 0.0
                    feet = 0
                    inch = 0
                    saveHealth()
                } else {
                    // A feet height takes two dialogs. Here the whole feet are parsed into
                    // tempFeet and the inch dialog opens, while height stays unchanged until the
                    // inch value arrives. An entry of "0" clears the height instead.
                    if (tempHeightUnit == UnitDefaults.feetUnit) {
                        if (result == null || result.isEmpty() || result == "0") {
                            height = 0.0
                            feet = 0
                            inch = 0
                            saveHealth()
                        } else {
                            tempFeet = CalculatorViewHelpers.parseNumber(result).toInt()
                            if (tempFeet < 0) tempFeet = 0
                            FirebaseEventLogger.logClickButton(click_btn_ev_name.Health_HeightDlg_Inch)
                            showInchDialog()
                        }
                    } else {
                        // Centimetre path: the picked unit becomes current. Entries of 1000 or
                        // more become 999.9, so "1200" stores 999.9 and "175" stores 175.0.
                        heightUnit = tempHeightUnit
                        mViewModel.setHeightUnit(UnitDefaults.centimeterUnit)
                        value = if (CalculatorViewHelpers.parseNumber(result) >= 1000) 999.9 else CalculatorViewHelpers.parseNumber(result)
                        height = value
                        if (height < 0) height = 0.0
                        saveHealth()
                    }
                }
            }
            "ENTER_WEIGHT" -> {
                if (result == null || result.isEmpty()) {
                    weight = 0.0
                } else {
                    // The unit comes from the picker index (0 is kilograms, anything else pounds)
                    // and is stored in the view model before saving. Values above 1000 become
                    // 999.9.
                    value = if (CalculatorViewHelpers.parseNumber(result) > 1000) 999.9 else CalculatorViewHelpers.parseNumber(result)
                    weight = value
                    if (weight < 0) weight = 0.0
                }
                weightUnit = if (index == 0) UnitDefaults.kilogramUnit else UnitDefaults.poundUnit
                mViewModel.setWeightUnit(weightUnit)
                saveHealth()
            }
            "ENTER_HEIGHT_BY_INCH" -> {
                var inchInFeet = 0.0
                if (result == null || result.isEmpty()) {
                    inch = 0
                } else {
                    // Inches are truncated and capped at 11: "14" gives 11 and "5.7" gives 5. The
                    // inches are converted to feet and added to tempFeet, so 5 ft 6 in yields 5
                    // plus six inches expressed in feet.
                    value = if (CalculatorViewHelpers.parseNumber(result).toInt() > 11) 11.0 else CalculatorViewHelpers.parseNumber(result)
                        .toInt().toDouble()
                    inch = value.toInt()
                    if (inch < 0) inch = 0
                    inchInFeet = CurrencyUnitHelper.convert(
                        CurrencyUnitHelper.MeasureUnit.INCHES.unit,
                        BigDecimal.valueOf(inch.toLong()),
                        CurrencyUnitHelper.MeasureUnit.FEET.unit
                    ).toDouble()
                }
                feet = tempFeet
                height = feet + inchInFeet

                // The subtitle is written directly from the raw inch text, and height mode
                // switches to feet in both the field and the view model.
                val xxx =
                    feet.toString() + " " + getString(R.string.txt_foot) + " " + result + " " +
                            getString(
                                R.string.txt_inch
                            )
                mBinding.selectBoxFive.subTitle = xxx
                heightUnit = UnitDefaults.feetUnit
                mViewModel.setHeightUnit(UnitDefaults.feetUnit)
                saveHealth()
            }
            "ENTER_AGE" -> {
                if (result == null || result.isEmpty()) {
                    age = 0
                } else {
                    // Fractions are truncated, so "30.9" stores age 30.
                    value = CalculatorViewHelpers.parseNumber(result)
                    age = value.toInt()
                    if (age < 0) age = 0
                }
                saveHealth()
            }
        }
    }

    override fun onDismiss2() {
        super.onDismiss2()
    }

    public override fun onResume() {
        super.onResume()
        if (isActivityInForeground()) {
            onKeypadAttached()
        }
    }

    /**
     * Persists the current record only when the settings flag keeps health data.
     */
    override fun onPause() {
        super.onPause()
        if (isFlagEnabledInSettings())
            mViewModel.saveHealth(mHealth)
    }

    /**
     * Delivered on the main thread, so the subtitle and field writes below are done on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event) {
        if (event === Event.CLEAR_ALL_EDITTEXT) {
            // If every input box shows the prompt and both units are already the defaults, there
            // is nothing to clear, so only a toast is shown.
            if (mBinding.selectBoxFive.subTitle == getString(R.string.empty_enter_both_fill)
                && mBinding.selectBoxSix.subTitle == getString(R.string.empty_enter_both_fill)
                && mBinding.selectBoxOne.subTitle == getString(R.string.empty_enter_both_fill)
                && mBinding.selectBoxFour.subTitle == getString(R.string.empty_enter_both_fill)
                && heightUnit == UnitDefaults.centimeterUnit
                && weightUnit == UnitDefaults.kilogramUnit
            ) {
                Toast.makeText(
                    requireContext(), getString(R.string.no_data_to_delete),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            DialogHelper.getInstance().showOkDialogFromResource(
                requireActivity(),
                R.string.delete_all_data,
                R.string.delete_all_data_content, {
                    mBinding.selectBoxFive.subTitle = getString(R.string.empty_enter_both_fill)
                    mBinding.selectBoxSix.subTitle = getString(R.string.empty_enter_both_fill)
                    mBinding.selectBoxOne.subTitle = getString(R.string.empty_enter_both_fill)
                    mBinding.selectBoxFour.subTitle = getString(R.string.empty_enter_both_fill)
                    mBinding.selectBoxTwo.subTitle = getString(R.string.two_question_mark)
                    mBinding.selectBoxThree.subTitle = getString(R.string.two_question_mark)
                    height = 0.0
                    weight = 0.0
                    age = 0
                    gender = 0
                    feet = 0
                    inch = 0
                    mHealth = Health()
                    heightUnit = CurrencyUnitHelper.MeasureUnit.CENTIMETER.unit
                    mViewModel.setHeightUnit(heightUnit)
                    weightUnit = CurrencyUnitHelper.MeasureUnit.KILOGRAM.unit
                    mViewModel.setWeightUnit(weightUnit)
                    focusTrackingEnabled = true
                },
                click_btn_ev_name.HealthCalculator_OptionPopup_DeleteDlg_Ok,
                click_btn_ev_name.HealthCalculator_OptionPopup_DeleteDlg_Cancel
            )
        } else if (event === Event.ACTION_SHARE) {
            shareHealth()
        } else if (event === Event.ACTION_SHOW_CALCULATION_FORMULA) {
            showFormulaDialog()
        } else if (event === Event.ACTION_SHOW_HISTORY) {
            showHistory()
        }
    }

    private fun showHistory() {
        HealthHistoryDialog.create().show(
            childFragmentManager,
            HealthHistoryDialog::class.java.simpleName
        )
    }

    /**
     * Adopts a record picked from history. Any height symbol other than the centimetre symbol is
     * read as feet, and any weight symbol other than kilograms as pounds. The units are written
     * straight to the preferences helper before the boxes are redrawn.
     */
    override fun onHistorySelected(health: Health) {
        focusTrackingEnabled = false
        mHealth = health
        assignParam(health)
        heightUnit =
            if (health.unitHeight == UnitDefaults.centimeterUnit.symbol) UnitDefaults.centimeterUnit
            else UnitDefaults.feetUnit
        weightUnit =
            if (health.unitWeight == UnitDefaults.kilogramUnit.symbol) UnitDefaults.kilogramUnit
            else UnitDefaults.poundUnit

        BaseApplication.preferencesHelper.setHeightUnit(health.unitHeight)
        BaseApplication.preferencesHelper.setWeightUnit(health.unitWeight)
        updateValueToUI(health)
    }

    /**
     * The BMI subtitle still showing question marks is taken as "no result yet", so sharing is
     * refused with a toast.
     */
    private fun shareHealth() {
        if (mBinding.selectBoxTwo.subTitle == getString(R.string.two_question_mark)) {
            Toast.makeText(requireContext(), getString(R.string.empty_fill_enter), Toast.LENGTH_SHORT)
                .show()
            return
        }
        ResultSharer.shareHealth(requireActivity(), mHealth)
    }

    /**
     * Builds an HTML explanation of the unit conversions, the BMI formula and a BMR formula per
     * gender. The labels are tinted with the theme colour, and the coefficients are formatted
     * through formatDecimalSix.
     */
    private fun showFormulaDialog() {
        val yourHtmlText =
            "- 1 lbs = 0.45359237 kg<br>- 1 in = 0.0254 m<br><br>" + getString(R.string.weight) + ": " +
                    "kg<br>" +
                    getString(R.string.txt_height) + ": " + "m<br><br>" +
                    "<font color='" + FormatHelper.getThemeColorHex(requireContext()) + "'" + ">BMI</font> = " + getString(
                R.string.weight
            ) + " / ( " + getString(R.string.txt_height) + " * " + getString(R.string.txt_height) + ")" +
                    "<br><br>" + "BMR:<br><br>" + "- " + getString(R.string.txt_male) + ":" + "<br>" + "<font color='" + FormatHelper.getThemeColorHex(
                requireContext()
            ) + "'" +
                    ">BMR</font> = (" + FormatHelper.formatDecimalSix(13.75) + " * " + getString(R.string.weight) + ") + (" + FormatHelper.formatDecimalSix(
                5.003
            ) + " * " + getString(
                R.string.txt_height
            ) + " * 100)" + " - (" + FormatHelper.formatDecimalSix(6.755) + " * " + getString(
                R.string.txt_age
            ) + ")" + " + " + FormatHelper.formatDecimalSix(66.5) +
                    "<br><br>" + "- " + getString(R.string.txt_female) + ":" + "<br>" + "<font color='" + FormatHelper.getThemeColorHex(
                requireContext()
            ) + "'" + ">BMR</font> = (" + FormatHelper.formatDecimalSix(
                9.563
            ) + " * " + getString(R.string.weight) + ") + (" + FormatHelper.formatDecimalSix(1.85) + " * " +
                    getString(R.string.txt_height) + " * 100)" + " - (" + FormatHelper.formatDecimalSix(4.676) + " * " + getString(
                R.string.txt_age
            ) +
                    ")" + " + " + FormatHelper.formatDecimalSix(655.1)

        DialogHelper.getInstance().showTextDialog(
            requireActivity(),
            getString(R.string.formula_calculate),
            FormatHelper.fromHtmlText(yourHtmlText),
            getString(R.string.ok),
            click_btn_ev_name.HealthCalculator_OptionPopup_CalculationFormulaDlg_Cancel
        )
    }

    /**
     * Callback for the unit picker in DialogHelper.showHeightDialog.
     */
    interface UnitPickListener {
        fun onUnitPicked(unit: Unit)
    }

    /**
     * Callback for DialogHelper.showGenderDialog, receiving the gender code described on the
     * gender field.
     */
    interface GenderPickListener {
        fun onGenderPicked(gender: Int)
    }

    /**
     * An age of 0 opens the dialog empty rather than pre-filled with "0". The result returns to
     * onResult under the "ENTER_AGE" key.
     */
    private fun showAgeDialog() {
        val s = if (age == 0) {
            ""
        } else {
            age.toString()
        }
        val inputDialogFragment = InputDialogFragment.FACTORY.create(
            "ENTER_AGE", true, getString(R.string.txt_age),
            false, s, arrayOf<String>(), "", 3, 0,
            999.0, 0.0
        )
        inputDialogFragment.setDialogNames("Health", "AgeDlg")
        inputDialogFragment.setCallBack(this)
        addFragment(inputDialogFragment)
    }

    /**
     * Missing inputs are asked for first, height before weight. Otherwise the BMI dialog's four
     * callbacks each toast the range text for one band: onComplete gives 0, onError 1, onStart 2
     * and onStop 3, matching the underweight, standard, overweight and obesity events logged.
     */
    private fun showBmiDetails() {
        if (mBinding.selectBoxFive.subTitle == getString(R.string.empty_enter_both_fill)) {
            showHeightDialog()
        } else if (mBinding.selectBoxSix.subTitle == getString(R.string.empty_enter_both_fill)) {
            showWeightDialog()
        } else {
            DialogHelper.getInstance().showBmiDialog(
                requireActivity(),
                object : ActionCallback {
                    override fun onStart() {
                        FirebaseEventLogger.logClickButton(click_btn_ev_name.Health_BmiResultDlg_OverWeight)
                        val bmiText = mViewModel.getBmiRangeText(requireContext(), height, 2)
                        Toast.makeText(requireContext(), bmiText, Toast.LENGTH_SHORT).show()
                    }

                    override fun onStop() {
                        FirebaseEventLogger.logClickButton(click_btn_ev_name.Health_BmiResultDlg_Obesity)
                        val bmiText = mViewModel.getBmiRangeText(requireContext(), height, 3)
                        Toast.makeText(requireContext(), bmiText, Toast.LENGTH_SHORT).show()
                    }

                    override fun onError() {
                        FirebaseEventLogger.logClickButton(click_btn_ev_name.Health_BmiResultDlg_StandardWeight)
                        val bmiText = mViewModel.getBmiRangeText(requireContext(), height, 1)
                        Toast.makeText(requireContext(), bmiText, Toast.LENGTH_SHORT).show()
                    }

                    override fun onComplete() {
                        FirebaseEventLogger.logClickButton(click_btn_ev_name.Health_BmiResultDlg_Underweight)
                        val bmiText = mViewModel.getBmiRangeText(requireContext(), height, 0)
                        Toast.makeText(requireContext(), bmiText, Toast.LENGTH_SHORT).show()
                    }
                })
        }
    }


    /**
     * Opens the first empty input in the order height, weight, age, gender; when all are filled it
     * does nothing.
     */
    private fun editHealthField() {
        if (mBinding.selectBoxFive.subTitle == getString(R.string.empty_enter_both_fill)) {
            showHeightDialog()
        } else if (mBinding.selectBoxSix.subTitle == getString(R.string.empty_enter_both_fill)) {
            showWeightDialog()
        } else if (mBinding.selectBoxOne.subTitle == getString(R.string.empty_enter_both_fill)) {
            showAgeDialog()
        } else if (mBinding.selectBoxFour.subTitle == getString(R.string.empty_enter_both_fill)) {
            showGenderDialog()
        }
    }

    private fun showGenderDialog() {
        DialogHelper.getInstance().showGenderDialog(
            requireActivity(),
            object : GenderPickListener {
                // Any code other than 1 is labelled female. The pick is saved immediately, with no
                // further dialog.
                override fun onGenderPicked(selectedGender: Int) {
                    gender = selectedGender
                    val str2: String
                    if (gender == 1) {
                        FirebaseEventLogger.logClickButton(click_btn_ev_name.Health_GenderDlg_Male)
                        str2 = getString(R.string.txt_male)
                    } else {
                        FirebaseEventLogger.logClickButton(click_btn_ev_name.health_GenderDialog_FeMale)
                        str2 = getString(R.string.txt_female)
                    }
                    mBinding.selectBoxFour.subTitle = str2
                    saveHealth()
                }
            })
    }

    /**
     * After a unit is picked, the current height is converted so that both feet and centimetre
     * forms are available, and the matching dialog is pre-filled. For example, 175 cm is about
     * 5.74 ft, which gives feet 5 and a fraction rounding to inch 9. In feet mode, height is
     * rewritten as centimetres from feet and inch.
     */
    private fun showHeightDialog() {

        DialogHelper.getInstance().showHeightDialog(
            requireActivity(),
            object : UnitPickListener {
                override fun onUnitPicked(selectedUnit: Unit) {
                    tempHeightUnit = selectedUnit
                    if (heightUnit == UnitDefaults.centimeterUnit) {
                        val feetValue = CurrencyUnitHelper.convert(
                            UnitDefaults.centimeterUnit,
                            BigDecimal.valueOf(height),
                            UnitDefaults.feetUnit
                        )
                        feet = feetValue.toInt()
                        val feetFraction = BigDecimal.valueOf(feetValue.toDouble() - feet)
                        val inchValue = CurrencyUnitHelper.convert(
                            UnitDefaults.feetUnit, feetFraction, CurrencyUnitHelper.MeasureUnit.INCHES.unit
                        ).toDouble()
                        inch = FormatHelper.roundTo(BigDecimal.valueOf(inchValue), 0).toInt()
                    } else if (heightUnit == UnitDefaults.feetUnit) {
                        val feetToCm = CurrencyUnitHelper.convert(
                            UnitDefaults.feetUnit,
                            BigDecimal.valueOf(feet.toLong()),
                            CurrencyUnitHelper.MeasureUnit.CENTIMETER.unit
                        ).toDouble()
                        val unToCm = CurrencyUnitHelper.convert(
                            UnitDefaults.inchesUnit,
                            BigDecimal.valueOf(inch.toLong()),
                            CurrencyUnitHelper.MeasureUnit.CENTIMETER.unit
                        ).toDouble()
                        height = feetToCm + unToCm
                    }
                    // Seeds tempFeet so that an inch dialog opened later compares against the
                    // current feet.
                    tempFeet = feet
                    Logger.e("Alex: mFeet: $feet $inch")
                    val isFeet: Boolean = selectedUnit == UnitDefaults.feetUnit
                    val value: String
                    if (isFeet) {
                        // Zero values open the dialog empty. The key "ENTER_HEIGHT" sends the
                        // result back to onResult.
                        value = if (feet > 0) FormatHelper.formatDecimalTen(BigDecimal(feet)) else ""
                    } else {
                        value = if (height > 0) FormatHelper.formatDecimalTen(BigDecimal(height)) else ""
                    }
                    val textUnit = getString(if (isFeet) R.string.txt_foot else R.string.centimeter)
                    val inputDialogFragment = InputDialogFragment.FACTORY.create(
                        "ENTER_HEIGHT", !isFeet, getString(R.string.txt_height),
                        false, value, arrayOf(textUnit), textUnit,
                        if (isFeet) 2 else 6,
                        if (isFeet) 0 else 2, if (isFeet) 99.0 else 999.0, 0.0
                    )
                    inputDialogFragment.setDialogNames("Health", "HeightDlg")
                    inputDialogFragment.setCallBack(this@HealthCalculatorFragment)
                    addFragment(inputDialogFragment)
                }
            })
    }

    /**
     * Reads height as centimetres and converts it to feet. The inch value is pre-filled only when
     * its whole feet equal tempFeet; with height 175 and tempFeet 5, the 5.74 ft result truncates
     * to 5, so the current inch is shown.
     */
    private fun showInchDialog() {
        val feet = CurrencyUnitHelper.convert(
            UnitDefaults.centimeterUnit,
            BigDecimal.valueOf(height), UnitDefaults.feetUnit
        )
        val s: String =
            if (tempFeet != feet.toInt()) {
                ""
            } else {
                inch.toString()
            }
        val s2 = getString(R.string.txt_inch)
        val inputDialogFragment = InputDialogFragment.FACTORY.create(
            "ENTER_HEIGHT_BY_INCH", false, getString(R.string.txt_height),
            false, s, arrayOf(getString(R.string.txt_inch)), s2, 2, 0, 99.0, 0.0
        )
        inputDialogFragment.setDialogNames("Health", "HeightDlg")
        inputDialogFragment.setCallBack(this)
        addFragment(inputDialogFragment)
    }

    private fun showWeightDialog() {

        val unitWeight = if (weightUnit == UnitDefaults.kilogramUnit) {
            getString(R.string.weight_kg)
        } else {
            getString(R.string.weight_lb)
        }
        val textWeight: String
        // A weight of exactly zero opens the dialog empty. The list offers kilograms then pounds
        // with the current unit preselected, and onResult maps the chosen index back to a unit.
        textWeight = if (weight.toString() == "0.0") {
            ""
        } else {
            FormatHelper.formatDecimalTen(BigDecimal(weight))
        }

        val inputDialogFragment = InputDialogFragment.FACTORY.create(
            "ENTER_WEIGHT", true, getString(R.string.weight),
            false, textWeight, arrayOf(getString(
                R.string.weight_kg
            ), getString(R.string.weight_lb)), unitWeight,
            3, 2, 999.0, 0.0
        )
        inputDialogFragment.setDialogNames("Health", "WeightDlg")
        inputDialogFragment.setCallBack(this)
        addFragment(inputDialogFragment)
    }

    /**
     * Logs the screen view with the time elapsed; onResume calls this only while the activity is
     * in the foreground.
     */
    override fun onKeypadAttached() {
        FirebaseEventLogger.logScreenView(screen_view_ev_screen_name.HealthCalculator, getElapsedSeconds())
    }

    companion object {
        fun newInstance(): HealthCalculatorFragment {
            return HealthCalculatorFragment()
        }
    }
}
