/*
 * Shows saved savings calculations as a RecyclerView list. setData replaces the whole list and
 * refreshes every row. Each bind takes the row's SavingHistory, parses its stored savings JSON
 * with Gson, and fills labels and formatted values, hiding sections whose input is zero. Taps on a
 * row or on its options button are debounced, logged to Firebase analytics and passed to the
 * ItemListener.
 */
package app.savings.history

import analytics.FirebaseEventLogger
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemAlbeTixBinding
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.FormatHelper
import app.ui.viewholder.LegacyBindingViewHolder
import com.blankj.utilcode.util.GsonUtils
import com.obralix.calculator.R
import com.obralix.calculator.data.models.savings.SavingHistory
import com.obralix.calculator.data.models.savings.Savings
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import java.math.BigDecimal

class HistoryAdapter(private val context: Context, private val onListener: ItemListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * setData copies the given elements into this list, so later changes to the caller's list
     * don't appear until setData is called again.
     */
    private val items: MutableList<SavingHistory> = ArrayList()

    fun setData(data: List<SavingHistory>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemAlbeTixBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Uses the holder's current binding adapter position, which shadows the position
        // parameter, and binds only holders of this adapter's ViewHolder type.
        val position = viewHolder.bindingAdapterPosition
        if (viewHolder is ViewHolder) {
            viewHolder.setPosition(position)
        }
    }

    /**
     * Both callbacks receive the tapped SavingHistory, and onHistoryOptions also receives the row
     * view to anchor a menu.
     */
    interface ItemListener {
        fun onHistoryClick(unit: SavingHistory)
        fun onHistoryOptions(unit: SavingHistory, view: View)
    }

    inner class ViewHolder(itemBinding: ItemAlbeTixBinding) : LegacyBindingViewHolder<ItemAlbeTixBinding>(
        itemBinding
    ) {
        private val binding: ItemAlbeTixBinding = itemBinding

        override fun setPosition(position: Int) {
            val history = items[position]
            // These three layouts are set visible on every bind, before their values are filled.
            binding.layoutTaxRate.visibility = View.VISIBLE
            binding.layoutInterestAfterTax.visibility = View.VISIBLE
            binding.layoutTotal.visibility = View.VISIBLE
            // The divider shows under every row except the last: with 3 items, positions 0 and 1
            // show it, and position 2 keeps its space but is invisible.
            binding.divider.visibility = if (items.size > position + 1) View.VISIBLE else View.INVISIBLE
            // Each bind parses the stored JSON into a Savings object, which every section below
            // reads.
            val savings = GsonUtils.fromJson(history.savingJson, Savings::class.java)

            // set text for views
            binding.tvSavingsTypeLabel.text = context.getString(R.string.input_savings_type)
            binding.tvSavingsType.text = FormatHelper.getSavingsTypeLabel(context, savings!!)
            binding.tvInterestFrequencyLabel.text = context.getString(R.string.interest_frequency)
            binding.tvInterestFrequency.text = FormatHelper.getInterestFrequencyLabel(context, savings)

            // Amount Section
            if (savings.amount == 0.0) {
                // A zero amount hides the whole amount section instead of showing a zero value.
                binding.layoutAmount.visibility = View.GONE
            } else {
                binding.layoutAmount.visibility = View.VISIBLE
                binding.tvAmountLabel.text = FormatHelper.getSavingsAmountTypeLabel(context, savings)
                binding.tvAmount.text = FormatHelper.formatCurrencyDecimals(
                    savings.currency, savings.amount, FormatHelper.getCurrencyDecimals(savings.currency)
                )
            }

            // Interest Rate Section
            if (savings.interestRate == 0.0) {
                // A zero interest rate hides its section; any other rate is shown as a formatted
                // decimal followed by a percent sign.
                binding.layoutInterestRate.visibility = View.GONE
            } else {
                binding.layoutInterestRate.visibility = View.VISIBLE
                binding.tvInterestRateLabel.text = context.getString(R.string.interest_rate)
                binding.tvInterestRate.text = CalculatorViewHelpers.formatDecimal(savings.interestRate) + "%"
            }

            // Term Section
            if (savings.savingsPeriodAmount == 0) {
                // A term of zero periods hides the term section.
                binding.layoutTerm.visibility = View.GONE
            } else {
                binding.layoutTerm.visibility = View.VISIBLE
                binding.tvTermLabel.text = context.getString(R.string.term)
                binding.tvTerm.text = FormatHelper.getSavingsPeriodLabel(context, savings)
            }
            binding.tvTaxRateLabel.text = context.getString(R.string.income_tax_rate)
            // Tax rate, interest after tax and total are filled on every bind, even when their
            // values are zero.
            binding.tvTaxRate.text = CalculatorViewHelpers.formatDecimal(savings.interestIncomeTaxRate) + "%"
            binding.tvInterestAfterTaxLabel.text = context.getString(R.string.interest_after_tax)
            // The stored amount is wrapped in a BigDecimal and formatted with the decimal count of
            // the savings currency.
            binding.tvInterestAfterTax.text = FormatHelper.formatCurrencyPrecision(
                savings.currency, BigDecimal(history.interestAfterTax), FormatHelper.getCurrencyDecimals(savings.currency)
            )
            // A deposit amount type always gets the maturity value label. Otherwise, fixed
            // deposits get withdrawable value and every other savings type gets ending balance.
            binding.tvTotalLabel.text = context.getString(if (savings.typeSavings == Savings.SavingsType.FIXED_DEPOSIT) if (savings.amountType == Savings.SavingsAmountType.DEPOSIT) R.string.maturity_value else R.string.withdrawable_value else if (savings.amountType == Savings.SavingsAmountType.DEPOSIT) R.string.maturity_value else R.string.ending_balance)
            binding.tvTotal.text = FormatHelper.formatCurrencyPrecision(
                savings.currency, BigDecimal(history.lastAmount), FormatHelper.getCurrencyDecimals(savings.currency)
            )
            binding.item.setOnClickListener {
                // A tap that FormatHelper.isNotDoubleClick rejects is ignored before any logging
                // or listener call.
                if (!FormatHelper.isNotDoubleClick()) {
                    return@setOnClickListener
                }
                FirebaseEventLogger.logClickButton(click_btn_ev_name.SavingsCalculator_HistoryDlg_ItemClick)
                onListener.onHistoryClick(history)
            }
            // Returning true marks the long press as handled, so nothing else happens on it.
            binding.item.setOnLongClickListener { v: View? ->
                true
            }
            binding.btnOptions.setOnClickListener {
                if (!FormatHelper.isNotDoubleClick()) {
                    return@setOnClickListener
                }
                FirebaseEventLogger.logClickButton(click_btn_ev_name.SavingsCalculator_HistoryDlg_ItemOptions)
                // The whole row view, not the button, is passed as the anchor.
                onListener.onHistoryOptions(history, binding.item)
            }
        }
    }
}
