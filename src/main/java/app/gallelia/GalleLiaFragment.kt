package app.gallelia

import analytics.FirebaseEventLogger
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.CalculatorKeypadFragment
import app.base.CalculatorKeypadFragment.KeyboardType
import app.binding.CalculatorBinding
import app.calc.NumberBase
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.event.Event
import com.obralix.calculator.data.models.hex.Hex
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.obralix.library.theme.models.analytics.screen_view_ev_screen_name
import com.obralix.toh_calculator.view.CalculatorEditText
import java.lang.Long.toHexString
import albetix.AlbeTixDialog
import albetix.AlbeTixViewModel
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.DialogHelper
import app.calc.ui.FormatHelper
import app.calc.ui.ResultSharer

/**
 * Converts between decimal and hexadecimal values in four field pairs.
 */
class GalleLiaFragment : CalculatorKeypadFragment(), AlbeTixDialog.OnListener {
    /**
     * Assigned in onCreateView. Every field, key and root lookup in this class goes through it, so
     * those methods work only once the view has been created.
     */
    private lateinit var binding: CalculatorBinding
    /**
     * Taken from the activity's ViewModelProvider in onViewCreated, so it is the instance shared
     * by everything scoped to that activity. saveHistory is its only writer here.
     */
    private lateinit var historyViewModel: AlbeTixViewModel
    
    // Buttons for function availability (dependent on which input is being edited)
    private var button1: View? = null
    /**
     * Each button stays null until onViewCreated looks it up. The safe calls in setButtonsEnabled2
     * make a missing view a no-op.
     */
    private var button2: View? = null
    private var button3: View? = null
    private var button4: View? = null
    private var button5: View? = null
    private var button6: View? = null
    
    /**
     * Set only when a field gains focus and never cleared on focus loss. setEditText reads it to
     * skip writing into the partner the user is typing in, and the focus-loss branch uses it to
     * restore a hint.
     */
    private var focusedEditText: CalculatorEditText? = null
    // The field that last had focus; a click is logged only when focus moves to another one.
    private var lastSelectedView: View? = null
    /**
     * Snapshot of all four pairs. scheduleHistorySave rebuilds it on each successful edit,
     * restoreValues and onHistoryItemSelected replace it, onPause overwrites its decimal parts,
     * and ACTION_SHARE shares it.
     */
    private var currentHex = Hex()
    /**
     * Main-looper handler that only carries the delayed history insert. onDestroyView drops
     * whatever is pending, so no save fires after the view is gone.
     */
    private val handler = Handler(Looper.getMainLooper())
    
    // Flag to prevent recalculation when restoring from history
    private var updatesEnabled = true

