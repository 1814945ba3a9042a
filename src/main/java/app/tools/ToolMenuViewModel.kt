/*
 * Holds, for each tool screen, two lists of menu entries and maps navigation tag strings to the
 * tool they select. Each entry pairs an Int (an R.drawable id, or 0) with display text. Two
 * EnumMaps keyed by ToolType store the lists. The getters only read them, and loadOptions fills
 * both by calling one private builder per type and map. Before loadOptions runs, fourteen types
 * map to empty lists and seven have no key, so the getters return null for those. Text is read
 * through Context.getString when loadOptions runs, so it reflects the configuration of the Context
 * passed then.
 */
package app.tools

import com.obralix.calculator.R
import android.content.Context
import androidx.lifecycle.ViewModel
import java.util.EnumMap

/**
 * As a ViewModel, one instance outlives configuration changes of its owner. The maps therefore
 * keep whatever the last loadOptions call stored, including text in that call's language, until
 * loadOptions is called again.
 */
class ToolMenuViewModel : ViewModel() {

    /**
     * Key type for both maps and the result of typeForNavTag. EnumMap orders its entries by
     * declaration order, so reordering constants changes iteration order but not lookups.
     */
    enum class ToolType {
        ALL_CONVERTER, GENERAL, UNIT_CONVERTER, CURRENCY_CONVERTER, UNIT_PRICE,
        HEXADECIMAL, PERCENTAGE, OVULATION, LOAN, SAVING, FUEL_COST, HEALTH,
        DISCOUNT, SALE_TAX, WORLD_TIME, TIP, GPA, SIZE, AGE, DATE, TIME
    }

    /**
     * Primary entries per tool. Fourteen types are pre-filled with empty lists, so
     * getPrimaryOptions returns an empty list rather than null for them before loading.
     * ALL_CONVERTER, TIP, GPA, SIZE, AGE, DATE and TIME stay absent until loadOptions puts them.
     * The reference is read-only, but the map itself is mutable.
     */
    private val primaryOptions =
        EnumMap<ToolType, List<Pair<Int, String>>>(ToolType::class.java).apply {
            // loadOptions later replaces each of these values wholesale rather than adding to the
            // empty list.
            put(ToolType.GENERAL, emptyList())
            put(ToolType.UNIT_CONVERTER, emptyList())
            put(ToolType.CURRENCY_CONVERTER, emptyList())
            put(ToolType.UNIT_PRICE, emptyList())
            put(ToolType.HEXADECIMAL, emptyList())
            put(ToolType.PERCENTAGE, emptyList())
            put(ToolType.OVULATION, emptyList())
            put(ToolType.LOAN, emptyList())
            put(ToolType.SAVING, emptyList())
            put(ToolType.FUEL_COST, emptyList())
            put(ToolType.HEALTH, emptyList())
            put(ToolType.DISCOUNT, emptyList())
            put(ToolType.SALE_TAX, emptyList())
            put(ToolType.WORLD_TIME, emptyList())
        }

    /**
     * Secondary entries per tool, with the same fourteen pre-filled keys and the same seven absent
     * keys as primaryOptions, so both getters behave alike before loading.
     */
    private val secondaryOptions =
        EnumMap<ToolType, List<Pair<Int, String>>>(ToolType::class.java).apply {
            put(ToolType.GENERAL, emptyList())
            put(ToolType.UNIT_CONVERTER, emptyList())
            put(ToolType.CURRENCY_CONVERTER, emptyList())
            put(ToolType.UNIT_PRICE, emptyList())
            put(ToolType.HEXADECIMAL, emptyList())
            put(ToolType.PERCENTAGE, emptyList())
            put(ToolType.OVULATION, emptyList())
            put(ToolType.LOAN, emptyList())
            put(ToolType.SAVING, emptyList())
            put(ToolType.FUEL_COST, emptyList())
            put(ToolType.HEALTH, emptyList())
            put(ToolType.DISCOUNT, emptyList())
            put(ToolType.SALE_TAX, emptyList())
            put(ToolType.WORLD_TIME, emptyList())
        }

