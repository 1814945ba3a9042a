/*
 * Shows saved discount calculations as a RecyclerView list, one labelled row per Discount with
 * tax, original price, rate, saving and final price. The owner fills it through updateData, which
 * copies the list into the adapter's own storage and rebinds every row. Each ItemViewHolder reads
 * its Discount from that shared list at bind time. It sends taps on the row and on the options
 * button back to the DiscountHistoryAdapterListener given to the constructor, after
 * FormatHelper.isNotDoubleClick filters them and analytics logs them.
 */
package app.discount.history

import com.obralix.calculator.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics.FirebaseEventLogger
import app.binding.ItemAlbeTixBinding
import app.calc.ui.FormatHelper
import app.ui.viewholder.LegacyBindingViewHolder
import com.obralix.calculator.data.models.discount.Discount
import com.obralix.library.theme.models.analytics.click_btn_ev_name

class DiscountHistoryAdapter(context: Context, onListener: DiscountHistoryAdapterListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives row taps, and onItemOptionsClick also gets the view to anchor a menu to.
     */
    interface DiscountHistoryAdapterListener {
        fun onItemClick(unit: Discount)
        fun onItemOptionsClick(unit: Discount, view: View)
    }

    private val discounts = mutableListOf<Discount>()
    private val listener = onListener
    private val appContext = context

    inner class ItemViewHolder(private val itemBinding: ItemAlbeTixBinding) : LegacyBindingViewHolder<ItemAlbeTixBinding>(itemBinding) {
        override fun setPosition(position: Int) {
            val discount = discounts[position]
            // The divider shows on every row but the last: with 3 items, position 1 gives 3 > 2
            // and is visible, while position 2 gives 3 > 3, false, and is invisible.
            itemBinding.divider.visibility = if (discounts.size > position + 1) View.VISIBLE else View.INVISIBLE

            itemBinding.labelAddedTax.text = appContext.getString(R.string.text_vat_tax)
            itemBinding.valueAddedTax.text = discount.stringAddedTax
            itemBinding.labelOriginalPrice.text = appContext.getString(R.string.original_price)
            itemBinding.valueOriginalPrice.text = discount.stringOriginalPrice
            itemBinding.labelDiscountPercent.text = appContext.getString(R.string.discount_rate)
            itemBinding.valueDiscountPercent.text = discount.stringDiscountPercent
            itemBinding.labelAmountSaved.text = appContext.getString(R.string.you_save)
            itemBinding.valueAmountSaved.text = discount.stringAmountSaved
            itemBinding.labelFinalPrice.text = appContext.getString(R.string.total_price)
            itemBinding.valueFinalPrice.text = discount.stringFinalPrice


            // Listeners are set again on each bind and capture this row's discount, so a recycled
            // holder reports the item it currently shows; a false result from isNotDoubleClick
            // drops the tap before logging.
            itemBinding.itemLayout.setOnClickListener {
                if (!FormatHelper.isNotDoubleClick()) {
                    return@setOnClickListener
                }

                FirebaseEventLogger.logClickButton(click_btn_ev_name.DiscountCalculator_HistoryDlg_ItemClick)
                listener.onItemClick(discount)
            }
            // Consumes long presses so they trigger nothing else.
            itemBinding.itemLayout.setOnLongClickListener { true }

            itemBinding.optionsButton.setOnClickListener {
               if (!FormatHelper.isNotDoubleClick()) {
                    return@setOnClickListener
                }

                FirebaseEventLogger.logClickButton(click_btn_ev_name.DiscountCalculator_HistoryDlg_ItemOptions)
                // The whole row, not the button, is passed as the anchor.
                listener.onItemOptionsClick(discount, itemBinding.itemLayout)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int) =
            ItemViewHolder(ItemAlbeTixBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))

    fun updateData(data: List<Discount>) {
        discounts.clear()
        discounts.addAll(data)
        // Rebinds all rows, so the former last item's divider also updates.
        notifyDataSetChanged()
    }

    /**
     * Return the size of your itemsData (invoked by the layout manager)
     */
    override fun getItemCount() = discounts.size

    /**
     * Is invoked by the LayoutManager to replace the contents of a ViewHolder with a new element.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val pos = viewHolder.adapterPosition
        if (viewHolder is ItemViewHolder) {
            viewHolder.setPosition(pos)
        }
    }
}
