package com.obralix.calculator.ui.convert.shoesize

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.obralix.calculator.R
import table.Cell
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder
import app.calc.ui.FormatHelper

/**
 * View Holder for a Tableview cell item.
 *
 */
class SizeCellViewHolder(itemView: View) : AbstractViewHolder(itemView) {
    private val cellView: TextView = itemView.findViewById(R.id.cell_data)

    // It is necessary to remeasure itself.
    private val cellContainer: LinearLayout = itemView.findViewById(R.id.cell_container)
    private var position = 0
    /**
     * The cell must be non-null; a null cell throws at the text assignment.
     */
    fun bindCell(cell: Cell?, widthCell: Int, rowPosition: Int) {
        // Kept so the selection override can pick this row's background.
        position = rowPosition

        // Change text of textView
        cellView.text = cell!!.data.toString()

        // Change width of container
        val params = cellContainer.layoutParams
        // The width goes into the existing params object, so it only takes effect after the layout
        // request below.
        params.width = widthCell

        // Try to inform hosting TableView about this change
        cellView.requestLayout()
    }

    /**
     * This method overrides last selection.
     * In case, Cell object has changed color for its own purpose.
     * We should set this for not having that case.
     *
     * @param selectionState is selection state of this View Holder.
     */
    override fun setSelected(selectionState: AbstractViewHolder.SelectionState) {
        super.setSelected(selectionState)
        val context = itemView.context
        if (!isSelected) {
            // Set alternative row colors
            val evenRow = FormatHelper.getThemeAttrColor(R.attr.bg_table_even_row, context)
            val oddRow = FormatHelper.getThemeAttrColor(R.attr.bg_table_odd_row, context)
            setBackgroundColor(if (position % 2 == 0) oddRow else evenRow)
        }
    }
}
