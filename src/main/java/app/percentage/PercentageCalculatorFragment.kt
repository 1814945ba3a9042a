/*
 * Runs a two-mode percentage calculator on a keypad. Percentage mode links initial value, percent
 * and final value (blockEdit1, blockEdit2, blockEdit5). Percent change mode links initial value,
 * percent change, change value and final value (blockEdit1, blockEdit3, blockEdit4, blockEdit5).
 * setEditText validates the edited field, parses it into a BigDecimal field and records it as one
 * of the two latest inputs. onTextChanged derives the other values from those two, displayResult
 * writes them back, and a complete result is queued for history two seconds later.
 * canCalculatePercent pauses this path while code fills fields, and the mode lives in
 * preferencesHelper.calculatorMode.
 */
package app.percentage

import ads.loader.NativeAdListener
import ads.loader.NativeAdLoader
import analytics.AdsRemoteConfig
import analytics.FirebaseEventLogger
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.CalculatorKeypadFragment
import app.binding.SectionEditsBinding
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.DialogHelper
import app.calc.ui.FormatHelper
import app.calc.ui.ResultSharer
import app.history.HistoryDialogFragment
import app.history.PercentageHistoryViewModel
import com.google.android.gms.ads.nativead.NativeAd
import com.obralix.calculator.AdPlaces
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.event.Event
import com.obralix.calculator.data.models.percent.Percentage
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.obralix.library.theme.models.analytics.screen_view_ev_screen_name
import com.obralix.toh_calculator.view.CalculatorEditText
import consent.AdManager
import app.calc.DecimalRounder
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.MathContext
import java.text.ParseException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.google.android.ads.nativetemplates.StyleConfig

/**
 * Overrides the keypad base class hooks (getEditTexts, setEditText, onButtonClick, the focus and
 * keypad callbacks) and implements HistoryDialogFragment.HistoryListener. Every calculation reads
 * and writes the private BigDecimal fields below rather than the text of the fields.
 */
class PercentageCalculatorFragment : CalculatorKeypadFragment(), HistoryDialogFragment.HistoryListener {
    private lateinit var binding: SectionEditsBinding
    private lateinit var historyViewModel: PercentageHistoryViewModel
    /**
     * Cached copy of preferencesHelper.calculatorMode. isPercentageMode refreshes it on every
     * call, so a mode written to the preferences takes effect at the next check. 0 is percentage
     * mode; this class writes 1 for percent change mode.
     */
    private var calculatorMode = 0

    // The two most recently edited input fields
    private var calculatorInputEditText: CalculatorEditText? = null
    /**
     * Together with calculatorInputEditText, this names the pair of fields treated as user inputs.
     * Every other visible field is derived. saveInputEditText shifts the current field into this
     * slot. lastView also overwrites it on focus, and clear sets both slots to null.
     */
    private var lastCalculatorInputEditText: CalculatorEditText? = null

    // BigDecimal fields for all input values
    private var mInitialValue: BigDecimal? = null
    /**
     * mPercentValue backs blockEdit2 in percentage mode and blockEdit3 in percent change mode, so
     * a percent survives a mode switch made through changeToTypePercentChange.
     */
    private var mPercentValue: BigDecimal? = null
    private var mChangeValue: BigDecimal? = null
    private var mFinalValue: BigDecimal? = null

    // Persistent snapshots of values for state management
    private var mInitialValuePersistent: BigDecimal? = null
    /**
     * saveInitialState copies the live values here after each calculation, clear and fillData.
     * setEditText recalculates only when a freshly parsed value differs from its snapshot, so a
     * keystroke that leaves the value unchanged causes no recalculation and no history save.
     */
    private var mPercentValuePersistent: BigDecimal? = null
    private var mChangeValuePersistent: BigDecimal? = null
    private var mFinalValuePersistent: BigDecimal? = null
    /**
     * Resolved from textColorPrimary in initializeViews. It is dereferenced with !! when a sign
     * typed in blockEdit2 moves editing to blockEdit3, so initializeViews must have run before any
     * input arrives.
     */
    private var highlightColor: Int? = null
    /**
     * While false, setEditText returns at once without parsing. Code clears it before filling
     * fields programmatically, in swapValues, changeToTypePercentChange and fillData.
     * onTextChanged and the delayed coroutines set it back to true.
     */
    private var canCalculatePercent = true
    /**
     * Assigned from FormatHelper.getMathContext in initializeViews and passed to every BigDecimal
     * divide. A divide without a MathContext throws ArithmeticException on a non-terminating
     * quotient such as 100 / 3. No calculation may run before it is set.
     */
    private lateinit var mc: MathContext

    // Handler for delayed operations
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The record built by saveHistoryDelay, or the one adopted by onFillData and loadLastPercent.
     * The delayed save and shareResult both read this field, so they see whatever object it holds
     * at that moment.
     */
    private var percentage = Percentage()

    /**
     * Connects each of the five fields to FormatHelper's long-click popup, passing three analytics
     * event names per field. The names differ per field, so logs can tell which field was used.
     */
    private fun setupPopupListeners() {
        FormatHelper.setEditTextListener(
            binding.blockEdit1,
            click_btn_ev_name.PercentCalculator_InitialValueLongClick,
            click_btn_ev_name.PercentCalculator_InitialValuePopup_Copy,
            click_btn_ev_name.PercentCalculator_InitialValuePopup_Calculator
        )
        FormatHelper.setEditTextListener(
            binding.blockEdit3,
            click_btn_ev_name.PercentCalculator_edtPercentChangeLongClick,
            click_btn_ev_name.PercentCalculator_edtPercentChangePopup_Copy,
            click_btn_ev_name.PercentCalculator_edtPercentChangePopup_Calculator
        )
        FormatHelper.setEditTextListener(
            binding.blockEdit4,
            click_btn_ev_name.PercentCalculator_edtChangeValueLongClick,
            click_btn_ev_name.PercentCalculator_edtChangeValuePopup_Copy,
            click_btn_ev_name.PercentCalculator_edtChangeValuePopup_Calculator
        )
        FormatHelper.setEditTextListener(
            binding.blockEdit2,
            click_btn_ev_name.PercentCalculator_edtPercentLongClick,
            click_btn_ev_name.PercentCalculator_edtPercentPopup_Copy,
            click_btn_ev_name.PercentCalculator_edtPercentPopup_Calculator
        )
        FormatHelper.setEditTextListener(
            binding.blockEdit5,
            click_btn_ev_name.PercentCalculator_edtFinalValueLongClick,
            click_btn_ev_name.PercentCalculator_edtFinalValuePopup_Copy,
            click_btn_ev_name.PercentCalculator_edtFinalValuePopup_Calculator
        )
    }

    /**
     * Check if EditText is one of the two most recently edited inputs
     */
    private fun isCalculatorInput(editText: CalculatorEditText): Boolean {
        // Both slots are null after clear. In that state every field counts as derived, so
        // displayResult may overwrite all of them.
        return editText == calculatorInputEditText || editText == lastCalculatorInputEditText
    }

    /**
     * Check if EditText is the most recently edited input
     */
    private fun isPrimaryInput(editText: CalculatorEditText): Boolean {
        return editText == calculatorInputEditText
    }

    /**
     * Check if current mode is percentage mode (mode 0)
     */
    private fun isPercentageMode(): Boolean {
        // Has a side effect: it re-reads the preference into calculatorMode. Mode changes written
        // by changeCalculatorMode, changeToTypePercentChange or onFillData are therefore seen
        // immediately by the next branch.
        calculatorMode = BaseApplication.preferencesHelper.calculatorMode
        return calculatorMode == 0
    }

    /**
     * Hide the native ad and shrink the input rows on short screens
     */
    private fun resizeCompatPanel() {
        // Returns when the fragment is not attached, because requireActivity below would throw. It
        // is the fallback for every case in which no native ad is shown.
        if (context == null) return

        CalculatorViewHelpers.hideView(binding.templateView)

        val displayMetrics = requireActivity().resources.displayMetrics
        // The screen height in density-independent pixels. For example, 1920 px at density 3.0
        // gives 640 dp, below the 720 threshold, so the five rows are shrunk. 2400 px at density
        // 2.0 gives 1200 dp, so the layout is left alone.
        val screenHeightDp = displayMetrics.heightPixels / displayMetrics.density

        if (screenHeightDp < 720f) {
            val resources = requireActivity().resources
            // Each row gets the fixed height_edit dimension converted to pixels. The ad-loaded
            // callback in loadNativeAd later resets the same five views to MATCH_PARENT.
            val targetHeight = resources.getDimension(R.dimen.height_edit).toInt()

            // Resize all edit text fields
            with(binding.blockEdit5) {
                val params = layoutParams
                params.height = targetHeight
                layoutParams = params
            }

            with(binding.blockEdit2) {
                val params = layoutParams
                params.height = targetHeight
                layoutParams = params
            }

            with(binding.blockEdit3) {
                val params = layoutParams
                params.height = targetHeight
                layoutParams = params
            }

            with(binding.blockEdit1) {
                val params = layoutParams
                params.height = targetHeight
                layoutParams = params
            }

            with(binding.compatPanel) {
                val params = layoutParams
                params.height = targetHeight
                layoutParams = params
            }
        }
    }

    /**
     * Load native advertisement
     */
    private fun loadNativeAd() {
        if (context == null) return

        // The remote flag gates the ad. When it is off, or AdManager returns nothing that is a
        // NativeAdLoader, the elvis branch and the else branch both fall back to
        // resizeCompatPanel.
        if (AdsRemoteConfig.instance!!.isFlagSet("PERCENTAGE_CALCULATOR_FRAGMENT")) {
            val nativeAdLoader = AdManager.getInstance().getAd(AdPlaces.native_converters_detail.name) as? NativeAdLoader
            nativeAdLoader?.let {
                // The listener methods may run after the view is gone. Only onNativeAdLoaded
                // re-checks the context before touching binding.
                it.showAd(requireActivity(), requireActivity(), object : NativeAdListener {
                    override fun onAdImpression() {
                        Logger.log("AdDebugLog : onAdClickedTOH")
                        // When the remote setting asks for it, the first impression clears the
                        // flag. Later loadNativeAd calls, such as the one triggered by onAdClosed,
                        // then go straight to resizeCompatPanel.
                        if (AdsRemoteConfig.instance!!.isTurnOffAdClickEnabled()) {
                            AdsRemoteConfig.instance!!
                                .clearFlag("PERCENTAGE_CALCULATOR_FRAGMENT")
                        }
                        CalculatorViewHelpers.hideView(binding.templateView)
                    }

                    // Closing the ad starts a new load. The new result again ends in
                    // onNativeAdLoaded, onAdFailed or resizeCompatPanel.
                    override fun onAdClosed() {
                        Logger.log("AdDebugLog : onAdClosedTOH")
                        loadNativeAd()
                    }

                    override fun onAdFailed() {
                        Logger.log("AdDebugLog : onAdFailedTOH")
                        resizeCompatPanel()
                    }

                    // Shows the ad in templateView. On screens shorter than 720 dp it undoes the
                    // fixed heights from resizeCompatPanel by setting the five rows back to
                    // MATCH_PARENT.
                    override fun onNativeAdLoaded(ad: NativeAd) {
                        Logger.log("AdDebugLog : onAdLoadedTOH")
                        if (context == null) return
                        binding.templateView.setNativeAd(ad)
                        CalculatorViewHelpers.showView(binding.templateView)

                        val resources = requireActivity().resources
                        val displayMetrics = resources.displayMetrics
                        val screenHeightDp = displayMetrics.heightPixels / displayMetrics.density
                        if (screenHeightDp < 720f) {
                            binding.blockEdit5.layoutParams.apply {
                                height = LinearLayout.LayoutParams.MATCH_PARENT
                                binding.blockEdit5.layoutParams = this
                            }
                            binding.blockEdit2.layoutParams.apply {
                                height = LinearLayout.LayoutParams.MATCH_PARENT
                                binding.blockEdit2.layoutParams = this
                            }
                            binding.blockEdit3.layoutParams.apply {
                                height = LinearLayout.LayoutParams.MATCH_PARENT
                                binding.blockEdit3.layoutParams = this
                            }
                            binding.blockEdit1.layoutParams.apply {
                                height = LinearLayout.LayoutParams.MATCH_PARENT
                                binding.blockEdit1.layoutParams = this
                            }
                            binding.compatPanel.layoutParams.apply {
                                height = LinearLayout.LayoutParams.MATCH_PARENT
                                binding.compatPanel.layoutParams = this
                            }
                        }
                    }
                })
            }
                ?: resizeCompatPanel()
        } else {
            resizeCompatPanel()
        }
    }

