package app.calc.ui

import android.text.style.ClickableSpan
import android.view.View

/**
 * A clickable span that also takes long presses (LinkSpanMovementMethod calls them).
 */
abstract class LinkSpan : ClickableSpan() {
    abstract fun onLongPress(view: View)
}
