/*
 * Builds a fixed catalogue of navigation and calculator entries. Each UIDetail pairs a UIName with
 * string, drawable and menu resource ids, a CalculatorType category and analytics event strings.
 * The companion object holds every entry as a shared singleton. Entries join a section through
 * groupId, which holds the display string of that section's HEADER entry: the converter, consume,
 * money and health sections each have a HEADER entry, an AD entry and their calculators, while the
 * navigation and settings rows keep the default groupId of -1. Because the entries are shared
 * objects, a write to the mutable isFavorite on one of them is seen by every holder of that
 * reference.
 */
package com.obralix.calculator.data.models.settings

import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import com.obralix.calculator.R
import com.obralix.library.theme.models.analytics.click_btn_ev_name

/**
 * Id fields that are left out fall back to -1 and event strings to the empty string, so -1 and ""
 * mean the value was not given. isFavorite is the only var, and as a data class property it takes
 * part in equals, hashCode and copy, so flipping it changes the hash of an instance already used
 * as a key in a hash-based set or map. copy(isFavorite = true) gives a separate instance and
 * leaves the companion entry as it was. eventClickSetting is null in every entry defined here.
 */
data class UIDetail(
    val uiName: UIName,
    @StringRes val displayNameId: Int,
    @DrawableRes val iconId: Int = -1,
    @MenuRes val menuId: Int = -1,
    @StringRes val groupId: Int = -1,
    val type: CalculatorType,
    var isFavorite: Boolean = false,
    val eventName: String = "",
    val eventClick: String = "",
    val eventClickSetting: click_btn_ev_name? = null
) {
    // ALL_CONVERTS
    companion object {
        /**
         * ALL_CONVERTERS and GENERAL_CALCULATOR carry the same menuId, so menuId alone does not
         * identify an entry. Both are HEADER entries with no groupId, which keeps them outside the
         * four grouped sections.
         */
        val ALL_CONVERTERS = UIDetail(
            uiName = UIName.ALL_CONVERTS,
            displayNameId = R.string.cal_all_converters,
            iconId = R.drawable.ic_view_grid_white_24dp,
            menuId = 2131689478,
            type = CalculatorType.HEADER,
            eventName = "nav_all_converts",
            eventClick = "AllConverts"
        )
        val GENERAL_CALCULATOR = UIDetail(
            uiName = UIName.GENERAL_CALCULATOR,
            displayNameId = R.string.general_calculator,
            iconId = R.drawable.ic_calculator,
            menuId = 2131689478,
            type = CalculatorType.HEADER,
            eventName = "nav_general",
            eventClick = "GeneralCalculator"
        )

        /**
         * Only eventClick is set, so eventName stays "" and iconId and menuId stay -1, unlike the
         * two entries above.
         */
        val LAST_USED_CALCULATOR = UIDetail(
            uiName = UIName.LAST_USED_CALCULATOR,
            displayNameId = R.string.last_calculator,
            type = CalculatorType.HEADER,
            eventClick = "LastUsedCalculator"
        )

        /**
         * The favorite header points groupId at its own display string, the same pattern the
         * section headers below follow. No other entry in this object uses cal_favorite as its
         * groupId.
         */
        val HEADER_FAVORITE = UIDetail(
            uiName = UIName.GROUP_FAVORITE,
            displayNameId = R.string.cal_favorite,
            type = CalculatorType.HEADER,
            groupId = R.string.cal_favorite
        )

        /**
         * The four AD entries share uiName GROUP_AD and displayNameId, and every other field is
         * left at its default, so they differ only in groupId. For example, HEADER_ADS_CONVERT ==
         * HEADER_ADS_CONSUME is false solely because cal_unit_converters differs from cal_consume;
         * matching on uiName alone would treat all four as one.
         */
        val HEADER_ADS_CONVERT = UIDetail(
            uiName = UIName.GROUP_AD,
            displayNameId = R.string.cal_ad_group,
            type = CalculatorType.AD,
            groupId = R.string.cal_unit_converters
        )

        /**
         * This is the ad slot of the consume section, tied to HEADER_CONSUME through the shared
         * groupId cal_consume.
         */
        val HEADER_ADS_CONSUME = UIDetail(
            uiName = UIName.GROUP_AD,
            displayNameId = R.string.cal_ad_group,
            type = CalculatorType.AD,
            groupId = R.string.cal_consume
        )

        /**
         * This is the ad slot of the money section, matched to HEADER_MONEY by cal_money.
         */
        val HEADER_ADS_MONEY = UIDetail(
            uiName = UIName.GROUP_AD,
            displayNameId = R.string.cal_ad_group,
            type = CalculatorType.AD,
            groupId = R.string.cal_money,
        )

        /**
         * This is the ad slot of the health section, matched to HEADER_HEALTH by cal_health.
         */
        val HEADER_ADS_HEALTH = UIDetail(
            uiName = UIName.GROUP_AD,
            displayNameId = R.string.cal_ad_group,
            type = CalculatorType.AD,
            groupId = R.string.cal_health,
        )

        // GROUP CONVERTS
        val HEADER_CONVERT = UIDetail(
            uiName = UIName.GROUP_CONVERT,
            displayNameId = R.string.cal_unit_converters,
            type = CalculatorType.HEADER,
            groupId = R.string.cal_unit_converters
        )
        /**
         * This entry opens the converter section: its type is CONVERT and its groupId equals
         * HEADER_CONVERT's groupId, which is the only link between them. eventName and eventClick
         * are independent strings, here "nav_unitConvert" and "UnitConverter".
         */
        val UNIT_CONVERTER = UIDetail(
            uiName = UIName.UNIT_CONVERTER,
            displayNameId = R.string.tool_unit,
            iconId = R.drawable.ic_unit_converter,
            menuId = 2131689494,
            type = CalculatorType.CONVERT,
            groupId = R.string.cal_unit_converters,
            eventName = "nav_unitConvert",
            eventClick = "UnitConverter"
        )

        /**
         * Its menuId is the same value used by DISCOUNT_CALCULATOR, SALES_TAX_CALCULATOR,
         * UNIT_PRICE_CALCULATOR and PERCENTAGE_CALCULATOR, so entries in different sections can
         * resolve to one menu.
         */
        val HEX_DEC_CONVERTER = UIDetail(
            uiName = UIName.HEX_DEC_CONVERTER,
            displayNameId = R.string.tool_hexadecimal,
            iconId = R.drawable.ic_hex_dec_converter,
            menuId = 2131689484,
            type = CalculatorType.CONVERT,
            groupId = R.string.cal_unit_converters,
            eventName = "nav_galleLia",
            eventClick = "HexCalculator"
        )
        val WORLD_TIME_CONVERTER = UIDetail(
            uiName = UIName.WORLD_TIME_CONVERTER,
            displayNameId = R.string.cal_worldtime,
            iconId = R.drawable.ic_world_time,
            menuId = 2131689495,
            type = CalculatorType.CONVERT,
            groupId = R.string.cal_unit_converters,
            eventName = "nav_worldTime",
            eventClick = "WorldTimeCalculator"
        )
        val DATE_DIFFERENCE = UIDetail(
            uiName = UIName.DATE_DIFFERENCE,
            displayNameId = R.string.cal_date,
            iconId = R.drawable.ic_event,
            menuId = 2131689475,
            type = CalculatorType.CONVERT,
            groupId = R.string.cal_unit_converters,
            eventName = "nav_date",
            eventClick = "DateDifference"
        )
        val AGE_CALCULATOR = UIDetail(
            uiName = UIName.AGE_CALCULATOR,
            displayNameId = R.string.cal_age,
            iconId = R.drawable.ic_people,
            menuId = 2131689472,
            type = CalculatorType.CONVERT,
            groupId = R.string.cal_unit_converters,
            eventName = "nav_age",
            eventClick = "AgeCalculator"
        )
        val TIME_DIFFERENCE = UIDetail(
            uiName = UIName.TIME_DIFFERENCE,
            displayNameId = R.string.cal_time,
            iconId = R.drawable.ic_time,
            menuId = 2131689492,
            type = CalculatorType.CONVERT,
            groupId = R.string.cal_unit_converters,
            eventName = "nav_time",
            eventClick = "TimeDifference"
        )
        val SIZE_CONVERTER = UIDetail(
            uiName = UIName.SIZE_CONVERTER,
            displayNameId = R.string.cal_size,
            iconId = R.drawable.ic_size_converter,
            menuId = 2131689491,
            type = CalculatorType.CONVERT,
            groupId = R.string.cal_unit_converters,
            eventName = "nav_size",
            eventClick = "SizeCalculator"
        )
        /**
         * This entry closes the converter section, which holds eight CONVERT entries under groupId
         * cal_unit_converters.
         */
        val GPA_CALCULATOR = UIDetail(
            uiName = UIName.GPA_CALCULATOR,
            displayNameId = R.string.cal_gpa,
            iconId = R.drawable.ic_school_white_24,
            menuId = 2131689480,
            type = CalculatorType.CONVERT,
            groupId = R.string.cal_unit_converters,
            eventName = "nav_gpa",
            eventClick = "GPACalculator"
        )

        /**
         * This is the consume section header. Its groupId cal_consume is the key shared with
         * HEADER_ADS_CONSUME and with the six CONSUME entries that follow.
         */
        val HEADER_CONSUME = UIDetail(
            uiName = UIName.GROUP_CONSUME,
            displayNameId = R.string.cal_consume,
            type = CalculatorType.HEADER,
            groupId = R.string.cal_consume
        )
        val DISCOUNT_CALCULATOR = UIDetail(
            uiName = UIName.DISCOUNT_CALCULATOR,
            displayNameId = R.string.cal_discount,
            iconId = R.drawable.ic_discount,
            menuId = 2131689484,
            type = CalculatorType.CONSUME,
            groupId = R.string.cal_consume,
            eventName = "nav_discount",
            eventClick = "DiscountCalculator"
        )

        val SALES_TAX_CALCULATOR = UIDetail(
            uiName = UIName.SALES_TAX_CALCULATOR,
            displayNameId = R.string.cal_tax,
            iconId = R.drawable.ic_sale_tax,
            menuId = 2131689484,
            type = CalculatorType.CONSUME,
            groupId = R.string.cal_consume,
            eventName = "nav_saleTax",
            eventClick = "SalesTaxCalculator"
        )
        /**
         * Although the uiName ends in FRAGMENT, the entry follows the same shape as the other
         * calculators. Its menuId matches HEALTH_CALCULATOR's.
         */
        val FUEL_COST_FRAGMENT = UIDetail(
            uiName = UIName.FUEL_COST_FRAGMENT,
            displayNameId = R.string.cal_fuel_cost,
            iconId = R.drawable.ic_fuel_cost,
            menuId = 2131689476,
            type = CalculatorType.CONSUME,
            groupId = R.string.cal_consume,
            eventName = "nav_fuelCost",
            eventClick = "FuelCostCalculator"
        )
        val UNIT_PRICE_CALCULATOR = UIDetail(
            uiName = UIName.UNIT_PRICE_CALCULATOR,
            displayNameId = R.string.cal_unit_price,
            iconId = R.drawable.ic_unit_price,
            menuId = 2131689484,
            type = CalculatorType.CONSUME,
            groupId = R.string.cal_consume,
            eventName = "nav_unitPrice",
            eventClick = "UnitPriceCalculator"
        )
        val PERCENTAGE_CALCULATOR = UIDetail(
            uiName = UIName.PERCENTAGE_CALCULATOR,
            displayNameId = R.string.cal_percentage,
            iconId = R.drawable.ic_percentage,
            menuId = 2131689484,
            type = CalculatorType.CONSUME,
            groupId = R.string.cal_consume,
            eventName = "nav_percentage",
            eventClick = "PercentageCalculator"
        )
        /**
         * This entry closes the consume section. Its eventName and eventClick do not share a stem,
         * so analytics lookups must use the exact strings given here.
         */
        val MONEY_TIP_CALCULATOR = UIDetail(
            uiName = UIName.MONEY_TIP_CALCULATOR,
            displayNameId = R.string.cal_tip,
            iconId = R.drawable.ic_money_tip_calculator,
            menuId = 2131689493,
            type = CalculatorType.CONSUME,
            groupId = R.string.cal_consume,
            eventName = "nav_elneTro",
            eventClick = "TipCalculator"
        )

        /**
         * This is the money section header. Three MONEY entries follow with groupId cal_money:
         * currency, savings and loan.
         */
        val HEADER_MONEY = UIDetail(
            uiName = UIName.GROUP_MONEY,
            displayNameId = R.string.cal_money,
            type = CalculatorType.HEADER,
            groupId = R.string.cal_money
        )
        val CURRENCY_CONVERTER = UIDetail(
            uiName = UIName.CURRENCY_CONVERTER,
            displayNameId = R.string.tool_currency,
            iconId = R.drawable.ic_dollar,
            menuId = 2131689474,
            type = CalculatorType.MONEY,
            groupId = R.string.cal_money,
            eventName = "nav_currencyConvert",
            eventClick = "CurrencyConverter"
        )

        /**
         * SAVINGS_CALCULATOR and LOAN_CALCULATOR carry the same menuId, so a menu inflated from it
         * is common to both screens.
         */
        val SAVINGS_CALCULATOR = UIDetail(
            uiName = UIName.SAVINGS_CALCULATOR,
            displayNameId = R.string.cal_saving,
            iconId = R.drawable.ic_saving,
            menuId = 2131689482,
            type = CalculatorType.MONEY,
            groupId = R.string.cal_money,
            eventName = "nav_saving",
            eventClick = "SavingsCalculator"
        )
        val LOAN_CALCULATOR = UIDetail(
            uiName = UIName.LOAN_CALCULATOR,
            displayNameId = R.string.cal_loan,
            iconId = R.drawable.ic_loan,
            menuId = 2131689482,
            type = CalculatorType.MONEY,
            groupId = R.string.cal_money,
            eventName = "nav_loan",
            eventClick = "LoanCalculator"
        )

        /**
         * This is the health section header. Two HEALTH entries follow with groupId cal_health.
         */
        val HEADER_HEALTH = UIDetail(
            uiName = UIName.GROUP_HEALTH,
            displayNameId = R.string.cal_health,
            type = CalculatorType.HEADER,
            groupId = R.string.cal_health
        )

        val OVULATION_CALCULATOR = UIDetail(
            uiName = UIName.OVULATION_CALCULATOR,
            displayNameId = R.string.cal_ovulation,
            iconId = R.drawable.ic_ovulation,
            menuId = 2131689487,
            type = CalculatorType.HEALTH,
            groupId = R.string.cal_health,
            eventName = "nav_ovulation",
            eventClick = "OvulationCalculator"
        )
        val HEALTH_CALCULATOR = UIDetail(
            uiName = UIName.HEALTH_CALCULATOR,
            displayNameId = R.string.tool_health,
            iconId = R.drawable.ic_heart,
            menuId = 2131689476,
            type = CalculatorType.HEALTH,
            groupId = R.string.cal_health,
            eventName = "nav_health",
            eventClick = "HealthCalculator"
        )

        /**
         * From here on, the entries are HEADER rows with no groupId and no menuId, so both stay -1
         * for the settings, remove-ads, theme and help rows.
         */
        val SETTINGS = UIDetail(
            uiName = UIName.SETTINGS,
            displayNameId = R.string.action_setting,
            iconId = R.drawable.ic_settings_setting,
            type = CalculatorType.HEADER,
            eventName = "nav_setting",
            eventClick = "Setting"
        )
        /**
         * eventClick is set explicitly to "", which equals the default, so this row has a
         * navigation eventName but an empty click event string.
         */
        val REMOVE_ADS = UIDetail(
            uiName = UIName.REMOVE_ADS,
            displayNameId = R.string.action_remove_ads,
            iconId = R.drawable.ic_remove_ads,
            type = CalculatorType.HEADER,
            eventName = "nav_removeAds",
            eventClick = ""
        )
        /**
         * The theme row follows the settings pattern: an icon, a navigation event and a click
         * event, but no menu or section.
         */
        val CHOOSE_THEME = UIDetail(
            uiName = UIName.CHOOSE_THEME,
            displayNameId = R.string.title_activity_choose_theme,
            iconId = R.drawable.ic_choose_theme,
            type = CalculatorType.HEADER,
            eventName = "nav_theme",
            eventClick = "Theme"
        )
        /**
         * UIName.FAQ is passed positionally as the first constructor argument, uiName. The
         * remaining arguments are named, so their order can change without breaking the call.
         */
        val FAQ = UIDetail(
            UIName.FAQ,
            displayNameId = R.string.title_activity_share,
            iconId = R.drawable.ic_faq,
            type = CalculatorType.HEADER,
            eventName = "nav_help",
            eventClick = "Help"
        )
    }
}
