/*
 * Saves one loan calculation as a Room row, with the loan input serialized in loanJson and the
 * computed totals kept as strings. Rows are indexed on createdTime, and equality and hashing use
 * only the three content strings.
 */
package com.obralix.calculator.data.models.loan

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "LoanHistory", indices = [Index(value = ["createdTime"])])
data class LoanHistory(
    @NonNull
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo()
    var id: Int = 0,
    @ColumnInfo(name = "createdTime")
    var createdTime: Long = 0,
    @ColumnInfo(name = "loanJson") val loanJson: String,
    @ColumnInfo(name = "totalInterest") val totalInterest: String,
    @ColumnInfo(name = "totalPayments") val totalPayments: String,
) {
    // Equality ignores id and createdTime
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoanHistory) return false
        if (loanJson != other.loanJson) return false
        if (totalInterest != other.totalInterest) return false
        if (totalPayments != other.totalPayments) return false
        return true
    }

    /**
     * Mixes the same three strings that equals compares, multiplying by 31 at each step, so equal
     * records hash alike whatever their id.
     */
    override fun hashCode(): Int {
        var result = loanJson.hashCode()
        result = 31 * result + totalInterest.hashCode()
        result = 31 * result + totalPayments.hashCode()
        return result
    }
}
