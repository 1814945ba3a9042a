/*
 * Shows a scrolling month calendar that marks period, ovulation, pregnancy and note days, backed
 * by a view model shared across the activity and by an EventBus. setupCalendar wires the header
 * buttons and the LiveData observers. Each time event data arrives, updateCalendarDays rebuilds
 * the calendar range, the weekday labels and the day and month binders, which style each day
 * through CalendarDayClickHandler and CalculateData. Tapping a day in the shown month records it
 * as selected, then opens the period information dialog or the pregnancy callback, and redraws the
 * new and previous cells. Bus events received between onCreate and onDestroy trigger
 * recalculation, data reloads, re-setup or menu dialogs.
 */
package app.ovulation.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.base.BaseFragment2
import app.binding.CalendarBinding
import app.binding.ConstraintTextBinding
import app.binding.LinearItemBinding
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.CalculatorViewHelpers.setTextColorSafe
import app.calc.ui.FormatHelper
import logging.Logger
import app.event.NoteSearchDialog
import app.note.InformationDialog
import app.ovulation.OvulationSettingsDialog
import app.period.OnPregnancyDayListener
import app.period.PeriodStatusListener
import calc.fragment.CalculatorFragment2.BorderStyle
import analytics.FirebaseEventLogger
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.event.Event
import com.obralix.calculator.data.models.event.EventNote
import com.obralix.calculator.data.models.period.PeriodItem
import com.obralix.calculator.ui.main.MainActivity
import com.obralix.calculator.ui.ovulation.edit_calendar.EditCalendarActivity
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.obralix.library.theme.models.analytics.screen_view_ev_screen_name
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.format.TextStyle
import period.calendar.CalculateData
import period.calendar.PeriodInfoProvider