    /**
     * Returns the list stored for type, or null when the map has no key for it. Example: before
     * loadOptions, getPrimaryOptions(TIP) is null while getPrimaryOptions(LOAN) is an empty list;
     * after loading, LOAN yields six entries. The caller gets the stored list object itself.
     */
    fun getPrimaryOptions(type: ToolType): List<Pair<Int, String>>? =
        primaryOptions[type]

    /**
     * Same lookup against secondaryOptions. After loadOptions every ToolType maps to a list with
     * at least one entry; for example, SAVING has four.
     */
    fun getSecondaryOptions(type: ToolType): List<Pair<Int, String>>? =
        secondaryOptions[type]

    /**
     * Assigns fresh builder results for all 21 types in both maps, so calling it again replaces
     * earlier text. The Context is only passed into the builders and is not kept in a field. The
     * primary map is filled completely before the secondary one. If a getString call throws,
     * assignments already made stay in place and later ones are not made.
     */
    fun loadOptions(context: Context) {
        // ALL_CONVERTER has no pre-filled key, so this assignment adds it; the fourteen pre-filled
        // types below have their empty lists overwritten.
        primaryOptions[ToolType.ALL_CONVERTER] = allConverterOptions(context)
        primaryOptions[ToolType.GENERAL] = generalOptions(context)
        primaryOptions[ToolType.UNIT_CONVERTER] = unitConverterOptions(context)
        primaryOptions[ToolType.CURRENCY_CONVERTER] = currencyConverterOptions(context)
        primaryOptions[ToolType.UNIT_PRICE] = unitPriceOptions(context)
        primaryOptions[ToolType.HEXADECIMAL] = hexadecimalOptions(context)
        primaryOptions[ToolType.PERCENTAGE] = percentageOptions(context)
        primaryOptions[ToolType.OVULATION] = ovulationOptions(context)
        primaryOptions[ToolType.LOAN] = loanOptions(context)
        primaryOptions[ToolType.SAVING] = savingOptions(context)
        primaryOptions[ToolType.FUEL_COST] = fuelCostOptions(context)
        primaryOptions[ToolType.HEALTH] = healthOptions(context)
        primaryOptions[ToolType.DISCOUNT] = discountOptions(context)
        primaryOptions[ToolType.SALE_TAX] = saleTaxOptions(context)
        primaryOptions[ToolType.WORLD_TIME] = worldTimeOptions(context)
        // TIP through TIME, like ALL_CONVERTER, first get a key in this map here.
        primaryOptions[ToolType.TIP] = tipOptions(context)
        primaryOptions[ToolType.GPA] = gpaOptions(context)
        primaryOptions[ToolType.SIZE] = sizeOptions(context)
        primaryOptions[ToolType.AGE] = ageOptions(context)
        primaryOptions[ToolType.DATE] = dateOptions(context)
        primaryOptions[ToolType.TIME] = timeOptions(context)

        // Secondary lists are filled in the same type order. Eight builders supply resource text;
        // the rest give one entry with an icon id and empty text.
        secondaryOptions[ToolType.ALL_CONVERTER] = allConverterSecondaryOptions(context)
        secondaryOptions[ToolType.GENERAL] = generalSecondaryOptions(context)
        secondaryOptions[ToolType.UNIT_CONVERTER] = unitConverterSecondaryOptions(context)
        secondaryOptions[ToolType.CURRENCY_CONVERTER] = currencyConverterSecondaryOptions(context)
        secondaryOptions[ToolType.UNIT_PRICE] = unitPriceSecondaryOptions(context)
        secondaryOptions[ToolType.HEXADECIMAL] = hexadecimalSecondaryOptions(context)
        secondaryOptions[ToolType.PERCENTAGE] = percentageSecondaryOptions(context)
        secondaryOptions[ToolType.OVULATION] = ovulationSecondaryOptions(context)
        secondaryOptions[ToolType.LOAN] = loanSecondaryOptions(context)
        secondaryOptions[ToolType.SAVING] = savingSecondaryOptions(context)
        secondaryOptions[ToolType.FUEL_COST] = fuelCostSecondaryOptions(context)
        secondaryOptions[ToolType.HEALTH] = healthSecondaryOptions(context)
        secondaryOptions[ToolType.DISCOUNT] = discountSecondaryOptions(context)
        secondaryOptions[ToolType.SALE_TAX] = saleTaxSecondaryOptions(context)
        secondaryOptions[ToolType.WORLD_TIME] = worldTimeSecondaryOptions(context)
        secondaryOptions[ToolType.TIP] = tipSecondaryOptions(context)
        secondaryOptions[ToolType.GPA] = gpaSecondaryOptions(context)
        secondaryOptions[ToolType.SIZE] = sizeSecondaryOptions(context)
        secondaryOptions[ToolType.AGE] = ageSecondaryOptions(context)
        secondaryOptions[ToolType.DATE] = dateSecondaryOptions(context)
        // After this line both maps hold a key for every one of the 21 ToolType constants, so
        // neither getter can return null any more.
        secondaryOptions[ToolType.TIME] = timeSecondaryOptions(context)
    }

