/*
 * Builds a plain-text summary of a finished calculation for several calculators, shows it in a
 * dialog, and passes the same text to a send-text intent from the dialog's callback. Every public
 * method follows one path: append a title from string resources, append labelled lines from the
 * result model (often formatted through FormatHelper), append the closing text from
 * FormatHelper.getShareText, then call DialogHelper.showOkDialog. The object holds no state; each
 * call owns its StringBuilder, which the share lambda captures, so the shared text matches the
 * dialog's message. The optionShare flag only picks which pair of click event names goes to the
 * dialog.
 */
package app.calc.ui

import com.obralix.calculator.R
import analytics.CurrencyUnitHelper
import app.base.BaseActivity
import app.health.viewmodel.UnitDefaults
import android.app.Activity
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.IntentUtils
import com.obralix.calculator.data.models.age.AgeCalResult
import com.obralix.calculator.data.models.date.DateCalResult
import com.obralix.calculator.data.models.discount.Discount
import com.obralix.calculator.data.models.fuel_cost.FuelCost
import com.obralix.calculator.data.models.health.Health
import com.obralix.calculator.data.models.hex.Hex
import com.obralix.calculator.data.models.loan.Loan
import com.obralix.calculator.data.models.loan.LoanHistory
import com.obralix.calculator.data.models.percent.Percentage
import com.obralix.calculator.data.models.sale_tax.SalesTax
import com.obralix.calculator.data.models.savings.SavingHistory
import com.obralix.calculator.data.models.savings.Savings
import com.obralix.calculator.data.models.time.TimeCalResult
import com.obralix.calculator.data.models.unit_price.UnitPriceHistory
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import java.math.BigDecimal

/**
 * A stateless singleton, so its methods can be called from any screen that has an Activity. The
 * Activity supplies both the string lookups and the context for starting the share.
 */
object ResultSharer {

    /**
     * Produces four sections: date of birth, target date, age and next birthday. Each is followed
     * by a blank line. The two dates come from FormatHelper.formatStartDate and formatEndDate, the
     * same helpers shareDateResult uses for its own result type.
     */
    fun shareAgeResult(activity: Activity, result: AgeCalResult, optionShare: Boolean = false) {
        val shareContent = StringBuilder()

        shareContent.append(activity.getString(R.string.age_result_title)).append("\n\n")

        shareContent.append(activity.getString(R.string.str_date_of_birth))
            .append(": ").append(FormatHelper.formatStartDate(result)).append("\n\n")

        shareContent.append(activity.getString(R.string.str_target_date))
            .append(": ").append(FormatHelper.formatEndDate(result)).append("\n\n")

        shareContent.append(activity.getString(R.string.str_age))
            .append(": ").append(FormatHelper.buildAgeSummary(result, activity)).append("\n\n")

        shareContent.append(activity.getString(R.string.str_nextbirthday))
            .append(": ").append(FormatHelper.buildNextBirthdaySummary(result, activity)).append("\n\n")

        // No separator is added here because the last section already ended with two newlines. The
        // methods from shareUnitPriceHistory on instead append the separator themselves just
        // before this closing text.
        shareContent.append(FormatHelper.getShareText(activity))

        // The message is the same string the lambda later shares, because both read shareContent.
        // With optionShare true, the OK and Cancel event names are the HistoryDlg_DeleteDlg pair;
        // otherwise they are the ShareDlg pair.
        DialogHelper.getInstance().showOkDialog(
            activity, R.string.age_result_title, shareContent.toString(), R.string.share_result,
            {
                // isNetworkFlag is set only when the activity is a BaseActivity, and always before
                // startActivity. Other Activity types skip the flag and still launch the share.
                if (activity is BaseActivity)
                    activity.isNetworkFlag = true
                // startActivity runs on the activity captured when the dialog was built, so that
                // activity must still be usable when the callback fires.
                activity.startActivity(IntentUtils.getShareTextIntent(shareContent.toString()))
            },
            if (optionShare) click_btn_ev_name.AgeCalculator_HistoryDlg_DeleteDlg_Ok else click_btn_ev_name.AgeCalculator_ShareDlg_Ok,
            if (optionShare) click_btn_ev_name.AgeCalculator_HistoryDlg_DeleteDlg_Cancel else click_btn_ev_name.AgeCalculator_ShareDlg_Cancel
        )
    }

