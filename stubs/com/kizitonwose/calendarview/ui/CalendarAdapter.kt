// Stand-in for the kizitonwose CalendarView 0.x library (not served here): one page per month, built from app.calendar.month.
package com.kizitonwose.calendarview.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.calendar.month.MonthViewHolder
import app.calendar.month.ViewConfig
import com.kizitonwose.calendarview.model.CalendarMonth

@Suppress("UNCHECKED_CAST")
internal class CalendarAdapter(
    private val viewConfig: ViewConfig,
    val months: List<CalendarMonth>,
    private val dayWidth: Int,
    private val dayBinder: DayBinder<*>?,
    private val monthHeaderBinder: MonthHeaderFooterBinder<*>?
) : RecyclerView.Adapter<MonthViewHolder>() {
    val headerViewId = View.generateViewId()
    val bodyViewId = View.generateViewId()
    /**
     * Unlike the library, no month footer view is ever created, and its id stays NO_ID.
     */
    val footerViewId = View.NO_ID

    override fun getItemCount() = months.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
        val root = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        if (viewConfig.monthHeaderRes != 0) {
            val header = LayoutInflater.from(parent.context).inflate(viewConfig.monthHeaderRes, root, false)
            header.id = headerViewId
            root.addView(header)
        }
        root.addView(LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            id = bodyViewId
        })
        val dayConfig = DayConfig(dayWidth, viewConfig.dayViewRes, dayBinder as DayBinder<ViewContainer>)
        return MonthViewHolder(this, root, dayConfig, monthHeaderBinder as MonthHeaderFooterBinder<ViewContainer>?, null)
    }

    override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
        holder.bindMonth(months[position])
    }
}
