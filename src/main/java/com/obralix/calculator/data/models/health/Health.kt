/*
 * Holds one set of body measurements with their units, an age, a gender code and optional BMI and
 * BMR results, plus an id and a creation time. The secondary constructor stamps the current time
 * and leaves both results null. copy() duplicates a record with its id reset to 0. equals and
 * hashCode look only at measurements and results, so records differing only in id or createdTime
 * count as equal.
 */
package com.obralix.calculator.data.models.health

data class Health(
    var id: Int = 0,
    var createdTime: Long = 0,
    var unitHeight: String = "cm",
    var height: Double = 0.0,
    var unitWeight: String = "kg",
    var weight: Double = 0.0,
    var age: Int = 0,
    var gender: Int = 0,
    var BMI: Double? = null,
    var BMR: Double? = null,
    var feet: Int = 0,
    var inch: Int = 0
) {
    /**
     * Builds a fresh record from inputs: id is 0, createdTime is read from the clock at
     * construction, and BMI and BMR start null until assigned.
     */
    constructor(
        unitHeight: String = "cm",
        height: Double = 0.0,
        unitWeight: String = "kg",
        weight: Double = 0.0,
        age: Int = 0,
        gender: Int = 0,
        feet: Int = 0,
        inch: Int = 0
    ) : this(
        0,
        System.currentTimeMillis(),
        unitHeight,
        height,
        unitWeight,
        weight,
        age,
        gender,
        BMI = null,
        BMR = null,
        feet = feet,
        inch = inch
    )

    /**
     * Returns a duplicate with id 0 but the same createdTime and values; because id is not
     * compared, the duplicate equals its source.
     */
    fun copy() = Health(
        0,
        createdTime = createdTime,
        unitHeight = unitHeight,
        height = height,
        unitWeight = unitWeight,
        weight = weight,
        age = age,
        gender = gender,
        BMI = BMI,
        BMR = BMR,
        feet = feet,
        inch = inch
    )

    /**
     * Leaves out id and createdTime; any change to this field list must also be made in hashCode
     * so equal objects keep hashing alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Health) return false

        if (unitHeight != other.unitHeight) return false
        if (height != other.height) return false
        if (unitWeight != other.unitWeight) return false
        if (weight != other.weight) return false
        if (age != other.age) return false
        if (gender != other.gender) return false
        if (BMI != other.BMI) return false
        if (BMR != other.BMR) return false
        if (feet != other.feet) return false
        if (inch != other.inch) return false

        return true
    }

    override fun hashCode(): Int {
        var result = unitHeight.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + unitWeight.hashCode()
        result = 31 * result + weight.hashCode()
        result = 31 * result + age
        result = 31 * result + gender
        result = 31 * result + (BMI?.hashCode() ?: 0)
        result = 31 * result + (BMR?.hashCode() ?: 0)
        result = 31 * result + feet
        result = 31 * result + inch
        return result
    }

    override fun toString(): String {
        return "Health(id=$id, createdTime=$createdTime, unitHeight=$unitHeight, height=$height, " +
            "unitWeight=$unitWeight, weight=$weight, age=$age, gender=$gender, BMI=$BMI, BMR=$BMR, " +
            "feet=$feet, inch=$inch)"
    }
}
