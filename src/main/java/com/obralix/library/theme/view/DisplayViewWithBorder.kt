/*
 * Relative layout that, when inflated, sets its background to the current theme's display-border
 * drawable. The styling runs once, in the constructor.
 */
package com.obralix.library.theme.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.RelativeLayout
import app.theme2.ThemeManager

class DisplayViewWithBorder : RelativeLayout {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupBorder()
    }

    private fun setupBorder() {
        Log.d("CustomTheme", "setupBackground at ${this::class.simpleName} : $id : ${hashCode()}")
        val resourcesProvider = ThemeManager.themeResourceProvider
        val theme = ThemeManager.getCurrentTheme()
        // Assigned with no null check, unlike the guarded drawable assignments in the other themed
        // views.
        background = resourcesProvider.getDrawable(theme.res_drawable_bg_display_border)
    }
}