class OvulationFragment : BaseFragment2(), View.OnClickListener, PeriodStatusListener,
    OnPregnancyDayListener, CalendarView.ScrollStateListener {
    private lateinit var mBinding: CalendarBinding

    /**
     * Scoped to the host activity, so other fragments in the same activity share this instance and
     * its state outlives this fragment's view.
     */
    private val viewModel: OvulationViewModel by viewModels(ownerProducer = { requireActivity() })
    /**
     * Captured once when the fragment is constructed; the day binder compares each cell against
     * this value to pick the today styling.
     */
    private val today: LocalDate = LocalDate.now()
    /**
     * The last tapped day, swapped in onDayClick so both the new cell and the previously tapped
     * cell can be redrawn.
     */
    private var selectedDate: LocalDate? = null
    /**
     * Overwritten by onStatusChanged with the tapped period item's date. The day binder declares a
     * local with the same name, so binding never touches this field.
     */
    private var selectedMillis: Long = FormatHelper.getTodayMillis()
    /**
     * Null until setupCalendar runs. Day binding and day clicks skip all styling and handling
     * while it is null.
     */
    private var helper: CalendarDayClickHandler? = null
    init {
        borderType = BorderStyle.WITH_BORDER
    }



    /**
     * Runs from onViewCreated, from onStart on a new day, and on a REINIT bus event. Each call
     * creates a new click handler and registers observers tied to the current view lifecycle.
     */
    private fun setupCalendar(){
        Logger.d("Alex")
        helper = CalendarDayClickHandler.create(requireContext(), this, this)
        mBinding.imageViewA.setOnClickListener(this)
        mBinding.imageViewB.setOnClickListener(this)
        updateDateHeader()

        // Whenever the reported state is anything other than SYNCING, period items are rebuilt,
        // event data is reloaded and another sync is requested.
        viewModel.syncStateLiveData.observe(viewLifecycleOwner){status->
            Logger.d("Alexstatus : "+status)
            updateDateHeader()
            if (status != OvulationViewModel.SyncState.SYNCING) {
                // Khi data đồng bộ xong, load lại data
                PeriodInfoProvider.buildPeriodItems()
                viewModel.getAllEventData()
                viewModel.requestSync(requireContext())
            }
        }

        viewModel.calendarLiveData.observe(viewLifecycleOwner){

            // YearMonth.of expects months 1–12, so the view model's month is treated as
            // zero-based: 0 scrolls to January.
            mBinding.calendarView.scrollToMonth(YearMonth.of(it.year, it.month + 1))
        }
        // The whole calendar is rebuilt on each event update, because the day binder reads
        // viewModel.eventDataList to underline days that have notes.
        viewModel.eventsLiveData.observe(viewLifecycleOwner){
            updateCalendarDays()
        }
        viewModel.selectedDayLiveData.observe(viewLifecycleOwner){ day->
            if (day == 0) {
                mBinding.calendarView.scrollToMonth(YearMonth.now())
            }
        }
        mBinding.calendarView.setScrollListener(this)
        viewModel.calculatePeriod()
        val pref = BaseApplication.preferencesHelper
        // The settings dialog is shown the first time only; the flag is cleared right after show
        // is called.
        if (pref.isShowOvulationFirstTime) {
            OvulationSettingsDialog.create().show(parentFragmentManager, OvulationSettingsDialog::class.java.simpleName)
            pref.setShowOvulationFirstTime(false)
        }
    }
    private fun updateDateHeader() {
        // The header always shows the current clock time, not the selected day. It is refreshed on
        // every sync state change.
        val msg = FormatHelper.formatTimeWithPattern(
            mContext, System.currentTimeMillis(), "EEE, dd MMM, yyyy"
        )
        mBinding.titleView.text = msg
    }
    private fun showPeriodDialog(periodItem: PeriodItem, status: Int) {
        // Skips showing the dialog when one with this tag is already attached, so repeated taps do
        // not stack copies.
        if (parentFragmentManager.findFragmentByTag(InformationDialog::class.java.simpleName) == null) {
            val periodDialog: DialogFragment = InformationDialog.newInstance(periodItem, status)
            periodDialog.show(parentFragmentManager, periodDialog.javaClass.simpleName)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = CalendarBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate, so bus events keep arriving after the view is
        // destroyed, until the fragment itself is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The screen-view analytics event is sent when the view is torn down, carrying the elapsed
        // seconds from BaseFragment2.
        onContentReady()
    }

    override fun onStatusChanged(periodItem: PeriodItem, status: Int) {
        selectedMillis = periodItem.date
        showPeriodDialog(periodItem, status)
    }

    override fun onStart() {
        super.onStart()
        // Re-runs the full setup only when FormatHelper reports a new day, so the header and
        // calendar catch up after the date changes.
        if(FormatHelper.isNewDay(requireContext())) {
            setupCalendar()
        }
    }

    /**
     * Scroll state reported by calendarView, registered through setScrollListener, is passed on
     * to the view model.
     */
    override fun onScrollStateChanged(state: Int) {
        viewModel.updateState(state)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupCalendar()

    }


    override fun onContentReady() {
        FirebaseEventLogger.logScreenView(
            screen_view_ev_screen_name.OvulationCalculator,
            getElapsedSeconds()
        )
    }
    fun updateCalendarDays(){

        // This order drives both the header labels and the calendar's first day of week. The
        // header's children must all be TextViews, and there must be no more of them than entries
        // here, or the cast or the index fails.
        val daysOfWeek = CalculatorViewHelpers.getOrderedWeekdays()

        // Setup day names in header
        mBinding.calendarHeader.root.children.forEachIndexed { index, view ->
            val textView = view as TextView
            val dayOfWeek = daysOfWeek[index]
            val title = dayOfWeek.getDisplayName(
                TextStyle.SHORT,
                FormatHelper.getAppLocale(view.context)
            )
            textView.text = title
        }

        // Calendar mở rộng về trước và sau thời gian hiện tại
        val startDate = YearMonth.now().minusMonths(FormatHelper.getMonthsSinceStartOfLastYear())
        val endDate = YearMonth.now().plusMonths(FormatHelper.getMonthsToEndOfNextYear())
        mBinding.calendarView.setup(startDate, endDate, daysOfWeek.first())
        mBinding.calendarView.scrollToMonth(YearMonth.now())

        // Tạo dayBinder cho custom
        mBinding.calendarView.dayBinder = object : DayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(this@OvulationFragment,view)

            override fun bind(container: DayViewContainer, data: CalendarDay) {
                container.day = data
                val holder = container
                val textView = holder.dayText
                val icon = holder.eventIcon
                val heartIcon = holder.heartIcon

                val contentView = holder.contentContainer
                val rangeView = holder.rangeView
                textView.text = data.date.dayOfMonth.toString()
                textView.visibility = View.VISIBLE

                // One CalculateData is computed per bound cell, seeded with that day's millis. Its
                // ovulationDate is compared against this exact value.
                val selectedMillis: Long = FormatHelper.toMillis(data.date)
                val dataPeriod = CalculateData()
                dataPeriod.updateDates(selectedMillis)
                val styler = helper
                if (styler != null) {
                    // Only days of the shown month are styled and clickable. In-dates and
                    // out-dates from neighbouring months are hidden below.
                    if (data.owner == DayOwner.THIS_MONTH) {
                        contentView.isClickable = true
                        // Calendar text underline
                        if (styler.hasEventData(selectedMillis, viewModel.eventDataList)) {
                            FormatHelper.setUnderlineText(data.date.dayOfMonth.toString(), textView, true)
                        } else {
                            FormatHelper.setUnderlineText(textView = textView, isUnderline = false)
                        }

                        if (styler.isPregnancyStartDay(selectedMillis)) {
                            heartIcon.visibility = View.VISIBLE
                        } else {
                            heartIcon.visibility = View.INVISIBLE
                        }
                        // Today gets red, bold text at the larger result size. Its background
                        // changes only when it is a period day: a white circle on the ovulation
                        // date, cleared otherwise.
                        if (data.date == today) {

                            textView.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                FormatHelper.getResultTextSize(textView, true)
                            )
                            if (styler.isPeriodDay(selectedMillis)) {
                                if (selectedMillis != dataPeriod.ovulationDate)
                                    textView.background = null
                                else {
                                    textView.setBackgroundResource(R.drawable.circle_white)
                                }
                            }
                            textView.setTextColor(Color.RED)
                            styler.setBoldText(true,textView)
                            styler.updateRangeView(selectedMillis, rangeView, dataPeriod)
                        } else {
                            // On other days the background is cleared, unless the day is a period
                            // day that matches the computed ovulation date, which gets the white
                            // circle. The text colour comes from the handler's colour resource.
                            if (styler.isPeriodDay(selectedMillis)) {
                                if (selectedMillis != dataPeriod.ovulationDate)
                                    textView.background = null
                                else {
                                    textView.setBackgroundResource(R.drawable.circle_white)
                                }
                            } else {
                                textView.background = null
                            }

                            textView.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                FormatHelper.getResultTextSize(textView, false)
                            )
                            styler.setBoldText(false,textView)
                            setTextColorSafe(textView,
                                styler.getDayColorRes(selectedMillis, dataPeriod)
                            )
                            styler.updateRangeView(selectedMillis, rangeView, dataPeriod)
                        }
                    } else {
                        contentView.isClickable = false
                        textView.visibility = View.GONE
                        icon.visibility = View.INVISIBLE
                        rangeView.visibility = View.GONE
                    }
                }
            }
        }

        mBinding.calendarView.monthHeaderBinder = object : MonthHeaderFooterBinder<MonthHeaderContainer> {
            override fun create(view: View) = MonthHeaderContainer(view)

            override fun bind(container: MonthHeaderContainer, data: CalendarMonth) {
                // CalendarMonth.month runs 1–12 while getMonthName takes a zero-based index, so
                // March (3) is looked up as 2.
                container.headerText.text = "${FormatHelper.getMonthName(data.month - 1,requireContext())}, ${data.year}"
            }
        }

    }


    override fun onClick(v: View) {
        // Taps that FormatHelper counts as a double click are dropped.
        if (!FormatHelper.isNotDoubleClick()) return

        if (v.id == mBinding.imageViewA.id) {
            // Edit Period
            (requireActivity() as MainActivity).setNetworkFlag(true)
            val intent = Intent(requireContext(), EditCalendarActivity::class.java)
            // The edit screen always opens on today's millis, not on the tapped day.
            intent.putExtra("extra_day", FormatHelper.getTodayMillis())
            requireActivity().startActivity(intent)
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Ovulation_Edit)
        } else if (v.id == mBinding.imageViewB.id) {
            mBinding.calendarView.scrollToMonth(YearMonth.now())
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Ovulation_Today)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventNote) {
        // Does nothing until setupCalendar has created the handler.
        helper?.notifyPeriodDay(event.date);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event) {
        when (event) {
            Event.RECALCULATE_OVULATION -> viewModel.calculatePeriod()
            // The bus stays registered after onDestroyView, and setupCalendar needs the binding
            // and the view lifecycle owner, hence the view check.
            Event.REINIT_OVULATION_FRAGMENT -> if (view != null) setupCalendar()
            Event.UPDATE_NOTE_EVENT_DATA -> viewModel.getAllEventData()
            // The screen's options menu: search notes, cycle settings.
            Event.ACTION_SEARCH_NOTE -> NoteSearchDialog.create().show(parentFragmentManager, NoteSearchDialog::class.java.simpleName)
            Event.ACTION_OVULATION_SETTINGS -> OvulationSettingsDialog.create().show(parentFragmentManager, OvulationSettingsDialog::class.java.simpleName)
            else -> {}
        }
    }

    override fun onPregnancyDaySelected(periodItem: PeriodItem, isDayPregnancy: Boolean) {
        // not use here
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    // this class contains only one TextView
    class MonthHeaderContainer(view: View):ViewContainer(view) {
        val headerText: TextView = ConstraintTextBinding.bind(view).messageText
    }
    /**
     * Holds the fragment so a click can read its handler, its selected date and its binding.
     */
    class DayViewContainer(private val fragment:OvulationFragment, view: View) : ViewContainer(view) {

        /**
         * Set by the day binder on every bind, before any click can reach onDayClick.
         */
        lateinit var day: CalendarDay
        /**
         * Each property binds the same item view again; all five refer to views in the one cell
         * layout.
         */
        val contentContainer = LinearItemBinding.bind(view).container
        val dayText = LinearItemBinding.bind(view).label
        val eventIcon = LinearItemBinding.bind(view).icon1
        val heartIcon = LinearItemBinding.bind(view).icon2

        val rangeView = LinearItemBinding.bind(view).divider

        init {
            contentContainer.setOnClickListener { onDayClick() }
        }

        private fun onDayClick() {
            // Xử lý sự kiện khi ngày được nhấp vào
            val styler = fragment.helper
            // Clicks on cells outside the shown month, or before setup, are ignored.
            if (styler != null && day.owner == DayOwner.THIS_MONTH) {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Ovulation_ItemDay)
                 // Nhấp vào ngày sẽ highlight ngày đó và hiển thị thông tin về ngày ở kinh nguyệt
                 val date = day.date
                 val oldDate = fragment.selectedDate
                 fragment.selectedDate = date
                 // Millis are rebuilt from day, month and year, then used for the period lookup,
                 // the status calculation and the dialog's item.
                 val millis = FormatHelper.getMillisOfDate(date.dayOfMonth, date.monthValue, date.year)
                 val periodItem: PeriodItem = styler.getPeriodItem(millis)
                if(styler.isPeriodDay(millis)){
                    val calculateData = CalculateData()
                    calculateData.updateDates(millis)
                    // The status is computed for this day alone and passed on to the information
                    // dialog.
                    val status: Int = calculateData.getDayStatus(millis)
                    fragment.onStatusChanged(periodItem, status)
                }else{
                    fragment.onPregnancyDaySelected(periodItem,periodItem.isPregnancyMode)
                }
                // update selected và old date
                fragment.mBinding.calendarView.notifyDateChanged(date)
                if (oldDate != null) {
                    fragment.mBinding.calendarView.notifyDateChanged(oldDate)
                }
          }
        }


    }
    

    companion object {

        /**
         * Creates the fragment with an empty argument bundle.
         */
        fun newInstance(): OvulationFragment {
            val args = Bundle()
            val fragment = OvulationFragment()
            fragment.arguments = args
            return fragment
        }


    }
}
