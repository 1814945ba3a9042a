/*
 * Builds a title-less AppCompat dialog around one custom view. The private constructor leaves the
 * nested builder as the only way to make one: it gathers the view, optional ScrollView wrapping,
 * window gravity, cancelability and show and dismiss listeners, and create() applies them to a
 * fresh dialog in one pass. contentView and getDialogView both return the unwrapped view, even
 * when a ScrollView surrounds it.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatDialog

/**
 * A dialog around one custom view, made by [AlertDialogBuilder].
 */
class AlertDialog private constructor(context: Context, val customView: View) : AppCompatDialog(context) {

    val contentView: View
        get() = customView

    fun getDialogView(): View = customView

    class AlertDialogBuilder(private val context: Context) {
        private var view: View? = null
        private var wrapInScrollView = false
        private var gravity = Gravity.CENTER
        private var cancelable = true
        private var showListener: DialogInterface.OnShowListener? = null
        private var dismissListener: DialogInterface.OnDismissListener? = null

        fun setView(view: View, wrapInScrollView: Boolean) = apply {
            this.view = view
            this.wrapInScrollView = wrapInScrollView
        }

        fun customView(view: View, wrapInScrollView: Boolean) = setView(view, wrapInScrollView)

        fun setGravity(gravity: Int) = apply { this.gravity = gravity }

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun setOnShowListener(listener: DialogInterface.OnShowListener) = apply { showListener = listener }

        fun showListener(listener: DialogInterface.OnShowListener) = setOnShowListener(listener)

        fun setOnDismissListener(listener: DialogInterface.OnDismissListener) = apply { dismissListener = listener }

        fun create(): AlertDialog {
            // With no view set an empty View is used, so create() never lacks content.
            val content = view ?: View(context)
            val dialog = AlertDialog(context, content)
            // Dropping the title must happen before setContentView, hence this order.
            dialog.supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
            if (wrapInScrollView) {
                dialog.setContentView(ScrollView(context).apply { addView(content) })
            } else {
                dialog.setContentView(content)
            }
            // window can be null, in which case gravity is not applied; the default is CENTER.
            dialog.window?.setGravity(gravity)
            dialog.setCancelable(cancelable)
            showListener?.let { dialog.setOnShowListener(it) }
            dismissListener?.let { dialog.setOnDismissListener(it) }
            return dialog
        }
    }
}
