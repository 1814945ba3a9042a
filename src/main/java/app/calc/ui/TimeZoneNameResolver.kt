package app.calc.ui

import com.obralix.calculator.BaseApplication
import java.util.TimeZone

/**
 * Returns the stored root city for the default time zone, or "" if the table is empty or has no
 * match.
 */
object TimeZoneNameResolver {
    fun getLocalRootCity(): String {
        val db = BaseApplication.database
        return if (db.isTimeZoneTableEmpty()) "" else db.timeZoneAlternativeDao().findByTimeZoneId(TimeZone.getDefault().id!!)?.rootCity.orEmpty()
    }
}
