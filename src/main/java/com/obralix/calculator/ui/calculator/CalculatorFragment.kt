/*
 * Drives the general calculator screen on top of the shared keypad base. It inflates a bordered
 * layout, hands its single formula field to the base, and reacts to keypad callbacks such as
 * button clicks, saved expressions and prepared results. A shared-preferences listener is
 * registered in onViewCreated and removed in onDestroyView, and it keeps decimal precision and
 * vibration current. The newest history entry is observed from a HistoryViewModel, shown above the
 * formula, and opens history when tapped. When a settings flag is on, the formula is serialized to
 * preferences in onPause and read back at the end of onViewCreated.
 */
package com.obralix.calculator.ui.calculator

import analytics.AdsRemoteConfig
import analytics.FirebaseEventLogger
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.base.CalculatorKeypadFragment
import app.base.CalculatorKeypadFragment.KeyboardType
import app.binding.BorderedLinearBinding
import calc.fragment.CalculatorFragment2.CalculatorListener
import app.calc.DecimalRounder
import app.calculator.popup.UiDetailViewModel
import app.history.HistoryFragment
import app.history.HistoryViewModel
import logging.Logger
import app.theme2.LayoutConfig
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.FormatHelper
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.event.Event
import com.obralix.calculator.data.models.history.History
import com.obralix.calculator.ui.main.MainActivity
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.obralix.library.theme.models.analytics.screen_view_ev_screen_name
import com.obralix.toh_calculator.view.CalculatorEditText
import java.lang.ref.WeakReference
import java.math.BigDecimal
import kotlin.math.roundToInt
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own preference listener and history listener, so its registration is tied to the
 * view's lifetime.
 */
