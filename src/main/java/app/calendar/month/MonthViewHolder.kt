/*
 * Renders one month as a RecyclerView item. The init block builds six WeekRow views into the body
 * container once. bindMonth then fills the optional header and footer through their binders and
 * gives each row its week of days. Header and footer holders are created on the first bind and
 * reused afterwards, so a rebind only calls bind. selectDay searches all 42 day holders for the
 * given day.
 */
package app.calendar.month

import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.ui.CalendarAdapter
import com.kizitonwose.calendarview.ui.DayConfig
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

internal class MonthViewHolder(
    adapter: CalendarAdapter,
    rootLayout: ViewGroup,
    dayConfig: DayConfig,
    private val monthHeaderBinder: MonthHeaderFooterBinder<ViewContainer>?,
    private val monthFooterBinder: MonthHeaderFooterBinder<ViewContainer>?
) : RecyclerView.ViewHolder(rootLayout) {
    /**
     * Set by bindMonth; reading it before the first bind throws.
     */
    lateinit var month: CalendarMonth

    val headerView: View? = rootLayout.findViewById(adapter.headerViewId)
    val footerView: View? = rootLayout.findViewById(adapter.footerViewId)
    val container: LinearLayout = rootLayout.findViewById(adapter.bodyViewId)

    private var monthHeaderHolder: ViewContainer? = null
    private var monthFooterHolder: ViewContainer? = null
    private val weekRows: List<WeekRow> = List(6) { WeekRow(dayConfig) }

    init {
        // This must run before any bindMonth, because createView sets each row's lateinit
        // container, which bindDays uses.
        weekRows.forEach { container.addView(it.createView(container)) }
    }

    fun bindMonth(month: CalendarMonth) {
        this.month = month
        headerView?.let { view ->
            val holder = monthHeaderHolder ?: monthHeaderBinder!!.create(view)
                .also { monthHeaderHolder = it }
            monthHeaderBinder?.bind(holder, month)
        }
        footerView?.let { view ->
            val holder = monthFooterHolder ?: monthFooterBinder!!.create(view)
                .also { monthFooterHolder = it }
            monthFooterBinder?.bind(holder, month)
        }
        weekRows.forEachIndexed { index, weekRow ->
            weekRow.bindDays(month.weeks.getOrNull(index) ?: emptyList())
        }
    }

    fun selectDay(day: CalendarDay) {
        weekRows.flatMap(WeekRow::days).find { it.day == day }?.select()
    }
}
