package app.resources2

import android.content.pm.ApplicationInfo
import com.obralix.calculator.BaseApplication

/** Build switches, read from the installed app's debuggable flag (there is no BuildConfig here). */
object BuildFlags {
    val isDebug: Boolean
        get() = BaseApplication.getInstance().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** Analytics events go to the webhook queue instead of Firebase. */
    val testingMode: Boolean
        get() = isDebug

    /** The settings show the row of the ads/debug screen. */
    val adsEnabled: Boolean
        get() = isDebug

    /** The special themes' cards carry their names: the previews here are plain placeholders that tell no theme apart. */
    val showThemeName: Boolean
        get() = true
}
