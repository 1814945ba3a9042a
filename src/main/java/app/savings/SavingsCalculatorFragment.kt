/*
 * Drives a savings calculator screen around one mutable Savings model that list, numeric and
 * currency dialogs edit in place. Every edit ends in updateCalculation, which refreshes the select
 * boxes and, once the model is ready, asks SavingsViewModel to compute. The view model's LiveData
 * result is stored in savingsResult and drawn by updateResultDisplay, which also decides whether
 * the two result boxes act as shortcuts to missing inputs. EventBus events, received only between
 * onStart and onStop, open the reset, share, history and formula dialogs. With a settings flag on,
 * the model is saved on pause and reloaded when the view is created; otherwise a default with the
 * device currency is used.
 */
package app.savings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.base.CalculatorKeypadFragment
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.CurrencyFormatter
import app.calc.ui.DialogHelper
import app.calc.ui.FormatHelper
import app.calculator.popup.CalculatorWithMultipleUnitFragmentDialog
import app.calculator.popup.CurrencyInputDialog
import app.dialog.MessageDialogFragment
import app.binding.SelectBoxFormBinding
import logging.Logger
import app.savings.history.SavingHistoryDialog
import analytics.FirebaseEventLogger
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.IntentUtils
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.event.Event
import com.obralix.calculator.data.models.savings.SavingHistory
import com.obralix.calculator.data.models.savings.Savings
import com.obralix.calculator.data.models.savings.Savings.InterestFrequency
import com.obralix.calculator.data.models.savings.Savings.SavingsPeriod
import com.obralix.calculator.data.models.savings.SavingsResultBD
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.obralix.library.theme.models.analytics.screen_view_ev_screen_name
import com.obralix.toh_calculator.view.CalculatorEditText
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Currency
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Receives taps on the input boxes and on the two icons through onClick, a stored model through
 * SavingHistoryDialog.OnListener, and numeric dialog results through InputCalculatorCallback.
 * Those results are told apart by the type number that each show*Dialog method passes.
 */
