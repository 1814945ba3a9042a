/*
 * Builds a one-button AlertDialog whose body is a vertical layout of an optional image over an
 * HTML-parsed message. newInstance stores the image resource and text in the arguments, so
 * onCreateDialog can rebuild the same dialog after recreation.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment

/** A message dialog: a picture (formula) above a text that may carry simple html, closed with OK. */
class MessageDialogFragment : DialogFragment() {

    companion object {
        private const val KEY_IMAGE = "image"
        private const val KEY_MESSAGE = "message"

        fun newInstance(imageRes: Int, message: String) = MessageDialogFragment().apply {
            arguments = bundleOf(KEY_IMAGE to imageRes, KEY_MESSAGE to message)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // 16 dp in pixels, truncated; at density 2.0 that is 32.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, 0)
            val imageRes = requireArguments().getInt(KEY_IMAGE)
            // Resource 0 means no image, so only the text is added.
            if (imageRes != 0) addView(ImageView(context).apply { setImageResource(imageRes); adjustViewBounds = true })
            addView(TextView(context).apply {
                // A missing message reads as empty; the text is parsed as HTML, so a literal <
                // must be escaped.
                text = HtmlCompat.fromHtml(requireArguments().getString(KEY_MESSAGE).orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            })
        }
        return androidx.appcompat.app.AlertDialog.Builder(context)
            .setView(content)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
