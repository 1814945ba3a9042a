/*
 * Robolectric test of ConsentManager over three starts in one themed AppCompatActivity. The first
 * start gathers consent once the request answers. The second reuses the kept answer at once. After
 * resetConsentState, the third start asks again. Each manager reports through a lambda that
 * appends to results, and the first must also turn on AdsConfig's switcher.
 */
package consent

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.obralix.calculator.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsentManagerTest {

    @Test
    fun consentIsGatheredOnceAndSwitchesAdsOn() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before create(), because AppCompatActivity needs an AppCompat theme
        // when it builds its window.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.create().get()
        val results = mutableListOf<ConsentManager.ConsentResult>()

        // First start: nothing known yet, the request answers "not required", no form.
        val manager = ConsentManager(activity, false) { results += it }
        // The first answer arrives through main-looper work, so results stays empty until the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(listOf(ConsentManager.ConsentResult(true, ConsentManager.ConsentDetail.CONSENT_GATHERED_NORMAL)), results)
        assertTrue(AdsConfig.getInstance().isSwitcherOn)

        // Next start: the kept answer is used at once.
        results.clear()
        ConsentManager(activity, false) { results += it }
        // There is no idle here, so single() only passes if the callback ran exactly once, before
        // the constructor returned.
        assertEquals(ConsentManager.ConsentDetail.CONSENT_GATHERED_IMMEDIATE, results.single().detail)

        // "Reset EEA" forgets it: the next start asks again.
        manager.resetConsentState()
        results.clear()
        ConsentManager(activity, false) { results += it }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(ConsentManager.ConsentDetail.CONSENT_GATHERED_NORMAL, results.single().detail)
    }
}
