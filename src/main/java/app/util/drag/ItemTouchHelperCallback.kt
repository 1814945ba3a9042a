/*
 * Connects ItemTouchHelper to an ItemTouchHelperAdapter. Drag moves go to onItemMove, the dragged
 * row is told when it is picked up and released, and onDragClear runs after each drag ends.
 * Long-press drag and swipe are off, so a drag begins only through startDrag.
 */
package app.util.drag

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Moves rows of an ItemTouchHelperAdapter. Drags start only through ItemTouchHelper.startDrag
 * (from a DragStartListener); rows are not swiped away.
 */
class ItemTouchHelperCallback(private val adapter: ItemTouchHelperAdapter) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled() = false

    override fun isItemViewSwipeEnabled() = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Grid layouts let a row move in four directions, lists only up and down; the swipe flags
        // are 0.
        val dragFlags = if (recyclerView.layoutManager is GridLayoutManager) {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        } else {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN
        }
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Rows of different view types, such as a history row and an ad row, never swap. Returning
        // false keeps the row in place.
        if (source.itemViewType != target.itemViewType) return false
        // ItemTouchHelper calls onMoved only when this returns true, so the adapter decides
        // whether the move counts.
        return adapter.onItemMove(source.bindingAdapterPosition, target.bindingAdapterPosition)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onItemDismiss(viewHolder.bindingAdapterPosition)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // The idle state passes a null holder, so only active states notify the row.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            (viewHolder as? ItemTouchHelperViewHolder)?.onItemSelected()
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        (viewHolder as? ItemTouchHelperViewHolder)?.onItemClear()
        // Runs after the row's own cleanup, once per finished drag, so the adapter sees the final
        // order.
        adapter.onDragClear()
    }
}
