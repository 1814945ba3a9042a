/*
 * Sorts the UIDetail entries into category lists and joins them into bigger lists for the settings
 * screen, the all-converters screen with and without ad headers, default favourites and startup
 * choices. Three lookups search those joined lists by UIName, event name or descriptor, and each
 * falls back to a fixed UIDetail when nothing matches. mappingFragmentByName turns a UIName into a
 * fresh Fragment instance and returns null for any name without a branch.
 */
package com.obralix.calculator.data.models.settings

import ui.convert.age.AgeCalculatorFragment
import androidx.fragment.app.Fragment
import com.obralix.calculator.ui.calculator.CalculatorFragment
import com.obralix.calculator.ui.convert.loan.LoanCalculatorFragment
import com.obralix.calculator.ui.convert.shoesize.SizeCalculatorFragment
import app.convert.days.DateCalculatorFragment
import app.ui.discount.DiscountFragment
import ui.fuelcost.FuelCostFragment
import app.gpa.ui.GpaFragment
import app.health.viewmodel.HealthCalculatorFragment
import app.gallelia.GalleLiaFragment
import app.elnetro.ElneTroCalculatorFragment
import app.ovulation.ui.OvulationFragment
import app.percentage.PercentageCalculatorFragment
import app.salestax.SalesTaxFragment
import app.savings.SavingsCalculatorFragment
import app.settings.SettingsFragment
import app.theme.ThemesFragment
import app.time.ui.TimeCalculatorFragment
import ui.convert.unit_convert.UnitConvertFragment
import ui.convert.unit_price.UnitPriceCalculatorFragment
import app.worldtime.WorldTimeFragment

object UIData {

    val LIST_CONVERTS = listOf(
        UIDetail.UNIT_CONVERTER,
        UIDetail.DATE_DIFFERENCE,
        UIDetail.AGE_CALCULATOR,
        UIDetail.SIZE_CONVERTER,
        UIDetail.GPA_CALCULATOR,
        UIDetail.HEX_DEC_CONVERTER,
        UIDetail.WORLD_TIME_CONVERTER,
        UIDetail.TIME_DIFFERENCE
    )

    val LIST_CONSUMES = listOf(
        UIDetail.FUEL_COST_FRAGMENT,
        UIDetail.PERCENTAGE_CALCULATOR,
        UIDetail.DISCOUNT_CALCULATOR,
        UIDetail.MONEY_TIP_CALCULATOR,
        UIDetail.UNIT_PRICE_CALCULATOR,
        UIDetail.SALES_TAX_CALCULATOR
    )

    val LIST_MONEYS = listOf(
        UIDetail.CURRENCY_CONVERTER,
        UIDetail.LOAN_CALCULATOR,
        UIDetail.SAVINGS_CALCULATOR,
    )

    val LIST_HEALTHS = listOf(
        UIDetail.OVULATION_CALCULATOR,
        UIDetail.HEALTH_CALCULATOR,
    )

    val LIST_SETTINGS = listOf(
        UIDetail.SETTINGS,
        UIDetail.REMOVE_ADS,
        UIDetail.CHOOSE_THEME,
        UIDetail.FAQ
    )

    /**
     * Entries come from several category lists, so this order does not follow the category order
     * used elsewhere.
     */
    val LIST_DEFAULT_FAVORITE = listOf(
        UIDetail.UNIT_CONVERTER,
        UIDetail.AGE_CALCULATOR,
        UIDetail.GPA_CALCULATOR,
        UIDetail.SIZE_CONVERTER,
        UIDetail.CURRENCY_CONVERTER,
        UIDetail.DATE_DIFFERENCE,
        UIDetail.FUEL_COST_FRAGMENT,
        UIDetail.PERCENTAGE_CALCULATOR
    )

    /**
     * These same three entries open LIST_ALL_CALCULATORS_IN_SETTINGS, which lists them again on
     * its own, so editing one list leaves the other unchanged.
     */
    val LIST_STARTUP = listOf(
        UIDetail.ALL_CONVERTERS,
        UIDetail.GENERAL_CALCULATOR,
        UIDetail.LAST_USED_CALCULATOR
    )

    /**
     * Object properties are set up in declaration order, so the category lists above must be
     * declared before this one; the result holds 3+8+6+3+2 = 22 entries.
     */
    val LIST_ALL_CALCULATORS_IN_SETTINGS =
        listOf(
            UIDetail.ALL_CONVERTERS,
            UIDetail.GENERAL_CALCULATOR,
            UIDetail.LAST_USED_CALCULATOR
        ) + LIST_CONVERTS + LIST_CONSUMES + LIST_MONEYS + LIST_HEALTHS

    /**
     * Adds the four settings entries, giving 26; the lookups by UIName and by event name search
     * this list.
     */
    val LIST_ALL_FRAGMENT = LIST_ALL_CALCULATORS_IN_SETTINGS + LIST_SETTINGS

