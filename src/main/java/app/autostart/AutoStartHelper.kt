package app.autostart

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.obralix.calculator.BaseApplication

/**
 * Finds and opens the device maker's auto-start settings screen, where the device has one.
 */
object AutoStartHelper {
    private const val PREF_AUTO_START_SHOWN = "pref_auto_start_shown"

    private val AUTO_START_SCREENS = listOf(
        ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
        ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
        ComponentName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"),
        ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
        ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
        ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"),
        ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.entry.FunctionActivity")
    )

    private fun findAutoStartIntent(context: Context): Intent? =
        AUTO_START_SCREENS.map { Intent().setComponent(it) }.firstOrNull {
            context.packageManager.resolveActivity(it, PackageManager.MATCH_DEFAULT_ONLY) != null
        }

    fun isAutoStartSupported(context: Context): Boolean = findAutoStartIntent(context) != null

    fun openAutoStartSettings(context: Context) {
        val intent = findAutoStartIntent(context) ?: return
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun markAutoStartShown(context: Context) {
        BaseApplication.preferencesHelper.putInt(PREF_AUTO_START_SHOWN, 1)
    }
}
