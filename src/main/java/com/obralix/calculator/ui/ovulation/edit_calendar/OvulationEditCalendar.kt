/*
 * Drives an editable month calendar in which the user marks period days. bindCalendar loads the
 * dates of events with eventId 100 into eventDates, copies them into originalDates and installs
 * the day and month-header binders on the calendar view. A click on a day cell goes to
 * handleDayClick, which does one of three things: clears a run of days up to the latest marked
 * date, marks a whole period of periodLength days, or toggles one day. It then asks the calendar
 * view to redraw the affected month or day and calls the SelectionListener. eventDates and
 * selectedDates are the shared state read by every check and by the binder, and allSelectedDates
 * and hasChanges report their union back to the caller.
 */
package com.obralix.calculator.ui.ovulation.edit_calendar

import analytics.FirebaseEventLogger
import analytics.UserManager
import app.binding.CalendarViewBinding
import app.binding.ConstraintTextBinding
import app.binding.ImageTextItemBinding
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import android.content.Context
import android.graphics.Typeface
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import period.calendar.PeriodInfoProvider
import com.google.gson.Gson
import com.obralix.calculator.R
import com.obralix.calculator.data.models.period.EventData
import com.obralix.calculator.data.models.period.MenstrualPeriod
import com.obralix.calculator.data.models.period.Period
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import org.threeten.bp.LocalDate as DateValue
import org.threeten.bp.YearMonth
import org.threeten.bp.format.TextStyle
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.CalculatorViewHelpers.setTextColorSafe
import app.calc.ui.FormatHelper
import logging.Logger

/**
 * Binds and manages the editable period calendar
 */
