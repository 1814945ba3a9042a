/*
 * Declares three callbacks that each receive a GPADetail; onResult also gets a type string.
 */
package app.gpa.ui

import com.obralix.calculator.data.models.gpa.GPADetail

interface GpaDialogListener {
    fun onResult(type: String, gpa: GPADetail)
    fun onEdit(gpa: GPADetail)
    fun onDelete(gpa: GPADetail)
}
