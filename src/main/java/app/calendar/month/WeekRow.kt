/*
 * Builds and binds one horizontal row of seven day cells. createView must be called first: it
 * creates the row layout, adds each DayViewHolder's view and stores the row, which bindDays then
 * shows or hides.
 */
package app.calendar.month

import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.ui.DayConfig
import com.kizitonwose.calendarview.ui.DayViewHolder
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible

internal class WeekRow(dayConfig: DayConfig) {
    private lateinit var container: LinearLayout
    val days = List(7) { DayViewHolder(dayConfig) }

    fun bindDays(daysOfWeek: List<CalendarDay>) {
        // An empty week hides the row, and cells past the end of the list are bound with null.
        container.isVisible = daysOfWeek.isNotEmpty()
        days.forEachIndexed { index, day ->
            day.bind(daysOfWeek.getOrNull(index))
        }
    }

    fun createView(parent: LinearLayout): View {
        val row = LinearLayout(parent.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.HORIZONTAL
            weightSum = days.size.toFloat()
            days.forEach { addView(it.createView(this)) }
        }
        this.container = row
        return row
    }
}
