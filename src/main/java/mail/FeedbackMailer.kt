/*
 * Builds one mail intent: ACTION_SEND with text only when there are no images, otherwise
 * ACTION_SEND_MULTIPLE with the URIs as a stream list. Either way it opens through a chooser.
 */
package mail

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.obralix.calculator.R

/** Hands the feedback text and images to the system's send intent; the user picks the mail app. */
object FeedbackMailer {
    fun send(activity: AppCompatActivity, text: String, uris: List<Uri>) {
        val intent = Intent(if (uris.isEmpty()) Intent.ACTION_SEND else Intent.ACTION_SEND_MULTIPLE).apply {
            type = "message/rfc822"
            putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " - " + activity.getString(R.string.menu_feedback))
            putExtra(Intent.EXTRA_TEXT, text)
            if (uris.isNotEmpty()) {
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
                // Lets the app that receives the intent read the attached URIs.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.menu_feedback)))
    }
}
