/*
 * Keeps the key-sound flag in the default shared preferences and notifies every registered
 * listener on each write.
 */
package settings

import android.content.Context
import android.preference.PreferenceManager

/** The key-sound setting (in the default preferences) and its listeners. */
object SettingsStore {
    private const val PREF_SETTING_SOUND = "PREF_SETTING_SOUND"
    private val listeners = mutableListOf<SettingsListener>()

    @JvmStatic
    fun addListener(listener: SettingsListener) {
        listeners.add(listener)
    }

    @JvmStatic
    fun isSoundEnabled(context: Context): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_SETTING_SOUND, false)

    @JvmStatic
    fun setSoundEnabled(context: Context, enabled: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREF_SETTING_SOUND, enabled).apply()
        // Listeners run at once, even when the value did not change, while apply writes to disk in
        // the background.
        listeners.forEach { it.onSoundEnabledChanged(enabled) }
    }
}
