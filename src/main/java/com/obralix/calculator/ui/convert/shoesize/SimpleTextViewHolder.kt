/*
 * Wraps a TableView item view and looks up its one TextView once, at construction, exposing it as
 * a Java-visible field.
 */
package com.obralix.calculator.ui.convert.shoesize

import android.view.View
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder
import android.widget.TextView
import com.obralix.calculator.R

/**
 * View Holder showing a single text.
 *
 */
class SimpleTextViewHolder(itemView: View) : AbstractViewHolder(itemView) {
    @JvmField
    val textView: TextView = itemView.findViewById(R.id.text_view)
}