    /**
     * Uses the same layout as shareAgeResult: start date, end date, the difference from
     * FormatHelper.buildDateSummary, then the closing text. optionShare swaps in the
     * HistoryDlg_ItemOptionPopup event names.
     */
    fun shareDateResult(activity: Activity, result: DateCalResult, optionShare: Boolean = false) {
        val shareContent = StringBuilder()

        shareContent.append(activity.getString(R.string.date_difference_title)).append("\n\n")

        shareContent.append(activity.getString(R.string.str_start_date))
            .append(": ").append(FormatHelper.formatStartDate(result)).append("\n\n")

        shareContent.append(activity.getString(R.string.str_end_date))
            .append(": ").append(FormatHelper.formatEndDate(result)).append("\n\n")

        shareContent.append(activity.getString(R.string.str_difference))
            .append(": ").append(FormatHelper.buildDateSummary(result, activity)).append("\n\n")

        shareContent.append(FormatHelper.getShareText(activity))

        DialogHelper.getInstance().showOkDialog(
            activity, R.string.date_difference_title, shareContent.toString(), R.string.share_result,
            {
                // Same callback shape as the other share methods: only a BaseActivity gets the
                // flag, then the captured text is sent.
                if (activity is BaseActivity)
                    activity.isNetworkFlag = true
                activity.startActivity(IntentUtils.getShareTextIntent(shareContent.toString()))
            },
            if (optionShare) click_btn_ev_name.DateDifference_HistoryDlg_ItemOptionPopup_ShareDlg_Ok else click_btn_ev_name.DateDifference_ShareDlg_Ok,
            if (optionShare) click_btn_ev_name.DateDifference_HistoryDlg_ItemOptionPopup_ShareDlg_Cancel else click_btn_ev_name.DateDifference_ShareDlg_Cancel
        )
    }

    /**
     * Each end of the interval is formatted by FormatHelper.formatDateSummary from that end's
     * hour, minute and type fields, so both ends go through one formatter. The difference line
     * comes from buildTimeSummary.
     */
    fun shareTimeResult(activity: Activity, result: TimeCalResult, optionShare: Boolean = false) {
        val shareContent = StringBuilder()

        shareContent.append(activity.getString(R.string.time_difference_title)).append("\n\n")

        shareContent.append(activity.getString(R.string.time_start))
            .append(": ").append(FormatHelper.formatDateSummary(result.hourStart, result.minuteStart, result.typeStart, activity))
            .append("\n\n")

        shareContent.append(activity.getString(R.string.time_end))
            .append(": ").append(FormatHelper.formatDateSummary(result.hourEnd, result.minuteEnd, result.typeEnd, activity))
            .append("\n\n")

        shareContent.append(activity.getString(R.string.str_difference))
            .append(": ").append(FormatHelper.buildTimeSummary(result, activity)).append("\n\n")

        shareContent.append(FormatHelper.getShareText(activity))

        // The title resource passed here is the same one appended as the first line of the shared
        // text.
        DialogHelper.getInstance().showOkDialog(
            activity, R.string.time_difference_title, shareContent.toString(), R.string.share_result,
            {
                if (activity is BaseActivity)
                    activity.isNetworkFlag = true
                activity.startActivity(IntentUtils.getShareTextIntent(shareContent.toString()))
            },
            if (optionShare) click_btn_ev_name.TimeDifference_HistoryDlg_ItemOptionPopup_ShareDlg_Ok else click_btn_ev_name.TimeDifference_ShareDlg_Ok,
            if (optionShare) click_btn_ev_name.TimeDifference_HistoryDlg_ItemOptionPopup_ShareDlg_Cancel else click_btn_ev_name.TimeDifference_ShareDlg_Cancel
        )
    }

