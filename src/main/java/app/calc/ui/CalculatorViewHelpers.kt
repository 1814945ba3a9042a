/*
 * Stateless helpers for the calculator screens. They size pad buttons and rows from stored
 * preferences, toggle view visibility, turn locale-formatted display text into parseable numbers
 * and back, clamp and pad numbers, hours, minutes and spinner fields, and find fragments by class.
 * parseNumber, toParsableNumber and sanitizeInput all remove LocaleSymbols' grouping separator,
 * turn its decimal separator into a dot and turn the Unicode minus into a hyphen. formatDecimal
 * and formatBigDecimal restore the locale separator for display. Each fragment finder lists one
 * FragmentManager's fragments and returns the first of the wanted class, or null.
 */
package app.calc.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.calc.LocaleSymbols
import app.converter.ui.AllConvertersFragment
import app.locale.LocaleManager
import app.theme.ThemesFragment
import app.themes.PhotoThemeFragment
import app.themes.SpecialThemeFragment
import com.blankj.utilcode.util.FragmentUtils
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.ui.calculator.CalculatorFragment
import com.obralix.toh_calculator.view.CalculatorEditText
import com.obralix.toh_calculator.view.CalculatorPadLayout
import org.threeten.bp.DayOfWeek
import org.threeten.bp.temporal.WeekFields
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlin.math.pow

object CalculatorViewHelpers {
    /**
     * Does nothing unless parent is a CalculatorPadLayout. Each child then gets the same
     * bg_button_margin on all four sides and a fixed height. The cast throws ClassCastException if
     * a child's layout params are not MarginLayoutParams.
     */
    fun sizePadButtons(view: View, parent: View) = with(view) {
        if (parent is CalculatorPadLayout) {
            // Despite its name, this value becomes each child's height, not its margin.
            val marginSize = BaseApplication.preferencesHelper.getHeightForRows(1)
            for (child in getChildViews(parent)) {
                val margin = child.getResources().getDimensionPixelSize(R.dimen.bg_button_margin)
                val params = child.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(margin, margin, margin, margin)
                params.height = marginSize
                child.layoutParams = params
            }
        }
    }

    fun setRowHeight(view: View, heightRation: Int) = with(view) {
        val height = BaseApplication.preferencesHelper.getHeightForRows(heightRation)
        val layoutParams = this.layoutParams
        // -1 is MATCH_PARENT. Assigning layoutParams back makes the view apply the new size.
        layoutParams.width = -1
        layoutParams.height = height
        this.layoutParams = layoutParams
    }

    @SuppressLint("ResourceAsColor")
    fun setTextColorSafe(textView: TextView, color: Int) = with(textView) {
        try {
            setTextColor(getColorCompat(context, color))
        } catch (e: Exception) {
            setTextColor(color)
        }
    }

    fun parseNumber(text: String): Double = with(text) {
        if (this.isEmpty()) return 0.0
        return this
            .replace(LocaleSymbols.groupingSeparator.toString(), "")
            .replace(LocaleSymbols.decimalSeparator.toString(), ".")
            .replace("\u2212", "-")
            .toDouble()
    }

    fun getTextOrEmpty(editText: CalculatorEditText) = with(editText) { text?.toString() ?: "" }

    /**
     * Only a lowercase first character is title-cased, in the default locale, so "km" gives "Km".
     * Empty text is returned unchanged.
     */
    fun capitalize(text: String) = with(text) { if (this.isNotEmpty()) {
        this[0].let {
            if (it.isLowerCase()) it.titlecase(
                Locale.getDefault()
            ) else it.toString()
        } + this.substring(1)
    } else {
        this
    } }

    /**
     * These three setters write visibility only when it differs from the current value.
     */
    fun showView(view: View) = with(view) {
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
    }

    fun hideView(view: View) = with(view) {
        if (visibility != View.GONE) {
            visibility = View.GONE
        }
    }

    fun makeInvisible(view: View) = with(view) {
        if (visibility != View.INVISIBLE) {
            visibility = View.INVISIBLE
        }
    }

    /**
     * Mutates and returns the same list. ratio is taken from the size before any insert. The
     * inserts at 2, 8, 14, ... each land after earlier inserts, so they copy original indices 2,
     * 7, 12, ... and place each copy beside its original. Example: 13 items give ratio 2, so
     * originals 2, 7 and 12 are doubled, making 16 items. One or two items only double the last
     * one, and an empty list is left as is.
     */
    fun <T> duplicateKeys(list: MutableList<T>): MutableList<T> = with(list) {
        val ratio = (size - 3) / 5

        if (size >= 3) {
            this.add(2, this[2])
            for (i in (0..ratio - 1)) {
                if (i == 0) this.add(8, this[8])
                else this.add((i + 1) * 5 + 3 + i, this[((i + 1) * 5 + 3 + i)])
            }
        } else if (this.size > 0) {
            this.add(this.size - 1, this[this.size - 1])
        }
        return this
    }


