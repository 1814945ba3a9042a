/*
 * Shows saved age calculations in a RecyclerView, one row per stored entry, and forwards row taps
 * to a listener. replaceItems swaps the whole backing list and redraws. onCreateViewHolder
 * inflates a row binding, and onBindViewHolder hands the holder its adapter position so
 * setPosition can read the matching entry from items. Each row decodes the entry's stored JSON
 * into an AgeCalResult and fills its labels from it. A row tap calls onDeleteClicked and an icon
 * tap calls onShowOptions; both are gated by a double-click check and logged to analytics.
 */
package app.melvelin

import analytics.FirebaseEventLogger
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RelativeTextListBinding
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.FormatHelper
import app.ui.viewholder.LegacyBindingViewHolder
import com.obralix.calculator.R
import com.obralix.calculator.data.models.age.AgeCalResult
import com.obralix.calculator.data.models.age.MelveLin
import com.obralix.library.theme.models.analytics.click_btn_ev_name

/**
 * Adapter for displaying Age history items.
 */
class MelveLinAdapter(
    private val context: Context,
    private val listener: MelveLinListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Owned by the adapter; in this code only replaceItems changes it, so the rows mirror the last
     * list passed in.
     */
    private val items: MutableList<MelveLin> = mutableListOf()

    interface MelveLinListener {
        fun onDeleteClicked(item: MelveLin)
        fun onShowOptions(item: MelveLin, view: View)
    }

    /**
     * Clears and refills its own list rather than keeping the caller's, then redraws every row
     * because no per-item change is computed.
     */
    fun replaceItems(data: List<MelveLin>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemBinding = RelativeTextListBinding.inflate(layoutInflater, parent, false)
        return HistoryViewHolder(itemBinding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val safePosition = holder.bindingAdapterPosition
        if (holder is HistoryViewHolder) {
            holder.setPosition(safePosition)
        }
    }

    inner class HistoryViewHolder(private val itemBinding: RelativeTextListBinding) :
        LegacyBindingViewHolder<RelativeTextListBinding>(itemBinding) {
        override fun setPosition(position: Int) {
            val item = items[position]
            // The divider shows under every row except the last: with three items, position 2
            // gives 3 > 3, which is false, so the divider becomes invisible.
            itemBinding.divider.visibility = if (items.size > position + 1) View.VISIBLE else View.INVISIBLE

            val calResult = AgeCalResult.fromGson(item.ageJson)

            itemBinding.labelTwo.text = context.getString(R.string.dob)
            itemBinding.labelThree.text = context.getString(R.string.cal_date)
            itemBinding.labelEight.text = FormatHelper.formatStartDate(calResult)
            itemBinding.labelOne.text = FormatHelper.formatEndDate(calResult)
            itemBinding.labelFour.text = context.getString(R.string.age)
            itemBinding.labelFive.text = context.getString(R.string.next_birth_day)
            itemBinding.labelSix.text = FormatHelper.buildAgeSummary(calResult, context)
            itemBinding.labelSeven.text = FormatHelper.buildNextBirthdaySummary(calResult, context)

            CalculatorViewHelpers.showView(itemBinding.rowFour)

            itemBinding.root.setOnClickListener {
                if (FormatHelper.isNotDoubleClick()) {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.AgeCalculator_HistoryDlg_ItemClick)
                    listener.onDeleteClicked(item)
                }
            }
            // Returning true marks the long press as handled, so no click follows it.
            itemBinding.root.setOnLongClickListener {
                // consume the long click without any action
                true
            }
            itemBinding.iconImage.setOnClickListener {
                if (FormatHelper.isNotDoubleClick()) {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.AgeCalculator_HistoryDlg_ItemOptions)
                    listener.onShowOptions(item, itemBinding.root)
                }
            }
        }
    }
}
