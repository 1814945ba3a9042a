/*
 * A single-method callback for a period item's status change, usable as a lambda.
 */
package app.period

import com.obralix.calculator.data.models.period.PeriodItem

fun interface PeriodStatusListener {
    fun onStatusChanged(periodItem: PeriodItem, status: Int)
}
