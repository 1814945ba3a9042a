/*
 * One horizontal row of an optional icon and a label that fills the remaining width; showTour sets
 * both, hiding the icon only when its resource is 0 and allowNoIcon is set.
 */
package app.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** One app-tour row: an icon and its text. Icon 0 means the row has no icon (warning text). */
class TourItemView(context: Context) : LinearLayout(context) {
    private val icon = ImageView(context)
    private val text = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val pad = (8 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        text.setPadding(pad, 0, 0, 0)
        addView(icon)
        // Width 0 with weight 1 lets the text take all space left beside the icon.
        addView(text, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun showTour(iconRes: Int, label: String, allowNoIcon: Boolean) {
        if (iconRes == 0 && allowNoIcon) {
            icon.visibility = View.GONE
        } else {
            icon.visibility = View.VISIBLE
            icon.setImageResource(iconRes)
        }
        text.text = label
    }
}
