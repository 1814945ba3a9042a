/*
 * Lays out an icon centred above a line of text with 8 dp padding; setContent fills both and hides
 * the text when it is empty.
 */
package app.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** A help message: a centred icon above its text; an empty text is not shown. */
class MessageView(context: Context) : LinearLayout(context) {
    private val icon = ImageView(context)
    private val text = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val pad = (8 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        addView(icon)
        addView(text)
    }

    fun setContent(iconRes: Int, message: String) {
        icon.setImageResource(iconRes)
        text.text = message
        // GONE rather than INVISIBLE, so an empty message takes no space under the icon.
        text.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
    }
}
