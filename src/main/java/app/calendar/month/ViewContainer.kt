package app.calendar.month

import android.view.View

/**
 * Holds the view of a calendar cell or of a month header/footer, much like a
 * RecyclerView view holder.
 */
open class ViewContainer(private val view: View)