    /**
     * Lists up to four entries, A to D. Each slot is dropped or trimmed by comparing its raw
     * string fields with "-1". Each kept slot starts with a blank line and its letter.
     */
    fun shareUnitPriceHistory(activity: Activity, unitPrice: UnitPriceHistory, optionShare: Boolean = false) {
        val shareContent = StringBuilder()

        // No newline follows the title; each kept slot, the result line and the closing text
        // supply their own leading separator.
        shareContent.append(activity.getString(R.string.unit_price_title))

        // Entries whose value is "-1" are left out of the shared text
        if (unitPrice.unitPriceA != "-1") {
            shareContent.append("\n\nA: ")
            // A slot whose unit price is kept but whose price is "-1" prints only its unit price
            // line under the letter. When both are set, it prints price, amount and unit price.
            // The printed values come from the string... fields, not the raw fields compared here.
            if (unitPrice.priceA != "-1") {
                shareContent.append("\n").append(activity.getString(R.string.str_price))
                    .append(": ").append(unitPrice.stringPriceA)
                shareContent.append("\n").append(activity.getString(R.string.str_amount))
                    .append(": ").append(unitPrice.stringQuantityA)
            }
            shareContent.append("\n").append(activity.getString(R.string.str_unit_price))
                .append(": ").append(unitPrice.stringUnitPriceA)
        }

        // Slots B, C and D repeat slot A's logic with their own fields. A skipped slot does not
        // affect the others, so B can appear without A.
        if (unitPrice.unitPriceB != "-1") {
            shareContent.append("\n\nB: ")
            if (unitPrice.priceB != "-1") {
                shareContent.append("\n").append(activity.getString(R.string.str_price))
                    .append(": ").append(unitPrice.stringPriceB)
                shareContent.append("\n").append(activity.getString(R.string.str_amount))
                    .append(": ").append(unitPrice.stringQuantityB)
            }
            shareContent.append("\n").append(activity.getString(R.string.str_unit_price))
                .append(": ").append(unitPrice.stringUnitPriceB)
        }

        if (unitPrice.unitPriceC != "-1") {
            shareContent.append("\n\nC: ")
            if (unitPrice.priceC != "-1") {
                shareContent.append("\n").append(activity.getString(R.string.str_price))
                    .append(": ").append(unitPrice.stringPriceC)
                shareContent.append("\n").append(activity.getString(R.string.str_amount))
                    .append(": ").append(unitPrice.stringQuantityC)
            }
            shareContent.append("\n").append(activity.getString(R.string.str_unit_price))
                .append(": ").append(unitPrice.stringUnitPriceC)
        }

        if (unitPrice.unitPriceD != "-1") {
            shareContent.append("\n\nD: ")
            if (unitPrice.priceD != "-1") {
                shareContent.append("\n").append(activity.getString(R.string.str_price))
                    .append(": ").append(unitPrice.stringPriceD)
                shareContent.append("\n").append(activity.getString(R.string.str_amount))
                    .append(": ").append(unitPrice.stringQuantityD)
            }
            shareContent.append("\n").append(activity.getString(R.string.str_unit_price))
                .append(": ").append(unitPrice.stringUnitPriceD)
        }

        // The comparison text is added only when it is non-empty. orEmpty turns a null into an
        // empty string, so a null compare adds nothing.
        if (unitPrice.compare != null && unitPrice.compare.orEmpty().isNotEmpty()) {
            shareContent.append("\n\n").append(activity.getString(R.string.lbl_result))
                .append(": ").append(unitPrice.compare.orEmpty())
        }

        // Two newlines always separate the closing text from whatever came last. If every slot is
        // "-1" and compare is empty, the closing text follows the title directly.
        shareContent.append("\n\n").append(FormatHelper.getShareText(activity))

        DialogHelper.getInstance().showOkDialog(
            activity, R.string.unit_price_title, shareContent.toString(), R.string.share_result,
            {
                if (activity is BaseActivity)
                    activity.isNetworkFlag = true
                activity.startActivity(IntentUtils.getShareTextIntent(shareContent.toString()))
            },
            if (optionShare) click_btn_ev_name.UnitPriceCalculator_HistoryDlg_ItemOptionPopup_ShareDlg_Ok else click_btn_ev_name.UnitPriceCalculator_ShareDlg_Ok,
            if (optionShare) click_btn_ev_name.UnitPriceCalculator_HistoryDlg_ItemOptionPopup_ShareDlg_Cancel else click_btn_ev_name.UnitPriceCalculator_ShareDlg_Cancel
        )
    }

