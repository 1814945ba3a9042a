package settings

/** Told when a setting kept by SettingsStore changes. */
interface SettingsListener {
    fun onSoundEnabledChanged(enabled: Boolean) {}
}
