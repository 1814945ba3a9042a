/*
 * Robolectric tests that start the testing settings screen and tap two of its settings rows
 * through the shared tap helper. They then check what each tap did: one row flips the exit-dialog
 * ad flag in AppPreferences2, and the other ends the screen with RESULT_OK.
 */
package com.obralix.calculator.ui.settings.testing

import android.app.Activity
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.prefs.AppPreferences2
import app.settings.AppDriver.tap
import com.obralix.calculator.R
import com.obralix.calculator.widget.TohSetting
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TestingActivityTest {

    /**
     * Preferences are initialized before the activity is built, because the screen reads them
     * during setup(), which takes it through create, start and resume; the fully set-up instance
     * is returned.
     */
    private fun open(): TestingActivity {
        AppPreferences2.init(RuntimeEnvironment.getApplication())
        return Robolectric.buildActivity(TestingActivity::class.java).setup().get()
    }

    @Test
    fun theExitDialogAdSwitchWritesItsFlag() {
        val activity = open()
        // The flag reads true on a new preference store, so a single tap must turn it off.
        assertTrue(AppPreferences2.isExitDialogAdsEnabled())
        tap(activity.findViewById<TohSetting>(R.id.setting14))
        assertFalse(AppPreferences2.isExitDialogAdsEnabled())
    }

    @Test
    fun resetEeaReturnsOkAndCloses() {
        val activity = open()
        tap(activity.findViewById<TohSetting>(R.id.setting25))
        // The Robolectric shadow exposes the result the activity set through setResult, so no
        // calling activity is needed to read it.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