    /**
     * Strip a leading +/- sign; returns true when there was none
     */
    private fun checkSymbolElements(edt: CalculatorEditText): Boolean {
        // Used for fields that hold unsigned values (blockEdit1, blockEdit2, blockEdit5). A
        // leading plus or typographic minus (−, not the ASCII hyphen) is removed. replace drops
        // every occurrence, so "+12" becomes "12". The cursor moves to the end and false tells the
        // caller to skip this keystroke. The rewrite produces a fresh text change.
        return if (CalculatorViewHelpers.getTextOrEmpty(edt).startsWith("+")) {
            edt.setText(edt.text.toString().replace("+", ""))
            edt.setSelection(CalculatorViewHelpers.getTextOrEmpty(edt).length)
            false
        } else if (CalculatorViewHelpers.getTextOrEmpty(edt).startsWith("−")) {
            edt.setText(edt.text.toString().replace("−", ""))
            edt.setSelection(CalculatorViewHelpers.getTextOrEmpty(edt).length)
            false
        } else {
            true
        }
    }

    /**
     * Save calculation to history with delay
     */
    private fun saveHistoryDelay() {
        // A record needs every value of the current mode. The change value is optional only in
        // percentage mode, where it is stored as null when missing.
        if (isPercentageMode()) {
            if (mInitialValue == null || mPercentValue == null || mFinalValue == null) return
        } else {
            if (mInitialValue == null || mPercentValue == null || mChangeValue == null || mFinalValue == null) return
        }
        val currentTimeMillis = System.currentTimeMillis()
        // Id 0 and the current time mark a new record. The values are stored as plain text so
        // fillData can parse them back with BigDecimal(String).
        percentage = Percentage(
            0,
            currentTimeMillis,
            FormatHelper.toPlainText(mInitialValue!!),
            FormatHelper.toPlainText(mPercentValue!!),
            if (mChangeValue != null) FormatHelper.toPlainText(mChangeValue!!) else null,
            FormatHelper.toPlainText(mFinalValue!!)
        )
        // Records which fields were the two inputs, so restoreEditTextSelection can mark the same
        // fields as inputs when this record is reloaded.
        setChangedPositions(percentage)
        // The save runs two seconds later and reads the percentage field at that time.
        // onTextChanged removes pending callbacks before calling this method, so only the newest
        // record within the window reaches historyViewModel.
        handler.postDelayed({
            historyViewModel.saveRecord(percentage)
        }, 2000L)
    }

    /**
     * Track the two most recently edited fields
     */
    private fun saveInputEditText(currentEditText: CalculatorEditText) {
        // Editing the same field again changes nothing. A new field pushes the current one into
        // the last slot. Example: editing blockEdit1, then blockEdit5, then blockEdit2 leaves
        // blockEdit2 as primary and blockEdit5 as last, so blockEdit1 becomes derived.
        if (currentEditText != this.calculatorInputEditText) {
            lastCalculatorInputEditText = this.calculatorInputEditText
            this.calculatorInputEditText = currentEditText
        }
        Logger.log("AlexsaveInputEditText: " + this.calculatorInputEditText + " " + lastCalculatorInputEditText)
    }

    /**
     * Position codes by mode: percentage mode 1 = blockEdit1, 2 = blockEdit2, 3 = blockEdit5;
     * percent change mode 1 = blockEdit1, 2 = blockEdit3, 3 = blockEdit4, 4 = blockEdit5. A null
     * or unmatched tracker leaves the record's existing code. restoreEditTextSelection must keep
     * the same mapping.
     */
    private fun setChangedPositions(p: Percentage) {
        if (isPercentageMode()) {
            when (calculatorInputEditText) {
                binding.blockEdit1 -> p.changedPosition1 = 1
                binding.blockEdit2 -> p.changedPosition1 = 2
                binding.blockEdit5 -> p.changedPosition1 = 3
            }
            when (lastCalculatorInputEditText) {
                binding.blockEdit1 -> p.changedPosition2 = 1
                binding.blockEdit2 -> p.changedPosition2 = 2
                binding.blockEdit5 -> p.changedPosition2 = 3
            }
        } else {
            when (calculatorInputEditText) {
                binding.blockEdit1 -> p.changedPosition1 = 1
                binding.blockEdit3 -> p.changedPosition1 = 2
                binding.blockEdit4 -> p.changedPosition1 = 3
                binding.blockEdit5 -> p.changedPosition1 = 4
            }
            when (lastCalculatorInputEditText) {
                binding.blockEdit1 -> p.changedPosition2 = 1
                binding.blockEdit3 -> p.changedPosition2 = 2
                binding.blockEdit4 -> p.changedPosition2 = 3
                binding.blockEdit5 -> p.changedPosition2 = 4
            }
        }
    }

    /**
     * Highlight the fields that are not among the edited inputs
     */
    private fun updateTextColor() {
        resetTextColor()
        // Derived fields get the theme colour, and bold only when they hold text. In percent
        // change mode this happens only once all four values exist. Otherwise every field keeps
        // the plain style set by resetTextColor.
        if (isPercentageMode()) {
            if (!isCalculatorInput(binding.blockEdit1)) {
                binding.blockEdit1.setTextColor(FormatHelper.getThemeColor(requireContext()))
                binding.blockEdit1.setTypeface(
                    null,
                    if (binding.blockEdit1.length() > 0) Typeface.BOLD else Typeface.NORMAL
                )
            }
            if (!isCalculatorInput(binding.blockEdit2)) {
                binding.blockEdit2.setTextColor(FormatHelper.getThemeColor(requireContext()))
                binding.blockEdit2.setTypeface(
                    null,
                    if (binding.blockEdit2.length() > 0) Typeface.BOLD else Typeface.NORMAL
                )
            }
            if (!isCalculatorInput(binding.blockEdit5)) {
                binding.blockEdit5.setTextColor(FormatHelper.getThemeColor(requireContext()))
                binding.blockEdit5.setTypeface(
                    null,
                    if (binding.blockEdit5.length() > 0) Typeface.BOLD else Typeface.NORMAL
                )
            }
        } else if (mInitialValue != null && mPercentValue != null && mChangeValue != null && mFinalValue != null) {
            if (!isCalculatorInput(binding.blockEdit1)) {
                binding.blockEdit1.setTextColor(FormatHelper.getThemeColor(requireContext()))
                binding.blockEdit1.setTypeface(
                    null,
                    if (binding.blockEdit1.length() > 0) Typeface.BOLD else Typeface.NORMAL
                )
            }
            if (!isCalculatorInput(binding.blockEdit3)) {
                binding.blockEdit3.setTextColor(FormatHelper.getThemeColor(requireContext()))
                binding.blockEdit3.setTypeface(
                    null,
                    if (binding.blockEdit3.length() > 0) Typeface.BOLD else Typeface.NORMAL
                )
            }
            if (!isCalculatorInput(binding.blockEdit4)) {
                binding.blockEdit4.setTextColor(FormatHelper.getThemeColor(requireContext()))
                binding.blockEdit4.setTypeface(
                    null,
                    if (binding.blockEdit4.length() > 0) Typeface.BOLD else Typeface.NORMAL
                )
            }
            if (!isCalculatorInput(binding.blockEdit5)) {
                binding.blockEdit5.setTextColor(FormatHelper.getThemeColor(requireContext()))
                binding.blockEdit5.setTypeface(
                    null,
                    if (binding.blockEdit5.length() > 0) Typeface.BOLD else Typeface.NORMAL
                )
            }
        }
    }

    /**
     * Reset all text colors to the theme text color
     */
    private fun resetTextColor() {
        // Every field goes back to textColorPrimary with a normal typeface. updateTextColor starts
        // from here, so a field that stops being derived loses its highlight.
        val basicColor = FormatHelper.getThemeAttrColor(R.attr.textColorPrimary, requireContext())
        binding.blockEdit1.setTextColor(basicColor)
        binding.blockEdit2.setTextColor(basicColor)
        binding.blockEdit3.setTextColor(basicColor)
        binding.blockEdit4.setTextColor(basicColor)
        binding.blockEdit5.setTextColor(basicColor)
        binding.blockEdit1.setTypeface(null, Typeface.NORMAL)
        binding.blockEdit2.setTypeface(null, Typeface.NORMAL)
        binding.blockEdit3.setTypeface(null, Typeface.NORMAL)
        binding.blockEdit4.setTypeface(null, Typeface.NORMAL)
        binding.blockEdit5.setTypeface(null, Typeface.NORMAL)
    }

    /**
     * Update calculator mode display (percentage vs change mode)
     */
    private fun updateCalculatorMode() {
        // The selected state marks the active tab title. updateVisibility also calls this after
        // swapping the tab backgrounds.
        if (isPercentageMode()) {
            binding.titleText.isSelected = true
            binding.subtitleText.isSelected = false
        } else {
            binding.subtitleText.isSelected = true
            binding.titleText.isSelected = false
        }
    }

    /**
     * Save current values to persistent snapshots
     */
    private fun saveInitialState() {
        // Called after every calculation and every load, so the next setEditText compares against
        // the values now on screen.
        mInitialValuePersistent = mInitialValue
        mPercentValuePersistent = mPercentValue
        mChangeValuePersistent = mChangeValue
        mFinalValuePersistent = mFinalValue
    }

    /**
     * Share calculation result
     */
    private fun shareResult() {
        // Percentage mode needs only initial and final values; percent change mode needs all four.
        // Missing data shows the no_data toast.
        if (isPercentageMode()) {
            if (mInitialValue == null || mFinalValue == null) {
                Toast.makeText(requireContext(), getString(R.string.no_data), Toast.LENGTH_SHORT).show()
                return
            }
        } else {
            if (mInitialValue == null || mPercentValue == null || mChangeValue == null || mFinalValue == null) {
                Toast.makeText(requireContext(), getString(R.string.no_data), Toast.LENGTH_SHORT).show()
                return
            }
        }
        // Shares the percentage field: the record last built by saveHistoryDelay or loaded through
        // fillData. It is not rebuilt from the current BigDecimal fields here.
        ResultSharer.sharePercentage(requireActivity(), percentage)
    }

    /**
     * Show formula dialog
     */
    private fun showDialogFormula() {
        // Builds HTML that lists the formulas of both modes. The name of the solved quantity is
        // wrapped in a font tag with the theme colour as hex. FormatHelper.fromHtmlText turns it
        // into styled text for the dialog.
        val html = "- ${getString(R.string.percentage)}:<br><br><font color='" + FormatHelper.getThemeColorHex(requireContext()) + "'>${getString(R.string.initial_value)}</font> = ${getString(R.string.final_value)} * 100 / ${getString(R.string.percentage)}<br><br><font color='" + FormatHelper.getThemeColorHex(
            requireContext()
        ) + "'>${getString(R.string.final_value)}</font> = ${getString(R.string.initial_value)} * (${getString(R.string.percentage)} / 100)<br><br><font color='" + FormatHelper.getThemeColorHex(requireContext()) + "'>${getString(R.string.percentage)}</font> = ${getString(R.string.final_value)} * 100 / ${getString(R.string.initial_value)}<br><br>- ${getString(R.string.percent_change)}:<br><br><font color='" + FormatHelper.getThemeColorHex(requireContext()) + "'>${getString(R.string.initial_value)}</font> = ${getString(R.string.final_value)} - ${getString(R.string.change_value)}<br><br><font color='" + FormatHelper.getThemeColorHex(requireContext()) + "'>${getString(R.string.percentage)}</font> = ${getString(R.string.change_value)} * 100 / ${getString(R.string.initial_value)}<br><br><font color='" + FormatHelper.getThemeColorHex(requireContext()) + "'>${getString(R.string.change_value)}</font> = ${getString(R.string.final_value)} - ${getString(R.string.initial_value)}<br><br><font color='" + FormatHelper.getThemeColorHex(requireContext()) + "'>${getString(R.string.final_value)}</font> = ${getString(R.string.initial_value)} + ${getString(R.string.change_value)}"

        DialogHelper.getInstance().showTextDialog(
            requireActivity(),
            getString(R.string.action_calculation_formula),
            FormatHelper.fromHtmlText(html),
            getString(R.string.ok),
            click_btn_ev_name.PercentCalculator_OptionPopup_CalculationFormulaDlg_Cancel
        )
    }

