/*
 * Turns the day passed to InformationDialog into display text and loads that day's stored note.
 * loadArguments reads the day from the bundle as either a CalendarDay or a PeriodItem, records its
 * date in millis as selectedDay, chooses how to describe it and then starts the database load. The
 * description lands in dateText, or in cycleText and status, and the note lands in noteText once
 * the IO coroutine finishes. userDataByDay is set just before the note is posted, so anything
 * reacting to noteText can rely on it.
 */
package app.note

import android.content.Context
import android.os.Bundle
import android.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calc.ui.FormatHelper
import app.calendar.CalendarDay
import logging.Logger
import org.threeten.bp.LocalDate as DateValue
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.period.EventData
import com.obralix.calculator.data.models.period.EventType
import com.obralix.calculator.data.models.period.PeriodItem
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InformationViewModel : ViewModel() {

    /**
     * Today's date, captured once when the view model is created and compared against the selected
     * day to add the "today" suffix.
     */
    private val calendar = DateValue.now()
    private var selectedDay: Long = 0
    private var selectedItem: PeriodItem? = null
    private val eventTypes = MutableLiveData<List<EventType>>()
    /**
     * Assigned only inside loadDataByDate's coroutine, so reading it before that coroutine has run
     * throws.
     */
    lateinit var userDataByDay: EventData
    val cycleText = MutableLiveData<String>()
    private val dayText = MutableLiveData<String>()
    val dateText = MutableLiveData<String>()
    private val eventList = MutableLiveData<List<EventData>>()
    val status = MutableLiveData<Pair<Int, Int>>()
    private val positionLive = MutableLiveData<Pair<Int, Int>>()

    val noteText = MutableLiveData<String>()
    private val modeStatus = MutableLiveData<Int>()

    private fun loadDataByDate(y: Long) {
        // load the saved event of the selected day
        viewModelScope.launch(Dispatchers.IO + BaseApplication.exceptionHandler) {
            // This runs on the IO dispatcher, so results reach observers through postValue. When
            // no row is saved, a fresh EventData with an empty value is built, so noteText is
            // posted in both cases and "" means no note yet.
            val data = BaseApplication.database.eventDataDao().getEventByDate(y, 901)
            if (data != null) {
                userDataByDay = data
                noteText.postValue(userDataByDay.value)
            } else {
                userDataByDay = EventData(901, y, "", 0)
                noteText.postValue(userDataByDay.value)
            }
        }
    }

    private fun showCommonInfo(context: Context, day: Long) {
        Logger.log("AlexgetInformationCommon")
        val builder = StringBuilder()
        builder.append(FormatHelper.formatDateWithWeekday(context, day))
        // For example, if the selected day is today, the text becomes the formatted date followed
        // by " (" + today + ")".
        if (calendar == FormatHelper.toLocalDate(day)) {
            val today = context.getString(R.string.today)
            builder.append(" (").append(today).append(")")
        }
        dateText.value = builder.toString()
    }

    private fun showPeriodInfo(context: Context, periodItem: PeriodItem, status: Int) {
        val builder = StringBuilder()
        builder.append(FormatHelper.formatDateWithWeekday(context, selectedDay))

        if (calendar == FormatHelper.toLocalDate(periodItem.date)) {
            val today = context.getString(R.string.today)
            builder.append(" (").append(today)
        }
        // An ovulation day gives 4. Otherwise status 1 gives 1, status 3 gives 3, and anything
        // else gives 2.
        val statusText = if (periodItem.isOvulationDay) 4
        else when (status) {
            1 -> 1
            3 -> 3
            else -> 2
        }
        // For example, an ovulation day at cycle position 14 posts Pair(4, 14), while a
        // non-ovulation day with status 3 at position 5 posts Pair(3, 5).
        this.status.postValue(Pair(statusText, periodItem.positionOfCycle))
        // The "(" opened for today is closed only here, after the status has been posted.
        if (builder.contains("(")) {
            builder.append(")")
        }
        cycleText.value = builder.toString()
    }

    private fun showDefaultInfo(context: Context, item: PeriodItem) {
        val builder = StringBuilder()
        builder.append(FormatHelper.formatDateWithWeekday(context, selectedDay))

        // The check compares raw millis with the item date instead of LocalDate values.
        if (FormatHelper.getTodayMillis() == item.date) {
            val today = context.getString(R.string.today)
            builder.append(" (").append(today).append(")")
        }
        dayText.value = builder.toString()
    }

    fun isCalendarMode(): Boolean {
        return true
    }

    fun isDayLocked(): Boolean {
        // A future selected day counts as locked, and the dialog then hides cellSix and both note
        // actions.
        return FormatHelper.isFutureDate(selectedDay)
    }

    fun loadArguments(bundle: Bundle, context: Context) {
        val serialible: Serializable? =
            bundle.getSerializable("information_data_day")
        // If the day key is missing or holds another type, the PeriodItem cast in the else branch
        // throws.
        val status = bundle.getInt("status_day")
        val poCycle: Int
        val serializable: Serializable?
        when (serialible) {
            is CalendarDay -> {
                serializable = serialible
                poCycle = serializable.positionOfCycle
                // A CalendarDay carries day, month and year, which are turned into the same millis
                // form that a PeriodItem stores directly.
                selectedDay = FormatHelper.getMillisOfDate(serializable.date.day,
                                                                 serializable.date.month,
                                                                 serializable.date.year)
            }
            else -> {
                serializable = serialible as PeriodItem
                poCycle = serializable.positionOfCycle
                selectedDay = serializable.date
                selectedItem = serializable as PeriodItem
            }
        }
        // isCalendarMode returns true, so mode becomes 0 (plain date) when poCycle is 0 and 1
        // (period info) otherwise.
        val mode = if (poCycle == 0) {
            if (!isCalendarMode() && FormatHelper.isInPregnancyPeriod(selectedDay)) {
                showDefaultInfo(context, serializable as PeriodItem)
                2
            } else {
                showCommonInfo(context, selectedDay)
                0
            }
        } else if (!isCalendarMode()) {
            if ((serializable as PeriodItem).isPeriodMode) {
                showPeriodInfo(context, serializable, status)
                1
            } else {
                showDefaultInfo(context, serializable)
                2
            }
        } else {
            showPeriodInfo(context, serializable as PeriodItem, status)
            1
        }

        modeStatus.value = mode

        // This runs last, because the query needs selectedDay as set above.
        loadDataByDate(selectedDay)
    }

    companion object
}
