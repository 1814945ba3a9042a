/*
 * Opens the app's store listing in view or share intents. Each view request tries the market:
 * scheme first and, if no activity handles it, opens the same target as a Play web link. Every
 * intent gets FLAG_ACTIVITY_NEW_TASK, so a non-activity context can start it.
 */
package app.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.obralix.calculator.R

/** Opens the store page, the maker's other apps, the share sheet and the app's page. */
object AppNavigator {

    /**
     * Falls back to the web address only when the first startActivity throws
     * ActivityNotFoundException; a failure of the second call is not caught here.
     */
    private fun open(context: Context, market: String, web: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(market)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(web)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    fun rateApp(context: Context) {
        open(context, "market://details?id=" + context.packageName,
            "https://play.google.com/store/apps/details?id=" + context.packageName)
    }

    fun moreApps(context: Context) {
        // The publisher query is the package name without its last segment, e.g.
        // "com.obralix.calculator" gives "com.obralix".
        open(context, "market://search?q=pub:" + context.packageName.substringBeforeLast('.'),
            "https://play.google.com/store/search?q=" + context.packageName.substringBeforeLast('.'))
    }

    fun shareApp(context: Context) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
            putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.packageName)
        }
        // The chooser lets the user pick the receiving app; the shared text is the web listing
        // link.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.app_name)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun openPage(context: Context) {
        rateApp(context)
    }
}
