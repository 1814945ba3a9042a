/*
 * Opens every UIName through MainActivity.openFragment and compares what appears with what that
 * name should show. It also compares the action bar title with the item's display name. Failures
 * are collected as text instead of being thrown, so one run reports every broken screen in a
 * single assertion.
 */
package com.obralix.calculator.ui.main

import android.os.Looper
import app.tools.HelpFragment
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.settings.UIData
import com.obralix.calculator.data.models.settings.UIName
import com.obralix.calculator.ui.purchase.RemoveAdsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Every screen the app names opens from the launcher through MainActivity.openFragment, under its own title. */
@RunWith(RobolectricTestRunner::class)
class AllScreensTest {

    @Test
    fun everyScreenOpensFromTheLauncher() {
        BaseApplication.preferencesHelper.isShowIntroFirstTime = false
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val failed = UIName.values().mapNotNull { name ->
            try {
                activity.openFragment(name)
                shadowOf(Looper.getMainLooper()).idle()
                val shown = activity.supportFragmentManager.findFragmentById(R.id.container)
                // Tab pages are checked by page index, FAQ by fragment class, and remove-ads by
                // the class name of the started activity. Names with no mapped fragment are
                // skipped.
                val expected: Any? = when (name) {
                    UIName.ALL_CONVERTS -> MainActivity.PAGE_ALL_CONVERTERS
                    UIName.GENERAL_CALCULATOR -> MainActivity.PAGE_GENERAL_CALCULATOR
                    UIName.FAQ -> HelpFragment::class.java
                    UIName.REMOVE_ADS -> RemoveAdsActivity::class.java.name
                    else -> UIData.mappingFragmentByName(name)?.javaClass ?: return@mapNotNull null
                }
                val seen: Any? = when (name) {
                    // When the container holds no fragment, the view pager's current page is
                    // compared instead.
                    UIName.ALL_CONVERTS, UIName.GENERAL_CALCULATOR -> if (shown == null) activity.binding.viewPager.currentItem else shown
                    UIName.REMOVE_ADS -> shadowOf(activity).nextStartedActivity?.component?.className
                    else -> shown?.javaClass
                }
                val detail = UIData.findCalculatorItemByName(name)!!
                // Settings entries are not checked for a title.
                val title = if (detail in UIData.LIST_SETTINGS) null else activity.getString(detail.displayNameId)
                when {
                    seen != expected -> "$name: shows $seen"
                    title != null && activity.supportActionBar?.title != title -> "$name: title ${activity.supportActionBar?.title}"
                    else -> null
                }
            } catch (e: Throwable) {
                // Any exception, including a missing detail, becomes the failure line for that
                // name instead of ending the loop.
                e.printStackTrace()
                "$name: $e"
            }
        }
        // Comparing against empty text puts every failure line into the assertion message.
        assertEquals("", failed.joinToString("\n"))
    }
}