    companion object {
        /**
         * Builds the fragment with an empty arguments bundle; nothing in this class reads
         * arguments.
         */
        fun newInstance(): GalleLiaFragment {
            val args = Bundle()
            val fragment = GalleLiaFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = CalculatorBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    /**
     * The base handling and scheduleFocusCheck run first. Then every empty field is resized. On
     * gain, the field is recorded, its hint is cleared, the click is logged, and the buttons and
     * title are updated. On loss, the stored field gets its base hint back.
     */
    override fun onCalculatorFocusChanged(calculatorEditText: CalculatorEditText, hasFocus: Boolean) {
        super.onCalculatorFocusChanged(calculatorEditText, hasFocus)
        scheduleFocusCheck(calculatorEditText, hasFocus)
        
        // Format all empty fields
        for (editTextRef in getEditTexts()) {
            val editText = editTextRef.get()
            if (editText != null) {
                // The comparison is true both for null text and for empty text, so either case
                // gets the default size.
                if (editText.text?.isEmpty() != false) {
                    FormatHelper.setEditTextSize(requireContext(), editText)
                }
            }
        }

        // Only the gaining side updates state; a loss event never changes focusedEditText.
        if (hasFocus) {
            focusedEditText = calculatorEditText
            calculatorEditText.setHint(null)
            track(calculatorEditText)

            // Buttons are disabled while a decimal field is focused
             when (calculatorEditText.id) {
                // The four decimal fields disable the six buttons; any other id, which here means
                // a hex field, enables them. For example, focusing input6 enables them at full
                // opacity.
                binding.input1.id -> setButtonsEnabled2(false)
                binding.input2.id -> setButtonsEnabled2(false)
                binding.input3.id -> setButtonsEnabled2(false)
                binding.input4.id -> setButtonsEnabled2(false)
                else -> setButtonsEnabled2(true)
            }
            // Runs after the button update because the title depends on which field now has focus.
            updateTitle()
        } else {
            // focusedEditText still names the field that last gained focus, normally the one
            // losing it now. Its hint becomes "10" or "16" through getBaseForEditText.
            if (focusedEditText != null) {
                focusedEditText!!.setHint(getBaseForEditText(focusedEditText))
            }
        }
    }
    
    override fun onDestroyView() {
        // Removing every pending callback cancels a history save queued less than two seconds
        // before the view is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
    
    override fun onResume() {
        super.onResume()
        // onKeypadAttached, and with it the screen-view log, runs on resume only when
        // isHostActivityIdle returns true.
        if (isHostActivityIdle()) {
            onKeypadAttached()
        }
    }
    
    /**
     * Maps a field to the radix shown as its hint. null gives "", input1 to input4 give "10", and
     * every other id, including the four hex fields, falls through to "16".
     */
    private fun getBaseForEditText(editText: CalculatorEditText?): String {
        if (editText == null) return ""
        
        return when (editText.id) {
            binding.input1.id,
            binding.input2.id,
            binding.input3.id,
            binding.input4.id -> "10" // Decimal fields
            
            else -> "16" // Hex fields
        }
    }
    
    /**
     * Sets the same state on all six buttons. Disabled buttons are also faded to 0.4 alpha, so the
     * state is visible as well as enforced; re-enabling restores alpha to 1.0.
     */
    private fun setButtonsEnabled2(show: Boolean) {
        button1?.isEnabled = show
        button2?.isEnabled = show
        button3?.isEnabled = show
        button4?.isEnabled = show
        button5?.isEnabled = show
        button6?.isEnabled = show
        
        button1?.alpha = if(show) 1.0f else 0.4f
        button2?.alpha = if(show) 1.0f else 0.4f
        button3?.alpha = if(show) 1.0f else 0.4f
        button4?.alpha = if(show) 1.0f else 0.4f
        button5?.alpha = if(show) 1.0f else 0.4f
        button6?.alpha = if(show) 1.0f else 0.4f
    }

    /**
     * focusTrackingEnabled becomes true only when all eight fields are null or empty; any single
     * non-empty field makes it false.
     */
    private fun refreshFocusTracking() {
        focusTrackingEnabled = (binding.input1.text.isNullOrEmpty() && binding.input5.text.isNullOrEmpty() &&
                binding.input2.text.isNullOrEmpty() && binding.input6.text.isNullOrEmpty() &&
                binding.input3.text.isNullOrEmpty() && binding.input7.text.isNullOrEmpty() &&
                binding.input4.text.isNullOrEmpty() && binding.input8.text.isNullOrEmpty())
    }

    // Keeps each decimal field and its hex partner in sync
    override fun setEditText(editText: EditText?, text: String?) {
        // onHistoryItemSelected clears this flag while it fills fields with stored values. Any
        // call arriving here in that window returns before converting, so the stored hex text is
        // not recomputed and no save is scheduled.
        if (!updatesEnabled) return
        
        // Pairs: (edt101, edt161), (edt102, edt162), (edt103, edt163), (edt104, edt164)
        
        // Check empty states
        focusTrackingEnabled = (binding.input1.text.isNullOrEmpty() && binding.input5.text.isNullOrEmpty() &&
                binding.input2.text.isNullOrEmpty() && binding.input6.text.isNullOrEmpty() &&
                binding.input3.text.isNullOrEmpty() && binding.input7.text.isNullOrEmpty() &&
                binding.input4.text.isNullOrEmpty() && binding.input8.text.isNullOrEmpty())
        
        // Any exception from parsing, such as toLong failing on text that is not a number or does
        // not fit a Long, is logged. The partner then keeps its old text and scheduleHistorySave
        // is skipped.
        try {
            // Dispatches on the edited field and writes only its partner. The pairs are input1
            // with input5, input2 with input6, input3 with input7, and input4 with input8. Any
            // other id converts nothing but still refreshes tracking and schedules a save.
            when (editText?.id) {
                binding.input1.id -> {
                    // Decimal -> hex
                    if (binding.input1.text.isNullOrEmpty()) {
                        // Emptying one side empties its partner and returns before
                        // scheduleHistorySave, so clearing a field never queues a history entry.
                        binding.input5.setText("")
                        refreshFocusTracking()
                        return
                    }
                    else if (focusedEditText != null && focusedEditText!!.id == binding.input5.id) return // Don't loop
                    else {
                        // Example: cleanText "255" becomes toLong 255, then toHexString "ff", then
                        // uppercase "FF". Locale.ROOT keeps the case mapping independent of the
                        // device language.
                        val hexValue = toHexString(binding.input1.cleanText.toLong()).uppercase(Locale.ROOT)
                        Logger.log("Alex: " + hexValue)
                        // input5 receives the same uppercase hex string that was just computed.
                        binding.input5.setText(toHexString(binding.input1.cleanText.toLong()).uppercase(Locale.ROOT))
                    }
                }
                binding.input5.id -> {
                    // Hex -> decimal
                    if (binding.input5.text.isNullOrEmpty()) {
                        binding.input1.setText("")
                        refreshFocusTracking()
                        return
                    }
                    else if (focusedEditText != null && focusedEditText!!.id == binding.input1.id) return
                    else {
                        // Spaces are removed before parsing in base 16. Example: "1 F4" becomes
                        // "1F4", which parses to 500 and is written as "500". Text above
                        // 7FFFFFFFFFFFFFFF does not fit a Long and lands in the catch.
                        binding.input1.setText(binding.input5.text.toString().replace(" ", "").toLong(16).toString())
                    }
                }
                binding.input2.id -> {
                   // Decimal -> hex
                   if (binding.input2.text.isNullOrEmpty()) {
                       binding.input6.setText("")
                       refreshFocusTracking()
                       return
                   }
                   else if (focusedEditText != null && focusedEditText!!.id == binding.input6.id) return
                   else {
                       // Same rules as the first pair, from input2 to input6; the return above
                       // skips this write while input6 itself has focus.
                       binding.input6.setText(toHexString(binding.input2.cleanText.toLong()).uppercase(Locale.ROOT))
                   }
                }
                binding.input6.id -> {
                    // Hex -> decimal
                    if (binding.input6.text.isNullOrEmpty()) {
                        binding.input2.setText("")
                        refreshFocusTracking()
                        return
                    }
                    else if (focusedEditText != null && focusedEditText!!.id == binding.input2.id) return
                    else {
                        // Example: "FF" in input6 parses as 255, and input2 gets "255".
                        binding.input2.setText(binding.input6.text.toString().replace(" ", "").toLong(16).toString())
                    }
                }
                binding.input3.id -> {
                    // Decimal -> hex
                    if (binding.input3.text.isNullOrEmpty()) {
                        binding.input7.setText("")
                        refreshFocusTracking()
                        return
                    }
                    else if (focusedEditText != null && focusedEditText!!.id == binding.input7.id) return
                    else {
                        // Third pair, from input3 to input7, with the same focus guard on input7.
                        binding.input7.setText(toHexString(binding.input3.cleanText.toLong()).uppercase(Locale.ROOT))
                    }
                }
                binding.input7.id -> {
                    // Hex -> decimal
                    if (binding.input7.text.isNullOrEmpty()) {
                        binding.input3.setText("")
                        refreshFocusTracking()
                        return
                    }
                    else if (focusedEditText != null && focusedEditText!!.id == binding.input3.id) return
                    else {
                        // Third pair in reverse: input7's hex text, spaces removed, becomes
                        // input3's decimal.
                        binding.input3.setText(binding.input7.text.toString().replace(" ", "").toLong(16).toString())
                    }
                }
                binding.input4.id -> {
                    // Decimal -> hex
                    if (binding.input4.text.isNullOrEmpty()) {
                        binding.input8.setText("")
                        refreshFocusTracking()
                        return
                    }
                    else if (focusedEditText != null && focusedEditText!!.id == binding.input8.id) return
                    else {
                        // Fourth pair, from input4 to input8.
                        binding.input8.setText(toHexString(binding.input4.cleanText.toLong()).uppercase(Locale.ROOT))
                    }
                }
                binding.input8.id -> {
                    // Hex -> decimal
                    if (binding.input8.text.isNullOrEmpty()) {
                        binding.input4.setText("")
                        refreshFocusTracking()
                        return
                    }
                    else if (focusedEditText != null && focusedEditText!!.id == binding.input4.id) return
                    else {
                        // Fourth pair in reverse, from input8 to input4.
                        binding.input4.setText(binding.input8.text.toString().replace(" ", "").toLong(16).toString())
                    }
                }
            }
            // Recomputed after the partner write, because the partner may have gone from empty to
            // filled.
            refreshFocusTracking()
            
            // Reached only after a conversion without an exception, so the snapshot reflects both
            // sides of the pair.
            scheduleHistorySave()
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }
    
    /**
     * Debounces history. Every call cancels the pending save and, when any decimal field holds a
     * value, queues a new one 2000 ms later. Example: edits at 0 s, 1.5 s and 3 s give a single
     * insert at about 5 s.
     */
    private fun scheduleHistorySave() {
        // With null, every callback on this handler is removed; the handler carries nothing but
        // the save, so only the save is cancelled.
        handler.removeCallbacksAndMessages(null)
        
        // A decimal value is parsed only when the field text is non-empty; an empty field becomes
        // null in the snapshot.
        val val1 = if(binding.input1.text.isNotEmpty()) binding.input1.cleanText.toLong() else null
        val val2 = if(binding.input2.text.isNotEmpty()) binding.input2.cleanText.toLong() else null
        val val3 = if(binding.input3.text.isNotEmpty()) binding.input3.cleanText.toLong() else null 
        val val4 = if(binding.input4.text.isNotEmpty()) binding.input4.cleanText.toLong() else null
        
        // Hex values are stored exactly as displayed, not normalized or re-parsed.
        val hex1 = if(binding.input5.text.isNotEmpty()) binding.input5.text.toString() else null
        val hex2 = if(binding.input6.text.isNotEmpty()) binding.input6.text.toString() else null
        val hex3 = if(binding.input7.text.isNotEmpty()) binding.input7.text.toString() else null
        val hex4 = if(binding.input8.text.isNotEmpty()) binding.input8.text.toString() else null
        
        // At least one decimal value is needed for a save; when all four are empty, the
        // cancellation above still applies and nothing new is queued.
        if (val1 != null || val2 != null || val3 != null || val4 != null) {
            // The snapshot is taken now, with the current time, so the delayed save inserts the
            // values seen at this edit unless currentHex is replaced first.
            currentHex = Hex(0, System.currentTimeMillis(), val1, val2, val3, val4, hex1, hex2, hex3, hex4)
            // 2000 ms is the quiet period an edit must outlast before it reaches history.
            handler.postDelayed({ saveHistory() }, 2000)
        }
    }
    
    private fun saveHistory() {
        // Inserts whatever currentHex holds when the callback runs, which may have been replaced
        // since scheduling, for example by a history selection.
        historyViewModel.insert(currentHex)
    }
    
    /**
     * Runs only when isFlagEnabledInSettings is true. It adopts the Hex from preferences as
     * currentHex and writes each non-null decimal value back to its field. For the second to
     * fourth pairs it also calls setEditText directly, so the hex partner is computed from the
     * restored decimal.
     */
    fun restoreValues() {
        if (isFlagEnabledInSettings()) {
            val savedHex = BaseApplication.preferencesHelper.hex
            currentHex = savedHex
            if (savedHex.v10_1 != null) {
                binding.input1.setText(savedHex.v10_1.toString())
            }
            if (savedHex.v10_2 != null) {
                 binding.input2.setText(savedHex.v10_2.toString())
                 setEditText(binding.input2, savedHex.v10_2.toString())
            }
            if (savedHex.v10_3 != null) {
                 binding.input3.setText(savedHex.v10_3.toString())
                 setEditText(binding.input3, savedHex.v10_3.toString())
            }
            if (savedHex.v10_4 != null) {
                 binding.input4.setText(savedHex.v10_4.toString())
                 setEditText(binding.input4, savedHex.v10_4.toString())
            }
        }
    }
    
    /**
     * Mirrors restoreValues under the same setting. Each decimal field is parsed into currentHex,
     * with empty text stored as null, and the result is written to preferences; the hex parts of
     * currentHex are left as they were.
     */
    override fun onPause() {
        super.onPause()
        if (isFlagEnabledInSettings()) {
             // Save current
            val s1 = binding.input1.text?.toString()
            // CalculatorViewHelpers.parseNumber reads the displayed text, and its result is
            // converted with toLong before storing.
            currentHex.v10_1 = if (s1.isNullOrEmpty()) null else CalculatorViewHelpers.parseNumber(s1).toLong()
            
            val s2 = binding.input2.text?.toString()
            currentHex.v10_2 = if (s2.isNullOrEmpty()) null else CalculatorViewHelpers.parseNumber(s2).toLong()
            
            val s3 = binding.input3.text?.toString()
            currentHex.v10_3 = if (s3.isNullOrEmpty()) null else CalculatorViewHelpers.parseNumber(s3).toLong()
            
            val s4 = binding.input4.text?.toString()
            currentHex.v10_4 = if (s4.isNullOrEmpty()) null else CalculatorViewHelpers.parseNumber(s4).toLong()
            
            // Persists the snapshot that restoreValues reads back the next time the view is
            // created.
            BaseApplication.preferencesHelper.saveHex(currentHex)
        }
    }

    /**
     * The order matters: the view model and buttons must exist before restoreValues and focus
     * events use them. Solver bases are set before restoreValues fills any field, and the title is
     * set once the fields are in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // The activity scope lets the view model outlive this fragment's view.
        historyViewModel = ViewModelProvider(requireActivity()).get(AlbeTixViewModel::class.java)
        
        // Init buttons
        button1 = getRootView().findViewById(R.id.bDigitA)
        button2 = getRootView().findViewById(R.id.bDigitB)
        button3 = getRootView().findViewById(R.id.bDigitC)
        button4 = getRootView().findViewById(R.id.bDigitD)
        button5 = getRootView().findViewById(R.id.bDigitE)
        button6 = getRootView().findViewById(R.id.bDigitF)

        setSolverModes()
        restoreValues()
        setupLongClickPopups()
        
        // Clear All button
        getRootView().findViewById<View>(R.id.clear_all)?.setOnLongClickListener { view ->
             FirebaseEventLogger.logClickButton(click_btn_ev_name.Hex_LongPadClear)
             // Clear all
             for (ref in getEditTexts()) {
                 // Each weak reference is checked, since a cleared reference yields null.
                 val et = ref.get()
                 if (et != null) {
                     et.setText("")
                     FormatHelper.setEditTextSize(requireContext(), et)
                 }
             }
             // All eight fields are empty at this point, which is what refreshFocusTracking would
             // compute, so the flag is set directly.
             focusTrackingEnabled = (true)
            // Returning true consumes the long press, so a normal click does not follow it.
            return@setOnLongClickListener true
        }

        // Sets the initial title before any field has received focus.
        updateTitle()

        // When the setting is off and the fragment is being recreated, every field is emptied 100
        // ms later. lifecycleScope cancels this coroutine if the fragment's lifecycle ends first.
        if (!isFlagEnabledInSettings() && savedInstanceState != null) {
            lifecycleScope.launch {
                delay(100)
                // Clear all
                 for (ref in getEditTexts()) {
                     val et = ref.get()
                     if (et != null) et.setText("")
                 }
            }
        }
        
        CalculatorViewHelpers.setRowHeight(binding.keyboard, 5) 
    }
    
    /**
     * Fills each pair straight from the stored entry, decimal and hex text alike, instead of
     * recomputing. A pair whose decimal value is null is cleared on both sides, even if its hex
     * text was stored.
     */
    override fun onHistoryItemSelected(hexHisory: Hex) {
        currentHex = hexHisory
        // Guards setEditText for the whole fill, including the focus change triggered at the end.
        updatesEnabled = false
        if (currentHex.v10_1 != null) {
            binding.input1.setText(currentHex.v10_1.toString())
            // The hex text is shown as stored, so it matches what was displayed when the entry was
            // saved.
            binding.input5.setText(currentHex.v16_1)
        } else {
            binding.input1.setText("")
            binding.input5.setText("")
        }
        
        if (currentHex.v10_2 != null) {
            binding.input2.setText(currentHex.v10_2.toString())
            binding.input6.setText(currentHex.v16_2)
        } else {
             binding.input2.setText("")
             binding.input6.setText("")
        }
        
        if (currentHex.v10_3 != null) {
            binding.input3.setText(currentHex.v10_3.toString())
            binding.input7.setText(currentHex.v16_3)
        } else {
             binding.input3.setText("")
             binding.input7.setText("")
        }
        
        if (currentHex.v10_4 != null) {
            binding.input4.setText(currentHex.v10_4.toString())
            binding.input8.setText(currentHex.v16_4)
        } else {
             binding.input4.setText("")
             binding.input8.setText("")
        }
        
        // Focus is requested before updatesEnabled is restored, so any conversion it would trigger
        // is still suppressed.
        binding.input1.requestFocus()
        updatesEnabled = true
        // Left false even when every stored pair was null and all fields are now empty.
        focusTrackingEnabled = (false)
    }

    /**
     * When any decimal field has focus, placeholderText gets hex__calculator_screen__title. In
     * every other case, including no focus or a hex field focused, it gets
     * dec__convert_screen__title.
     */
    private fun updateTitle() {
        if (binding.input1.hasFocus() || binding.input2.hasFocus() || binding.input3.hasFocus() || binding.input4.hasFocus()) {
             placeholderText = (getString(R.string.hex__calculator_screen__title))
        } else {
             placeholderText = (getString(R.string.dec__convert_screen__title)) 
        }
         Logger.log("AlextitleCalculator: " + placeholderText)
    }
    
    /**
     * Only the four decimal fields are checked. When all are null or empty, a toast is shown and
     * nothing is shared; otherwise the given Hex is passed to ResultSharer as is.
     */
    private fun shareHex(hex: Hex) {
        if ((binding.input1.text == null || binding.input1.text!!.isEmpty()) &&
            (binding.input2.text == null || binding.input2.text!!.isEmpty()) &&
            (binding.input3.text == null || binding.input3.text!!.isEmpty()) &&
            (binding.input4.text == null || binding.input4.text!!.isEmpty())) {
            Toast.makeText(requireContext(), getString(R.string.toast_no_items_to_share), Toast.LENGTH_SHORT).show()
            return
        }
        
        ResultSharer.shareHex(requireActivity(), hex)
    }

    /**
     * Builds an HTML string with two sections, each titled in the theme color. The decimal-to-hex
     * section comes from five string resources, and the hex-to-decimal section is the positional
     * sum written with sub and sup tags. It is parsed into a Spanned and shown in a text dialog
     * with a cancel button.
     */
    private fun showFormulaDialog() {
        val color = FormatHelper.getThemeColorHex(requireContext())
        val sb = StringBuilder()
        sb.append("<font color='").append(color).append("'>- ")
            .append(getString(R.string.dec__to_hex__formula_title))
            .append(":</font><br>").append(getString(R.string.hex__formula_item1)).append("<br>")
            .append(getString(R.string.hex__formula_item2)).append("<br>")
            .append(getString(R.string.hex__formula_item3)).append("<br>")
            .append(getString(R.string.hex__formula_item4)).append("<br>")
            .append(getString(R.string.hex__formula_item5))
            .append("<br><br>")
            .append(" <font color='").append(FormatHelper.getThemeColorHex(requireContext())).append("'>- ").append(
                getString(R.string.hex__to_dec__formula_title)
            ).append(":</font>")
            .append("<br>").append("d<sub>n-1</sub>...d<sub>1</sub>d<sub>0</sub> = d<sub>n-1</sub> * 16<sup>(n-1)</sup> +....+ d<sub>2</sub> * 16<sup>2</sup> + d<sub>1</sub> * 16<sup>1</sup> + d<sub>0</sub> * 16<sup>0</sup>")
            
         var message: Spanned
        // VERSION_CODES.N is API 24, where the flags overload of fromHtml was added. Older
        // versions fall back to the one-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
           message = Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY)
       } else {
           @Suppress("DEPRECATION")
           message = Html.fromHtml(sb.toString())
       }
        // The cancel button's analytics name is passed to the dialog together with its label.
        val dialog = DialogHelper.getInstance()
        dialog.showTextDialog(requireActivity(), getString(R.string.dec__show_formula_dialog_title), message,
                getString(R.string.btn_cancel),
                click_btn_ev_name.HexCalculator_CalculationFormulaDlg_Cancel)
    }
    
    private fun showHistoryDialog() {
        // The dialog is added through childFragmentManager, so it belongs to this fragment and is
        // tagged with its simple class name.
        AlbeTixDialog.create().show(childFragmentManager, AlbeTixDialog::class.java.simpleName)
    }

    /**
     * Each of the eight fields gets its own three event names, for the long click, the copy option
     * and the calculator option, so analytics can tell the fields apart.
     */
    private fun setupLongClickPopups() {
        FormatHelper.setEditTextListener(binding.input1, click_btn_ev_name.Hex_EditText101LongClick,
            click_btn_ev_name.Hex_OptionEditText101Popup_Copy,
            click_btn_ev_name.Hex_OptionEditText101Popup_Calculator
        )
        FormatHelper.setEditTextListener(binding.input2, click_btn_ev_name.Hex_EditText102LongClick,
            click_btn_ev_name.Hex_OptionEditText102Popup_Copy,
            click_btn_ev_name.Hex_OptionEditText102Popup_Calculator
        )
         FormatHelper.setEditTextListener(binding.input3, click_btn_ev_name.Hex_EditText103LongClick,
            click_btn_ev_name.Hex_OptionEditText103Popup_Copy,
            click_btn_ev_name.Hex_OptionEditText103Popup_Calculator
        )
         FormatHelper.setEditTextListener(binding.input4, click_btn_ev_name.Hex_EditText104LongClick,
            click_btn_ev_name.Hex_OptionEditText104Popup_Copy,
            click_btn_ev_name.Hex_OptionEditText104Popup_Calculator
        )
         FormatHelper.setEditTextListener(binding.input5, click_btn_ev_name.Hex_EditText161LongClick,
            click_btn_ev_name.Hex_OptionEditText161Popup_Copy,
            click_btn_ev_name.Hex_OptionEditText161Popup_Calculator
        )
        FormatHelper.setEditTextListener(binding.input6, click_btn_ev_name.Hex_EditText162LongClick,
            click_btn_ev_name.Hex_OptionEditText162Popup_Copy,
            click_btn_ev_name.Hex_OptionEditText162Popup_Calculator
        )
        FormatHelper.setEditTextListener(binding.input7, click_btn_ev_name.Hex_EditText163LongClick,
            click_btn_ev_name.Hex_OptionEditText163Popup_Copy,
            click_btn_ev_name.Hex_OptionEditText163Popup_Calculator
        )
        FormatHelper.setEditTextListener(binding.input8, click_btn_ev_name.Hex_EditText164LongClick,
            click_btn_ev_name.Hex_OptionEditText164Popup_Copy,
            click_btn_ev_name.Hex_OptionEditText164Popup_Calculator
        )
    }

    // Logs a click event when a different field gets focus
    private fun track(calculatorEditText: CalculatorEditText) {
        // A click is logged on the first focus, or when the id differs from the last tracked
        // field. Refocusing the same field logs nothing.
        if (lastSelectedView == null || lastSelectedView!!.id != calculatorEditText.id) {
             val id = calculatorEditText.id
            if (id == binding.input1.id) FirebaseEventLogger.logClickButton(click_btn_ev_name.Hex_EditText101)
            else if (id == binding.input2.id) FirebaseEventLogger.logClickButton(click_btn_ev_name.Hex_EditText102)
             else if (id == binding.input3.id) FirebaseEventLogger.logClickButton(click_btn_ev_name.Hex_EditText103)
             else if (id == binding.input4.id) FirebaseEventLogger.logClickButton(click_btn_ev_name.Hex_EditText104)
             else if (id == binding.input5.id) FirebaseEventLogger.logClickButton(click_btn_ev_name.Hex_EditText161)
             else if (id == binding.input6.id) FirebaseEventLogger.logClickButton(click_btn_ev_name.Hex_EditText162)
             else if (id == binding.input7.id) FirebaseEventLogger.logClickButton(click_btn_ev_name.Hex_EditText163)
             else if (id == binding.input8.id) FirebaseEventLogger.logClickButton(click_btn_ev_name.Hex_EditText164)
        }
        // Updated on every call, logged or not, so the next comparison uses the latest field.
        lastSelectedView = calculatorEditText
    }
    
    /**
     * Builds a new list on every call and reconfigures each field as a side effect:
     * decimalMaxLength 0 and min 0.0 for all of them, and the calculator dialog switched off for
     * the hex fields. The list keeps each pair adjacent: input1, input5, input2, input6, and so
     * on.
     */
    override fun getEditTexts(): ArrayList<WeakReference<CalculatorEditText>> {
        val editTexts = ArrayList<WeakReference<CalculatorEditText>>()
        
        // Group 1 (Dec/Hex)
        binding.input1.apply {
            decimalMaxLength = 0
            min = 0.0
            editTexts.add(WeakReference(this))
        }
        binding.input5.apply {
            decimalMaxLength = 0
            min = 0.0
            // Only the four hex fields switch off the calculator dialog; the decimal fields leave
            // it as it was.
            setIsCanShowCalculatorDialog(false)
            editTexts.add(WeakReference(this))
        }
        
        // Group 2
        binding.input2.apply {
             decimalMaxLength = 0
             min = 0.0
             editTexts.add(WeakReference(this))
        }
        binding.input6.apply {
             decimalMaxLength = 0
             min = 0.0
             setIsCanShowCalculatorDialog(false)
             editTexts.add(WeakReference(this))
        }
        
        // Group 3
         binding.input3.apply {
             decimalMaxLength = 0
             min = 0.0
             editTexts.add(WeakReference(this))
        }
        binding.input7.apply {
             decimalMaxLength = 0
             min = 0.0
             setIsCanShowCalculatorDialog(false)
             editTexts.add(WeakReference(this))
        }
        
        // Group 4
        binding.input4.apply {
             decimalMaxLength = 0
             min = 0.0
             editTexts.add(WeakReference(this))
        }
         binding.input8.apply {
             decimalMaxLength = 0
             min = 0.0
             setIsCanShowCalculatorDialog(false)
             editTexts.add(WeakReference(this))
        }
        
        return editTexts
    }
    
    // Hex fields use the hexadecimal solver, all others the decimal one
    private fun setSolverModes() {
        // References already cleared are skipped. The four hex fields get the hexadecimal solver
        // and the remaining four get the decimal one.
        for (ref in getEditTexts()) {
            val et = ref.get() ?: continue
             if (et.id == binding.input5.id || et.id == binding.input6.id || et.id == binding.input7.id || et.id == binding.input8.id) {
                et.solver.setBase(NumberBase.HEXADECIMAL)
            } else {
                 et.solver.setBase(NumberBase.DECIMAL)
            }
        }
    }

    /**
     * NONE is returned for this screen.
     */
    override fun provideKeyboardType(): KeyboardType {
        return KeyboardType.NONE
    }
    
    /**
     * Depends on binding, so calling it before onCreateView has run throws an uninitialized
     * lateinit error.
     */
    override fun getRootView(): View {
        return binding.root
    }

    override fun onButtonClick(view: View) {
        super.onButtonClick(view)
        // The base handling runs first; the analytics constant is then looked up by the name
        // getEventPadName returns for the clicked view.
        FirebaseEventLogger.logClickButton(click_btn_ev_name.valueOf(getEventPadName(view)))
    }

     /**
      * Delivered on the main thread because every handler below touches views or shows dialogs.
      * Events other than these three are ignored.
      */
     @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event) {
        if (event == Event.ACTION_SHARE) {
            // Shares currentHex, which scheduleHistorySave has already refreshed at the last
            // successful edit.
            shareHex(currentHex)
        } else if (event == Event.ACTION_SHOW_CALCULATION_FORMULA) {
            showFormulaDialog()
        } else if (event == Event.ACTION_SHOW_HISTORY) {
            showHistoryDialog()
        }
    }

    override fun onEditTextFocusChanged(calculatorEditText: CalculatorEditText, hasFocus: Boolean?) {
        // hasFocus is forced non-null here, so callers must always pass a value.
        onCalculatorFocusChanged(calculatorEditText, hasFocus!!)
    }
    
     override fun onKeypadAttached() {
        // Logs the screen view together with the seconds reported by getElapsedSeconds.
        FirebaseEventLogger.logScreenView(screen_view_ev_screen_name.HexCalculator, getElapsedSeconds())
    }
}
