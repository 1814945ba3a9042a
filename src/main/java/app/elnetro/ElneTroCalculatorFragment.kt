/*
 * Drives a tip-splitting calculator screen: taps on the bound rows open input dialogs for bill,
 * people, tip amount, tip percent, tax amount and VAT rate, each result is written into the
 * mutable tipMoney model, and updateTipMoney hands that model to TipMoneyViewModel for
 * recalculation. The view model's resultLiveData comes back as tipMoneyResult, which fills the
 * final-bill and per-person rows and, unless a saved or history record is being loaded, schedules
 * a history insert two seconds later on the main-thread handler. The isLoadingFromHistory flag
 * must be raised before a record is pushed into the views, because setting the switch otherwise
 * triggers a recalculation and a new history entry. When isFlagEnabledInSettings is true, the
 * model is stored in Hawk in onStop and read back in onViewCreated, and EventBus events from the
 * host drive the clear, share, history and formula actions.
 */
package app.elnetro

import app.calc.ui.CalculatorViewHelpers
import analytics.FirebaseEventLogger
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.base.CalculatorKeypadFragment
import app.binding.AdSettingsBinding2
import app.calc.ui.CurrencyFormatter
import app.calc.ui.DialogHelper
import app.calc.ui.FormatHelper
import app.calculator.popup.CalculatorWithMultipleUnitFragmentDialog
import app.calculator.popup.CurrencyInputDialog
import app.calculator.popup.InputDialogFragment
import app.belbeto.TipMoneyHistoryDialog
import app.belbeto.TipMoneyHistoryViewModel
import com.blankj.utilcode.util.IntentUtils
import com.orhanobut.hawk.Hawk
import com.obralix.calculator.R
import com.obralix.calculator.data.models.event.Event
import com.obralix.calculator.data.models.elnetro.TipMoney
import com.obralix.calculator.data.models.elnetro.TipMoneyHistory
import com.obralix.calculator.data.models.elnetro.TipMoneyResult
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.obralix.library.theme.models.analytics.screen_view_ev_screen_name
import com.obralix.toh_calculator.view.CalculatorEditText
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency

/**
 * Also receives numeric dialog results through onInputResult and history picks through
 * onHistoryItemSelected, so it is passed as the callback to those dialogs.
 */
