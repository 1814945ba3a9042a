package com.obralix.calculator.data.models.date

data class DateHistory (
        var id: Int = 0,
        var createdTime: Long = 0,
        val dateJson: String
) {
    // Two entries are equal when they hold the same calculation, regardless of id and time
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DateHistory) return false
        return dateJson == other.dateJson
    }

    /**
     * Hashes only dateJson to stay consistent with equals; mixing in id or time would break sets.
     */
    override fun hashCode(): Int {
        return dateJson.hashCode()
    }
}
