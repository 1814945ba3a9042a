/*
 * Renders the loan detail screen: a title and subtitle that describe the loan, a summary block of
 * totals, and a list of the repayment plan rows. It rebuilds everything from its arguments, which
 * newInstance fills with the loan and its result under fixed keys. The fragment shares
 * CalcStateViewModel with its host activity. Setting loading there, before it requests a rotation,
 * tells the activity not to log or reset its visible-time clock across the recreation that
 * follows.
 */
package com.obralix.calculator.ui.convert.loan

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.FirebaseEventLogger
import app.base.BaseFragment2
import app.binding.HeaderScreenBinding
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.CurrencyFormatter
import app.calc.ui.FormatHelper
import app.loan.CalcStateViewModel
import app.loan.LoanPlanAdapter
import com.obralix.calculator.data.models.loan.Loan
import com.obralix.calculator.data.models.loan.LoanResultBD
import com.obralix.library.theme.models.analytics.click_btn_ev_name

class LoanDetailFragment : BaseFragment2(), View.OnClickListener {

    lateinit var binding: HeaderScreenBinding

    private val viewModel: CalcStateViewModel by activityViewModels()
    lateinit var loan: Loan
    lateinit var loanResult: LoanResultBD

    /**
     * Runs on every view creation, including after a rotation. It works because the fragment
     * manager keeps the arguments, so the data never has to come from the activity again. Both
     * arguments must be present for the non-null casts to succeed.
     */
    @SuppressLint("SetTextI18n")
    private fun bindLoanDetails() {
        loan = arguments?.getSerializable("loan") as Loan
        loanResult = arguments?.getSerializable("loanResult") as LoanResultBD

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = LoanPlanAdapter(loanResult.loanPlanList)
        }
        // The subtitle is the formatted principal, followed in brackets by the interest rate
        // formatted to three digits and a percent sign.
        binding.tvSubTitle.text = CurrencyFormatter.formatAmount(loan.loan_principal) + " (" + FormatHelper.formatNumberDigits(
            loan.interest_rate,
            3
        ) + "%)"
        // The interest-only period is appended only when it is positive. With 0, the title holds
        // just the method label and the loan term.
        val interestOnlyText = if (loan.interest_only_period > 0) {
            ", " + FormatHelper.formatLoanPeriod(
                requireContext(), loan.interest_only_period, loan.interest_only_period_unit
            )
        } else {
            ""
        }
        binding.tvTitle.text =
            FormatHelper.getLoanMethodLabel(requireContext(), loan) + " (" + FormatHelper.formatLoanPeriod(
                requireContext(), loan.period, loan.period_unit
            ) + interestOnlyText + ")"
        binding.btnBack.setOnClickListener(this)
        binding.ivIcon.setOnClickListener(this)

        // firstItem is the header row of the summary block, marked "#". secondItem is the totals
        // row, marked Σ, holding principal, total interest and total payments, with its first
        // column hidden.
        binding.firstItem.thirdText.text = "#"
        binding.secondItem.thirdText.text = "Σ"

        binding.secondItem.fifthText.text = FormatHelper.formatDecimalSix(loan.loan_principal)
        binding.secondItem.secondText.text = FormatHelper.formatDecimalTen(loanResult.totalInterest)
        binding.secondItem.fourthText.text = FormatHelper.formatDecimalTen(loanResult.totalPayments)
        CalculatorViewHelpers.makeInvisible(binding.secondItem.firstText)
    }

    /**
     * Re-read on each access, so it always reflects the current configuration rather than the one
     * at creation.
     */
    private val isLandscape: Boolean
        get() {
            return requireContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        }

    companion object Factory {
        /**
         * The keys written here must match the ones bindLoanDetails reads.
         */
        fun newInstance(loan: Loan, loanResult: LoanResultBD): LoanDetailFragment {
            val fragment = LoanDetailFragment()

            val bundle = Bundle()
            bundle.putSerializable("loan", loan)
            bundle.putSerializable("loanResult", loanResult)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = HeaderScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindLoanDetails()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onClick(v: View) {
        // Rapid repeat taps are dropped, so one tap cannot fire both a rotation and a second
        // rotation back.
        if (!FormatHelper.isNotDoubleClick()) return

        if (v.id == binding.btnBack.id) {
            // Delegates to the activity's back handling, which posts the back event and finishes
            // the screen.
            activity?.onBackPressed()
            FirebaseEventLogger.logClickButton(click_btn_ev_name.LoanDetail_Back)
            return
        }

        if (v.id == binding.ivIcon.id) {
            // loading must be set before the orientation request. The recreated activity's onPause
            // then skips logging, and its onCreate keeps the old timestamp before clearing the
            // flag.
            viewModel.loading = true
            if (isLandscape) {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Loandetail_RotatePortrait)
            } else if (requireContext().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                FirebaseEventLogger.logClickButton(click_btn_ev_name.LoanDetail_RotateLandscape)
            }
        }
    }
}
