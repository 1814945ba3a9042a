// Stand-in for the kizitonwose CalendarView 0.x library (not served here): holds the view of a day cell or month header.
package com.kizitonwose.calendarview.ui

import android.view.View

open class ViewContainer(val view: View)
