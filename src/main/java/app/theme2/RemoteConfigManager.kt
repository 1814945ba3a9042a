/*
 * Holds an application context, shared preferences and a listener for later use; init must run
 * before the lateinit properties are read.
 */
package app.theme2

import android.content.Context
import android.content.SharedPreferences

object RemoteConfigManager {
    lateinit var preferences: SharedPreferences
    lateinit var appContext: Context
    private lateinit var listener: RemoteConfigListener

    fun init(context: Context, sharedPreferences: SharedPreferences, listener: RemoteConfigListener) {
        this.appContext = context.applicationContext
        this.preferences = sharedPreferences
        this.listener = listener
    }
}