    /**
     * Lists height and weight in the units stored on the record, then age and gender when given,
     * then the BMI and BMR results when they are present.
     */
    fun shareHealth(activity: Activity, health: Health, optionShare: Boolean = false) {
        val shareContent = StringBuilder()

        shareContent.append(activity.getString(R.string.health_calculator))

        val heightStr: String
        // Only a unitHeight equal to the centimeter symbol prints the height field with the cm
        // label. Any other unit string falls to the feet-and-inch form, built from the feet and
        // inch fields. Each part goes through formatDecimalSix and is followed by its own unit
        // label.
        if (health.unitHeight == UnitDefaults.centimeterUnit.symbol) {
            heightStr = FormatHelper.formatDecimalSix(health.height) + " " + activity.getString(R.string.cm_unit)
        } else {
            heightStr = FormatHelper.formatDecimalSix(health.feet.toDouble()) + " " + activity.getString(R.string.ft_unit) +
                        " " + FormatHelper.formatDecimalSix(health.inch.toDouble()) + " " + activity.getString(R.string.in_unit)
        }

        shareContent.append("\n\n").append(activity.getString(R.string.str_height))
            .append(": ").append(heightStr)

        // The weight value is printed as stored; only the label changes. It is kg when unitWeight
        // equals the kilogram symbol, and the pound label for every other value.
        val weightStr: String = if (health.unitWeight == UnitDefaults.kilogramUnit.symbol) {
            FormatHelper.formatDecimalSix(health.weight) + " " + activity.getString(R.string.kg_unit)
        } else {
            FormatHelper.formatDecimalSix(health.weight) + " " + activity.getString(R.string.lb_unit)
        }

        shareContent.append("\n").append(activity.getString(R.string.str_weight))
            .append(": ").append(weightStr)

        // An age of 0 or below counts as not given, and the line is omitted.
        if (health.age > 0)
            shareContent.append("\n").append(activity.getString(R.string.lbl_age))
                .append(": ").append(health.age.toString())

        // Gender 0 or below is omitted. A value of 1 maps to male, and every other positive value,
        // not just 2, maps to female.
        if (health.gender > 0) {
            val genderStr = activity.getString(
                if (health.gender == 1) R.string.str_male else R.string.str_female
            )
            checkNotNull(genderStr)
            shareContent.append("\n").append(activity.getString(R.string.str_gender))
                .append(": ").append(genderStr)
        }

        // BMI is rounded by formatDouble to UnitDefaults.decimalPlaces and followed by a category
        // label. FormatHelper.getBmiCategoryRes picks that label's string resource from the same
        // BMI value.
        if (health.BMI != null) {
            shareContent.append("\n\n - ").append(activity.getString(R.string.lbl_result_BMI))
                .append(": ").append(FormatHelper.formatDouble(health.BMI!!.toDouble(), UnitDefaults.decimalPlaces))
                .append(" ").append(activity.getString(FormatHelper.getBmiCategoryRes(health.BMI!!.toDouble())))
        }

        // BMR uses the same rounding, with a fixed " kcal" suffix that does not come from string
        // resources.
        if (health.BMR != null) {
            shareContent.append("\n - ").append(activity.getString(R.string.lbl_result_BMR))
                .append(": ").append(FormatHelper.formatDouble(health.BMR!!.toDouble(), UnitDefaults.decimalPlaces))
                .append(" kcal")
        }

        shareContent.append("\n\n").append(FormatHelper.getShareText(activity))

        DialogHelper.getInstance().showOkDialog(
            activity, R.string.health_calculator, shareContent.toString(), R.string.share_result,
            {
                if (activity is BaseActivity)
                    activity.isNetworkFlag = true
                activity.startActivity(IntentUtils.getShareTextIntent(shareContent.toString()))
            },
            if (optionShare) click_btn_ev_name.HealthCalculator_HistoryDlg_ItemOptionPopup_ShareDlg_Ok else click_btn_ev_name.HealthCalculator_ShareDlg_Ok,
            if (optionShare) click_btn_ev_name.HealthCalculator_HistoryDlg_ItemOptionPopup_ShareDlg_Cancel else click_btn_ev_name.HealthCalculator_ShareDlg_Cancel
        )
    }