    /**
     * Matches the tag exactly and case-sensitively against fixed strings. Any unmatched tag falls
     * back to GENERAL instead of failing. Example: "nav_loan" gives LOAN, but "nav_Loan" matches
     * no branch and gives GENERAL. Several tags are spelled differently from their constant, such
     * as "nav_all_converts" for ALL_CONVERTER, so a new tag must be copied character for
     * character.
     */
    fun typeForNavTag(tag: String): ToolType = when (tag) {
        "nav_all_converts"     -> ToolType.ALL_CONVERTER
        "nav_general"          -> ToolType.GENERAL
        "nav_unitConvert"      -> ToolType.UNIT_CONVERTER
        "nav_currencyConvert"  -> ToolType.CURRENCY_CONVERTER
        "nav_unitPrice"        -> ToolType.UNIT_PRICE
        "nav_galleLia"       -> ToolType.HEXADECIMAL
        "nav_percentage"       -> ToolType.PERCENTAGE
        "nav_ovulation"        -> ToolType.OVULATION
        "nav_loan"             -> ToolType.LOAN
        "nav_saving"           -> ToolType.SAVING
        "nav_fuelCost"         -> ToolType.FUEL_COST
        "nav_health"           -> ToolType.HEALTH
        "nav_discount"         -> ToolType.DISCOUNT
        "nav_saleTax"          -> ToolType.SALE_TAX
        "nav_worldTime"        -> ToolType.WORLD_TIME
        "nav_elneTro"         -> ToolType.TIP
        "nav_gpa"              -> ToolType.GPA
        "nav_size"             -> ToolType.SIZE
        "nav_age"              -> ToolType.AGE
        "nav_date"             -> ToolType.DATE
        "nav_time"             -> ToolType.TIME
        else                   -> ToolType.GENERAL
    }

    // ─── Privata sekundär-options ────

    private fun ageSecondaryOptions(context: Context): List<Pair<Int, String>> =
        listOf(Pair(R.drawable.baseline_cake_24, ""))

    /**
     * Two entries, each text fetched by getString at call time. Every builder returns a new list
     * on each call, so repeated loadOptions calls never share lists.
     */
    private fun allConverterSecondaryOptions(context: Context): List<Pair<Int, String>> =
        listOf(
            Pair(R.drawable.baseline_scale_24, context.getString(R.string.unit_converter_menu)),
            Pair(R.drawable.baseline_euro_24, context.getString(R.string.currency_converter_menu))
        )

    /**
     * Two entries, the list text first and the pair text second; listOf keeps this order in the
     * stored list.
     */
    private fun currencyConverterSecondaryOptions(context: Context): List<Pair<Int, String>> =
        listOf(
            Pair(R.drawable.baseline_format_list_bulleted_24, context.getString(R.string.currency_select_menu)),
            Pair(R.drawable.baseline_compare_arrows_24, context.getString(R.string.currency_select_pair))
        )

