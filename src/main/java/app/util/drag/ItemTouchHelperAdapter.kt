package app.util.drag

/** An adapter whose rows ItemTouchHelperCallback can move. */
interface ItemTouchHelperAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean
    fun onItemDismiss(position: Int)
    fun onDragClear()
}
