/*
 * Base screen for calculator fragments that binds the shared keypad buttons, shows or hides keypad
 * groups by keyboard type, and runs the formula popup round trip. onCreate registers for
 * preference and event-bus updates, and onViewCreated picks the listener and keyboard type before
 * it binds clicks and sets group visibility. Each click goes through onClick, which may vibrate,
 * then to the subclass's onButtonClick. onHistory sets isCalculating and stops focus changes.
 * onResult or onDismiss turns both back. The same flag makes scheduleFocusCheck do nothing while
 * the popup is open. It also loads an optional native ad and names keys for analytics.
 */
package app.base

import ads.loader.NativeAdListener
import ads.loader.NativeAdLoader
import com.google.android.ads.nativetemplates.BaseTemplateView
import com.google.android.ads.nativetemplates.StyleConfig
import analytics.AdsRemoteConfig
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.DialogHelper
import app.calc.ui.FormatHelper
import app.locale.LocaleManager
import app.theme2.ThemeManager
import calc.fragment.CalculatorFragment2
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.VibrateUtils
import com.google.android.gms.ads.nativead.NativeAd
import com.obralix.calculator.AdPlaces
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.ui.calculator.CalculatorFragment
import com.obralix.toh_calculator.view.CalculatorEditText
import consent.AdManager
import events.ToggleEvent
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import java.math.BigDecimal

/**
 * Base Fragment class with calculator keypad UI management
 * Handles different keyboard layouts (EXTENSION_MOVE_DOWN, SWAP, CHOICE, etc.)
 * and common calculator button interactions
 */
abstract class CalculatorKeypadFragment : CalculatorFragment2(), View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener, CalculatorFragment2.CalculatorListener {

    /**
     * Null until onViewCreated or changeKeyboardType sets it. While null, updateKeypadVisibility
     * falls to its empty branch and leaves every keypad group as the layout has it.
     */
    private var keyboardType: KeyboardType? = null
    /**
     * Set in onAttach only when the attaching context is a BaseActivity. onHistory needs it
     * non-null to open the formula dialog.
     */
    private var host: BaseActivity? = null
    /**
     * Used only for the delayed focus check. Clearing all of its messages in scheduleFocusCheck or
     * onDestroy therefore cancels just that pending check.
     */
    private var mainHandler = Handler(Looper.getMainLooper())

    /**
     * Stamped in onViewCreated. getElapsedSeconds measures from it, so it counts from when the
     * view was created, not from when the fragment was created.
     */
    var startTime = 0L
    /**
     * Read once in onViewCreated. It must be set before then to replace this fragment as the
     * calculator listener.
     */
    var calculatorCallback: CalculatorFragment2.CalculatorListener? = null
    /**
     * Seeded from preferences in onCreate and kept current by onSharedPreferenceChanged when the
     * vibration key changes.
     */
    var vibrateOnClick = false
    /**
     * Filled from a string resource in onViewCreated and passed to the formula dialog as its hint.
     */
    protected var placeholderText = ""
    /**
     * Assigned in onCreate. Any use before onCreate, such as an ad shown earlier, would throw an
     * uninitialized-property error.
     */
    protected lateinit var mContext: Context

    // Set while the formula input dialog is open
    private var isCalculating = false

    /**
     * Applied to the contentPad group on each updateKeypadVisibility call. Changing it alone does
     * not refresh the pad.
     */
    var buttonsEnabled = true

    var focusTrackingEnabled = true

    /**
     * Keyboard layout types supported by the calculator
     */
    enum class KeyboardType {
        EXTENSION_MOVE_DOWN,
        EXTENSION_MOVE_DOWN_MINUS,
        EXTENSION_MOVE_LEFT_RIGHT,
        EXTENSION_SWAP,
        EXTENSION_SWAP_MINUS,
        PAD_HEX,
        PAD_PERCENT,
        CHOICE,
        NONE
    }

    open fun onViewLongPressed(view: View) {}