    /**
     * Builds a one-element list without calling getString, so unlike the text-bearing builders it
     * reads no string resource and cannot fail on one.
     */
    private fun dateSecondaryOptions(context: Context): List<Pair<Int, String>> =
        listOf(Pair(R.drawable.baseline_date_range_24, ""))

    /**
     * One icon-only entry, built like dateSecondaryOptions.
     */
    private fun discountSecondaryOptions(context: Context): List<Pair<Int, String>> =
        listOf(Pair(R.drawable.baseline_discount_24, ""))

    private fun fuelCostSecondaryOptions(context: Context): List<Pair<Int, String>> =
        listOf(Pair(R.drawable.baseline_local_gas_station_24, ""))

    /**
     * Three entries, each text fetched separately, stored in the order select, grade, US.
     */
    private fun gpaSecondaryOptions(context: Context): List<Pair<Int, String>> =
        listOf(
            Pair(R.drawable.baseline_account_balance_24, context.getString(R.string.gpa_select_menu)),
            Pair(R.drawable.baseline_class_24, context.getString(R.string.gpa_grade_menu)),
            Pair(R.drawable.baseline_flag_24, context.getString(R.string.gpa_us_menu))
        )

    /**
     * One icon-only entry; GENERAL is also the fallback type of typeForNavTag, so unknown tags end
     * up with this list.
     */
    private fun generalSecondaryOptions(context: Context): List<Pair<Int, String>> =
        listOf(Pair(R.drawable.baseline_calculate_24, ""))

    private fun healthSecondaryOptions(context: Context): List<Pair<Int, String>> =
        listOf(Pair(R.drawable.baseline_local_hospital_24, ""))

    private fun hexadecimalSecondaryOptions(context: Context): List<Pair<Int, String>> =
        listOf(Pair(R.drawable.baseline_tag_24, ""))

    /**
     * Two entries, each a single resource string with no joining.
     */
    private fun loanSecondaryOptions(context: Context): List<Pair<Int, String>> =
        listOf(
            Pair(R.drawable.baseline_request_quote_24, context.getString(R.string.loan_menu)),
            Pair(R.drawable.baseline_loan_24, context.getString(R.string.loan_bank_menu))
        )

    private fun ovulationSecondaryOptions(context: Context): List<Pair<Int, String>> =
        listOf(Pair(R.drawable.baseline_ovulation_24, ""))

    /**
     * Two entries whose texts come from two separate resources, stored a before b.
     */
    private fun percentageSecondaryOptions(context: Context): List<Pair<Int, String>> =
        listOf(
            Pair(R.drawable.baseline_plus_minus_24, context.getString(R.string.percent_increase_a)),
            Pair(R.drawable.baseline_percent_24, context.getString(R.string.percent_increase_b))
        )

    private fun saleTaxSecondaryOptions(context: Context): List<Pair<Int, String>> =
        listOf(Pair(R.drawable.baseline_sell_24, ""))

    /**
     * Four entries, the most of any secondary list; gpa and world time come next with three each.
     */
    private fun savingSecondaryOptions(context: Context): List<Pair<Int, String>> =
        listOf(
            Pair(R.drawable.baseline_trending_up_24, context.getString(R.string.interest_menu)),
            Pair(R.drawable.baseline_quiz_24, context.getString(R.string.interest_name)),
            Pair(R.drawable.baseline_calendar_today_24, context.getString(R.string.interest_date)),
            Pair(R.drawable.baseline_axis_y_24, context.getString(R.string.interest_value))
        )

    /**
     * One icon-only entry, built like the other single-entry builders.
     */
    private fun sizeSecondaryOptions(context: Context): List<Pair<Int, String>> =
        listOf(Pair(R.drawable.baseline_size_24, ""))

    private fun timeSecondaryOptions(context: Context): List<Pair<Int, String>> =
        listOf(Pair(R.drawable.baseline_moon_24, ""))

    private fun tipSecondaryOptions(context: Context): List<Pair<Int, String>> =
        listOf(Pair(R.drawable.baseline_volunteer_activism_24, ""))

