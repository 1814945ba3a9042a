/*
 * Lists a loan's repayment plan in a RecyclerView. The first row is a header, then come the plan
 * rows, and an optional final "more" row. setLoanResult trims the plan to a preview, sets
 * showMore, and refreshes the list. getItemCount, getItemViewType and the view holders all derive
 * their layout from loanPlans and showMore. A tap on the more row is forwarded to the optional
 * MoreClickListener.
 */
package com.obralix.calculator.ui.convert.loan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.binding.ImageFrameBinding
import app.binding.SummaryRowBinding
import app.calc.ui.FormatHelper
import logging.Logger
import app.ui.viewholder.LegacyBindingViewHolder
import com.obralix.calculator.R
import com.obralix.calculator.data.models.loan.LoanPlanBD
import com.obralix.calculator.data.models.loan.LoanResultBD

class LoanPlanAdapter(val moreClickListener: MoreClickListener?) : RecyclerView.Adapter<ViewHolder>() {
    interface MoreClickListener {
        fun onMore()
    }

    private var itemViewType = 0
    private val moreViewType = 1
    /**
     * Maximum number of plan rows shown before the more row appears.
     */
    private val previewLimit = 12
    var loanPlans: List<LoanPlanBD> = ArrayList()
        private set
    var showMore: Boolean = false
        private set
    private var loanResult: LoanResultBD? = null

    /**
     * With 30 plan entries, showMore becomes true and loanPlans holds entries 0 to 11 as a subList
     * view of the original list. With 5 entries, all 5 are kept and showMore is false.
     */
    private fun updatePlans(loanResult: LoanResultBD) {
        showMore = loanResult.loanPlanList.size > previewLimit
        loanPlans = if (showMore) {
            loanResult.loanPlanList.subList(0, previewLimit)
        } else {
            loanResult.loanPlanList
        }
    }

    /**
     * The argument must not be null despite its type, because the !! throws a
     * NullPointerException. Every row is redrawn after the update.
     */
    fun setLoanResult(loanResult: LoanResultBD?) {
        this.loanResult = loanResult
        updatePlans(loanResult!!)
        notifyDataSetChanged()
    }

    inner class MoreViewHolder(itemBinding: ImageFrameBinding) :
        LegacyBindingViewHolder<ImageFrameBinding>(itemBinding) {
        override fun setPosition(position: Int) {
            // Hidden whenever showMore is false. The click listener is set again on every bind.
            itemView.visibility = if (showMore) View.VISIBLE else View.GONE
            mBinding.ivImage.setOnClickListener { view: View -> onMoreClicked(this@LoanPlanAdapter, view) }
        }

        private fun onMoreClicked(adapter: LoanPlanAdapter, view: View) {
            adapter.moreClickListener?.onMore()
        }

    }

    inner class LoanPlanViewHolder(itemBinding: SummaryRowBinding) :
        LegacyBindingViewHolder<SummaryRowBinding>(itemBinding) {
        override fun setPosition(position: Int) {
            val binding = mBinding
            // Position 0 is always the header, so plan rows are shifted down by one.
            if (position == 0) {
                binding.label2.text = "#"
                binding.label3.text = itemView.context.resources.getString(R.string.text_repayment)
                binding.label1.text = itemView.context.resources.getString(R.string.text_balance)
            } else {
                // Position 1 maps to loanPlans[0]. The last plan row sits at position
                // loanPlans.size.
                val item = loanPlans[position - 1]
                Logger.log("AlexLoan: $item")
                binding.label2.text = item.period.toString()
                binding.label3.text = FormatHelper.formatDecimalTen(item.rowPayment)
                binding.label1.text = FormatHelper.formatDecimalTen(item.rowRemainPrincipal)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == itemViewType) {
            val binding: SummaryRowBinding =
                SummaryRowBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            LoanPlanViewHolder(binding)
        } else {
            val moreBinding: ImageFrameBinding =
                ImageFrameBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            MoreViewHolder(moreBinding)
        }
    }

    override fun getItemCount(): Int {
        // One extra row for the header, plus one for the more row when shown. For 30 plans this
        // gives 12 + 2 = 14, and an empty plan gives 1, the header alone.
        return if (showMore) loanPlans.size + 2 else loanPlans.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position, which is 13 in the 30-plan case, becomes the more row, and only
        // when showMore is true.
        return if (showMore && position == itemCount - 1) {
            moreViewType
        } else {
            itemViewType
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Dispatches by holder class rather than by position; each holder decides from the
        // position what to draw.
        if (viewHolder is LoanPlanViewHolder) {
            viewHolder.setPosition(position)
        } else if (viewHolder is MoreViewHolder) {
            viewHolder.setPosition(position)
        }
    }
}
