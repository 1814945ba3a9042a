/*
 * String constants that name the calculator screens and the input dialogs inside each calculator,
 * grouped by calculator under short headings. Being const val, each value is inlined wherever it
 * is used, so changing a value needs those users rebuilt. Screen values are single short words,
 * while every dialog value is a camel-case name ending in Dlg.
 */
package com.obralix.library.theme.models.analytics

//screen names

const val SCREEN_UNIT_CALCULATOR = "Unit"
/**
 * Screen values carry no suffix, so "Unit" here is distinct from the "SelectUnit1Dlg" style used
 * for dialogs.
 */
const val SCREEN_CURRENCY_CALCULATOR = "Currency"
const val SCREEN_FUEL_COST_CALCULATOR = "FuelCost"
const val SCREEN_GPA_CALCULATOR = "Gpa"
const val SCREEN_HEALTH_CALCULATOR = "Health"
const val SCREEN_LOAN_CALCULATOR = "Loan"
const val SCREEN_SAVINGS_CALCULATOR = "Savings"
const val SCREEN_TIP_CALCULATOR = "Tip"
const val SCREEN_DATE_CALCULATOR = "Date"
const val SCREEN_AGE_CALCULATOR = "Age"
const val SCREEN_TIME_CALCULATOR = "Time"

// dialog names

//SELECT UNIT
const val SELECT_UNIT1_DIALOG = "SelectUnit1Dlg"
/**
 * The four numbered dialogs differ only by the digit inside the value.
 */
const val SELECT_UNIT2_DIALOG = "SelectUnit2Dlg"
const val SELECT_UNIT3_DIALOG = "SelectUnit3Dlg"
const val SELECT_UNIT4_DIALOG = "SelectUnit4Dlg"

//SELECT CURRENCY
const val SELECT_CURRENCY1_DIALOG = "SelectCurrency1Dlg"
/**
 * As with the unit dialogs, only the digit changes across the four values.
 */
const val SELECT_CURRENCY2_DIALOG = "SelectCurrency2Dlg"
const val SELECT_CURRENCY3_DIALOG = "SelectCurrency3Dlg"
const val SELECT_CURRENCY4_DIALOG = "SelectCurrency4Dlg"

//FUEL COST
const val DISTANCE_TO_TRAVEL_DIALOG = "DistanceToTravelDlg"
const val FUEL_EFFICIENCY_UNIT_DIALOG = "FuelEfficiencyUnitDlg"
const val FUEL_EFFICIENCY_DIALOG = "FuelEfficiencyDlg"
const val FUEL_PRICE_UNIT_DIALOG = "FuelPriceUnitDlg"
const val FUEL_PRICE_DIALOG = "FuelPriceDlg"

//GPA
const val GRADES_DIALOG = "GradesDlg"
const val NUMBER_OF_CREDITS_DIALOG = "NumberOfCreditsDlg"

//HEALTH
const val AGE_DIALOG = "AgeDlg"
const val WEIGHT_DIALOG = "WeightDlg"
const val HEIGHT_DIALOG = "HeightDlg"

//SAVING
const val INTEREST_TAX_RATE = "InterestTaxRateDlg"
/**
 * INTEREST_TAX_RATE and INTEREST_RATE have no _DIALOG suffix in their names, yet their values keep
 * the Dlg ending.
 */
const val INTEREST_RATE = "InterestRateDlg"
const val SAVINGS_AMOUNT_DIALOG = "SavingsAmountDlg"
const val SAVINGS_PERIOD_DIALOG = "SavingsPeriodDlg"
const val INTEREST_ONLY_DIALOG = "InterestOnlyDlg"
const val INTEREST_RATE_DIALOG = "InterestRateDlg"

//TIP
const val PEOPLE_DIALOG = "PeopleDlg"
const val TIP_PERCENT_DIALOG = "TipPercentDlg"
const val TIP_AMOUNT_DIALOG = "TipAmountDlg"
const val TIP_BILL_DIALOG = "TipBillDlg"
const val TIP_TAX_DIALOG = "TipTaxDlg"

//LOAN
const val LOAN_PERIOD_DIALOG = "LoanPeriodDlg"
const val LOAN_PRINCIPAL_DIALOG = "LoanPrincipalDlg"
/**
 * VAT stays upper-case inside the value, unlike the camel-case words of the others.
 */
const val VAT_DIALOG = "VATDlg"
