/*
 * A Toolbar that makes its title bold: after each setTitle, it scans its direct children and gives
 * the bold default face to every TextView showing the new title.
 */
package com.obralix.library.theme.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.Toolbar

/** The screens' toolbar: its title is drawn in a bold face. */
class ToolbarHalfBolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        // The scan runs after super.setTitle so the title view already holds the new text; any
        // other TextView child with the same text is made bold too.
        for (i in 0 until childCount) {
            (getChildAt(i) as? TextView)?.takeIf { it.text == title }?.typeface = Typeface.DEFAULT_BOLD
        }
    }
}
