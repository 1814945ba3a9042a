/*
 * Robolectric tests of the analytics path. The first runs the real app start and a remote config
 * fetch, then a MainActivity session. It reads the "FA" log tag to find the events for opening the
 * app, showing the fuel cost screen and tapping one of its boxes. The second marks the app
 * debuggable and points the webhook URL at an in-process HTTP server on a free local port. It then
 * logs one click, flushes the queue and checks the JSON body the server received. Idling the main
 * looper after each step lets posted work run before the assertions.
 */
package analytics

import android.content.pm.ApplicationInfo
import android.os.Looper
import android.view.View
import app.calc.ui.FormatHelper
import app.prefs.AppPreferences2
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.settings.UIName
import com.obralix.calculator.ui.main.MainActivity
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    @Test
    fun remoteConfigHoldsTheAppDefaultsAndEventsReachTheLog() {
        // BaseApplication.onCreate has run AdsRemoteConfig.init + fetchConfig and logged the app opening.
        shadowOf(Looper.getMainLooper()).idle()
        var fetched = false
        AdsRemoteConfig.getInstance().fetchConfig { fetched = true }
        // The looper is idled before the assert in case the callback is posted rather than called
        // at once.
        shadowOf(Looper.getMainLooper()).idle()
        val remote = AdsRemoteConfig.getInstance()
        assertTrue(fetched)
        // These are the defaults the test expects without any network: open ads on, ad-click
        // turn-off off, rate suggestion type 0.
        assertTrue(remote.isOpenAdsEnabled())
        assertFalse(remote.isTurnOffAdClickEnabled())
        assertEquals(0L, remote.getRateSuggestionType())

        // A new user opens the fuel cost calculator (its screen view) and taps its distance box (a click).
        BaseApplication.preferencesHelper.isShowIntroFirstTime = false
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.openFragment(UIName.FUEL_COST_FRAGMENT)
        shadowOf(Looper.getMainLooper()).idle()
        // the double-click guard's last time is process-wide and this sandbox's clock started again
        FormatHelper::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        activity.findViewById<View>(R.id.selectBoxOne).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The messages are joined into one string so a single contains() check can search them
        // all.
        val logged = ShadowLog.getLogsForTag("FA").joinToString("\n") { it.msg }
        for (event in listOf("open_app_from_ev", "screen_view_ev", "click_btn_ev")) {
            // The trailing comma in "name=$event," stops a name from also matching a longer one
            // that starts with it.
            assertTrue("$event in\n$logged", logged.contains("name=$event,"))
        }
        assertTrue(logged.contains("screen_view_ev_screen_name=FuelCostCalculator"))
        assertTrue(logged.contains("click_btn_ev_name=FuelCost_DistanceToTravel"))
    }

    @Test
    fun testingModeSendsQueuedEventsToTheWebhookAsJson() {
        val app = RuntimeEnvironment.getApplication()
        // The flag is set on the running app's info before AppPreferences2.init, so the
        // preferences start with it in place.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        AppPreferences2.init(app)
        val received = LinkedBlockingQueue<String>()
        // Port 0 asks the system for a free port, which server.address gives back below.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            // A length of -1 sends a response with no body; the request body is queued only after
            // the exchange is closed.
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
            received += body
        }
        server.start()
        try {
            // What the debug screen stores, then the start's sync loop.
            AppPreferences2.setWebhookUrl("http://127.0.0.1:${server.address.port}/hook")
            // The 7 is expected back as click_btn_ev_time.
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Setting_Back, 7)
            WebhookEventQueue.syncData()

            // poll returns null after 10 seconds with nothing received, and error() turns that
            // into a failure with a message.
            val json = JSONObject(received.poll(10, TimeUnit.SECONDS) ?: error("nothing posted"))
            val params = json.getJSONObject("click_btn_ev")
            assertEquals("Setting_Back", params.getString("click_btn_ev_name"))
            assertEquals(7, params.getInt("click_btn_ev_time"))
            // Only the HH:mm:ss.SSS shape of "at" is checked, since its value depends on the
            // clock.
            assertTrue(json.getString("at").matches(Regex("\\d\\d:\\d\\d:\\d\\d\\.\\d{3}")))
        } finally {
            // Stops the server with no delay even when an assertion above fails.
            server.stop(0)
        }
    }
}