    /**
     * Two entries; the text of each comes from one resource.
     */
    private fun unitConverterSecondaryOptions(context: Context): List<Pair<Int, String>> =
        listOf(
            Pair(R.drawable.baseline_tungsten_24, context.getString(R.string.unit_select_unit)),
            Pair(R.drawable.baseline_compare_24, context.getString(R.string.unit_select_best))
        )

    /**
     * One icon-only entry.
     */
    private fun unitPriceSecondaryOptions(context: Context): List<Pair<Int, String>> =
        listOf(Pair(R.drawable.baseline_moneybag_24, ""))

    /**
     * Three entries, stored as zone, date, then name.
     */
    private fun worldTimeSecondaryOptions(context: Context): List<Pair<Int, String>> =
        listOf(
            Pair(R.drawable.baseline_my_location_24, context.getString(R.string.world_time_zone)),
            Pair(R.drawable.baseline_epoch_24, context.getString(R.string.world_time_date)),
            Pair(R.drawable.baseline_gps_fixed_24, context.getString(R.string.world_time_name))
        )

    // ─── Privata option-builders ─────

    private fun allConverterOptions(context: Context): List<Pair<Int, String>> =
        listOf(
            Pair(R.drawable.baseline_all_inclusive_24, context.getString(R.string.all_converter)),
            Pair(R.drawable.baseline_straighten_24, context.getString(R.string.all_converter_units)),
            Pair(R.drawable.baseline_payments_24, context.getString(R.string.all_converter_currency)),
            Pair(R.drawable.baseline_swap_horiz_24, context.getString(R.string.all_converter_swap)),
            Pair(R.drawable.baseline_restart_alt_24, context.getString(R.string.all_converter_reset))
        )

    /**
     * Three entries, and, like allConverterOptions, no help entry, unlike every other primary
     * builder.
     */
    private fun generalOptions(context: Context): List<Pair<Int, String>> =
        listOf(
            Pair(R.drawable.baseline_power_button_24, context.getString(R.string.general)),
            Pair(R.drawable.baseline_thermostat_24, context.getString(R.string.general_temperature)),
            Pair(R.drawable.baseline_wind_power_24, context.getString(R.string.general_pressure))
        )

    /**
     * Reads the two saved-rate strings first, then builds five entries with help first.
     */
    private fun currencyConverterOptions(context: Context): List<Pair<Int, String>> {
        val currencySaved    = context.getString(R.string.currency_saved)
        val currencyLastSaved = context.getString(R.string.currency_last_saved)
        // The warning entry joins both strings with newlines and adds a trailing one, so texts "A"
        // and "B" give "A\nB\n". The other entries take one string each.
        return listOf(
            Pair(R.drawable.baseline_help_outline_24, context.getString(R.string.help)),
            Pair(R.drawable.baseline_warning_24, "$currencySaved\n$currencyLastSaved\n"),
            Pair(R.drawable.baseline_currency_exchange_24, context.getString(R.string.currency_converterTools_swap)),
            Pair(R.drawable.baseline_reset_tv_24, context.getString(R.string.reset_currency_list)),
            Pair(R.drawable.baseline_update_24, context.getString(R.string.update_currency_rates))
        )
    }

    /**
     * Three entries: help first, the before/after date text, then an info entry.
     */
    private fun dateOptions(context: Context): List<Pair<Int, String>> =
        listOf(
            Pair(R.drawable.baseline_help_outline_24, context.getString(R.string.help)),
            Pair(R.drawable.round_date_range_24, context.getString(R.string.date_after_before_date)),
            Pair(R.drawable.baseline_info_24, context.getString(R.string.date_remember))
        )

    /**
     * The warning text is three resources joined with no separator, so "W", "Z" and "D" give
     * "WZD". Any spacing between them has to live inside the resource strings.
     */
    private fun discountOptions(context: Context): List<Pair<Int, String>> {
        val warningText = context.getString(R.string.discount_warning) +
            context.getString(R.string.discount_zero) +
            context.getString(R.string.discount_disclaimer)
        // The last of four entries carries 0 as its Int instead of an R.drawable id. Only this
        // builder and saleTaxOptions produce such a pair.
        return listOf(
            Pair(R.drawable.baseline_help_outline_24, context.getString(R.string.help)),
            Pair(R.drawable.baseline_fast_forward_24, context.getString(R.string.discount_forward)),
            Pair(R.drawable.baseline_fast_rewind_24, context.getString(R.string.discount_reverse)),
            Pair(0, warningText)
        )
    }

