/*
 * Sorts currencies by name with String.compareTo, which is case-sensitive, so uppercase letters
 * come before lowercase.
 */
package app.calc.ui

import com.obralix.calculator.data.models.Currency

/** Order list currency name */
internal object CurrencyNameOrder : (Currency, Currency) -> Int {
    override fun invoke(p1: Currency, p2: Currency): Int {
        return p1.name.compareTo(p2.name)
    }
}
