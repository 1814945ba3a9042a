/*
 * Requests a set of runtime permissions and reports each permission's grant state as a map.
 * getSynchronousResult answers without launching when the input is empty or every permission is
 * already granted; otherwise it returns null so the intent from createIntent is launched.
 * parseResult reads the permission names and grant codes that come back in the result intent and
 * pairs them by index.
 */
package app.activityresult

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * An [ActivityResultContract] that handles requesting multiple
 * permissions and returning the user's decision.
 */
class RequestMultiplePermissions : ActivityResultContract<Array<out String>, Map<String, @JvmSuppressWildcards Boolean>>() {
    override fun createIntent(context: Context, input: Array<out String>) =
        RequestMultiplePermissions.createIntent(input)

    override fun getSynchronousResult(
        context: Context,
        input: Array<out String>
    ): SynchronousResult<Map<String, Boolean>>? {
        if (input.isEmpty()) return SynchronousResult(emptyMap())
        // Every entry starts as true, and the map is returned only when allGranted holds, so this
        // path never carries a false value.
        val statusMap: MutableMap<String, Boolean> = input.associateWith { true }.toMutableMap()
        val allGranted = input.all {
            ContextCompat.checkSelfPermission(context, it) ==
                    PackageManager.PERMISSION_GRANTED
        }
        if (allGranted) {
            return SynchronousResult(statusMap)
        }
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A cancelled or failed request, or a missing intent, yields an empty map rather than a
        // map of denials.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")

        val statues = ArrayList<Boolean>()
        if (grantResults == null || permissions == null) {
            return emptyMap()
        }
        for (result in grantResults) {
            statues.add(result == PackageManager.PERMISSION_GRANTED)
        }
        // zip pairs names and statuses by index and stops at the shorter list, so three names with
        // two grant codes yield a two-entry map.
        return permissions.filterNotNull().zip(statues).toMap()
    }

    companion object {
        fun createIntent(input: Array<out String>): Intent =
            Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }
}