class ElneTroCalculatorFragment : CalculatorKeypadFragment(), View.OnClickListener,
    CalculatorWithMultipleUnitFragmentDialog.InputCalculatorCallback,
    TipMoneyHistoryDialog.OnListener {

    companion object {
        /**
         * Attaches an empty argument Bundle; the fragment reads no arguments, and all of its state
         * comes from Hawk, history or user input.
         */
        fun newInstance(): ElneTroCalculatorFragment {
            val args = Bundle()
            val fragment = ElneTroCalculatorFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Scoped to this fragment, so its recalculated result lives only as long as this screen.
     */
    private lateinit var tipMoneyViewModel: TipMoneyViewModel
    /**
     * Scoped to the activity rather than the fragment, so the same instance is obtained by any
     * other holder using the activity as owner.
     */
    private lateinit var historyViewModel: TipMoneyHistoryViewModel
    /**
     * Last result from resultLiveData; it stays null until the first recalculation, and the
     * long-click copy and updateResults do nothing until then.
     */
    private var tipMoneyResult: TipMoneyResult? = null
    /**
     * Single source of truth for every input; the dialogs, the text helpers and loading from
     * history all mutate or replace this object.
     */
    private lateinit var tipMoney: TipMoney
    /**
     * True while a saved or history record is being pushed into the views; it suppresses both
     * saveHistory and the recalculation in setDoNotTipOnTax.
     */
    private var isLoadingFromHistory = false
    /**
     * Holds the most recent entry built by saveHistory or chosen in the history dialog.
     */
    private var lastHistory = TipMoneyHistory()
    private val zeroString by lazy { "0" }

    private var _binding: AdSettingsBinding2? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Clears any history insert still waiting on the handler before recalculating, so when several
     * edits land within two seconds only the entry from the last result is inserted.
     */
    private fun updateTipMoney(isToogleDoNotTipOnTax: Boolean = false) {
        handler.removeCallbacksAndMessages(null)
        tipMoneyViewModel.calculatorTipAmount(tipMoney, isToogleDoNotTipOnTax)
        // Recomputes focusTrackingEnabled from the new model values after each change.
        refreshTipMoneyState()
    }

    private fun setupListeners() {
        with(binding) {
            avCall.setOnClickListener(this@ElneTroCalculatorFragment)
            avHistoryCall.setOnClickListener(this@ElneTroCalculatorFragment)
            avSms.setOnClickListener(this@ElneTroCalculatorFragment)
            changeAdsYourBill.setOnClickListener(this@ElneTroCalculatorFragment)
            avRate.setOnClickListener(this@ElneTroCalculatorFragment)
            avShare.setOnClickListener(this@ElneTroCalculatorFragment)
            borderScreenShot.setOnClickListener(this@ElneTroCalculatorFragment)
            borderVideo.setOnClickListener(this@ElneTroCalculatorFragment)
            // Returning true consumes the long click, so the ordinary onClick for this row does
            // not also run; the copy popup appears only once a result exists and the bill is above
            // zero.
            borderScreenShot.setOnLongClickListener { v: View ->
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Tip_FinalBillLongClick)
                tipMoneyResult?.let {
                    if (hasBillAmount()) {
                        val currencyCode = tipMoney.mCurrencyCode
                        // Formats with the currency's standard fraction digits, for example 2 for
                        // USD and 0 for JPY, so the copied text matches the currency.
                        val decimalDigits = Currency.getInstance(currencyCode).defaultFractionDigits
                        val vFinal = FormatHelper.formatBigDecimal(it.finalAmount, decimalDigits)
                        FormatHelper.showPopupMenu(requireContext(), v, vFinal, click_btn_ev_name.Tip_TipFinalAmountPopupCopy_Copy)
                    }
                }
                true
            }
            // Same copy behaviour as the final-bill row, applied to the per-person amount.
            borderVideo.setOnLongClickListener { v: View ->
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Tip_CostPersonLongClick)
                tipMoneyResult?.let {
                    if (hasBillAmount()) {
                        val currencyCode = tipMoney.mCurrencyCode
                        val decimalDigits = Currency.getInstance(currencyCode).defaultFractionDigits
                        val vCostPerson = FormatHelper.formatBigDecimal(it.amountPerPerson, decimalDigits)
                        FormatHelper.showPopupMenu(requireContext(), v, vCostPerson, click_btn_ev_name.Tip_TipAmoutPerPersonPopupCopy_Copy)
                    }
                }
                true
            }
            // The vibrations switch shows or hides the two tax rows and triggers a recalculation
            // through setTaxRowsVisible.
            vibrations.setOnCheckedChangeListener { _: CompoundButton?, isShow: Boolean ->
                setTaxRowsVisible(isShow)
            }
            // The voiceRecognition switch stores the do-not-tip-on-tax choice; loadTipMoney and
            // fillData set this switch programmatically, which also runs this listener.
            voiceRecognition.setOnCheckedChangeListener { _: CompoundButton?, isShow: Boolean ->
                setDoNotTipOnTax(isShow)
                if (isShow) {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Tip_DoNotTipOnTaxOn)
                } else {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Tip_DoNotTipOnTaxOff)
                }
            }
        }
        // Also overwrites the model currency with the device currency, because refreshSubtitles is
        // called with its default argument here.
        refreshSubtitles()
    }

    /**
     * True only when the model equals its defaults and its currency matches the device currency;
     * used to refuse clearing and sharing when nothing has been entered.
     */
    private fun isDefaultCurrency(): Boolean = tipMoney.isDefault() &&
            tipMoney.mCurrencyCode == FormatHelper.getCurrency(requireContext()).currencyCode

    /**
     * Most dialogs and outputs are gated on this; a zero bill shows the zero text instead of
     * computed amounts.
     */
    private fun hasBillAmount() = tipMoney.billAmount > BigDecimal.ZERO

    /**
     * Final-bill and per-person rows open the bill dialog only while no bill is entered; otherwise
     * a tap just gets logged by onClick.
     */
    private fun onFinalBillClick() {
        if (!hasBillAmount()) showBillAmountDialog()
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and are
     * attached again in the next onViewCreated.
     */
    private fun observeViewModel() {
        tipMoneyViewModel.resultLiveData.observe(viewLifecycleOwner) {
            tipMoneyResult = it
            // Results caused by loading a record are not saved again, so reopening a history entry
            // does not duplicate it.
            if (!isLoadingFromHistory) {
                saveHistory()
                isLoadingFromHistory = false
            }
            updateResults()
        }
        // On success, the four input subtitles are refreshed because the view model may have
        // derived tip percent, tip amount, tax amount or VAT from the other fields.
        tipMoneyViewModel.successLiveData.observe(viewLifecycleOwner) {
            if (it) {
                binding.changeAdsYourBill.subTitle = tipPercentText()
                binding.avSms.subTitle = tipAmountText()
                binding.avRate.subTitle = taxAmountText()
                binding.avShare.subTitle = vatText()
            }
        }
    }

    /**
     * Used when the bill drops to zero, so no tip or tax values remain from an earlier bill.
     */
    private fun resetTipValues() {
        tipMoney.apply {
            tipAmount = TipMoney.TIP_MONEY_TIP_AMOUNT_DEFAULT
            taxAmount = TipMoney.TIP_MONEY_TAX_AMOUNT_DEFAULT
        }
    }

    /**
     * Pass true to keep a currency that was just chosen in a dialog; the default false resets the
     * model currency to the device currency first.
     */
    private fun refreshSubtitles(isChangeCurrencyCode: Boolean = false) {
        if (!isChangeCurrencyCode) {
            tipMoney.mCurrencyCode = FormatHelper.getCurrency(requireContext()).currencyCode
        }
        binding.apply {
            avCall.subTitle = billAmountText()
            avHistoryCall.subTitle = peopleText()
            avSms.subTitle = tipAmountText()
            changeAdsYourBill.subTitle = tipPercentText()
            avRate.subTitle = taxAmountText()
            avShare.subTitle = vatText()
            // Outputs always start at the zero text here; they are replaced only when
            // updateResults or a load runs.
            borderScreenShot.subTitle = zeroText()
            borderVideo.subTitle = zeroText()
        }
    }

    /**
     * Builds an entry from the current model and result; nothing is saved when there is no result
     * or the bill is not above zero.
     */
    private fun saveHistory() {
        tipMoneyResult?.let {
            if (hasBillAmount()) {
                // Amounts are stored as strings through BigDecimal.toString, and the leading 0 is
                // passed in the first position for every new entry.
                val history = TipMoneyHistory(
                    0,
                    System.currentTimeMillis(),
                    tipMoney.doNotTipOnTax,
                    tipMoney.billAmount.toString(),
                    tipMoney.numberOfPeople,
                    tipMoney.tipAmount.toString(),
                    tipMoney.tipPercent.toString(),
                    tipMoney.taxAmount.toString(),
                    tipMoney.taxVAT.toString(),
                    it.finalAmount.toString(),
                    it.amountPerPerson.toString(),
                    tipMoney.mCurrencyCode
                )
                // The insert runs 2000 ms later on the main looper; updateTipMoney and onDestroy
                // remove pending callbacks, so an entry still waiting when either runs is never
                // inserted.
                handler.postDelayed({
                    historyViewModel.insertHistory(
                        history
                    )
                }, 2000)
                lastHistory = history
            }
        }
    }

    /**
     * Shared main-thread handler used only for delayed history inserts, which is why
     * removeCallbacksAndMessages(null) on it affects only those.
     */
    private var handler = Handler(Looper.getMainLooper())
    /**
     * Builds a plain-text summary from the rows' current titles and subtitles, shows it for
     * confirmation, and starts a share intent only on OK.
     */
    private fun shareResult() {
        val sb = StringBuilder()
        with(binding) {
            sb.append(getString(R.string.money_tip_title)).append("\n").append("\n")
            sb.append(avCall.title).append(": ").append(avCall.subTitle).append("\n")
            sb.append(avHistoryCall.title).append(": ").append(avHistoryCall.subTitle).append("\n")
            sb.append(avSms.title).append(": ").append(avSms.subTitle).append("\n")
            sb.append(changeAdsYourBill.title).append(": ").append(changeAdsYourBill.subTitle).append("\n")
            // The tax and VAT rows are included only when do-not-tip-on-tax is on, matching when
            // layoutCapture is made visible.
            if (tipMoney.doNotTipOnTax) {
                sb.append(avRate.title).append(": ").append(avRate.subTitle).append("\n")
                sb.append(avShare.title).append(": ").append(avShare.subTitle).append("\n")
            }
            sb.append(borderScreenShot.title).append(": ").append(borderScreenShot.subTitle)
                .append("\n")
            sb.append(borderVideo.title).append(": ").append(borderVideo.subTitle)
                .append("\n").append("\n\n")
            sb.append(FormatHelper.getShareText(requireContext()))
            // The same text shown in the dialog is what gets shared.
            DialogHelper.getInstance().showOkDialog(requireActivity(), R.string.money_tip_title, sb.toString(), R.string.dialog_T_MobileAd_Banner_Share, {
                    (requireActivity() as BaseActivity).isNetworkFlag = true
                    startActivity(IntentUtils.getShareTextIntent(sb.toString()))
                },
                click_btn_ev_name.TipCalculator_ShareDlg_Ok,
                click_btn_ev_name.TipCalculator_ShareDlg_Cancel)
        }
    }

    /**
     * Opens the bill-amount dialog in the right-hand fragment container and adds it to the back
     * stack.
     */
    private fun showBillAmountDialog() {
        val inputDialogFragment = CurrencyInputDialog.newInstance(
            getString(R.string.enter_bill_amount),
            billAmountEditText(),
            tipMoney.mCurrencyCode,
            object : CurrencyInputDialog.ResultCallback {
                // The dialog may return a different currency, which replaces the model currency
                // and the formatter's shared currency code.
                override fun onResult(result: String?, currencyCode: String) {
                    CurrencyFormatter.currencyCode = currencyCode
                    // parse input
                    val value = if (result != null) CalculatorViewHelpers.parseNumber(result) else 0.0

                    // scale to currency decimals
                    var newBill = BigDecimal(value)
                        .setScale(Currency.getInstance(currencyCode).defaultFractionDigits, RoundingMode.HALF_UP)
                    // Values below the bill default are raised to it; rounding uses the currency's
                    // digits, so 12.346 in USD becomes 12.35.
                    if (newBill < TipMoney.TIP_MONEY_BILL_AMOUNT_DEFAULT) newBill = TipMoney.TIP_MONEY_BILL_AMOUNT_DEFAULT

                    // if unchanged, refresh and return
                    if (tipMoney.billAmount == newBill && currencyCode == tipMoney.mCurrencyCode) {
                        // Nothing changed, so only the focus state is refreshed and no
                        // recalculation or history entry follows.
                        refreshTipMoneyState()
                        return
                    }

                    // if bill amount changed, reset tax amount
                    if (tipMoney.billAmount != newBill) {
                        // An old tax amount would no longer fit a new bill, so it returns to its
                        // default whenever the bill changes.
                        tipMoney.taxAmount = TipMoney.TIP_MONEY_TAX_AMOUNT_DEFAULT
                    }

                    tipMoney.billAmount = newBill

                    // A zero bill clears tip and tax, keeps the chosen currency by passing true,
                    // and skips recalculation.
                    if (!hasBillAmount()) {
                        if (currencyCode != tipMoney.mCurrencyCode) tipMoney.mCurrencyCode = currencyCode
                        resetTipValues()
                        refreshSubtitles(true)
                        refreshTipMoneyState()
                    } else {
                        // A positive bill sets the currency, updates the bill row and
                        // recalculates, which also leads to a history save.
                        tipMoney.mCurrencyCode = currencyCode
                        binding.avCall.subTitle = billAmountText()
                        updateTipMoney()
                    }
                }
            }
        ).apply { setParentAndDialogName("Tip", "TipBillDlg") }

        // All currency dialogs use the tag EnterMoneyDialog and the back-stack name ok.
        requireActivity().supportFragmentManager.beginTransaction()
            .add(R.id.right_fragment, inputDialogFragment, "EnterMoneyDialog")
            .addToBackStack("ok")
            .commit()
    }

    private fun showCalculationFormula() {
        val colorTheme = FormatHelper.getThemeColorHex(requireContext())
        // Theme colour is inserted as an HTML font tag so each formula's left-hand side is
        // highlighted after fromHtmlText.
        val fontTag = "<font color='$colorTheme'>"
        val sb = StringBuilder()
        sb.append(fontTag).append(" ").append(getString(R.string.money_tip_formula_final_bill)).append(" </font> = ")
            .append(getString(R.string.money_tip_bill_amount)).append(" + ").append(getString(R.string.money_tip_tax_amount)).append(". <br>")
        sb.append(fontTag).append(" ").append(getString(R.string.money_tip_formula_amount_people)).append(" </font> = (")
            .append(getString(R.string.money_tip_bill_amount)).append(" + ").append(getString(R.string.money_tip_tax_amount)).append(") / ")
            .append(getString(R.string.money_tip_formula_no_of_people)).append(" <br> <br>")
        sb.append(getString(R.string.money_tip_formula_with_tax_amount)).append(" <br>")
        sb.append(fontTag).append(" ").append(getString(R.string.money_tip_tax_amount)).append(" </font> = ")
            .append(getString(R.string.money_tip_bill_amount)).append(" * ")
            .append(getString(R.string.money_tip_percent)).append("%. <br>")
        sb.append(fontTag).append(" ").append(getString(R.string.money_tip_percent)).append("% </font> = ")
            .append(getString(R.string.money_tip_tax_amount)).append(" / ")
            .append(getString(R.string.money_tip_bill_amount)).append("%  <br> <br>")
        sb.append(getString(R.string.money_tip_formula_with_vat)).append(" <br>")
        sb.append(fontTag)
            .append(" ").append(getString(R.string.money_tip_tax_amount)).append(" </font> = ")
            .append(getString(R.string.money_tip_bill_amount)).append(" / (1 + VAT%) * ")
            .append(getString(R.string.money_tip_percent)).append("% <br>").append(fontTag)
            .append(" ").append(getString(R.string.money_tip_percent)).append("% </font> = (")
            .append(getString(R.string.money_tip_tax_amount)).append(" / ")
            .append(getString(R.string.money_tip_bill_amount)).append(") * (1 + VAT%)% <br>")
            .append(fontTag).append(" ").append(getString(R.string.money_tip_vat_amount))
            .append(" </font> = ")
            .append(getString(R.string.money_tip_bill_amount)).append(" / (1 + VAT%) * VAT% <br>")
            .append(fontTag).append(" ").append(getString(R.string.money_tip_vat)).append("% </font> = ")
            .append(getString(R.string.money_tip_vat_amount)).append(" / (")
            .append(getString(R.string.money_tip_bill_amount)).append(" - ")
            .append(getString(R.string.money_tip_vat_amount)).append(") * 100% <br>")
        // The built string is HTML, with br tags for line breaks, converted before display.
        DialogHelper.getInstance().showTextDialog(requireActivity(),
            getString(R.string.action_show_technical_info),
            FormatHelper.fromHtmlText(sb.toString()),
            getString(R.string.dialog_T_MobileAd_Ok),
            click_btn_ev_name.TipCalculator_OptionPopup_CalculationFormulaDlg_Cancel
        )
    }

    /**
     * Opens the people-count dialog; a count of zero is shown as an empty field rather than 0.
     */
    private fun showPeopleDialog() {
        val currentNoPeople = if (tipMoney.numberOfPeople == 0) "" else tipMoney.numberOfPeople.toString()
        val inputDialogFragment = InputDialogFragment.FACTORY.create("NUMBER_OF_PEOPLE", false, getString(R.string.number_of_people), false, currentNoPeople, arrayOf(), "", 3, 0, 999.0, 0.0, true, 1)
        inputDialogFragment.setDialogNames("Tip", "PeopleDlg")
        inputDialogFragment.setCallBack(object : InputDialogFragment.Callback {
            override fun onValueChanged(id: String, value: String?) {}
            override fun onResult(type: String, value: String?, result: Int) {
                // Empty input means one person; parsed values are truncated by toInt, so 2.7
                // becomes 2.
                val noOfPeople =
                    if (value.isNullOrEmpty()) 1 else CalculatorViewHelpers.parseNumber(value).toInt()
                // Zero or negative counts become 1, so the per-person division never sees a count
                // below one.
                val newNoOfPeople = if (noOfPeople < 1) 1 else noOfPeople
                // An unchanged count only refreshes focus state and does not recalculate.
                if (tipMoney.numberOfPeople == newNoOfPeople) {
                    refreshTipMoneyState()
                    return
                }
                tipMoney.numberOfPeople = newNoOfPeople
                binding.avHistoryCall.subTitle = peopleText()
                updateTipMoney()
            }
        })
        addFragment(inputDialogFragment)
    }

    /**
     * Tax can only be entered once a bill exists; otherwise a toast asks for the bill amount.
     */
    private fun showTaxDialog() {
        if (hasBillAmount()) {
            val inputDialogFragment = CurrencyInputDialog.newInstance(
                getString(R.string.enter_tax_amount), taxAmountEditText(),
                tipMoney.mCurrencyCode,
                object : CurrencyInputDialog.ResultCallback {
                    override fun onResult(result: String?, currencyCode: String) {
                        // Records which input last set the tax.
                        tipMoney.typeTaxSelect = 3
                        val fDigits = Currency.getInstance(currencyCode).defaultFractionDigits
                        // Parsed input goes through CurrencyFormatter.floorToDigits with the
                        // dialog currency's fraction digits; null input counts as zero.
                        val amountRaw = CurrencyFormatter.floorToDigits(if (result != null) CalculatorViewHelpers.parseNumber(result) else 0.0, fDigits)

                        // Negative input falls back to the tax default.
                        val taxAmountBD = if (amountRaw < 0) {
                            TipMoney.TIP_MONEY_TAX_AMOUNT_DEFAULT
                        } else {
                            BigDecimal(amountRaw)
                        }

                        // Tax is held below the bill: with a 50.00 bill in a two-digit currency,
                        // an entry of 60 becomes 49.99, and in a zero-digit currency 50 becomes
                        // 49.
                        val amount = if (taxAmountBD >= tipMoney.billAmount) {
                            tipMoney.billAmount.subtract(BigDecimal(if (fDigits == 0) "1" else "0.01"))
                        } else {
                            taxAmountBD
                        }

                        // Final scale comes from the model currency, not the one returned by the
                        // dialog.
                        val taxAmount = amount.setScale(Currency.getInstance(tipMoney.mCurrencyCode).defaultFractionDigits, RoundingMode.HALF_UP)
                        if (tipMoney.taxAmount == taxAmount) {
                            refreshTipMoneyState()
                            return
                        }
                        tipMoney.taxAmount = taxAmount
                        // Setting VAT to -1 marks it as out of date; vatText replaces any negative
                        // VAT with the default the next time it runs.
                        tipMoney.taxVAT = BigDecimal.ONE.negate()
                        binding.avRate.subTitle = taxAmountText()
                        updateTipMoney()
                    }
                },
                false
            ).apply { setParentAndDialogName("Tip", "TipTaxDlg") }
            requireActivity().supportFragmentManager.beginTransaction().add(R.id.right_fragment, inputDialogFragment, "EnterMoneyDialog").addToBackStack("ok").commit()
        } else {
            showErrorToast()
        }
    }

    /**
     * Tip amount can only be entered once a bill exists; otherwise a toast asks for the bill
     * amount.
     */
    private fun showTipAmountDialog() {
        if (hasBillAmount()) {
            val inputDialogFragment = CurrencyInputDialog.newInstance(
                getString(R.string.enter_tip_amount), tipAmountEditText(),
                tipMoney.mCurrencyCode, object : CurrencyInputDialog.ResultCallback {
                    override fun onResult(result: String?, currencyCode: String) {
                        // Records which input last set the tip.
                        tipMoney.typeTipSelect = 1
                        val fractionDigits = Currency.getInstance(currencyCode).defaultFractionDigits
                        val tipAmountRaw = CurrencyFormatter.floorToDigits(if (result != null) CalculatorViewHelpers.parseNumber(result) else 0.0, fractionDigits)
                        // An equal value only refreshes focus state; BigDecimal equality here also
                        // compares scale.
                        if (tipMoney.tipAmount == BigDecimal(tipAmountRaw)) {
                            refreshTipMoneyState()
                            return
                        }

                        // Negative input falls back to the tip-amount default.
                        val taxAmount = if (tipAmountRaw < 0) TipMoney.TIP_MONEY_TIP_AMOUNT_DEFAULT else BigDecimal(tipAmountRaw)
                        val tipAmount = taxAmount.setScale(Currency.getInstance(tipMoney.mCurrencyCode).defaultFractionDigits, RoundingMode.HALF_UP)
                        tipMoney.tipAmount = tipAmount
                        // Setting tip percent to -1 marks it as out of date; tipPercentText
                        // replaces any negative percent with the default when it next runs.
                        tipMoney.tipPercent = BigDecimal.ONE.negate()
                        binding.avSms.subTitle = tipAmountText()
                        updateTipMoney()
                    }
                },
                false
            ).apply { setParentAndDialogName("Tip", "TipAmountDlg") }
            requireActivity().supportFragmentManager.beginTransaction().add(R.id.right_fragment, inputDialogFragment, "EnterMoneyDialog").addToBackStack("ok").commit()

        } else {
            showErrorToast()
        }
    }

    // Result type 3 comes back in onNumericResult as the tip percent
    private fun showTipPercentDialog() {
        // The dialog starts at tipPercentValue, so any stored percent above 100 is shown as 100.
        DialogHelper.getInstance().showSingleUnitInputDialog(
            getString(R.string.tip_percent), 3, requireActivity() as BaseActivity, this, "%", tipPercentValue(), true, 6, 3, 999999.0, 0.0, "Tip", "TipPercentDlg"
        )
    }

    // Result type 4 comes back in onNumericResult as the VAT rate
    private fun showVatDialog() {
        // The VAT dialog starts from the current VAT rate; the result comes back in onInputResult
        // with type 4.
        DialogHelper.getInstance().showSingleUnitInputDialog(
            getString(R.string.money_tip_vat), 4, requireActivity() as BaseActivity, this, "%", tipMoney.taxVAT.toDouble(), true, 6, 3, 999999.0, 0.0, "Tip", "VATDlg"
        )
    }

    /**
     * Hides or shows both tax layouts together and always recalculates, passing true as
     * updateTipMoney's flag.
     */
    private fun setTaxRowsVisible(isShow: Boolean) {
        val visibility = if (isShow) View.VISIBLE else View.GONE
        binding.layoutAV.visibility = visibility
        binding.layoutToolsAV.visibility = visibility
        updateTipMoney(true)
    }

    /**
     * The model value is stored even while loading; only the recalculation is skipped then, so a
     * loaded record is not saved again.
     */
    private fun setDoNotTipOnTax(isShow: Boolean) {
        tipMoney.doNotTipOnTax = isShow
        binding.layoutCapture.visibility = if (isShow) View.VISIBLE else View.GONE
        if (!isLoadingFromHistory) {
            updateTipMoney()
        }
    }

    private fun showHistoryDialog() {
        TipMoneyHistoryDialog.newInstance().show(childFragmentManager, "TipMoneyHistoryDialog")
    }

    private fun showErrorToast() {
        Toast.makeText(requireContext(), getString(R.string.please_enter_bill_amount), Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Copies the computed amounts back into the model so they persist with it, and shows them
     * formatted in the result's own currency.
     */
    private fun updateResults() {
        tipMoneyResult?.let {
            with(binding) {
                // Without a bill, both outputs show the zero text even if a result exists.
                if (!hasBillAmount()) {
                    borderScreenShot.subTitle = zeroText()
                    borderVideo.subTitle = zeroText()
                } else {
                    tipMoney.finalAmount = it.finalAmount
                    tipMoney.amountPerPerson = it.amountPerPerson
                    borderScreenShot.subTitle = CurrencyFormatter.formatWithCode(it.finalAmount, it.mCurrencyCode)
                    borderVideo.subTitle = CurrencyFormatter.formatWithCode(it.amountPerPerson, it.mCurrencyCode)
                }
            }
        }
    }

    /**
     * focusTrackingEnabled is true only when every field's integer part matches its default and
     * there is one person.
     */
    private fun refreshTipMoneyState() {
        // toInt drops the fraction, so two values with the same integer part, such as 5.20 and
        // 5.99, compare as equal in this check.
        focusTrackingEnabled = TipMoney.TIP_MONEY_BILL_AMOUNT_DEFAULT.toInt() == tipMoney.billAmount.toInt() &&
                1 == tipMoney.numberOfPeople &&
                TipMoney.TIP_MONEY_TIP_AMOUNT_DEFAULT.toInt() == tipMoney.tipAmount.toInt() &&
                TipMoney.TIP_MONEY_TIP_PERCENT_DEFAULT_NUMBER.toInt() == tipMoney.tipPercent.toInt() &&
                TipMoney.TIP_MONEY_TAX_AMOUNT_DEFAULT.toInt() == tipMoney.taxAmount.toInt() &&
                TipMoney.TIP_MONEY_TAX_RATE_DEFAULT_NUMBER.toInt() == tipMoney.taxVAT.toInt()
    }

    /**
     * Replaces the whole model with the converted entry; a null history leaves the current model
     * in place.
     */
    private fun applyHistory(history: TipMoneyHistory?) {
        history?.let { tipMoney = it.convertToTipMoney() }
    }

    /**
     * Pushes a model restored from Hawk into the views; the caller must have set
     * isLoadingFromHistory so that setting the switch does not recalculate.
     */
    private fun loadTipMoney(tipMoney: TipMoney?, isLoadLastRecord: Boolean) {
        tipMoney?.let {
            lifecycleScope.launch {
                // With isLoadLastRecord, the update waits 100 ms before touching the views.
                if(isLoadLastRecord) delay(100)
                with(binding) {
                    // Setting the switch runs its listener, which stores doNotTipOnTax and skips
                    // recalculation while the loading flag is up.
                    voiceRecognition.isChecked = it.doNotTipOnTax
                    var billAmtString = billAmountText()
                    val tempBillAmtString = CurrencyFormatter.formatWithCode(TipMoney.TIP_MONEY_TIP_AMOUNT_DEFAULT, it.mCurrencyCode)
                    // If the bill text equals the formatted tip-amount default, the plain
                    // bill-amount label is shown instead.
                    if (tempBillAmtString == billAmtString) {
                        billAmtString = getString(R.string.bill_amount)
                    }
                    avCall.subTitle = billAmtString
                    avHistoryCall.subTitle = peopleText()
                    avSms.subTitle = tipAmountText()
                    changeAdsYourBill.subTitle = tipPercentText()
                    avRate.subTitle = taxAmountText()
                    avShare.subTitle = vatText()
                    // Outputs come from the amounts stored in the model itself, since no result
                    // has been calculated yet.
                    if (!hasBillAmount()) {
                        borderScreenShot.subTitle = zeroText()
                        borderVideo.subTitle = zeroText()
                    } else {
                        borderScreenShot.subTitle = CurrencyFormatter.formatWithCode(it.finalAmount, it.mCurrencyCode)
                        borderVideo.subTitle = CurrencyFormatter.formatWithCode(it.amountPerPerson, it.mCurrencyCode)
                    }
                }
                // Cleared only after all views are set, so the switch listener above still sees
                // the flag raised.
                isLoadingFromHistory = false
            }
        }
    }

    /**
     * Loads a history entry: the model is replaced at once, but the views are filled inside a
     * coroutine, after a 100 ms wait when isLoadLastRecord is true.
     */
    private fun fillData(history: TipMoneyHistory?, isLoadLastRecord: Boolean) {
        history?.let {
            applyHistory(it)
            lifecycleScope.launch {
                // The entry's currency is written onto the freshly converted model before any view
                // is updated.
                tipMoney.mCurrencyCode = it.mCurrencyCode
                if(isLoadLastRecord) delay(100)
                with(binding) {
                    // Runs the switch listener while isLoadingFromHistory is still true, so the
                    // model's flag is set without a recalculation.
                    voiceRecognition.isChecked = it.doNotTipOnTax
                    var billAmtString = it.billAmountString
                    val tempBillAmtString = CurrencyFormatter.formatWithCode(TipMoney.TIP_MONEY_TIP_AMOUNT_DEFAULT, it.mCurrencyCode)
                    if (tempBillAmtString == billAmtString) {
                        billAmtString = getString(R.string.bill_amount)
                    }
                    avCall.subTitle = billAmtString
                    avHistoryCall.subTitle = it.numberPeopleString
                    avSms.subTitle = it.tipAmountString
                    changeAdsYourBill.subTitle = it.tipPercentString
                    avRate.subTitle = it.taxAmountString
                    avShare.subTitle = it.taxRateString
                    // History amounts are stored as strings and are converted back to BigDecimal
                    // for formatting.
                    borderScreenShot.subTitle = CurrencyFormatter.formatWithCode(it.finalAmount.toBigDecimal(), it.mCurrencyCode)
                    borderVideo.subTitle = CurrencyFormatter.formatWithCode(it.amountPerPerson.toBigDecimal(), it.mCurrencyCode)
                }
                isLoadingFromHistory = false
            }
        }
    }

    /**
     * Formats the bill row and also clamps the model: any bill at or below the default is set to
     * the default and shown as the plain label.
     */
    private fun billAmountText(): String {
        val billAmount: String = if (tipMoney.billAmount <= TipMoney.TIP_MONEY_BILL_AMOUNT_DEFAULT) {
            tipMoney.billAmount =
                TipMoney.TIP_MONEY_BILL_AMOUNT_DEFAULT
            getString(R.string.bill_amount)
        } else {
            CurrencyFormatter.formatWithCode(tipMoney.billAmount, tipMoney.mCurrencyCode)
        }
        return billAmount
    }

    /**
     * Prefills the bill dialog; only a bill equal to BigDecimal.ZERO, scale included, gives an
     * empty field.
     */
    private fun billAmountEditText(): String = if (tipMoney.billAmount == BigDecimal.ZERO) "" else tipMoney.billAmount.toString()

    /**
     * Clamps a count below one to 1 in the model as a side effect of formatting.
     */
    private fun peopleText(): String {
        val peopleNumber: String = if (tipMoney.numberOfPeople < 1) {
            tipMoney.numberOfPeople = 1
            "1"
        } else {
            tipMoney.numberOfPeople.toString()
        }
        return peopleNumber
    }

    /**
     * A negative tax, such as the -1 set after a VAT change, is reset to the default in the model
     * and shown formatted.
     */
    private fun taxAmountText(): String {
        return if (tipMoney.taxAmount < BigDecimal.ZERO) {
            tipMoney.taxAmount = TipMoney.TIP_MONEY_TAX_AMOUNT_DEFAULT
            val taxAmount = TipMoney.TIP_MONEY_TAX_AMOUNT_DEFAULT
            CurrencyFormatter.formatWithCode(taxAmount, tipMoney.mCurrencyCode)
        } else {
            CurrencyFormatter.formatWithCode(tipMoney.taxAmount, tipMoney.mCurrencyCode)
        }
    }

    /**
     * Prefills the tax dialog, empty when the tax equals BigDecimal.ZERO.
     */
    private fun taxAmountEditText(): String = if (tipMoney.taxAmount == BigDecimal.ZERO) "" else tipMoney.taxAmount.toString()

    /**
     * A negative VAT is reset to the default in the model, and the fixed text 10% is shown.
     */
    private fun vatText(): String {
        return if (tipMoney.taxVAT < BigDecimal.ZERO) {
            tipMoney.taxVAT = TipMoney.TIP_MONEY_TAX_RATE_DEFAULT_NUMBER
            "10%"
        } else {
            FormatHelper.formatPercentDefault(tipMoney.taxVAT)
        }
    }

    /**
     * Zero or negative tip amounts, including the -1 set after a percent change, are reset to the
     * default in the model.
     */
    private fun tipAmountText(): String {
        return if (tipMoney.tipAmount <= BigDecimal.ZERO) {
            tipMoney.tipAmount = TipMoney.TIP_MONEY_TIP_AMOUNT_DEFAULT
            val tipAmount = TipMoney.TIP_MONEY_TIP_AMOUNT_DEFAULT
            CurrencyFormatter.formatWithCode(tipAmount, tipMoney.mCurrencyCode)
        } else {
            CurrencyFormatter.formatWithCode(tipMoney.tipAmount, tipMoney.mCurrencyCode)
        }
    }

    /**
     * Prefills the tip-amount dialog, empty when the tip equals BigDecimal.ZERO.
     */
    private fun tipAmountEditText(): String = if (tipMoney.tipAmount == BigDecimal.ZERO) "" else tipMoney.tipAmount.toString()

    /**
     * A negative percent is reset to the default in the model and shown as 10%; other values are
     * formatted with 5 digits.
     */
    private fun tipPercentText(): String {
        return if (tipMoney.tipPercent < BigDecimal.ZERO) {
            tipMoney.tipPercent = TipMoney.TIP_MONEY_TIP_PERCENT_DEFAULT_NUMBER
            "10%"
        } else {
            FormatHelper.formatPercentWithDigits(tipMoney.tipPercent, 5)
        }
    }

    /**
     * Used only as the dialog's starting value; a stored 150 is offered as 100, and the model
     * itself is not changed.
     */
    private fun tipPercentValue(): Double {
        var tipPercent = tipMoney.tipPercent.toDouble()
        if (tipPercent > 100) tipPercent = 100.0
        return tipPercent
    }

    private fun zeroText(): String = zeroString

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = AdSettingsBinding2.inflate(inflater, container, false)
        // Hawk is initialised here, before loadSavedTipMoney and onStop use it.
        Hawk.init(requireContext()).build()
        tipMoneyViewModel = ViewModelProvider(this).get(TipMoneyViewModel::class.java)
        // Activity scope is used so this screen writes through the same view model instance as any
        // other fragment that asks the activity for it.
        historyViewModel = ViewModelProvider(requireActivity()).get(TipMoneyHistoryViewModel::class.java)
        // A new model always starts in the device currency; a stored one may replace it later in
        // onViewCreated.
        tipMoney = TipMoney().apply { mCurrencyCode = FormatHelper.getCurrency(requireContext()).currencyCode }

        // When settings storage is off and the fragment is being recreated, the fresh model is
        // recalculated after 100 ms.
        if (!isFlagEnabledInSettings() && savedInstanceState != null) {
            lifecycleScope.launch {
                delay(100)
                updateTipMoney()
            }
        }
        return binding.root
    }

    override fun onDestroy() {
        // Drops any history insert still waiting, so no callback outlives the fragment.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
        try {
            // Exceptions are swallowed, for example when this fragment was never registered.
            EventBus.getDefault().unregister(this)
        } catch (ignored: Exception) { }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released after the view is gone, so later binding access throws.
        _binding = null
        // onKeypadAttached only logs a screen view with the elapsed seconds.
        if(isHostActivityIdle()) {
            onKeypadAttached()
        }
    }

    override fun setEditText(calculatorEditText: EditText, text: String) {
    }

    /**
     * Called from onViewCreated; it does nothing unless isFlagEnabledInSettings is true.
     */
    fun loadSavedTipMoney() {
        if (isFlagEnabledInSettings()) {
            // Falls back to a new default model when nothing is stored under PREF_TIP_MONEY.
            tipMoney = Hawk.get("PREF_TIP_MONEY", TipMoney())
            // A stored model without a currency gets the device currency so that formatting has a
            // code.
            val isCurrencyEmpty = TextUtils.isEmpty(tipMoney.mCurrencyCode)
            if (isCurrencyEmpty) {
                tipMoney.mCurrencyCode = FormatHelper.getCurrency(requireContext()).currencyCode
            }
            // Raised before loadTipMoney so that setting voiceRecognition does not recalculate and the next
            // result is not saved as a new history entry.
            isLoadingFromHistory = true
            loadTipMoney(tipMoney, true)
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            // onStart can run several times before onDestroy; EventBus throws if already
            // registered, and that exception is swallowed here.
            EventBus.getDefault().register(this)
        } catch (ignored: Exception) { }
    }

    override fun onStop() {
        super.onStop()
        // Saves on every stop so that loadSavedTipMoney can restore the inputs when the view is
        // next created.
        if (isFlagEnabledInSettings()) {
            if(TextUtils.isEmpty(tipMoney.mCurrencyCode)) tipMoney.mCurrencyCode = FormatHelper.getCurrency(requireContext()).currencyCode
            // The currency is filled first so that a stored model always has one.
            Hawk.put("PREF_TIP_MONEY", tipMoney)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before loading, so the switch listener is already in place when
        // loadTipMoney sets it.
        setupListeners()
        observeViewModel()
        // Must run after observeViewModel and setupListeners, since loading relies on the switch
        // listener and the loading flag.
        loadSavedTipMoney()
    }

    override fun onHistoryItemSelected(history: TipMoneyHistory?) {
        // Cleared before the null check, so even a null pick turns focus tracking off.
        focusTrackingEnabled = false
        lastHistory = history ?: return
        // The entry stores the bill as a string; BigDecimal parsing throws if it is not a number.
        val billAmtValue = BigDecimal(lastHistory.billAmount)
        // Only entries with a positive bill are loaded.
        if (billAmtValue > BigDecimal.ZERO) {
            isLoadingFromHistory = true
            fillData(lastHistory, true)
        }
    }

    override fun onUnitSelected(view: TextView?) {
    }

    /**
     * Returns an empty list, so the keypad base class gets no editable fields from this screen.
     */
    override fun getEditTexts(): ArrayList<WeakReference<CalculatorEditText?>>? = ArrayList()

    /**
     * Input comes only from dialogs, so no keypad is requested.
     */
    override fun provideKeyboardType(): CalculatorKeypadFragment.KeyboardType = CalculatorKeypadFragment.KeyboardType.NONE

    override fun getRootView(): View = binding.root

    override fun onClick(v: View) {
        // Repeated taps that FormatHelper treats as a double click are ignored, so only one dialog
        // opens.
        if (!FormatHelper.isNotDoubleClick()) return
        with(binding) {
            val id = v.id
            if (id == avCall.id) {
                showBillAmountDialog()
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Tip_BillAmount)
            } else if (id == avHistoryCall.id) {
                showPeopleDialog()
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Tip_NumberOfPeople)
            } else if (id == avSms.id) {
                showTipAmountDialog()
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Tip_TipAmount)
            } else if (id == changeAdsYourBill.id) {
                showTipPercentDialog()
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Tip_TipPercent)
            } else if (id == avRate.id) {
                showTaxDialog()
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Tip_TaxAmount)
            } else if (id == avShare.id) {
                showVatDialog()
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Tip_VAT)
            } else if (id == borderScreenShot.id) {
                onFinalBillClick()
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Tip_FinalBill)
            } else if (id == borderVideo.id) {
                onFinalBillClick()
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Tip_CostPerson)
            }
        }
    }

    /**
     * Delivered on the main thread, so the handlers can touch views and show dialogs directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event) {
        if (event == Event.CLEAR_ALL_EDITTEXT) {
            binding.apply {
                // With nothing entered, a toast says there are no changes; otherwise a
                // confirmation comes first.
                if (isDefaultCurrency()) {
                    Toast.makeText(
                        requireContext(), getString(R.string.there_are_no_changes), Toast.LENGTH_SHORT
                    ).show()
                } else {
                    DialogHelper.getInstance().showOkDialogFromResource(requireActivity(), R.string.delete_confirm, R.string.delete_confirm_msg, {
                            // Reset, then refreshSubtitles with its default argument, which also
                            // restores the device currency.
                            tipMoney.resetDefault()
                            refreshSubtitles()
                            focusTrackingEnabled = true
                        },
                        click_btn_ev_name.TipCalculator_OptionPopup_DeleteDlg_Ok,
                        click_btn_ev_name.TipCalculator_OptionPopup_DeleteDlg_Cancel)
                }
            }
        } else if (event == Event.ACTION_SHARE) {
            // Sharing needs a bill and a model that differs from the device-currency default.
            if (isDefaultCurrency() || !hasBillAmount()) {
                Toast.makeText(requireContext(), getString(R.string.please_calculate_first), Toast.LENGTH_SHORT).show()
            } else {
                shareResult()
            }
        } else if (event == Event.ACTION_SHOW_HISTORY) {
            showHistoryDialog()
        } else if (event == Event.ACTION_SHOW_CALCULATION_FORMULA) {
            showCalculationFormula()
        }
    }

    /**
     * Type 3 is the tip percent and type 4 the VAT rate, matching the values passed by
     * showTipPercentDialog and showVatDialog.
     */
    override fun onInputResult(type: Int, result: Double?, index: Int) {
        when (type) {
            // A null result skips this block but still reaches updateTipMoney at the end.
            3 -> result?.let {
                tipMoney.typeTipSelect = 2
                val tipPercent = if (it < 0) TipMoney.TIP_MONEY_TIP_PERCENT_DEFAULT_NUMBER else BigDecimal(it)
                // This return leaves onInputResult itself, because let is inline, so an unchanged
                // percent skips the recalculation.
                if (tipMoney.tipPercent == tipPercent) return
                // Percentages above 100 are capped, so 150 becomes 100.
                if (tipPercent > BigDecimal(100.0)) {
                    tipMoney.tipPercent = BigDecimal(100.0)
                } else {
                    tipMoney.tipPercent = tipPercent
                }
                // -1 marks the tip amount as out of date; tipAmountText resets it to its default
                // when it next runs.
                tipMoney.tipAmount = BigDecimal.ONE.negate()
                binding.changeAdsYourBill.subTitle = tipPercentText()
            }

            // Same flow as the tip percent, for the VAT rate, also capped at 100.
            4 -> result?.let {
                tipMoney.typeTaxSelect = 4
                val taxRate = if (it < 0) TipMoney.TIP_MONEY_TAX_RATE_DEFAULT_NUMBER else BigDecimal(it)
                // An unchanged rate also returns from onInputResult without recalculating.
                if (tipMoney.taxVAT == taxRate) return
                if (taxRate > BigDecimal(100.0)) {
                    tipMoney.taxVAT = BigDecimal(100.0)
                } else {
                    tipMoney.taxVAT = taxRate
                }
                // -1 marks the tax amount as out of date; taxAmountText resets it to its default
                // when it next runs.
                tipMoney.taxAmount = BigDecimal.ONE.negate()
                binding.avShare.subTitle = vatText()
            }
        }
        // Reached for both types and for null results, and for any other type value as well.
        updateTipMoney()
    }

    /**
     * Logs a screen view with the elapsed seconds from the base class.
     */
    override fun onKeypadAttached() {
        FirebaseEventLogger.logScreenView(screen_view_ev_screen_name.TipCalculator, getElapsedSeconds())
    }
}