    /**
     * optionShare has no default here, unlike every other method except shareSavings, so callers
     * must pass it. Loan inputs are read from the JSON stored on the history entry, while the two
     * totals come from the history entry's own fields.
     */
    fun shareLoan(activity: Activity, loanHistory: LoanHistory, optionShare: Boolean) {
        val shareContent = StringBuilder()
        shareContent.append(activity.getString(R.string.loan_calculator))

        // The !! on the next statement throws NullPointerException if parsing yields null, so
        // loanJson must decode to a Loan object.
        val loan = GsonUtils.fromJson(loanHistory.loanJson, Loan::class.java)

        shareContent.append("\n\n").append(activity.getString(R.string.lbl_loan_method))
            .append(": ").append(FormatHelper.getLoanMethodLabel(activity, loan!!))

        // The principal and both totals are formatted with loan_principal_unit, so every money
        // amount in the text carries the principal's currency.
        shareContent.append("\n").append(activity.getString(R.string.lbl_loan_principal))
            .append(": ").append(FormatHelper.formatCurrencyAmount(loan.loan_principal_unit, loan.loan_principal))

        // The rate is formatted by CalculatorViewHelpers.formatDecimal, and a literal % is
        // appended after it.
        shareContent.append("\n").append(activity.getString(R.string.lbl_interest_rate))
            .append(": ").append(CalculatorViewHelpers.formatDecimal(loan.interest_rate)).append("%")

        shareContent.append("\n").append(activity.getString(R.string.lbl_loan_period))
            .append(": ").append(FormatHelper.formatLoanPeriod(activity, loan.period, loan.period_unit))

        // The interest-only line appears only for a positive period; zero or a negative value
        // leaves it out.
        if (loan.interest_only_period > 0) {
            shareContent.append("\n").append(activity.getString(R.string.lbl_interest_only_period))
                .append(": ").append(FormatHelper.formatLoanPeriod(activity, loan.interest_only_period, loan.interest_only_period_unit))
        }

        // Both totals are wrapped in BigDecimal before formatCurrencyBig, the same formatter
        // shareSavings uses for its results.
        shareContent.append("\n\n").append(activity.getString(R.string.lbl_result_interest))
            .append(": ").append(FormatHelper.formatCurrencyBig(loan.loan_principal_unit, BigDecimal(loanHistory.totalInterest)))

        shareContent.append("\n").append(activity.getString(R.string.lbl_result_total))
            .append(": ").append(FormatHelper.formatCurrencyBig(loan.loan_principal_unit, BigDecimal(loanHistory.totalPayments)))

        shareContent.append("\n\n").append(FormatHelper.getShareText(activity))

        DialogHelper.getInstance().showOkDialog(
            activity, R.string.loan_calculator, shareContent.toString(), R.string.share_result,
            {
                if (activity is BaseActivity)
                    activity.isNetworkFlag = true
                activity.startActivity(IntentUtils.getShareTextIntent(shareContent.toString()))
            },
            if (optionShare) click_btn_ev_name.LoanCalculator_HistoryDlg_ItemOptionPopup_ShareDlg_Ok else click_btn_ev_name.LoanCalculator_ShareDlg_Ok,
            if (optionShare) click_btn_ev_name.LoanCalculator_HistoryDlg_ItemOptionPopup_ShareDlg_Cancel else click_btn_ev_name.LoanCalculator_ShareDlg_Cancel
        )
    }

    /**
     * Prints up to four decimal-to-hex pairs, one per line, each as the decimal string, a colon
     * and the hex value. A pair is printed only when its v10 field is non-null.
     */
    fun shareHex(activity: Activity, hex: Hex, optionShare: Boolean = false) {
        val shareContent = StringBuilder()
        shareContent.append(activity.getString(R.string.hex_title))
        // The two newlines leave a blank line after the title. Row one adds no newline of its own,
        // while rows two to four each add one. So if v10_1 is null, row two's newline adds a
        // second blank line after the title.
        shareContent.append("\n")

        shareContent.append("\n")
        // The !! on v16_1 throws if v16_1 is null while v10_1 is set. Rows two to four append
        // their v16 value as it is.
        if (hex.v10_1 != null) {
            shareContent.append(hex.stringV10_1).append(": ").append(hex.v16_1!!)
        }
        if (hex.v10_2 != null) {
            shareContent.append("\n").append(hex.stringV10_2).append(": ").append(hex.v16_2)
        }
        if (hex.v10_3 != null) {
            shareContent.append("\n").append(hex.stringV10_3).append(": ").append(hex.v16_3)
        }
        if (hex.v10_4 != null) {
            shareContent.append("\n").append(hex.stringV10_4).append(": ").append(hex.v16_4)
        }
        shareContent.append("\n\n").append(FormatHelper.getShareText(activity))

        // The event pair differs by optionShare: HistoryDlg_ShareDlg names when true,
        // OptionPopup_ShareDlg names when false.
        DialogHelper.getInstance().showOkDialog(
            activity, R.string.hex_title, shareContent.toString(), R.string.share_result,
            {
                if (activity is BaseActivity)
                    activity.isNetworkFlag = true
                activity.startActivity(IntentUtils.getShareTextIntent(shareContent.toString()))
            },
            if (optionShare) click_btn_ev_name.HexCalculator_HistoryDlg_ShareDlg_Ok else click_btn_ev_name.HexCalculator_OptionPopup_ShareDlg_Ok,
            if (optionShare) click_btn_ev_name.HexCalculator_HistoryDlg_ShareDlg_Cancel else click_btn_ev_name.HexCalculator_OptionPopup_ShareDlg_Cancel
        )
    }

