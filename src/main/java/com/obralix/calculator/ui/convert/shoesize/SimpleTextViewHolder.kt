package com.obralix.calculator.ui.convert.shoesize

import android.view.View
import android.widget.TextView
import com.obralix.calculator.R

/**
 * View Holder showing a single text.
 *
 */
class SimpleTextViewHolder(itemView: View) : o1.b_2(itemView) {
    /**
     * Exposed to Java callers as a plain field, without a getter.
     */
    @JvmField
    val textView: TextView = itemView.findViewById(R.id.text_view)
}
