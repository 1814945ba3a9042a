package app.ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * View holder with ViewBinding support
 */
abstract class BindingViewHolder<T : ViewBinding>(protected val binding: T) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Stored per holder; subclasses override setPosition to bind the row at that index.
     */
    private var position: Int = 0

    /**
     * Set position of view holder
     */
    open fun setPosition(position: Int) {
        this.position = position
    }

}
