/*
 * Decides how a calendar day cell looks: its color, whether the range strip behind it is shown and
 * which background it gets, and whether the text is bold. Days are first split by isPeriodDay,
 * which reads the global user detail from UserManager and the shared period list in
 * PeriodInfoProvider. For period days, the value from CalculateData.getDayStatus picks the
 * styling, and status 3 and status 1 get different treatment. Range edge drawables swap left and
 * right under a right-to-left layout, so the rounded or shaped end follows the visual reading
 * direction.
 */
package app.ovulation.ui

import analytics.UserManager
import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import app.calc.ui.FormatHelper
import com.obralix.calculator.R
import com.obralix.calculator.data.models.period.EventData
import com.obralix.calculator.data.models.period.PeriodItem
import period.calendar.CalculateData
import period.calendar.PeriodInfoProvider

open class CalendarDayStyler(private val context: Context) {
    private var rangeStart: Long = 0
    private var rangeEnd: Long = 0

    /**
     * Scans PeriodInfoProvider.periods in order and stops at the first item whose date equals the
     * argument exactly. With no match it returns a new PeriodItem carrying only the date, and that
     * item is not added to the list.
     */
    private fun findPeriodItem(date: Long): PeriodItem {
        var result: PeriodItem? = null
        for (item in PeriodInfoProvider.periods) {
            if (item.date == date) {
                result = item
                break
            }
        }
        if (result == null) {
            result = PeriodItem()
            result.date = date
        }
        return result
    }

    /**
     * Returns true only when an event has exactly this date and a non-empty value, so an empty
     * list or a blank value gives false.
     */
    fun hasEventData(dateData: Long, listEventDay: List<EventData>): Boolean {
        for (d in listEventDay) {
            if (d.date == dateData && d.value.isNotEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * For a period day: status 3 gives the theme color, status 1 gives R.color.day_cycle, and any
     * other status or a null calculateData gives colorPrimary. For other days, a stored
     * pregnancy-mode item gives R.color.pregnancyAccent, and anything else gives colorPrimary.
     */
    fun getDayColorRes(day: Long, calculateData: CalculateData?): Int {
        if (isPeriodDay(day)) {
            if (calculateData != null && calculateData.getDayStatus(day) == 3) {
                return FormatHelper.getThemeColor(context)
            } else if (calculateData != null && calculateData.getDayStatus(day) == 1) {
                return R.color.day_cycle
            }
            return FormatHelper.getThemeAttrColor(androidx.appcompat.R.attr.colorPrimary, context)
        } else {
            val periodItem = findPeriodItem(day)
            return if (periodItem.isPregnancyMode()) {
                R.color.pregnancyAccent
            } else {
                FormatHelper.getThemeAttrColor(androidx.appcompat.R.attr.colorPrimary, context)
            }
        }
    }

    /**
     * Uses the same first-match lookup and fallback as findPeriodItem, but is public, so
     * isPeriodDay and CalendarDayClickHandler can call it.
     */
    fun getPeriodItem(date: Long): PeriodItem {
        var result: PeriodItem? = null
        for (item in PeriodInfoProvider.periods) {
            if (item.date == date) {
                result = item
                break
            }
        }
        if (result == null) {
            result = PeriodItem()
            result.date = date
        }
        return result
    }

    /**
     * True when the user is in period mode, when the day lies before startPregnancyDate, or when
     * the stored item for the day is in period mode. For example, with startPregnancyDate 1000,
     * day 999 is always true, while day 1000 depends on the modes.
     */
    fun isPeriodDay(day: Long): Boolean {
        val periodItem: PeriodItem = getPeriodItem(day)
        return UserManager.userDetail.isPeriodMode()
                || day < UserManager.userDetail.startPregnancyDate
                || periodItem.isPeriodMode()
                || UserManager.userDetail.isPeriodMode()
    }

    /**
     * Uses exact equality, so the day must be in the same time unit and normalization as the
     * stored start date.
     */
    fun isPregnancyStartDay(day: Long): Boolean {
        return day == UserManager.userDetail.startPregnancyDate
    }

    /**
     * The single-day check has to come first; otherwise a range whose start equals its end would
     * match the start branch and get only one rounded corner.
     */
    fun applyRangeEdgeBackground(dateData: Long, rangeView: View, calculateData: CalculateData) {
        if (dateData == calculateData.menstrualStartDate && dateData == calculateData.menstrualPeriodEndDate) {
            // The only one range day on calendar
            rangeView.setBackgroundResource(R.drawable.ic_custom_background_corner_circle)
        } else if (dateData == calculateData.menstrualStartDate) {
            // In a right-to-left layout the start of the range sits on the right, so the corner
            // drawables are mirrored.
            if (FormatHelper.isRtlLayout(context)) {
                rangeView.setBackgroundResource(R.drawable.ic_custom_background_corner_right)
            } else {
                rangeView.setBackgroundResource(R.drawable.ic_custom_background_corner_left)
            }
        } else if (dateData == calculateData.menstrualPeriodEndDate) {
            if (FormatHelper.isRtlLayout(context)) {
                rangeView.setBackgroundResource(R.drawable.ic_custom_background_corner_left)
            } else {
                rangeView.setBackgroundResource(R.drawable.ic_custom_background_corner_right)
            }
        } else {
            rangeView.setBackgroundResource(R.drawable.ic_custom_background_loop)
        }
    }

    /**
     * No branch handles a single day, so when follicularStartDate equals follicularEndDate, the
     * start branch wins.
     */
    fun applyPeriodRangeBackground(dateData: Long, rangeView: View, calculatePeriodData: CalculateData) {
        if (dateData == calculatePeriodData.follicularStartDate) {
            if (FormatHelper.isRtlLayout(context)) {
                rangeView.setBackgroundResource(R.drawable.period_rectangle_range_left)
            } else {
                rangeView.setBackgroundResource(R.drawable.period_rectangle_range_right)
            }
        } else if (dateData == calculatePeriodData.follicularEndDate) {
            if (FormatHelper.isRtlLayout(context)) {
                rangeView.setBackgroundResource(R.drawable.period_rectangle_range_right)
            } else {
                rangeView.setBackgroundResource(R.drawable.period_rectangle_range_left)
            }
        } else {
            rangeView.setBackgroundResource(R.drawable.period_rectangle_range)
        }
    }

    /**
     * Status 3 uses the follicular-range backgrounds, status 1 uses the menstrual edge
     * backgrounds, and every other case hides the strip.
     */
    fun updateRangeView(day: Long, rangeView: View, calculateData: CalculateData) {
        if (isPeriodDay(day)) {
            if (calculateData.getDayStatus(day) == 3) {
                rangeView.visibility = View.VISIBLE
                applyPeriodRangeBackground(day, rangeView, calculateData)
            } else if (calculateData.getDayStatus(day) == 1) {
                rangeView.visibility = View.VISIBLE
                applyRangeEdgeBackground(day, rangeView, calculateData)
            } else {
                // INVISIBLE rather than GONE keeps the strip's layout space, so cell sizes stay
                // the same across days.
                rangeView.visibility = View.INVISIBLE
            }
        } else {
            val periodItem = findPeriodItem(day)
            if (periodItem.isPregnancyMode()) {
                rangeView.visibility = View.INVISIBLE
            } else {
                rangeView.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Passing a null typeface with a style makes Android apply that style to the default typeface.
     */
    fun setBoldText(isBold: Boolean, textView: TextView) {
        if (isBold) {
            textView.setTypeface(null, Typeface.BOLD)
        } else {
            textView.setTypeface(null, Typeface.NORMAL)
        }
    }
}