    /**
     * Four entries: help, the metric text, the miles text, then the reset entry.
     */
    private fun fuelCostOptions(context: Context): List<Pair<Int, String>> =
        listOf(
            Pair(R.drawable.baseline_help_outline_24, context.getString(R.string.help)),
            Pair(R.drawable.baseline_route_24, context.getString(R.string.fuel_help_metric)),
            Pair(R.drawable.baseline_sailing_24, context.getString(R.string.fuel_help_miles)),
            Pair(R.drawable.baseline_delete_sweep_24, context.getString(R.string.fuel_reset_data))
        )

    /**
     * Builds two composite texts in different ways, then returns four entries with help first and
     * info last.
     */
    private fun gpaOptions(context: Context): List<Pair<Int, String>> {
        val explanation1 = context.getString(R.string.gpa_explanation_1)
        // The explanations are later joined with newlines plus a trailing one, as "E1\nE2\n".
        val explanation2 = context.getString(R.string.gpa_explanation_2)
        // The two warnings are concatenated directly with no separator, so "X" and "Y" give "XY".
        val text = context.getString(R.string.gpa_warning_1) + context.getString(R.string.gpa_warning_2)
        return listOf(
            Pair(R.drawable.baseline_help_outline_24, context.getString(R.string.help)),
            Pair(R.drawable.baseline_lightbulb_24, "$explanation1\n$explanation2\n"),
            Pair(R.drawable.baseline_school_24, text),
            Pair(R.drawable.baseline_info_24, context.getString(R.string.gpa_info))
        )
    }

    /**
     * Three entries: help, share, then the average-age info text.
     */
    private fun ageOptions(context: Context): List<Pair<Int, String>> =
        listOf(
            Pair(R.drawable.baseline_help_outline_24, context.getString(R.string.help)),
            Pair(R.drawable.baseline_share_24, context.getString(R.string.age_share)),
            Pair(R.drawable.baseline_info_24, context.getString(R.string.age_calculate_average))
        )

    /**
     * Five entries: help, the male and female warnings, then two share texts, each one resource.
     */
    private fun healthOptions(context: Context): List<Pair<Int, String>> =
        listOf(
            Pair(R.drawable.baseline_help_outline_24, context.getString(R.string.help)),
            Pair(R.drawable.baseline_male_24, context.getString(R.string.health_warning_male)),
            Pair(R.drawable.baseline_female_24, context.getString(R.string.health_warning_female)),
            Pair(R.drawable.baseline_monitor_weight_24, context.getString(R.string.health_share_text1)),
            Pair(R.drawable.baseline_height_24, context.getString(R.string.health_share_text2))
        )

    /**
     * Here help is the second of five entries, after the hex warning. Most builders put help
     * first; unitConverterOptions shares this order.
     */
    private fun hexadecimalOptions(context: Context): List<Pair<Int, String>> =
        listOf(
            Pair(R.drawable.baseline_hex_24, context.getString(R.string.hex_warning)),
            Pair(R.drawable.baseline_help_outline_24, context.getString(R.string.help)),
            Pair(R.drawable.baseline_exclamation_24, context.getString(R.string.hex_help_converter_info)),
            Pair(R.drawable.baseline_calculator_24, context.getString(R.string.hex_help_calculator_info)),
            Pair(R.drawable.baseline_title_24, context.getString(R.string.hex_help_text_info))
        )

