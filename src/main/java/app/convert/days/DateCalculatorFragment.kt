/*
 * Lets the user pick a start date and an end date in picker dialogs, shows each date's month, day
 * and year in six text views, and asks DateViewModel for the duration once both dates are
 * complete. The result comes back through the model's calcResult LiveData and is shown as the
 * calendar view's subtitle. dateCalResult holds the picked values, but every "filled" or "ready"
 * check reads the text views, so the two must be kept in step. Toolbar actions (clear, share,
 * history, formula) arrive as EventBus events while the fragment is started. When
 * isFlagEnabledInSettings() is true, the state is written to preferences in onPause and read back
 * in onViewCreated.
 */
package app.convert.days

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
import app.base.CalculatorKeypadFragment
import app.binding.CalculatorPageBinding
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.DialogHelper
import app.calc.ui.FormatHelper
import app.calc.ui.ResultSharer
import app.date.history.DateHistoryDialog
import app.dialog.DatePickerDialogFragment
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.date.DateCalResult
import com.obralix.calculator.data.models.date.DateHistory
import com.obralix.calculator.data.models.event.Event
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.obralix.library.theme.models.analytics.screen_view_ev_screen_name
import com.obralix.toh_calculator.view.CalculatorEditText
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the click listener for the three tappable areas and receives callbacks from both the
 * history dialog and the date picker dialogs it shows.
 */
