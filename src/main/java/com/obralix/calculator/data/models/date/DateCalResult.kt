/*
 * Date result: the inherited inputs and difference plus start and end date text, rebuilt from a
 * JSON string with Gson.
 */
package com.obralix.calculator.data.models.date

import com.blankj.utilcode.util.GsonUtils
import com.obralix.calculator.data.models.days.DaysCalResult

class DateCalResult : DaysCalResult() {
    var startDateStr: String = ""
    var endDateStr: String = ""

    companion object {
        fun fromGson(json: String): DateCalResult {
            return GsonUtils.fromJson(json, DateCalResult::class.java)
        }
    }
}
