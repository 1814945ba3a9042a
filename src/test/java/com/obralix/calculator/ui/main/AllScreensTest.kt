package com.obralix.calculator.ui.main

import android.os.Looper
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.data.models.settings.UIName
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Every screen the app names opens from the launcher through MainActivity.openFragment without a crash. */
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
                null
            } catch (e: Throwable) {
                e.printStackTrace()
                "$name: $e"
            }
        }
        assertEquals("", failed.joinToString("\n"))
    }
}
