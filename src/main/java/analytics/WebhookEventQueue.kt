/*
 * Buffers analytics events in memory and forwards them as JSON POST requests to a webhook URL read
 * from AppPreferences2. addEvent appends a timestamped entry under a lock, and syncData starts a
 * coroutine loop that drains the buffer every five seconds. The loop posts each event one at a
 * time in the shape {"<event name>": {bundle fields}, "at": "HH:mm:ss.SSS"}. Nothing is sent until
 * syncData has been called in testing mode with a non-empty URL.
 */
package analytics

import android.annotation.SuppressLint
import android.os.Bundle
import logging.Logger
import app.prefs.AppPreferences2
import app.resources2.BuildFlags
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

object WebhookEventQueue {
    /**
     * Each entry holds the enqueue time in milliseconds, the event name and the bundle. Access is
     * synchronized on this list in both addEvent and syncData.
     */
    private val pendingEvents = mutableListOf<Triple<Long, String, Bundle>>()
    /**
     * Formats only the time of day, so the "at" field carries no date.
     */
    private val timeFormat =
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat("HH:mm:ss.SSS")

    /**
     * A blocking network call, run on the IO dispatcher from syncData. Errors are only logged, and
     * the event is not re-queued, so a failed post loses it.
     */
    private fun post(jsonData: JSONObject) {
        val url = URL(AppPreferences2.instance.getWebhookUrl())
        val httpURLConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
        httpURLConnection.setRequestProperty("Content-Type", "application/json")
        httpURLConnection.requestMethod = "POST"
        // Without this the connection refuses the request body below ("cannot write ... doOutput=false").
        httpURLConnection.doOutput = true
        try {
            //Send request
            OutputStreamWriter(httpURLConnection.outputStream).use { wr ->
                wr.write(jsonData.toString())
                wr.flush()
            }
            //Get Response
            Logger.log("Response Code : " + httpURLConnection.responseCode)
        } catch (ex: Exception) {
            Logger.log("Error : " + ex.message)
        } finally {
            httpURLConnection.disconnect()
        }
    }


    fun addEvent(name: String, bundle: Bundle) {
        synchronized(pendingEvents) {
            pendingEvents.add(Triple(System.currentTimeMillis(), name, bundle))
        }
    }

    fun syncData() {
        // Both checks run only once, when the loop starts; the URL itself is read again on each
        // post.
        if (!BuildFlags.testingMode) return
        if (AppPreferences2.instance.getWebhookUrl().isEmpty()) return

        // Each call launches another loop on a new MainScope that is never stored or cancelled.
        // Extra loops drain the same list concurrently.
        MainScope().launch(Dispatchers.IO) {
            while (true) {
                // Take and clear the queue under the same lock used by addEvent
                val eventList = synchronized(pendingEvents) {
                    val snapshot = pendingEvents.toList()
                    pendingEvents.clear()
                    snapshot
                }
                if (eventList.isNotEmpty()) {
                    Logger.log("Has event data : ${eventList.size}, send data to Webhook")
                    for (event in eventList) {
                        val dataObject = JSONObject()

                        val keys = event.third.keySet()
                        keys.forEach {
                            try {
                                // Bundle values are stored as they are. A value that JSONObject
                                // rejects, such as a NaN double, throws JSONException, and only
                                // that key is left out.
                                dataObject.put(it, event.third[it])
                            } catch (e: JSONException) {
                                // jsonObject.put Exception
                            }
                        }

                        val eventObject = JSONObject()
                        eventObject.put(event.second, dataObject)
                        // Stamps the event with its enqueue time, not its send time; an event
                        // queued at 14:03:07.042 sends "at": "14:03:07.042".
                        eventObject.put("at", timeFormat.format(Date().apply { time = event.first }))
                        Logger.log(eventObject.toString())
                        post(eventObject)
                    }
                } else {
                    Logger.log("Event data empty!")
                }
                // The wait follows the sends, so each cycle takes five seconds plus the time spent
                // posting.
                delay(5000L)
            }
        }
    }
}
