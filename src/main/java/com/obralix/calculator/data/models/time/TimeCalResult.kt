/*
 * A day-difference result that also carries the hours and minutes.
 */
package com.obralix.calculator.data.models.time

import com.obralix.calculator.data.models.days.DaysCalResult

class TimeCalResult : DaysCalResult() {
    var hours: Int = 0
    var minutes: Int = 0
}
