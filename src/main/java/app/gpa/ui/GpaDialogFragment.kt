package app.gpa.ui

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.obralix.calculator.R
import com.obralix.calculator.data.models.gpa.GPADetail
import java.math.BigDecimal

/**
 * Editor of one course: subject and memo typed here; credits and grade are entered in keypad
 * dialogs that the listener opens (onResult with TYPE_DIALOG_CREDIT / TYPE_DIALOG_GRADE), after
 * which it reopens this editor on the same course. OK hands the course to onEdit once both credits
 * and grade are entered; Delete (stored courses only) goes to onDelete.
 */
class GpaDialogFragment : DialogFragment() {

    companion object {
        fun create(gpa: GPADetail?, listener: GpaDialogListener): GpaDialogFragment {
            val fragment = GpaDialogFragment()
            // -1 marks a credit or grade that has not been entered
            fragment.gpa = gpa ?: GPADetail(subjectName = "", credit = -1.0, grade = -1.0)
            fragment.listener = listener
            return fragment
        }
    }

    private lateinit var gpa: GPADetail
    private var listener: GpaDialogListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        if (!::gpa.isInitialized) {
            // Recreated by the system without its course and listener: nothing to edit.
            dismissAllowingStateLoss()
            return super.onCreateDialog(savedInstanceState)
        }
        val padding = (16 * resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding / 2, padding, 0)
        }
        val subject = EditText(context).apply {
            hint = getString(R.string.gpa_subject_hint)
            setText(gpa.subjectName)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        }
        val memo = EditText(context).apply {
            hint = getString(R.string.gpa_memo_hint)
            setText(gpa.memo)
        }
        content.addView(subject)
        content.addView(valueRow(getString(R.string.number_credits), gpa.credit, "TYPE_DIALOG_CREDIT", subject, memo, padding))
        content.addView(valueRow(getString(R.string.grades), gpa.grade, "TYPE_DIALOG_GRADE", subject, memo, padding))
        content.addView(memo)

        val builder = AlertDialog.Builder(context)
            .setView(content)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok, null)
        if (gpa.id > 0) {
            builder.setNeutralButton(R.string.delete_) { _, _ -> listener?.onDelete(gpa) }
        }
        val dialog = builder.create()
        dialog.setOnShowListener {
            val ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            ok.isEnabled = gpa.credit >= 0 && gpa.grade >= 0
            ok.setOnClickListener {
                keepTexts(subject, memo)
                listener?.onEdit(gpa)
                dismiss()
            }
        }
        return dialog
    }

    private fun valueRow(label: String, value: Double, type: String, subject: EditText, memo: EditText, padding: Int): TextView =
        TextView(requireContext()).apply {
            val shown = if (value >= 0) BigDecimal.valueOf(value).stripTrailingZeros().toPlainString() else getString(R.string.two_question_mark)
            text = "$label: $shown"
            textSize = 16f
            setPadding(0, padding, 0, padding)
            setOnClickListener {
                keepTexts(subject, memo)
                dismiss()
                listener?.onResult(type, gpa)
            }
        }

    private fun keepTexts(subject: EditText, memo: EditText) {
        gpa.subjectName = subject.text.toString().trim()
        gpa.memo = memo.text.toString().trim()
    }
}
