/*
 * Base for dialogs with a plain transparent window. Subclasses pass their dialog to
 * setupDialogWindow, and the dim and height settings are applied to its window.
 */
package app.ui.rate

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/**
 * Dialog fragment with a transparent, untitled window, an optional height limit and optional
 * dimming.
 */
abstract class BaseDialogFragment : DialogFragment() {
    private var maxHeight = 0
    private var shouldHideDim = false

    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
    }

    fun setShouldHideDim(shouldHideDim: Boolean) {
        this.shouldHideDim = shouldHideDim
    }

    /**
     * requestWindowFeature must run before the dialog's content is set. setShouldHideDim must be
     * called before this to take effect.
     */
    fun setupDialogWindow(dialog: Dialog) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (shouldHideDim) {
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun onStart() {
        super.onStart()
        // Zero, the default, leaves the window's size as is. A positive value sets the width to
        // match the parent and the height to maxHeight pixels on every start.
        if (maxHeight > 0) {
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight)
        }
    }
}
