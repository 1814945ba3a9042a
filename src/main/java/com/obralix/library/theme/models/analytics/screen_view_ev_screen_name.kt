/*
 * Enum of screen identifiers, named after the ParameterName key screen_view_ev_screen_name.
 * General app screens come first and the per-calculator category screens follow.
 */
package com.obralix.library.theme.models.analytics

// GENERAL
enum class screen_view_ev_screen_name {
    GeneralCalculator,
    CategoryCalculator,
    Settings,
    HelpAppTour,
    HelpFAQs,
    Feedback,
    Themes,
    Special,
    Background,
    Applytheme,
    CropImage,
    EditOvulation,
    HistoryGuide,

    //GENERAL - Category
    AgeCalculator,
    /**
     * Every category constant ends in Calculator, Converter or Difference, unlike the short screen
     * strings in Value.kt.
     */
    DateDifference,
    GPACalculator,
    HexCalculator,
    SizeConverter,
    TimeDifference,
    UnitConverter,
    WorldTimeConverter,
    FuelCostCalculator,
    PercentCalculator,
    DiscountCalculator,
    TipCalculator,
    UnitPriceCalculator,
    SalesTaxCalculator,
    CurrencyConverter,
    LoanCalculator,
    LoanDetailCalculator,
    SavingsCalculator,
    OvulationCalculator,
    HealthCalculator
}
