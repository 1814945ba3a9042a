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

    // SettingsFragment keeps entry 0 as "no format" and reads the grouping char at 1 and the point at 5.
    @Test
    fun numberFormatsFollowTheLayoutSettingsReads() {
        val formats = context.resources.getStringArray(R.array.number_format)
        assertEquals(5, formats.size)
        formats.drop(1).forEach { f ->
            assertEquals(f, "1" + f[1] + "234" + f[5] + "5")
        }
        assertEquals(listOf(',' to '.', '.' to ',', ' ' to ',', ' ' to '.'), formats.drop(1).map { it[1] to it[5] })
    }
}