    /**
     * Follows shareLoan. The inputs come from the Savings JSON on the history record, while
     * interest after tax and the last amount come from the record's own fields. All money values
     * are formatted in savings.currency.
     */
    fun shareSavings(activity: Activity, savingsHistory: SavingHistory, optionShare: Boolean) {
        val shareContent = StringBuilder()
        shareContent.append(activity.getString(R.string.savings_calculator))

        // A null parse result makes the !! in the next statement throw, so savingJson must decode
        // to a Savings object.
        val savings = GsonUtils.fromJson(savingsHistory.savingJson, Savings::class.java)

        shareContent.append("\n\n").append(activity.getString(R.string.lbl_savings_type))
            .append(": ").append(FormatHelper.getSavingsTypeLabel(activity, savings!!))

        // The rate line's value is not a number but a label FormatHelper.getInterestFrequencyLabel
        // builds from the savings record. The numeric rate follows two lines later.
        shareContent.append("\n").append(activity.getString(R.string.lbl_interest_rate_st))
            .append(": ").append(FormatHelper.getInterestFrequencyLabel(activity, savings))

        // This line's label is not a fixed resource; FormatHelper.getSavingsAmountTypeLabel
        // chooses it from the savings record.
        shareContent.append("\n").append(FormatHelper.getSavingsAmountTypeLabel(activity, savings))
            .append(": ").append(FormatHelper.formatCurrencyAmount(savings.currency, savings.amount))

        shareContent.append("\n").append(activity.getString(R.string.lbl_interest_rate))
            .append(": ").append(CalculatorViewHelpers.formatDecimal(savings.interestRate)).append("%")

        // The savings period line is skipped only when savingsPeriodAmount is exactly 0.
        if (savings.savingsPeriodAmount != 0)
            shareContent.append("\n").append(activity.getString(R.string.lbl_savings_period))
                .append(": ").append(FormatHelper.getSavingsPeriodLabel(activity, savings))

        shareContent.append("\n").append(activity.getString(R.string.lbl_interest_income_tax))
            .append(": ").append(CalculatorViewHelpers.formatDecimal(savings.interestIncomeTaxRate)).append("%")

        shareContent.append("\n\n").append(activity.getString(R.string.lbl_result_interest_after))
            .append(": ").append(FormatHelper.formatCurrencyBig(savings.currency, BigDecimal(savingsHistory.interestAfterTax)))

        // The final amount's label is chosen from savings type and amount type. Fixed deposit with
        // DEPOSIT gives last amount, and fixed deposit with any other amount type gives principle
        // amount. Any other savings type with DEPOSIT gives last amount, and with a non-DEPOSIT
        // amount type gives last balance.
        var lastAmountRes = R.string.lbl_result_last_amount
        if (savings.typeSavings == Savings.SavingsType.FIXED_DEPOSIT) {
            if (savings.amountType != Savings.SavingsAmountType.DEPOSIT)
                lastAmountRes = R.string.lbl_result_principle_amount
        } else if (savings.amountType != Savings.SavingsAmountType.DEPOSIT)
            lastAmountRes = R.string.lbl_result_last_balance

        // The value is always lastAmount from the history entry; only its label varies.
        shareContent.append("\n").append(activity.getString(lastAmountRes)).append(": ")
            .append(FormatHelper.formatCurrencyBig(savings.currency, BigDecimal(savingsHistory.lastAmount)))

        shareContent.append("\n\n").append(FormatHelper.getShareText(activity))

        DialogHelper.getInstance().showOkDialog(
            activity, R.string.savings_calculator, shareContent.toString(), R.string.share_result,
            {
                if (activity is BaseActivity)
                    activity.isNetworkFlag = true
                activity.startActivity(IntentUtils.getShareTextIntent(shareContent.toString()))
            },
            if (optionShare) click_btn_ev_name.SavingsCalculator_HistoryDlg_ItemOptionPopup_ShareDlg_Ok else click_btn_ev_name.SavingsCalculator_ShareDlg_Ok,
            if (optionShare) click_btn_ev_name.SavingsCalculator_HistoryDlg_ItemOptionPopup_ShareDlg_Cancel else click_btn_ev_name.SavingsCalculator_ShareDlg_Cancel
        )
    }

