/*
 * Checks resource values that code reads by fixed position or needs to be non-zero, using a plain
 * Application so no app startup runs. One test builds an attribute set and reads it through each
 * widget styleable at the indices the widgets use. One applies each app theme style and resolves
 * the colour attributes screens read. One checks the number format strings carry their characters
 * at the positions settings reads.
 */
package com.obralix.calculator

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ValueResourcesTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    // TohSetting, TohSelectBox(2), TohEditBox and TohSelectBoxNoIcon read their styleables by position.
    @Test
    fun tohWidgetsFindEachAttributeAtThePositionTheyRead() {
        // The same four attributes are read through three styleables; each index must land on the
        // attribute set here, or a widget would pick up the wrong value.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.itemTitle, "Title")
            .addAttribute(R.attr.subTitle, "Sub")
            .addAttribute(R.attr.showSwitchBox, "true")
            .addAttribute(R.attr.showDropDown, "false")
            .build()
        context.obtainStyledAttributes(attrs, R.styleable.TohSetting).run {
            assertEquals("Title", getString(8)); assertEquals("Sub", getString(5)); assertEquals(true, getBoolean(7, false)); recycle()
        }
        context.obtainStyledAttributes(attrs, R.styleable.TohSelectBox).run {
            assertEquals("Title", getString(5)); assertEquals("Sub", getString(2)); assertEquals(false, getBoolean(1, true)); recycle()
        }
        context.obtainStyledAttributes(attrs, R.styleable.TohSelectBox2).run {
            assertEquals("Title", getString(5)); assertEquals("Sub", getString(3)); assertEquals(false, getBoolean(2, true)); recycle()
        }
    }

    // ThemeManager.applyTheme sets one of these; screens read their colours from it (0 would be invisible text).
    @Test
    fun everyThemeStyleResolvesTheColoursTheScreensRead() {
        val styles = intArrayOf(R.style.AppTheme_LightLightActionBar, R.style.AppTheme_LightDarkActionBar,
            R.style.AppTheme_LightDarkActionBarClassic, R.style.AppTheme_DarkLightActionBar, R.style.AppTheme_DarkDarkActionBar)
        val attrs = intArrayOf(R.attr.textColorPrimary, R.attr.primaryTextColor, R.attr.textColorSubtitle, R.attr.textColorFocused,
            R.attr.bg_table_even_row, R.attr.bg_table_odd_row, R.attr.backgroundNumberCalculator, R.attr.text_color_number_calculator)
        val textColours = styles.map { style ->
            val theme = context.resources.newTheme().apply { applyStyle(style, true) }
            attrs.forEach { attr ->
                val value = android.util.TypedValue()
                // Each attribute must resolve, following references to the final value, and its
                // data must be non-zero.
                assertEquals(true, theme.resolveAttribute(attr, value, true) && value.data != 0)
            }
            // Collects each style's primary text colour for the count below.
            android.util.TypedValue().also { theme.resolveAttribute(R.attr.textColorPrimary, it, true) }.data
        }
        // light and dark styles don't draw text in the same colour
        assertEquals(2, textColours.toSet().size)
    }

    // SettingsFragment keeps entry 0 as "no format" and reads the grouping char at 1 and the point at 5.
    @Test
    fun numberFormatsFollowTheLayoutSettingsReads() {
        val formats = context.resources.getStringArray(R.array.number_format)
        assertEquals(5, formats.size)
        // Every entry after the first must read 1, grouping char, 234, point, 5: with a dot at 1
        // and a comma at 5 that is 1.234,5.
        formats.drop(1).forEach { f ->
            assertEquals(f, "1" + f[1] + "234" + f[5] + "5")
        }
        // The four formats pair grouping and point as comma and dot, dot and comma, space and
        // comma, then space and dot.
        assertEquals(listOf(',' to '.', '.' to ',', ' ' to ',', ' ' to '.'), formats.drop(1).map { it[1] to it[5] })
    }
}