open class CalculatorFragment : CalculatorKeypadFragment(),
    SharedPreferences.OnSharedPreferenceChangeListener,
    HistoryFragment.Listener {

    /**
     * Set in onCreateView, and every view lookup in this class goes through it, so no member that
     * touches it may run before that.
     */
    private lateinit var binding: BorderedLinearBinding
    private lateinit var historyViewModel: HistoryViewModel
    /**
     * Kept so that a new message cancels the previous one instead of queuing behind it.
     */
    private var toast: Toast? = null
    /**
     * Captured when the fragment object is built, so onStart logs the time from construction to
     * the first start.
     */
    private val startTimeMillis = SystemClock.elapsedRealtime()
    /**
     * Main-thread handler for the delayed rate dialog. Its pending work is dropped in onPause and
     * in onDestroyView.
     */
    private var handler = Handler(Looper.getMainLooper())

    // Shows the function pad in place of the side frames, or the other way round
    private fun setPadsVisible(isVisible: Boolean) {
        if (isVisible) {
            CalculatorViewHelpers.hideView(requireView().findViewById(R.id.frameOne))
            CalculatorViewHelpers.hideView(requireView().findViewById(R.id.frameThree))
            CalculatorViewHelpers.showView(binding.padFunc)
        } else {
            CalculatorViewHelpers.showView(requireView().findViewById(R.id.frameOne))
            CalculatorViewHelpers.showView(requireView().findViewById(R.id.frameThree))
            CalculatorViewHelpers.hideView(binding.padFunc)
        }
    }

    /**
     * Matches by view id against the children returned for padFunc, so a button counts as in the
     * pad only if one of those children shares its id.
     */
    private fun isInPad(view: View): Boolean {
        return CalculatorViewHelpers.getChildViews(binding.padFunc as ViewGroup)
            .any { c: View -> c.id == view.id }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BorderedLinearBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * A code of -1 shows the generic error string. Any other code is used as a string resource id.
     */
    override fun onCalcMessage(code: Int) {
        if (code != -1) {
            toast?.cancel()
            toast = Toast.makeText(requireContext(), getString(code), Toast.LENGTH_SHORT)
            toast?.show()
        } else {
            toast?.cancel()
            toast = Toast.makeText(requireContext(), getString(R.string.error), Toast.LENGTH_SHORT)
            toast?.show()
        }
    }

    /**
     * Only long presses on clear and the left bracket are logged. The empty else branch yields
     * Unit, which lets the when serve as the expression body.
     */
    override fun onViewLongPressed(view: View) = when (view.id) {
        R.id.bClear -> {
            FirebaseEventLogger
                .logClickButton(click_btn_ev_name.General_LongPadClear)
        }

        R.id.btnLeftBracket -> {
            FirebaseEventLogger
                .logClickButton(click_btn_ev_name.General_LongPadParentheses)
        }

        else -> {}
    }

    /**
     * Logs the screen view only when the host is MainActivity, its current fragment is this type
     * and the host reports idle. Resuming under any other condition logs nothing.
     */
    override fun onResume() {
        super.onResume()
        if (requireActivity() is MainActivity) {
            if ((requireActivity() as MainActivity).getCurrentFragment() is CalculatorFragment) {
                if (isHostActivityIdle()) {
                    onKeypadAttached()
                }
            }
        }
    }

    /**
     * The result is stored with toPlainString, so it is kept without exponent notation; for
     * example, 1E+3 is stored as 1000.
     */
    override fun onExpressionSaved(expression: String, result: BigDecimal) {
        historyViewModel.insert(History(normalizeExpression = expression, result = result.toPlainString()))
    }

    /**
     * Returns one weak reference to the formula field, so the base does not keep the view alive
     * through this list.
     */
    override fun getEditTexts(): ArrayList<WeakReference<CalculatorEditText>> {
            val result = ArrayList<WeakReference<CalculatorEditText>>()
            val calculatorEditText = binding.root.findViewById<CalculatorEditText>(R.id.formula)
            result.add(WeakReference(calculatorEditText))
            return result
        }

    /**
     * Does nothing, so any text the base passes through this hook is dropped.
     */
    override fun setEditText(calculatorEditText: EditText, text: String) = Unit

    override fun provideKeyboardType(): KeyboardType = KeyboardType.NONE

    override fun getRootView(): View = binding.root

    /**
     * Stores the callback in the base's listener field; passing null clears it.
     */
    override fun setCalculatorListener(calculatorCallback: CalculatorListener?) {
        listener = calculatorCallback
    }

    /**
     * Pending delayed work is removed and the preference listener unregistered before the base
     * tears the view down.
     */
    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        BaseApplication.preferencesHelper.getPreferences().unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroyView()
    }

    override fun usesDecimalSymbolSwitch(): Boolean = false

    override fun shouldDisableCopyPaste(): Boolean = false

    override fun onStart() {
        super.onStart()
        Logger.log("UI General Calculator shown in ${SystemClock.elapsedRealtime() - startTimeMillis}")
    }

    /**
     * Cancels the pending rate dialog. Then, if the settings flag is on, it serializes the cleaned
     * formula with the evaluator's converter and the solver and stores it; restoreExpression reads
     * the same preference back.
     */
    override fun onPause() {
        super.onPause()
        handler.removeCallbacksAndMessages(null)
        if (isFlagEnabledInSettings()) {
            if (mainEditText != null) {
                val expressionToSave = DecimalRounder.serialize(
                    mainEditText
                        .cleanText,
                    mainEditText.getEvaluator().converter,
                    mainEditText.solver
                )
                Logger.log("save expression : $expressionToSave")
                val preferences = BaseApplication.preferencesHelper
                // The not-null assertion throws if serialize returns null.
                preferences.setFormula(expressionToSave!!)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment through ViewModelProvider(this), so the history model lives as
        // long as the fragment's store.
        historyViewModel = ViewModelProvider(this).get(HistoryViewModel::class.java)
        mainEditText.setAllowCopyAndPaste(true)
        val preferences = BaseApplication.preferencesHelper
        preferences.getPreferences().registerOnSharedPreferenceChangeListener(this)
        // Changes made while the view was gone were not heard.
        vibrateOnClick = preferences.isVibrationEnabled
        setSolverMode(preferences.getDecimalDigitCount())
        // A saved record is inserted only when keeping records is on and the stored record is
        // non-empty.
        if (preferences.isKeepCalculatorRecord) {
            if (preferences.lastCalculatorRecord.isNotEmpty()) {
                mainEditText.insertInput(preferences.lastCalculatorRecord)
            }
        }
        // On recreation, clearAll is posted to the formula's message queue, so it runs after the
        // rest of this method has finished, including restoreExpression.
        if (savedInstanceState != null) { // Activity is being recreated
            Logger.log("Need clear!")
            val formula = binding.borderView.findViewById<CalculatorEditText>(R.id.formula)
            if (formula != null) {
                Logger.log("Clear formula edittext!")
                mainEditText.post(Runnable { clearAll() })
            }
        }
        // Each emission shows the entry as its localized expression, "=", and its localized
        // result, for example 2+3=5. Before those fields are read, calculate is called with the
        // current converter and solver. A null entry empties the text and hides the row.
        historyViewModel.getHistoryLiveData().observe(
            viewLifecycleOwner
        ) { history: History? ->
            if (mainEditText != null) {
                if (history != null) {
                    history.calculate(
                        mainEditText.getEvaluator().converter,
                        mainEditText.solver
                    )
                    val lastExpression =
                        history.localizerExpression + "=" + history.localizerResult
                    val txtResult =
                        binding.borderView.findViewById<TextView>(R.id.txt_last_expression)
                    if (txtResult != null) {
                        txtResult.text = lastExpression
                        CalculatorViewHelpers.showView(
                            binding.borderView.findViewById(R.id.last_expression)
                        )
                    }
                } else {
                    val txtResult =
                        binding.borderView.findViewById<TextView>(R.id.txt_last_expression)
                    if (txtResult != null) {
                        txtResult.text = ""
                        CalculatorViewHelpers.hideView(
                            binding.borderView.findViewById(R.id.last_expression)
                        )
                    }
                }
            }
        }
        val lastExpression = binding.borderView.findViewById<View>(
            R.id.last_expression
        )
        lastExpression?.setOnClickListener { showHistory() }
        val modeDEG = binding.borderView.findViewById<View>(R.id.modeDEG)
        // After the toggle, the converter's isUseTrigAliases flag decides whether the DEG event or
        // the RAD event is logged.
        modeDEG?.setOnClickListener {
            toggleAngleMode()
            if (mainEditText.getEvaluator().converter.isUseTrigAliases) {
                FormatHelper.logFirebaseEvent(click_btn_ev_name.General_DEG)
            } else {
                FormatHelper.logFirebaseEvent(click_btn_ev_name.General_RAD)
            }
        }
        // Runs after the listeners are wired. restoreExpression comes last, so decoded text is
        // appended after any record inserted above.
        updatePanelHeight()
        restoreExpression()
    }

    /**
     * Open for subclasses. Decodes the stored formula with the same converter and solver that
     * onPause uses, then appends it to the current input.
     */
    open fun restoreExpression() {
        if (isFlagEnabledInSettings()) {
            if (mainEditText != null) {
                val decodedExpression = DecimalRounder.deserialize(
                    BaseApplication.preferencesHelper.formula,
                    mainEditText.getEvaluator().converter,
                    mainEditText.solver
                )
                Logger.log("insert expression : $decodedExpression")
                appendInput(decodedExpression)
            }
        }
    }

    /**
     * Returns true when it closed a visible pad, so a caller can treat the event as consumed.
     * Otherwise it returns false and changes nothing.
     */
    fun hidePadIfShown(): Boolean {
        return if (binding.padFunc.visibility == View.VISIBLE) {
            setPadsVisible(false)
            true
        } else {
            false
        }
    }

    /**
     * Logs the history menu click, then asks the host to show its dialog. The cast requires the
     * host to be MainActivity.
     */
    fun showHistory() {
        FirebaseEventLogger
            .logClickButton(click_btn_ev_name.GeneralCalculator_HistoryMenu)
        (activity as MainActivity).showFeedbackDialog(this)
    }

    /**
     * Every click is logged first under the name from getEventPadName; valueOf throws if that name
     * is not a constant of click_btn_ev_name. Pad toggles and the help button are handled here.
     * Any other key closes the pad if it came from the pad, then goes to the base handler.
     */
    override fun onButtonClick(view: View) {
        val btnName = getEventPadName(view)
        FirebaseEventLogger
            .logClickButton(click_btn_ev_name.valueOf(btnName))
        when (view.id) {
            R.id.btnPads -> setPadsVisible(true)
            R.id.btnHidePads -> setPadsVisible(false)
            R.id.btnHelpPro -> {
                val activity = requireActivity()
                if (activity is MainActivity) {
                    (activity as MainActivity).showConsentForm()
                }
            }

            else -> {
                if (isInPad(view)) {
                    setPadsVisible(false)
                }
                super.onButtonClick(view)
            }
        }
    }

    /**
     * Delivered on the main thread by EventBus. Only the show-general-history event is acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event) {
        if (event == Event.ACTION_SHOW_GENERAL_HISTORY) {
            showHistory()
        }
    }

    /**
     * A precision change resets the solver mode and re-evaluates the current text, so the shown
     * result follows the new digit count. A vibration change only updates the click flag. Other
     * keys are ignored.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == "PREF_NUMBER_DECIMAL_DIGIT_AFTER_COMMA") {
            setSolverMode(BaseApplication.getDecimalPrecision())
            mainEditText.getEvaluator().evaluate(mainEditText.cleanText, this)
        }
        if (key == "PREF_SETTING_VIBRATION") {
            vibrateOnClick = BaseApplication.preferencesHelper.isVibrationEnabled
        }
    }

    /**
     * Shows the picked result with the radian flag false, then refreshes the clear button.
     */
    override fun onResultPicked(result: String) {
        if (mainEditText != null) {
            setDisplayValue(result, false)
            updateClearVisibility()
        }
    }

    /**
     * Passes the picked entry's radian flag to setDisplayValue along with its localized
     * expression.
     */
    override fun onExpressionPicked(localizeExpression: String, isUseRadian: Boolean) {
        if (mainEditText != null) {
            setDisplayValue(localizeExpression, isUseRadian)
            updateClearVisibility()
        }
    }

    /**
     * Counts equal presses in preferences. With ads always disabled, the count is raised, and once
     * it reaches 3 the options menu is rebuilt; for example, a stored 2 becomes 3 and triggers
     * invalidateOptionsMenu. Otherwise the count is raised in the second block. Either way, the
     * shared view model's mode is bumped, and the rate dialog is scheduled 2000 ms later on the
     * handler that onPause clears.
     */
    override fun onResultPrepared() {
        if (AdsRemoteConfig.instance.isAlwaysDisabled()) {
            val preferences = BaseApplication.preferencesHelper
            preferences.setEqualClickCount(preferences.getEqualClickCount() + 1)
            if (preferences.getEqualClickCount() >= 3) {
                Logger.log("Update option menu thôi!")
                (requireActivity() as MainActivity)
                    .invalidateOptionsMenu()
            }
        }
        val preferences = BaseApplication.preferencesHelper
        if (!AdsRemoteConfig.instance.isAlwaysDisabled()) {
            preferences.setEqualClickCount(preferences.getEqualClickCount() + 1)
        }
        val viewModel: UiDetailViewModel = (activity as MainActivity)
            .viewModel
        viewModel.mode = viewModel.mode + 1
        handler.postDelayed({
            (requireActivity() as MainActivity)
                .openRateDialog(false)
        }, 2000)
    }

    /**
     * Logs the screen view with the seconds returned by getElapsedSeconds.
     */
    override fun onKeypadAttached() {
        FirebaseEventLogger
            .logScreenView(screen_view_ev_screen_name.GeneralCalculator, getElapsedSeconds())
    }

    /**
     * Measured inside post so that the frame has its laid-out size. For example, a frame 600 px
     * tall and 400 px wide gives a pad height of 100, and a panel width of 100 minus 8 dp
     * converted to pixels and rounded.
     */
    private fun updatePanelHeight() {
        val mFrameRootView = binding.frameTwo
        mFrameRootView.post {
            val padHeight = mFrameRootView.height / 6
            BaseApplication.preferencesHelper.setHeightForPad(padHeight)
            LayoutConfig.setPanelWidth(mFrameRootView.width / 4 - FormatHelper.dpToPx(8f).roundToInt())
        }
    }
}
