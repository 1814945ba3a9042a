/*
 * Shows the stored calculator order as one flat list of strings that the user reorders by drag and
 * drop. The init block fills it with the favorites header, the favorite descriptors, the "all"
 * header and then the remaining descriptors. Rows are told apart only by comparing their text with
 * the two localized header strings; headers are shown in bold caps with no drag handle. Touching a
 * handle asks the listener to start a drag, the touch helper calls onItemMove, and buildCalcList
 * splits the list back into favorites and all around the "all" header.
 */
package app.calc.order

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.calc.ui.CalculatorViewHelpers
import app.util.drag.DragStartListener
import app.util.drag.ItemTouchHelperAdapter
import app.util.drag.ItemTouchHelperViewHolder
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.CalcList
import com.obralix.calculator.data.models.settings.UIData

internal class OrderAdapter(
    private val context: Context,
    private val dragStartListener: DragStartListener?
) : RecyclerView.Adapter<OrderAdapter.OrderViewHolder>(), ItemTouchHelperAdapter {
    /**
     * Holds the header labels and calculator descriptors in display order, and every adapter
     * position indexes into it.
     */
    private val items: ArrayList<String>
    private var calcList: CalcList = CalcList()
    override fun onItemDismiss(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onDragClear() {
    }

    /**
     * Refuses a move that would put a row at index 0, so the favorites header stays first, and
     * refuses to drag a header at all. Moving a row across the "all" header changes its group:
     * from [Favorites, A, All, B], moving B from 3 to 1 gives [Favorites, B, A, All], so B becomes
     * a favorite.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        if (toPosition > 0 && !isHeader(items[fromPosition])) {
            val prev: String = items.removeAt(fromPosition)
            items.add(toPosition, prev)
            notifyItemMoved(fromPosition, toPosition)
            return true
        }
        return false
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        val item: String = items[position]
        if (isHeader(item)) {
            CalculatorViewHelpers.hideView(holder.dragHandle)
            holder.titleView.setTypeface(null, Typeface.BOLD)
            holder.titleView.setAllCaps(true)
            holder.titleView.setText(item)
            holder.itemView.isClickable = false
        } else {
            holder.titleView.setAllCaps(false)
            holder.titleView.setTypeface(null, Typeface.NORMAL)
            CalculatorViewHelpers.showView(holder.dragHandle)
            holder.itemView.isClickable = true
            // Non-header items are descriptors, and first throws if no entry in the settings list
            // has a matching descriptor.
            holder.titleView.setText(UIData.LIST_ALL_CALCULATORS_IN_SETTINGS.first { it.uiName.descriptor == item }.displayNameId)
        }
        if (dragStartListener != null) {
            holder.dragHandle.setOnTouchListener eh@{ view: View?, event: MotionEvent ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    dragStartListener.onStartDrag(holder)
                }
                // Returning false leaves the touch unconsumed, so the view still gets its normal
                // touch handling after the drag request.
                false
            }
        }
    }

    fun indexOfAllLabel(): Int {
        items.forEachIndexed { index: Int, s: String ->
            if (s == context.getString(R.string.all)) {
                return index
            }
        }
        return -1
    }

    // Get an updated calculator list after making reordering
    fun buildCalcList(): CalcList {
        val calcList = CalcList()
        val posHeaderAll: Int = indexOfAllLabel()
        // Index 0 is the favorites header, so the scan starts at 1. Rows before the "all" header
        // become favorites and later rows go to all: with [Favorites, B, A, All, C] the header
        // sits at 3, giving favorites [B, A] and all [C].
        for (i in 1 until items.size) {
            if (!isHeader(items[i])) {
                if (i < posHeaderAll) {
                    calcList.favorite.add(items[i])
                } else {
                    calcList.all.add(items[i])
                }
            }
        }
        return calcList
    }

    fun isHeader(item: String): Boolean {
        return item == context.getString(R.string.favorites) || item == context.getString(R.string.all)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.item_setting_order, parent, false)
        return OrderViewHolder(v)
    }

    class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ItemTouchHelperViewHolder {
        val titleView: TextView = itemView.findViewById(R.id.txtTitle)
        val dragHandle: ImageView = itemView.findViewById(R.id.imgDrag)
        override fun onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY)
        }

        override fun onItemClear() {
            itemView.setBackgroundColor(0)
        }
    }

    init {
        // Runs after the property initializers, so the stored list replaces the default CalcList
        // before items is built from it.
        calcList = BaseApplication.preferencesHelper.calcList
        items = ArrayList<String>()
        items.clear()
        items.add(context.getString(R.string.favorites))
        items.addAll(calcList.favorite)
        items.add(context.getString(R.string.all))
        items.addAll(calcList.all)
    }
}
