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
import hexformat.toHexString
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
import utils.DialogHelper
import app.calc.ui.FormatHelper
import app.calc.ui.ResultSharer

/**
 * Converts between decimal and hexadecimal values in four field pairs.
 */
class GalleLiaFragment : CalculatorKeypadFragment(), AlbeTixDialog.OnListener {
    private lateinit var binding: CalculatorBinding
    private lateinit var historyViewModel: AlbeTixViewModel
    
    // Buttons for function availability (dependent on which input is being edited)
    private var button1: View? = null
    private var button2: View? = null
    private var button3: View? = null
    private var button4: View? = null
    private var button5: View? = null
    private var button6: View? = null
    
    private var focusedEditText: CalculatorEditText? = null
    /**
     * The latest snapshot of the fields, shared by history, sharing and persistence.
     */
    private var currentHex = Hex()
    /**
     * Main-thread handler, used only to post delayed history saves.
     */
    private val handler = Handler(Looper.getMainLooper())
    
    // Flag to prevent recalculation when restoring from history
    private var updatesEnabled = true

    companion object {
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
        binding = CalculatorBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    override fun onCalculatorFocusChanged(calculatorEditText: CalculatorEditText, hasFocus: Boolean) {
        super.onCalculatorFocusChanged(calculatorEditText, hasFocus)
        scheduleFocusCheck(calculatorEditText, hasFocus)
        
        // Format all empty fields
        for (editTextRef in getEditTexts()) {
            val editText = editTextRef.get()
            if (editText != null) {
                if (editText.text?.isEmpty() != false) {
                    FormatHelper.setEditTextSize(requireContext(), editText)
                }
            }
        }

        if (hasFocus) {
            focusedEditText = calculatorEditText
            // An empty focused field shows no base label; the label is restored when focus moves
            // on.
            calculatorEditText.setHint(null)
            track(calculatorEditText)

            // Buttons are disabled while a decimal field is focused
             when (calculatorEditText.id) {
                binding.edt101.id -> setButtonsEnabled2(false)
                binding.edt102.id -> setButtonsEnabled2(false)
                binding.edt103.id -> setButtonsEnabled2(false)
                binding.edt104.id -> setButtonsEnabled2(false)
                else -> setButtonsEnabled2(true)
            }
            updateTitle()
        } else {
            if (focusedEditText != null) {
                // Puts back the base label, "10" or "16", on the field held in focusedEditText.
                focusedEditText!!.setHint(getBaseForEditText(focusedEditText))
            }
        }
    }
    
    override fun onDestroyView() {
        // Cancels a pending history save, so edits made in the last 2 s before the view goes are
        // not saved.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
    
    override fun onResume() {
        super.onResume()
        // The screen-view event is logged only when the host activity reports idle.
        if (isHostActivityIdle) {
            onKeypadAttached()
        }
    }
    
    private fun getBaseForEditText(editText: CalculatorEditText?): String {
        // Null gives an empty hint. Any id that is not a decimal field counts as hex.
        if (editText == null) return ""
        
        return when (editText.id) {
            binding.edt101.id,
            binding.edt102.id,
            binding.edt103.id,
            binding.edt104.id -> "10" // Decimal fields
            
            else -> "16" // Hex fields
        }
    }
    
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

    private fun refreshFocusTracking() {
        setFocusTrackingEnabled(binding.edt101.text.isNullOrEmpty() && binding.edt161.text.isNullOrEmpty() &&
                binding.edt102.text.isNullOrEmpty() && binding.edt162.text.isNullOrEmpty() &&
                binding.edt103.text.isNullOrEmpty() && binding.edt163.text.isNullOrEmpty() &&
                binding.edt104.text.isNullOrEmpty() && binding.edt164.text.isNullOrEmpty())
    }

    // Keeps each decimal field and its hex partner in sync
    override fun setEditText(editText: EditText?, text: String?) {
        if (!updatesEnabled) return
        
        // Pairs: (edt101, edt161), (edt102, edt162), (edt103, edt163), (edt104, edt164)
        
        // Check empty states
        setFocusTrackingEnabled(binding.edt101.text.isNullOrEmpty() && binding.edt161.text.isNullOrEmpty() &&
                binding.edt102.text.isNullOrEmpty() && binding.edt162.text.isNullOrEmpty() &&
                binding.edt103.text.isNullOrEmpty() && binding.edt163.text.isNullOrEmpty() &&
                binding.edt104.text.isNullOrEmpty() && binding.edt164.text.isNullOrEmpty())
        
        // A toLong failure (text that is not a number, or a value outside the Long range) lands in
        // the catch: the partner keeps its old text and no history save is scheduled.
        try {
            when (editText?.id) {
                binding.edt101.id -> {
                    // Decimal -> hex
                    if (binding.edt101.text.isNullOrEmpty()) {
                        binding.edt161.setText("")
                        refreshFocusTracking()
                        return
                    }
                    else if (focusedEditText != null && focusedEditText!!.id == binding.edt161.id) return // Don't loop
                    else {
                        // 255 gives "FF"; the partner always gets upper-case digits, whatever the
                        // locale.
                        val hexValue = toHexString(binding.edt101.cleanText.toLong()).uppercase(Locale.ROOT)
                        Logger.log("Alex: " + hexValue)
                        binding.edt161.setText(toHexString(binding.edt101.cleanText.toLong()).uppercase(Locale.ROOT))
                    }
                }
                // Each hex branch mirrors the decimal branch above it, with the roles swapped.
                binding.edt161.id -> {
                    // Hex -> decimal
                    if (binding.edt161.text.isNullOrEmpty()) {
                        binding.edt101.setText("")
                        refreshFocusTracking()
                        return
                    }
                    else if (focusedEditText != null && focusedEditText!!.id == binding.edt101.id) return
                    else {
                        // Spaces are stripped before parsing, so "1 F" parses as 0x1F = 31.
                        binding.edt101.setText(binding.edt161.text.toString().replace(" ", "").toLong(16).toString())
                    }
                }
                binding.edt102.id -> {
                   // Decimal -> hex
                   if (binding.edt102.text.isNullOrEmpty()) {
                       binding.edt162.setText("")
                       refreshFocusTracking()
                       return
                   }
                   else if (focusedEditText != null && focusedEditText!!.id == binding.edt162.id) return
                   else {
                       binding.edt162.setText(toHexString(binding.edt102.cleanText.toLong()).uppercase(Locale.ROOT))
                   }
                }
                binding.edt162.id -> {
                    // Hex -> decimal
                    if (binding.edt162.text.isNullOrEmpty()) {
                        binding.edt102.setText("")
                        refreshFocusTracking()
                        return
                    }
                    else if (focusedEditText != null && focusedEditText!!.id == binding.edt102.id) return
                    else {
                        binding.edt102.setText(binding.edt162.text.toString().replace(" ", "").toLong(16).toString())
                    }
                }
                binding.edt103.id -> {
                    // Decimal -> hex
                    if (binding.edt103.text.isNullOrEmpty()) {
                        binding.edt163.setText("")
                        refreshFocusTracking()
                        return
                    }
                    else if (focusedEditText != null && focusedEditText!!.id == binding.edt163.id) return
                    else {
                        binding.edt163.setText(toHexString(binding.edt103.cleanText.toLong()).uppercase(Locale.ROOT))
                    }
                }
                binding.edt163.id -> {
                    // Hex -> decimal
                    if (binding.edt163.text.isNullOrEmpty()) {
                        binding.edt103.setText("")
                        refreshFocusTracking()
                        return
                    }
                    else if (focusedEditText != null && focusedEditText!!.id == binding.edt103.id) return
                    else {
                        binding.edt103.setText(binding.edt163.text.toString().replace(" ", "").toLong(16).toString())
                    }
                }
                binding.edt104.id -> {
                    // Decimal -> hex
                    if (binding.edt104.text.isNullOrEmpty()) {
                        binding.edt164.setText("")
                        refreshFocusTracking()
                        return
                    }
                    else if (focusedEditText != null && focusedEditText!!.id == binding.edt164.id) return
                    else {
                        binding.edt164.setText(toHexString(binding.edt104.cleanText.toLong()).uppercase(Locale.ROOT))
                    }
                }
                binding.edt164.id -> {
                    // Hex -> decimal
                    if (binding.edt164.text.isNullOrEmpty()) {
                        binding.edt104.setText("")
                        refreshFocusTracking()
                        return
                    }
                    else if (focusedEditText != null && focusedEditText!!.id == binding.edt104.id) return
                    else {
                        binding.edt104.setText(binding.edt164.text.toString().replace(" ", "").toLong(16).toString())
                    }
                }
            }
            refreshFocusTracking()
            
            scheduleHistorySave()
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }
    
    private fun scheduleHistorySave() {
        // Debounce: each change cancels the pending save, so only the snapshot left after 2 s
        // without edits reaches history. This removes every callback on the handler, not just
        // saves.
        handler.removeCallbacksAndMessages(null)
        
        val val1 = if(binding.edt101.text.isNotEmpty()) binding.edt101.cleanText.toLong() else null
        val val2 = if(binding.edt102.text.isNotEmpty()) binding.edt102.cleanText.toLong() else null
        val val3 = if(binding.edt103.text.isNotEmpty()) binding.edt103.cleanText.toLong() else null 
        val val4 = if(binding.edt104.text.isNotEmpty()) binding.edt104.cleanText.toLong() else null
        
        val hex1 = if(binding.edt161.text.isNotEmpty()) binding.edt161.text.toString() else null
        val hex2 = if(binding.edt162.text.isNotEmpty()) binding.edt162.text.toString() else null
        val hex3 = if(binding.edt163.text.isNotEmpty()) binding.edt163.text.toString() else null
        val hex4 = if(binding.edt164.text.isNotEmpty()) binding.edt164.text.toString() else null
        
        // Only decimal values decide whether a snapshot is taken; hex text alone never triggers a
        // save.
        if (val1 != null || val2 != null || val3 != null || val4 != null) {
            // The snapshot is also what sharing and onPause use, even if it is never saved to
            // history.
            currentHex = Hex(0, System.currentTimeMillis(), val1, val2, val3, val4, hex1, hex2, hex3, hex4)
            handler.postDelayed({ saveHistory() }, 2000)
        }
    }
    
    private fun saveHistory() {
        historyViewModel.insert(currentHex)
    }
    
    fun restoreValues() {
        // Runs only when values are kept across sessions; currentHex takes the saved snapshot
        // before any field is written.
        if (isFlagEnabledInSettings) {
            val savedHex = BaseApplication.preferencesHelper.hex
            currentHex = savedHex
            if (savedHex.v10_1 != null) {
                binding.edt101.setText(savedHex.v10_1.toString())
            }
            if (savedHex.v10_2 != null) {
                 binding.edt102.setText(savedHex.v10_2.toString())
                 // Runs the decimal-to-hex conversion so the hex partner is filled from the
                 // restored value.
                 setEditText(binding.edt102, savedHex.v10_2.toString())
            }
            if (savedHex.v10_3 != null) {
                 binding.edt103.setText(savedHex.v10_3.toString())
                 setEditText(binding.edt103, savedHex.v10_3.toString())
            }
            if (savedHex.v10_4 != null) {
                 binding.edt104.setText(savedHex.v10_4.toString())
                 setEditText(binding.edt104, savedHex.v10_4.toString())
            }
        }
    }
    
    override fun onPause() {
        super.onPause()
        // Only the decimal values are re-read here; an empty field is stored as null. Hex strings
        // keep whatever the last snapshot held.
        if (isFlagEnabledInSettings) {
             // Save current
            val s1 = binding.edt101.text?.toString()
            // parseNumber handles the field's displayed format before the Long conversion.
            currentHex.v10_1 = if (s1.isNullOrEmpty()) null else CalculatorViewHelpers.parseNumber(s1).toLong()
            
            val s2 = binding.edt102.text?.toString()
            currentHex.v10_2 = if (s2.isNullOrEmpty()) null else CalculatorViewHelpers.parseNumber(s2).toLong()
            
            val s3 = binding.edt103.text?.toString()
            currentHex.v10_3 = if (s3.isNullOrEmpty()) null else CalculatorViewHelpers.parseNumber(s3).toLong()
            
            val s4 = binding.edt104.text?.toString()
            currentHex.v10_4 = if (s4.isNullOrEmpty()) null else CalculatorViewHelpers.parseNumber(s4).toLong()
            
            BaseApplication.preferencesHelper.saveHex(currentHex)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Scoped to the activity, so the history dialog can reach the same instance.
        historyViewModel = ViewModelProvider(requireActivity()).get(AlbeTixViewModel::class.java)
        
        // Init buttons
        button1 = getRootView().findViewById(R.id.button1)
        button2 = getRootView().findViewById(R.id.button2)
        button3 = getRootView().findViewById(R.id.button3)
        button4 = getRootView().findViewById(R.id.button4)
        button5 = getRootView().findViewById(R.id.button5)
        button6 = getRootView().findViewById(R.id.button6)

        // Solver bases are set before restoreValues writes any text.
        setSolverModes()
        restoreValues()
        setupLongClickPopups()
        
        // Clear All button
        getRootView().findViewById<View>(R.id.clear_all)?.setOnLongClickListener { view ->
             FirebaseEventLogger.logClickButton(click_btn_ev_name.Hex_LongPadClear)
             // Clear all
             for (ref in getEditTexts()) {
                 val et = ref.get()
                 if (et != null) {
                     et.setText("")
                     FormatHelper.setEditTextSize(requireContext(), et)
                 }
             }
             // Every field is now empty, so focus tracking goes back on.
             setFocusTrackingEnabled(true)
            // Returning true consumes the long press, so the plain click does not fire as well.
            return@setOnLongClickListener true
        }

        updateTitle()

        // With persistence off, text the framework restores on recreation is wiped. View state is
        // restored after onViewCreated, so the clear waits 100 ms to run after it.
        if (!isFlagEnabledInSettings && savedInstanceState != null) {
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
    
    override fun onHistoryItemSelected(hexHisory: Hex) {
        currentHex = hexHisory
        // Stops setEditText from converting and scheduling saves while the fields are filled. The
        // stored hex strings are written as they are, not recomputed.
        updatesEnabled = false
        if (currentHex.v10_1 != null) {
            binding.edt101.setText(currentHex.v10_1.toString())
            binding.edt161.setText(currentHex.v16_1)
        } else {
            // A null decimal value clears both fields of the pair.
            binding.edt101.setText("")
            binding.edt161.setText("")
        }
        
        if (currentHex.v10_2 != null) {
            binding.edt102.setText(currentHex.v10_2.toString())
            binding.edt162.setText(currentHex.v16_2)
        } else {
             binding.edt102.setText("")
             binding.edt162.setText("")
        }
        
        if (currentHex.v10_3 != null) {
            binding.edt103.setText(currentHex.v10_3.toString())
            binding.edt163.setText(currentHex.v16_3)
        } else {
             binding.edt103.setText("")
             binding.edt163.setText("")
        }
        
        if (currentHex.v10_4 != null) {
            binding.edt104.setText(currentHex.v10_4.toString())
            binding.edt164.setText(currentHex.v16_4)
        } else {
             binding.edt104.setText("")
             binding.edt164.setText("")
        }
        
        // Focus moves while updates are still off, so the focus change cannot trigger a
        // conversion.
        binding.edt101.requestFocus()
        updatesEnabled = true
        // Fields now hold values, so focus tracking stays off.
        setFocusTrackingEnabled(false)
    }

    private fun updateTitle() {
        // A focused decimal field shows the hex calculator title; any other focus shows the
        // decimal title.
        if (binding.edt101.hasFocus() || binding.edt102.hasFocus() || binding.edt103.hasFocus() || binding.edt104.hasFocus()) {
             setPlaceholderText(getString(R.string.hex__calculator_screen__title))
        } else {
             setPlaceholderText(getString(R.string.dec__convert_screen__title)) 
        }
         Logger.log("AlextitleCalculator: " + calculatorTitle)
    }
    
    private fun shareHex(hex: Hex) {
        // Only the decimal fields are checked; if all four are empty, a toast is shown and nothing
        // is shared.
        if ((binding.edt101.text == null || binding.edt101.text!!.isEmpty()) &&
            (binding.edt102.text == null || binding.edt102.text!!.isEmpty()) &&
            (binding.edt103.text == null || binding.edt103.text!!.isEmpty()) &&
            (binding.edt104.text == null || binding.edt104.text!!.isEmpty())) {
            Toast.makeText(requireContext(), getString(R.string.toast_no_items_to_share), Toast.LENGTH_SHORT).show()
            return
        }
        
        ResultSharer.shareHex(requireActivity(), hex)
    }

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
        // FROM_HTML_MODE_LEGACY needs API 24 (N); older devices use the deprecated one-argument
        // overload.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
           message = Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY)
       } else {
           @Suppress("DEPRECATION")
           message = Html.fromHtml(sb.toString())
       }
        val dialog = DialogHelper.getInstance()
        dialog.textDialogDefaults(requireActivity(), getString(R.string.dec__show_formula_dialog_title), message,
                getString(R.string.btn_cancel),
                click_btn_ev_name.HexCalculator_CalculationFormulaDlg_Cancel)
    }
    
    private fun showHistoryDialog() {
        AlbeTixDialog.getInstance().show(parentFragmentManager, AlbeTixDialog::class.java.simpleName)
    }

    private fun setupLongClickPopups() {
        FormatHelper.attachClickEvents(binding.edt101, click_btn_ev_name.Hex_EditText101LongClick,
            click_btn_ev_name.Hex_OptionEditText101Popup_Copy,
            click_btn_ev_name.Hex_OptionEditText101Popup_Calculator
        )
        FormatHelper.attachClickEvents(binding.edt102, click_btn_ev_name.Hex_EditText102LongClick,
            click_btn_ev_name.Hex_OptionEditText102Popup_Copy,
            click_btn_ev_name.Hex_OptionEditText102Popup_Calculator
        )
         FormatHelper.attachClickEvents(binding.edt103, click_btn_ev_name.Hex_EditText103LongClick,
            click_btn_ev_name.Hex_OptionEditText103Popup_Copy,
            click_btn_ev_name.Hex_OptionEditText103Popup_Calculator
        )
         FormatHelper.attachClickEvents(binding.edt104, click_btn_ev_name.Hex_EditText104LongClick,
            click_btn_ev_name.Hex_OptionEditText104Popup_Copy,
            click_btn_ev_name.Hex_OptionEditText104Popup_Calculator
        )
         FormatHelper.attachClickEvents(binding.edt161, click_btn_ev_name.Hex_EditText161LongClick,
            click_btn_ev_name.Hex_OptionEditText161Popup_Copy,
            click_btn_ev_name.Hex_OptionEditText161Popup_Calculator
        )
        FormatHelper.attachClickEvents(binding.edt162, click_btn_ev_name.Hex_EditText162LongClick,
            click_btn_ev_name.Hex_OptionEditText162Popup_Copy,
            click_btn_ev_name.Hex_OptionEditText162Popup_Calculator
        )
        FormatHelper.attachClickEvents(binding.edt163, click_btn_ev_name.Hex_EditText163LongClick,
            click_btn_ev_name.Hex_OptionEditText163Popup_Copy,
            click_btn_ev_name.Hex_OptionEditText163Popup_Calculator
        )
        FormatHelper.attachClickEvents(binding.edt164, click_btn_ev_name.Hex_EditText164LongClick,
            click_btn_ev_name.Hex_OptionEditText164Popup_Copy,
            click_btn_ev_name.Hex_OptionEditText164Popup_Calculator
        )
    }

    // Logs a click event when a different field gets focus
    private fun track(calculatorEditText: CalculatorEditText) {
        // Logs only when focus lands on a different field than last time; lastSelectedView is
        // updated either way.
        if (lastSelectedView == null || lastSelectedView!!.id != calculatorEditText.id) {
             val id = calculatorEditText.id
            if (id == binding.edt101.id) FirebaseEventLogger.logClickButton(click_btn_ev_name.Hex_EditText101)
            else if (id == binding.edt102.id) FirebaseEventLogger.logClickButton(click_btn_ev_name.Hex_EditText102)
             else if (id == binding.edt103.id) FirebaseEventLogger.logClickButton(click_btn_ev_name.Hex_EditText103)
             else if (id == binding.edt104.id) FirebaseEventLogger.logClickButton(click_btn_ev_name.Hex_EditText104)
             else if (id == binding.edt161.id) FirebaseEventLogger.logClickButton(click_btn_ev_name.Hex_EditText161)
             else if (id == binding.edt162.id) FirebaseEventLogger.logClickButton(click_btn_ev_name.Hex_EditText162)
             else if (id == binding.edt163.id) FirebaseEventLogger.logClickButton(click_btn_ev_name.Hex_EditText163)
             else if (id == binding.edt164.id) FirebaseEventLogger.logClickButton(click_btn_ev_name.Hex_EditText164)
        }
        lastSelectedView = calculatorEditText
    }
    
    /**
     * Each call reapplies the field settings as well as building the list. The list is in pairs,
     * each decimal field followed by its hex partner.
     */
    override fun getEditTexts(): ArrayList<WeakReference<CalculatorEditText>> {
        val editTexts = ArrayList<WeakReference<CalculatorEditText>>()
        
        // Group 1 (Dec/Hex)
        binding.edt101.apply {
            decimalMaxLength = 0
            min = 0.0
            editTexts.add(WeakReference(this))
        }
        binding.edt161.apply {
            decimalMaxLength = 0
            min = 0.0
            // Hex fields cannot open the calculator dialog.
            setIsCanShowCalculatorDialog(false)
            editTexts.add(WeakReference(this))
        }
        
        // Group 2
        binding.edt102.apply {
             decimalMaxLength = 0
             min = 0.0
             editTexts.add(WeakReference(this))
        }
        binding.edt162.apply {
             decimalMaxLength = 0
             min = 0.0
             setIsCanShowCalculatorDialog(false)
             editTexts.add(WeakReference(this))
        }
        
        // Group 3
         binding.edt103.apply {
             decimalMaxLength = 0
             min = 0.0
             editTexts.add(WeakReference(this))
        }
        binding.edt163.apply {
             decimalMaxLength = 0
             min = 0.0
             setIsCanShowCalculatorDialog(false)
             editTexts.add(WeakReference(this))
        }
        
        // Group 4
        binding.edt104.apply {
             decimalMaxLength = 0
             min = 0.0
             editTexts.add(WeakReference(this))
        }
         binding.edt164.apply {
             decimalMaxLength = 0
             min = 0.0
             setIsCanShowCalculatorDialog(false)
             editTexts.add(WeakReference(this))
        }
        
        return editTexts
    }
    
    // Hex fields use the hexadecimal solver, all others the decimal one
    private fun setSolverModes() {
        for (ref in getEditTexts()) {
            val et = ref.get() ?: continue
             // The four hex fields use the hexadecimal solver; every other field gets decimal.
             if (et.id == binding.edt161.id || et.id == binding.edt162.id || et.id == binding.edt163.id || et.id == binding.edt164.id) {
                et.solver.setNumberBase(NumberBase.HEXADECIMAL)
            } else {
                 et.solver.setNumberBase(NumberBase.DECIMAL)
            }
        }
    }

    override fun provideKeyboardType(): KeyboardType {
        return KeyboardType.NONE
    }
    
    override fun getRootView(): View {
        return binding.root
    }

    override fun onButtonClick(view: View) {
        super.onButtonClick(view)
        // Enum valueOf throws IllegalArgumentException if the pad name is not a click_btn_ev_name
        // constant.
        FirebaseEventLogger.logClickButton(click_btn_ev_name.valueOf(getEventPadName(view)))
    }

     /**
      * EventBus delivers these on the main thread, so the dialogs and the toast can be shown
      * directly.
      */
     @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event) {
        if (event == Event.ACTION_SHARE) {
            shareHex(currentHex)
        } else if (event == Event.ACTION_SHOW_CALCULATION_FORMULA) {
            showFormulaDialog()
        } else if (event == Event.ACTION_SHOW_HISTORY) {
            showHistoryDialog()
        }
    }

    override fun onEditTextFocusChanged(calculatorEditText: CalculatorEditText, hasFocus: Boolean?) {
        // A null hasFocus throws here.
        onCalculatorFocusChanged(calculatorEditText, hasFocus!!)
    }
    
     override fun onKeypadAttached() {
        FirebaseEventLogger.logScreenView(screen_view_ev_screen_name.HexCalculator, elapsedSeconds)
    }
}
