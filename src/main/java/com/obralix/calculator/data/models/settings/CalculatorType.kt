/*
 * Enumerates six item kinds, each tagged with a distinct integer value from 0 to 5.
 */
package com.obralix.calculator.data.models.settings

enum class CalculatorType(val value: Int) {
    HEADER(0), CONVERT(1), CONSUME(2), MONEY(3), HEALTH(4), AD(5)
}