    /**
     * Shows the initial value, the percent, an optional signed change and the final value. Whether
     * changeValue is null decides both the percent format and whether a change line exists.
     */
    fun sharePercentage(activity: Activity, percentage: Percentage, optionShare: Boolean = false) {
        val shareContent = StringBuilder()
        shareContent.append(activity.getString(R.string.percentage_calculator))
        shareContent.append("\n")
        shareContent.append("\n")

        // initialValue!! throws if the initial value is null; the other BigDecimal arguments are
        // passed without that operator.
        shareContent.append(activity.getString(R.string.percentage_initial_value))
            .append(": ").append(FormatHelper.formatDecimalTen(BigDecimal(percentage.initialValue!!)))

        shareContent.append("\n").append(activity.getString(R.string.percentage_percentage))
            .append(": ")

        // With a change value, the percent goes through formatPercent and the change through
        // formatSignedNumber. Without one, formatPercentDefault is used and no change line is
        // written, so the final value line follows the percent directly.
        if (percentage.changeValue != null) {
            shareContent.append(FormatHelper.formatPercent(BigDecimal(percentage.percentValue)))
            shareContent.append("\n").append(activity.getString(R.string.percentage_change))
                .append(": ").append(FormatHelper.formatSignedNumber(BigDecimal(percentage.changeValue)))
        } else {
            shareContent.append(FormatHelper.formatPercentDefault(BigDecimal(percentage.percentValue)))
        }

        // The final value uses the same formatDecimalTen formatter as the initial value, so both
        // read alike.
        shareContent.append("\n").append(activity.getString(R.string.percentage_final_value))
            .append(": ").append(FormatHelper.formatDecimalTen(BigDecimal(percentage.finalValue)))

        shareContent.append("\n\n").append(FormatHelper.getShareText(activity))

        DialogHelper.getInstance().showOkDialog(
            activity, R.string.percentage_calculator, shareContent.toString(), R.string.share_result,
            {
                if (activity is BaseActivity)
                    activity.isNetworkFlag = true
                activity.startActivity(IntentUtils.getShareTextIntent(shareContent.toString()))
            },
            if (optionShare) click_btn_ev_name.PercentCalculator_HistoryDlg_ItemOptionPopup_ShareDlg_Ok else click_btn_ev_name.PercentCalculator_ShareDlg_Ok,
            if (optionShare) click_btn_ev_name.PercentCalculator_HistoryDlg_ItemOptionPopup_ShareDlg_Cancel else click_btn_ev_name.PercentCalculator_ShareDlg_Cancel
        )
    }

    /**
     * Each input is joined with the unit string stored on the record. All money values carry the
     * symbol CurrencyUnitHelper derives from priceUnit.
     */
    fun shareFuelCost(activity: Activity, fuelCost: FuelCost, optionShare: Boolean = false) {
        val shareContent = StringBuilder()
        shareContent.append(activity.getString(R.string.fuel_cost_calculator))

        val distance = fuelCost.stringDistance + " " + fuelCost.distanceUnit
        shareContent.append("\n\n").append(activity.getString(R.string.distance)).append(": ").append(distance)

        val efficiency = fuelCost.stringFuelEfficiency + " " + fuelCost.efficiencyUnit
        shareContent.append("\n").append(activity.getString(R.string.fuel_efficiency)).append(": ").append(efficiency)

        // The volume unit is used twice: as the denominator of the fuel price and as the unit of
        // the estimated fuel amount.
        val volumePriceUnit = fuelCost.volumePriceUnit
        val priceUnitSymbol = CurrencyUnitHelper.getUnitSymbol(fuelCost.priceUnit)
        // The price reads as symbol, space, price text, slash and volume unit. For example, a
        // symbol $, a price string 1.50 and a unit L give $ 1.50/L.
        shareContent.append("\n").append(activity.getString(R.string.fuel_price)).append(": ")
            .append(priceUnitSymbol)
            .append(" ").append(fuelCost.getStringFuelPrice(fuelCost.priceUnit)).append("/").append(volumePriceUnit)

        // getStringFuelPrice and getStringEstimateCost both receive priceUnit, so each amount is
        // rendered for the currency whose symbol precedes it.
        shareContent.append("\n\n").append(activity.getString(R.string.estimate_cost))
            .append(": ").append(priceUnitSymbol)
            .append(" ").append(fuelCost.getStringEstimateCost(fuelCost.priceUnit))

        shareContent.append("\n").append(activity.getString(R.string.estimate_amount_of_fuel))
            .append(": ").append(fuelCost.stringEstimateAmountOfFuel).append(" ").append(volumePriceUnit)

        shareContent.append("\n\n").append(FormatHelper.getShareText(activity))

        DialogHelper.getInstance().showOkDialog(
            activity, R.string.fuel_cost_calculator, shareContent.toString(), R.string.share_result,
            {
                if (activity is BaseActivity)
                    activity.isNetworkFlag = true
                activity.startActivity(IntentUtils.getShareTextIntent(shareContent.toString()))
            },
            if (optionShare) click_btn_ev_name.FuelCostCalculator_HistoryDlg_ItemOptionPopup_ShareDlg_Ok else click_btn_ev_name.FuelCostCalculator_ShareDlg_Ok,
            if (optionShare) click_btn_ev_name.FuelCostCalculator_HistoryDlg_ItemOptionPopup_ShareDlg_Cancel else click_btn_ev_name.FuelCostCalculator_ShareDlg_Cancel
        )
    }

