/*
 * Calculates the difference between a start time and an end time, each entered as an hour, a
 * minute and a type cycled among 0, 1 and 2. The start row uses textFive, textSix and textSeven,
 * and the end row uses textTwo, textThree and textFour. Picker results, type toggles, restored
 * state and history picks all write into the shared timeCalResult and the startAmPm/endAmPm
 * fields, then go through saveResult. saveResult hands a complete pair of times to TimeViewModel,
 * whose observed result becomes the result box subtitle. State is kept in preferences when
 * isFlagEnabledInSettings() is true, and otherwise as JSON in the instance state bundle.
 */
package app.time.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.CalculatorKeypadFragment
import app.binding.ScrollEditBinding
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.DialogHelper
import app.calc.ui.FormatHelper
import app.calc.ui.ResultSharer
import app.dialog.TimePickerDialogFragment
import analytics.FirebaseEventLogger
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.event.Event
import com.obralix.calculator.data.models.time.TimeCalResult
import com.obralix.calculator.data.models.time.TimeHistory
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.obralix.library.theme.models.analytics.screen_view_ev_screen_name
import com.obralix.toh_calculator.view.CalculatorEditText
import history.TimeHistoryDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference

class TimeCalculatorFragment : CalculatorKeypadFragment(),
    View.OnClickListener,
    TimeHistoryDialog.OnListener,
    TimePickerDialogFragment.OnTimeSetListener {

    /**
     * Assigned in onCreateView, so any view access before that throws.
     */
    lateinit var binding: ScrollEditBinding
    private lateinit var mModel: TimeViewModel
    /**
     * Holds the source of truth for both times and their types, and is replaced wholesale on
     * restore and on history selection.
     */
    private lateinit var timeCalResult: TimeCalResult

    /**
     * Type of the start row (0, 1 or 2), mirrored into timeCalResult.typeStart by applyStartAmPm
     * and read back in refreshViews; endAmPm does the same for the end row.
     */
    private var startAmPm = 0
    private var endAmPm = 0

    override fun getRootView(): View = binding.root

    /**
     * No calculator edit texts are registered, so the keypad base class manages nothing here and
     * input comes only from pickers and toggles.
     */
    override fun getEditTexts() = arrayListOf<WeakReference<CalculatorEditText>>()
    override fun provideKeyboardType(): CalculatorKeypadFragment.KeyboardType =
        CalculatorKeypadFragment.KeyboardType.NONE
    override fun onKeypadAttached() {
        FirebaseEventLogger.logScreenView(
            screen_view_ev_screen_name.TimeDifference,
            getElapsedSeconds()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ScrollEditBinding.inflate(inflater, container, false)
        timeCalResult = TimeCalResult()
        // Only the bundle path needs this, because the preferences path is restored in
        // onViewCreated; the 100 ms delay lets onViewCreated initialize mModel and restore
        // timeCalResult before saveResult reads them.
        if (!isFlagEnabledInSettings() && savedInstanceState != null) { // recalculate after state restoration
            lifecycleScope.launch {
                delay(100)
                saveResult(true)
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Logs the screen view again through onKeypadAttached, but only when the host activity
        // reports idle.
        if (isHostActivityIdle()) {
            onKeypadAttached()
        }
    }

    override fun onStop() {
        super.onStop()
        // Under the preferences mode the result outlives the process; otherwise
        // onSaveInstanceState carries it.
        if (isFlagEnabledInSettings())
            BaseApplication.preferencesHelper.setTime(timeCalResult)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The lateinit check avoids UninitializedPropertyAccessException if state is saved before
        // onCreateView has run.
        if (::timeCalResult.isInitialized)
            outState.putString(KEY_TIME_RESULT, GsonUtils.toJson(timeCalResult))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: bindClickListeners resets to defaults, observeModel creates mModel, and
        // only then can restoration call refreshViews, which reaches mModel through saveResult.
        bindClickListeners()
        observeModel()
        restoreSavedResult()
        if (!isFlagEnabledInSettings()) {
            savedInstanceState?.getString(KEY_TIME_RESULT)?.let {
                timeCalResult = GsonUtils.fromJson(it, TimeCalResult::class.java)
                refreshViews(true)
            }
        }
    }

    fun restoreSavedResult() {
        if (isFlagEnabledInSettings()) {
            timeCalResult = BaseApplication.preferencesHelper.time
            refreshViews(true)
        }
    }

    /**
     * Besides wiring clicks on the two rows, both type labels and the result box, this starts
     * every session from the reset defaults.
     */
    private fun bindClickListeners() = with(binding) {
        rowTwo.setOnClickListener(this@TimeCalculatorFragment)
        rowOne.setOnClickListener(this@TimeCalculatorFragment)
        textSeven.setOnClickListener(this@TimeCalculatorFragment)
        textFour.setOnClickListener(this@TimeCalculatorFragment)
        editBox.setOnClickListener(this@TimeCalculatorFragment)
        editBox.setOnLongClickListener(this@TimeCalculatorFragment)

        resetAll()
    }


    private fun observeModel() {
        // Scoped to the fragment; the observer uses viewLifecycleOwner, so it stops with the view
        // but the model survives view recreation.
        mModel = ViewModelProvider(this).get(TimeViewModel::class.java)
        mModel.calcResult.observe(viewLifecycleOwner) {
            binding.editBox.subTitle = it.resultString
        }
    }


    /**
     * Intentionally a no-op because this screen writes its fields directly rather than through the
     * keypad.
     */
    override fun setEditText(calculatorEditText: EditText, text: String) = Unit

    private fun resetAll() {
        timeCalResult.resetDefault()

        startAmPm = 0
        endAmPm = 0

        binding.textFive.setText("")
        binding.textSix.setText("")
        binding.textSeven.text = FormatHelper.getTypeLabel(0, requireContext())

        binding.textTwo.setText("")
        binding.textThree.setText("")
        binding.textFour.text = FormatHelper.getTypeLabel(0, requireContext())

        showDefaultSubtitle()

        // Re-enables focus tracking, which onTimeSet and onHistoryClicked turn off.
        focusTrackingEnabled = true
    }

    /**
     * A time counts as entered only when both its hour and minute fields are non-empty; a
     * half-filled row keeps the default subtitle.
     */
    private fun isStartTimeFilled() =
        !StringUtils.isEmpty(CalculatorViewHelpers.getTextString(binding.textFive)) &&
                !StringUtils.isEmpty(CalculatorViewHelpers.getTextString(binding.textSix))

    private fun isEndTimeFilled() =
        !StringUtils.isEmpty(CalculatorViewHelpers.getTextString(binding.textTwo)) &&
                !StringUtils.isEmpty(CalculatorViewHelpers.getTextString(binding.textThree))

    private fun isResultReady() = isStartTimeFilled() && isEndTimeFilled()

    private fun showDefaultSubtitle() {
        binding.editBox.subTitle = getString(R.string.add_alarm_berfore_notification_subtitle)
    }

    private fun updateEndAmPmLabel() {
        binding.textFour.text = FormatHelper.getTypeLabel(endAmPm, requireContext())
    }

    private fun updateStartAmPmLabel() {
        binding.textSeven.text = FormatHelper.getTypeLabel(startAmPm, requireContext())
    }

    // The 12-hour picker's AM/PM sets the row's type, as its toggle does (the hour comes as 1..12).
    override fun onAmPmSet(isPm: Boolean, typeInput: Int) {
        // typeInput 1 is the start row, as set by showStartTimePicker; any other value is treated
        // as the end row.
        if (typeInput == 1) {
            startAmPm = if (isPm) 1 else 0
            updateStartAmPmLabel()
            applyStartAmPm()
        } else {
            endAmPm = if (isPm) 1 else 0
            updateEndAmPmLabel()
            applyEndAmPm()
        }
    }

    /**
     * Writes the picked hour and minute to both the text fields and timeCalResult, then
     * recalculates. The hour is formatted according to whether the row's type is 2.
     */
    override fun onTimeSet(minute: Int, hour: Int, typeInput: Int) = with(binding) {
        focusTrackingEnabled = false
        if (typeInput == 1) {
            this.textFive.setText(CalculatorViewHelpers.normalizeHour(hour.toString(), startAmPm == 2))
            this.textSix.setText(CalculatorViewHelpers.normalizeMinute(minute.toString()))

            timeCalResult.apply {
                updateHourStart(hour)
                updateMinuteStart(minute)
            }
        } else {
            this.textTwo.setText(CalculatorViewHelpers.normalizeHour(hour.toString(), endAmPm == 2))
            this.textThree.setText(CalculatorViewHelpers.normalizeMinute(minute.toString()))

            timeCalResult.apply {
                updateHourEnd(hour)
                updateMinuteEnd(minute)
            }
        }
        saveResult( true)
    }

    private fun showStartTimePicker() {
        // The dialog opens on the currently stored start time, and typeInput 1 routes its
        // callbacks back to the start row.
        val pattern = timeCalResult.getTimeStart()
        // Passes true for type 0 or 1 and false only for type 2.
        val isPatternChanged = startAmPm != 2

        val dialog = TimePickerDialogFragment.newInstance(
            calendar = pattern.time,
            typeInput = 1,
            titleRes = R.string.order_time_to_remind,
            isPatternChanged = isPatternChanged
        )

        dialog.setResultKey("Time")
        dialog.show(
            childFragmentManager,
            TimePickerDialogFragment::class.java.simpleName
        )
    }

    private fun showEndTimePicker() {
        val pattern = timeCalResult.getTimeEnd()
        val isPatternChanged = endAmPm != 2

        val dialog = TimePickerDialogFragment.newInstance(
            calendar = pattern.time,
            typeInput = 2,
            titleRes = R.string.set_time,
            isPatternChanged = isPatternChanged
        )

        dialog.setResultKey("Time")
        dialog.show(
            childFragmentManager,
            TimePickerDialogFragment::class.java.simpleName
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            binding.rowOne.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Time_OpenPopupStartTime)
                // The click is logged before the double-click guard, so rejected rapid taps are
                // still counted.
                if (!FormatHelper.isNotDoubleClick()) return
                showStartTimePicker()
            }
            binding.rowTwo.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Time_OpenPopupEndTime)
                if (!FormatHelper.isNotDoubleClick()) return
                showEndTimePicker()
            }
            binding.textSeven.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Time_AMPMStart)
                startAmPm = toggleAmPm(startAmPm)
                updateStartAmPmLabel()
                // Changing the type can invalidate the current hour. For example, 15 entered under
                // type 2 becomes 3 after the toggle to 0.
                applyStartAmPm()
                saveResult(true)
            }
            binding.textFour.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Time_AMPMEnd)
                endAmPm = toggleAmPm(endAmPm)
                updateEndAmPmLabel()
                applyEndAmPm()
                saveResult(true)
            }
            binding.editBox.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Time_ResultTime)
                // Tapping the result box while a time is missing opens the picker for the first
                // missing one, start before end.
                if (!isResultReady()) {
                    pickMissingTime()
                }
            }
        }
    }

    // Cycles the time type 0 -> 1 -> 2 -> 0
    private fun toggleAmPm(current: Int): Int = when (current) {
        0 -> 1
        1 -> 2
        else -> 0
    }

    /**
     * For example, hour 15 with type 0 or 1 needs conversion, while 15 with type 2 or 12 with any
     * type does not.
     */
    private fun needsPmConversion(hour: Int, type: Int) = hour > 12 && type != 2

    private fun pickMissingTime() {
        when {
            !isStartTimeFilled() -> showStartTimePicker()
            !isEndTimeFilled() -> showEndTimePicker()
        }
    }

    /**
     * The hour is read back from the text field, not from timeCalResult, so the displayed value
     * drives the conversion. The type is stored even when the field is empty.
     */
    private fun applyEndAmPm() = with(binding) {
        if (CalculatorViewHelpers.hasText(textTwo)) {
            var hour = CalculatorViewHelpers.getSpinnerValue(textTwo)
            if (needsPmConversion(hour, endAmPm)) {
                hour -= 12
                timeCalResult.updateHourEnd(hour)
                textTwo.setText(CalculatorViewHelpers.normalizeHour(hour.toString(), false))
            }
        }
        timeCalResult.typeEnd = endAmPm
    }

    private fun applyStartAmPm() = with(binding) {
        if (CalculatorViewHelpers.hasText(textFive)) {
            var hour = CalculatorViewHelpers.getSpinnerValue(textFive)
            if (needsPmConversion(hour, startAmPm)) {
                hour -= 12
                timeCalResult.updateHourStart(hour)
                textFive.setText(CalculatorViewHelpers.normalizeHour(hour.toString(), false))
            }
        }
        timeCalResult.typeStart = startAmPm
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event) = when (event) {
        Event.CLEAR_ALL_EDITTEXT -> clearAllConfirmation()
        Event.ACTION_SHARE -> {
            // Sharing needs both times, so an incomplete entry gets an error toast instead.
            if (!isResultReady()) {
                Toast.makeText(requireContext(), getString(R.string.add_alarm_berfore_noti_error_msg), Toast.LENGTH_SHORT).show()
            } else shareResult()
        }
        Event.ACTION_SHOW_HISTORY -> showHistory()
        Event.ACTION_SHOW_CALCULATION_FORMULA -> showFormulaDialog()
        else -> Unit
    }

    private fun clearAllConfirmation() {
        // There is nothing to delete only when all four fields are empty and both types are still
        // 0; a changed type alone still prompts.
        if (!hasAnyInput() && startAmPm == 0 && endAmPm == 0) {
            Toast.makeText(requireContext(), getString(R.string.text_no_value_to_delete), Toast.LENGTH_SHORT).show()
            return
        }
        DialogHelper.getInstance().showOkDialogFromResource(
            requireActivity(),
            R.string.delete_value_msg,
            R.string.ok,
            {
                focusTrackingEnabled = true
                // resetAll clears fields, types and timeCalResult, then restores the default
                // subtitle.
                resetAll()
            },
            click_btn_ev_name.TimeDifference_OptionPopup_DeleteDlg_Ok,
            click_btn_ev_name.TimeDifference_OptionPopup_DeleteDlg_Cancel
        )
    }

    private fun hasAnyInput() = with(binding) {
        listOf(textFive, textSix, textTwo, textThree).any {
            it.text?.isNotEmpty() == true
        }
    }

    private fun showFormulaDialog() {
        val hexColor = FormatHelper.getThemeColorHex(requireContext())
        // Only the label is coloured with the theme colour; the rest of the formula is plain text.
        val html =
            "<font color='$hexColor'>" +
                    getString(R.string.label_time_difference) +
                    "</font>" +
                    " = " +
                    getString(R.string.hh_mm) +
                    " - " +
                    getString(R.string.hh_hyper_mm)

        DialogHelper.getInstance().showTextDialog(
            requireActivity(),
            getString(R.string.title_calculation_formular),
            FormatHelper.fromHtmlText(html),
            getString(R.string.txt_ok),
            click_btn_ev_name.TimeDifference_OptionPopup_CalculationFormulaDlg_Cancel
        )
    }

    private fun showHistory() {
        TimeHistoryDialog.create().show(
            childFragmentManager,
            TimeHistoryDialog::class.java.simpleName
        )
    }

    private fun shareResult() {
        ResultSharer.shareTimeResult(requireActivity(), timeCalResult)
    }

    override fun onLongClick(view: View?): Boolean {
        // Long presses on the result box are always consumed, but the copy popup appears only when
        // both times are filled. Other views fall back to the base class.
        if (view?.id == binding.editBox.id) {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Time_ResultTimeLongClick)
            if (isResultReady()) {
                FormatHelper.showPopupMenu(
                    requireContext(),
                    view,
                    timeCalResult.resultString,
                    click_btn_ev_name.Time_ResultTimePopupCopy_Copy
                )
            }
            return true
        }
        return super.onLongClick(view)
    }

    override fun onHistoryClicked(item: TimeHistory) {
        focusTrackingEnabled = false
        // Replaces the whole result from the stored JSON, and refreshViews passes false as
        // isEnablePublish when it recalculates.
        timeCalResult = GsonUtils.fromJson(item.timeJson, TimeCalResult::class.java)
        refreshViews(false)
    }

    private fun refreshViews(isEnablePublish: Boolean) = with(binding) {
        // The types are copied first because normalizeHour and the labels below depend on them.
        startAmPm = timeCalResult.typeStart
        endAmPm = timeCalResult.typeEnd

        textFive.setText(CalculatorViewHelpers.normalizeHour(timeCalResult.hourStart, startAmPm == 2))
        textSix.setText(CalculatorViewHelpers.normalizeMinute(timeCalResult.minuteStart))
        textTwo.setText(CalculatorViewHelpers.normalizeHour(timeCalResult.hourEnd, endAmPm == 2))
        textThree.setText(CalculatorViewHelpers.normalizeMinute(timeCalResult.minuteEnd))

        updateStartAmPmLabel()
        updateEndAmPmLabel()
        saveResult(isEnablePublish)
    }

    private fun saveResult(isEnablePublish: Boolean) {
        // The model receives the row types separately from timeCalResult, and its calcResult
        // update reaches the subtitle through observeModel.
        if (isResultReady()) mModel.calculateDuration(timeCalResult, startAmPm, endAmPm, isEnablePublish)
        else showDefaultSubtitle()
    }

    companion object {
        /**
         * Bundle key for the JSON form of timeCalResult, used only when preferences persistence is
         * off.
         */
        private const val KEY_TIME_RESULT = "time_cal_result"

        fun newInstance() = TimeCalculatorFragment().apply {
            arguments = Bundle()
        }
    }
}
