package app.ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * View holder with ViewBinding support
 */
abstract class LegacyBindingViewHolder<T : ViewBinding>(protected val mBinding: T) :
    RecyclerView.ViewHolder(mBinding.root) {

    /**
     * Subclasses override setPosition to bind their data; this base version only records the
     * index.
     */
    private var position: Int = 0

    /**
     * Set position of view holder
     */
    open fun setPosition(position: Int) {
        this.position = position
    }

}