class OvulationEditCalendar private constructor(
    private val listener: SelectionListener,
    private val context: Context
) {
    /**
     * Called by handleDayClick after a click has changed the lists and the calendar has been told
     * to redraw. Ignored clicks do not call it: days of neighbouring months, days blocked by a
     * pregnancy item, and attempts to add a future day.
     */
    interface SelectionListener {
        fun onSelectionChanged()
    }

    /**
     * ViewContainer for day cells in the calendar
     */
    class DayContainer(
        calendar: OvulationEditCalendar,
        mBinding: CalendarViewBinding,
        view: View
    ) : ViewContainer(view) {
        /**
         * Both views come from binding the same cell view, and the day binder resets their text,
         * color, icon and visibility on each bind.
         */
        val dayText = ImageTextItemBinding.bind(view).title
        val checkIcon = ImageTextItemBinding.bind(view).icon
        /**
         * Assigned in the day binder's bind and read by handleDayClick, so it must be set before
         * the cell can be clicked.
         */
        lateinit var day: CalendarDay

        init {
            // Routes every click to the companion's handleDayClick, passing the owning calendar
            // and the binding it needs for notifying the calendar view.
            view.setOnClickListener { handleDayClick(calendar, this, mBinding, it) }
        }
    }

    /**
     * ViewContainer for month header cells
     */
    class MonthHeaderContainer(view: View) : ViewContainer(view) {
        val titleText = ConstraintTextBinding.bind(view).messageText
    }

    // Class variables
    private var isUpdating = false
    /**
     * Captured once when the instance is created, so the binder's today highlight and
     * handleDayClick's todayMillis stay on that date for the life of the instance.
     */
    private val today = DateValue.now()
    /**
     * Filled in bindCalendar from events with eventId 100. Clicks may remove entries from it, but
     * new dates are only ever added to selectedDates.
     */
    val eventDates = mutableListOf<DateValue>()
    /**
     * Dates the user added by clicking. bindCalendar does not clear it, so these selections
     * survive a rebind of the same instance.
     */
    val selectedDates = mutableListOf<DateValue>()
    private var menstrualPeriods: List<MenstrualPeriod> = emptyList()
    /**
     * Separate copy of eventDates taken right after loading, used as the baseline that hasChanges
     * compares against.
     */
    private val originalDates = mutableListOf<DateValue>()
    /**
     * Read when the instance is created; hasPregnancyItem scans it for pregnancy-mode entries.
     */
    private val periodItems = PeriodInfoProvider.periods

    /**
     * Check if there's a selection conflict for the given selectedDate
     */
    private fun hasSelectionConflict(selectedDate: Long): Boolean {
        // Months are compared together with their year.
        val selectedMonth = YearMonth.from(FormatHelper.toLocalDate(selectedDate))

        // Check for event dates in a later month
        for (date in eventDates) {
            // Only event dates in later months count; those in earlier months never cause a
            // conflict. Example: a click on 29 March with an event on 2 April gives April > March,
            // so the result is true.
            val eventMonth = YearMonth.from(date)
            if (eventMonth > selectedMonth) {
                return true
            }
        }

        // Check for selections from different months
        for (date in selectedDates) {
            // Any selected date in another month counts, earlier or later. A period added on 29
            // March that spills into April therefore makes this true right after it is added,
            // which is how the click handler knows to redraw the following month as well.
            val selectionMonth = YearMonth.from(date)
            if (selectionMonth != selectedMonth) {
                return true
            }
        }

        return false
    }

    /**
     * Find the latest date from either event dates or selected dates
     */
    private fun findLatestDate(): DateValue? {
        var latestDate: DateValue? = null
        // Starts at 0 and uses a strict greater-than. If both lists are empty the result is null,
        // and on equal millis the date found first, from selectedDates before eventDates, is kept.
        var latestMillis: Long = 0

        // Check selectedDates
        for (dateValue in selectedDates) {
            val currentMillis = FormatHelper.toMillis(dateValue)
            if (currentMillis > latestMillis) {
                latestMillis = currentMillis
                latestDate = dateValue
            }
        }

        // Check eventDates
        for (dateValue in eventDates) {
            val currentMillis = FormatHelper.toMillis(dateValue)
            if (currentMillis > latestMillis) {
                latestMillis = currentMillis
                latestDate = dateValue
            }
        }

        return latestDate
    }

    /**
     * Style a day view based on its selection status
     */
    private fun styleDay(ivChecked: AppCompatImageView, tvDay: TextView, dateData: Long, daySelectionInHome: Long) {
        // Dates at or before daySelectionInHome get a red check and red text, and later dates get
        // the theme color and a purple check. Example: with daySelectionInHome on 10 May, 10 May
        // is red and 11 May is purple.
        if (dateData <= daySelectionInHome) {
            ivChecked.setImageResource(R.drawable.ic_checked_red)
            setTextColorSafe(tvDay, R.color.red)
        } else {
            setTextColorSafe(tvDay, FormatHelper.getThemeColor(context))
            ivChecked.setImageResource(R.drawable.ic_checked_purple)
        }
    }

    /**
     * Check if there is a selection within the period (forward direction)
     */
    private fun hasSelectionInPeriod(dateMillis: Long): Boolean {
        // Checks periodLength days starting at dateMillis itself, so a periodLength of 5 from 1
        // May checks 1 to 5 May. A periodLength of 0 or less checks nothing and returns false.
        val periodLength = UserManager.userDetail.periodLength
        var currentMillis = dateMillis

        for (i in 0 until periodLength) {
            val date = FormatHelper.toLocalDate(currentMillis)
            if (eventDates.contains(date) || selectedDates.contains(date)) {
                return true
            }
            currentMillis += DateUtils.DAY_IN_MILLIS
        }

        return false
    }

    /**
     * Check if the date is selected through the latest selected date
     */
    private fun isSelectedThroughLatest(currentDateMillis: Long): Boolean {
        // With nothing marked in either list there is no run that could be cleared.
        val maxDate = findLatestDate() ?: return false

        val latestDateMillis = FormatHelper.toMillis(maxDate)
        // A run only qualifies when the latest marked date lies after today; a latest date of
        // today or earlier always gives false.
        if (latestDateMillis <= FormatHelper.getTodayMillis()) {
            return false
        }

        var currentMillis = currentDateMillis

        // Every day from the clicked one through the latest date must be in one of the lists.
        // Example: with today+1 to today+3 marked, a click on today+1 returns true, but it returns
        // false if today+2 is missing. A clicked date after the latest date skips the loop and
        // returns true.
        while (currentMillis <= latestDateMillis) {
            val date = FormatHelper.toLocalDate(currentMillis)

            if (!selectedDates.contains(date) && !eventDates.contains(date)) {
                return false
            }

            currentMillis += DateUtils.DAY_IN_MILLIS
        }

        return true
    }

    /**
     * Check if there are events or selections within 10 days after or 6 days before the date
     */
    private fun hasNearbySelection(dateMillis: Long): Boolean {
        var hasNearbyDatesFuture = false
        var hasNearbyDatesPast = false

        // Check future dates (0 to +10 days)
        var currentMillis = dateMillis
        // Covers the date itself and the 10 days after it, 11 days in all.
        for (offset in 0..10) {
            val checkDate = FormatHelper.toLocalDate(currentMillis)

            if (eventDates.contains(checkDate) || selectedDates.contains(checkDate)) {
                hasNearbyDatesFuture = true
                break
            }
            currentMillis += DateUtils.DAY_IN_MILLIS
        }

        // Check past dates (0 to 6 days before)
        currentMillis = dateMillis
        // Starts again at the date itself and goes back 6 days, 7 days in all. A date is therefore
        // treated as nearby when anything is marked from 6 days before it to 10 days after it.
        for (offset in 0..6) {
            val checkDate = FormatHelper.toLocalDate(currentMillis)

            if (eventDates.contains(checkDate) || selectedDates.contains(checkDate)) {
                hasNearbyDatesPast = true
                break
            }

            currentMillis -= DateUtils.DAY_IN_MILLIS
        }

        return hasNearbyDatesFuture || hasNearbyDatesPast
    }

    /**
     * Check if there is a pregnancy item on the specified date
     */
    private fun hasPregnancyItem(timeInMillis: Long): Boolean {
        for (periodItemType in periodItems) {
            // Matches only items whose date equals these millis exactly, so an item stored at any
            // other time of the same day does not match.
            if (periodItemType.date == timeInMillis && periodItemType.isPregnancyMode) {
                return true
            }
        }
        return false
    }

    /**
     * Check if there is a pregnancy item within the period (forward direction)
     */
    private fun hasPregnancyInPeriod(dateMillis: Long): Boolean {
        val periodLength = UserManager.userDetail.periodLength

        for (offset in 0 until periodLength) {
            // offset is an Int and DAY_IN_MILLIS a Long, so the product is computed as a Long. The
            // days checked are the same periodLength days that hasSelectionInPeriod checks.
            val currentMillis = dateMillis + (offset * DateUtils.DAY_IN_MILLIS)
            if (hasPregnancyItem(currentMillis)) {
                return true
            }
        }

        return false
    }

    /**
     * Notify the month following the given one
     */
    private fun navigateToMonth(monthNotify: Int, binding: CalendarViewBinding, day: CalendarDay) {
        // monthNotify is the 1-based month of the clicked day, and December wraps to January of
        // the following year. Example: a click in March notifies April, and a click in December of
        // year Y notifies January of Y+1.
        if (monthNotify == 12) {
            binding.calendarView.notifyMonthChanged(YearMonth.of(day.date.year + 1, 1))
        } else {
            binding.calendarView.notifyMonthChanged(YearMonth.of(day.date.year, monthNotify + 1))
        }
    }

    /**
     * Bind the calendar view with data
     *
     * @param mBinding The binding containing the calendar view
     * @param events The data events
     * @param daySelectionInHome The day selected in home
     */
    fun bindCalendar(
        mBinding: CalendarViewBinding,
        events: List<EventData>,
        data: List<Period>,
        daySelectionInHome: Long
    ) {
        // Initialize calendar
        val daysOfWeek = CalculatorViewHelpers.getOrderedWeekdays()

        // Setup weekday headers
        val container = mBinding.headerBinding.root
        // Headers are filled by position, so the header layout's children must be TextViews in the
        // same order as daysOfWeek. A child that is not a TextView makes the cast throw, and more
        // children than weekdays overruns daysOfWeek.
        container.children.forEachIndexed { index, view ->
            val textView = view as TextView
            textView.text =
                daysOfWeek[index].getDisplayName(
                    TextStyle.SHORT,
                    FormatHelper.getAppLocale(textView.context)
                )
        }

        // The visible range runs from getMonthsSinceStartOfLastYear months before now to one month after.
        val currentMonth = YearMonth.now()
        // Example: with the current month March and getMonthsSinceStartOfLastYear returning 14,
        // the range starts in January of the previous year and ends in April.
        val startMonth = currentMonth.minusMonths(FormatHelper.getMonthsSinceStartOfLastYear())
        val endMonth = YearMonth.now().plusMonths(1)

        // Initialize the calendar with date range
        mBinding.calendarView.setup(startMonth, endMonth, daysOfWeek.first())

        // Set up date ranges
        val dateParts = FormatHelper.toDateParts(daySelectionInHome)

        // Set initial month
        mBinding.calendarView.scrollToMonth(YearMonth.of(dateParts[0], dateParts[1]))
        // Reset on each bind; every day click sets it back to true.
        isUpdating = false

        // eventDates and originalDates are rebuilt from events on each call, while selectedDates
        // is left as it is.
        eventDates.clear()
        originalDates.clear()

        val menstrualPeriodFilter = data.filterIsInstance<MenstrualPeriod>()
        menstrualPeriods = menstrualPeriodFilter.toList()

        if (events.isNotEmpty()) {
            for (date in events) {
                // Only entries with eventId 100 become marked dates; events with any other id are
                // skipped.
                when (date.eventId) {
                    100 -> {
                        eventDates.add(FormatHelper.toLocalDate(date.date))
                    }
                }
            }
        }
        // Taken after loading, so hasChanges measures the user's edits against the loaded marks.
        originalDates.addAll(eventDates)
        // Set day binder
        mBinding.calendarView.setDayBinder(object : DayBinder<DayContainer> {
            override fun create(view: View): DayContainer {
                // Each cell keeps a reference to this calendar and to the binding, so its click
                // handler can change the lists and notify the view.
                return DayContainer(this@OvulationEditCalendar, mBinding, view)
            }

            override fun bind(container: DayContainer, day: CalendarDay) {
                // Stored before styling, so a later click on this cell acts on the day currently
                // bound to it.
                container.day = day
                val dayText = container.dayText
                val checkIcon = container.checkIcon
                dayText.text = day.date.dayOfMonth.toString()
                val dateData = FormatHelper.toMillis(day.date)
                val dateToday = FormatHelper.toMillis(today)

                if (day.owner == DayOwner.THIS_MONTH) {
                    dayText.visibility = View.VISIBLE

                    // Day selection logic
                    if (selectedDates.contains(day.date) || eventDates.contains(day.date)) {
                        checkIcon.visibility = View.VISIBLE

                        if (FormatHelper.isFutureDate(dateData)) {
                            setTextColorSafe(dayText, R.color.colorGray)
                            checkIcon.setImageResource(R.drawable.ic_checked_off)
                        } else {
                            setTextColorSafe(dayText, R.color.white)
                            checkIcon.setImageResource(R.drawable.ic_checked_red)
                        }

                        if (today == day.date) {
                            dayText.setTypeface(null, Typeface.BOLD)
                            dayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FormatHelper.getResultTextSize(dayText, true))
                        } else {
                            dayText.setTypeface(null, Typeface.NORMAL)
                            dayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FormatHelper.getResultTextSize(dayText, false))
                        }
                    } else if (eventDates.contains(day.date)) {
                        if (today == day.date) {
                            dayText.setTypeface(null, Typeface.BOLD)
                            dayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FormatHelper.getResultTextSize(dayText, true))
                        } else {
                            dayText.setTypeface(null, Typeface.NORMAL)
                            dayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FormatHelper.getResultTextSize(dayText, false))
                        }

                        dayText.background = null
                        checkIcon.visibility = View.VISIBLE
                        styleDay(checkIcon, dayText, dateData, daySelectionInHome)
                    } else {
                        // Handle unselected days
                        if (dateData > dateToday) {
                            // Unmarked future days hide the check, and unmarked past days and
                            // today show a purple one.
                            checkIcon.visibility = View.INVISIBLE
                        } else {
                            checkIcon.visibility = View.VISIBLE
                            checkIcon.setImageResource(R.drawable.ic_checked_purple)
                        }

                        // Handle current date highlighting
                        if (today == day.date) {
                            // Today uses the theme's normal text color in bold.
                            dayText.setTextColor(FormatHelper.getThemeAttrColor(R.attr.textNormalColor, context))
                            dayText.setTypeface(null, Typeface.BOLD)
                            dayText.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                FormatHelper.getResultTextSize(dayText, true)
                            )
                        } else {
                            dayText.setTypeface(null, Typeface.NORMAL)
                            dayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FormatHelper.getResultTextSize(dayText, false))
                            setTextColorSafe(dayText, FormatHelper.getThemeAttrColor(R.attr.textNormalColor, context))
                        }

                        dayText.background = null
                    }
                } else {
                    // Days that belong to a neighbouring month collapse their text and hide the
                    // check, leaving the cell empty.
                    dayText.visibility = View.GONE
                    checkIcon.visibility = View.INVISIBLE
                }
            }
        })

        // Set month header binder
        mBinding
            .calendarView.setMonthHeaderBinder(object : MonthHeaderFooterBinder<MonthHeaderContainer> {
                override fun create(view: View): MonthHeaderContainer {
                    return MonthHeaderContainer(view)
                }

                override fun bind(
                    container: MonthHeaderContainer,
                    month: CalendarMonth
                ) {
                    // month.month is 1-based, so getMonthName receives a 0-based index with
                    // January as 0. The title is the month name, a comma, and the year.
                    val monthText =
                        FormatHelper.getMonthName(month.month - 1, context).toString() + ", " + month.year
                    container.titleText.text = monthText
                }
            })
    }

    /**
     * Get the list of all selected dates (combination of eventDates and selectedDates)
     */
    val allSelectedDates: List<DateValue>
        get() {
            // Builds a new list on every read: eventDates first, then selectedDates, dropping
            // duplicates and keeping first-seen order. It also logs the list as JSON each time it
            // is read.
            val list = mutableListOf<DateValue>()
            for (value in eventDates) {
                if (!list.contains(value)) {
                    list.add(value)
                }
            }

            for (value in selectedDates) {
                if (!list.contains(value)) {
                    list.add(value)
                }
            }

            Logger.log("data insert db: " + Gson().toJson(list))
            return list
        }

    /**
     * Check if there are changes to the event data
     */
    fun hasChanges(): Boolean {
        // Builds the same union as allSelectedDates, but with selectedDates first and without
        // logging. The result depends entirely on whether FormatHelper.hasSameDates finds it
        // different from originalDates.
        val dateUpdates = mutableListOf<DateValue>()

        for (value in selectedDates) {
            if (!dateUpdates.contains(value)) {
                dateUpdates.add(value)
            }
        }
        for (value in eventDates) {
            if (!dateUpdates.contains(value)) {
                dateUpdates.add(value)
            }
        }

        return !FormatHelper.hasSameDates(dateUpdates, originalDates)
    }

    /**
     * Set the updating state
     */
    fun setUpdating(updating: Boolean) {
        isUpdating = updating
    }

    companion object Factory {
        /**
         * The only way to build an instance, since the constructor is private; bindCalendar must
         * be called before the calendar is used.
         */
        fun create(context: Context, listener: SelectionListener): OvulationEditCalendar {
            return OvulationEditCalendar(listener, context)
        }

        private fun handleDayClick(
            calendar: OvulationEditCalendar,
            container: DayContainer,
            mBinding: CalendarViewBinding,
            view: View
        ) {
            // Marked as updating even when the click later turns out to be ignored.
            calendar.setUpdating(true)
            val todayMillis = FormatHelper.toMillis(calendar.today)
            val clickedDateMillis = FormatHelper.toMillis(container.day.date)
            // Read before any list changes. The deselect branch later compares the clicked month
            // against this value, after the run has already been removed.
            val latestDate = calendar.findLatestDate()

            val alreadySelected = calendar.selectedDates.contains(container.day.date)

            // The analytics event is chosen before the click's effect is known. A day already in
            // either list logs UnSelectDay even if the click ends up changing nothing.
            if (!alreadySelected && !calendar.eventDates.contains(container.day.date)) {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.EditOvulation_SelectDay)
            } else {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.EditOvulation_UnSelectDay)
            }

            // Clicks on days of neighbouring months go no further than the analytics event.
            if (container.day.owner == DayOwner.THIS_MONTH) {
                // Deselect branch: the clicked day is today or later, and it and every day up to
                // the latest marked date are marked. Example: with today+1 to today+4 marked, a
                // click on today+2 removes today+2 to today+4 and keeps today+1.
                if (calendar.isSelectedThroughLatest(clickedDateMillis) && clickedDateMillis >= FormatHelper.getTodayMillis()) {
                    // Handle deselection
                    val latestMillis = FormatHelper.toMillis(checkNotNull(calendar.findLatestDate()))
                    var current = clickedDateMillis

                    while (current <= latestMillis) {
                        val date = FormatHelper.toLocalDate(current)
                        if (calendar.selectedDates.contains(date)) {
                            calendar.selectedDates.remove(date)
                        }
                        if (calendar.eventDates.contains(date)) {
                            calendar.eventDates.remove(date)
                        }
                        current += DateUtils.DAY_IN_MILLIS
                    }

                    // Redraws the clicked month first; the removed run may reach into the next
                    // month, which the check below covers.
                    val monthNotify = container.day.date.month.value
                    mBinding.calendarView.notifyMonthChanged(
                        YearMonth.of(
                            container.day.date.year,
                            monthNotify
                        )
                    )

                    // The next month is also redrawn when marks remain in another month, or when
                    // the latest date, read before removal, was in a later month than the click.
                    if (calendar
                            .hasSelectionConflict(clickedDateMillis) || YearMonth.from(container.day.date) < YearMonth.from(latestDate!!)
                    ) {
                        calendar.navigateToMonth(monthNotify, mBinding, container.day)
                    }

                    calendar.listener.onSelectionChanged()
                } else if (clickedDateMillis <= todayMillis &&
                    !calendar.hasNearbySelection(clickedDateMillis) &&
                    !calendar.hasSelectionInPeriod(clickedDateMillis)
                ) {
                    // Select a whole period starting at the clicked date
                    if (!calendar.hasPregnancyInPeriod(clickedDateMillis)) {
                        // Reached only for today or earlier, with nothing marked from 6 days
                        // before to 10 days after and none inside the period. If a pregnancy item
                        // falls in the period the click does nothing at all, not even a single-day
                        // toggle.
                        val periodLength = UserManager.userDetail.periodLength
                        for (offset in 0 until periodLength) {
                            // Example: with periodLength 5, a click on 29 March adds 29, 30 and 31
                            // March plus 1 and 2 April. The April days make hasSelectionConflict
                            // true, so April is redrawn too.
                            val date = FormatHelper.toLocalDate(clickedDateMillis + (offset * DateUtils.DAY_IN_MILLIS))
                            if (!calendar.selectedDates.contains(date)) {
                                calendar.selectedDates.add(date)
                            }
                        }

                        val monthNotify = container.day.date.month.value
                        mBinding.calendarView.notifyMonthChanged(
                            YearMonth.of(
                                container.day.date.year,
                                monthNotify
                            )
                        )

                        if (calendar.hasSelectionConflict(clickedDateMillis)) {
                            calendar.navigateToMonth(monthNotify, mBinding, container.day)
                        }

                        calendar.listener.onSelectionChanged()
                    }
                } else {
                    // Toggle a single date
                    if (!calendar.hasPregnancyItem(clickedDateMillis)) {
                        // Single-day toggle, skipped entirely for a day that has a pregnancy item.
                        // An event date is removed first; otherwise a selected date is removed;
                        // otherwise the day is added unless it is in the future.
                        if (calendar.eventDates.contains(container.day.date)) {
                            if (calendar.eventDates.contains(container.day.date)) {
                                calendar.eventDates.remove(container.day.date)
                            }
                        } else {
                            if (calendar.selectedDates.contains(container.day.date)) {
                                calendar.selectedDates.remove(container.day.date)
                            } else {
                                // Check future date limit
                                if (FormatHelper.isFutureDate(clickedDateMillis)) {
                                    // Returns before notifying the view or the listener, so the
                                    // click leaves no visible change.
                                    return
                                }
                                // Add to selected dates
                                calendar.selectedDates.add(container.day.date)
                            }
                        }

                        // Only this day is redrawn, because a single toggle changes no other cell.
                        mBinding.calendarView.notifyDayChanged(container.day)
                        calendar.listener.onSelectionChanged()
                    }
                }
            }
        }
    }
}
