/*
 * Checks what the launcher shows first, and the restart path that goes through SplashActivity and
 * back to MainActivity.
 */
package com.obralix.calculator.ui.main

import android.content.Intent
import android.os.Looper
import android.view.View
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.settings.UIDetail
import com.obralix.calculator.ui.calculator.CalculatorFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherOpensOnTheGeneralCalculator() {
        BaseApplication.preferencesHelper.isShowIntroFirstTime = false
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The pager must be on the general calculator page, with a CalculatorFragment as the
        // current fragment, the matching uiDetail and the matching title.
        assertEquals(MainActivity.PAGE_GENERAL_CALCULATOR, activity.binding.viewPager.currentItem)
        assertTrue(activity.getCurrentFragment() is CalculatorFragment)
        assertEquals(UIDetail.GENERAL_CALCULATOR, activity.viewModel.uiDetail)
        assertEquals(activity.getString(R.string.general_calculator), activity.supportActionBar?.title)
        val keys = listOf(R.id.bDigit1, R.id.bEqual).map { activity.getCurrentFragment()!!.requireView().findViewById<View>(it) }
        // isShown together with a nonzero height means the keypad is laid out and visible, not
        // just present in the tree.
        assertTrue("the keypad takes room on the screen", keys.all { it.isShown && it.height > 0 })
    }

    @Test
    fun restartGoesThroughSplashBackToMain() {
        BaseApplication.preferencesHelper.isShowIntroFirstTime = false
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().restartToSplash(R.string.please_wait_language)
        // The splash intent is read from the activity's own record of started activities.
        val splash = shadowOf(main.get()).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, splash.component?.className)

        main.pause().stop().destroy()
        // Moves the main looper's clock forward one second after main is destroyed. The return to
        // MainActivity is then read from the application's record of started activities.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        val again: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, again.component?.className)
        // The returning intent must carry restart_activity set to true.
        assertTrue(again.getBooleanExtra("restart_activity", false))
    }
}