    private fun showHistory() {
        val tag = HistoryDialogFragment::class.java.simpleName
        // Uses childFragmentManager, so the dialog is a child of this fragment.
        HistoryDialogFragment.newInstance().show(childFragmentManager, tag)
    }

    /**
     * Setup native advertisement template
     */
    private fun setupNativeAdTemplate() {
        // Styles the ad template with the theme's text colours before any ad is bound.
        binding.templateView.setStyles(
            StyleConfig.TemplateStyleBuilder()
                .setBackgroundColor(FormatHelper.getThemeAttrColor(R.attr.textColorPrimary, requireContext()))
                .setPrimaryTextColor(FormatHelper.getThemeAttrColor(R.attr.primaryTextColor, requireContext()))
                .build()
        )

        // With the percentage converter switch off, the template is hidden without calling
        // resizeCompatPanel, so the rows keep their layout heights.
        if (!AdsRemoteConfig.instance!!.isPercentageConverterEnabled()) {
            CalculatorViewHelpers.hideView(binding.templateView)
        } else {
            loadNativeAd()
        }
    }

    /**
     * Swap initial and final values
     */
    private fun swapValues() {
        // Both modes mark blockEdit1 as primary input and blockEdit5 as last input, so after the
        // swap the percent (or change values) is what gets derived.
        if (isPercentageMode()) {
            calculatorInputEditText = binding.blockEdit1
            lastCalculatorInputEditText = binding.blockEdit5
        } else {
            calculatorInputEditText = binding.blockEdit1
            lastCalculatorInputEditText = binding.blockEdit5
        }

        val temp = mInitialValue
        mInitialValue = mFinalValue
        mFinalValue = temp

        // Clears any derived highlight before the swapped values are written.
        resetTextColor()

        binding.blockEdit1.setText(
            if (mInitialValue != null) FormatHelper.formatDecimalTen(mInitialValue!!) else ""
        )

        binding.blockEdit5.setText(
            if (mFinalValue != null) FormatHelper.formatDecimalTen(mFinalValue!!) else ""
        )

        // With both values present, onTextChanged runs directly on the swapped pair. Example in
        // percentage mode: initial 200 and final 50 swap to initial 50 and final 200, and the
        // percent becomes 200 × (100 / 50) = 400. onTextChanged leaves canCalculatePercent true.
        if (mInitialValue != null && mFinalValue != null) {
            canCalculatePercent = false
            onTextChanged()
        } else {
            canCalculatePercent = true
        }
    }

