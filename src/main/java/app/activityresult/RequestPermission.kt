package app.activityresult

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * An [ActivityResultContract] that handles requesting a single
 * permission and returning the user's decision.
 *
 * If the user grants the permission, the result will be returned with
 * a `true` value, otherwise `false`.
 */
class RequestPermission : ActivityResultContract<String, Boolean>() {
    /**
     * A single permission is sent as a one-element array, so the result is read from the same
     * extra keys.
     */
    override fun createIntent(context: Context, input: String) =
        RequestMultiplePermissions.createIntent(arrayOf(input))

    override fun getSynchronousResult(context: Context, input: String):
            SynchronousResult<Boolean>? {
        val granted = ContextCompat.checkSelfPermission(context, input) ==
                PackageManager.PERMISSION_GRANTED
        // A denied permission returns null so the request activity is launched. Only an existing
        // grant skips it.
        return if (granted) SynchronousResult(true) else null
    }

    /**
     * A result other than RESULT_OK, a null intent or a missing extra all give false.
     */
    @Suppress("AutoBoxing")
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // If the grant results extra contains a 0, the permission was granted
        return intent?.takeIf { resultCode == Activity.RESULT_OK }
            ?.getIntArrayExtra(
                "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
            )?.any { result ->
                result == PackageManager.PERMISSION_GRANTED
            }
            ?: false
    }
}
