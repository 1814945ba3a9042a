package com.obralix.calculator.data.models.age

data class MelveLin(
        var id: Int = 0,
        var createdTime: Long = 0,
        val ageJson: String
) {
    // Two entries are equal when they hold the same calculation, regardless of id and time
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MelveLin) return false
        return ageJson == other.ageJson
    }

    /**
     * Hashes only ageJson to stay consistent with equals; mixing in id or time would break sets.
     */
    override fun hashCode(): Int {
        return ageJson.hashCode()
    }
}
