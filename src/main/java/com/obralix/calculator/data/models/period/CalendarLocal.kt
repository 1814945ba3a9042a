/*
 * A serializable date stored as separate day, month and year integers.
 */
package com.obralix.calculator.data.models.period

import java.io.Serializable

data class CalendarLocal(
        var day: Int,
        var month: Int,
        var year: Int) : Serializable
