/*
 * Takes the TableView's click, double-click and long-press callbacks for cells, column headers and
 * row headers, and none of them changes anything. Each callback either builds a message and hands
 * it to logMessage, which throws it away, or runs no action of its own. The context is read from
 * the table view once, at construction.
 */
package com.obralix.calculator.ui.convert.shoesize

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.evrencoskun.tableview.TableView
import com.evrencoskun.tableview.listener.ITableViewListener

class ShoeSizeTableListener(private val tableView: TableView) : ITableViewListener {
    /**
     * Set in the init block from the tableView passed to the constructor.
     */
    private val context: Context

    /**
     * The body is empty, so every message the callbacks build is discarded and nothing is logged.
     */
    private fun logMessage(message: String) {
        // Intentionally does nothing.
    }

    override fun onCellClicked(cellView: RecyclerView.ViewHolder, columnPosition: Int, rowPosition: Int) {
        // Column comes before row in the message, in the same order the callback receives them.
        logMessage("Cell " + columnPosition + " " + rowPosition + " has been clicked.")
    }

    override fun onCellDoubleClicked(cellView: RecyclerView.ViewHolder, columnPosition: Int, rowPosition: Int) {
        logMessage("Cell " + columnPosition + " " + rowPosition + " has been double clicked.")
    }

    override fun onCellLongPressed(cellView: RecyclerView.ViewHolder, columnPosition: Int, rowPosition: Int) {
        logMessage("Cell " + columnPosition + " " + rowPosition + " has been long pressed.")
    }

    override fun onColumnHeaderClicked(columnHeaderView: RecyclerView.ViewHolder, columnPosition: Int) {
        // Column header clicks have no effect here.
        logMessage("Column header  $columnPosition has been clicked.")
    }

    override fun onColumnHeaderDoubleClicked(columnHeaderView: RecyclerView.ViewHolder, columnPosition: Int) {
        logMessage("Column header  $columnPosition has been double clicked.")
    }

    override fun onColumnHeaderLongPressed(columnHeaderView: RecyclerView.ViewHolder, columnPosition: Int) {
        val isSortable = columnHeaderView is SortableHeaderViewHolder
    }

    override fun onRowHeaderClicked(rowHeaderView: RecyclerView.ViewHolder, rowPosition: Int) {
        // Row header taps only build a message that goes nowhere.
        logMessage("Row header $rowPosition has been clicked.")
    }

    override fun onRowHeaderDoubleClicked(rowHeaderView: RecyclerView.ViewHolder, rowPosition: Int) {
        logMessage("Row header $rowPosition has been double clicked.")
    }

    /**
     * Long presses on row headers are deliberately left without any action.
     */
    override fun onRowHeaderLongPressed(rowHeaderView: RecyclerView.ViewHolder, rowPosition: Int) {
    }

    init {
        // Runs at construction, so the context is fixed to the one the table view had at that
        // time.
        context = tableView.context
    }
}