    /**
     * Lists VAT, original price, discount, amount saved and new price, all from pre-formatted
     * string fields on the record, one per line after a blank line.
     */
    fun shareDiscount(activity: Activity, discount: Discount, optionShare: Boolean = false) {
        val shareContent = StringBuilder()
        shareContent.append(activity.getString(R.string.discount_calculator))
        shareContent.append("\n")

        // An added tax of -1 is shown as 0%
        val tax = if (BigDecimal(discount.addedTax) == BigDecimal("-1")) "0%"
        else discount.stringAddedTax

        shareContent.append("\n")
        // The 0% text comes from a BigDecimal equality test, and that test also compares scale. A
        // text value such as "-1.00" parses with scale 2, does not equal -1, and keeps
        // stringAddedTax.
        shareContent.append(activity.getString(R.string.Item_VAT)).append(": ").append(tax)
        shareContent.append("\n")
        shareContent.append(activity.getString(R.string.Original_Price)).append(": ").append(discount.stringOriginalPrice)
        shareContent.append("\n")
        shareContent.append(activity.getString(R.string.Discount)).append(": ").append(discount.stringDiscountPercent)
        shareContent.append("\n")
        shareContent.append(activity.getString(R.string.Amount_Saved)).append(": ").append(discount.stringAmountSaved)
        shareContent.append("\n")
        shareContent.append(activity.getString(R.string.Now_Price)).append(": ").append(discount.stringFinalPrice)
        // Unlike the earlier lines, which each follow a single newline, the closing text gets a
        // blank line before it.
        shareContent.append("\n\n").append(FormatHelper.getShareText(activity))

        DialogHelper.getInstance().showOkDialog(
            activity, R.string.discount_calculator, shareContent.toString(), R.string.share_result,
            {
                if (activity is BaseActivity)
                    activity.isNetworkFlag = true
                activity.startActivity(IntentUtils.getShareTextIntent(shareContent.toString()))
            },
            if (optionShare) click_btn_ev_name.DiscountCalculator_HistoryDlg_ItemOptionPopup_ShareDlg_Ok else click_btn_ev_name.DiscountCalculator_ShareDlg_Ok,
            if (optionShare) click_btn_ev_name.DiscountCalculator_HistoryDlg_ItemOptionPopup_ShareDlg_Cancel else click_btn_ev_name.DiscountCalculator_ShareDlg_Cancel
        )
    }

    /**
     * Prints tax rate, original price, tax and total price from the record's pre-formatted string
     * fields, one per line after a blank line under the title.
     */
    fun shareSalesTax(activity: Activity, salesTax: SalesTax, optionShare: Boolean = false) {
        val shareContent = StringBuilder()
        shareContent.append(activity.getString(R.string.sale_tax_calculator))
        shareContent.append("\n")
        shareContent.append("\n")
        shareContent.append(activity.getString(R.string.sales_tax)).append(": ").append(salesTax.stringTaxRate)
        shareContent.append("\n")
        shareContent.append(activity.getString(R.string.Original_Price)).append(": ").append(salesTax.stringOriginalPrice)
        shareContent.append("\n")
        shareContent.append(activity.getString(R.string.tax)).append(": ").append(salesTax.stringTax)
        shareContent.append("\n")
        shareContent.append(activity.getString(R.string.total_price)).append(": ").append(salesTax.stringTotalPrice)
        shareContent.append("\n\n").append(FormatHelper.getShareText(activity))

        // The event names follow the scheme most calculators here use: the
        // HistoryDlg_ItemOptionPopup pair when optionShare is true, the ShareDlg pair otherwise.
        DialogHelper.getInstance().showOkDialog(
            activity, R.string.sale_tax_calculator, shareContent.toString(), R.string.share_result,
            {
                if (activity is BaseActivity)
                    activity.isNetworkFlag = true
                activity.startActivity(IntentUtils.getShareTextIntent(shareContent.toString()))
            },
            if (optionShare) click_btn_ev_name.SalesTaxCalculator_HistoryDlg_ItemOptionPopup_ShareDlg_Ok else click_btn_ev_name.SalesTaxCalculator_ShareDlg_Ok,
            if (optionShare) click_btn_ev_name.SalesTaxCalculator_HistoryDlg_ItemOptionPopup_ShareDlg_Cancel else click_btn_ev_name.SalesTaxCalculator_ShareDlg_Cancel
        )
    }
}