    /**
     * Six entries, help first, each text a single resource.
     */
    private fun loanOptions(context: Context): List<Pair<Int, String>> =
        listOf(
            Pair(R.drawable.baseline_help_outline_24, context.getString(R.string.help)),
            Pair(R.drawable.baseline_pending_24, context.getString(R.string.loan_amortization_plan)),
            Pair(R.drawable.baseline_incomplete_circle_24, context.getString(R.string.loan_short_total)),
            Pair(R.drawable.baseline_grid_on_24, context.getString(R.string.loan_freeze_table)),
            Pair(R.drawable.baseline_table_chart_24, context.getString(R.string.loan_export_table)),
            Pair(R.drawable.baseline_attach_money_24, context.getString(R.string.loan_share_payment))
        )

    /**
     * Four entries, help first, each text a single resource.
     */
    private fun ovulationOptions(context: Context): List<Pair<Int, String>> =
        listOf(
            Pair(R.drawable.baseline_help_outline_24, context.getString(R.string.help)),
            Pair(R.drawable.baseline_warning_24, context.getString(R.string.ovulation_warning)),
            Pair(R.drawable.baseline_medical_services_24, context.getString(R.string.ovulation_sti_contraction)),
            Pair(R.drawable.baseline_sexual_prevention_24, context.getString(R.string.ovulation_contraception))
        )

    /**
     * Eleven entries, the longest list here, in two runs each led by the same help pair, at index
     * 0 and index 5. Those two help pairs are identical, and the icons for arrow_forward, remove
     * and arrow_back each appear twice. Entries therefore cannot be told apart by icon or text
     * alone, only by position.
     */
    private fun percentageOptions(context: Context): List<Pair<Int, String>> =
        listOf(
            Pair(R.drawable.baseline_help_outline_24, context.getString(R.string.help)),
            Pair(R.drawable.baseline_add_24, context.getString(R.string.percent_increase_plus_b)),
            Pair(R.drawable.baseline_arrow_forward_24, context.getString(R.string.percent_increase_reverse_a)),
            Pair(R.drawable.baseline_remove_24, context.getString(R.string.percent_increase_minus_b)),
            Pair(R.drawable.baseline_arrow_back_24, context.getString(R.string.percent_increase_reverse_b)),
            Pair(R.drawable.baseline_help_outline_24, context.getString(R.string.help)),
            Pair(R.drawable.baseline_super_hero_24, context.getString(R.string.percent_calculate_a_percent_of_b_help)),
            Pair(R.drawable.baseline_arrow_forward_24, context.getString(R.string.percent_calculate_a_percent_of_b)),
            Pair(R.drawable.baseline_pie_chart_24, context.getString(R.string.percent_calculate_part_percent_of_whole_help)),
            Pair(R.drawable.baseline_remove_24, context.getString(R.string.percent_calculate_part_percent_of_whole)),
            Pair(R.drawable.baseline_arrow_back_24, context.getString(R.string.percent_calculate_reverse))
        )

    /**
     * Mirrors discountOptions: three resources concatenated with no separator form the warning,
     * which goes into the last entry with 0 as its Int.
     */
    private fun saleTaxOptions(context: Context): List<Pair<Int, String>> {
        val warningText = context.getString(R.string.sale_tax_warning) +
            context.getString(R.string.sale_tax_warning_limited) +
            context.getString(R.string.sale_tax_disclaimer)
        return listOf(
            Pair(R.drawable.baseline_help_outline_24, context.getString(R.string.help)),
            Pair(R.drawable.baseline_receipt_24, context.getString(R.string.sale_tax_forward)),
            Pair(R.drawable.baseline_receipt_long_24, context.getString(R.string.sale_tax_reverse)),
            Pair(0, warningText)
        )
    }

    /**
     * Six entries, help first, then the add, subtract, close, custom and reset-list texts.
     */
    private fun savingOptions(context: Context): List<Pair<Int, String>> =
        listOf(
            Pair(R.drawable.baseline_help_outline_24, context.getString(R.string.help)),
            Pair(R.drawable.baseline_add_circle_24, context.getString(R.string.interest_add_event)),
            Pair(R.drawable.baseline_remove_circle_24, context.getString(R.string.interest_subtract_event)),
            Pair(R.drawable.baseline_endeavour_24, context.getString(R.string.interest_close)),
            Pair(R.drawable.baseline_paid_24, context.getString(R.string.interest_custom)),
            Pair(R.drawable.baseline_playlist_remove_24, context.getString(R.string.interest_reset_list))
        )

