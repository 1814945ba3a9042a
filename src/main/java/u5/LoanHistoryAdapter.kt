/*
 * Shows saved loan history entries in a RecyclerView, one row per entry. Each row is filled by
 * decoding the entry's stored loan JSON and formatting its principal, rate, period, optional
 * interest-only period and totals. setHistories replaces the whole list, and binding passes the
 * holder's position to the inner holder's setPosition, which looks the entry up in the adapter's
 * list. Taps on a row or its options button pass through a double-click guard, are logged, then
 * reach the ItemListener with the bound entry; long clicks are swallowed.
 */
package u5

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemAlbeTixBinding
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.FormatHelper
import app.ui.viewholder.LegacyBindingViewHolder
import analytics.FirebaseEventLogger
import com.blankj.utilcode.util.GsonUtils
import com.obralix.calculator.R
import com.obralix.calculator.data.models.loan.Loan
import com.obralix.calculator.data.models.loan.LoanHistory
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import java.math.BigDecimal

class LoanHistoryAdapter(
    private val context: Context,
    private val listener: ItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both callbacks receive the LoanHistory that the tapped row was bound to.
     */
    interface ItemListener {
        fun onItemClick(unit: LoanHistory)
        fun onItemOptionsClick(unit: LoanHistory, view: View)
    }

    /**
     * Only setHistories changes this list, and view holders index into it directly by position.
     */
    private val histories: MutableList<LoanHistory> = ArrayList()

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list do
     * not alter the rows. An empty list clears every row, and notifyDataSetChanged rebinds every
     * row because no diff is computed.
     */
    fun setHistories(data: List<LoanHistory>) {
        histories.clear()
        histories.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount() = histories.size

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = ItemAlbeTixBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LoanHistoryViewHolder(itemBinding)
    }

    /**
     * The position comes from bindingAdapterPosition, not from the i parameter, and holders of any
     * other type are left unbound.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val position = viewHolder.bindingAdapterPosition
        if (viewHolder is LoanHistoryViewHolder) {
            viewHolder.setPosition(position)
        }
    }

    /**
     * Inner class, so it can read the adapter's histories, context and listener.
     */
    inner class LoanHistoryViewHolder(private var itemBinding: ItemAlbeTixBinding) :
        LegacyBindingViewHolder<ItemAlbeTixBinding>(itemBinding) {
        override fun setPosition(position: Int) {
            val history = histories[position]
            itemBinding.apply {
                // Visibility is reset on every bind because recycled holders keep whatever state
                // the previous entry left.
                rowOne.visibility = View.VISIBLE
                rowTwo.visibility = View.VISIBLE
                rowThree.visibility = View.GONE
                // Only the last row hides its divider. For example, with 3 entries, positions 0
                // and 1 show it and position 2 gets INVISIBLE, which still keeps the divider's
                // space.
                divider.visibility = if (histories.size > position + 1) View.VISIBLE else View.INVISIBLE
            }
            // The loan parameters are stored as JSON inside the history entry and are parsed again
            // on each bind.
            val loan = GsonUtils.fromJson(history.loanJson, Loan::class.java)
            itemBinding.titleLabel.text = context.getString(R.string.loan_history_title)
            itemBinding.summaryText.text = FormatHelper.getLoanMethodLabel(context, loan)
            itemBinding.principalLabel.text = context.getString(R.string.loan_capital)
            itemBinding.principalValue.text = FormatHelper.formatCurrencyFixed(loan.loan_principal_unit, loan.loan_principal)
            itemBinding.rateLabel.text = context.getString(R.string.loan_period_nominal_rate)
            // The rate is printed as a formatted decimal with a percent sign appended.
            itemBinding.rateValue.text = CalculatorViewHelpers.formatDecimal(loan.interest_rate) + "%"
            itemBinding.periodLabel.text = context.getString(R.string.loan_period)
            itemBinding.periodValue.text = FormatHelper.formatLoanPeriod(context, loan.period, loan.period_unit)
            // The interest-only row appears only for a positive period; zero or less hides it.
            // Both branches set visibility so that recycled rows stay correct.
            if (loan.interest_only_period > 0) {
                itemBinding.interestOnlyRow.visibility = View.VISIBLE
                itemBinding.interestOnlyLabel.text = context.getString(R.string.interest_only_period)
                itemBinding.interestOnlyValue.text =
                    FormatHelper.formatLoanPeriod(context, loan.interest_only_period, loan.interest_only_period_unit)
            } else {
                itemBinding.interestOnlyRow.visibility = View.GONE
            }
            itemBinding.totalInterestLabel.text = context.getString(R.string.loan_total_advanced_interest)
            // Both totals use the principal's currency unit, and the decimal count comes from
            // getCurrencyDecimals for that unit.
            itemBinding.totalInterestValue.text =
                FormatHelper.formatCurrencyPrecision(
                    loan.loan_principal_unit,
                    BigDecimal(history.totalInterest),
                    FormatHelper.getCurrencyDecimals(loan.loan_principal_unit)
                )
            itemBinding.totalPaymentsLabel.text = context.getString(R.string.loan_total_advanced_payment)
            itemBinding.totalPaymentsValue.text =
                FormatHelper.formatCurrencyPrecision(
                    loan.loan_principal_unit,
                    BigDecimal(history.totalPayments),
                    FormatHelper.getCurrencyDecimals(loan.loan_principal_unit)
                )
            // The listeners capture this bind's entry, and each rebind replaces them, so a
            // recycled row reports its current entry.
            itemBinding.item.setOnClickListener { this@LoanHistoryViewHolder.onItemClick(history, it) }
            itemBinding.item.setOnLongClickListener { this@LoanHistoryViewHolder.onItemLongClick(it) }
            itemBinding.optionsButton.setOnClickListener { this@LoanHistoryViewHolder.onItemOptionsClick(history, itemBinding, it) }
        }

        private fun onItemClick(unit: LoanHistory, view: View) {
            // Returns early when the guard reports a repeated tap; otherwise the analytics event
            // is logged before the listener is notified.
            if (!FormatHelper.isNotDoubleClick()) return
            FirebaseEventLogger.logClickButton(click_btn_ev_name.LoanCalculator_HistoryDlg_ItemClick)
            listener.onItemClick(unit)
        }

        // Consumes the long click without further action
        private fun onItemLongClick(view: View): Boolean {
            return true
        }

        /**
         * The row's root item view, not the tapped button, is handed to the listener as the view.
         */
        private fun onItemOptionsClick(unit: LoanHistory, binding: ItemAlbeTixBinding, view: View) {
            if (!FormatHelper.isNotDoubleClick()) return
            FirebaseEventLogger.logClickButton(click_btn_ev_name.LoanCalculator_HistoryDlg_ItemOptions)
            listener.onItemOptionsClick(unit, binding.item)
        }
    }
}
