/*
 * Lets the user pick a start date and an end date in dialogs, then shows the age between them and
 * the time to the next birthday in two select boxes. Each picked date goes both into three text
 * views and into the shared AgeCalResult `ageCal`. `calculateAge` decides whether a date is filled
 * from those text views, checks that the dates are valid, and passes `ageCal` to AgeViewModel,
 * whose LiveData is drawn by `showResult`. When the settings flag is on, state is loaded from
 * preferences after the view is built and saved again in `onPause`. Clear, share, history and
 * formula events come through EventBus, which is registered only between `onStart` and `onStop`.
 */
package ui.convert.age

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import analytics.AdsRemoteConfig
import analytics.FirebaseEventLogger
import app.melvelin.MelveLinDialog
import app.base.CalculatorKeypadFragment
import app.binding.SettingsBinding
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.DialogHelper
import app.calc.ui.FormatHelper
import app.calc.ui.ResultSharer
import app.dialog.DatePickerDialogFragment
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.age.AgeCalResult
import com.obralix.calculator.data.models.age.MelveLin
import com.obralix.calculator.data.models.event.Event
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.obralix.library.theme.models.analytics.screen_view_ev_screen_name
import com.obralix.toh_calculator.view.CalculatorEditText
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AgeCalculatorFragment : CalculatorKeypadFragment(), View.OnClickListener, MelveLinDialog.OnListener, DatePickerDialogFragment.OnDateSetListener {

    companion object {

        /**
         * Builds the fragment with an empty arguments Bundle, so `arguments` is non-null even
         * though no keys are put in it.
         */
        fun newInstance(): AgeCalculatorFragment {
            val args = Bundle()
            val fragment = AgeCalculatorFragment()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Assigned in onCreateView; every view helper below reads it, so none of them may run before
     * the view is inflated.
     */
    lateinit var binding: SettingsBinding
    private lateinit var model: AgeViewModel
    /**
     * Holds the date parts and the result strings. It is replaced wholesale in onCreateView, in
     * loadCurrentState (when the flag is on) and when a history item is picked. The six text views
     * are a parallel copy that must be kept in step with it.
     */
    private lateinit var ageCal: AgeCalResult

    /**
     * Copies the end date from `ageCal` into the end text views, first letting `ageCal` fill its
     * default end date when it reports that it should. The start date has no such default.
     */
    private fun showEndDate() {
        if (ageCal.isShouldFillEndDateDefault) {
            ageCal.updateDateEndByDefault()
        }
        val monthEnd = binding.includedBindingA.monthText
        monthEnd.text = CalculatorViewHelpers.formatSpinnerValue(ageCal.monthEnd)
        val dateEnd = binding.includedBindingA.textFirst
        dateEnd.text = CalculatorViewHelpers.formatSpinnerValue(ageCal.dateEnd)
        val yearEnd = binding.includedBindingA.textSecond
        yearEnd.text = CalculatorViewHelpers.formatSpinnerValue(ageCal.yearEnd)
    }

    private fun showStartDate() {
        val monthStart = binding.includedBindingB.monthView
        monthStart.text = CalculatorViewHelpers.formatSpinnerValue(ageCal.monthStart)
        val dateStart = binding.includedBindingB.dayLabel
        dateStart.text = CalculatorViewHelpers.formatSpinnerValue(ageCal.dateStart)
        val yearStart = binding.includedBindingB.yearLabel
        yearStart.text = CalculatorViewHelpers.formatSpinnerValue(ageCal.yearStart)
    }

    /**
     * Gives the end picker its initial selection: the stored end date only when all three end
     * fields show text, otherwise today's millis.
     */
    private fun getEndDateMillis(): Long {
        return if (isEndDateFilled) {
            ageCal.endDateByCal
        } else FormatHelper.getTodayMillis()
    }

    /**
     * Same rule as the end date: if any start field is blank, the start picker opens on today.
     */
    private fun getStartDateMillis(): Long {
        return if (isStartDateFilled) {
            ageCal.startDateByCal
        } else FormatHelper.getTodayMillis()
    }

    /**
     * Three outcomes. If both dates are filled and valid, the model calculates, and `isInsert` is
     * passed straight through. If both are filled but invalid, a warning toast appears and both
     * subtitles are blanked. If either date is incomplete, the "please select date" prompt is
     * restored.
     */
    private fun calculateAge(isInsert: Boolean = true) {
        if (areBothDatesFilled()) {
            if (!isDateValid) {
                Toast.makeText(requireContext(), getString(R.string.warning), Toast.LENGTH_SHORT).show()
                updateSubtitles(true)
                return
            }
            model.calculate(ageCal, isInsert)
        } else {
            updateSubtitles()
        }
    }

    /**
     * Returns false only when all six start and end fields are empty. CLEAR_ALL_EDITTEXT uses this
     * to show a toast instead of a confirm dialog when there is nothing to clear.
     */
    private fun hasAnyInput(): Boolean {
        if (binding.includedBindingB.monthView.text.isNullOrEmpty()
            && binding.includedBindingB.dayLabel.text.isNullOrEmpty()
            && binding.includedBindingB.yearLabel.text.isNullOrEmpty()
            && binding.includedBindingA.monthText.text.isNullOrEmpty()
            && binding.includedBindingA.textFirst.text.isNullOrEmpty()
            && binding.includedBindingA.textSecond.text.isNullOrEmpty()
        ) {
            return false
        }
        return true
    }

    private val isDateValid: Boolean
        get() = ageCal.isDateValid()

    /**
     * Judged from the displayed text, not from `ageCal`. All three end parts must be non-empty, so
     * a partly filled date counts as unfilled.
     */
    private val isEndDateFilled: Boolean
        get() {
            val h = binding.includedBindingA
            return !StringUtils.isEmpty(CalculatorViewHelpers.getTextString(h.monthText))
                    && !StringUtils.isEmpty(CalculatorViewHelpers.getTextString(h.textFirst))
                    && !StringUtils.isEmpty(CalculatorViewHelpers.getTextString(h.textSecond))
        }

    /**
     * Used by calculateAge, onClick, ACTION_SHARE and the long-press copy menus to decide whether
     * any result can exist.
     */
    private fun areBothDatesFilled(): Boolean {
        return isStartDateFilled && isEndDateFilled
    }

    private val isStartDateFilled: Boolean
        get() {
            val i = binding.includedBindingB
            return !StringUtils.isEmpty(CalculatorViewHelpers.getTextString(i.monthView))
                    && !StringUtils.isEmpty(CalculatorViewHelpers.getTextString(i.dayLabel))
                    && !StringUtils.isEmpty(CalculatorViewHelpers.getTextString(i.yearLabel))
        }

    /**
     * Replaces `ageCal` with the saved value only when the settings flag is on, and then redraws
     * both dates and recalculates.
     */
    fun loadCurrentState() {
        if (isFlagEnabledInSettings()) {
            ageCal = BaseApplication.preferencesHelper.age
        }
        refreshAll()
    }

    private fun observeModel() {
        // Scoped to this fragment, so the model lives as long as the fragment. The observer is
        // tied to the view lifecycle, so results stop arriving once the view is destroyed. This
        // must run before any call to calculateAge, which uses `model`.
        model = ViewModelProvider(this).get(AgeViewModel::class.java)
        model.getResultData().observe(viewLifecycleOwner) { result: AgeCalResult -> showResult(result) }
    }

    /**
     * Resets `ageCal` and empties all six fields, so the "filled" checks become false, and then
     * restores the prompt subtitles.
     */
    private fun resetFields() {
        ageCal.resetDefault()
        binding.includedBindingB.monthView.text = ""
        binding.includedBindingB.dayLabel.text = ""
        binding.includedBindingB.yearLabel.text = ""
        binding.includedBindingA.monthText.text = ""
        binding.includedBindingA.textFirst.text = ""
        binding.includedBindingA.textSecond.text = ""
        updateSubtitles()
    }

    /**
     * With `isClear` true both subtitles become empty strings. Otherwise both show the "please
     * select date" prompt.
     */
    private fun updateSubtitles(isClear: Boolean = false) {
        val n = binding
        n.selectBox1.subTitle = if (isClear) "" else getString(R.string.please_select_date)
        n.selectBox2.subTitle = if (isClear) "" else getString(R.string.please_select_date)
    }

    private fun shareResult() {
        ResultSharer.shareAgeResult(requireActivity(), ageCal)
    }

    /**
     * Builds an HTML explanation in which each year, month and day label is wrapped in a font tag
     * coloured with the theme colour. The fragments are joined with `<br>` line breaks, then
     * converted to styled text for the dialog.
     */
    private fun showFormulaDialog() {
        val context = requireContext()
        val colorStart = "<font color='${FormatHelper.getThemeColorHex(context)}'>"
        val explanation = "$colorStart ${getString(R.string.year)} </font> = ${getString(R.string.textYearEnd)} - ${getString(R.string.textYearStart)}. (${getString(R.string.month_unit)}) <br>" +
                "$colorStart ${getString(R.string.month)} </font> = ${getString(R.string.textMonthEnd)} - ${getString(R.string.textMonthStart)}. <br>" +
                "$colorStart ${getString(R.string.day)} </font> = ${getString(R.string.textDayEnd)} - ${getString(R.string.textDayStart)}. <br> <br>" +
                "${getString(R.string.formula_if)} <br>" +
                "$colorStart ${getString(R.string.year)} </font> = ${getString(R.string.textYearEndAlt)} - ${getString(R.string.textYearEnd)}. <br>" +
                "$colorStart ${getString(R.string.month)} </font> = ${getString(R.string.textMonthEndAlt)} - ${getString(R.string.textMonthEnd)}."
        DialogHelper.getInstance().showTextDialog(
            requireActivity(),
            getString(R.string.age_method),
            FormatHelper.fromHtmlText(explanation),
            getString(R.string.OK),
            click_btn_ev_name.AgeCalculator_CalculationFormulaDlg_Cancel
        )
    }

    /**
     * Also clears every field. Because it runs in onViewCreated before loadCurrentState, a
     * recreated view starts empty unless saved state is loaded afterwards. The native ad is shown
     * only when remote config enables it for the age screen.
     */
    private fun setupListeners() {
        val n = binding
        n.includedBindingB.headerLayout.setOnClickListener(this)
        n.includedBindingA.compatContainer.setOnClickListener(this)
        n.selectBox1.setOnClickListener(this)
        n.selectBox2.setOnClickListener(this)
        n.selectBox1.setOnLongClickListener(this)
        n.selectBox2.setOnLongClickListener(this)
        resetFields()
        showNativeAd(
            n.adView,
            isEnableInConfig = AdsRemoteConfig.getInstance().isAgeConverterEnabled(),
            converterDetail = "AGE_CALCULATOR_FRAGMENT"
        )
    }

    /**
     * Input type 1 marks the start date. onDateSet treats 1 as start and any other value as end.
     */
    private fun showStartDatePicker() {
        val dialog = DatePickerDialogFragment.newInstance(
            getStartDateMillis(),
            1,
            R.string.date_of_birth
        )
        dialog.setParentTag("Age")
        dialog.show(childFragmentManager, DatePickerDialogFragment::class.java.simpleName)
    }

    /**
     * Input type 2 routes the picked date to the end fields in onDateSet.
     */
    private fun showEndDatePicker() {
        val dialog = DatePickerDialogFragment.newInstance(
            getEndDateMillis(),
            2,
            R.string.current_day
        )
        dialog.setParentTag("Age")
        dialog.show(childFragmentManager, DatePickerDialogFragment::class.java.simpleName)
    }

    private fun showHistory() {
        MelveLinDialog.newInstance().show(
            childFragmentManager,
            MelveLinDialog::class.java.simpleName
        )
    }

    /**
     * Both dates are drawn before calculating because calculateAge reads filled-ness from the text
     * views. With `isInsert` false, the model is told not to insert. History replays use this.
     */
    private fun refreshAll(isInsert: Boolean = true) {
        showStartDate()
        showEndDate()
        calculateAge(isInsert)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SettingsBinding.inflate(inflater, container, false)
        ageCal = AgeCalResult()
        // Tính lại sau khi khôi phục từ savedInstanceState.
        // Chỉ áp dụng khi không giữ trạng thái theo cài đặt.
        if (!isFlagEnabledInSettings() && savedInstanceState != null) {
            // The 100 ms delay lets onViewCreated finish first, so `model` is initialised and the
            // listeners are set before the recalculation runs.
            lifecycleScope.launch {
                delay(100L)
                calculateAge()
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        observeModel()
        loadCurrentState()
    }

    /**
     * Registration errors are swallowed, so a failed or repeated register does not crash the
     * screen. Events are then simply not received.
     */
    override fun onStart() {
        super.onStart()
        try {
            EventBus.getDefault().register(this)
        } catch (ignore: Exception) {
        }
    }

    /**
     * The screen-view event is logged only when the host activity reports that it is idle.
     */
    override fun onResume() {
        super.onResume()
        if (isHostActivityIdle()) {
            onKeypadAttached()
        }
    }

    /**
     * Saves `ageCal` to preferences only when the settings flag keeps state. Otherwise the entries
     * are dropped when the view is rebuilt.
     */
    override fun onPause() {
        super.onPause()
        if (isFlagEnabledInSettings()) {
            val prefs = BaseApplication.preferencesHelper
            prefs.setAge(ageCal)
        }
    }

    /**
     * Pairs with onStart, so no event reaches the fragment while it is stopped.
     */
    override fun onStop() {
        super.onStop()
        try {
            EventBus.getDefault().unregister(this)
        } catch (ignore: Exception) {
        }
    }

    /**
     * Taps that come too soon after the previous one are dropped before any branch runs.
     */
    override fun onClick(v: View) {
        if (!FormatHelper.isNotDoubleClick()) return
        // Opens the picker for the first missing date, start before end. If the start is blank,
        // the end is not asked for yet.
        fun validateAndPickDate() {
            if (!isStartDateFilled) showStartDatePicker()
            else if (!isEndDateFilled) showEndDatePicker()
        }

        val n = binding
        when (v.id) {
            n.includedBindingB.headerLayout.id -> {
                showStartDatePicker()
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Age_OpenDialogBirthday)
            }
            n.includedBindingA.compatContainer.id -> {
                showEndDatePicker()
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Age_OpenDialogCurrentDay)
            }
            // Tapping a result box when a date is missing leads the user to the missing picker.
            // With both dates filled but invalid, it only shows the warning.
            n.selectBox2.id, n.selectBox1.id -> {
                FirebaseEventLogger.logClickButton(if (v.id == n.selectBox1.id) click_btn_ev_name.Age_ResultAge else click_btn_ev_name.Age_ResultNextBirthday)
                if (!areBothDatesFilled()) {
                    validateAndPickDate()
                } else if (!isDateValid) {
                    Toast.makeText(requireContext(), getString(R.string.warning), Toast.LENGTH_SHORT).show()
                }
            }
            else -> {}
        }
    }

    /**
     * The keypad base gets no edit texts and no keyboard, because every value on this screen comes
     * from the date pickers.
     */
    override fun getEditTexts() = arrayListOf<WeakReference<CalculatorEditText>>()

    override fun provideKeyboardType() = KeyboardType.NONE

    override fun getRootView(): View = binding.root

    override fun setEditText(calculatorEditText: EditText, text: String) {}
    /**
     * Focus tracking is turned off before the fields change. The month is formatted with the extra
     * `true` flag, unlike the day and year. For example, a pick of day 5, month 3, year 1990 with
     * type 1 fills the start views and start parts. While the end is still blank, calculateAge
     * only restores the prompt.
     */
    override fun onDateSet(days: Int, months: Int, years: Int, typeInput: Int) {
        val n = binding
        focusTrackingEnabled = false
        if (typeInput == 1) {
            n.includedBindingB.monthView.text = CalculatorViewHelpers.formatSpinnerValue(months.toString(), true)
            n.includedBindingB.dayLabel.text = CalculatorViewHelpers.formatSpinnerValue(days.toString())
            n.includedBindingB.yearLabel.text = CalculatorViewHelpers.formatSpinnerValue(years.toString())
            ageCal.updateDayStart(days)
            ageCal.updateMonthStart(months)
            ageCal.updateYearStart(years)
        } else {
            n.includedBindingA.monthText.text = CalculatorViewHelpers.formatSpinnerValue(months.toString(), true)
            n.includedBindingA.textFirst.text = CalculatorViewHelpers.formatSpinnerValue(days.toString())
            n.includedBindingA.textSecond.text = CalculatorViewHelpers.formatSpinnerValue(years.toString())
            ageCal.updateDayEnd(days)
            ageCal.updateMonthEnd(months)
            ageCal.updateYearEnd(years)
        }
        calculateAge()
    }

    override fun onKeypadAttached() {
        FirebaseEventLogger.logScreenView(screen_view_ev_screen_name.AgeCalculator, getElapsedSeconds())
    }

    /**
     * Called by the LiveData observer. The age string goes to the first box and the next-birthday
     * string to the second.
     */
    private fun showResult(result: AgeCalResult) {
        val n = binding
        n.selectBox1.subTitle = result.resultString
        n.selectBox2.subTitle = result.nextResultString
    }

    /**
     * Subscribed on the main thread because every branch touches views or shows dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event) {
        when (event) {
            Event.CLEAR_ALL_EDITTEXT -> {
                if (!hasAnyInput()) {
                    Toast.makeText(requireContext(), getString(R.string.no_values_have_been_entered), Toast.LENGTH_SHORT).show()
                } else {
                    DialogHelper.getInstance().showOkDialogFromResource(requireActivity(), R.string.title_confirm_delete, R.string.msg_confirm_delete,
                        {
                            // Focus tracking is turned back on when the user confirms deletion,
                            // undoing the off state set by onDateSet and history selection.
                            focusTrackingEnabled = true
                            resetFields()
                        },
                        click_btn_ev_name.AgeCalculator_DeleteDlg_Ok, click_btn_ev_name.AgeCalculator_DeleteDlg_Cancel)
                }
            }
            // Share needs both dates filled and valid. Each failure gets its own toast.
            Event.ACTION_SHARE -> {
                if (!areBothDatesFilled()) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.please_select_date_before_continuing),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (!isDateValid) {
                    Toast.makeText(requireContext(), getString(R.string.warning), Toast.LENGTH_SHORT).show()
                } else {
                    shareResult()
                }
            }
            Event.ACTION_SHOW_HISTORY -> showHistory()
            Event.ACTION_SHOW_CALCULATION_FORMULA -> showFormulaDialog()
            else -> {}
        }
    }

    /**
     * A long press on a result box offers a copy menu only when both dates are filled and valid.
     * The press is still consumed otherwise, and other views fall back to the base handling.
     */
    override fun onLongClick(view: View?): Boolean {
        val id = view?.id
        when (id) {
            binding.selectBox1.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Age_ResultAgeLongClick)
                if (isDateValid && areBothDatesFilled()) {
                    val context = requireContext()
                    val result = ageCal
                    // The copied text comes from `ageCal` itself, not from the last LiveData
                    // result passed to showResult.
                    FormatHelper.showPopupMenu(context, view, result.resultString,
                        click_btn_ev_name.Age_AgeResultPopupCopy_Copy
                    )
                }
                return true
            }
            binding.selectBox2.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Age_ResultNextBirthdayLongClick)
                if (isDateValid && areBothDatesFilled()) {
                    val context = requireContext()
                    val result = ageCal
                    FormatHelper.showPopupMenu(context, view, result.nextResultString,
                        click_btn_ev_name.Age_AgeNextBirthdayPopupCopy_Copy
                    )
                }
                return true
            }
            else -> return super.onLongClick(view)
        }
    }

    /**
     * Rebuilds `ageCal` from the stored JSON, then redraws and recalculates with `isInsert` false.
     */
    override fun onHistoryItemSelected(history: MelveLin) {
        focusTrackingEnabled = false
        ageCal = GsonUtils.fromJson(history.ageJson, AgeCalResult::class.java)
        refreshAll(false)
    }
}
