/*
 * Groups the layout resources and an optional class name for a month view.
 */
package app.calendar.month

import androidx.annotation.LayoutRes

data class ViewConfig(
    @LayoutRes val dayViewRes: Int,
    @LayoutRes val monthHeaderRes: Int,
    @LayoutRes val monthFooterRes: Int,
    val monthViewClass: String?
)
