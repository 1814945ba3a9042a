/*
 * Logs a load_ad_ev event that carries an ad type and an action as ordinals. Calls do nothing
 * while disabled. When AdsConfig reports debug mode, the bundle goes to the registered listener
 * instead of Firebase Analytics, and it is dropped if no listener is set.
 */
package com.obralix.ads.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.obralix.ads.models.load_ad_ev_action
import com.obralix.ads.models.load_ad_ev_type
import consent.AdsConfig
import timber.log.Timber

object FirebaseEvents {
    private var enabled = true
    private var eventListener: ((String, Bundle) -> Unit)? = null

    @SuppressLint("MissingPermission")
    fun logLoadAdEvent(context: Context, type: load_ad_ev_type, action: load_ad_ev_action) {
        if (!enabled) {
            return
        }
        Timber.d(
            "FirebaseEvents : load_ad_ev " +
                    "\n-${type.javaClass.simpleName}:${type.ordinal}(${type.name})" +
                    "\n-${action.javaClass.simpleName}:${action.ordinal}(${action.name})"
        )
        val bundle = Bundle().apply {
            // Keys are the enum class simple names and values are ordinals. For example,
            // interstitial with loaded gives load_ad_ev_type=1 and load_ad_ev_action=2.
            putInt(load_ad_ev_type::class.java.simpleName, type.ordinal)
            putInt(load_ad_ev_action::class.java.simpleName, action.ordinal)
        }

        if (AdsConfig.getInstance().isDebugEnabled) {
            eventListener?.invoke("load_ad_ev", bundle)
            return
        }

        // Exceptions from Analytics are printed and swallowed, not rethrown to the caller.
        try {
            FirebaseAnalytics.getInstance(context).logEvent("load_ad_ev", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setEventListener(listener: ((String, Bundle) -> Unit)?) {
        eventListener = listener
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
