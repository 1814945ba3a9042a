package app.ovulation.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import analytics.PeriodHelper
import app.calc.ui.FormatHelper
import com.kizitonwose.calendarview.CalendarView
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.period.EventData
import com.obralix.calculator.data.models.settings.UIName
import com.obralix.calculator.ui.main.MainActivity
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.temporal.ChronoUnit
import java.time.Duration
import kotlin.concurrent.thread

/** Test driver: starts the app as the launcher does and opens the ovulation calendar (not a test itself). */
object OvulationScreen {
    /** Lets database coroutines finish, and spaces taps past the 300 ms double-click guard. */
    fun idle() {
        repeat(8) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60))
        }
    }

    /** Idles until [done] holds (the calendar refreshes after database work on IO), for up to about 10 s. */
    fun until(done: () -> Boolean): Boolean {
        repeat(25) { if (done()) return true; idle() }
        return done()
    }

    fun ms(d: LocalDate) = FormatHelper.toMillis(d)

    /** Database work off the main thread, as the app does it. */
    fun <T> db(block: () -> T): T {
        var result: T? = null
        thread { result = block() }.join()
        @Suppress("UNCHECKED_CAST") return result as T
    }

    /** Records a 5-day period from [periodStart] (if given), starts the app and opens the calendar. */
    fun open(periodStart: LocalDate?): MainActivity {
        reset()
        if (periodStart != null) db {
            for (i in 0L until 5L) BaseApplication.database.eventDataDao().insert(EventData(100, ms(periodStart.plusDays(i)), ""))
        }
        BaseApplication.preferencesHelper.isShowIntroFirstTime = false
        val act = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        act.openFragment(UIName.OVULATION_CALCULATOR)
        idle()
        return act
    }

    /** The database and PeriodHelper outlive one test in the sandbox (a process would start afresh). */
    fun reset() {
        db { BaseApplication.database.openHelper.writableDatabase.run { execSQL("DELETE FROM event_data"); execSQL("DELETE FROM event_data_action") } }
        PeriodHelper.invalidate()
        // Calendars of earlier tests stay on the static EventBus and would race this one's for the analysis.
        val bus = EventBus.getDefault()
        val subscribers = EventBus::class.java.getDeclaredField("typesBySubscriber").apply { isAccessible = true }
        (subscribers.get(bus) as Map<*, *>).keys.toList().forEach { bus.unregister(it) }
        // The double-tap guard's last tap is static and outlives the sandbox clock of an earlier test.
        FormatHelper::class.java.getDeclaredField("lastClickTime").run { isAccessible = true; setLong(null, -1_000_000L) }
    }

    fun screen(act: MainActivity) = act.supportFragmentManager.findFragmentById(R.id.container) as OvulationFragment

    /** The day cell (LinearItemBinding root) the calendar shows for [date], after scrolling to its month. */
    fun cell(act: MainActivity, date: LocalDate): ViewGroup =
        cell(screen(act).requireView().findViewById(R.id.calendarView), date, R.id.label)

    /** The cell of [date] in any of the app's month calendars; [labelId] is its day-number text. */
    fun cell(calendar: CalendarView, date: LocalDate, labelId: Int): ViewGroup {
        calendar.scrollToMonth(YearMonth.from(date))
        idle()
        val first = YearMonth.now().minusMonths(FormatHelper.getMonthsSinceStartOfLastYear())
        val page = calendar.findViewHolderForAdapterPosition(ChronoUnit.MONTHS.between(first, YearMonth.from(date)).toInt())!!.itemView
        return find(page) { it.id == labelId && it.visibility == View.VISIBLE && (it as TextView).text.toString() == date.dayOfMonth.toString() }!!
            .parent as ViewGroup
    }

    private fun find(v: View, test: (View) -> Boolean): View? {
        if (test(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), test)?.let { return it }
        return null
    }
}