    /**
     * Runs on focus gain. The field-specific click event is logged only when focus lands on a
     * field other than the stored last input. The focused view is then stored as the last input
     * either way.
     */
    private fun lastView(view: CalculatorEditText) {
        if (lastCalculatorInputEditText == null || lastCalculatorInputEditText!!.id != view.id) {
            if (view.id == binding.blockEdit1.id) {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Percent_InitValue)
            } else if (view.id == binding.blockEdit2.id) {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Percent_Percent)
            } else if (view.id == binding.blockEdit5.id) {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Percent_FinalValue)
            } else if (view.id == binding.blockEdit3.id) {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Percent_PercentChange)
            } else if (view.id == binding.blockEdit4.id) {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Percent_Change)
            }
        }
        // saveInputEditText replaces this value as soon as typing starts in a different field from
        // calculatorInputEditText.
        lastCalculatorInputEditText = view
    }

    /**
     * Main calculation method that routes to appropriate calculation based on input fields
     */
    private fun onTextChanged() {
        // Routes to the calculation for the current pair of input fields. It then snapshots the
        // values, requeues the history save and redraws. It runs with the BigDecimal fields
        // already parsed by setEditText.
        Logger.log("Alex mInitial: $mInitialValue mPercent: $mPercentValue mChange: $mChangeValue mFinal: $mFinalValue")

        // Percentage mode solves for the first field that is not an input, in the order
        // blockEdit1, blockEdit2, blockEdit5. Examples: initial 200 and percent 15 give final 200
        // × (15 / 100) = 30. Final 30 and initial 200 give percent 30 × (100 / 200) = 15. A zero
        // initial value leaves the percent untouched.
        if (isPercentageMode()) {
            // Percentage mode calculations
            if (!isCalculatorInput(binding.blockEdit1) && mFinalValue != null && mPercentValue != null) {
                // Initial value is computed from final value and percent
                if (mPercentValue!!.compareTo(BigDecimal.ZERO) != 0) {
                    // Initial = final × (100 / percent). Final 30 and percent 15 give 30 × 6.666…
                    // = 200 after round6.
                    mInitialValue = FormatHelper.round6(
                        mFinalValue!!.multiply(BigDecimal("100.0").divide(mPercentValue, mc))
                    )
                } else {
                    // A zero percent makes the initial value undefined, so it is cleared. The
                    // reset block below then leaves it null.
                    mInitialValue = null
                }
            } else if (!isCalculatorInput(binding.blockEdit2) && mInitialValue != null && mFinalValue != null &&
                mInitialValue!!.compareTo(BigDecimal.ZERO) != 0
            ) {
                // Percent is computed from initial and final values
                mPercentValue = FormatHelper.round3(
                    mFinalValue!!.multiply(BigDecimal("100.0").divide(mInitialValue, mc))
                )
            } else if (!isCalculatorInput(binding.blockEdit5) && mInitialValue != null && mPercentValue != null) {
                // Final value is computed from initial value and percent
                mFinalValue = FormatHelper.round6(
                    mInitialValue!!.multiply(mPercentValue!!.divide(BigDecimal("100.0"), mc))
                )
            }

            // Reset if calculation failed
            if (mInitialValue == null || mPercentValue == null || mFinalValue == null) {
                // When a value is still missing, only the first derived field in the order
                // blockEdit1, blockEdit2, blockEdit5 is cleared, so no stale result stays on
                // screen. Example: inputs blockEdit1 and blockEdit2 with the percent emptied clear
                // the final value.
                if (!isCalculatorInput(binding.blockEdit1)) {
                    mInitialValue = null
                } else if (!isCalculatorInput(binding.blockEdit2)) {
                    mPercentValue = null
                } else if (!isCalculatorInput(binding.blockEdit5)) {
                    mFinalValue = null
                }
            }
        } else {
            // Percent change mode maps each unordered pair of inputs to one solver, whichever of
            // the two was typed last. (1,3) is calculateChangeValueAndFinalValue, (1,4)
            // calculatorFinalValueAndPercentPercent and (1,5) calculateChangeValueAndPercent.
            // (3,4) is calculatorInitialValueAndFinalValue, (3,5)
            // calculatorInitialValueAndChangeValue and (4,5)
            // calculatorInitialValueAndPercentPercent. With no primary input, nothing is solved.
            if (isPrimaryInput(binding.blockEdit1)) {
                if (isCalculatorInput(binding.blockEdit3)) {
                    calculateChangeValueAndFinalValue()
                } else if (isCalculatorInput(binding.blockEdit4)) {
                    calculatorFinalValueAndPercentPercent()
                } else if (isCalculatorInput(binding.blockEdit5)) {
                    calculateChangeValueAndPercent()
                }
            } else if (isPrimaryInput(binding.blockEdit3)) {
                if (isCalculatorInput(binding.blockEdit1)) {
                    calculateChangeValueAndFinalValue()
                } else if (isCalculatorInput(binding.blockEdit4)) {
                    calculatorInitialValueAndFinalValue()
                } else if (isCalculatorInput(binding.blockEdit5)) {
                    calculatorInitialValueAndChangeValue()
                }
            } else if (isPrimaryInput(binding.blockEdit4)) {
                if (isCalculatorInput(binding.blockEdit1)) {
                    calculatorFinalValueAndPercentPercent()
                } else if (isCalculatorInput(binding.blockEdit3)) {
                    calculatorInitialValueAndFinalValue()
                } else if (isCalculatorInput(binding.blockEdit5)) {
                    calculatorInitialValueAndPercentPercent()
                }
            } else if (isPrimaryInput(binding.blockEdit5)) {
                if (isCalculatorInput(binding.blockEdit1)) {
                    calculateChangeValueAndPercent()
                } else if (isCalculatorInput(binding.blockEdit3)) {
                    calculatorInitialValueAndChangeValue()
                } else if (isCalculatorInput(binding.blockEdit4)) {
                    calculatorInitialValueAndPercentPercent()
                }
            }
        }

        // Update state and save to history
        saveInitialState()
        // Removes every pending runnable on this handler, which here is only a queued history
        // save. saveHistoryDelay then queues the newest result, or nothing when the values are
        // incomplete.
        handler.removeCallbacksAndMessages(null)
        saveHistoryDelay()

        Logger.log("Alex:  mInitial: $mInitialValue mPercent: $mPercentValue mChange: $mChangeValue mFinal: $mFinalValue")

        // displayResult writes only the non-input fields, so the text the user is typing is never
        // replaced by its parsed form.
        displayResult()
        // Set after displayResult, so fields written during the redraw stay gated when callers
        // cleared the flag beforehand.
        canCalculatePercent = true
    }

    /**
     * Calculate initial value and percent from change value and final value
     */
    private fun calculatorInitialValueAndPercentPercent() {
        // Solves from change value and final value, and requires final − change > 0 so the
        // division by the initial value is defined and positive. Example: change 50 and final 250
        // give initial 200 and percent 50 × (100 / 200) = 25. Any other case clears both.
        if (mChangeValue != null && mFinalValue != null && mFinalValue!!.subtract(mChangeValue).compareTo(
                BigDecimal.ZERO
            ) > 0
        ) {
            // initial value = final value - change value
            mInitialValue = mFinalValue!!.subtract(mChangeValue)
            // The initial value here is the raw difference, not passed through round6 like the
            // other solvers' results.
            mPercentValue =
                FormatHelper.round3(mChangeValue!!.multiply(BigDecimal("100.0").divide(mInitialValue, mc)))
        } else {
            mInitialValue = null
            mPercentValue = null
        }
    }

    /**
     * Calculate final value and percent from initial value and change value
     */
    private fun calculatorFinalValueAndPercentPercent() {
        // Solves from initial value and change value, and needs a non-zero initial value for the
        // percent. Example: initial 200 and change −50 give final 150 and percent −50 × (100 /
        // 200) = −25.
        if (mInitialValue != null && mInitialValue!!.compareTo(BigDecimal.ZERO) != 0 && mChangeValue != null) {
            // Calculate final value = initial value + change value
            mFinalValue = FormatHelper.round6(mInitialValue!!.add(mChangeValue))
            mPercentValue =
                FormatHelper.round3(mChangeValue!!.multiply(BigDecimal("100.0").divide(mInitialValue, mc)))
        } else {
            mPercentValue = null
            mFinalValue = null
        }
    }

    /**
     * Calculate change value and percent from initial value and final value
     */
    private fun calculateChangeValueAndPercent() {
        // Requires a strictly positive initial value. Example: initial 200 and final 250 give
        // change 50 and percent 50 × (100 / 200) = 25. A zero or missing initial value clears both
        // results.
        if (mInitialValue != null && mFinalValue != null && mInitialValue!!.compareTo(BigDecimal.ZERO) > 0) {
            mChangeValue = FormatHelper.round6(mFinalValue!!.subtract(mInitialValue))
            mPercentValue =
                FormatHelper.round3(mChangeValue!!.multiply(BigDecimal("100.0").divide(mInitialValue, mc)))
        } else {
            mPercentValue = null
            mChangeValue = null
        }
    }

    /**
     * Calculate change value and final value from initial value and percent
     */
    private fun calculateChangeValueAndFinalValue() {
        // Divides only by the constant 100, so no zero check is needed. Example: initial 200 and
        // percent 10 give change 200 × 0.1 = 20 and final 220.
        if (mInitialValue != null && mPercentValue != null) {
            mChangeValue =
                FormatHelper.round6(mInitialValue!!.multiply(mPercentValue!!.divide(BigDecimal("100.0"), mc)))
            mFinalValue = FormatHelper.round6(mInitialValue!!.add(mChangeValue))
        } else {
            mChangeValue = null
            mFinalValue = null
        }
    }

    /**
     * Calculate initial value and final value from percent and change value
     */
    private fun calculatorInitialValueAndFinalValue() {
        // Needs a non-zero percent to divide by. The product percent × change must not be
        // negative, so the two share a sign or the change is zero. Example: percent 25 and change
        // 50 give initial 50 × (100 / 25) = 200 and final 250. Percent 25 with change −50 gives a
        // negative product and clears both.
        if (mPercentValue != null && mPercentValue!!.compareTo(BigDecimal.ZERO) != 0 && mChangeValue != null) {
            val mInitialResult =
                mPercentValue!!.multiply(mChangeValue)
            if (mInitialResult.compareTo(BigDecimal.ZERO) >= 0) {
                // Calculate initial value = change amount * 100 / percent percentage
                mInitialValue = FormatHelper.round6(
                    mChangeValue!!.multiply(BigDecimal("100.0").divide(mPercentValue, mc))
                )

                val mInitialResultCheck =
                    mChangeValue!!.multiply(BigDecimal("100.0").divide(mPercentValue, mc))
                Logger.log("AlexmInitialValue: $mInitialResultCheck")
                // Calculate final value = initial value + change amount
                mFinalValue = FormatHelper.round6(mInitialValue!!.add(mChangeValue))
            } else {
                mInitialValue = null
                mFinalValue = null
            }
        } else {
            mInitialValue = null
            mFinalValue = null
        }
    }

    /**
     * Calculate initial value and change value from percent and final value
     */
    private fun calculatorInitialValueAndChangeValue() {
        // Initial = final / (1 + percent / 100), which must have a positive divisor, so the
        // percent must be above −100. Example: percent 25 and final 250 give 250 / 1.25 = 200 and
        // change 50. Percent −100 gives divisor 0 and clears both.
        if (mPercentValue != null && mFinalValue != null) {
            val mInitialResult =
                BigDecimal("1.0").add(mPercentValue!!.divide(BigDecimal("100.0"), mc))
            if (mInitialResult.compareTo(BigDecimal.ZERO) > 0) {
                // Calculate initial value = final amount / (1 + percent percentage/100)
                mInitialValue = FormatHelper.round6(
                    mFinalValue!!.divide(
                        BigDecimal("1.0").add(mPercentValue!!.divide(BigDecimal("100.0"), mc)),
                        mc
                    )
                )
                // Calculate change amount = final amount - initial value
                mChangeValue = FormatHelper.round6(mFinalValue!!.subtract(mInitialValue))
            } else {
                mInitialValue = null
                mChangeValue = null
            }
        } else {
            mInitialValue = null
            mChangeValue = null
        }
    }

    /**
     * Change calculator mode to percent change mode
     */
    private fun changeToTypePercentChange(isClickAdd: Boolean) {
        // Reached when a sign is typed in blockEdit1 or blockEdit2 in percentage mode. It stores
        // mode 1 and shows the percent change fields. updateVisibility also refreshes the tab
        // state.
        BaseApplication.preferencesHelper.calculatorMode = 1

        updateVisibility()

        // blockEdit3 takes over from blockEdit2 as an input. If blockEdit2 was derived, the inputs
        // were blockEdit1 and blockEdit5. The one that was not primary is dropped and its value
        // cleared, and blockEdit3 becomes the last input. Otherwise the derived one of blockEdit1
        // and blockEdit5 is cleared and blockEdit3 fills blockEdit2's slot.
        if (!isCalculatorInput(binding.blockEdit2)) {
            if (isPrimaryInput(binding.blockEdit1)) {
                mFinalValue = null
            } else {
                mInitialValue = null
            }
            lastCalculatorInputEditText = binding.blockEdit3
        } else {
            if (!isCalculatorInput(binding.blockEdit5)) {
                mFinalValue = null
            } else {
                mInitialValue = null
            }
            if (isPrimaryInput(binding.blockEdit2)) {
                calculatorInputEditText = binding.blockEdit3
            } else {
                lastCalculatorInputEditText = binding.blockEdit3
            }
        }

        // A minus press (isClickAdd false) negates the carried percent and floors it at −100.
        // Example: 150 becomes −150, which is raised to −100; 40 becomes −40.
        if (mPercentValue != null) {
            if (!isClickAdd) {
                mPercentValue = mPercentValue!!.negate()
                if (mPercentValue!! < BigDecimal("-100.0")) {
                    mPercentValue = BigDecimal("-100.0")
                }
            }
            binding.blockEdit3.setText(FormatHelper.formatPercent(mPercentValue!!))
            // Derived fields are written with canCalculatePercent cleared so setEditText ignores
            // them. The short delays let those text changes pass before the flag is restored.
            lifecycleScope.launch {
                if (!isCalculatorInput(binding.blockEdit1)) canCalculatePercent = false
                binding.blockEdit1.setText(
                    if (mInitialValue != null) FormatHelper.formatDecimalTen(mInitialValue!!) else ""
                )
                delay(5)
                canCalculatePercent = true

                if (!isCalculatorInput(binding.blockEdit5)) canCalculatePercent = false
                binding.blockEdit5.setText(
                    if (mFinalValue != null) FormatHelper.formatDecimalTen(mFinalValue!!) else ""
                )
                delay(5)
                canCalculatePercent = true
            }
        } else {
            // With no percent yet, the field shows only the chosen sign and %, ready for digits
            // before the %.
            binding.blockEdit3.setText(if (isClickAdd) "+%" else "−%")
            binding.blockEdit1.setText(
                if (mInitialValue != null) FormatHelper.formatDecimalTen(mInitialValue!!) else ""
            )
            binding.blockEdit5.setText(
                if (mFinalValue != null) FormatHelper.formatDecimalTen(mFinalValue!!) else ""
            )
        }

        // Position cursor before last two characters (% sign)
        binding.blockEdit3.requestFocus()
        binding.blockEdit3.setSelection(CalculatorViewHelpers.getTextOrEmpty(binding.blockEdit3).length - 2)
        Logger.log("AlexInputEdt: $calculatorInputEditText")
        Logger.log("AlexInputEdt: $lastCalculatorInputEditText")
        Logger.log("AlexInputEdt: $mInitialValue $mPercentValue $mChangeValue $mFinalValue")
    }

    /**
     * Switch between percentage and percent change calculator modes
     */
    private fun changeCalculatorMode() {
        // Toggles between 0 and 1 and then calls clear, so switching tabs always discards every
        // value and input choice.
        if (isPercentageMode()) {
            BaseApplication.preferencesHelper.calculatorMode = 1
        } else {
            BaseApplication.preferencesHelper.calculatorMode = 0
        }
        updateCalculatorMode()
        updateVisibility()
        clear()
    }

    /**
     * Pick a filled field as the second input when the current one is empty
     */
    private fun setFocus() {
        // When a result is incomplete and the last input field is empty, the first non-empty field
        // that is not the primary input becomes the last input, in the order blockEdit1,
        // blockEdit2, blockEdit5. Example: primary blockEdit5, empty last blockEdit1 and "15" in
        // blockEdit2 make blockEdit2 the last input.
        if (isPercentageMode()) {
            if (mInitialValue == null || mPercentValue == null || mFinalValue == null) {
                if (lastCalculatorInputEditText != null) {
                    if (CalculatorViewHelpers.getTextOrEmpty(lastCalculatorInputEditText!!).isEmpty()) {
                        if (binding.blockEdit1 != calculatorInputEditText) {
                            if (CalculatorViewHelpers.getTextOrEmpty(binding.blockEdit1).isNotEmpty()) {
                                lastCalculatorInputEditText = binding.blockEdit1
                                return
                            }
                        }
                        if (binding.blockEdit2 != calculatorInputEditText) {
                            if (CalculatorViewHelpers.getTextOrEmpty(binding.blockEdit2).isNotEmpty()) {
                                lastCalculatorInputEditText = binding.blockEdit2
                                return
                            }
                        }
                        if (binding.blockEdit5 != calculatorInputEditText) {
                            if (CalculatorViewHelpers.getTextOrEmpty(binding.blockEdit5).isNotEmpty()) {
                                lastCalculatorInputEditText = binding.blockEdit5
                            }
                        }
                    }
                }
            }
        } else {
            if (mInitialValue == null || mPercentValue == null || mChangeValue == null || mFinalValue == null) {
                // The test is whether the last input's own value is null. It maps blockEdit1 to
                // initial, blockEdit3 to percent and blockEdit4 to change, and any other field to
                // final.
                if (lastCalculatorInputEditText != null && (if (lastCalculatorInputEditText == binding.blockEdit1) mInitialValue == null else if (lastCalculatorInputEditText == binding.blockEdit3) mPercentValue == null else if (lastCalculatorInputEditText == binding.blockEdit4) mChangeValue == null else mFinalValue == null)
                ) {
                    if (binding.blockEdit1 != calculatorInputEditText) {
                        if (CalculatorViewHelpers.getTextOrEmpty(binding.blockEdit1).isNotEmpty()) {
                            lastCalculatorInputEditText = binding.blockEdit1
                            return
                        }
                    }
                    // After blockEdit1, the fallbacks are chosen by parsed value for blockEdit3
                    // and blockEdit4, and by text for blockEdit5. The first that qualifies and is
                    // not the primary input is taken.
                    if (binding.blockEdit3 != calculatorInputEditText && mPercentValue != null) {
                        lastCalculatorInputEditText = binding.blockEdit3
                    } else if (binding.blockEdit4 != calculatorInputEditText && mChangeValue != null) {
                        lastCalculatorInputEditText = binding.blockEdit4
                    } else if (binding.blockEdit5 != calculatorInputEditText) {
                        if (CalculatorViewHelpers.getTextOrEmpty(binding.blockEdit5).isNotEmpty()) {
                            lastCalculatorInputEditText = binding.blockEdit5
                        }
                    }
                }
            }
        }
    }

    /**
     * Check if percent and change values have different signs and adjust accordingly
     */
    private fun checkSign(): Boolean {
        // Compares the first characters of the percent change and change value texts, which are
        // their signs. It returns true when it handled a sign conflict, and setEditText then skips
        // setFocus.
        if (CalculatorViewHelpers.getTextOrEmpty(binding.blockEdit3)
                .isNotEmpty() && CalculatorViewHelpers.getTextOrEmpty(binding.blockEdit4).isNotEmpty()
        ) {
            if (CalculatorViewHelpers.getTextOrEmpty(binding.blockEdit3)[0] != CalculatorViewHelpers.getTextOrEmpty(binding.blockEdit4)[0]) {
                // If both fields already hold more than a sign (more than "+%" for percent, more
                // than "+" for change), the conflict is left for the next calculation to resolve.
                if (binding.blockEdit3.hasFocus() || binding.blockEdit4.hasFocus()) {
                    if (CalculatorViewHelpers.getTextOrEmpty(binding.blockEdit3).length > 2) {
                        if (CalculatorViewHelpers.getTextOrEmpty(binding.blockEdit4).length > 1) {
                            return true
                        }
                    }
                }
                // A percent reduced to a bare sign plus % that disagrees with the change sign
                // clears the change value. Example: blockEdit3 "−%" focused next to blockEdit4
                // "+20" empties blockEdit4.
                if (binding.blockEdit3.hasFocus()) {
                    if (CalculatorViewHelpers.getTextOrEmpty(binding.blockEdit3).length == 2) {
                        mChangeValue = null
                        binding.blockEdit4.setText("")
                        return true
                    }
                }
                // The mirror case: a bare sign typed in blockEdit4 against an opposite-signed
                // percent clears the percent.
                if (binding.blockEdit4.hasFocus()) {
                    if (CalculatorViewHelpers.getTextOrEmpty(binding.blockEdit4).length == 1) {
                        mPercentValue = null
                        binding.blockEdit3.setText("")
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Clear all input fields and reset calculator state
     */
    private fun clear() {
        // The fields are reset before the texts are emptied. The delayed setText calls then parse
        // to null and find nothing left to compute.
        calculatorInputEditText = null
        lastCalculatorInputEditText = null

        mInitialValue = null
        mPercentValue = null
        mChangeValue = null
        mFinalValue = null
        canCalculatePercent = true
        resetTextColor()
        saveInitialState()
        binding.blockEdit1.requestFocus()

        // Emptying happens 10 ms later in a coroutine. Each field's text size is reset before it
        // is emptied, and a reference whose view has been collected is skipped.
        lifecycleScope.launch {
            delay(10)
            for (editText in getEditTexts()) {
                editText.get()?.let {
                    FormatHelper.setEditTextSize(requireContext(), it)
                    it.setText("")
                }
            }
        }
    }

    /**
     * Display calculation results in input fields
     */
    private fun displayResult() {
        // Writes every non-input field of the current mode from the BigDecimal fields, then
        // reapplies the derived highlighting.
        Logger.log("Alex displayResult $mPercentValue $mChangeValue")
        // Display initial value if not currently being edited
        if (!isCalculatorInput(binding.blockEdit1)) {
            // Negative initial or final results are shown as empty text. The value itself stays in
            // mInitialValue or mFinalValue.
            binding.blockEdit1.setText(
                if (mInitialValue != null && mInitialValue!! >= BigDecimal.ZERO) FormatHelper.formatDecimalTen(mInitialValue!!) else ""
            )
        }

        // Display percent value if not currently being edited
        if (isPercentageMode()) {
            // togglePercentSign adjusts the % sign of the rewritten percentage field.
            if (!isCalculatorInput(binding.blockEdit2)) {
                binding.blockEdit2.setText(
                    if (mPercentValue != null) FormatHelper.formatDecimalTen(mPercentValue!!) else ""
                )
                FormatHelper.togglePercentSign(binding.blockEdit2)
            }
        }

        // Display percent change value if not currently being edited
        if (!isPercentageMode()) {
            if (!isCalculatorInput(binding.blockEdit3)) {
                // A null or non-zero percent is written as formatted or empty. A zero percent is
                // shown as a signed zero: it copies the sign of the change value being typed when
                // that value is zero, shows "−0%" for a negative change, and shows "+0%"
                // otherwise.
                if (mPercentValue == null || mPercentValue!!.compareTo(BigDecimal.ZERO) != 0) {
                    binding.blockEdit3.setText(
                        if (mPercentValue != null) FormatHelper.formatPercent(mPercentValue!!) else ""
                    )
                } else if (isCalculatorInput(binding.blockEdit4) && mChangeValue != null && mChangeValue!!.compareTo(
                        BigDecimal.ZERO
                    ) == 0 && binding.blockEdit4.text!!.length > 0
                ) {
                    binding.blockEdit3.setText(CalculatorViewHelpers.getTextOrEmpty(binding.blockEdit4)[0].toString() + "0%")
                } else if (mChangeValue != null && mChangeValue!!.compareTo(BigDecimal.ZERO) == -1) {
                    binding.blockEdit3.setText("−0%")
                } else {
                    binding.blockEdit3.setText("+0%")
                }
            }
        }

        // Display change value if not currently being edited
        if (!isPercentageMode()) {
            if (!isCalculatorInput(binding.blockEdit4)) {
                // A zero change value is shown as a signed zero. It copies the sign from the
                // percent change field while that is being typed, uses − when percent is negative
                // and + otherwise.
                if (mChangeValue == null || mChangeValue!!.compareTo(BigDecimal.ZERO) != 0) {
                    binding.blockEdit4.setText(
                        if (mChangeValue != null) FormatHelper.formatSignedNumber(mChangeValue!!) else ""
                    )
                } else if (isCalculatorInput(binding.blockEdit3) && mChangeValue != null && mChangeValue!!.compareTo(
                        BigDecimal.ZERO
                    ) == 0 && binding.blockEdit3.text!!.length > 0
                ) {
                    binding.blockEdit4.setText(CalculatorViewHelpers.getTextOrEmpty(binding.blockEdit3)[0].toString() + "0")
                } else if (mPercentValue != null && mPercentValue!!.compareTo(BigDecimal.ZERO) == -1) {
                    binding.blockEdit4.setText("−0")
                } else {
                    binding.blockEdit4.setText("+0")
                }
            }
        }

        // Display final value if not currently being edited
        if (!isCalculatorInput(binding.blockEdit5)) {
            // Same non-negative rule as the initial value.
            binding.blockEdit5.setText(
                if (mFinalValue != null && mFinalValue!! >= BigDecimal.ZERO) FormatHelper.formatDecimalTen(mFinalValue!!) else ""
            )
        }

        updateTextColor()
    }

    /**
     * Update UI visibility based on current calculator mode
     */
    private fun updateVisibility() {
        // blockEdit1 and blockEdit5 are visible in both modes. Only the middle fields and frames
        // switch.
        val isPercentMode = isPercentageMode()

        // Update tab selection
        if (isPercentMode) {
            binding.titleText.setBackgroundResource(R.drawable.border1_bottom)
            binding.subtitleText.background = null
        } else {
            binding.titleText.background = null
            binding.subtitleText.setBackgroundResource(R.drawable.border2_bottom)
        }

        // Update panel visibility
        binding.frameFooter.visibility = if (!isPercentMode) View.VISIBLE else View.GONE
        // blockEdit3 and blockEdit4 exist only in percent change mode and blockEdit2 only in
        // percentage mode. The set of visible fields matches the ones isCalculatorInput can match
        // in each mode.
        binding.blockEdit4.visibility = if (!isPercentMode) View.VISIBLE else View.GONE
        binding.blockEdit3.visibility = if (!isPercentMode) View.VISIBLE else View.GONE
        binding.frameTop.visibility = if (isPercentMode) View.VISIBLE else View.GONE
        binding.blockEdit2.visibility = if (isPercentMode) View.VISIBLE else View.GONE

        updateCalculatorMode()
    }

    /**
     * Fill input fields with percentage data
     */
    private fun fillData(p: Percentage, isCanCalculate: Boolean) {
        // Loads a stored record into the fields. The BigDecimal(String) calls throw
        // NumberFormatException on a malformed value; empty or null strings become null.
        Logger.log("Alex FillData: $p")
        // Gates setEditText until the coroutine below finishes writing, so loaded texts do not
        // count as typing.
        canCalculatePercent = false

        // Parse BigDecimal values
        mInitialValue = if (p.initialValue != null && p.initialValue!!.isNotEmpty())
            BigDecimal(p.initialValue) else null

        mPercentValue = if (p.percentValue != null && p.percentValue!!.isNotEmpty())
            BigDecimal(p.percentValue) else null

        mChangeValue = if (p.changeValue != null && p.changeValue!!.isNotEmpty())
            BigDecimal(p.changeValue) else null

        mFinalValue = if (p.finalValue != null && p.finalValue!!.isNotEmpty())
            BigDecimal(p.finalValue) else null

        // Update the snapshot after loading data
        saveInitialState()

        // Restore input field focus states
        restoreEditTextSelection(p)

        // Show the loaded values
        lifecycleScope.launch {
            // Unlike displayResult, stored initial and final values are shown even when negative.
            // Percent change mode uses the signed formats for blockEdit3 and blockEdit4.
            binding.blockEdit1.setText(
                if (mInitialValue != null) FormatHelper.formatDecimalTen(mInitialValue!!) else ""
            )
            if (isPercentageMode()) {
                binding.blockEdit2.setText(
                    if (mPercentValue != null) FormatHelper.formatDecimalTen(mPercentValue!!) else ""
                )
            } else {
                binding.blockEdit3.setText(
                    if (mPercentValue != null) FormatHelper.formatPercent(mPercentValue!!) else ""
                )
                binding.blockEdit4.setText(
                    if (mChangeValue != null) FormatHelper.formatSignedNumber(mChangeValue!!) else ""
                )
            }
            binding.blockEdit5.setText(
                if (mFinalValue != null) FormatHelper.formatDecimalTen(mFinalValue!!) else ""
            )
            // Gives the text changes from the writes above time to pass before input is accepted
            // again.
            delay(10)
            canCalculatePercent = true
            updateTextColor()
        }
    }

    /**
     * Get hint text for specific EditText
     */
    private fun getHintAt(editText: CalculatorEditText): String {
        // Supplies the label restored as the hint when a field loses focus. Both percent fields
        // share one label, and an unknown field gets an empty hint.
        return when (editText.id) {
            binding.blockEdit1.id -> getString(R.string.initial_value)
            binding.blockEdit2.id, binding.blockEdit3.id -> getString(R.string.percentage)
            binding.blockEdit4.id -> getString(R.string.change_value)
            binding.blockEdit5.id -> getString(R.string.final_value)
            else -> ""
        }
    }

    /**
     * Restore focus state for input fields based on percentage data
     */
    private fun restoreEditTextSelection(p: Percentage) {
        // Reverses setChangedPositions for the mode in force when called. An unknown code leaves
        // the existing tracker in place rather than clearing it.
        if (isPercentageMode()) {
            when (p.changedPosition1) {
                1 -> calculatorInputEditText = binding.blockEdit1
                2 -> calculatorInputEditText = binding.blockEdit2
                3 -> calculatorInputEditText = binding.blockEdit5
            }
            when (p.changedPosition2) {
                1 -> lastCalculatorInputEditText = binding.blockEdit1
                2 -> lastCalculatorInputEditText = binding.blockEdit2
                3 -> lastCalculatorInputEditText = binding.blockEdit5
            }
        } else {
            when (p.changedPosition1) {
                1 -> calculatorInputEditText = binding.blockEdit1
                2 -> calculatorInputEditText = binding.blockEdit3
                3 -> calculatorInputEditText = binding.blockEdit4
                4 -> calculatorInputEditText = binding.blockEdit5
            }
            when (p.changedPosition2) {
                1 -> lastCalculatorInputEditText = binding.blockEdit1
                2 -> lastCalculatorInputEditText = binding.blockEdit3
                3 -> lastCalculatorInputEditText = binding.blockEdit4
                4 -> lastCalculatorInputEditText = binding.blockEdit5
            }
        }
    }

    /**
     * Safely parse percent text to BigDecimal with validation
     */
    private fun parsePercentTextSafely(strValue: String?): BigDecimal? {
        try {
            // A bare sign, a bare % or empty text parses as no value.
            if (strValue == null || strValue.isEmpty() || strValue == "%" || strValue == "+" || strValue == "−") {
                return null
            }
            // Only a leading sign is tested, but replace strips every copy of it. The result is
            // the magnitude only. changeToTypePercentChange applies the minus sign afterwards by
            // negating.
            var val1 = strValue
            if (strValue.startsWith("−")) {
                val1 = val1.replace("−", "")
            } else if (strValue.startsWith("+")) {
                val1 = val1.replace("+", "")
            }
            // Everything from the first % onward is removed before parsing. Example: "−12.5%"
            // becomes "12.5%" and then "12.5", which gives 12.5.
            if (strValue.indexOf("%") >= 0) {
                val sub = val1.substring(val1.indexOf("%"))
                return BigDecimal(CalculatorViewHelpers.sanitizeInput(val1.replace(sub, "")))
            } else {
                return BigDecimal(CalculatorViewHelpers.sanitizeInput(val1))
            }
        } catch (p: ParseException) {
            Logger.log("Alex $p")
        }
        return null
    }

    /**
     * Create Percentage object from current calculator state
     */
    private fun createPercentageObject(): Percentage {
        // Builds the state saved in onPause, using BigDecimal.toString, which BigDecimal(String)
        // reads back in fillData. Unlike saveHistoryDelay it needs no complete result and sets no
        // id or time.
        val p = Percentage()
        p.initialValue = if (mInitialValue != null) mInitialValue.toString() else null
        p.percentValue = if (mPercentValue != null) mPercentValue.toString() else null
        p.changeValue = if (mChangeValue != null) mChangeValue.toString() else null
        p.finalValue = if (mFinalValue != null) mFinalValue.toString() else null
        // Stores the current input positions so loadLastPercent marks the same fields as inputs.
        setChangedPositions(p)
        return p
    }

    /**
     * Add a missing + sign and drop duplicate +/- signs in input
     */
    private fun checkSimilarSymbol(edt: CalculatorEditText): Boolean {
        // Used for the signed fields. A non-negative entry without a sign gets "+" in front, so
        // "5" becomes "+5". Each rewrite returns false so the caller waits for the resulting text
        // change.
        if (edt.text != null && edt.text!!.isNotEmpty()) {
            if (!CalculatorViewHelpers.getTextOrEmpty(edt).startsWith("+") && !CalculatorViewHelpers.getTextOrEmpty(edt)
                    .startsWith("−") && FormatHelper.parseDouble(edt.text.toString().replace("%", "")) >= 0
            ) {
                edt.setText("+" + edt.text)
                edt.setSelection(CalculatorViewHelpers.getTextOrEmpty(edt).length)
                return false
            }
        }
        if (CalculatorViewHelpers.getTextOrEmpty(edt).startsWith("+") && !CalculatorViewHelpers.getTextOrEmpty(edt).startsWith("−")) {
            val indexPlus = CalculatorViewHelpers.getTextOrEmpty(edt).indexOf("+")
            if (indexPlus > 0) {
                val temp = CalculatorViewHelpers.getTextOrEmpty(edt).substring(0, indexPlus)
                edt.setText(temp)
                edt.setSelection(CalculatorViewHelpers.getTextOrEmpty(edt).length)
                return false
            } else {
                // Looks for a second plus after the leading one and cuts the text there. Example:
                // "+12+" becomes "+12".
                val indexPlus2 = CalculatorViewHelpers.getTextOrEmpty(edt).indexOf("+", indexPlus + 1)
                if (indexPlus2 > 0) {
                    val temp = CalculatorViewHelpers.getTextOrEmpty(edt).substring(0, indexPlus2)
                    edt.setText(temp)
                    edt.setSelection(CalculatorViewHelpers.getTextOrEmpty(edt).length)
                    return false
                }
            }
        } else if (CalculatorViewHelpers.getTextOrEmpty(edt).startsWith("−")) {
            val indexMinus = CalculatorViewHelpers.getTextOrEmpty(edt).indexOf("−")
            Logger.log("Alex index: $indexMinus ${edt.text}")
            if (indexMinus > 0) {
                val temp = CalculatorViewHelpers.getTextOrEmpty(edt).substring(0, indexMinus)
                edt.setText(temp)
                edt.setSelection(CalculatorViewHelpers.getTextOrEmpty(edt).length)
                return false
            } else {
                // The same for the minus sign: "−7−" becomes "−7".
                val indexMinus2 = CalculatorViewHelpers.getTextOrEmpty(edt).indexOf("−", indexMinus + 1)
                if (indexMinus2 > 0) {
                    val temp = CalculatorViewHelpers.getTextOrEmpty(edt).substring(0, indexMinus2)
                    edt.setText(temp)
                    edt.setSelection(CalculatorViewHelpers.getTextOrEmpty(edt).length)
                    return false
                }
            }
        }
        return true
    }

    /**
     * Handle field change input with +/- sign transformation logic
     */
    private fun handleFieldChangeInput(editText: CalculatorEditText): Boolean {
        // Ignore input that only has % sign
        if (editText.text != null && editText.text!!.isNotEmpty() && editText.text.toString() == "%") {
            // A field holding only "%" gives no value, so calculation is skipped.
            return false
        }

        if (CalculatorViewHelpers.getTextOrEmpty(editText).length > 1) {
            // Case: last character is + sign
            if (CalculatorViewHelpers.getTextOrEmpty(editText).last().toString() == "+") {
                // A plus typed right after a lone minus replaces it, leaving "+".
                if (editText.text.toString() == "−+") {
                    editText.setText("+")
                    return false
                }
                val tmp = CalculatorViewHelpers.getTextOrEmpty(editText)
                    .substring(0, CalculatorViewHelpers.getTextOrEmpty(editText).length - 1)
                // Parses the text before the trailing sign. Input that sanitizeInput cannot turn
                // into a number throws NumberFormatException here.
                val tmpValue = BigDecimal(CalculatorViewHelpers.sanitizeInput(tmp))
                if (tmpValue.compareTo(BigDecimal.ZERO) < 0 || tmpValue.compareTo(BigDecimal.ZERO) == 0) {
                    if (CalculatorViewHelpers.getTextOrEmpty(editText).endsWith("−")) {
                        val inverseValue = tmpValue.multiply(BigDecimal("-1.0"))
                        if (inverseValue.compareTo(BigDecimal.ZERO) == 0) {
                            val temp = CalculatorViewHelpers.getTextOrEmpty(editText).substring(1, editText.text!!.length)
                            editText.setText("+$temp")
                        } else {
                            editText.setText(FormatHelper.formatSignedNumber(inverseValue))
                        }
                        return false
                    }
                }
            } else if (CalculatorViewHelpers.getTextOrEmpty(editText).last().toString() == "−") {
                // A minus typed after a lone plus, in either hyphen or typographic form, leaves
                // "−".
                if (editText.text.toString() == "+-" || editText.text.toString() == "+−") {
                    editText.setText("−")
                    return false
                }
                Logger.log("AlexXX: \n" + CalculatorViewHelpers.getTextOrEmpty(editText)
                    .replace("\n", "") + " " + CalculatorViewHelpers.getTextOrEmpty(editText)
                    .substring(0, CalculatorViewHelpers.getTextOrEmpty(editText).length - 1) + " " + CalculatorViewHelpers.getTextOrEmpty(editText))
                val tmpValue = BigDecimal(
                    CalculatorViewHelpers.sanitizeInput(
                        CalculatorViewHelpers.getTextOrEmpty(editText).substring(
                            0,
                            CalculatorViewHelpers.getTextOrEmpty(editText).length - 1
                        )
                    )
                )
                if (tmpValue.compareTo(BigDecimal.ZERO) >= 0) {
                    if (CalculatorViewHelpers.getTextOrEmpty(editText).endsWith("+")) {
                        val inverseValue = tmpValue.multiply(BigDecimal("-1.0"))
                        if (inverseValue.compareTo(BigDecimal.ZERO) == 0) {
                            val temp = CalculatorViewHelpers.getTextOrEmpty(editText).substring(1, editText.text!!.length)
                            editText.setText("−$temp")
                        } else {
                            editText.setText(FormatHelper.formatSignedNumber(inverseValue))
                        }
                        return false
                    }
                }
            }
        }
        // With no sign case matched, the leading-sign and duplicate-sign rules of
        // checkSimilarSymbol decide.
        return checkSimilarSymbol(editText)
    }

    /**
     * Handle percentage input with +/- sign transformation logic
     */
    private fun handlePercentInput(editText: CalculatorEditText): Boolean {
        // Stays true for "%", "+%" and "−%", so the caller parses them as no value and
        // recalculates, which clears the derived fields.
        var isCanCalculatePercent = true

        // Only a sign and the % sign entered
        if (editText.text.toString() == "%" || editText.text.toString() == "+%" || editText.text.toString() == "−%") {
            isCanCalculatePercent = true
        } else {
            // The character before the final % is where the keypad inserts a sign for this field.
            if (CalculatorViewHelpers.getTextOrEmpty(editText).length > 1) {
                // Sign typed just before the % sign
                if (CalculatorViewHelpers.getTextOrEmpty(editText)[CalculatorViewHelpers.getTextOrEmpty(editText).length - 2].toString() == "+") {
                    // A plus following a lone minus becomes "+%".
                    if (editText.text.toString() == "-+%" || editText.text.toString() == "−+%") {
                        editText.setText("+%")
                        return false
                    }
                    if (editText.text != null && editText.text!!.startsWith("%")) {
                        val tmp = CalculatorViewHelpers.getTextOrEmpty(editText)
                            .substring(0, CalculatorViewHelpers.getTextOrEmpty(editText).length - 2)
                        val tmpValue = BigDecimal(CalculatorViewHelpers.sanitizeInput(tmp))
                        if (tmpValue.compareTo(BigDecimal.ZERO) <= 0) {
                            if (CalculatorViewHelpers.getTextOrEmpty(editText).endsWith("−")) {
                                val inverseValue = tmpValue.multiply(BigDecimal("-1.0"))
                                if (inverseValue.compareTo(BigDecimal.ZERO) == 0) {
                                    val temp = CalculatorViewHelpers.getTextOrEmpty(editText).substring(1, editText.text!!.length)
                                    editText.setText("+$temp")
                                } else {
                                    editText.setText(FormatHelper.formatPercent(inverseValue))
                                }
                                return false
                            }
                        }
                    }
                } else if (CalculatorViewHelpers.getTextOrEmpty(editText)[CalculatorViewHelpers.getTextOrEmpty(editText).length - 2].toString() == "−") {
                    // A minus following a lone plus becomes "−%".
                    if (editText.text.toString() == "+-%" || editText.text.toString() == "+%" || editText.text.toString() == "+−%") {
                        editText.setText("−%")
                        return false
                    }
                    if (editText.text != null && editText.text!!.startsWith("%")) {
                        val tmp = CalculatorViewHelpers.getTextOrEmpty(editText)
                            .substring(0, CalculatorViewHelpers.getTextOrEmpty(editText).length - 2)
                        val tmpValue = BigDecimal(CalculatorViewHelpers.sanitizeInput(tmp))
                        if (tmpValue.compareTo(BigDecimal.ZERO) >= 0) {
                            if (CalculatorViewHelpers.getTextOrEmpty(editText).endsWith("+")) {
                                var inverseValue = tmpValue.multiply(BigDecimal("-1.0"))
                                if (inverseValue < BigDecimal("-100.0")) {
                                    inverseValue = BigDecimal("-100.0")
                                }
                                if (inverseValue.compareTo(BigDecimal.ZERO) == 0) {
                                    val temp = CalculatorViewHelpers.getTextOrEmpty(editText).substring(1, editText.text!!.length)
                                    editText.setText("−$temp")
                                } else {
                                    editText.setText(FormatHelper.formatPercent(inverseValue))
                                }
                                return false
                            }
                        }
                    }
                }
            }
            // Otherwise the leading-sign and duplicate-sign rules decide whether the text is
            // complete enough to calculate.
            isCanCalculatePercent = checkSimilarSymbol(editText)
        }
        return isCanCalculatePercent
    }

    /**
     * Initialize views and components
     */
    private fun initializeViews() {
        val typedValue = TypedValue()
        val theme = requireContext().theme
        theme.resolveAttribute(R.attr.textColorPrimary, typedValue, true)
        // Scoped to the activity, so it outlives this fragment's view. It must exist before
        // loadLastPercent, since saveHistoryDelay can run from fillData's follow-up edits.
        historyViewModel = ViewModelProvider(requireActivity())[PercentageHistoryViewModel::class.java]
        // mc must be set before loadLastPercent below, because any recalculation divides with it.
        mc = FormatHelper.getMathContext()
        highlightColor = typedValue.data
        resetTextColor()

        // Each tab acts only when it is not already active. A switch goes through
        // changeCalculatorMode and so clears all values.
        binding.subtitleText.setOnClickListener {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Percent_PercentChangeMode)
            if (isPercentageMode()) {
                changeCalculatorMode()
            }
        }
        binding.titleText.setOnClickListener {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Percent_PercentMode)
            if (!isPercentageMode()) {
                changeCalculatorMode()
            }
        }

        // Reads the stored mode before the first visibility pass.
        calculatorMode = BaseApplication.preferencesHelper.calculatorMode
        binding.blockEdit3.visibility = if (!isPercentageMode()) View.VISIBLE else View.GONE
        binding.frameFooter.visibility = if (!isPercentageMode()) View.VISIBLE else View.GONE
        binding.frameTop.visibility = if (isPercentageMode()) View.VISIBLE else View.GONE
        binding.blockEdit2.visibility = if (isPercentageMode()) View.VISIBLE else View.GONE

        binding.blockEdit2.setIsContainSymbol(true)
        binding.blockEdit3.setIsContainSymbol(true)

        updateVisibility()
        // Runs after updateVisibility so the fields of the stored mode are showing when their
        // texts are written.
        loadLastPercent()

        // A long press on the percentageView element clears everything. It is looked up by id, so
        // a layout without it simply has no long-press clear.
        val clearButton = binding.root.findViewById<View>(R.id.percentageView)
        clearButton?.setOnLongClickListener {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Percent_LongPadClear)
            clear()
            true
        }

        // Setup initial text sizes for empty input fields
        for (editText in getEditTexts()) {
            // Only empty fields get their text size reset here. Fields filled by loadLastPercent
            // keep theirs.
            editText.get()?.let {
                if (it.text!!.isEmpty()) {
                    FormatHelper.setEditTextSize(requireContext(), it)
                }
            }
        }

        CalculatorViewHelpers.setRowHeight(binding.keyboard, 4)
        // Popup listeners and the ad come last, after the fields and mode are set up.
        setupPopupListeners()
        setupNativeAdTemplate()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SectionEditsBinding.inflate(inflater, container, false)
        // When saved values are not restored from settings but the view is recreated from saved
        // state, all fields are cleared 100 ms later. Texts the views bring back then no longer
        // sit beside empty BigDecimal fields.
        if (!isFlagEnabledInSettings() && savedInstanceState != null) {
            // Reset the restored fields shortly after the view is recreated
            lifecycleScope.launch {
                delay(100)
                clear()
            }
        }
        return binding.root
    }

    /**
     * On every focus change the hint is hidden while editing and restored on exit. All text sizes
     * are recomputed, and in percent change mode a lone sign on the other signed field may be
     * cleared.
     */
    override fun onCalculatorFocusChanged(editText: CalculatorEditText, hasFocus: Boolean) {
        super.onCalculatorFocusChanged(editText, hasFocus)
        scheduleFocusCheck(editText, hasFocus)
        // lastView runs only when focus is gained, so losing focus never changes the last input.
        if (hasFocus) {
            lastView(editText)
        }

        // Hide hint when editing
        if (hasFocus) {
            editText.hint = null
        } else {
            editText.hint = getHintAt(editText)
        }

        for (editText1 in getEditTexts()) {
            editText1.get()?.let {
                FormatHelper.setEditTextSize(requireContext(), it)
            }
        }

        if (!isPercentageMode()) {
            // Focusing the percent change field with no change value empties the change field, and
            // the reverse for the change field. Text left from an earlier sign then cannot trip
            // checkSign.
            if (hasFocus) {
                if (editText == binding.blockEdit3) {
                    if (mChangeValue == null) {
                        binding.blockEdit4.setText("")
                    }
                } else if (editText == binding.blockEdit4 && mPercentValue == null) {
                    binding.blockEdit3.setText("")
                }
            }
            checkSign()
        }

        // Set on both focus gain and loss, so it always names the field whose focus last changed.
        placeholderText = (
            when (editText) {
                binding.blockEdit1 -> getString(R.string.initial_value)
                binding.blockEdit2, binding.blockEdit3 -> getString(R.string.percentage)
                binding.blockEdit4 -> getString(R.string.change_value)
                binding.blockEdit5 -> getString(R.string.final_value)
                else -> getString(R.string.enter_value_hint)
            }
        )
    }

    override fun onDestroyView() {
        // Removes the queued history save so it cannot run against a destroyed view.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen view through onKeypadAttached only when the host activity reports itself
        // idle.
        if (isHostActivityIdle()) {
            onKeypadAttached()
        }
    }

    /**
     * Entry point for a field's new text. It gates, validates, updates one BigDecimal field and
     * decides between a full recalculation and a plain redraw.
     */
    override fun setEditText(editText: EditText?, s: String?) {
        Logger.log("AlexonTextChange $s ${!canCalculatePercent} $editText")
        // A null field or a paused calculation drops the change entirely, so text written by code
        // is not parsed back.
        if (editText == null || !canCalculatePercent) {
            return
        }

        // Remove % sign to avoid parsing errors
        val tmpStr = s?.replace("%", "")

        // A trial parse with % removed. Text ending in a bare sign skips the check, because the
        // sign handlers below rewrite it. Any NumberFormatException rejects the keystroke before
        // any state changes.
        try {
            // Validate number format if not empty and doesn't end with + or −
            if (tmpStr != null && tmpStr.isNotEmpty() && tmpStr.last()
                    .toString() != "+" && tmpStr.last().toString() != "−"
            ) {
                BigDecimal(CalculatorViewHelpers.toParsableNumber(tmpStr))
            }
        } catch (ex: NumberFormatException) {
            Logger.log("AlexException: $ex")
            return
        }

        // Set by checkSign in the percent change and change value branches. When true, setFocus is
        // skipped for this keystroke.
        var isSignChecked = false

        // Each branch returns whether a recalculation is needed. The parsed value is then normally
        // compared with its snapshot. BigDecimal equality also compares scale, so 2 and 2.0 count
        // as different.
        val isCanCalculate = when {
            editText == binding.blockEdit1 -> {
                when {
                    // Handle negative sign in percentage mode
                    isPercentageMode() && s != null && s.startsWith("−") && s.length > 1 -> {
                        // A signed value longer than the sign itself in blockEdit1 in percentage
                        // mode switches to percent change mode. A minus (false) negates the
                        // carried percent and a plus (true) keeps it.
                        changeToTypePercentChange(false)
                        true
                    }
                    // Handle positive sign in percentage mode
                    isPercentageMode() && s != null && s.startsWith("+") && s.length > 1 -> {
                        changeToTypePercentChange(true)
                        true
                    }
                    else -> {
                        // In percent change mode, or for unsigned text, a leading sign is stripped
                        // first. That rewrite returns false and the value is parsed from the next
                        // text change.
                        val isValid = checkSymbolElements(binding.blockEdit1)
                        if (isValid) {
                            saveInputEditText(binding.blockEdit1)
                            mInitialValue =
                                if (s != null && s.isNotEmpty() && s != "+" && s != "−")
                                    BigDecimal(CalculatorViewHelpers.sanitizeInput(s)) else null

                            // Keep initial value + change value from going negative
                            if (isCalculatorInput(binding.blockEdit4) && mChangeValue != null && mInitialValue != null) {
                                // When the change value is also an input, initial + change may not
                                // go below zero. Example: initial 30 with change −50 gives −20, so
                                // the change becomes −30 and the final value will be 0.
                                val totalFinal = mChangeValue!!.add(mInitialValue)
                                if (totalFinal.compareTo(BigDecimal.ZERO) < 0) {
                                    mChangeValue = mInitialValue!!.multiply(BigDecimal("-1.0"))
                                    binding.blockEdit4.setText(FormatHelper.formatDecimalTen(mChangeValue!!))
                                }
                            }
                        }
                        // Recalculates only for clean text whose value differs from the snapshot.
                        isValid && mInitialValuePersistent != mInitialValue
                    }
                }
            }
            editText == binding.blockEdit2 -> {
                // A sign typed in percentage mode switches to percent change mode
                if (s != null && (s.startsWith("−") || s.startsWith("+"))) {
                    // A sign typed in blockEdit2 moves the percent to blockEdit3. The magnitude is
                    // parsed here, the mode switch applies the sign, and a bare sign is copied
                    // into blockEdit3 before recalculating.
                    mPercentValue = parsePercentTextSafely(s)
                    if (s.startsWith("−")) {
                        changeToTypePercentChange(false)
                        if (s.length == 1) {
                            binding.blockEdit3.setText("−")
                        }
                        onTextChanged()
                    } else if (s.startsWith("+")) {
                        changeToTypePercentChange(true)
                        if (s.length == 1) {
                            binding.blockEdit3.setText("+")
                        }
                        onTextChanged()
                    }
                    // blockEdit3 gets the primary text colour and the focus, so further typing
                    // continues in the percent change field.
                    binding.blockEdit3.setTextColor(highlightColor!!)
                    binding.blockEdit3.requestFocus()
                    FormatHelper.togglePercentSign(binding.blockEdit3)
                    // onTextChanged has just copied mPercentValue into its snapshot. Unless the
                    // value changes in between, this is false and the code below only redraws.
                    mPercentValuePersistent != mPercentValue
                } else {
                    // An unsigned percent: any sign is stripped, the % sign is toggled, the value
                    // parsed and the field recorded as an input.
                    val isValid = checkSymbolElements(binding.blockEdit2)
                    FormatHelper.togglePercentSign(binding.blockEdit2)
                    mPercentValue = parsePercentTextSafely(s)
                    if (isValid) {
                        saveInputEditText(binding.blockEdit2)
                    }
                    isValid && mPercentValuePersistent != mPercentValue
                }
            }
            editText == binding.blockEdit5 -> {
                var isValid = checkSymbolElements(binding.blockEdit5)
                if (isValid) {
                    saveInputEditText(binding.blockEdit5)
                    // A bare sign or empty text clears the final value.
                    mFinalValue = if (s != null) {
                        try {
                            if (s.isNotEmpty() && s != "+" && s != "−")
                                BigDecimal(CalculatorViewHelpers.sanitizeInput(s)) else null
                        } catch (p: ParseException) {
                            Logger.log("Alex $p")
                            isValid = false
                            null
                        }
                    } else {
                        null
                    }
                }
                // A stripped sign or a parse failure blocks recalculation for this keystroke.
                isValid && mFinalValuePersistent != mFinalValue
            }
            editText == binding.blockEdit3 -> {
                saveInputEditText(binding.blockEdit3)
                // Text starting with "(−" is replaced by a bare "−%"; substring(0, 0) is empty, so
                // any digits are dropped. The replacement is parsed on the next text change.
                if (s != null && s.startsWith("(−")) {
                    val temp = s.substring(0, s.indexOf("(−"))
                    binding.blockEdit3.setText(temp + "−%")
                    false
                } else {
                    var canCalculate: Boolean
                    try {
                        // handlePercentInput may rewrite the text and return false. The rewritten
                        // text then comes back through this method.
                        var isValid = handlePercentInput(binding.blockEdit3)
                        FormatHelper.togglePercentSign(binding.blockEdit3)
                        var isClamped = false
                        if (isValid) {
                            try {
                                // Bare signs and a bare % parse as null, which clears the derived
                                // fields on recalculation.
                                mPercentValue = if (s != null && s.isNotEmpty() && s != "−" && s != "−%" && s != "+" && s != "+%" && s != "%")
                                    FormatHelper.parseDecimal(s) else null
                            } catch (p: ParseException) {
                                Logger.log("Alex: $p")
                                isValid = false
                            }
                            // Trim digits until the percent change is not below -100
                            if (mPercentValue != null && mPercentValue!! < BigDecimal("-100.0")) {
                                // A percent below −100 is shortened one character at a time,
                                // cleaned by DecimalRounder, and tested again. Example: −150
                                // becomes −15 after one pass, which ends the loop. The result is
                                // written back and this keystroke does not recalculate.
                                var percentTmp = mPercentValue.toString()
                                while (percentTmp.toDouble() < -100.0) {
                                    val shortened = percentTmp.substring(0, percentTmp.length - 1)
                                    percentTmp = DecimalRounder.cleanNumber(
                                        shortened,
                                        getEvaluator().evaluator
                                    )
                                }
                                mPercentValue = BigDecimal(CalculatorViewHelpers.sanitizeInput(percentTmp))
                                binding.blockEdit3.setText(FormatHelper.formatDecimalTen(mPercentValue!!))
                                isClamped = true
                            }
                        }
                        // No recalculation for a clamped value, a rejected entry or a value equal
                        // to the snapshot.
                        canCalculate = !isClamped && isValid && mPercentValue != mPercentValuePersistent
                    } catch (p: ParseException) {
                        // A parse failure clears the percent and still recalculates, so results
                        // built on the old percent disappear.
                        mPercentValue = null
                        Logger.log("Alex: $p")
                        canCalculate = true
                    }
                    if (mPercentValue != null) {
                        // Rounds the percent to the precision used by round3 before any solver
                        // reads it.
                        mPercentValue = FormatHelper.round3(mPercentValue!!)
                    }
                    isSignChecked = checkSign()
                    canCalculate
                }
            }
            editText == binding.blockEdit4 -> {
                saveInputEditText(binding.blockEdit4)
                // As for blockEdit3: "(−" text is replaced by a bare "−" and parsed on the next
                // text change.
                if (s != null && s.startsWith("(−")) {
                    val temp = s.substring(0, s.indexOf("(−"))
                    binding.blockEdit4.setText(temp + "−")
                    false
                } else {
                    var canCalculate: Boolean
                    try {
                        // Resolves trailing and duplicate signs first. Any rewrite returns false
                        // and is parsed when the new text arrives.
                        var isValid = handleFieldChangeInput(binding.blockEdit4)
                        var isAdjusted = false
                        if (isValid) {
                            try {
                                // Bare signs and empty text give a null change value.
                                mChangeValue = if (s != null && s.isNotEmpty() && s != "+" && s != "−")
                                    BigDecimal(CalculatorViewHelpers.sanitizeInput(s)) else null
                            } catch (p: ParseException) {
                                Logger.log("Alex $p")
                                mChangeValue = null
                                isValid = false
                            }

                            // Keeps initial + change from going below zero while the initial value
                            // is an input. Example: initial 40 with change −55 is replaced by −40,
                            // written with the cursor at the end, and this keystroke is not
                            // recalculated.
                            if (mChangeValue != null && isCalculatorInput(binding.blockEdit1) && mInitialValue != null) {
                                val defautFinalValue = mChangeValue!!.add(mInitialValue)
                                if (defautFinalValue.compareTo(BigDecimal.ZERO) < 0) {
                                    mChangeValue = mInitialValue!!.multiply(BigDecimal("-1.0"))
                                    binding.blockEdit4.setText(FormatHelper.formatSignedNumber(mChangeValue!!))
                                    binding.blockEdit4.setSelection(CalculatorViewHelpers.getTextOrEmpty(binding.blockEdit4).length)
                                    // No need to calculate
                                    isAdjusted = true
                                }
                            }
                        }
                        canCalculate = !isAdjusted && isValid && mChangeValue != mChangeValuePersistent
                    } catch (p: ParseException) {
                        Logger.log("Alex $p")
                        mChangeValue = null
                        canCalculate = true
                    }
                    // Runs after the change value is stored, so a sign conflict with the percent
                    // change field can clear that field.
                    isSignChecked = checkSign()
                    canCalculate
                }
            }
            else -> true
        }

        Logger.log("AlexisCanCalculate: $isCanCalculate $isSignChecked")

        // setFocus may pick a new last input when the old one is empty. A handled sign conflict
        // skips it.
        if (!isSignChecked) {
            setFocus()
        }
        // A pending recalculation goes through onTextChanged, which also saves and redraws.
        // Otherwise the current values are only redrawn, so sign rewrites still show the derived
        // fields.
        if (isCanCalculate) {
            onTextChanged()
        } else {
            displayResult()
        }

        // True only when every value is null, which happens after clearing or deleting all input.
        focusTrackingEnabled = (mInitialValue == null && mPercentValue == null && mChangeValue == null &&
            mFinalValue == null)
    }

    /**
     * Load the last percentage used and fill data
     */
    fun loadLastPercent() {
        // Restores the state saved by onPause only when the settings flag is on. The same flag
        // controls saving in onPause.
        if (isFlagEnabledInSettings()) {
            // Get the last calculator state
            percentage = BaseApplication.preferencesHelper.percentage
            // Updates the visible fields to the stored mode before fillData writes the field
            // texts.
            updateVisibility()
            // Fill data
            fillData(percentage, true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Saves the current values and input positions on every pause while the flag is on.
        // loadLastPercent restores them.
        if (isFlagEnabledInSettings()) {
            // Save the current calculator state
            val percentage = createPercentageObject()
            Logger.log("Alexpercentage: $percentage")
            BaseApplication.preferencesHelper.setPercentage(percentage)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeViews()
    }

    /**
     * Applies each field's input limits on every call, then returns weak references in the order
     * blockEdit1, blockEdit3, blockEdit4, blockEdit2, blockEdit5. Callers skip a reference whose
     * view has been collected.
     */
    override fun getEditTexts(): ArrayList<WeakReference<CalculatorEditText>> {
        val editTexts = ArrayList<WeakReference<CalculatorEditText>>()

        // Initial value field
        binding.blockEdit1.apply {
            // The initial and final values take at most 15 digits before and 6 after the point,
            // and have a minimum of 0.
            setNaturalMaxLength(15)
            setDecimalMaxLength(6)
            setMin(0.0)
            editTexts.add(WeakReference(this))
        }

        // Percent change field
        binding.blockEdit3.apply {
            // The percent change field accepts a sign at zero, uses a simplified input type,
            // allows 8 digits before and 3 after the point, and has a minimum of −100, matching
            // the clamp in setEditText.
            setAllowAddSymbolAtZero(true)
            setSimpleInputType(true)
            setNaturalMaxLength(8)
            setDecimalMaxLength(3)
            setMin(-100.0)
            editTexts.add(WeakReference(this))
        }

        // Change value field
        binding.blockEdit4.apply {
            // The change value may be negative without any minimum here. Its floor comes from the
            // initial value in setEditText.
            setAllowAddSymbolAtZero(true)
            setNaturalMaxLength(15)
            setDecimalMaxLength(6)
            editTexts.add(WeakReference(this))
        }

        // Percentage field
        binding.blockEdit2.apply {
            // The percentage field takes 8 digits before and 3 after the point, with a minimum of
            // 0. A sign typed here switches modes instead of making the value negative.
            setAllowAddSymbolAtZero(true)
            setNaturalMaxLength(8)
            setDecimalMaxLength(3)
            setMin(0.0)
            editTexts.add(WeakReference(this))
        }

        // Final value field
        binding.blockEdit5.apply {
            setNaturalMaxLength(15)
            setDecimalMaxLength(6)
            setMin(0.0)
            editTexts.add(WeakReference(this))
        }

        return editTexts
    }

    override fun provideKeyboardType(): KeyboardType {
        return KeyboardType.NONE
    }

    override fun getRootView(): View {
        return binding.root
    }

    override fun onButtonClick(view: View) {
        // Handle plus/minus buttons specially
        if (view.id == R.id.bt_plus) {
            // Plus and minus are handled here for the signed fields. For blockEdit3 ending in the
            // opposite sign, every "%" is replaced by the new sign plus "%". For blockEdit4 the
            // sign is appended. The text is rebuilt through clearText and insertFormula, and
            // setEditText resolves the result.
            if (binding.blockEdit3.hasFocus() && binding.blockEdit3.text.toString()
                    .endsWith("−")
            ) {
                val tmp = binding.blockEdit3.text.toString().replace("%", "+%")
                binding.blockEdit3.clearText()
                binding.blockEdit3.insertFormula(tmp)
            } else if (binding.blockEdit4.hasFocus() && binding.blockEdit4.text.toString()
                    .endsWith("−")
            ) {
                val tmp = binding.blockEdit4.text.toString() + "+"
                binding.blockEdit4.clearText()
                binding.blockEdit4.insertFormula(tmp)
            } else if (binding.blockEdit2.hasFocus()) {
                // On blockEdit2 the sign is always appended. setEditText then sees the sign and
                // switches to percent change mode.
                val tmp = binding.blockEdit2.text.toString() + "+"
                binding.blockEdit2.clearText()
                binding.blockEdit2.insertFormula(tmp)
            } else {
                super.onButtonClick(view)
            }
        } else if (view.id == R.id.bt_minus) {
            if (binding.blockEdit3.hasFocus() && binding.blockEdit3.text.toString()
                    .endsWith("+")
            ) {
                val tmp = binding.blockEdit3.text.toString().replace("%", "−%")
                binding.blockEdit3.clearText()
                binding.blockEdit3.insertFormula(tmp)
            } else if (binding.blockEdit4.hasFocus() && binding.blockEdit4.text.toString()
                    .endsWith("+")
            ) {
                val tmp = binding.blockEdit4.text.toString() + "−"
                binding.blockEdit4.clearText()
                binding.blockEdit4.insertFormula(tmp)
            } else if (binding.blockEdit2.hasFocus()) {
                val tmp = binding.blockEdit2.text.toString() + "−"
                binding.blockEdit2.clearText()
                binding.blockEdit2.insertFormula(tmp)
            } else {
                super.onButtonClick(view)
            }
        } else {
            super.onButtonClick(view)
            Logger.log("AlexonButtonClick: $view")
            // The swap runs after the base class has handled the click.
            if (view.id == R.id.swap_button) {
                swapValues()
            }
        }

        // Log user interaction
        val name = getEventPadName(view)
        // Every click is logged. The name from getEventPadName must match a click_btn_ev_name
        // constant, or Enum.valueOf throws IllegalArgumentException.
        FirebaseEventLogger.logClickButton(click_btn_ev_name.valueOf(name))
    }

    /**
     * Handles EventBus events on the main thread: share, formula dialog and history. Any other
     * event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event) {
        when (event) {
            Event.ACTION_SHARE -> shareResult()
            Event.ACTION_SHOW_CALCULATION_FORMULA -> showDialogFormula()
            Event.ACTION_SHOW_HISTORY -> showHistory()
            else -> {
            }
        }
    }

    /**
     * Loads a chosen record. Focus tracking is turned off so the loaded fields are not treated as
     * new focus input.
     */
    override fun onFillData(percentage: Percentage) {
        Logger.log("Alex OnFill data")
        focusTrackingEnabled = (false)
        this.percentage = percentage
        // && binds tighter than ||. The mode flips when a percentage-mode screen receives a record
        // with a change value (to mode 1), or a percent-change screen receives one without (to
        // mode 0).
        if (isPercentageMode() && percentage.changeValue != null || !isPercentageMode() && percentage.changeValue == null) {
            BaseApplication.preferencesHelper.calculatorMode = if (isPercentageMode() && percentage.changeValue != null) 1 else 0
            updateVisibility()
        }
        fillData(this.percentage, true)
    }

    override fun onEditTextFocusChanged(editText: CalculatorEditText, hasFocus: Boolean?) {
        // The base class may pass a nullable flag, but it must not be null here, because !!
        // throws.
        onCalculatorFocusChanged(editText, hasFocus!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Logs the screen view with the elapsed seconds from the base class.
     */
    override fun onKeypadAttached() {
        FirebaseEventLogger.logScreenView(screen_view_ev_screen_name.PercentCalculator, getElapsedSeconds())
    }

    companion object {
        /**
         * Creates the fragment with no arguments; all state comes from preferences or a record
         * picked from history.
         */
        fun newInstance(): PercentageCalculatorFragment {
            return PercentageCalculatorFragment()
        }
    }
}
