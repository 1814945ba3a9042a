/*
 * Supplies the cells, sortable column headers, row headers and corner view for a TableView of shoe
 * sizes. Each of the three item kinds uses the single view type 0. calculateColumnWidth sets a
 * pixel width that both cell and column-header binding read, so it must run before the table
 * binds; until then the width passed is 0. Tapping the corner view switches the row-header sort
 * between ascending and descending through the adapter's tableView.
 */
package com.obralix.calculator.ui.convert.shoesize

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.evrencoskun.tableview.adapter.AbstractTableAdapter
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder
import com.evrencoskun.tableview.sort.SortState
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import table.Cell as CellItemModel
import table.ColumnHeader as ColumnHeaderItemModel
import table.Cell as RowHeaderItemModel
import logging.Logger
import kotlin.math.ceil

class ShoeSizeTableAdapter : AbstractTableAdapter<ColumnHeaderItemModel, RowHeaderItemModel, CellItemModel>() {

    /**
     * Pixel width given to every cell and column header; stays 0 until calculateColumnWidth runs.
     */
    private var columnWidth: Int = 0

    override fun onCreateCellViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder {
        Log.e(TAG, " onCreateCellViewHolder has been called")
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.layout_size_cell, parent, false)
        return SizeCellViewHolder(layout)
    }

    override fun onCreateColumnHeaderViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.layout_column_asc_desc, parent, false)
        // Passes the adapter's tableView reference to the header holder along with the inflated
        // layout.
        return SortableHeaderViewHolder(layout, tableView)
    }

    override fun onCreateRowHeaderViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.layout_row_header, parent, false)
        return SimpleTextViewHolder(layout)
    }

    override fun onBindCellViewHolder(holder: AbstractViewHolder, cellItemModel: CellItemModel?, columnPosition: Int, rowPosition: Int) {
        holder.isRecyclable
        Logger.log("columnPosition: $columnPosition -- rowPosition: $rowPosition" + " -- CellItemModel: " + cellItemModel?.data.toString())
        // This cast holds because onCreateCellViewHolder creates a SizeCellViewHolder for the
        // single cell view type.
        val sizeCellViewHolder = holder as SizeCellViewHolder
        sizeCellViewHolder.bindCell(cellItemModel, columnWidth, rowPosition)
    }
    override fun onBindColumnHeaderViewHolder(holder: AbstractViewHolder, columnHeaderItemModel: ColumnHeaderItemModel?, columnPosition: Int) {
        val columnHeaderViewHolder = holder as SortableHeaderViewHolder
        columnHeaderViewHolder.bindHeader(columnHeaderItemModel, columnWidth)
    }

    override fun onBindRowHeaderViewHolder(holder: AbstractViewHolder, rowHeaderItemModel: RowHeaderItemModel?, rowPosition: Int) {
        val rowHeaderViewHolder = holder as SimpleTextViewHolder
        // The !! means a row header model must never be null here.
        rowHeaderViewHolder.textView.text = rowHeaderItemModel!!.data.toString()
    }
    /**
     * Calculate column width for flexible TableView
     *
     * @param numberColumn    Number of column
     * @param isCaseSpecial Whether to use the special-case column width
     */
    fun calculateColumnWidth(numberColumn: Int, isCaseSpecial: Boolean) {
        //Get default width of each header column
        val widthRowHeaderColumn = BaseApplication.getInstance().resources.getDimensionPixelSize(R.dimen.table_view_row_header_width)
        // All three widths come from dimension resources, already converted to pixels.
        val widthOfColumnHeaderItem = BaseApplication.getInstance().resources.getDimensionPixelSize(R.dimen.item_size_column_width)
        val widthDefaultCell = BaseApplication.getInstance().resources.getDimensionPixelSize(R.dimen.item_brand_size_column_width)
        // The margin is double the sum of three widths; for example 100, 80 and 60 px give a
        // margin of 480 px.
        val marginSizeCalculator = (widthRowHeaderColumn + widthOfColumnHeaderItem + widthDefaultCell) * 2
        //get screen width
        val screenWidth = ScreenUtils.getScreenWidth()
        // With a 1080 px screen and that 480 px margin, 600 px are left to share among the
        // columns.
        val maxWidthColumn = screenWidth - marginSizeCalculator
        Logger.log("Number column : $numberColumn")
        // With 600 px available, the special case gives ceil(600 / 2.8) = 215 px; three columns
        // give ceil(600 / 3) = 200 px; six columns fall into the last branch and get ceil(600 /
        // 4.2) = 143 px. Only tables of four or fewer columns are split exactly, so wider tables
        // overflow the screen and scroll.
        columnWidth = when {
            isCaseSpecial -> {
                // The Float division is rounded up with ceil before it is turned into an Int, so
                // fractional widths always grow by a pixel.
                ceil((maxWidthColumn / 2.8f).toDouble()).toFloat().toInt()
            }
            numberColumn <= 4 -> {
                ceil((maxWidthColumn.toDouble() / numberColumn)).toInt()
            }
            else -> {
                ceil((maxWidthColumn / 4.2f).toDouble()).toFloat().toInt()
            }
        }
    }

    /**
     * Every cell shares view type 0, so a single cell holder class serves all columns.
     */
    override fun getCellItemViewType(column: Int): Int {
        return 0
    }

    override fun onCreateCornerView(parent: ViewGroup): View {
        val corner = LayoutInflater.from(parent.context).inflate(R.layout.layout_sort_side_cell, parent, false)
        // Any state other than ascending, whether unsorted or descending, turns into ascending;
        // ascending turns into descending.
        corner.setOnClickListener(View.OnClickListener { view -> // Let's change sorting state of the Row Header
            // Check sorting state
            if (tableView.rowHeaderSortingStatus != SortState.ASCENDING) {
                Log.d("TableViewAdapter", "Order Ascending")
                tableView.sortRowHeader(SortState.ASCENDING)
            } else {
                Log.d("TableViewAdapter", "Order Descending")
                tableView.sortRowHeader(SortState.DESCENDING)
            }
        })
        return corner
    }

    override fun getColumnHeaderItemViewType(position: Int): Int {
        return 0
    }

    override fun getRowHeaderItemViewType(position: Int): Int {
        return 0
    }

    companion object {
        /**
         * Tag for the Log call in onCreateCellViewHolder, taken from the class's simple name.
         */
        private val TAG = ShoeSizeTableAdapter::class.java.simpleName
    }
}
