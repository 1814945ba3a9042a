/*
 * Displays Hex entries in a RecyclerView. Each row shows up to four labelled value lines and sends
 * taps to an AdapterListener. setItems replaces the backing list and rebinds every row.
 * onBindViewHolder passes the holder's position to HexViewHolder.setPosition, which reads that row
 * from the adapter's shared items list. Row taps and option-button taps log an analytics event and
 * call the listener, but only when FormatHelper.isNotDoubleClick() returns true.
 */
package albetix

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics.FirebaseEventLogger
import app.binding.ItemAlbeTixBinding
import app.calc.ui.FormatHelper
import app.ui.viewholder.LegacyBindingViewHolder
import com.obralix.calculator.data.models.hex.Hex
import com.obralix.library.theme.models.analytics.click_btn_ev_name

class AlbeTixAdapter (private val context: Context, private val listener: AdapterListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only setItems changes this list, and each change is followed by notifyDataSetChanged.
     */
    private val items: MutableList<Hex> = ArrayList()
    private val decimalLabel = "10: "
    private val hexLabel = "16: "

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemAlbeTixBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return HexViewHolder(binding)
    }

    /**
     * Copies the given entries into items instead of keeping the caller's list, then rebinds every
     * row; an empty list clears the view.
     */
    fun setItems(data: List<Hex>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val pos = viewHolder.bindingAdapterPosition
        if (viewHolder is HexViewHolder) viewHolder.setPosition(pos)
    }

    interface AdapterListener {
        fun onItemOptions(unit: Hex, view: View)
        fun onItemClick(unit: Hex)
    }

    inner class HexViewHolder (private var itemBinding: ItemAlbeTixBinding) : LegacyBindingViewHolder<ItemAlbeTixBinding>(itemBinding) {

        override fun setPosition(position: Int) {
            val item = items[position]

            // These four views, and h below, are hidden on every bind, so a recycled row never
            // keeps them visible.
            itemBinding.m.visibility = View.GONE
            itemBinding.n.visibility = View.GONE
            itemBinding.o.visibility = View.GONE
            itemBinding.p.visibility = View.GONE
            // Visible on every row but the last. With 3 items, position 2 gives 3 > 3, which is
            // false, so INVISIBLE, which still keeps its space.
            itemBinding.C.visibility = if (items.size > position + 1) View.VISIBLE else View.INVISIBLE

            // All four slots follow the same rule: a non-null v10_n shows its container and sets
            // the text to stringV10_n, a colon and v16_n. v16_n must then be non-null, or !!
            // throws.
            if(item.v10_1 != null) {
                itemBinding.d.visibility = View.VISIBLE
                itemBinding.u.text = "${item.stringV10_1}: ${item.v16_1!!}"
            }
            else {
                itemBinding.d.visibility = View.GONE
            }

            if(item.v10_2 != null) {
                itemBinding.e.visibility = View.VISIBLE
                itemBinding.v.text = "${item.stringV10_2}: ${item.v16_2!!}"
            }
            else {
                itemBinding.e.visibility = View.GONE
            }

            if(item.v10_3 != null) {
                itemBinding.f.visibility = View.VISIBLE
                itemBinding.w.text = "${item.stringV10_3}: ${item.v16_3!!}"
            }
            else {
                itemBinding.f.visibility = View.GONE
            }

            if(item.v10_4 != null) {
                itemBinding.g.visibility = View.VISIBLE
                itemBinding.x.text = "${item.stringV10_4}: ${item.v16_4!!}"
            }
            else {
                itemBinding.g.visibility = View.GONE
            }

            itemBinding.h.visibility = View.GONE

            // The listeners are set again on each bind so they capture this row's item, not one
            // left from a recycled binding.
            itemBinding.b.setOnClickListener {
                onItemClick(item, it)
            }
            itemBinding.b.setOnLongClickListener {
                onItemLongClick(it)
            }
            itemBinding.c.setOnClickListener {
                onItemOptionsClick(item, it)
            }
        }

        private fun onItemClick(item: Hex?, view: View) {
            if (FormatHelper.isNotDoubleClick()) {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.HexCalculator_HistoryDlg_ItemClick)
                listener.onItemClick(item!!)
            }
        }

        // Consumes the long click without further action.
        private fun onItemLongClick(view: View): Boolean {
            return true
        }

        private fun onItemOptionsClick(item: Hex?, view: View) {
            if (FormatHelper.isNotDoubleClick()) {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.HexCalculator_HistoryDlg_ItemOptions)
                // The popup is anchored to view b, not to the tapped view c.
                listener.onItemOptions(item!!, itemBinding.b)
            }
        }
    }
}
