/*
 * Age result: inherits the date inputs and the year, month and day difference, adds next-period
 * counts, text and date strings, and rebuilds from JSON with Gson.
 */
package com.obralix.calculator.data.models.age

import com.blankj.utilcode.util.GsonUtils
import com.obralix.calculator.data.models.days.DaysCalResult

class AgeCalResult : DaysCalResult() {
    var nextDays: Int = 0
    var nextMonths: Int = 0
    var nextYears: Int = 0
    var nextResultString: String = ""
    var startDateStr: String = ""
    var endDateStr: String = ""

    companion object {
        fun fromGson(json: String): AgeCalResult {
            return GsonUtils.fromJson(json, AgeCalResult::class.java)
        }
    }
}
