/*
 * Lists events as rows showing each event's full date and reports row taps to an optional
 * listener. updateEvents replaces the adapter's own copy of the list and rebinds everything.
 * Binding goes through LegacyBindingViewHolder.setPosition, which reads the event at that
 * position.
 */
package app.event

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextLineTwoBinding
import app.calc.ui.FormatHelper
import app.ui.viewholder.LegacyBindingViewHolder
import com.obralix.calculator.data.models.period.EventData
import java.util.ArrayList

class EventAdapter : RecyclerView.Adapter<EventAdapter.EventViewHolder>() {
    private var events: MutableList<EventData> = ArrayList()
    private var listener: OnEventClickListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun updateEvents(events: MutableList<EventData>) {
        // Copies the entries, so later changes to the caller's list do not alter what is shown
        // until the next update.
        this.events.clear()
        this.events.addAll(events)
        notifyDataSetChanged()
    }

    fun setOnEventClickListener(listener: OnEventClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): EventViewHolder {
        val binding =
            TextLineTwoBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false)
        return EventViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: EventViewHolder, position: Int) {
        viewHolder.setPosition(position)
    }

    override fun getItemCount(): Int {
        return events.size
    }

    interface OnEventClickListener {
        fun onEventClick(eventData: EventData)
    }

    inner class EventViewHolder(itemBinding: TextLineTwoBinding) :
        LegacyBindingViewHolder<TextLineTwoBinding>(
            itemBinding
        ) {
        override fun setPosition(pos: Int) {
            val eventData = events[pos]
            // The event is captured at bind time, but the listener is read at tap time, so a
            // listener set after binding still receives taps.
            this.itemView.setOnClickListener { view: View? ->
                if (listener != null) {
                    listener!!.onEventClick(eventData)
                }
            }
            mBinding.textView.setText(FormatHelper.formatFullDate(eventData.date))
        }
    }
}
