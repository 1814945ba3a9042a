/*
 * Shows saved tip calculation records as rows in a RecyclerView, with one grid-text layout per
 * record. replaceItems swaps the whole backing list and redraws it. onBindViewHolder hands each
 * holder its adapter position, and the inner holder's setPosition reads the shared items list,
 * fills the labels and wires the click handlers. Taps on a row or on its icon pass a double-click
 * guard, log an analytics event and then call the listener with that record.
 */
package app.belbeto

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.GridTextBinding
import app.calc.ui.CurrencyFormatter
import app.calc.ui.FormatHelper
import logging.Logger
import app.ui.viewholder.LegacyBindingViewHolder
import analytics.FirebaseEventLogger
import com.obralix.calculator.R
import com.obralix.calculator.data.models.elnetro.TipMoneyHistory
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import java.math.BigDecimal

class BelbeToAdapter(
    private val context: Context,
    private val onListener: OnHistoryActionListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list shared with HistoryViewHolder, which indexes into it by position; it is changed
     * only through replaceItems.
     */
    private val items: MutableList<TipMoneyHistory> = arrayListOf()

    /**
     * Host callbacks: a row tap selects a record, and an icon tap asks for options anchored to the
     * row's root view.
     */
    interface OnHistoryActionListener {
        fun onItemSelected(unit: TipMoneyHistory)
        fun showOptions(unit: TipMoneyHistory, view: View)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = GridTextBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return HistoryViewHolder(binding)
    }

    /**
     * Clears and refills the list in place, then calls notifyDataSetChanged so every visible row
     * rebinds; an empty list leaves zero rows.
     */
    fun replaceItems(data: List<TipMoneyHistory>) {
        this.items.clear()
        this.items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Takes the holder's own bindingAdapterPosition rather than the position parameter;
        // holders that aren't HistoryViewHolder are left unbound.
        val index = viewHolder.bindingAdapterPosition
        if (viewHolder is HistoryViewHolder) {
            viewHolder.setPosition(index)
        }
    }

    inner class HistoryViewHolder(itemBinding: GridTextBinding) :
        LegacyBindingViewHolder<GridTextBinding>(itemBinding) {
        private var binding33: GridTextBinding? = null


        init {
            binding33 = itemBinding
        }

        override fun setPosition(position: Int) {
            val item = items[position]
            // The divider shows only when a later item exists. With 3 items, position 1 gives 3 >
            // 2, so it is visible; position 2 gives 3 > 3, which is false, so it is invisible but
            // still takes up space.
            if (items.size > position + 1) {
                binding33!!.divider.visibility = View.VISIBLE
            } else {
                binding33!!.divider.visibility = View.INVISIBLE
            }
            binding33!!.labelFive.text = context.getString(R.string.tip_dialog_history_label_tax_amount)
            binding33!!.labelSix.text = context.getString(R.string.tip_dialog_history_label_tax_rate)
            // Tax amount and rate rows appear only for records flagged doNotTipOnTax; GONE
            // collapses them otherwise, so they take no space.
            if (item.doNotTipOnTax) {
                binding33!!.rowFive.visibility = View.VISIBLE
                binding33!!.rowSix.visibility = View.VISIBLE

                binding33!!.labelThirteen.text = item.taxAmountString
                binding33!!.labelFourteen.text = item.taxRateString
            } else {
                binding33!!.rowFive.visibility = View.GONE
                binding33!!.rowSix.visibility = View.GONE
            }
            // If building a BigDecimal or formatting throws, only the message is logged, and the
            // labels after the failing step keep whatever text the recycled view last held.
            try {
                binding33!!.labelOne.text = context.getString(R.string.tip_dialog_calc_label_bill)
                binding33!!.labelNine.text = item.billAmountString
                binding33!!.labelTwo.text = context.getString(R.string.tip_dialog_calc_label_people)
                binding33!!.labelTen.text = item.numberPeopleString
                binding33!!.labelThree.text = context.getString(R.string.tip_dialog_calc_label_tip)
                binding33!!.labelEleven.text = item.tipAmountString
                binding33!!.labelFour.text = context.getString(R.string.tip_dialog_calc_label_tip_percent)
                binding33!!.labelTwelve.text = item.tipPercentString
                binding33!!.labelSeven.text = context.getString(R.string.total_amount)
                binding33!!.labelFifteen.text = CurrencyFormatter.formatWithCode(
                    BigDecimal(item.finalAmount),
                    item.mCurrencyCode
                )
                binding33!!.labelEight.text = context.getString(R.string.per_person_amount)
                binding33!!.labelSixteen.text = CurrencyFormatter.formatWithCode(
                    BigDecimal(item.amountPerPerson),
                    item.mCurrencyCode
                )
            } catch (e: Exception) {
                Logger.logError(e.message)
            }

            // Listeners are reassigned on every bind and capture this bind's item, so a recycled
            // row reports its current record.
            binding33!!.rootAlias.setOnClickListener {
                // Returns early when isNotDoubleClick reports false, so neither the analytics
                // event nor the callback fires.
                if (!FormatHelper.isNotDoubleClick()) return@setOnClickListener

                FirebaseEventLogger.logClickButton(click_btn_ev_name.TipCalculator_HistoryDlg_ItemClick)
                onListener.onItemSelected(item)
            }
            // Long presses are consumed without any action
            binding33!!.rootAlias.setOnLongClickListener {
                true
            }
            binding33!!.iconImage.setOnClickListener {
                if (!FormatHelper.isNotDoubleClick()) return@setOnClickListener

                FirebaseEventLogger.logClickButton(click_btn_ev_name.TipCalculator_HistoryDlg_ItemOptions)

                // Anchors the options to the row root rather than to the tapped icon.
                onListener.showOptions(item, binding33!!.rootAlias)
            }
        }
    }
}
