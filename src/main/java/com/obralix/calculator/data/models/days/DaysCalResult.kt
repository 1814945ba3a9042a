/*
 * Adds a computed year, month and day difference and its text.
 */
package com.obralix.calculator.data.models.days

open class DaysCalResult : DaysCal() {
    var years: Int = 0
    var months: Int = 0
    var days: Int = 0
    var resultString = ""
}
