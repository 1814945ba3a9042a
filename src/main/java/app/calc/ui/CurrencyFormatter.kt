/*
 * Keeps the app-wide currency code with its fraction digits as shared singleton state, floors and
 * formats amounts, and reads a per-language currency list from assets. floorToDefaultDigits uses
 * whatever digits the last currencyCode assignment set.
 */
package app.calc.ui

import android.content.Context
import app.assets.AssetFiles
import app.locale.LocaleManager
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency
import logging.Logger

object CurrencyFormatter {
    var currencyCode: String = "USD"
        set(value) {
            // The code is stored before the lookup, so a code that Currency.getInstance rejects
            // still sticks while fractionDigits stays unchanged.
            field = value
            fractionDigits = Currency.getInstance(value).defaultFractionDigits
        }

    var fractionDigits = 2
        private set

    // rounds down to the fraction digits of the current currency
    fun floorToDefaultDigits(amount: Double): Double {
        // FLOOR goes toward negative infinity: with 2 digits, 1.239 gives 1.23 and -1.231 gives
        // -1.24.
        return BigDecimal(amount.toString())
            .setScale(fractionDigits, RoundingMode.FLOOR)
            .toDouble()
    }

    /**
     * A negative digits value floors to tens or hundreds, so 1234.5 with -2 gives 1200.
     */
    fun floorToDigits(amount: Double, digits: Int): Double {
        return BigDecimal(amount.toString())
            .setScale(digits, RoundingMode.FLOOR)
            .toDouble()
    }

    fun formatAmount(amount: Double): String {
        return FormatHelper.formatCurrencyFixed(currencyCode, amount)
    }

    fun formatWithCode(amount: BigDecimal, currencyCode: String): String {
        return FormatHelper.formatCurrency(currencyCode, amount.toDouble())
    }

    /** Reads the currency list for the app language from assets; an empty set if it is not a JSON object. */
    fun loadCurrencyEntries(context: Context): Set<Map.Entry<String, JsonElement>> {
        var language = LocaleManager.getSavedLanguage(context)
        // DEFAULT_LANGUAGE means follow the device, so the current locale's language picks the
        // asset folder.
        if (language == LocaleManager.DEFAULT_LANGUAGE) {
            language =
                LocaleManager.getCurrentLocale(context.resources).language
        }
        Logger.debug("path asset : currency_data/$language/currency.json")
        var data = ""
        try {
            data = AssetFiles.readAsset(context, "currency_data/$language/currency.json")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Logger.debug("Data : $data")
        val jsonElement = JsonParser.parseString(data)
        // If the top level is not a JSON object, this throws and the method returns the empty set.
        return try {
            jsonElement.asJsonObject.entrySet()
        } catch (e: Exception) {
            e.printStackTrace()
            setOf<Map.Entry<String, JsonElement>>()
        }
    }
}
