package app.util.drag

import androidx.recyclerview.widget.RecyclerView

/** Told by a row's handle or long press to start dragging that row. */
interface DragStartListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder?)
}