class DateCalculatorFragment : CalculatorKeypadFragment(), View.OnClickListener,
    DateHistoryDialog.OnListener, DatePickerDialogFragment.OnDateSetListener {

    companion object {

        /**
         * Sets an empty Bundle as the arguments; no values are passed to the fragment.
         */
        fun newInstance(): DateCalculatorFragment {
            val args = Bundle()
            val fragment = DateCalculatorFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in onCreateView; any method that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CalculatorPageBinding
    private lateinit var mModel: DateViewModel
    /**
     * Latest value emitted by the model; while it is null, showResultString leaves the subtitle
     * unchanged.
     */
    private var lastResult: DateCalResult? = null
    /**
     * Working copy of the picked dates. It is replaced when a history entry is loaded or
     * preferences are restored, and it is reset by clearFields.
     */
    private lateinit var dateCalResult: DateCalResult

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CalculatorPageBinding.inflate(inflater, container, false)
        dateCalResult = DateCalResult()
        // mModel is only assigned in onViewCreated, after this method returns. Running saveResult
        // from a coroutine delayed by 100 ms, rather than directly here, normally lets that
        // assignment happen first.
        if (!isFlagEnabledInSettings() && savedInstanceState != null) {
            lifecycleScope.launch {
                delay(100)
                saveResult()
            }
        }
        return binding.root
    }

    override fun onStop() {
        super.onStop()
        // EventBus throws if this object is not registered; that exception is swallowed here.
        try {
            EventBus.getDefault().unregister(this)
        } catch (ignored: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen-view event is logged on resume only when isHostActivityIdle() returns true.
        if (isHostActivityIdle()) {
            onKeypadAttached()
        }
    }

    /**
     * Nothing is written because this page exposes no edit texts; getEditTexts returns an empty
     * list.
     */
    override fun setEditText(calculatorEditText: EditText, text: String) {
        // DO NOTHING
    }

    override fun onHistoryRemoved(history: DateHistory) {
        focusTrackingEnabled = false
        // Rebuilds the dates from the entry's stored JSON. refreshAll(false) then recomputes
        // without inserting another history record for the entry just loaded.
        dateCalResult = GsonUtils.fromJson(history.dateJson, DateCalResult::class.java)
        refreshAll(false)
    }

    override fun onStart() {
        super.onStart()
        try {
            // Registering twice makes EventBus throw; that exception is ignored, so onEvent stays
            // subscribed only from onStart to onStop.
            EventBus.getDefault().register(this)
        } catch (ignored: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        // Save data to setting
        if (isFlagEnabledInSettings()) {
            // Stores the current dateCalResult so that loadLastResult can restore it when the view
            // is created again.
            BaseApplication.preferencesHelper.setDate(dateCalResult)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: setupListeners calls clearFields, which empties the views first.
        // observeModel assigns mModel, which loadLastResult needs through refreshAll and
        // saveResult.
        setupListeners()
        observeModel()
        loadLastResult()
    }

    /**
     * Restores the last saved result when the setting flag is enabled.
     */
    fun loadLastResult() {
        if (isFlagEnabledInSettings()) {
            // Replaces the working dates with the stored ones, then writes them into the views and
            // recomputes.
            dateCalResult = BaseApplication.preferencesHelper.date
            refreshAll()
        }
    }

    override fun getEditTexts(): ArrayList<WeakReference<CalculatorEditText?>?>? {
        return ArrayList()
    }

    override fun getRootView(): View {
        return binding.root
    }

    /**
     * No keypad is shown; dates are entered only through the picker dialogs.
     */
    override fun provideKeyboardType(): KeyboardType {
        return KeyboardType.NONE
    }

    override fun onClick(v: View) {
        // Returns early on rapid repeat taps, so a single tap cannot open two dialogs.
        if (!FormatHelper.isNotDoubleClick()) {
            return
        }
        val viewId = v.id
        val nonNullBinding = binding
        when (viewId) {
            nonNullBinding.layoutFooter.headerLayout.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Date_OpenDialogStartDate)
                showStartDatePicker()
            }

            nonNullBinding.layoutCurrent.compatContainer.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Date_OpenDialogEndDate)
                showEndDatePicker()
            }

            nonNullBinding.viewCalendar.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Date_ResultDate)
                // Once both dates are set, tapping the result only logs the click. Otherwise it
                // opens the picker for whichever date is still missing.
                if (!isResultReady) {
                    showMissingDatePicker()
                }
            }
        }
    }

    override fun onDateSet(days: Int, months: Int, years: Int, typeInput: Int) {
        val nonNullBinding = binding
        focusTrackingEnabled = false
        // Type 1 is the start date. Any other value, including the 2 passed by showEndDatePicker,
        // writes the end date. Example: onDateSet(5, 3, y, 1) fills the footer views with the
        // formatted 3, 5 and y and sets the start fields of dateCalResult.
        if (typeInput == 1) {
            // show in the first text
            nonNullBinding.layoutFooter.monthView.text =
                CalculatorViewHelpers.formatSpinnerValue(months.toString(), true)
            nonNullBinding.layoutFooter.dayLabel.text = CalculatorViewHelpers.formatSpinnerValue(days.toString())
            nonNullBinding.layoutFooter.yearLabel.text = CalculatorViewHelpers.formatSpinnerValue(years.toString())
            dateCalResult.updateDayStart(days)
            dateCalResult.updateMonthStart(months)
            dateCalResult.updateYearStart(years)
        } else {
            // show in the second text
            nonNullBinding.layoutCurrent.monthText.text = CalculatorViewHelpers.formatSpinnerValue(months.toString(), true)
            nonNullBinding.layoutCurrent.textFirst.text = CalculatorViewHelpers.formatSpinnerValue(days.toString())
            nonNullBinding.layoutCurrent.textSecond.text = CalculatorViewHelpers.formatSpinnerValue(years.toString())
            dateCalResult.updateDayEnd(days)
            dateCalResult.updateMonthEnd(months)
            dateCalResult.updateYearEnd(years)
        }
        // saveResult reads the views just written, so the duration is computed only if the other
        // date's three views are already filled too.
        saveResult()
    }

    /**
     * Runs on the main thread, so it can touch views and show dialogs directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event) {
        if (event === Event.CLEAR_ALL_EDITTEXT) {
            // Checks the text views, not dateCalResult; a single non-empty view is enough to ask
            // for confirmation.
            if (!hasAnyInput()) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.msg_empty_calculators),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                DialogHelper.getInstance()
                    .showOkDialogFromResource(
                        requireActivity(),
                        R.string.menu_clear, R.string.msg_confirm_delete_calculation,
                        {
                            // Runs only when OK is pressed; Cancel leaves both the fields and the
                            // model untouched.
                            focusTrackingEnabled = true
                            clearFields() // Code for when "OK" is clicked
                        },
                        click_btn_ev_name.DateDifference_OptionPopup_DeleteDlg_Ok,
                        click_btn_ev_name.DateDifference_OptionPopup_DeleteDlg_Cancel
                    )
            }
        } else if (event === Event.ACTION_SHARE) {
            // Sharing needs all six date views filled; otherwise a toast explains that there is no
            // result.
            if (!isResultReady) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.msg_not_result),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                shareResult()
            }
        } else if (event === Event.ACTION_SHOW_HISTORY) {
            showHistory()
        } else if (event === Event.ACTION_SHOW_CALCULATION_FORMULA) {
            showFormulaDialog()
        }
    }

    override fun onLongClick(view: View?): Boolean {
        // Only the calendar view gets special handling; long clicks on other views go to the base
        // class.
        if (view?.id != binding.viewCalendar.id) {
            return super.onLongClick(view)
        }
        FirebaseEventLogger.logClickButton(click_btn_ev_name.Date_ResultDateLongClick)
        // The copy popup appears only when a result is ready. The long click is consumed either
        // way.
        if (isResultReady) {
            FormatHelper.showPopupMenu(
                requireContext(), view, dateCalResult.resultString,
                click_btn_ev_name.Date_ResultPopupCopy_Copy
            )
        }
        return true
    }

    override fun onKeypadAttached() {
        FirebaseEventLogger.logScreenView(screen_view_ev_screen_name.DateDifference, getElapsedSeconds())
    }

    private fun setupListeners() {
        val nonNullBinding = binding
        nonNullBinding.layoutFooter.headerLayout.setOnClickListener(this)
        nonNullBinding.layoutCurrent.compatContainer.setOnClickListener(this)
        nonNullBinding.viewCalendar.setOnClickListener(this)
        nonNullBinding.viewCalendar.setOnLongClickListener(this)
        // Empties dateCalResult and the views before any restore, so a fresh view starts with no
        // dates.
        clearFields()
        showNativeAd(
            nonNullBinding.adView,
            isEnableInConfig = AdsRemoteConfig.getInstance().isDateConverterEnabled(),
            converterDetail = "DATE_CALCULATOR_FRAGMENT"
        )
    }

    private fun observeModel() {
        // The model is scoped to this fragment. Observing with viewLifecycleOwner stops updates
        // once the view is destroyed.
        mModel = ViewModelProvider(this).get(DateViewModel::class.java)
        mModel.calcResult.observe(viewLifecycleOwner) { res ->
            lastResult = res
            showResultString()
        }
    }

    private fun clearFields() {
        // The model is reset before the views. Because isResultReady reads the views, emptying
        // them makes it false.
        dateCalResult.resetDefault()
        val nonNullBinding = binding
        nonNullBinding.layoutFooter.monthView.text = ""
        nonNullBinding.layoutFooter.dayLabel.text = ""
        nonNullBinding.layoutFooter.yearLabel.text = ""
        nonNullBinding.layoutCurrent.monthText.text = ""
        nonNullBinding.layoutCurrent.textFirst.text = ""
        nonNullBinding.layoutCurrent.textSecond.text = ""
        resetSubtitle()
    }

    private fun resetSubtitle() {
        binding.viewCalendar.subTitle = getString(R.string.str_no_duration)
    }

    private fun shareResult() {
        ResultSharer.shareDateResult(requireActivity(), dateCalResult)
    }

    private fun showFormulaDialog() {
        val primaryColorHex = FormatHelper.getThemeColorHex(requireContext())
        // Wraps each label in a font tag coloured with the theme's primary colour; fromHtmlText
        // turns the markup into styled text for the dialog.
        val strColorOpener = "<font color='$primaryColorHex'>"
        val strColorClosure = "</font>"
        val strDayDiff = (strColorOpener + " " + getString(R.string.str_day_different) + " "
                + strColorClosure + " = " + getString(R.string.str_day2) + " - " + getString(R.string.str_day1)
                + ". (" + getString(R.string.str_actual_day) + ")" + " <br>"
                + strColorOpener + " " + getString(R.string.str_month_different) + " " + strColorClosure
                + " = " + getString(R.string.str_month2) + " - " + getString(R.string.str_month1) + ". <br>"
                + strColorOpener + " " + getString(R.string.str_year_different) + " " + strColorClosure
                + " = " + getString(R.string.str_year2) + " - " + getString(R.string.str_year1) + ". "
                + "<br><br><br> " + getString(R.string.msg_process_calculation))
        DialogHelper.getInstance()
            .showTextDialog(
                requireActivity(), getString(R.string.menu_calculation_formula),
                FormatHelper.fromHtmlText(strDayDiff), getString(R.string.ok),
                click_btn_ev_name.DateDifference_OptionPopup_CalculationFormulaDlg_Cancel
            )
    }

    private fun showStartDatePicker() {
        // Opens on the chosen start date, or today if the start is incomplete. The 1 comes back as
        // typeInput in onDateSet.
        val dialog = DatePickerDialogFragment.newInstance(
            startDate, 1,
            R.string.str_select_start_date
        )
        dialog.setParentTag("Date")
        dialog.show(childFragmentManager, DatePickerDialogFragment::class.java.simpleName)
    }

    private fun showEndDatePicker() {
        // Uses type 2, so onDateSet writes the picked date into the end-date views.
        val dialog = DatePickerDialogFragment.newInstance(
            endDate, 2,
            R.string.str_select_end_date
        )
        dialog.setParentTag("Date")
        dialog.show(childFragmentManager, DatePickerDialogFragment::class.java.simpleName)
    }

    private fun showHistory() {
        val fragmentManager = childFragmentManager
        val historyDialog = DateHistoryDialog.newInstance()
        historyDialog.show(fragmentManager, DateHistoryDialog::class.java.simpleName)
    }

    private fun refreshAll(isInsertHistory: Boolean = true) {
        // Writes dateCalResult into the views before saveResult, so the readiness check sees the
        // restored values.
        bindStartDates()
        bindEndDates()
        saveResult(isInsertHistory)
    }

    private fun showResultString() {
        // Returns early until the model has emitted its first result.
        if (lastResult == null) {
            return
        }
        val nonNullBinding = binding
        nonNullBinding.viewCalendar.subTitle = lastResult!!.resultString
    }

    private fun bindEndDates() {
        binding.layoutCurrent.run {
            monthText.text = CalculatorViewHelpers.formatSpinnerValue(dateCalResult.monthEnd)
            textFirst.text = CalculatorViewHelpers.formatSpinnerValue(dateCalResult.dateEnd)
            textSecond.text = CalculatorViewHelpers.formatSpinnerValue(dateCalResult.yearEnd)
        }
    }

    private fun bindStartDates() {
        binding.layoutFooter.run {
            monthView.text = CalculatorViewHelpers.formatSpinnerValue(dateCalResult.monthStart)
            dayLabel.text = CalculatorViewHelpers.formatSpinnerValue(dateCalResult.dateStart)
            yearLabel.text = CalculatorViewHelpers.formatSpinnerValue(dateCalResult.yearStart)
        }
    }

    private val endDate: Long
        /**
         * Falls back to today's millis when any end-date view is empty, giving the picker a valid
         * initial date.
         */
        private get() = if (isEndDateFilled) dateCalResult.endDateByCal else FormatHelper.getTodayMillis()

    private val startDate: Long
        private get() = if (isStartDateFilled) dateCalResult.startDateByCal else FormatHelper.getTodayMillis()

    private fun saveResult(isInsertHistory: Boolean = true) {
        // Only a complete pair of dates is sent to the model, with isInsertHistory deciding
        // whether a history entry is written. An incomplete pair shows the "no duration" subtitle
        // instead.
        if (isResultReady) {
            mModel.calculateDateDuration(dateCalResult, isInsertHistory)
        } else {
            resetSubtitle()
        }
    }

    /**
     * Unlike isResultReady, this needs just one non-empty view. Example: only the start day set
     * gives true here but false for isStartDateFilled.
     */
    private fun hasAnyInput(): Boolean {
        val nonNullBinding = binding

        // Check Start Date fields
        val startDateFilled = !nonNullBinding.layoutFooter.monthView.text.isNullOrEmpty()
                || !nonNullBinding.layoutFooter.dayLabel.text.isNullOrEmpty()
                || !nonNullBinding.layoutFooter.yearLabel.text.isNullOrEmpty()

        // Check End Date fields
        val endDateFilled = !nonNullBinding.layoutCurrent.monthText.text.isNullOrEmpty()
                || !nonNullBinding.layoutCurrent.textFirst.text.isNullOrEmpty()
                || !nonNullBinding.layoutCurrent.textSecond.text.isNullOrEmpty()

        // Return true if any field has input
        return startDateFilled || endDateFilled
    }


    private val isResultReady: Boolean
        /**
         * Needs all six views non-empty; share, long-click copy and saveResult all depend on it.
         */
        private get() = isStartDateFilled && isEndDateFilled

    private val isEndDateFilled
        private get() = !StringUtils.isEmpty(
            CalculatorViewHelpers.getTextString(
                binding.layoutCurrent.monthText
            )
        ) &&
                !StringUtils.isEmpty(CalculatorViewHelpers.getTextString(binding.layoutCurrent.textFirst)) &&
                !StringUtils.isEmpty(CalculatorViewHelpers.getTextString(binding.layoutCurrent.textSecond))

    private val isStartDateFilled
        private get() = !StringUtils.isEmpty(
            CalculatorViewHelpers.getTextString(
                binding.layoutFooter.monthView
            )
        ) &&
                !StringUtils.isEmpty(CalculatorViewHelpers.getTextString(binding.layoutFooter.dayLabel)) &&
                !StringUtils.isEmpty(CalculatorViewHelpers.getTextString(binding.layoutFooter.yearLabel))

    private fun showMissingDatePicker() {
        // The start date is asked for first; the end picker opens only once the start is complete.
        if (!isStartDateFilled) {
            showStartDatePicker()
            return
        }
        if (!isEndDateFilled) {
            showEndDatePicker()
        }
    }
}
