/*
 * Shows a loan repayment schedule in a RecyclerView, one row per LoanPlanBD entry in the list
 * given to the constructor. Each row inflates TextRowBinding in onCreateViewHolder. On bind, the
 * inner view holder reads the entry at its position and writes the period plus four amounts into
 * five text fields, with each amount passed through FormatHelper.formatDecimalTen.
 */
package app.loan

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextRowBinding
import app.calc.ui.FormatHelper
import app.ui.viewholder.LegacyBindingViewHolder
import com.obralix.calculator.data.models.loan.LoanPlanBD

class LoanPlanAdapter(val loanPlanList: List<LoanPlanBD>) :
    RecyclerView.Adapter<LoanPlanAdapter.LoanPlanViewHolder>() {
    override fun onBindViewHolder(viewHolder: LoanPlanViewHolder, position: Int) {
        viewHolder.setPosition(position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): LoanPlanViewHolder {
        return LoanPlanViewHolder(
            TextRowBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        )
    }

    /**
     * The row count is the list size, so an empty list shows no rows and every bound position is a
     * valid index into loanPlanList.
     */
    override fun getItemCount(): Int {
        return loanPlanList.size
    }

    //region LoanPlanViewHolder
    inner class LoanPlanViewHolder(itemBinding: TextRowBinding) :
        LegacyBindingViewHolder<TextRowBinding>(itemBinding) {
        override fun setPosition(position: Int) {
            mBinding.apply {
                val loanPlanBD: LoanPlanBD = loanPlanList[position]
                thirdText.text = loanPlanBD.period.toString()
                secondText.text = FormatHelper.formatDecimalTen(loanPlanBD.monthlyInterest)
                fifthText.text = FormatHelper.formatDecimalTen(loanPlanBD.monthlyPaymentPrincipal)
                fourthText.text = FormatHelper.formatDecimalTen(loanPlanBD.rowPayment)
                firstText.text = FormatHelper.formatDecimalTen(loanPlanBD.rowRemainPrincipal)
            }
        }
    }
    //endregion
}
