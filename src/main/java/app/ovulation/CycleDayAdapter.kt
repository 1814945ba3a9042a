/*
 * Shows a list of day counts as tappable rows and reports the tapped day to a listener. submit
 * replaces the shared days list, the highlighted day and the analytics prefix, then redraws every
 * row. Each holder reads that shared state when bound. A tap logs eventName with the day appended,
 * then passes typeDialog and the day to the listener.
 */
package app.ovulation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics.FirebaseEventLogger
import app.binding.ItemImageBinding
import app.ui.viewholder.BindingViewHolder
import com.obralix.calculator.R

class CycleDayAdapter(
    private val context: Context,
    private val typeDialog: Int,
    private val onListener: OnDaySelectedListener
) : RecyclerView.Adapter<CycleDayAdapter.DayViewHolder>() {

    interface OnDaySelectedListener {
        fun onNumberSelected(typeDialog: Int, numberDay: Int)
    }

    private val days = mutableListOf<Int>()
    private var selectedDay: Int = 0
    private var eventName: String = ""

    /**
     * Replaces the whole list instead of diffing, so notifyDataSetChanged redraws all rows. If
     * selectedNumberDay is not in the list, no row gets the yellow check.
     */
    fun submit(listDay: List<Int>, selectedNumberDay: Int, eventName: String) {
        days.clear()
        days.addAll(listDay)
        selectedDay = selectedNumberDay
        this.eventName = eventName
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = days.size

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): DayViewHolder {
        val binding = ItemImageBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return DayViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: DayViewHolder, position: Int) {
        // Binds by the holder's own adapter position, not the passed one
        viewHolder.setPosition(viewHolder.bindingAdapterPosition)
    }

    inner class DayViewHolder(private val itemBinding: ItemImageBinding) :
        BindingViewHolder<ItemImageBinding>(itemBinding) {

        override fun setPosition(position: Int) {
            val day = days[position]
            itemBinding.textView.text = "$day ${context.getString(R.string.tv_day)}"
            // Only the last row hides its divider. INVISIBLE, unlike GONE, keeps the divider's
            // space, so every row keeps the same height.
            itemBinding.divider.visibility = if (position < days.size - 1) View.VISIBLE else View.INVISIBLE
            itemBinding.imageView.setImageResource(
                if (day == selectedDay) R.drawable.ic_check_yellow_24dp else R.drawable.ic_check_gray_24dp
            )

            // typeDialog is fixed for the adapter, so the listener can tell which picker the day
            // came from.
            itemBinding.contentLayout.setOnClickListener {
                FirebaseEventLogger.logClickButtonName(eventName + day)
                onListener.onNumberSelected(typeDialog, day)
            }
        }
    }
}
