package com.obralix.calculator.data.models.period

/** numberDays days in a row from startDate (local-midnight millis) with the same status. */
class Step(val startDate: Long, val numberDays: Int, val status: STATUS)
