/*
 * Shows an OK/Cancel alert holding one EditText prefilled from the arguments. OK sends the field's
 * current text to the parent fragment when that fragment implements Listener; in any other case,
 * and on Cancel, nothing is reported.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.obralix.calculator.R

/** Asks for the "other" feedback text and hands it back to the parent fragment. */
class OtherFeedbackDialog : DialogFragment() {

    interface Listener {
        fun setInputText(text: String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext())
        input.setText(requireArguments().getString(ARG_TEXT))
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.tv_other)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                (parentFragment as? Listener)?.setInputText(input.text.toString())
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        private const val ARG_TEXT = "text"

        /**
         * The text goes into the arguments bundle, not a field, so onCreateDialog can still read
         * it when the fragment is recreated.
         */
        fun newInstance(text: String) = OtherFeedbackDialog().apply {
            arguments = Bundle().apply { putString(ARG_TEXT, text) }
        }
    }
}
