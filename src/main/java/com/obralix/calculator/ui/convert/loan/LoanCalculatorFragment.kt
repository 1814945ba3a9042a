/*
 * Runs a loan calculator screen where the user sets repayment method, principal, interest rate,
 * loan period and interest-only period through dialogs, and the screen shows total interest, total
 * payments and a repayment plan list. Each input callback writes into the shared loan field,
 * clamps the value and calls calculateLoan. calculateLoan refreshes the row subtitles and, once
 * the loan is ready, asks LoanViewModel to compute. The observed LoanResultBD returns through
 * updateResult, which fills the rows and plan adapter and sets whether the result rows accept
 * taps. EventBus events trigger reset, share, formula and history actions, and a settings flag
 * decides whether the loan is saved in onStop and restored by loadLoan.
 */
package com.obralix.calculator.ui.convert.loan

import app.calc.ui.CalculatorViewHelpers
import analytics.FirebaseEventLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.base.CalculatorKeypadFragment
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.IntentUtils
import com.google.gson.Gson
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.event.Event
import com.obralix.calculator.data.models.loan.Loan
import com.obralix.calculator.data.models.loan.LoanHistory
import com.obralix.calculator.data.models.loan.LoanResultBD
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.obralix.library.theme.models.analytics.screen_view_ev_screen_name
import com.obralix.toh_calculator.view.CalculatorEditText
import app.binding.SettingsFragmentBinding
import app.dialog.MessageDialogFragment
import app.calc.ui.CurrencyFormatter
import app.calc.ui.DialogHelper
import app.calc.ui.FormatHelper
import u5.LoanHistoryDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.calculator.popup.CalculatorWithMultipleUnitFragmentDialog
import app.calculator.popup.CurrencyInputDialog
import app.loan.LoanViewModel
import java.lang.ref.WeakReference
import java.util.Currency

