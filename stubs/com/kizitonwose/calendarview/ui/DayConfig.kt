// Stand-in for the kizitonwose CalendarView 0.x library (not served here): what every day cell is made from.
package com.kizitonwose.calendarview.ui

internal class DayConfig(val width: Int, val dayViewRes: Int, val viewBinder: DayBinder<ViewContainer>)
