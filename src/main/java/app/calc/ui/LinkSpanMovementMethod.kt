/*
 * A LinkMovementMethod for LinkSpan text that tells a tap from a long press. The shared instance
 * from getMovementMethod holds a main-looper Handler. On ACTION_DOWN over a span, the span's text
 * is selected and onLongPress is posted for 500 ms later; ACTION_UP or ACTION_CANCEL removes that
 * callback. The longPressed flag, set by the delayed callback, stops the following ACTION_UP from
 * also calling onClick. Touches that miss every span go to LinkMovementMethod.
 */
package app.calc.ui

import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.view.MotionEvent
import android.widget.TextView

class LinkSpanMovementMethod : LinkMovementMethod() {
    /**
     * Only the instance built by getMovementMethod gets a Handler. A constructor-made instance
     * keeps null here, so its long presses never fire.
     */
    private var handler: Handler? = null

    private var longPressed = false

    companion object Factory {
        private var instance: LinkSpanMovementMethod? = null

        fun getMovementMethod(): MovementMethod? {
            if (instance == null) {
                instance = LinkSpanMovementMethod()
                instance!!.handler = Handler(Looper.getMainLooper())
            }
            return instance
        }
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        // A cancelled or finished gesture drops any pending long-press callback.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            // Clears every pending callback on this handler, which all TextViews using the shared
            // instance have in common.
            handler?.removeCallbacksAndMessages(null)
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Converts the touch point into layout coordinates by removing padding and adding the
            // scroll offset.
            var x = event.x.toInt()
            var y = event.y.toInt()
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop
            x += widget.scrollX
            y += widget.scrollY
            val layout: Layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())
            val spans = buffer.getSpans(off, off, LinkSpan::class.java)
            if (spans.isNotEmpty()) {
                if (action == MotionEvent.ACTION_UP) {
                    handler?.removeCallbacksAndMessages(null)
                    if (!longPressed) spans[0].onClick(widget)
                    longPressed = false
                } else {
                    Selection.setSelection(
                        buffer,
                        buffer.getSpanStart(spans[0]),
                        buffer.getSpanEnd(spans[0])
                    )
                    // Treat a press held for 500 ms as a long press on the span
                    handler?.postDelayed(
                        {
                            spans[0].onLongPress(widget)
                            longPressed = true
                        },
                        500
                    )
                }
                return true
            }
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) longPressed = false
        return super.onTouchEvent(widget, buffer, event)
    }
}
