/*
 * Renders one column header of the size table with a sort button. Clicking the button asks the
 * hosting TableView to sort this column in the next direction. The table then calls
 * onSortingStatusChanged, which shows or hides the button and lays the header out again.
 * bindHeader sets the text and a fixed width, while a later sort status change resets that width
 * to wrap content.
 */
package com.obralix.calculator.ui.convert.shoesize

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.obralix.calculator.R
import table.ColumnHeader
import com.evrencoskun.tableview.ITableView
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractSorterViewHolder
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder
import com.evrencoskun.tableview.sort.SortState
import app.calc.ui.FormatHelper

/**
 * View Holder for Header List Item.
 *
 */
class SortableHeaderViewHolder(
    itemView: View,
    private val tableView: ITableView?
) : AbstractSorterViewHolder(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.column_header_textView)
    private val container: LinearLayout = itemView.findViewById(R.id.column_header_container)
    private val sortButton: ImageButton = itemView.findViewById(R.id.column_header_sort_button)

    // User Click: switches the sorting state of this column
    private val sortClickListener = View.OnClickListener {
        // Cycles descending, ascending, descending, so an unsorted column starts descending. The
        // column index is the holder's adapter position, and a null tableView throws on click.
        when (sortState) {
            SortState.ASCENDING -> tableView!!.sortColumn(
                bindingAdapterPosition,
                SortState.DESCENDING
            )

            SortState.DESCENDING -> tableView!!.sortColumn(
                bindingAdapterPosition,
                SortState.ASCENDING
            )

            else -> tableView!!.sortColumn(bindingAdapterPosition, SortState.DESCENDING)
        }
    }

    init {
        sortButton.setOnClickListener(sortClickListener)
    }

    /**
     * Only visibility changes: both sorted directions show the same button image, while unsorted
     * hides the button but keeps its space (INVISIBLE, not GONE).
     */
    private fun updateSortIcon(sortState: SortState) {
        // Change Sorting status icon
        if (sortState == SortState.ASCENDING) {
            sortButton.visibility = View.VISIBLE
        } else if (sortState == SortState.DESCENDING) {
            sortButton.visibility = View.VISIBLE
        } else {
            sortButton.visibility = View.INVISIBLE
        }
    }

    /**
     * The width goes into the container's existing layout params, so the container must already
     * have them, and a null header throws.
     */
    fun bindHeader(columnHeader: ColumnHeader?, widthCell: Int) {
        // Change text of textView
        titleView.text = columnHeader!!.data.toString()

        // Change width of container
        val params = container.layoutParams
        params.width = widthCell

        // Try to inform hosting TableView about this change
        titleView.requestLayout()
    }

    /**
     * This method overrides last selection.
     *
     * @param selectionState is selection state of this View Holder.
     */
    override fun setSelected(selectionState: AbstractViewHolder.SelectionState) {
        super.setSelected(selectionState)
        // Set header background color from theme
        val context = container.context
        // Ignores the selection state and always repaints the header with the theme's header
        // colour, replacing whatever the superclass set.
        val color = FormatHelper.getThemeAttrColor(R.attr.bg_table_header_view, context)
        container.setBackgroundColor(color)
    }

    override fun onSortingStatusChanged(sortState: SortState) {
        Log.e(
            TAG,
            " + onSortingStatusChanged: x:  " + bindingAdapterPosition + ", old state: " + this.sortState + ", current state: " + sortState + ", visibility: " + sortButton.visibility
        )
        super.onSortingStatusChanged(sortState)
        // Change width of container
        val params = container.layoutParams
        // Replaces the fixed width from bindHeader with wrap content, so the header can grow to
        // fit the visible sort button.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT

        // Change Sorting status icon
        updateSortIcon(sortState)
        Log.e(
            TAG,
            " - onSortingStatusChanged: x:  " + bindingAdapterPosition + ", old state: " + this.sortState + ", current state: " + sortState + ", visibility: " + sortButton.visibility
        )

        // Inform hosting RecyclerView about this change
        titleView.requestLayout()
        // Besides the title, the button, the container and the item view all request layout, so
        // the new width and button visibility get measured.
        sortButton.requestLayout()
        container.requestLayout()
        itemView.requestLayout()
    }

    companion object {
        /**
         * Log tag taken from the class name.
         */
        private val TAG = SortableHeaderViewHolder::class.java.simpleName
    }
}
