package com.obralix.calculator.data.models

/**
 * Row of tb_time_zone_alternative: maps a zone id (oldTimeZone) to the world-time entry named
 * newTimeZone and that entry's first main city.
 */
data class TimeZoneAlternative(
    var id: Int = 0,
    var oldTimeZone: String,
    var newTimeZone: String,
    var rootCity: String
)