    /**
     * Headers come before each category, and ad headers follow the consume and health headers:
     * HEADER_CONSUME is at index 9, HEADER_ADS_CONSUME at 10 and the first consume entry at 11,
     * for 25 entries in all.
     */
    val LIST_ALL_CALCULATORS_IN_ALL_CONVERTS =
        listOf(
            UIDetail.HEADER_CONVERT
        ) + LIST_CONVERTS +
            listOf(
                UIDetail.HEADER_CONSUME,
                UIDetail.HEADER_ADS_CONSUME
            ) + LIST_CONSUMES +
            listOf(
                UIDetail.HEADER_MONEY
            ) + LIST_MONEYS +
            listOf(
                UIDetail.HEADER_HEALTH,
                UIDetail.HEADER_ADS_HEALTH
            ) + LIST_HEALTHS


    /**
     * Same layout without the two ad headers, so the first consume entry moves to index 10 and the
     * list has 23 entries.
     */
    val LIST_ALL_CALCULATORS_IN_ALL_CONVERTS_NO_ADS =
        listOf(
            UIDetail.HEADER_CONVERT
        ) + LIST_CONVERTS +
            listOf(
                UIDetail.HEADER_CONSUME
            ) + LIST_CONSUMES +
            listOf(
                UIDetail.HEADER_MONEY
            ) + LIST_MONEYS +
            listOf(
                UIDetail.HEADER_HEALTH
            ) + LIST_HEALTHS

    /**
     * find returns the first match, and a miss gives GENERAL_CALCULATOR, so this never returns
     * null despite its type, and a caller cannot tell a miss from a real match.
     */
    fun findCalculatorItemByName(name: UIName): UIDetail? {
        return LIST_ALL_FRAGMENT.find { it.uiName == name } ?: UIDetail.GENERAL_CALCULATOR
    }

    /**
     * Kotlin == handles null, so a null argument matches only an entry whose eventName is also
     * null; otherwise the GENERAL_CALCULATOR fallback applies.
     */
    fun findFragmentByEvent(eventName: String?): UIDetail {
        return LIST_ALL_FRAGMENT.find { it.eventName == eventName } ?: UIDetail.GENERAL_CALCULATOR
    }

    /**
     * Searches only the settings list, so the four settings entries are never returned, and a miss
     * falls back to ALL_CONVERTERS rather than GENERAL_CALCULATOR.
     */
    fun getCalculatorItemInSetting(descriptor: String): UIDetail? {
        return LIST_ALL_CALCULATORS_IN_SETTINGS.find {
            it.uiName.descriptor == descriptor
        } ?: UIDetail.ALL_CONVERTERS
    }

    /**
     * Each call builds a new Fragment; header names and settings names other than SETTINGS and
     * CHOOSE_THEME reach the else branch and give null.
     */
    fun mappingFragmentByName(name: UIName): Fragment? {
        return when (name) {
            UIName.SETTINGS -> SettingsFragment()
            UIName.CHOOSE_THEME -> ThemesFragment()
            UIName.GENERAL_CALCULATOR -> CalculatorFragment()
            // UnitConvertFragment serves two names, so its argument (0 here, 1 for
            // CURRENCY_CONVERTER) is what separates the two screens.
            UIName.UNIT_CONVERTER -> UnitConvertFragment.newInstance(0)
            UIName.HEX_DEC_CONVERTER -> GalleLiaFragment.newInstance()
            UIName.WORLD_TIME_CONVERTER -> WorldTimeFragment.newInstance()
            UIName.DATE_DIFFERENCE -> DateCalculatorFragment.newInstance()
            UIName.AGE_CALCULATOR -> AgeCalculatorFragment.newInstance()
            UIName.TIME_DIFFERENCE -> TimeCalculatorFragment.newInstance()
            UIName.SIZE_CONVERTER -> SizeCalculatorFragment.newInstance()
            UIName.GPA_CALCULATOR -> GpaFragment.newInstance()
            UIName.DISCOUNT_CALCULATOR -> DiscountFragment.newInstance()
            UIName.SALES_TAX_CALCULATOR -> SalesTaxFragment.newInstance()
            UIName.FUEL_COST_FRAGMENT -> FuelCostFragment.newInstance()
            UIName.UNIT_PRICE_CALCULATOR -> UnitPriceCalculatorFragment.newInstance()
            UIName.PERCENTAGE_CALCULATOR -> PercentageCalculatorFragment.newInstance()
            UIName.MONEY_TIP_CALCULATOR -> ElneTroCalculatorFragment.newInstance()
            UIName.CURRENCY_CONVERTER -> UnitConvertFragment.newInstance(1)
            UIName.SAVINGS_CALCULATOR -> SavingsCalculatorFragment.newInstance()
            UIName.LOAN_CALCULATOR -> LoanCalculatorFragment.newInstance()
            UIName.OVULATION_CALCULATOR -> OvulationFragment.newInstance()
            UIName.HEALTH_CALCULATOR -> HealthCalculatorFragment.newInstance()
            else -> null
        }
    }
}