class SavingsCalculatorFragment : CalculatorKeypadFragment(), View.OnClickListener, SavingHistoryDialog.OnListener,
    CalculatorWithMultipleUnitFragmentDialog.InputCalculatorCallback {

    /**
     * Set in onCreateView; getRootView and every box update read it, so none of them may run
     * before the view exists.
     */
    lateinit var binding: SelectBoxFormBinding
    /**
     * Assigned by restoreSavings from onViewCreated and later replaced by history selection or
     * reset; dialogs and AmountCallback mutate this same instance before calling
     * updateCalculation.
     */
    private lateinit var savings: Savings
    /**
     * Null means no result is on screen. The view model observer sets it, and updateCalculation
     * (inputs incomplete) and resetToDefaults clear it. Sharing and the long-click copy check it
     * first.
     */
    private var savingsResult: SavingsResultBD? = null
    lateinit var viewModel: SavingsViewModel
    /**
     * Passed to calculateSavings. It is true except right after a history entry is loaded, when it
     * is false for exactly one calculation and updateCalculation sets it back.
     */
    private var firstCalculation = true

    /**
     * Attached to selectBox2 and selectBox4 only while no result is shown, so tapping an empty
     * result routes to onCalculateClick.
     */
    private val clickListener = View.OnClickListener { v ->
        onCalculateClick(v)
    }

    companion object {
        /**
         * An empty Bundle is attached so that arguments is non-null for this fragment.
         */
        fun newInstance(): SavingsCalculatorFragment {
            val fragment = SavingsCalculatorFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = SelectBoxFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStop() {
        super.onStop()
        try {
            // Pairs with the register call in onStart; any exception from the bus is swallowed so
            // stopping cannot fail here.
            EventBus.getDefault().unregister(this)
        } catch (ignore: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // When isHostActivityIdle() reports true, onKeypadAttached logs a screen-view event with
        // the elapsed seconds.
        if (isHostActivityIdle()) {
            onKeypadAttached()
        }
    }

    /**
     * Left empty because this screen tracks no calculator edit texts: getEditTexts returns an
     * empty list and the keyboard type is NONE.
     */
    override fun setEditText(calculatorEditText: EditText, label: String) {
    }

    override fun onSavingHistorySelected(savingHistory: SavingHistory?) {
        Logger.log("DevonFillData")
        // Replaces the whole model with one parsed by Gson from the stored JSON. The false flag is
        // then passed to the next calculateSavings call.
        savings = GsonUtils.fromJson(savingHistory?.savingJson, Savings::class.java)
        firstCalculation = false
        updateCalculation()
    }

    override fun onStart() {
        super.onStart()
        try {
            // Subscribing only while started means onEvent, which runs on the main thread, never
            // sees a stopped screen.
            EventBus.getDefault().register(this)
        } catch (ignore: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        // Persisting here lets restoreSavings reload the same model the next time the view is
        // created, but only while the flag stays on.
        if (isFlagEnabledInSettings()) {
            Logger.log("Save last record")
            BaseApplication.getInstance().preferencesHelper.setSavings(savings)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isFlagEnabledInSettings() && savedInstanceState != null) {
            // This runs only when the setting is off and the view is being recreated. The delay
            // means it runs after restoreSavings() below and overwrites its result with a fresh
            // default from createDefaultSavings(), which carries the device currency.
            lifecycleScope.launch {
                delay(100)
                savings = createDefaultSavings()
                updateCalculation()
            }
        }
        // Order matters: observeViewModel initialises the lateinit viewModel, which restoreSavings
        // needs because it may call updateCalculation.
        bindClickListeners2()
        observeViewModel()
        restoreSavings()
    }

    override fun onUnitSelected(textView: TextView?) {}

    /**
     * No edit texts are tracked, so the keypad base class gets an empty list.
     */
    override fun getEditTexts(): ArrayList<WeakReference<CalculatorEditText>> = ArrayList()

    override fun provideKeyboardType(): CalculatorKeypadFragment.KeyboardType = CalculatorKeypadFragment.KeyboardType.NONE

    override fun getRootView(): View? = binding.root

    /**
     * Builds a Savings with its default fields plus the device currency code. onEvent compares the
     * current model against a fresh default, so that check depends on how Savings defines
     * equality.
     */
    private fun createDefaultSavings(): Savings {
        val s = Savings()
        val currency = FormatHelper.getCurrency(requireContext())
        s.currency = currency.currencyCode
        return s
    }

    /**
     * Flag on: the saved model is loaded and calculated at once. Flag off: a fresh default is used
     * without calculating, and the result boxes become shortcuts to the missing inputs.
     */
    fun restoreSavings() {
        if (isFlagEnabledInSettings()) {
            savings = BaseApplication.getInstance().preferencesHelper.savings
            updateCalculation()
        } else {
            savings = createDefaultSavings()
            setResultClickable(true)
        }
    }

    /**
     * All eight boxes and both icons share onClick. The listeners set here on selectBox2 and
     * selectBox4 are replaced by setResultClickable, which restoreSavings and updateCalculation
     * call afterwards, and onClick has no branch for those two boxes.
     */
    private fun bindClickListeners2() {
        val binding = binding
        binding.selectBox8.setOnClickListener(this)
        binding.selectBox3.setOnClickListener(this)
        binding.selectBox1.setOnClickListener(this)
        binding.selectBox5.setOnClickListener(this)
        binding.selectBox7.setOnClickListener(this)
        binding.selectBox6.setOnClickListener(this)
        binding.selectBox2.setOnClickListener(this)
        binding.selectBox4.setOnClickListener(this)
        binding.imageView.setOnClickListener(this)
        binding.iconView.setOnClickListener(this)
        // Long click on a result offers to copy its full-precision value
        binding.selectBox2.setOnLongClickListener {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Savings_InterestAfterTaxResultLongClick)
            // Both long-click handlers return true, so the click is consumed even when there is no
            // result to copy. The fraction digits come from java.util.Currency, for example 2 for
            // USD and 0 for JPY; getInstance throws for a code it does not know.
            if (savingsResult != null) {
                val defaultFractionDigits = Currency.getInstance(savings.currency).defaultFractionDigits
                FormatHelper.showPopupMenu(
                    requireContext(),
                    binding.selectBox2,
                    FormatHelper.formatBigDecimal(savingsResult!!.interestAfterTax, defaultFractionDigits),
                    click_btn_ev_name.Savings_InterestAfterTaxPopupCopy_Copy
                )
            }
            true
        }
        binding.selectBox4.setOnLongClickListener {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Savings_FinalSavingsBalanceResultLongClick)
            if (savingsResult != null) {
                val defaultFractionDigits = Currency.getInstance(savings.currency).defaultFractionDigits
                FormatHelper.showPopupMenu(
                    requireContext(),
                    binding.selectBox4,
                    FormatHelper.formatBigDecimal(savingsResult!!.lastAmount, defaultFractionDigits),
                    click_btn_ev_name.Savings_FinalSavingsBalanceResultPopupCopy_Copy
                )
            }
            true
        }
    }

    override fun onClick(v: View) {
        // Taps that isNotDoubleClick rejects are dropped before any dialog opens.
        if (!FormatHelper.isNotDoubleClick()) return
        val binding = binding
        val id = v.id
        if (id == binding.selectBox8.id) {
            showSavingsTypeDialog()
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Savings_TypeSavings)
        } else if (id == binding.selectBox3.id) {
            showInterestFrequencyDialog()
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Savings_InterestFrequency)
        } else if (id == binding.selectBox1.id) {
            showDepositDialog()
            // selectBox1 holds the monthly installment for installment savings and the deposit
            // otherwise, so the logged event follows the type.
            if (savings.typeSavings == Savings.SavingsType.INSTALLMENT_SAVINGS) {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Savings_MonthlyInstallment)
            } else {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Savings_DepositAmount)
            }
        } else if (id == binding.selectBox5.id) {
            showInterestRateDialog()
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Savings_InterestRate)
        } else if (id == binding.selectBox7.id) {
            showSavingsPeriodDialog()
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Savings_SavingsPeriod)
        } else if (id == binding.selectBox6.id) {
            showInterestTaxRateDialog()
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Savings_InterestTaxRate)
        } else if (id == binding.imageView.id) {
            shareResults()
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Savings_Share)
        } else if (id == binding.iconView.id) {
            showCautionDialog()
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Savings_Caution)
        }
    }

    /**
     * When the model is not ready, opens the dialog for the first zero input in the order amount,
     * rate, period. If none of those three is zero, or the model is ready, nothing opens.
     */
    private fun onCalculateClick(v: View) {
        if (!FormatHelper.isNotDoubleClick()) return
        if (!savings.isReadyToCalculateSaving()) {
            if (savings.amount == 0.0) {
                showDepositDialog()
            } else if (savings.interestRate == 0.0) {
                showInterestRateDialog()
            } else if (savings.savingsPeriodAmount == 0) {
                showSavingsPeriodDialog()
            }
        }
    }

    private fun observeViewModel() {
        // Scoped to the fragment, the view model outlives view recreation. The observer is tied to
        // viewLifecycleOwner, so each new view registers again and LiveData hands it the latest
        // result.
        viewModel = ViewModelProvider(this).get(SavingsViewModel::class.java)
        viewModel.getCalculationResult().observe(viewLifecycleOwner, Observer { result ->
            savingsResult = result
            updateResultDisplay()
        })
    }

    private fun updateCalculation() {
        // The shared formatter currency must be set before refreshFields, because formatAmount
        // formats through CurrencyFormatter.
        CurrencyFormatter.currencyCode = savings.currency
        refreshFields()

        if (savings.isReadyToCalculateSaving()) {
            viewModel.calculateSavings(savings, firstCalculation)
            // Restores the flag after the one call that followed a history load.
            if (!firstCalculation) {
                firstCalculation = true
            }
        } else {
            // With incomplete inputs, the result boxes become shortcuts, and a stale result is
            // cleared and redrawn as placeholders only if one was showing.
            setResultClickable(true)
            if (savingsResult != null) {
                savingsResult = null
                updateResultDisplay()
            }
        }

        // True only for an untouched form: fixed deposit, simple interest and all four numbers
        // zero. Currency and amount type are not part of this check.
        val isDefaultField = savings.typeSavings == Savings.SavingsType.FIXED_DEPOSIT
                && savings.interestFrequency == Savings.InterestFrequency.SIMPLE
                && savings.amount == 0.0
                && savings.interestRate == 0.0
                && savings.savingsPeriodAmount == 0
                && savings.interestIncomeTaxRate == 0.0

        // Focus tracking stays on only while the form is untouched.
        focusTrackingEnabled = (isDefaultField)
    }

    private fun refreshFields() {
        // Picks the title of selectBox4. A deposit amount gives the plain total-balance label for
        // either type. A target amount gives a type-specific label; for example, installment
        // savings with TARGET gives scfr_total_balance_installment_target.
        val stringRes = if (savings.typeSavings == Savings.SavingsType.FIXED_DEPOSIT) {
            if (savings.amountType == Savings.SavingsAmountType.DEPOSIT) R.string.scfr_total_balance else R.string.scfr_total_balance_target
        } else {
            if (savings.amountType == Savings.SavingsAmountType.DEPOSIT) R.string.scfr_total_balance else R.string.scfr_total_balance_installment_target
        }
        val binding = binding
        binding.selectBox8.subTitle = getAmountLabel()
        binding.selectBox3.subTitle = getCurrencyText()
        binding.selectBox1.title = typeText
        binding.selectBox1.subTitle = formatAmount()
        binding.selectBox5.subTitle = getInterestRateText()
        binding.selectBox6.subTitle = getInterestTaxRateText()
        binding.selectBox7.subTitle = getSavingsPeriodText()
        binding.selectBox4.title = getString(stringRes)
        // The caution icon is hidden on every refresh and shown again only by updateResultDisplay
        // once a result exists.
        binding.iconView.visibility = View.GONE
    }

    /**
     * Each result box shows the placeholder when there is no result or the value is null, the
     * error string when the value is negative, and otherwise the value formatted with the
     * currency's decimals.
     */
    private fun updateResultDisplay() {
        val binding = binding
        binding.iconView.visibility = View.GONE
        var balanceText = getString(R.string.tv_default_value)
        savingsResult?.let {
            val value = it.lastAmount
            if (value != null) {
                balanceText = if (value < BigDecimal.ZERO) {
                    getString(R.string.error)
                } else {
                    FormatHelper.formatCurrencyPrecision(
                        savings.currency,
                        value,
                        FormatHelper.getCurrencyDecimals(savings.currency)
                    )
                }
            }
        }
        binding.selectBox4.subTitle = balanceText

        // Same rules as the balance above, written with let and the elvis operator: a null result
        // or a null interestAfterTax both fall back to the placeholder.
        val afterTaxText = savingsResult?.let { result ->
            result.interestAfterTax?.let {
                if (it < BigDecimal.ZERO) getString(R.string.error) else FormatHelper.formatCurrencyPrecision(
                    savings.currency,
                    it,
                    FormatHelper.getCurrencyDecimals(savings.currency)
                )
            }
        } ?: getString(R.string.tv_default_value)
        binding.selectBox2.subTitle = afterTaxText

        // With a result, tapping the result boxes does nothing (long click still copies) and the
        // caution icon appears. A null result does not re-enable them here; callers call
        // setResultClickable(true) themselves.
        if (savingsResult != null) {
            setResultClickable(false)
            binding.iconView.visibility = View.VISIBLE
        }
    }

    /**
     * Zero shows the placeholder instead of a formatted zero, matching how an unset amount is
     * detected elsewhere.
     */
    private fun formatAmount(): String = if (savings.amount == 0.0) getString(R.string.tv_default_value) else CurrencyFormatter.formatAmount(savings.amount)

    private val typeText: String
        get() = FormatHelper.getSavingsAmountTypeLabel(requireContext(), savings)

    /**
     * Returns the interest frequency label, which is shown on selectBox3, the box that opens the
     * interest frequency dialog.
     */
    private fun getCurrencyText(): String = FormatHelper.getInterestFrequencyLabel(requireContext(), savings)

    /**
     * A zero rate shows the placeholder. The tax rate below is always formatted, so zero tax reads
     * as 0%.
     */
    private fun getInterestRateText(): String = if (savings.interestRate == 0.0) getString(R.string.tv_default_value) else CalculatorViewHelpers.formatDecimal(savings.interestRate) + "%"

    private fun getInterestTaxRateText(): String = CalculatorViewHelpers.formatDecimal(savings.interestIncomeTaxRate) + "%"

    /**
     * Adds or removes the shortcut listener and clickability on both result boxes together.
     */
    private fun setResultClickable(enabled: Boolean) {
        val binding = binding
        binding.selectBox2.setOnClickListener(if (enabled) clickListener else null)
        binding.selectBox2.isClickable = enabled
        binding.selectBox4.setOnClickListener(if (enabled) clickListener else null)
        binding.selectBox4.isClickable = enabled
    }

    private fun getSavingsPeriodText(): String {
        // A zero term shows the placeholder instead of a zero-length period label.
        if (savings.savingsPeriodAmount == 0) return getString(R.string.tv_default_value)
        return FormatHelper.getSavingsPeriodLabel(requireContext(), savings)
    }

    private fun getAmountLabel(): String = FormatHelper.getSavingsTypeLabel(requireContext(), savings)

    private fun showSavingsTypeDialog() {
        DialogHelper.getInstance().showListDialogFromResource(
            requireActivity(),
            R.string.type_saving_title,
            R.array.saving_mode,
            { _, view: View?, position: Int, _: Long ->
                val type = if (position == 0) {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Savings_TypeSavingDlg_FixedDeposit)
                    Savings.SavingsType.FIXED_DEPOSIT
                } else {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Savings_TypeSavingDlg_InstallmentSavings)
                    Savings.SavingsType.INSTALLMENT_SAVINGS
                }
                savings.typeSavings = type
                updateCalculation()
            },
            click_btn_ev_name.Savings_TypeSavingDlg_Cancel
        )
    }

    /**
     * Works in two steps: a list picks deposit (row 0) or target (other rows), then a
     * CurrencyInputDialog titled with that row asks for the amount. The row index travels to
     * AmountCallback, which sets amountType.
     */
    private fun showDepositDialog() {
        val infSaving = savings.typeSavings == Savings.SavingsType.INSTALLMENT_SAVINGS

        val dialogTitleRes = if (infSaving) R.string.deposit_dialog_title_installment else R.string.deposit_dialog_title
        val arrayRes = if (infSaving) R.array.deposit_mode_inf else R.array.deposit_mode
        val eventLog = if (infSaving) click_btn_ev_name.Savings_InstallSavingDlg_Cancel else click_btn_ev_name.Savings_DepositDlg_Cancel

        DialogHelper.getInstance().showListDialogFromResource(
            requireActivity(),
            dialogTitleRes,
            arrayRes,
            { _, _, position: Int, _: Long ->

                if (infSaving) {
                    if (position == 0) {
                        FirebaseEventLogger.logClickButton(click_btn_ev_name.Savings_InstallmentSavingsDlg_Amount)
                    } else {
                        FirebaseEventLogger.logClickButton(click_btn_ev_name.Savings_InstallmentSavingsDlg_TargetAmount)
                    }
                } else {
                    if (position == 0) {
                        FirebaseEventLogger.logClickButton(click_btn_ev_name.Savings_DepositDlg_DepositAmount)
                    } else {
                        FirebaseEventLogger.logClickButton(click_btn_ev_name.Savings_DepositDlg_TargetAmount)
                    }
                }
                // Show currency input
                val listTitle = resources.getStringArray(arrayRes)[position]
                // An empty prefill for a zero amount, so the input does not start with 0.0.
                val value = if (savings.amount == 0.0) "" else savings.amount.toString()
                val dialog = CurrencyInputDialog.newInstance(
                    listTitle,
                    value,
                    savings.currency,
                    AmountCallback(this, position)
                )
                dialog.setParentAndDialogName("Savings", "SavingsAmountDlg")
                // Added to the activity's fragment_container with a back-stack entry, so Back
                // closes the input.
                requireActivity().supportFragmentManager.beginTransaction().add(R.id.fragment_container, dialog, CurrencyInputDialog::class.java.simpleName)
                    .addToBackStack("ok").commit()
            },
            eventLog
        )
    }

    /**
     * The type numbers match the show*Dialog calls: 6 interest rate, 4 tax rate, 5 savings period.
     * A null value counts as 0, and both rates are clamped to 0..100, so 150 becomes 100 and -5
     * becomes 0.
     */
    override fun onInputResult(type: Int, value: Double?, position: Int) {
        when (type) {
            6  -> { val d = (value ?: 0.0).let { if (it < 0) 0.0 else if (it > 100) 100.0 else it }
                savings.interestRate = d; updateCalculation() }
            4, -> { savings.interestIncomeTaxRate = value.let { (it ?: 0.0).let { v -> if (v < 0) 0.0 else if (v > 100) 100.0 else v } }; updateCalculation() }
            5 -> {
                // position is the index in the unit selector of showSavingsPeriodDialog: 0 means
                // years, anything else months.
                savings.savingsPeriod = if (position == 0) SavingsPeriod.YEAR else SavingsPeriod.MONTH
                // The value is truncated, so 2.9 becomes 2. The term times monthValue is then
                // capped at 600. For example, if monthValue is 12, an entry of 70 gives 840, so
                // the amount becomes 600 / 12 = 50.
                var amount = (value ?: 0.0).toInt()
                if (amount * savings.savingsPeriod.monthValue < 0) {
                    amount = 0 / savings.savingsPeriod.monthValue
                } else if (amount * savings.savingsPeriod.monthValue > 600) {
                    amount = 600 / savings.savingsPeriod.monthValue
                }
                savings.savingsPeriodAmount = amount
                updateCalculation()
            }
        }
    }

    /**
     * Writes the default to preferences at once, whatever the settings flag. The shortcuts are
     * enabled before updateResultDisplay, which leaves them alone when the result is null.
     */
    private fun resetToDefaults() {
        savings = createDefaultSavings()
        savingsResult = null
        BaseApplication.getInstance().preferencesHelper.setSavings(savings)
        setResultClickable(true)
        refreshFields()
        updateResultDisplay()
        focusTrackingEnabled = (true)
    }

    /**
     * Built from the titles and subtitles currently on screen, so the shared text matches the
     * display, placeholders included. A blank line separates the inputs from the two results.
     */
    private val formatFinalResult: String
        get() {
            val builder = StringBuilder()
            val binding = binding
            builder.append(getString(R.string.lbl_option_share)).append("\n")
            builder.append("\n")
            builder.append(binding.selectBox8.title).append(": ").append(binding.selectBox8.subTitle).append("\n")
            builder.append(binding.selectBox3.title).append(": ").append(binding.selectBox3.subTitle).append("\n")
            builder.append(binding.selectBox1.title).append(": ").append(binding.selectBox1.subTitle).append("\n")
            builder.append(binding.selectBox5.title).append(": ").append(binding.selectBox5.subTitle).append("\n")
            builder.append(binding.selectBox7.title).append(": ").append(binding.selectBox7.subTitle).append("\n")
            builder.append(binding.selectBox6.title).append(": ").append(binding.selectBox6.subTitle).append("\n\n")
            builder.append(binding.selectBox2.title).append(": ").append(binding.selectBox2.subTitle).append("\n")
            builder.append(binding.selectBox4.title).append(": ").append(binding.selectBox4.subTitle).append("\n")
            builder.append("\n\n")
            builder.append(shareText)
            return builder.toString()
        }

    /**
     * The text is built once and used both in the confirmation dialog and in the share intent, so
     * the user sends exactly what they saw. isNetworkFlag is set on the host activity before the
     * share intent starts.
     */
    private fun shareResults() {

        val finalResult = formatFinalResult
        DialogHelper.getInstance().showOkDialog(
            requireActivity(), R.string.lbl_option_share, finalResult, R.string.tv_dialog_btn_yes,
            {
                (requireActivity() as BaseActivity).isNetworkFlag = true
                startActivity(IntentUtils.getShareTextIntent(finalResult))
            },
            click_btn_ev_name.FuelCostCalculator_ShareDlg_Ok,
            click_btn_ev_name.FuelCostCalculator_ShareDlg_Cancel)
    }

    private val shareText: String
        private get() {
            return FormatHelper.getShareText(requireContext())
        }

    private fun showHistory() {
        // Shown on the child fragment manager. This fragment implements
        // SavingHistoryDialog.OnListener, whose onSavingHistorySelected loads the chosen model.
        SavingHistoryDialog.create().show(childFragmentManager, SavingHistoryDialog::class.java.simpleName)
    }

    /**
     * Type 6 routes the result to the interest-rate branch of onInputResult. The dialog allows 3
     * integer and 3 decimal digits in 0..100, and onInputResult clamps to the same range again.
     */
    private fun showInterestRateDialog() {
        val title = getString(R.string.single_unit_input_dialog_interest_rate_title)
        val activity = requireActivity() as BaseActivity
        DialogHelper.getInstance().showSingleUnitInputDialog(
            title,
            type = 6,
            activity = activity,
            onResultCallback = this,
            unit = "%",
            valueDefault = savings.interestRate,
            showPlaceDecimalButton = true,
            naturalMaxLength = 3,
            decimalMaxLength = 3,
            max = 100.0,
            min = 0.0,
            parentName = "Savings",
            dialogName = "InterestRateDlg"
        )
    }

    /**
     * Type 4 routes the result to the tax-rate branch of onInputResult, with the same digit and
     * range limits as the interest rate.
     */
    private fun showInterestTaxRateDialog() {

        val title = getString(R.string.single_unit_input_dialog_interest_tax_rate_title)
        val activity = requireActivity() as BaseActivity
        DialogHelper.getInstance().showSingleUnitInputDialog(
            title,
            type = 4,
            activity = activity,
            onResultCallback = this,
            unit = "%",
            valueDefault = savings.interestIncomeTaxRate,
            showPlaceDecimalButton = true,
            naturalMaxLength = 3,
            decimalMaxLength = 3,
            max = 100.0,
            min = 0.0,
            parentName = "Savings",
            dialogName = "InterestTaxRateDlg"
        )
    }

    private fun showSavingsPeriodDialog() {
        val title = getString(R.string.saving_period_title_2)
        val activity = requireActivity() as BaseActivity
        val items = resources.getStringArray(R.array.dialog_savings_term_mode)
        // Index 0 is years and 1 is months, the same mapping onInputResult uses when it reads
        // position back.
        val unitIndex = if (savings.savingsPeriod == SavingsPeriod.YEAR) 0 else 1
        val value = savings.savingsPeriodAmount.toDouble()
        // Years allow 2 digits and months 3, and no decimal part is allowed, which fits the
        // integer truncation in onInputResult.
        val maxDigits = if (savings.savingsPeriod == SavingsPeriod.YEAR) 2 else 3
        DialogHelper.getInstance().showNumericInputDialog(
            title,
            type = 5,
            activity = activity,
            onResultCallback = this,
            unitArr = items,
            selectedIndex = unitIndex,
            valueDefault = value,
            showPlaceDecimalButton = false,
            naturalMaxLength = maxDigits,
            decimalMaxLength = 0,
            parentName = "Savings",
            dialogName = "SavingsPeriodDlg"
        )
    }

    /**
     * Rows 1 to 4 select monthly, quarterly, half-year and yearly compounding. Row 0, and any
     * other row, selects simple interest.
     */
    private fun showInterestFrequencyDialog() {
        val dialogTitle = R.string.interest_frequency_title
        DialogHelper.getInstance().showListDialogFromResource(
            requireActivity(),
            dialogTitle,
            R.array.interest_frequency_mode,
            { _, _, position, _ ->

                val frequency: InterestFrequency =
                    when (position) {
                        1 -> { FirebaseEventLogger.logClickButton(click_btn_ev_name.Savings_InterestFregquencyDlg_MonthlyPayout)
                                InterestFrequency.COMPOUNDED_MONTHLY
                            }
                        2 -> { FirebaseEventLogger.logClickButton(click_btn_ev_name.Savings_InterestFregquencyDlg_QuarterlyPayout)
                                InterestFrequency.COMPOUNDED_QUARTERLY
                            }
                        3 -> { FirebaseEventLogger.logClickButton(click_btn_ev_name.Savings_InterestFregquencyDlg_HaftYearPayout)
                                InterestFrequency.COMPOUNDED_HALF_YEAR
                            }
                        4 -> { FirebaseEventLogger.logClickButton(click_btn_ev_name.Savings_InterestFregquencyDlg_YearlyPayout)
                                InterestFrequency.COMPOUNDED_YEAR
                            }
                        else -> { FirebaseEventLogger.logClickButton(click_btn_ev_name.Savings_InterestFregquencyDlg_SimpleInterest)
                                InterestFrequency.SIMPLE
                            }
                    }
                savings.interestFrequency = frequency
                updateCalculation()
            },
         click_btn_ev_name.Savings_InterestFregquencyDlg_Cancel)
    }

    /**
     * Shown from the caution icon, which is visible only while a result is displayed.
     */
    private fun showCautionDialog() {
        val title = getString(R.string.tv_title_caution)
        val msg = getString(R.string.dialog_caution)
        val txtOk = getString(R.string.tv_dialog_ok)
        DialogHelper.getInstance().showOkTextDialog(
            requireActivity(), title, msg, txtOk,
            clickBtnEvName = click_btn_ev_name.Savings_CautionDlg_OK
        )
    }

    /**
     * Shows the formula image together with its explanatory text.
     */
    private fun showFormulaDialog() = MessageDialogFragment.newInstance(
        R.drawable.img_savings_formula,
        getString(R.string.formula_saving_compound_interest)
    ).show(childFragmentManager, MessageDialogFragment::class.java.simpleName)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event) {
        // A model equal to a fresh default has nothing to reset, so only a toast appears;
        // otherwise the user confirms before resetToDefaults runs. Sharing needs a result. Any
        // other event is ignored.
        if (event == Event.SAVINGS_RESET) {
            if ((savings == createDefaultSavings())) {
                Toast.makeText(requireContext(), getString(R.string.cannot_do_message), Toast.LENGTH_SHORT)
                    .show()
            } else {
                DialogHelper.getInstance().showOkDialogFromResource(
                    requireActivity(), R.string.remove_all_title, R.string.remove_all_msg,
                    { focusTrackingEnabled = (true); resetToDefaults() },
                    click_btn_ev_name.FuelCostCalculator_OptionPopup_DeleteDlg_Ok,
                    click_btn_ev_name.FuelCostCalculator_OptionPopup_DeleteDlg_Cancel
                )
            }
        } else if (event == Event.ACTION_SHARE) {
            if (savingsResult != null) shareResults() else Toast.makeText(requireContext(), getString(R.string.no_result_message), Toast.LENGTH_SHORT).show()
        } else if (event == Event.ACTION_SHOW_HISTORY) showHistory()
        else if (event == Event.ACTION_SHOW_CALCULATION_FORMULA) showFormulaDialog()
    }

    /**
     * Logs a screen-view event with the seconds that getElapsedSeconds reports.
     */
    override fun onKeypadAttached() {
        FirebaseEventLogger
            .logScreenView(screen_view_ev_screen_name.SavingsCalculator,getElapsedSeconds())
    }

    /**
     * Receives the entered amount from CurrencyInputDialog. depositType is the row chosen in
     * showDepositDialog: 0 means DEPOSIT and any other row TARGET. As a nested class, it can write
     * the outer fragment's private savings.
     */
    private class AmountCallback(
        private val fragment: SavingsCalculatorFragment,
        private val depositType: Int
    ) : CurrencyInputDialog.ResultCallback {
        override fun onResult(amount: String?, currencyCode: String) {
            // The chosen currency is stored and handed to the formatter before flooring, so
            // floorToDefaultDigits works with the new currency.
            fragment.savings.currency = currencyCode
            CurrencyFormatter.currencyCode = fragment.savings.currency
            val parsed = if (amount != null) CalculatorViewHelpers.parseNumber(amount) else 0.0
            // A null amount counts as 0. After flooring, a negative result becomes 0 and anything
            // above 999999999999 becomes 999999999999.
            val bounded = CurrencyFormatter.floorToDefaultDigits(parsed).let { a -> when {
                a < 0.0 -> 0.0; a > 999999999999.0 -> 999999999999.0; else -> a } }
            fragment.savings.amount = bounded
            fragment.savings.amountType = (if (depositType == 0) Savings.SavingsAmountType.DEPOSIT else Savings.SavingsAmountType.TARGET)
            // The type is recorded before recalculating, so refreshFields picks the matching
            // labels.
            fragment.updateCalculation()
        }
    }
}
