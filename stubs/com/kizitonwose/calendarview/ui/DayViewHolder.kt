// Stand-in for the kizitonwose CalendarView 0.x library (not served here): one day cell of a week row.
package com.kizitonwose.calendarview.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.kizitonwose.calendarview.model.CalendarDay

internal class DayViewHolder(private val dayConfig: DayConfig) {
    private lateinit var dateView: View
    private lateinit var viewContainer: ViewContainer
    var day: CalendarDay? = null
        private set

    fun createView(parent: LinearLayout): View {
        dateView = LayoutInflater.from(parent.context).inflate(dayConfig.dayViewRes, parent, false)
        val height = dateView.layoutParams?.height ?: LinearLayout.LayoutParams.WRAP_CONTENT
        dateView.layoutParams = LinearLayout.LayoutParams(dayConfig.width, height)
        viewContainer = dayConfig.viewBinder.create(dateView)
        return dateView
    }

    fun bind(day: CalendarDay?) {
        this.day = day
        if (day == null) {
            dateView.visibility = View.GONE
        } else {
            dateView.visibility = View.VISIBLE
            dayConfig.viewBinder.bind(viewContainer, day)
        }
    }

    /** Binds the cell's day again, so a changed day shows its new state. */
    fun select() {
        bind(day)
    }
}
