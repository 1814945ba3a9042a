/*
 * Finds a device maker's auto-start settings screen in a fixed list of activities, reports whether
 * one exists, and opens it. Each lookup resolves the candidates in list order and takes the first
 * one the package manager can start, so earlier entries win when several resolve.
 */
package app.autostart

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/** The makers' own auto-start settings screens; the row shows only where one of them exists. */
object AutoStartHelper {
    private const val PREF_SHOWN = "auto_start_shown"

    private val screens = listOf(
        ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
        ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
        ComponentName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"),
        ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
        ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"),
        ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
        ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.entry.FunctionActivity")
    )

    private fun findScreen(context: Context): Intent? = screens
        .map { Intent().setComponent(it) }
        .firstOrNull { context.packageManager.resolveActivity(it, PackageManager.MATCH_DEFAULT_ONLY) != null }

    fun isAutoStartSupported(context: Context): Boolean = findScreen(context) != null

    fun openAutoStartSettings(context: Context) {
        val intent = findScreen(context) ?: return
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen. With no screen
        // found, the call does nothing.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun markAutoStartShown(context: Context) {
        // PREF_SHOWN names both the preferences file and the boolean key inside it.
        context.getSharedPreferences(PREF_SHOWN, Context.MODE_PRIVATE).edit().putBoolean(PREF_SHOWN, true).apply()
    }
}
