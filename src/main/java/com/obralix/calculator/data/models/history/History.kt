/*
 * Stores one calculator history entry as a Room row in tb_history and builds its display text on
 * demand. The saved columns hold the normalized expression and the raw result string. The three
 * @Ignore fields stay empty or false until calculate runs, and isFormat reports whether it has.
 * The companion DiffUtil callback matches rows by id and detects changed content through equals.
 */
package com.obralix.calculator.data.models.history

import androidx.annotation.NonNull
import androidx.recyclerview.widget.DiffUtil
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import app.calc.Calculator

import app.calc.DecimalRounder

import app.calc2.SymbolConverter

import com.obralix.calculator.BaseApplication

import java.math.BigDecimal
import java.util.Objects

@Entity(tableName = "tb_history")
data class History(
    @NonNull @PrimaryKey(autoGenerate = true)
    @ColumnInfo()
    var id: Int = 0,
    @ColumnInfo(name = "normalizeExpression")
    var normalizeExpression: String,
    @ColumnInfo(name = "result")
    var result: String,
    @ColumnInfo(name = "is_protected")
    var is_protected: Boolean = false,
    @ColumnInfo(name = "note")
    var note: String = "",
    @ColumnInfo(name = "createdTime")
    var createdTime: Long = System.currentTimeMillis(),
) {

    /**
     * Not saved to the database; calculate sets it from the normalized expression.
     */
    @Ignore
    var useRadian: Boolean = false

    @Ignore
    var localizerExpression: String = ""

    @Ignore
    var localizerResult: String = ""

    /**
     * Fills the three transient fields in order. Result must parse as a BigDecimal, so a
     * non-numeric result string throws NumberFormatException after localizerExpression is set but
     * before localizerResult or useRadian are.
     */
    fun calculate(tokenizer: SymbolConverter, solver: Calculator) {
        localizerExpression =
            DecimalRounder.formatTextFromNormalizer(normalizeExpression, tokenizer, solver)
        // Rounds to the app-wide decimal precision only for display; the stored result string is
        // left unchanged.
        localizerResult =
            DecimalRounder.formatTextFromLocalizer(
                DecimalRounder.roundToPrecision(
                    BigDecimal(result),
                    BaseApplication.getDecimalPrecision()
                ),
                solver
            )
        useRadian = DecimalRounder.isRadianMode(normalizeExpression)
    }

    /**
     * Ignores id, createdTime and the transient display fields. Two rows saved separately with the
     * same expression, result, note and protection flag therefore compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val history = other as History?
        return if (history!!.normalizeExpression != normalizeExpression
            || history.result != result) false
        else {
            if (history.note != note) return false
            history.is_protected == is_protected
        }
    }

    /**
     * Hashes a subset of the fields in equals, so equal objects always
     * hash alike.
     */
    override fun hashCode(): Int {
        return Objects.hash(normalizeExpression, is_protected)
    }

    fun isFormat(): Boolean {
        // Both strings start empty, so this stays false until calculate has filled them with
        // non-empty text.
        return localizerExpression.isNotEmpty() && localizerResult.isNotEmpty()
    }

    companion object {
        var DIFF_CALLBACK: DiffUtil.ItemCallback<History> = object : DiffUtil.ItemCallback<History>() {
            override fun areContentsTheSame(@NonNull oldItem: History, @NonNull newItem: History): Boolean {
                // Uses equals, so editing the note or the protection flag rebinds the item, while
                // changes to createdTime or the display fields do not.
                return oldItem == newItem
            }

            override fun areItemsTheSame(@NonNull oldItem: History, @NonNull newItem: History): Boolean {
                // Matches by Room id; entries not yet saved all have id 0 and so match one
                // another.
                return oldItem.id == newItem.id
            }
        }
    }

}