    /**
     * Splits on single spaces, so runs of spaces keep their empty pieces and rejoin unchanged.
     * "hello world" gives "Hello World".
     */
    fun capitalizeWords(text: String): String = with(text) {
        val s = this
        return s.split(" ")
            .map { capitalize(it) }
            .joinToString(" ")
    }

    fun hasText(textView: TextView) = with(textView) { text.toString().isNotEmpty() }

    /**
     * Same cleanup as parseNumber, but returns the text, and "" for empty input.
     */
    fun toParsableNumber(text: String): String = with(text) {
        if (this.isEmpty()) return ""
        return this
            .replace(LocaleSymbols.groupingSeparator.toString(), "")
            .replace(LocaleSymbols.decimalSeparator.toString(), ".")
            .replace("\u2212", "-")
    }

    fun sanitizeInput(text: String): String = with(text) {
        if (this.isEmpty()) return "0.0"
        return this
            .replace("\n", "")
            .replace(LocaleSymbols.groupingSeparator.toString(), "")
            .replace(LocaleSymbols.decimalSeparator.toString(), ".")
            .replace("\u2212", "-")
    }

    /**
     * Rotates DayOfWeek.values() so start comes first: values from start.ordinal to the end, then those
     * before it. appResources must be non-null here or !! throws.
     */
    fun getOrderedWeekdays(): Array<DayOfWeek> {
        val resources = BaseApplication.getInstance().appResources!!
        val start = WeekFields.of(LocaleManager.getCurrentLocale(resources)).getFirstDayOfWeek()
        val allDays = DayOfWeek.values()
        // DayOfWeek.values() already begins with MONDAY. A Sunday start (ordinal 6) gives SUNDAY,
        // then MONDAY through SATURDAY.
        return if (start == DayOfWeek.MONDAY) {
            allDays
        } else {
            allDays.sliceArray(start.ordinal..allDays.lastIndex) + allDays.sliceArray(0 until start.ordinal)
        }
    }

    /**
     * Returns a snapshot of the children in index order. Later changes to the parent are not
     * reflected in it.
     */
    fun getChildViews(parentView: ViewGroup): List<View> {
        val childViews: MutableList<View> = mutableListOf()
        for (i in 0 until parentView.childCount) {
            childViews.add(parentView.getChildAt(i))
        }
        return childViews
    }

    /**
     * Searches the ThemesFragment's child fragments. The calculator and converter finders search
     * the activity's supportFragmentManager instead.
     */
    fun findPhotoThemeFragment(activity: AppCompatActivity, fragment: ThemesFragment): PhotoThemeFragment? = with(activity) {
        val fragments = FragmentUtils.getFragments(fragment.childFragmentManager)
        return fragments.filterIsInstance<PhotoThemeFragment>().firstOrNull()
    }

    fun findCalculatorFragment(activity: AppCompatActivity): CalculatorFragment? = with(activity) {
        val fragments = FragmentUtils.getFragments(supportFragmentManager)
        return fragments.filterIsInstance<CalculatorFragment>().firstOrNull()
    }

    fun findSpecialThemeFragment(activity: AppCompatActivity, fragment: ThemesFragment): SpecialThemeFragment? = with(activity) {
        val fragments = FragmentUtils.getFragments(fragment.childFragmentManager)
        return fragments.filterIsInstance<SpecialThemeFragment>().firstOrNull()
    }

    /**
     * Returns app.themes.ThemesFragment, a different class from the parameter's
     * app.theme.ThemesFragment.
     */
    fun AppCompatActivity.findChildThemesFragment(fragment: ThemesFragment): app.themes.ThemesFragment? {
        val fragments = FragmentUtils.getFragments(fragment.childFragmentManager)
        return fragments.filterIsInstance<app.themes.ThemesFragment>().firstOrNull()
    }

    fun findAllConvertersFragment(activity: AppCompatActivity): AllConvertersFragment? = with(activity) {
        val fragments = FragmentUtils.getFragments(supportFragmentManager)
        return fragments.filterIsInstance<AllConvertersFragment>().firstOrNull()
    }

    fun getColorCompat(context: Context, @ColorRes color: Int) = with(context) { ContextCompat.getColor(this, color) }

    /**
     * A whole value prints without ".0", so 5.0 gives "5". Otherwise the dot is swapped for the
     * locale decimal separator, so 2.5 may give "2,5".
     */
    fun formatDecimal(value: Double): String = with(value) {
        if (toLong() - this == 0.0) toLong().toString() else this.toString()
            .replace(
                ".",
                LocaleSymbols.decimalSeparator.toString()
            ) }

