/*
 * Holds one subject's credit and grade for a GPA record. Unlike FuelCost, equality here includes
 * id along with every other field. Doubles are compared with Double.compare, so NaN equals NaN
 * while 0.0 and -0.0 differ. hashCode combines the same six fields, so equal entries hash alike.
 */
package com.obralix.calculator.data.models.gpa

data class GPADetail(
        var id: Int = 0,
        var subjectName: String,
        var credit: Double,
        var grade: Double,
        var memo: String = "",
        var isAd: Int = 1) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GPADetail

        if (id != other.id) return false
        if (subjectName != other.subjectName) return false
        if (java.lang.Double.compare(credit, other.credit) != 0) return false
        if (java.lang.Double.compare(grade, other.grade) != 0) return false
        if (memo != other.memo) return false
        if (isAd != other.isAd) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + subjectName.hashCode()
        result = 31 * result + credit.hashCode()
        result = 31 * result + grade.hashCode()
        result = 31 * result + memo.hashCode()
        // isAd is an Int, so it is added directly, just as id seeds the result.
        result = 31 * result + isAd
        return result
    }


}
