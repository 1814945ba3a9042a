package app.util.drag

/** A row that shows when it is being dragged. */
interface ItemTouchHelperViewHolder {
    fun onItemSelected()
    fun onItemClear()
}