    /**
     * Drops any pending focus check and the preference listener. The bus unregister is wrapped
     * because onStop has usually unregistered already.
     */
    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacksAndMessages(null)
        BaseApplication.preferencesHelper.getPreferences().unregisterOnSharedPreferenceChangeListener(this)
        try {
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
        }
    }

    /**
     * Override this method to handle focus changes in subclasses
     */
    open fun onCalculatorFocusChanged(calculatorEditText: CalculatorEditText, hasFocus: Boolean) {
        // Calls the parent's handler, not this class's override. The override routes back into
        // this method, so calling it here would loop.
        super.onEditTextFocusChanged(calculatorEditText, hasFocus)
    }

    /**
     * Dialog closed without a result. Focus is re-enabled before selecting the field so the
     * selection can take focus.
     */
    override fun onDismiss() {
        // Re-enable focus changes when dialog dismissed
        setFocusChangeEnabled(true)
        selectCurrentEditText()
        // Reset calculating flag when dialog is dismissed
        isCalculating = false
    }

    fun popFragment() {
        // Pops the top entry of the activity's fragment manager, not a child manager of this
        // fragment.
        FragmentUtils.pop(requireActivity().supportFragmentManager)
    }

    /**
     * When the config flag is off, the template is hidden and nothing is styled or loaded.
     * Otherwise it applies the given style, or a default built from the theme's calculator
     * background and text colours, and then goes through the remote-flag check in
     * showConverterNativeAd.
     */
    fun showNativeAd(
        contentNativeTemplate: BaseTemplateView,
        style: StyleConfig? = null,
        isEnableInConfig: Boolean,
        converterDetail: String
    ) {
        if (!isEnableInConfig) {
            CalculatorViewHelpers.hideView(contentNativeTemplate)
            return
        }

        ThemeManager.getCurrentTheme()
        if (style != null) {
            contentNativeTemplate.setStyles(style)
        } else {
            contentNativeTemplate.setStyles(
                StyleConfig.TemplateStyleBuilder()
                    .setBackgroundColor(FormatHelper.getThemeAttrColor(R.attr.backgroundNumberCalculator, requireContext()))
                    .setTextColor(FormatHelper.getThemeAttrColor(R.attr.text_color_number_calculator, requireContext())).build()
            )
        }
        showConverterNativeAd(contentNativeTemplate, converterDetail)
    }

    /**
     * Every keypad button bound in bindClickListeners lands here. The 50 ms vibration therefore
     * applies to all of them before the subclass sees the click.
     */
    override fun onClick(v: View) {
        // Handle vibration if enabled
        if (vibrateOnClick) {
            VibrateUtils.vibrate(50)
        }
        // Delegate to abstract method for subclass handling
        onButtonClick(v)
    }

    /**
     * Also asks a BaseActivity host to load its bottom banner each time the screen starts.
     */
    override fun onStart() {
        super.onStart()
        // Menu events are meant for the screen on show, so a stopped one (on the back stack) is off
        // the bus until it starts again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        if (requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).loadBottomBanner()
        }
    }

    /**
     * Pairs with the registration in onStart, so a started screen is always on the bus and a
     * stopped one never is.
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Apply saved language BEFORE attaching to context
     */
    override fun onAttach(context: Context) {
        // The wrapped locale context goes to the superclass, but the host check uses the original
        // context, which is the activity itself.
        super.onAttach(LocaleManager.applySavedLanguage(context))
        if (context is BaseActivity) {
            this.host = context
        }
    }

    /**
     * Forwards the parent's callback to the overridable hook. The value is unwrapped with !!, so a
     * null focus flag would throw here.
     */
    override fun onEditTextFocusChanged(calculatorEditText: CalculatorEditText, hasFocus: Boolean?) {
        // Route to virtual method for subclass handling
        onCalculatorFocusChanged(calculatorEditText, hasFocus!!)
    }

    /**
     * Registers on the bus as well. onStart then finds it registered and skips its own register
     * call the first time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = requireContext()
        setRetainInstance(false)

        vibrateOnClick = BaseApplication.preferencesHelper.isVibrationEnabled
        BaseApplication.preferencesHelper.getPreferences().registerOnSharedPreferenceChangeListener(this)
        try {
            EventBus.getDefault().register(this)
        } catch (ex: Exception) {
            Logger.error(ex)
        }
    }

    /**
     * Opens the formula dialog with the field's current text, percent signs removed, and its
     * length, decimal and min/max limits. This fragment is the dialog's listener, so onResult or
     * onDismiss ends the round trip. A null isCanShowCalculatorDialog still opens the dialog, and
     * a null host or field opens nothing.
     */
    override fun onHistory() {
        // Fields set not to (the hex fields) open no popup.
        if (mainEditText?.isCanShowCalculatorDialog == false) return
        // Set calculating flag to true when calculator view click history
        isCalculating = true
        // Disable focus changes when dialog shown
        setFocusChangeEnabled(false)
        // Show dialog input calculation
        host?.let { activity ->
            mainEditText?.let {
                DialogHelper.getInstance().showFormulaInputDialog(
                    activity,
                    placeholderText,
                    CalculatorViewHelpers.removePercent(it.text.toString()),
                    it.naturalMaxLength,
                    it.decimalMaxLength,
                    it.max,
                    it.min,
                    this
                )
            }
        }
    }

    /**
     * Order matters here. The listener and keyboard type must be set before the clicks are bound
     * and the keypad is laid out, since updateKeypadVisibility reads keyboardType.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startTime = System.currentTimeMillis()
        placeholderText = getString(R.string.enter_text_here)
        val callback = calculatorCallback
        if (callback != null) {
            setCalculatorListener(callback)
        } else {
            setCalculatorListener(this)
        }
        keyboardType = provideKeyboardType()

        // Setup common click listeners
        bindClickListeners()

        // Setup keyboard visibility based on type
        updateKeypadVisibility()
    }

    /**
     * Initialize keyboard type - implemented by subclasses
     */
    abstract fun provideKeyboardType(): KeyboardType

    /**
     * Adds to the activity's R.id.container, tagged with the fragment's simple class name, so two
     * fragments of the same class share a tag.
     */
    fun addFragment(fragment: Fragment) {
        FragmentUtils.add(
            requireActivity().supportFragmentManager, fragment, R.id.container,
            fragment.javaClass.simpleName, false, true
        )
    }

    /**
     * Switch to a different keyboard layout
     */
    fun changeKeyboardType(keyboardType: KeyboardType) {
        // Asking for the current type is a no-op and does not re-apply buttonsEnabled. Call
        // updateKeypadVisibility directly to refresh.
        if (this.keyboardType == keyboardType) {
            return
        }
        this.keyboardType = keyboardType
        updateKeypadVisibility()
    }

    // Selects the current EditText shortly after, unless another EditText has focus by then
    fun scheduleFocusCheck(calculatorEditText: CalculatorEditText, hasFocus: Boolean) {
        // Không thực hiện logic if đang calculating
        if (isCalculating)
            return

        // Clear any existing callbacks to prevent multiple executions
        mainHandler.removeCallbacksAndMessages(null)

        // Each call first drops the previous pending check, so a burst of focus changes within 50
        // ms runs just one check, 50 ms after the last. The weak references of fields that are
        // gone are skipped.
        mainHandler.postDelayed({
            // Check xem có bất kỳ EditText nào đang có focus không
            var anyHasFocus = false
            for (weakRef in getEditTexts()) {
                val editText = weakRef.get() ?: continue
                if (editText.hasFocus()) {
                    anyHasFocus = true
                    break
                }
            }

            // Only select nếu không có EditText nào có focus
            if (!anyHasFocus) {
                selectCurrentEditText()
            }
        }, 50)
    }

    /**
     * Runs when the formula dialog returns. An empty expression or null result clears the field.
     * Otherwise the value is formatted with the smaller of the app precision and the field's
     * decimal limit: an app precision of 10 and a field limit of 2 give 2, while a limit of 15
     * keeps 10. Nothing is written when the listener is a CalculatorFragment. The flag resets on
     * every path except when mainEditText is non-null and the result is empty.
     */
    override fun onResult(normalizeExpression: String, result: BigDecimal?) {
        // Re-enable focus changes when calculation is complete
        setFocusChangeEnabled(true)
        selectCurrentEditText()
        val editText = mainEditText
        if (editText != null) {
            if (normalizeExpression.isEmpty() || result == null) {
                editText.setText("")
                return
            }
            if (listener !is CalculatorFragment) {
                var decimalPrecision = BaseApplication.getDecimalPrecision()
                if (editText.decimalMaxLength <= decimalPrecision) {
                    decimalPrecision = editText.decimalMaxLength
                }
                editText.setText(
                    CalculatorViewHelpers.formatBigDecimal(
                        result, editText.naturalMaxLength,
                        decimalPrecision, editText.max, editText.min
                    )
                )
            }
        }
        // Reset calculating flag when calculation is complete
        isCalculating = false
    }

    /**
     * Integer division truncates, so 2999 ms since startTime gives 2 seconds.
     */
    fun getElapsedSeconds(): Int {
        val currentTime = System.currentTimeMillis()
        return ((currentTime - startTime) / 1000).toInt()
    }

    /**
     * Update keypad visibility based on keyboard type
     */
    open fun updateKeypadVisibility() {
        // Get all view groups
        val extensionMoveDownK = getRootView().findViewById<View>(R.id.k1)
        // Each group is looked up by id and may be absent from a layout. Every show and hide below
        // is null-guarded for that reason.
        val padPercentK = getRootView().findViewById<View>(R.id.k2)
        val extensionSwapK = getRootView().findViewById<View>(R.id.k3)
        val extensionSwapG = getRootView().findViewById<View>(R.id.k4)
        val extensionMoveDownMinusK = getRootView().findViewById<View>(R.id.k5)
        val padHex = getRootView().findViewById<View>(R.id.k6)
        val extensionSwapGDown = getRootView().findViewById<View>(R.id.bClear)
        val extensionSwapKDown = getRootView().findViewById<View>(R.id.k8)

        // Get contentPad group
        val contentPad = getRootView().findViewById<View>(R.id.contentPad)

        FormatHelper.setViewEnabled(contentPad, buttonsEnabled)

        // PAD_HEX, PAD_PERCENT and NONE fall into the empty branch and keep the current
        // visibility. No branch ever shows k2, and EXTENSION_MOVE_LEFT_RIGHT leaves k2 as it is.
        when (keyboardType) {
            // k1, k5 and bClear are shown. k2, k3, k4, k8 and k6 are hidden.
            KeyboardType.EXTENSION_MOVE_DOWN -> {
                extensionMoveDownK?.let { CalculatorViewHelpers.showView(it) }
                padPercentK?.let { CalculatorViewHelpers.hideView(it) }
                extensionSwapK?.let { CalculatorViewHelpers.hideView(it) }
                extensionSwapG?.let { CalculatorViewHelpers.hideView(it) }
                extensionSwapGDown?.let { CalculatorViewHelpers.showView(it) }
                extensionSwapKDown?.let { CalculatorViewHelpers.hideView(it) }
                padHex?.let { CalculatorViewHelpers.hideView(it) }
                extensionMoveDownMinusK?.let { CalculatorViewHelpers.showView(it) }
            }

            // Like EXTENSION_MOVE_DOWN, except k5 is hidden and k6 is shown.
            KeyboardType.EXTENSION_MOVE_DOWN_MINUS -> {
                extensionMoveDownK?.let { CalculatorViewHelpers.showView(it) }
                padPercentK?.let { CalculatorViewHelpers.hideView(it) }
                extensionSwapK?.let { CalculatorViewHelpers.hideView(it) }
                extensionSwapG?.let { CalculatorViewHelpers.hideView(it) }
                extensionSwapKDown?.let { CalculatorViewHelpers.hideView(it) }
                extensionMoveDownMinusK?.let { CalculatorViewHelpers.hideView(it) }
                extensionSwapGDown?.let { CalculatorViewHelpers.showView(it) }
                padHex?.let { CalculatorViewHelpers.showView(it) }
            }

            // k3 takes the place of k1. k5 and bClear stay shown, and k4, k8 and k6 are hidden.
            KeyboardType.EXTENSION_MOVE_LEFT_RIGHT -> {
                extensionMoveDownK?.let { CalculatorViewHelpers.hideView(it) }
                extensionSwapK?.let { CalculatorViewHelpers.showView(it) }
                extensionMoveDownMinusK?.let { CalculatorViewHelpers.showView(it) }
                extensionSwapG?.let { CalculatorViewHelpers.hideView(it) }
                extensionSwapGDown?.let { CalculatorViewHelpers.showView(it) }
                extensionSwapKDown?.let { CalculatorViewHelpers.hideView(it) }
                padHex?.let { CalculatorViewHelpers.hideView(it) }
            }

            // k4 takes the place of k1 and k3, while k5 and bClear stay shown.
            KeyboardType.EXTENSION_SWAP -> {
                extensionMoveDownK?.let { CalculatorViewHelpers.hideView(it) }
                extensionSwapK?.let { CalculatorViewHelpers.hideView(it) }
                padPercentK?.let { CalculatorViewHelpers.hideView(it) }
                extensionSwapG?.let { CalculatorViewHelpers.showView(it) }
                extensionSwapGDown?.let { CalculatorViewHelpers.showView(it) }
                extensionMoveDownMinusK?.let { CalculatorViewHelpers.showView(it) }
                extensionSwapKDown?.let { CalculatorViewHelpers.hideView(it) }
                padHex?.let { CalculatorViewHelpers.hideView(it) }
            }

            // Like EXTENSION_SWAP, except k5 is hidden and k6 is shown.
            KeyboardType.EXTENSION_SWAP_MINUS -> {
                extensionMoveDownK?.let { CalculatorViewHelpers.hideView(it) }
                extensionSwapK?.let { CalculatorViewHelpers.hideView(it) }
                extensionMoveDownMinusK?.let { CalculatorViewHelpers.hideView(it) }
                extensionSwapG?.let { CalculatorViewHelpers.showView(it) }
                extensionSwapGDown?.let { CalculatorViewHelpers.showView(it) }
                extensionSwapKDown?.let { CalculatorViewHelpers.hideView(it) }
                padPercentK?.let { CalculatorViewHelpers.hideView(it) }
                padHex?.let { CalculatorViewHelpers.showView(it) }
            }

            // The only type that shows k8, together with bClear and k5. The extension groups and
            // k6 are hidden.
            KeyboardType.CHOICE -> {
                extensionMoveDownK?.let { CalculatorViewHelpers.hideView(it) }
                extensionSwapK?.let { CalculatorViewHelpers.hideView(it) }
                padPercentK?.let { CalculatorViewHelpers.hideView(it) }
                extensionSwapG?.let { CalculatorViewHelpers.hideView(it) }
                extensionSwapGDown?.let { CalculatorViewHelpers.showView(it) }
                extensionSwapKDown?.let { CalculatorViewHelpers.showView(it) }
                extensionMoveDownMinusK?.let { CalculatorViewHelpers.showView(it) }
                padHex?.let { CalculatorViewHelpers.hideView(it) }
            }

            else -> {}
        }
    }

    /**
     * Open so subclasses can intercept the listener chosen in onViewCreated, which is either
     * calculatorCallback or this fragment.
     */
    open fun setCalculatorListener(calculatorCallback: CalculatorFragment2.CalculatorListener?) {
        setListener(calculatorCallback)
    }

    /**
     * Called when the screen is shown; screens log their screen view here.
     */
    open fun onKeypadAttached() {}

    /**
     * Same answer as isActivityInForeground. It needs an attached BaseActivity host because of the
     * cast there.
     */
    fun isHostActivityIdle(): Boolean = isActivityInForeground()

    /**
     * Shows an expression (from the history) in the field, in the given angle mode.
     */
    fun setDisplayValue(value: String, isUseRadian: Boolean) {
        // Clears the field state before the expression is appended, so the history entry replaces
        // the content and is not added to it. The angle flag goes to the field's evaluator
        // converter, and the label reads rad or deg to match.
        val editText = mainEditText ?: return
        clearAll()
        editText.getEvaluator().converter.isUseTrigAliases = isUseRadian
        angleModeView?.setText(if (isUseRadian) R.string.rad else R.string.deg)
        appendInput(value)
    }

    /**
     * The analytics name of a key: the screen's prefix and the key's name, as click_btn_ev_name
     * lists them ("General_Digit7"); keys the list lacks for the screen log as the popup pad's.
     */
    fun getEventPadName(view: View): String {
        // Keys missing from this table map to "PadMore". Both bEqual and bt_formula count as
        // "PadEqual".
        val key = when (view.id) {
            R.id.bDigit0 -> "Digit0"; R.id.bDigit1 -> "Digit1"; R.id.bDigit2 -> "Digit2"
            R.id.bDigit3 -> "Digit3"; R.id.bDigit4 -> "Digit4"; R.id.bDigit5 -> "Digit5"
            R.id.bDigit6 -> "Digit6"; R.id.bDigit7 -> "Digit7"; R.id.bDigit8 -> "Digit8"
            R.id.bDigit9 -> "Digit9"; R.id.bDigitDouble0 -> "Digit00"
            R.id.bPlus -> "PadAdd"; R.id.bMinus -> "PadSub"; R.id.bDiv -> "PadDiv"
            R.id.bEqual, R.id.bt_formula -> "PadEqual"; R.id.bDigitPoint -> "PadPoint"; R.id.bBackspace -> "PadDel"
            R.id.bClear -> "PadClear"; R.id.btnLeftBracket -> "PadParentheses"
            R.id.bPi -> "PadPi"; R.id.bSin -> "PadSin"; R.id.bCos -> "PadCos"; R.id.bTan -> "PadTan"
            R.id.bSinh -> "PadSinh"; R.id.bCosh -> "PadCosh"; R.id.bTanh -> "PadTanh"
            R.id.bArcsin -> "PadAsin"; R.id.bArccos -> "PadAcos"; R.id.bArctan -> "PadAtan"
            R.id.bArcsinh -> "PadAsinh"; R.id.bArccosh -> "PadAcosh"; R.id.bArctanh -> "PadAtanh"
            R.id.bAbs -> "PadAbs"; R.id.bFact -> "PadFact"
            else -> "PadMore"
        }
        // The popups put their screen and dialog names in front themselves (parent_dialog_Digit5,
        // parent_MoneyDlg_Digit5); their pads name only digits, point, del, clear, equal, minus, other keys PadExt.
        val dialogKey = if (key.startsWith("Digit") || key in listOf("PadPoint", "PadDel", "PadClear", "PadEqual", "PadSub")) key else "PadExt"
        // Checked from most specific to least: the currency popup gets its own prefix, the other
        // two popups return the bare key, and only the remaining screens are checked against the
        // enum. For example, bDigit7 gives "MoneyDlg_Digit7" in the currency popup and
        // "General_Digit7" in a CalculatorFragment if the enum has that name. bSin in an
        // InputDialogFragment gives "PadExt".
        if (this is app.calculator.popup.CurrencyInputDialog) return "MoneyDlg_$dialogKey"
        if (this is app.calculator.popup.CalculatorWithMultipleUnitFragmentDialog || this is app.calculator.popup.InputDialogFragment) return dialogKey
        val prefix = if (this is CalculatorFragment) "General" else "Common_CalculatorDlg"
        val names = com.obralix.library.theme.models.analytics.click_btn_ev_name.values().map { it.name }
        // Any prefixed name absent from the enum collapses to one catch-all name, whichever prefix
        // was tried.
        return if ("${prefix}_$key" in names) "${prefix}_$key" else "Common_CalculatorDlg_PadMore"
    }

    fun isFlagEnabledInSettings(): Boolean {
        // Reads the keep-record preference at call time; nothing here caches it.
        return BaseApplication.preferencesHelper.isKeepCalculatorRecord
    }

    fun isActivityInForeground(): Boolean {
        // Casts without a check, so it needs the fragment attached to a BaseActivity.
        return !(requireActivity() as BaseActivity).isPaused
    }

    open fun refreshViews() {}

    /**
     * Bind click listeners to all calculator buttons
     */
    private fun bindClickListeners() {
        // Clear button long click
        getRootView().findViewById<View?>(R.id.bClear)?.setOnLongClickListener(this)

        // Every button is routed through onClick, never straight to onButtonClick, so vibration
        // applies. Ids missing from a layout are skipped by the null-safe call. bClear gets both a
        // long-click and a click handler.
        getRootView().findViewById<View?>(R.id.bDigitA)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bDigitB)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bDigitC)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bDigitD)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bDigitE)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bDigitF)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.k1)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.k2)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.k3)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.k4)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.k5)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bClear)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bDiv)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bBackspace)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bMinus)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bDigitPoint)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bPlus)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bDigit7)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bDigit8)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bDigit9)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bDigit4)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bDigit5)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bDigit6)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bDigit1)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bDigit2)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bDigit3)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bDigit0)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bDigitDouble0)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.contentPad)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bEqual)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bAngle)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bAngleRad)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.k6)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bAngleDeg)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.k8)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bSin)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bCos)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bTan)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bSinh)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bCosh)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bTanh)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.toggle_alternate_keypad)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bInt)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bPi)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bLeftParenthesis)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bRightParenthesis)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bOpen)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bClose)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bMod)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bRand)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bAbs)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bFact)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bExp)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bArccosh)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bArcsin)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bArcsinh)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bArctanh)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bArccos)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bArctan)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bLog2)?.setOnClickListener { v -> onClick(v) }
        getRootView().findViewById<View?>(R.id.bt_formula)?.setOnClickListener { v -> onClick(v) }
    }

    /**
     * Delivered on the main thread, so the focus request is safe to touch views. It arrives only
     * while the screen is started, because onStop unregisters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDialogCalculatorDismiss(dialogCalculatorEvent: ToggleEvent) {
        if (dialogCalculatorEvent.shouldRequestFocus) {
            mainEditText?.requestFocus()
        }
    }

    /**
     * The hook fires for every long-pressed view, bClear included. A long press on bClear blanks
     * every tracked field whose reference is still alive, then calls reset(), and consumes the
     * event. Other views fall through to the parent.
     */
    override fun onLongClick(v: View?): Boolean {
        if (v != null) {
            onViewLongPressed(v)
            if (v.id == R.id.bClear) {
                for (weakRef in getEditTexts()) {
                    val editText = weakRef.get()
                    editText?.setText("")
                }
                reset()
                return true
            }
        }
        return super.onLongClick(v)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only this key triggers a reload. The value is re-read through the helper, not from the
        // passed preferences.
        if (key == "PREF_SETTING_VIBRATION") {
            vibrateOnClick = BaseApplication.preferencesHelper.isVibrationEnabled
        }
    }

    /**
     * Shows an ad only when the remote flag named by converterDetail is set and a loader exists
     * for the converter-detail placement. Otherwise the template is hidden. A loaded ad fills and
     * shows the template, while an impression or a failure hides it. An impression may clear the
     * remote flag when the turn-off-on-click setting is on, and closing the ad starts this whole
     * check again, so a cleared flag then hides the template.
     */
    private fun showConverterNativeAd(
        contentNativeTemplate: BaseTemplateView,
        converterDetail: String
    ) {
        val isFlagSet = AdsRemoteConfig.getInstance().isFlagSet(converterDetail)
        if (isFlagSet) {
            val nativeAdLoader: NativeAdLoader? =
                AdManager.getInstance().getAd(AdPlaces.native_converters_detail.name) as NativeAdLoader?

            nativeAdLoader?.let {
                nativeAdLoader.showAd(
                    mContext,
                    mContext as AppCompatActivity,
                    object : NativeAdListener {
                        override fun onAdImpression() {
                            Logger.debug("AdDebugLog : onAdClickedTOH")
                            if (AdsRemoteConfig.getInstance().isTurnOffAdClickEnabled()) {
                                AdsRemoteConfig.getInstance().clearFlag(converterDetail)
                            }
                            CalculatorViewHelpers.hideView(contentNativeTemplate)
                        }

                        override fun onAdClosed() {
                            Logger.debug("AdDebugLog : onAdClosedTOH")
                            showConverterNativeAd(contentNativeTemplate, converterDetail)
                        }

                        override fun onAdFailed() {
                            Logger.debug("AdDebugLog : onAdFailedTOH")
                            CalculatorViewHelpers.hideView(contentNativeTemplate)
                        }

                        override fun onNativeAdLoaded(mNativeAd: NativeAd) {
                            Logger.debug("AdDebugLog : onAdLoadedTOH")
                            contentNativeTemplate.setNativeAd(mNativeAd)
                            CalculatorViewHelpers.showView(contentNativeTemplate)
                        }
                    }
                )
            }
            if (nativeAdLoader == null) {
                CalculatorViewHelpers.hideView(contentNativeTemplate)
            }
        } else {
            CalculatorViewHelpers.hideView(contentNativeTemplate)
        }
    }
}
