/*
 * Sends analytics events, routing each one either to Firebase Analytics or, in testing mode, to
 * WebhookEventQueue. Each method writes a line to Logger, builds a Bundle of event fields and
 * sends it under a fixed event name. Two process-wide flags gate sending: eventsEnabled covers
 * most methods and clickEventsEnabled covers logClickButtonName only, while logScreenEvent ignores
 * both. Exceptions are caught and printed, so a failed send never reaches the caller.
 */
package analytics

import android.annotation.SuppressLint
import android.os.Bundle
import logging.Logger
import app.resources2.BuildFlags
import com.google.firebase.analytics.FirebaseAnalytics
import com.obralix.calculator.BaseApplication
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.obralix.library.theme.models.analytics.screen_view_ev_screen_name
import java.util.Calendar

@SuppressLint("MissingPermission")
object FirebaseEventLogger {
    /**
     * Checked by logClickButton, logOpenApp and logScreenView only; defaults to true again each
     * time the process starts, because nothing persists it.
     */
    private var eventsEnabled = true
    /**
     * The only gate for logClickButtonName; turning off eventsEnabled does not stop that method.
     */
    private var clickEventsEnabled = true

    fun logScreenEvent(eventName: String, screen: String = "calculator_type") {
        // Logged before the checks below, so the line appears even when nothing is sent.
        Logger.log("FirebaseEvents : $screen - $eventName")
        // In testing mode this event is dropped rather than queued to the webhook, unlike the
        // other methods.
        if (BuildFlags.testingMode) return
        if (eventName.isEmpty()) return

        try {
            val application = BaseApplication.getInstance()
            val firebase = FirebaseAnalytics.getInstance(application)
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, eventName)
            bundle.putString("calc_all_events", eventName)
            // The screen argument becomes the Firebase event name, and eventName is sent twice: as
            // ITEM_NAME and as the custom "calc_all_events" parameter.
            firebase.logEvent(screen, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The default time is whole seconds since coldStartTime, computed at each call and truncated
     * by Long division. For example, a call 12,750 ms after cold start gives 12.
     */
    fun logClickButton(
        click_btn_ev_name: click_btn_ev_name,
        click_btn_ev_time: Int = (((System.currentTimeMillis() - BaseApplication.getInstance().coldStartTime) / 1000).toInt())
    ) {
        if (!eventsEnabled) return
        Logger.log("FirebaseEvents : click_btn_ev \n- name:$click_btn_ev_name \n- time:$click_btn_ev_time")
        try {
            val application = BaseApplication.getInstance()
            val bundle = Bundle()
            bundle.putString("click_btn_ev_name", click_btn_ev_name.name)
            bundle.putInt("click_btn_ev_time", click_btn_ev_time)
            // Queued events are only delivered if WebhookEventQueue.syncData has started its loop;
            // otherwise they stay in memory.
            if (BuildFlags.testingMode) {
                WebhookEventQueue.addEvent("click_btn_ev", bundle)
            } else {
                FirebaseAnalytics.getInstance(application).logEvent("click_btn_ev", bundle)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Works like logClickButton but takes a free-form name string, and is gated by
     * clickEventsEnabled instead of eventsEnabled.
     */
    fun logClickButtonName(
        click_btn_ev_nameString: String,
        click_btn_ev_time: Int = (((System.currentTimeMillis() - BaseApplication.getInstance().coldStartTime) / 1000).toInt())
    ) {
        if (!clickEventsEnabled) return
        Logger.log("FirebaseEvents : click_btn_ev \n- name:$click_btn_ev_nameString \n- time:$click_btn_ev_time")
        try {
            val application = BaseApplication.getInstance()
            val bundle = Bundle()
            bundle.putString("click_btn_ev_name", click_btn_ev_nameString)
            bundle.putInt("click_btn_ev_time", click_btn_ev_time)
            if (BuildFlags.testingMode) {
                WebhookEventQueue.addEvent("click_btn_ev", bundle)
            } else {
                FirebaseAnalytics.getInstance(application).logEvent("click_btn_ev", bundle)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logOpenApp() {
        if (!eventsEnabled) return
        // Uses the hour from 0 to 23 in the device's default time zone, so an open at 14:35 sends
        // "OAF_ev_app_icon_14".
        val time = "OAF_ev_app_icon_" + Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        Logger.log("FirebaseEvents : open_app_from_ev \n- time:$time")
        try {
            val application = BaseApplication.getInstance()
            val bundle = Bundle()
            bundle.putString("open_app_from_ev_where_time", time)
            if (BuildFlags.testingMode) {
                WebhookEventQueue.addEvent("open_app_from_ev", bundle)
            } else {
                FirebaseAnalytics.getInstance(application).logEvent("open_app_from_ev", bundle)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The caller supplies delta_t, while time defaults to seconds since cold start, as in
     * logClickButton.
     */
    fun logScreenView(
        screen_view_ev_screen_name: screen_view_ev_screen_name,
        screen_view_ev_delta_t: Int,
        screen_view_ev_time: Int = (((System.currentTimeMillis() - BaseApplication.getInstance().coldStartTime) / 1000).toInt())
    ) {
        if (!eventsEnabled) return
        Logger.log("FirebaseEvents : screen_view_ev \n- name:$screen_view_ev_screen_name \n- delta:$screen_view_ev_delta_t, \n- time:$screen_view_ev_time")
        try {
            val application = BaseApplication.getInstance()
            val bundle = Bundle()
            bundle.putString("screen_view_ev_screen_name", screen_view_ev_screen_name.name)
            bundle.putInt("screen_view_ev_delta_t", screen_view_ev_delta_t)
            bundle.putInt("screen_view_ev_time", screen_view_ev_time)
            if (BuildFlags.testingMode) {
                WebhookEventQueue.addEvent("screen_view_ev", bundle)
            } else {
                FirebaseAnalytics.getInstance(application).logEvent("screen_view_ev", bundle)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun enableEvents(enabled: Boolean) {
        eventsEnabled = enabled
    }

    fun enableClickEvents(enabled: Boolean) {
        clickEventsEnabled = enabled
    }
}
