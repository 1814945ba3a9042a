/*
 * Wraps a broadcast receiver for the system's once-a-minute ACTION_TIME_TICK and forwards each
 * tick to a single replaceable listener. register and unregisterIfRegistered track registration in
 * isRegistered, so repeated calls neither register nor unregister twice.
 */
package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class TickReceiver : BroadcastReceiver() {
    private var isRegistered = false

    private var listener: OnTickListener? = null

    fun interface OnTickListener {
        fun onTick(context: Context, intent: Intent)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // While no listener is set, ticks are dropped.
        listener?.onTick(context, intent)
    }

    fun register(context: Context) {
        try {
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_TIME_TICK)
            // A second register call finds the flag already set and skips registerReceiver.
            if (!isRegistered) {
                context.registerReceiver(this, filter)
            }
        } finally {
            isRegistered = true
        }
    }

    /**
     * The && short-circuits, so unregister runs only while the flag is set; otherwise the result
     * is false and the context is not touched.
     */
    fun unregisterIfRegistered(context: Context): Boolean =
        isRegistered && unregister(context)

    private fun unregister(context: Context): Boolean {
        context.unregisterReceiver(this)
        isRegistered = false
        return true
    }

    fun setListener(listener: OnTickListener?) {
        this.listener = listener
    }
}
