/*
 * Wraps AlertDialog's single-choice list in a small builder: the items, a preselected index and
 * the callback are collected, and show() builds and shows the dialog at once.
 */
package app.dialogs

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * Single-choice list dialog: a tap on an item calls the callback with the row, its position and
 * text; the dialog closes when the callback returns true.
 */
object ChoiceDialog {

    class Builder(private val context: Context) {
        private var items: List<CharSequence> = emptyList()
        /**
         * -1 leaves no item checked at first.
         */
        private var selectedIndex = -1
        private var callback: ((DialogInterface, View?, Int, CharSequence) -> Boolean)? = null

        fun items(items: List<CharSequence>): Builder {
            this.items = items
            return this
        }

        fun singleChoice(selectedIndex: Int, callback: (DialogInterface, View?, Int, CharSequence) -> Boolean): Builder {
            this.selectedIndex = selectedIndex
            this.callback = callback
            return this
        }

        fun show(): AlertDialog {
            return AlertDialog.Builder(context)
                .setSingleChoiceItems(items.toTypedArray(), selectedIndex) { dialog, which ->
                    val list = (dialog as AlertDialog).listView
                    // getChildAt counts only visible rows, so the tapped position is shifted by
                    // the first visible one; e.g. position 7 with 5 first visible is child 2.
                    val row = list.getChildAt(which - list.firstVisiblePosition)
                    // With no callback the dialog stays open after a tap.
                    if (callback?.invoke(dialog, row, which, items[which]) == true) {
                        dialog.dismiss()
                    }
                }
                .show()
        }
    }
}