class LoanCalculatorFragment : CalculatorKeypadFragment(), View.OnClickListener,
    LoanHistoryDialog.OnListener, CalculatorWithMultipleUnitFragmentDialog.InputCalculatorCallback {
    /**
     * Click handler for the tohThousandSeparator row while inputs are clickable. It ignores
     * repeated taps, then opens the dialog for the first missing input, checked in the order
     * principal, rate, period. For example, a principal of 1000 with a zero rate opens the
     * interest rate dialog. Nothing happens once the loan is ready.
     */
    private val totalPaymentsClickListener = View.OnClickListener {
        if (!FormatHelper.isNotDoubleClick()) {
            return@OnClickListener
        }
        FirebaseEventLogger.logClickButton(click_btn_ev_name.Loan_TotalPaymentsResult)
        if (!loan.isReadyToCalculateLoan()) {
            if (loan.loan_principal == 0.0) {
                showPrincipalDialog()
            } else if (loan.interest_rate == 0.0) {
                showInterestRateDialog()
            } else if (loan.period == 0) {
                showLoanPeriodDialog()
            }
        }
    }
    /**
     * Same first-missing-input rule as totalPaymentsClickListener, but for the tohHistory row and
     * with its own analytics event.
     */
    private val totalInterestClickListener = View.OnClickListener {
        if (!FormatHelper.isNotDoubleClick()) {
            return@OnClickListener
        }
        FirebaseEventLogger.logClickButton(click_btn_ev_name.Loan_TotalInterestResult)
        if (!loan.isReadyToCalculateLoan()) {
            if (loan.loan_principal == 0.0) {
                showPrincipalDialog()
            } else if (loan.interest_rate == 0.0) {
                showInterestRateDialog()
            } else if (loan.period == 0) {
                showLoanPeriodDialog()
            }
        }
    }

    lateinit var binding: SettingsFragmentBinding
    lateinit var loanViewModel: LoanViewModel
    private lateinit var loan: Loan
    /**
     * Latest result from LoanViewModel, or null when there is none or the inputs stopped being
     * ready. It is read by the long-click copy popups, sharing and the detail screen.
     */
    private var loanResult: LoanResultBD? = null
    private var planAdapter: LoanPlanAdapter? = null
    /**
     * Passed to LoanViewModel.calculateLoan. It is false only for the single calculation that
     * follows choosing a history entry, and calculateLoan sets it back to true right after that
     * call.
     */
    private var recalculate = true


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsFragmentBinding.inflate(
            inflater, container, false
        )
        // When the settings flag is off and the fragment is being recreated, the loan is replaced
        // with a bare Loan after a 100 ms delay and recalculated. The delay runs on
        // lifecycleScope, so it is cancelled if the fragment is destroyed first.
        if (!isFlagEnabledInSettings() && savedInstanceState != null) {
            lifecycleScope.launch {
                delay(100)
                loan = Loan()
                calculateLoan()
            }
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering from EventBus is wrapped so that any exception it throws is ignored during
        // destruction.
        try {
            EventBus.getDefault().unregister(this)
        } catch (ignored: Exception) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The screen-view analytics hook onKeypadAttached is fired again here when the host
        // activity reports it is idle.
        if (isHostActivityIdle()) {
            onKeypadAttached()
        }
    }

    /**
     * Left empty because values are entered through dialogs, not typed into a calculator EditText.
     */
    public override fun setEditText(
        calculatorEditText: EditText,
        text: String
    ) {
    }

    override fun onStart() {
        super.onStart()
        try {
            // CalculatorKeypadFragment registers in onCreate and onStart and unregisters in onStop, so
            // events arrive only while the fragment is started. EventBus throws on this second
            // register, which is swallowed here.
            EventBus.getDefault().register(this)
        } catch (ignored: Exception) {
        }
    }

    override fun onStop() {
        super.onStop()
        // This is paired with loadLoan, which reads the same preference only when the same flag is
        // on. With the flag off, the loan is not saved here.
        if (isFlagEnabledInSettings()) {
            BaseApplication.preferencesHelper.setLoan(loan)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Set up the screen once the root view has been laid out
        binding.root.post {
            initAfterLayout()
        }
    }

    private fun initAfterLayout() {
        // The scroll view is revealed and the loading view hidden only after layout, so the rows
        // are never shown before their listeners and subtitles are set.
        binding.scrollView.visibility = View.VISIBLE
        binding.loadingUnlock.visibility = View.GONE
        // The order matters. initViews creates planAdapter before any result can reach
        // updateResult, and observeViewModel assigns the lateinit loanViewModel before loadLoan
        // calls calculateLoan, which uses it.
        initViews()
        observeViewModel()
        loadLoan()
    }

    private fun initViews() {
        binding.tohBackup.setOnClickListener(this)
        binding.tohDecimalPoints.setOnClickListener(this)
        binding.tohAudioSetting.setOnClickListener(this)
        binding.tohCalculatorSetting.setOnClickListener(this)
        binding.selectThemeMode.setOnClickListener(this)
        binding.imgArrow2.setOnClickListener(this)
        binding.imgArrow1.setOnClickListener(this)
        binding.badgeImage.setOnClickListener(this)
        // A long press on the total interest row opens a copy popup holding the total interest. It
        // is rounded to the default fraction digits of the principal's currency, for example 2
        // digits for a currency such as USD. Returning true consumes the long press whether or not
        // a result exists.
        binding.tohHistory.setOnLongClickListener {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Loan_TotalInterestResultLongClick)
            if (loanResult != null) {
                val defaultFractionDigits = Currency.getInstance(
                    loan.loan_principal_unit
                ).defaultFractionDigits
                FormatHelper.showPopupMenu(
                    requireContext(),
                    binding.tohHistory,
                    FormatHelper.formatBigDecimal(
                        loanResult!!.totalInterest,
                        defaultFractionDigits
                    ),
                    click_btn_ev_name.Loan_TotalInterestResult_Copy
                )
            }
            true
        }
        // Same copy popup as above, for total payments on the tohThousandSeparator row.
        binding.tohThousandSeparator.setOnLongClickListener {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Loan_TotalPaymentsResultLongClick)
            if (loanResult != null) {
                val defaultFractionDigits = Currency.getInstance(
                    loan.loan_principal_unit
                ).defaultFractionDigits
                FormatHelper.showPopupMenu(
                    requireContext(),
                    binding.tohThousandSeparator,
                    FormatHelper.formatBigDecimal(
                        loanResult!!.totalPayments,
                        defaultFractionDigits
                    ),
                    click_btn_ev_name.Loan_TotalPaymentsResult_Copy
                )
            }
            true
        }
        // The plan list's "more" action opens the same detail screen as imgArrow1.
        planAdapter = LoanPlanAdapter(object : LoanPlanAdapter.MoreClickListener {
            override fun onMore() {
                openDetailScreen()
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Loan_MoreDetail)
            }
        })
        binding.recyclerView.let { recyclerView ->
            CalculatorViewHelpers.hideView(recyclerView)
            recyclerView.layoutManager = LinearLayoutManager(
                recyclerView.context
            )
            recyclerView.adapter = planAdapter
        }
    }

    override fun onHistorySelected(history: LoanHistory) {
        // The stored loan is rebuilt from its JSON snapshot, and recalculate is cleared so the
        // view model receives false for this one calculation.
        recalculate = false
        loan = GsonUtils.fromJson(
            history.loanJson,
            Loan::class.java
        )
        calculateLoan()
    }

    fun loadLoan() {
        // With the flag on, the saved loan is restored and calculated immediately. Otherwise a
        // default loan in the device currency is used, and only the result rows' tap handlers are
        // enabled, with no calculation.
        if (isFlagEnabledInSettings()) {
            loan = BaseApplication.preferencesHelper.loan
            calculateLoan()
        } else {
            loan = createDefaultLoan()
            setInputsClickable(true)
        }
    }

    private fun openDetailScreen() {
        // This uses the current loanResult with a non-null assertion. Both callers are wired to
        // views that updateResult shows only when a plan list exists.
        DetailLoanActivity.start(
            requireActivity(), loan,
            loanResult!!
        )
    }

    override fun onClick(v: View) {
        // One double-tap guard covers every row and button below. A rejected tap logs no
        // analytics.
        if (!FormatHelper.isNotDoubleClick()) {
            return
        }
        when (v.id) {
            binding.tohBackup.id -> {
                showRepaymentMethodDialog()
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Loan_RepaymentMethod)
            }
            binding.tohDecimalPoints.id -> {
                showPrincipalDialog()
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Loan_Principal)
            }
            binding.tohAudioSetting.id -> {
                showInterestRateDialog()
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Loan_InterestRate)
            }
            binding.tohCalculatorSetting.id -> {
                showLoanPeriodDialog()
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Loan_LoanPeriod)
            }
            binding.selectThemeMode.id -> {
                showInterestOnlyDialog()
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Loan_InterestOnly)
            }
            binding.imgArrow2.id -> {
                shareLoan()
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Loan_Share)
            }
            binding.imgArrow1.id -> {
                openDetailScreen()
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Loan_Report)
            }
            binding.badgeImage.id -> {
                showCautionDialog()
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Loan_Caution)
            }
        }
    }

    private fun observeViewModel() {
        // The ViewModel is scoped to this fragment. The observer is tied to the view lifecycle, so
        // results delivered after onDestroyView are not applied to stale views.
        loanViewModel = ViewModelProvider(this).get(
            LoanViewModel::class.java
        )
        loanViewModel.loanResult.observe(viewLifecycleOwner) { result: LoanResultBD? ->
            loanResult = result
            updateResult()
        }
    }

    private fun resetLoan() {
        // Unlike onStop, this saves the default loan to preferences unconditionally, whatever the
        // settings flag is. The subtitles and result rows are then refreshed directly rather than
        // through calculateLoan.
        loan = createDefaultLoan()
        loanResult = null
        BaseApplication.preferencesHelper.setLoan(loan)
        setInputsClickable(true)
        updateSubtitles()
        updateResult()
    }

    private fun shareLoan() {
        // The share text is built from the rows' current titles and subtitles, so it reflects what
        // updateSubtitles and updateResult last displayed.
        val sbLoan = StringBuilder().apply {
            append(getString(R.string.title_loan))
                .append("\n")
                .append("\n")
                .append(binding.tohBackup.title)
                .append(": ")
                .append(binding.tohBackup.subTitle)
                .append("\n")
                .append(binding.tohDecimalPoints.title)
                .append(": ")
                .append(binding.tohDecimalPoints.subTitle)
                .append("\n")
                .append(binding.tohAudioSetting.title)
                .append(": ")
                .append(binding.tohAudioSetting.subTitle)
                .append("\n")
                .append(binding.tohCalculatorSetting.title)
                .append(": ")
                .append(binding.tohCalculatorSetting.subTitle)
                .append("\n")
            // The interest-only line is included only when an interest-only period exists.
            // Otherwise an extra newline is added, so the totals block is preceded by a blank line
            // in both cases.
            if (loan.interest_only_period > 0) {
                append(binding.selectThemeMode.title)
                    .append(": ")
                    .append(binding.selectThemeMode.subTitle)
                    .append("\n\n")
            } else {
                append("\n")
            }
            append(binding.tohHistory.title)
                .append(": ")
                .append(binding.tohHistory.subTitle)
                .append("\n")
                .append(binding.tohThousandSeparator.title)
                .append(": ")
                .append(binding.tohThousandSeparator.subTitle)
                .append("\n\n")
                .append(FormatHelper.getShareText(requireContext()))
        }
        // The text is shown first in a confirmation dialog. Only choosing Share flags the host
        // activity's isNetworkFlag and launches the system share sheet. The cast requires the host
        // to be a BaseActivity.
        DialogHelper.getInstance().showOkDialog(
            requireActivity(), R.string.title_loan,
            sbLoan.toString(), R.string.share,
            {
                (requireActivity() as BaseActivity).isNetworkFlag = true
                val intent = IntentUtils.getShareTextIntent(
                    sbLoan.toString()
                )
                startActivity(intent)
            }, click_btn_ev_name.LoanCalculator_ShareDlg_Ok, click_btn_ev_name.LoanCalculator_ShareDlg_Cancel
        )
    }

    private fun showCautionDialog() {
        DialogHelper.getInstance()
            .showOkTextDialog(
                requireActivity(), getString(R.string.caution), getString(R.string.loan_caution),
                getString(R.string.ok), {}, click_btn_ev_name.Loan_CautionDlg_OK
            )
    }

    private fun showFormulaDialog() {
        val formula = getString(R.string.loan_menu_alert)
        // Shows the formula text with an illustration, attached to this fragment's child fragment
        // manager.
        MessageDialogFragment.newInstance(
            R.drawable.dialog_loan, formula
        )
            .show(
                childFragmentManager,
                MessageDialogFragment::class.java.simpleName
            )
    }

    private fun showRepaymentMethodDialog() {
        DialogHelper.getInstance()
            .showSelectionDialog(
                requireActivity(), R.string.repayment_method,
                requireActivity().resources.getStringArray(R.array.loan_repayment_method),
                { _, _, position, _ ->
                    when (position) {
                        // Dialog positions map to methods in the order of the
                        // loan_repayment_method array. Any position beyond 1 is treated as bullet
                        // payment.
                        0 -> {
                            FirebaseEventLogger.logClickButton(click_btn_ev_name.Loan_RepaymentMethodDlg_EqualTotalPayment)
                            loan.payment_method = Loan.LoanMethod.EQUAL_TOTAL_PAYMENT
                        }
                        1 -> {
                            FirebaseEventLogger.logClickButton(click_btn_ev_name.Loan_RepaymentMethodDlg_EqualPrincipalPayment)
                            loan.payment_method = Loan.LoanMethod.EQUAL_PRINCIPAL_PAYMENT
                        }
                        else -> {
                            FirebaseEventLogger.logClickButton(click_btn_ev_name.Loan_RepaymentMethodDlg_BulletPayment)
                            loan.payment_method = Loan.LoanMethod.BULLET_PAYMENT
                        }
                    }
                    // For bullet payment, the whole term is made interest-only by copying the
                    // period and its unit. When switching away from bullet payment, an
                    // interest-only count still equal to the loan period is cleared to 0, so a
                    // 10-unit loan that had been bullet goes back to 0 interest-only units.
                    if (loan.payment_method == Loan.LoanMethod.BULLET_PAYMENT) {
                        loan.interest_only_period = loan.period
                        loan.interest_only_period_unit = loan.period_unit
                    } else {
                        if (loan.interest_only_period == loan.period) {
                            loan.interest_only_period = 0
                        }
                    }
                    calculateLoan()
                },
                {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Loan_RepaymentMethodDlg_ActionCancel)
                }
            )
    }

    private fun showHistory() {
        LoanHistoryDialog.newInstance().show(
            childFragmentManager,
            LoanHistoryDialog::class.java.simpleName
        )
    }

    override fun getRootView(): View
        = binding.root

    override fun onUnitSelected(view: TextView?) {
    }

    /**
     * An empty list and KeyboardType.NONE mean the base keypad fragment has no in-place editors to
     * manage on this screen.
     */
    override fun getEditTexts(): ArrayList<WeakReference<CalculatorEditText>>
        = ArrayList()

    override fun provideKeyboardType(): CalculatorKeypadFragment.KeyboardType {
        return CalculatorKeypadFragment.KeyboardType.NONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event) {
        when (event) {
            // A reset is offered only when the loan differs, by equals, from a freshly built
            // default. Resetting an unchanged default shows a toast instead.
            Event.LOAN_RESET -> if (loan != createDefaultLoan()) {
                DialogHelper.getInstance()
                    .showOkDialogFromResource(
                        requireActivity(), R.string.delete, R.string.loans_delete_confirm,
                        {
                            // focusTrackingEnabled is set to true before resetLoan, matching what
                            // calculateLoan computes for a blank loan.
                            focusTrackingEnabled = (true)
                            resetLoan()
                        }, click_btn_ev_name.LoanCalculator_OptionPopup_DeleteDlg_Ok,
                        click_btn_ev_name.LoanCalculator_OptionPopup_DeleteDlg_Cancel
                    )
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.cannot_loan_delete_default),
                    Toast.LENGTH_SHORT
                ).show()
            }
            // Sharing needs a result with a non-empty plan list, which is the same condition
            // updateResult uses to show the results.
            Event.ACTION_SHARE -> if (loanResult != null && !loanResult!!.loanPlanList.isEmpty()) {
                shareLoan()
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.cannot_loan_share_default),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
            Event.ACTION_SHOW_CALCULATION_FORMULA -> showFormulaDialog()
            Event.ACTION_SHOW_HISTORY -> showHistory()
            else -> {
            }
        }
    }

    public override fun onInputResult(
        anId: Int,
        result: Double?,
        index: Int
    ) {
        // anId is one of the IMPORT_ constants passed when the dialog was opened, and index is the
        // selected unit position (0 means YEAR).
        Logger.log("InputResult: " + result)
        when (anId) {
            IMPORT_INTEREST_RATE -> {
                // A null result counts as 0. The rate is then kept within 0 to 100, so -3 becomes
                // 0, 150 becomes 100 and 4.5 stays 4.5.
                var interestRate = (result ?: 0.0).coerceAtLeast(0.0)
                if (interestRate > 100.0) {
                    interestRate = 100.0
                }
                loan.interest_rate = interestRate
                calculateLoan()
            }
            IMPORT_LOAN_PERIOD -> {
                // The unit must be set before the bounds checks, because both checks multiply by
                // the unit's value.
                loan.period_unit =
                    if (index == 0) Loan.LoanPeriod.YEAR else Loan.LoanPeriod.MONTH
                // toInt truncates, so 2.9 becomes 2. The product of unit value and period is
                // bounded: a non-positive product gives 0, and above 600 the period becomes 600
                // divided by the unit value (integer division). With a unit value of 5, entering
                // 130 gives 650, so the period becomes 120.
                var period = result?.toInt() ?: 0
                if (loan.period_unit.value * period <= 0) {
                    period = 0
                }
                if (loan.period_unit.value * period > 600) {
                    period = 600 / loan.period_unit.value
                }
                loan.period = period
                if (loan.payment_method == Loan.LoanMethod.BULLET_PAYMENT) {
                    loan.interest_only_period = loan.period
                    loan.interest_only_period_unit = loan.period_unit
                } else {
                    // Durations are compared as count times unit value, so mixed units compare
                    // correctly. An interest-only span equal to or longer than the new loan span
                    // is cleared to 0. For example, 3 units against a 3-unit loan of the same unit
                    // resets it.
                    val dureeInterestOnly = loan.interest_only_period *
                            loan.interest_only_period_unit.value
                    val dureeCredit = loan.period * loan.period_unit.value
                    if (dureeInterestOnly >= dureeCredit) {
                        loan.interest_only_period = 0
                    }
                }
                calculateLoan()
            }
            IMPORT_INTEREST_ONLY -> {
                // With bullet payment, the dialog's value is ignored and the interest-only period
                // always mirrors the loan period. Otherwise the entered value is kept only if it
                // is strictly shorter than the loan, by the same duration rule as above.
                if (loan.payment_method == Loan.LoanMethod.BULLET_PAYMENT) {
                    loan.interest_only_period = loan.period
                    loan.interest_only_period_unit = loan.period_unit
                } else {
                    loan.interest_only_period = result?.toInt() ?: 0
                    loan.interest_only_period_unit =
                        if (index == 0) Loan.LoanPeriod.YEAR else Loan.LoanPeriod.MONTH
                    val dureeInterestOnly = loan.interest_only_period *
                            loan.interest_only_period_unit.value
                    val dureeCredit = loan.period * loan.period_unit.value
                    if (dureeInterestOnly >= dureeCredit) {
                        loan.interest_only_period = 0
                    }
                }
                calculateLoan()
            }
        }
    }

    override fun onKeypadAttached() {
        // getElapsedSeconds comes from the base fragment and is reported with the screen-view
        // event.
        FirebaseEventLogger.logScreenView(
            screen_view_ev_screen_name.LoanCalculator,
            getElapsedSeconds()
        )
    }

    /**
     * Shows the N/A string for zero or negative rates. Otherwise it shows the formatted decimal
     * followed by %, such as 4.5%.
     */
    private val interestRate: String
        get() =
            if (loan.interest_rate <= 0) getString(R.string.na) else CalculatorViewHelpers.formatDecimal(
                loan.interest_rate
            ) + "%"

    /**
     * Shows N/A for a zero or negative principal. Otherwise it shows the amount formatted by
     * CurrencyFormatter, whose currencyCode calculateLoan sets before updateSubtitles runs.
     */
    private val principalText: String
        get() =
            if (loan.loan_principal <= 0) getString(R.string.na) else CurrencyFormatter.formatAmount(
                loan.loan_principal
            )

    /**
     * A blank Loan whose only change is the principal currency, taken from the device's currency
     * through FormatHelper. The reset-event check compares against this.
     */
    private fun createDefaultLoan(): Loan {
        val loan = Loan()
        val currency: Currency = FormatHelper.getCurrency(requireContext())
        loan.loan_principal_unit = currency.currencyCode
        return loan
    }

    private fun showLoanPeriodDialog() {
        // The initially selected unit position (0 for YEAR, otherwise 1) uses the same mapping
        // onInputResult applies to index. Results come back to this fragment's onInputResult with
        // IMPORT_LOAN_PERIOD.
        DialogHelper.getInstance()
            .showNumericInputDialog(
                getString(R.string.loan_period), IMPORT_LOAN_PERIOD,
                (requireActivity() as BaseActivity),
                this,
                resources.getStringArray(R.array.loan_time_unit),
                if (loan.period_unit == Loan.LoanPeriod.YEAR) 0 else 1,
                loan.period.toDouble(),
                false,
                if (loan.period_unit == Loan.LoanPeriod.YEAR) 2 else 3,
                0, null, null,
                "Loan", "LoanPeriodDlg"
            )
    }

    private fun showInterestOnlyDialog() {
        // The same dialog form as the loan period dialog, seeded with the interest-only values. It
        // returns through onInputResult with IMPORT_INTEREST_ONLY.
        DialogHelper.getInstance()
            .showNumericInputDialog(
                getString(R.string.interest_only_period),
                IMPORT_INTEREST_ONLY,
                (requireActivity() as BaseActivity),
                this,
                resources.getStringArray(R.array.loan_time_unit),
                if (loan.interest_only_period_unit == Loan.LoanPeriod.YEAR) 0 else 1,
                loan.interest_only_period.toDouble(),
                false,
                if (loan.interest_only_period_unit == Loan.LoanPeriod.YEAR) 2 else 3,
                0, null, null,
                "Loan", "InterestOnlyDlg"
            )
    }

    private fun showInterestRateDialog() {
        // The 100.0 and 0.0 arguments equal the bounds onInputResult clamps the rate to. The
        // result returns with IMPORT_INTEREST_RATE.
        DialogHelper.getInstance()
            .showSingleUnitInputDialog(
                getString(R.string.interest_rate), IMPORT_INTEREST_RATE,
                (requireActivity() as BaseActivity), this, "%", loan.interest_rate,
                true, 3, 3, 100.0, 0.0, "Loan", "InterestRateDlg"
            )
    }

    private fun showPrincipalDialog() {
        // A zero principal opens the dialog with an empty field rather than "0.0".
        val strPrincipal = if (loan.loan_principal == 0.0) "" else loan.loan_principal.toString()
        val dialogFragment = CurrencyInputDialog.newInstance(
            getString(R.string.loan_principal),
            strPrincipal,
            loan.loan_principal_unit,
            object : CurrencyInputDialog.ResultCallback {
                override fun onResult(result: String?, currencyCode: String) {
                    // The chosen currency is stored on the loan and in CurrencyFormatter before
                    // the amount is parsed and floored. A null result counts as 0.
                    loan.loan_principal_unit = currencyCode
                    CurrencyFormatter.currencyCode = loan.loan_principal_unit
                    var loanPrincipal = if (result != null) CalculatorViewHelpers.parseNumber(
                        result
                    ) else 0.0
                    loanPrincipal = CurrencyFormatter.floorToDefaultDigits(loanPrincipal)
                    // After flooring, the amount is kept between 0 and 999999999999.00.
                    if (loanPrincipal < 0) {
                        loanPrincipal = 0.0
                    }
                    if (loanPrincipal > 999999999999.00) {
                        loanPrincipal = 999999999999.00
                    }
                    loan.loan_principal = loanPrincipal
                    calculateLoan()
                }
            }
        )
        dialogFragment.setParentAndDialogName("Loan", "LoanPrincipalDlg")
        // The dialog is added into the activity's R.id.fragment_container and put on the back
        // stack, so Back removes it.
        val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
        fragmentManager.beginTransaction()
            .add(
                R.id.fragment_container, dialogFragment,
                CurrencyInputDialog::class.java.simpleName
            )
            .addToBackStack("ok")
            .commit()
    }

    private fun updateSubtitles() {
        binding.tohBackup.subTitle =
            FormatHelper.getLoanMethodLabel(
                requireContext(), loan
            )
        binding.tohDecimalPoints.subTitle = principalText
        binding.tohAudioSetting.subTitle = interestRate
        binding.tohCalculatorSetting.subTitle = FormatHelper.formatLoanPeriod(
            requireActivity(),
            loan.period, loan.period_unit
        )
        // The badge is hidden on every subtitle refresh. updateResult makes it visible again only
        // when a plan exists.
        binding.badgeImage.visibility = View.GONE
        binding.selectThemeMode.subTitle = FormatHelper.formatLoanPeriod(
            requireActivity(),
            loan.interest_only_period, loan.interest_only_period_unit
        )
    }

    private fun updateResult() {
        Logger.log("Result : " + Gson().toJson(loanResult))
        // Results count as present only when the result is non-null and its plan list is
        // non-empty. That single visibility value drives the list, the report button and both
        // totals.
        val visibility =
            if (loanResult != null && !loanResult!!.loanPlanList.isEmpty()) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = visibility
        binding.imgArrow1.visibility = visibility
        binding.recyclerView.visibility = visibility
        binding.badgeImage.visibility = View.GONE
        val loanDecimals = FormatHelper.getCurrencyDecimals(
            loan.loan_principal_unit
        )
        // When no results are present, the totals rows show the read_only string instead of
        // amounts. When results are present, amounts use the decimal count of the principal's
        // currency.
        binding.tohHistory.subTitle =
            if (visibility == View.VISIBLE) FormatHelper.formatCurrencyPrecision(
                loan.loan_principal_unit, loanResult!!.totalInterest, loanDecimals
            ) else getString(R.string.read_only)
        binding.tohThousandSeparator.subTitle =
            if (visibility == View.VISIBLE) FormatHelper.formatCurrencyPrecision(
                loan.loan_principal_unit, loanResult!!.totalPayments, loanDecimals
            ) else getString(R.string.read_only)
        // With results present, the plan is pushed to the adapter and the totals rows stop
        // reacting to taps, though their long-click copy stays active. The caution badge also
        // becomes visible.
        if (visibility == View.VISIBLE) {
            planAdapter?.setLoanResult(loanResult)
            setInputsClickable(false)
            binding.badgeImage.visibility = View.VISIBLE
        }
    }

    private fun setInputsClickable(clickable: Boolean) {
        // Clickable rows get the missing-input listeners. Non-clickable rows have their listener
        // removed and isClickable cleared.
        binding.tohHistory.setOnClickListener(if (clickable) totalInterestClickListener else null)
        binding.tohHistory.isClickable = clickable
        binding.tohThousandSeparator.setOnClickListener(if (clickable) totalPaymentsClickListener else null)
        binding.tohThousandSeparator.isClickable = clickable
    }

    private fun calculateLoan() {
        // focusTrackingEnabled is true only for an untouched loan: equal total payment, with zero
        // principal, rate, period and interest-only period.
        focusTrackingEnabled = (
            loan.payment_method == Loan.LoanMethod.EQUAL_TOTAL_PAYMENT &&
                    loan.loan_principal == 0.0 && loan.interest_rate == 0.0 &&
                    loan.period == 0 && loan.interest_only_period == 0
        )
        CurrencyFormatter.currencyCode = loan.loan_principal_unit
        updateSubtitles()
        // When ready, the computation is delegated to LoanViewModel, and the result arrives later
        // through the observer in observeViewModel. When not ready, the tap handlers are restored,
        // and any old result is dropped and the display refreshed, so stale totals never sit next
        // to incomplete inputs.
        if (loan.isReadyToCalculateLoan()) {
            Logger.log("ready to calculate loan : $loan")
            loanViewModel.calculateLoan(loan, recalculate)
            if (!recalculate) {
                recalculate = true
            }
        } else {
            setInputsClickable(true)
            if (loanResult != null) {
                loanResult = null
                updateResult()
            }
        }
    }

    companion object {
        // Input types passed to the value dialogs and returned in onInputCalculated
        private const val IMPORT_INTEREST_RATE = 1
        private const val IMPORT_LOAN_PERIOD = 2
        private const val IMPORT_INTEREST_ONLY = 3

        fun newInstance(): LoanCalculatorFragment {
            // The fragment takes no arguments, so the attached bundle is empty.
            val args = Bundle()
            val fragment = LoanCalculatorFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