    /**
     * Three entries, help first, each a single resource.
     */
    private fun sizeOptions(context: Context): List<Pair<Int, String>> =
        listOf(
            Pair(R.drawable.baseline_help_outline_24, context.getString(R.string.help)),
            Pair(R.drawable.baseline_watch_24, context.getString(R.string.size_watch)),
            Pair(R.drawable.baseline_calendar_month_24, context.getString(R.string.size_watch_year))
        )

    /**
     * Three entries. The trailing comma after the last pair is allowed by Kotlin and adds no
     * entry.
     */
    private fun timeOptions(context: Context): List<Pair<Int, String>> =
        listOf(
            Pair(R.drawable.baseline_help_outline_24, context.getString(R.string.help)),
            Pair(R.drawable.baseline_more_time_24, context.getString(R.string.time_add_event)),
            Pair(R.drawable.baseline_info_24, context.getString(R.string.time_circadian)),
        )

    /**
     * Seven entries, the second longest primary list after percentageOptions, with help first and
     * info last.
     */
    private fun tipOptions(context: Context): List<Pair<Int, String>> =
        listOf(
            Pair(R.drawable.baseline_help_outline_24, context.getString(R.string.help)),
            Pair(R.drawable.baseline_money_24, context.getString(R.string.tip_money)),
            Pair(R.drawable.baseline_cash_24, context.getString(R.string.tip_cash)),
            Pair(R.drawable.baseline_card_24, context.getString(R.string.tip_card)),
            Pair(R.drawable.baseline_donate_24, context.getString(R.string.tip_donate)),
            Pair(R.drawable.baseline_amount_24, context.getString(R.string.tip_amount)),
            Pair(R.drawable.baseline_info_24, context.getString(R.string.tip_amount_alt))
        )

    /**
     * Help is the second of five entries, after the reference selection entry. The warning entry
     * joins two strings as "W\nC\n", with the same trailing newline as currencyConverterOptions.
     */
    private fun unitConverterOptions(context: Context): List<Pair<Int, String>> {
        val warningText = context.getString(R.string.unitMath_warning)
        val currencyWarningText = context.getString(R.string.unitMath_warning_currencyConverter)
        return listOf(
            Pair(R.drawable.baseline_currency_exchange_24, context.getString(R.string.unit_select_reference)),
            Pair(R.drawable.baseline_help_outline_24, context.getString(R.string.help)),
            Pair(R.drawable.baseline_warning_24, "$warningText\n$currencyWarningText\n"),
            Pair(R.drawable.baseline_restore_24, context.getString(R.string.reset_unit_list)),
            Pair(R.drawable.baseline_save_24, context.getString(R.string.unit_save))
        )
    }

    /**
     * Only two entries, the shortest primary list. Warning and disclaimer are joined by one
     * newline with no trailing newline, so "W" and "D" give "W\nD".
     */
    private fun unitPriceOptions(context: Context): List<Pair<Int, String>> {
        val warningText = context.getString(R.string.unitPrice_warning)
        val disclaimerText = context.getString(R.string.unitPrice_disclaimer)
        return listOf(
            Pair(R.drawable.baseline_help_outline_24, context.getString(R.string.help)),
            Pair(R.drawable.baseline_price_check_24, "$warningText\n$disclaimerText")
        )
    }

    /**
     * Five entries, help first and the clear-list entry last, each text a single resource.
     */
    private fun worldTimeOptions(context: Context): List<Pair<Int, String>> =
        listOf(
            Pair(R.drawable.baseline_help_outline_24, context.getString(R.string.help)),
            Pair(R.drawable.baseline_lightbulb_24, context.getString(R.string.world_time_location_help)),
            Pair(R.drawable.baseline_event_24, context.getString(R.string.world_time_from_date)),
            Pair(R.drawable.baseline_birth_24, context.getString(R.string.world_time_border)),
            Pair(R.drawable.baseline_clear_all_24, context.getString(R.string.world_time_clear_list))
        )
}
