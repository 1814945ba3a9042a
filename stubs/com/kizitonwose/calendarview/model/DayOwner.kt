// Stand-in for the kizitonwose CalendarView 0.x library (not served here): which month a day cell belongs to.
package com.kizitonwose.calendarview.model

enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }
