package app.date.history

import analytics.FirebaseEventLogger
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RelativeTextListBinding
import app.calc.ui.FormatHelper
import app.ui.viewholder.LegacyBindingViewHolder
import com.obralix.calculator.R
import com.obralix.calculator.data.models.date.DateCalResult
import com.obralix.calculator.data.models.date.DateHistory
import com.obralix.library.theme.models.analytics.click_btn_ev_name

// adapter responsible for showing the date difference calculations saved in the history
class HistoryAdapter(
    private val context: Context,
    private val listener: HistoryItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callbacks for a row tap and for the row's options button.
     */
    interface HistoryItemListener {
        fun onHistoryClick(history: DateHistory)
        fun onHistoryOptions(history: DateHistory, view: View)
    }

    // list of all saved date calculations shown by the adapter
    private val history: MutableList<DateHistory> = ArrayList<DateHistory>()

    // inflates a single history row
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: RelativeTextListBinding = RelativeTextListBinding.inflate(
            LayoutInflater.from(viewGroup.getContext()), viewGroup,
            false
        )
        return HistoryViewHolder(binding)
    }

    // replaces the shown history items with the given list
    fun replaceHistory(data: List<DateHistory>) {
        history.clear()
        history.addAll(data)
        // The whole list is swapped, so every visible row is rebound.
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return history.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Only HistoryViewHolder rows are filled, using the holder's current adapter position.
        val adapterPosition: Int = viewHolder.getBindingAdapterPosition()

        if (viewHolder is HistoryViewHolder) {
            viewHolder.setPosition(adapterPosition)
        }

    }

    inner class HistoryViewHolder(itemBinding: RelativeTextListBinding) : LegacyBindingViewHolder<RelativeTextListBinding>(itemBinding) {
        private val binding: RelativeTextListBinding

        init {
            this.binding = itemBinding
        }

        // shows the difference between two dates consisting of two date fields with history, divider and option menu
        override fun setPosition(position: Int) {
            // The entry is read from the list as it stands at bind time. The click handlers below
            // capture this entry.
            val item: DateHistory = history.get(position)

            // The divider shows only when another row follows. With 3 items, rows 0 and 1 show it
            // and row 2 hides it. INVISIBLE keeps the row height the same.
            binding.divider.setVisibility(if (history.size > position + 1) View.VISIBLE else View.INVISIBLE)
            val dateResult: DateCalResult =
                DateCalResult.fromGson(item.dateJson)
            binding.labelEight.setText(FormatHelper.formatStartDate(dateResult))
            binding.labelOne.setText(FormatHelper.formatEndDate(dateResult))
            binding.labelSix.setText(
                FormatHelper.buildDateSummary(
                    dateResult,
                    context
                )
            )
            binding.labelFour.setText(context.getString(R.string.tv_date))

            // a click passes the history item to the listener
            binding.rootAlias.setOnClickListener(View.OnClickListener { v ->
                if (!FormatHelper.isNotDoubleClick()) {
                    return@OnClickListener
                }
                FirebaseEventLogger.logClickButton(click_btn_ev_name.DateDifference_HistoryDlg_ItemClick)
                listener.onHistoryClick(item)
            })

            // long clicks are consumed without any action
            binding.rootAlias.setOnLongClickListener { v -> true }

            // the options button opens the menu to delete or share the calculation
            binding.iconImage.setOnClickListener { v ->
                if (!FormatHelper.isNotDoubleClick()) {
                    return@setOnClickListener
                }
                FirebaseEventLogger.logClickButton(click_btn_ev_name.DateDifference_HistoryDlg_ItemOptions)
                // The menu is anchored to the whole row rather than to the icon.
                listener.onHistoryOptions(item, binding.rootAlias)
            }
        }
    }
}
