/*
 * Receives the system broadcasts for a clock change, a date change and a time-zone change, and
 * hands each one to a single replaceable listener. register and unregisterIfRegistered track
 * registration in isRegistered, so repeated calls do not register or unregister the receiver
 * twice.
 */
package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class TimeChangeReceiver : BroadcastReceiver() {
    private var isRegistered = false

    private var listener: OnTimeChangeListener? = null

    fun interface OnTimeChangeListener {
        fun onTimeChanged(context: Context, intent: Intent)
    }

    override fun onReceive(context: Context, intent: Intent) {
        listener?.onTimeChanged(context, intent)
    }

    fun register(context: Context) {
        try {
            // One filter covers all three actions, so the listener must read intent.action to tell
            // them apart.
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_TIME_CHANGED)
            filter.addAction(Intent.ACTION_DATE_CHANGED)
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED)

            if (!isRegistered) {
                context.registerReceiver(this, filter)
            }
        } finally {
            isRegistered = true
        }
    }

    fun unregisterIfRegistered(context: Context): Boolean {
        // Returns false without touching the context when not registered; when registered, it
        // unregisters, clears the flag and returns true.
        return isRegistered && unregister(context)
    }

    private fun unregister(context: Context): Boolean {
        context.unregisterReceiver(this)
        isRegistered = false
        return true
    }

    /**
     * Passing null detaches the listener, while the receiver itself stays registered.
     */
    fun setListener(listener: OnTimeChangeListener?) {
        this.listener = listener
    }
}
