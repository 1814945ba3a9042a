/*
 * Shows saved time-calculation history rows in a RecyclerView. updateData replaces the adapter's
 * own list. Each bound row decodes its stored JSON into a TimeCalResult to fill the start, end and
 * summary labels. Row taps and icon taps pass a double-tap check and log an analytics event before
 * they reach the Listener.
 */
package history

import analytics.FirebaseEventLogger
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RelativeTextListBinding
import app.calc.ui.FormatHelper
import app.ui.viewholder.LegacyBindingViewHolder
import com.blankj.utilcode.util.GsonUtils
import com.obralix.calculator.R
import com.obralix.calculator.data.models.time.TimeCalResult
import com.obralix.calculator.data.models.time.TimeHistory
import com.obralix.library.theme.models.analytics.click_btn_ev_name

class HistoryAdapter(
    private val context: Context,
    private val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Owned by the adapter and refilled in place by updateData, so the caller's list is never kept
     * as the backing store.
     */
    private var items: MutableList<TimeHistory> = mutableListOf()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding =
            RelativeTextListBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return HistoryViewHolder(itemBinding)
    }

    /**
     * Copies the given records and redraws every row; an empty list leaves the adapter with zero
     * rows.
     */
    fun updateData(data: List<TimeHistory>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The index into items comes from the holder's bindingAdapterPosition, not from the
        // position argument.
        val adapterPosition = viewHolder.bindingAdapterPosition
        if (viewHolder is HistoryViewHolder) {
            viewHolder.setPosition(adapterPosition)
        }
    }

    inner class HistoryViewHolder(private var rowBinding: RelativeTextListBinding) :
        LegacyBindingViewHolder<RelativeTextListBinding>(rowBinding) {

        override fun setPosition(position: Int) {
            val data = items[position]
            val itemBinding = rowBinding
            // Shows the divider only when another row follows. With 3 items, position 2 gives 3 >
            // 3, which is false, so the last row's divider turns INVISIBLE but keeps its space.
            itemBinding.divider.visibility =
                if (items.size > position + 1) View.VISIBLE else View.INVISIBLE

            // The JSON is parsed again on every bind, so a bound row always matches the current
            // record's timeJson.
            val timeCalResult = GsonUtils.fromJson<TimeCalResult>(data.timeJson, TimeCalResult::class.java)
            itemBinding.labelFour.text = context.getString(R.string.tv_result)
            itemBinding.labelThree.text = context.getString(R.string.tv_body_title)
            itemBinding.labelTwo.text = context.getString(R.string.tv_start_title)
            itemBinding.labelEight.text =
                FormatHelper.formatDateSummary(timeCalResult.hourStart, timeCalResult.minuteStart, timeCalResult.typeStart,context)
            itemBinding.labelOne.text =
                FormatHelper.formatDateSummary(timeCalResult.hourEnd, timeCalResult.minuteEnd, timeCalResult.typeEnd,context)
            itemBinding.labelSix.text = FormatHelper.buildTimeSummary(timeCalResult,context)

            val itemLayout = itemBinding.rootAlias
            itemLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // When isNotDoubleClick reports a repeat tap, the handler returns before
                    // logging or notifying the listener.
                    if (!FormatHelper.isNotDoubleClick()) {
                        return
                    }
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.TimeDifference_HistoryDlg_ItemClick)
                    listener.onItemClick(data)
                }
            })
            // Returning true consumes the long press, so no other long-click handling runs on the
            // row.
            itemBinding.rootAlias.setOnLongClickListener(View.OnLongClickListener { true })
            itemBinding.iconImage.setOnClickListener(View.OnClickListener {
                if (!FormatHelper.isNotDoubleClick()) {
                    return@OnClickListener
                }
                FirebaseEventLogger.logClickButton(click_btn_ev_name.TimeDifference_HistoryDlg_ItemOptions)
                // The row's root view is passed along as the view that the options act on.
                listener.onItemOptions(data, itemBinding.rootAlias)
            })
        }
    }

    /**
     * Implemented by the host to receive the tapped record, and for options also the row view.
     */
    interface Listener {
        fun onItemClick(history: TimeHistory)
        fun onItemOptions(history: TimeHistory, view: View)
    }
}
