package com.obralix.calculator.data.models.time

data class TimeHistory(
    var id: Int = 0,
    var createdTime: Long = 0,
    val timeJson: String
) {
    // Two entries are equal when they hold the same calculation, regardless of id and time
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeHistory) return false
        return timeJson == other.timeJson
    }

    override fun hashCode(): Int {
        return timeJson.hashCode()
    }
}
