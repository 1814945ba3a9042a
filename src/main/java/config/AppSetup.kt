package config

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate

/** App-wide UI setup: light/dark comes from the app's own theme choice, never from the system's night mode. */
object AppSetup {
    fun setup(context: Context) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }
}
