/*
 * Checks toolbar menu entries and the all-converters grid through the AppDriver helpers. It covers
 * opening and closing remove-ads, starring a calculator, reordering favorites, and switching
 * unit-converter modes. Grid rows are found by the text they show, except where their order is
 * what is being tested.
 */
package com.obralix.calculator.ui.main

import android.view.View
import app.binding.ItemHeaderListBinding
import app.binding.SearchTemplateBinding
import app.calc.order.OrderFragment
import app.settings.AppDriver.idle
import app.settings.AppDriver.open
import app.settings.AppDriver.row
import app.settings.AppDriver.start
import app.settings.AppDriver.tap
import app.settings.AppDriver.textView
import app.settings.AppDriver.waitFor
import app.util.drag.ItemTouchHelperAdapter
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.settings.UIName
import com.obralix.calculator.ui.purchase.RemoveAdsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Entries a user reaches from the toolbar menu and the all-converters tab. */
@RunWith(RobolectricTestRunner::class)
class MenuEntriesTest {

    @Test
    fun removeAdsOpensFromTheMenuAndItsBackControlCloses() {
        val c = start()
        // The assertion requires the activity to handle the remove-ads menu item.
        assertTrue(shadowOf(c.get()).clickMenuItem(R.id.action_remove_ads))
        val next = shadowOf(c.get()).nextStartedActivity
        assertEquals(RemoveAdsActivity::class.java.name, next.component!!.className)
        // The screen is built from the captured intent so it receives the same extras.
        val screen = Robolectric.buildActivity(RemoveAdsActivity::class.java, next).setup().get()
        tap(screen.findViewById<View>(R.id.image_view_toolbar))
        // Tapping the toolbar image must finish the activity.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aCalculatorStarredFromItsMenuShowsInTheGridOnReturn() {
        val c = start()
        tap(c.get().binding.tabLayout.getTabAt(MainActivity.PAGE_ALL_CONVERTERS)!!.view)
        val grid = SearchTemplateBinding.bind(c.get().getCurrentFragment()!!.requireView())
        // Finds the listTwo row showing Hexadecimal so it can be opened.
        val hex = (0 until grid.listTwo.adapter!!.itemCount).map { row(grid.listTwo, it) }.first { textView(it, "Hexadecimal") != null }
        tap(hex)
        assertTrue(shadowOf(c.get()).clickMenuItem(R.id.action_favorite))
        c.get().onBackPressed()
        idle()
        // After starring it and going back, Hexadecimal must appear somewhere in listOne.
        assertNotNull((0 until grid.listOne.adapter!!.itemCount).firstNotNullOfOrNull { textView(row(grid.listOne, it), "Hexadecimal") })
    }

    @Test
    fun orderFromTheAllConvertersMenuOpensTheListAndAMovedFavoriteLeadsTheGridOnReturn() {
        val c = start()
        tap(c.get().binding.tabLayout.getTabAt(MainActivity.PAGE_ALL_CONVERTERS)!!.view)
        assertTrue(c.get().binding.toolbar.menu.findItem(R.id.action_order).isVisible)
        // On this tab the order entry is shown and the history entry is hidden.
        assertFalse(c.get().binding.toolbar.menu.findItem(R.id.action_history).isVisible)
        assertTrue(shadowOf(c.get()).clickMenuItem(R.id.action_order))
        idle()
        val order = ItemHeaderListBinding.bind((c.get().getCurrentFragment() as OrderFragment).requireView())
        // Position 2 must be Age. The move from 2 to 1 that follows puts Age above Unit by calling
        // the adapter's drag hook directly, with no touch events.
        assertNotNull(textView(row(order.rvList, 2), "Age")) // the Favorites header, Unit, Age, ...
        (order.rvList.adapter as ItemTouchHelperAdapter).onItemMove(2, 1) // a drag of Age above Unit
        val bar = order.includeHeader.toolbar
        // The navigation button is the toolbar child whose content description matches the
        // navigation description; tapping it leaves the order list.
        tap((0 until bar.childCount).map(bar::getChildAt).first { it.contentDescription == bar.navigationContentDescription })
        val grid = SearchTemplateBinding.bind(c.get().getCurrentFragment()!!.requireView())
        // Age now leads listOne, with Unit right after it.
        assertNotNull(textView(row(grid.listOne, 0), "Age"))
        assertNotNull(textView(row(grid.listOne, 1), "Unit"))
    }

    @Test
    fun theUnitConverterMenuOffersOnlyTheOtherMode() {
        val c = start()
        open(c, UIName.UNIT_CONVERTER) // opens in simple mode
        val menu = c.get().binding.toolbar.menu
        assertTrue(menu.findItem(R.id.action_advanced_mode).isVisible)
        assertFalse(menu.findItem(R.id.action_simple_mode).isVisible)
        assertTrue(shadowOf(c.get()).clickMenuItem(R.id.action_advanced_mode))
        // Polls until the stored mode is 1 and the menu has switched to offer simple mode.
        waitFor { BaseApplication.preferencesHelper.unitConvertMode == 1 && menu.findItem(R.id.action_simple_mode).isVisible }
        assertFalse(menu.findItem(R.id.action_advanced_mode).isVisible)
    }
}