    /**
     * Order of steps: clamp to ±(10^naturalMaxLength − 1), apply max and min, round HALF_UP to
     * decimalMaxLength places, strip trailing zeros, then localise the separator and minus sign.
     * Example with lengths 3 and 2: 1234 gives "999", and 12.50 gives "12.5".
     */
    fun formatBigDecimal(
        value0: BigDecimal,
        naturalMaxLength: Int,
        decimalMaxLength: Int,
        max: Double?,
        min: Double?
    ): String = with(value0) {
        val tenPowerMax = BigDecimal.valueOf(
            10.0.pow(naturalMaxLength)
        )
        val minimum = BigDecimal.valueOf(-tenPowerMax.toLong())
        var value = this
        if (this >= tenPowerMax) {
            value = tenPowerMax - BigDecimal.ONE
        }
        if (this < minimum) {
            value = minimum + BigDecimal.ONE
        }
        // max can only lower the value and min can only raise it. Both are compared as doubles and
        // applied after the length clamp, so they override it.
        if (max != null) {
            val maxDecimal = BigDecimal.valueOf(max)
            if (value.toDouble() > maxDecimal.toDouble()) value = maxDecimal
        }
        if (min != null) {
            val minDecimal = BigDecimal.valueOf(min)
            if (value.toDouble() < minDecimal.toDouble()) value = minDecimal
        }
        // equals also compares scale, so only a zero of scale 0 returns here. A value such as
        // 0.001 rounds to 0.00 and is caught by the compareTo check below.
        if (value == BigDecimal.ZERO) return "0"
        var decimalRes = value.setScale(decimalMaxLength, RoundingMode.HALF_UP)
        // Keeps rounding from reaching the limit. With naturalMaxLength 3, 999.996 rounds HALF_UP
        // to 1000.00, so FLOOR gives 999.99 instead.
        if (decimalRes >= tenPowerMax) {
            decimalRes = value.setScale(decimalMaxLength, RoundingMode.FLOOR)
        }
        if (decimalRes <= minimum) {
            decimalRes = value.setScale(decimalMaxLength, RoundingMode.CEILING)
        }
        if (decimalRes.compareTo(BigDecimal.ZERO) == 0) return "0"
        return decimalRes.stripTrailingZeros()
            .toPlainString()
            .replace(".", LocaleSymbols.decimalSeparator.toString())
            .replace("-", "\u2212")
    }


    /**
     * Fractions are truncated by toInt, negatives give "01", and values are clamped to 23
     * (24-hour) or 12. The result is padded to two digits, so "7" gives "07". Non-numeric text
     * throws from parseNumber.
     */
    fun normalizeHour(text: String, isFormat24h: Boolean): String = with(text) {
        if (isEmpty()) return ""
        var value = parseNumber(this).toInt()
        if (value < 0) return "01"
        if (isFormat24h) {
            if (value > 23) value = 23
        } else {
            if (value > 12) value = 12
        }
        return if (value < 10) "0$value" else "$value"
    }

    /**
     * Same rules as normalizeHour with a ceiling of 59, so "75" gives "59".
     */
    fun normalizeMinute(text: String): String = with(text) {
        if (isEmpty()) return ""
        var value = parseNumber(this).toInt()
        if (value < 0) return "01"
        if (value > 59) value = 59
        return if (value < 10) "0$value" else "$value"
    }

    /**
     * The checks run in order. A negative value gives "01". isAllowZero returns an unpadded "0"
     * before isIgnoreZero can turn 0 into 1. isBonus then adds one. "0" with isIgnoreZero and
     * isBonus gives "02", and "9" with isBonus gives "10".
     */
    fun formatSpinnerValue(
        text: String,
        isBonus: Boolean = false,
        isIgnoreZero: Boolean = false,
        isAllowZero: Boolean = false
    ): String = with(text) {
        if (isEmpty()) return ""
        var value = parseNumber(this).toInt()
        if (value < 0) return "01"
        if (isAllowZero && value == 0) return "0"
        if (isIgnoreZero && value == 0) value = 1
        if (isBonus) value += 1
        return if (value < 10) "0$value" else "$value"
    }

    /**
     * A day or month field shown with two digits ("7" gives "07"); a year is shown as it is.
     */
    fun formatDateField(text: String, isYear: Boolean = false): String =
        if (isYear || text.length != 1) text else "0$text"

    fun removePercent(text: String): String = with(text) {
        return this.replace("%","")
    }

    fun getTextString(textView: TextView): String = with(textView) {
        return text.toString()
    }

    /**
     * Empty text gives 0 either way. isMinus subtracts one, so "05" gives 4. Text that is not a
     * plain integer makes toInt throw NumberFormatException.
     */
    fun getSpinnerValue(textView: TextView, isMinus: Boolean = false): Int = with(textView) {
        return if (isMinus)
            if (text.toString().isEmpty()) 0 else text.toString().toInt() - 1
        else
            if (text.toString().isEmpty()) 0 else text.toString().toInt()
    }

    /**
     * Calls LayoutInflater.from afresh on every read.
     */
    val Context.layoutInflater: LayoutInflater
        get() {
            return LayoutInflater.from(this)
        }

}
