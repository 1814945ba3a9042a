/*
 * Shows a list of UIDetail entries as radio rows, each checked when its descriptor matches the
 * startup screen stored in BaseApplication.preferencesHelper. A row click is passed, with that
 * row's UIDetail, to the one ItemClickListener set through setItemClickListener; until one is set,
 * clicks do nothing. Binding runs through the view holder's setPosition, which reads the item with
 * getItem.
 */
package app.settings.startup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.RadioOptionBinding
import app.ui.viewholder.LegacyBindingViewHolder
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.data.models.settings.UIDetail

class StartupAdapter : ListAdapter<UIDetail, StartupAdapter.ItemViewHolder>(UIDetailDiffCallback()) {

    private var itemClickListener: ItemClickListener? = null

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.setPosition(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemBinding =
            RadioOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(itemBinding)
    }

    inner class ItemViewHolder(itemBinding: RadioOptionBinding) :
        LegacyBindingViewHolder<RadioOptionBinding>(itemBinding) {

        /**
         * Sets a new click handler on every bind, so a recycled holder reports the item at its
         * latest position and not one captured earlier.
         */
        override fun setPosition(position: Int) {
            val item: UIDetail = getItem(position)

            itemView.setOnClickListener { view ->
                itemClickListener?.onItemClick(item)
            }

            mBinding.tvText.setText(item.displayNameId)
            // The option is checked when it is the currently saved startup screen
            mBinding.rdButton.isChecked =
                BaseApplication.preferencesHelper.getStartupScreen() == item.uiName.getDescriptor()
        }
    }

    fun setItemClickListener(onItemClick: ItemClickListener) {
        itemClickListener = onItemClick
    }

    interface ItemClickListener {
        fun onItemClick(screen: UIDetail)
    }

    class UIDetailDiffCallback : DiffUtil.ItemCallback<UIDetail>() {
        override fun areItemsTheSame(
            oldItem: UIDetail,
            newItem: UIDetail
        ): Boolean {
            // Rows are matched by uiName alone.
            return oldItem.uiName == newItem.uiName
        }

        override fun areContentsTheSame(
            oldItem: UIDetail,
            newItem: UIDetail
        ): Boolean {
            // Returning false makes DiffUtil treat every matched item as changed, so each row
            // rebinds on a new list and reads the checked state from preferences again.
            return false
        }
    }
}
