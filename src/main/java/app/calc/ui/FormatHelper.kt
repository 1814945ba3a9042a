/*
 * Formats and parses numbers, builds localized date, time and result-summary strings, and bundles
 * view, popup, image-loading, preference and analytics helpers used across the calculator screens.
 * Each DecimalFormat-based formatter starts from an English number format, so it first produces
 * "," grouping and "." decimals, then passes the text through localizeNumber to swap in the
 * LocaleSymbols separators. parseDecimal and parseDouble read that English form back after
 * CalculatorViewHelpers.sanitizeInput. Date helpers work on java.util.Calendar in the default time
 * zone, while the summary builders combine result-model fields with Joda-Time day counts and
 * DecimalRounder output. The object's only mutable field is lastClickTime, owned by
 * isNotDoubleClick; other helpers read and write stored values through
 * BaseApplication.preferencesHelper and UserManager.userDetail.
 */
package app.calc.ui

import com.obralix.calculator.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.text.Html
import android.text.Spanned
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.calc.LocaleSymbols
import app.theme2.ThemeManager
import app.ui.list.TextAdapter
import app.ui.list.UIDetailAdapter
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.data.models.age.AgeCalResult
import com.obralix.calculator.data.models.date.DateCalResult
import com.obralix.calculator.data.models.days.DaysCal
import com.obralix.calculator.data.models.loan.Loan
import com.obralix.calculator.data.models.savings.Savings
import com.obralix.calculator.data.models.settings.UIData
import com.obralix.calculator.data.models.settings.UIDetail
import com.obralix.calculator.data.models.time.TimeCalResult
import com.obralix.calculator.data.models.unit_convert.CategoryUnit
import com.obralix.calculator.data.models.unit_convert.Unit
import com.obralix.calculator.ui.settings.themes.crop.CropViewActivity
import com.obralix.calculator.widget.BlockSectionEdittext
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.obralix.toh_calculator.view.CalculatorEditText
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Duration
import app.binding.ListScreenBinding
import app.binding.SettingsBinding2
import org.threeten.bp.LocalDate
import org.threeten.bp.Year
import app.locale.LocaleManager
import logging.Logger
import analytics.CurrencyUnitHelper
import analytics.FirebaseEventLogger
import analytics.UserManager
import app.calc.DecimalRounder
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import com.obralix.calculator.data.models.Currency as CurrencyModel

object FormatHelper {
    /**
     * Elapsed-realtime stamp of the last click accepted by isNotDoubleClick. It starts at 0, so
     * the first call passes once the device has been up for at least 300 ms.
     */
    private var lastClickTime = 0L

    /**
     * True when LocaleManager supports the context's language. getAppLocale and
     * getLocalizedDateFormat then use the app or default locale; otherwise they fall back to
     * English.
     */
    private fun usesSystemLocale(context: Context): Boolean =
        LocaleManager.isLanguageSupported(context)

    // Birthday on 29 February
    private fun isLeapDayBirth(result: AgeCalResult): Boolean =
        result.getStartDay() == 29 && result.getStartMonth() == 2

    /**
     * Uses the locale held by BaseApplication when the language is supported, else Locale.ENGLISH,
     * so callers never get an unsupported language.
     */
    fun getAppLocale(context: Context): Locale =
        if (usesSystemLocale(context)) BaseApplication.getInstance().getLocale() else Locale.ENGLISH
    /**
     * The fixed English locale behind every DecimalFormat here. Formatting therefore always emits
     * "," and "." before localizeNumber swaps them, and parsing expects that same form.
     */
    private fun getLocale(): Locale =
        Locale.ENGLISH
    /**
     * 30 significant digits, rounded half-up, for BigDecimal division. For example, 1 divided by 3
     * gives 0.333… with thirty 3s instead of throwing on the non-terminating result.
     */
    fun getMathContext(): MathContext =
        MathContext(30, RoundingMode.HALF_UP)
    /**
     * Shows at most `decimals` fraction digits and drops trailing zeros. A negative value gets the
     * "−" minus character rather than a hyphen. Example: 1234.5 with 2 decimals becomes "1,234.5",
     * which localizeNumber turns into "1.234,5" when the app uses "," as decimal and "." as
     * grouping separator. The "#" placeholder in localizeNumber stops the decimal point from being
     * caught by the comma replacement.
     */
    fun formatDecimalPlain(value: BigDecimal, decimals: Int): String =
        localizeNumber((NumberFormat.getNumberInstance(getLocale()) as DecimalFormat).apply {
            // DecimalFormat keeps only the lowest 30 integer digits, so a larger magnitude loses
            // its leading digits.
            maximumIntegerDigits = 30
            maximumFractionDigits = decimals
            setNegativePrefix("−")
            value.setScale(decimals, RoundingMode.HALF_UP)
            decimalFormatSymbols = DecimalFormatSymbols(getLocale())
        }.format(value))
    /**
     * Ten fraction digits. For example, 1/3 computed with getMathContext shows as "0.3333333333".
     */
    fun formatDecimalTen(value: BigDecimal): String =
        formatDecimalPlain(value, 10)

    /**
     * Only the integer-digit limit is changed, so DecimalFormat's default of at most three
     * fraction digits and the plain "-" sign apply. For example, 2.71828 becomes "2.718".
     */
    fun formatNumber(value: Double): String =
        localizeNumber((NumberFormat.getNumberInstance(getLocale()) as DecimalFormat).apply {
            maximumIntegerDigits = 30
            decimalFormatSymbols = DecimalFormatSymbols(getLocale())
        }.format(value))

    /**
     * Up to six fraction digits with the "−" sign. For example, -0.1234567 becomes "−0.123457".
     */
    fun formatDecimalSix(value: Double): String = localizeNumber((NumberFormat.getNumberInstance(getLocale()) as DecimalFormat).apply {
        maximumIntegerDigits = 30
        maximumFractionDigits = 6
        decimalFormatSymbols = DecimalFormatSymbols(getLocale())
        setNegativePrefix("−")
    }.format(value))

    /**
     * The caller sets both fraction limits. With max 4 and min 2, 5.0 becomes "5.00" and 5.123456
     * becomes "5.1235". The minimum pads with zeros; the maximum rounds.
     */
    fun formatNumberMinDigits(value: Double, maximumFractionDigits: Int, minimumFractionDigits: Int): String =
        localizeNumber((NumberFormat.getNumberInstance(getLocale()) as DecimalFormat).apply {
            maximumIntegerDigits = 30
            this.maximumFractionDigits = maximumFractionDigits
            setNegativePrefix("−")
            this.minimumFractionDigits = minimumFractionDigits
            decimalFormatSymbols = DecimalFormatSymbols(getLocale())
        }.format(value))

    /**
     * Default fraction digits from java.util.Currency, for example 2 for "USD" and 0 for "JPY". An
     * unknown code throws IllegalArgumentException, which formatCurrency passes on to its caller.
     */
    fun getCurrencyDecimals(currencyCode: String): Int =
        Currency.getInstance(currencyCode).defaultFractionDigits

    /**
     * BigDecimal(Double) keeps the double's exact binary value, so 0.1 enters as
     * 0.1000000000000000055…. formatDecimalPlain then limits it to the requested digits.
     */
    fun formatNumberDigits(value: Double, maximumFractionDigits: Int): String =
        formatDecimalPlain(BigDecimal(value), maximumFractionDigits)

    /**
     * Joins the CurrencyUnitHelper symbol, a space, and the amount limited to the currency's
     * default digits. For "USD", 9.5 gives the symbol followed by "9.5", since no minimum digits
     * are set.
     */
    fun formatCurrency(currencyCode: String, amount: Double): String =
        formatCurrencyDecimals(currencyCode, amount, getCurrencyDecimals(currencyCode))

    /**
     * Percent text with up to three fraction digits, through formatPercentWithDigits.
     */
    fun formatPercentDefault(value: BigDecimal): String =
        formatPercentWithDigits(value, 3)

    /**
     * Same shape as formatNumber, but it takes a BigDecimal, so the three-fraction-digit default
     * is applied without passing through a double first.
     */
    fun formatBigNumber(value: BigDecimal): String =
        localizeNumber((NumberFormat.getNumberInstance(getLocale()) as DecimalFormat).apply {
            maximumIntegerDigits = 30
            decimalFormatSymbols = DecimalFormatSymbols(getLocale())
        }.format(value))

    /**
     * Adds "%" after both signs but does not multiply by 100. With 3 digits, 12.3456 becomes
     * "12.346%" (half-up), and -5 becomes "-5%" with a plain hyphen.
     */
    fun formatPercentWithDigits(value: BigDecimal, maximumFractionDigits: Int): String =
        localizeNumber((NumberFormat.getNumberInstance(getLocale()) as DecimalFormat).apply {
            maximumIntegerDigits = 30
            this.maximumFractionDigits = maximumFractionDigits
            negativeSuffix = "%"
            positiveSuffix = "%"
            roundingMode = RoundingMode.HALF_UP
            decimalFormatSymbols = DecimalFormatSymbols(getLocale())
        }.format(value))

    /**
     * Returns true as soon as any display reported by DisplayManager is in a state other than
     * STATE_OFF, so doze and other low-power states count as on. An empty display list gives
     * false.
     */
    fun isDisplayOn(context: Context): Boolean {
        val displays = (context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager).displays
        for (display in displays) {
            if (display.state != Display.STATE_OFF) return true
        }
        return false
    }

    /**
     * Half-up to six places. For example, 1.2345675 becomes 1.234568.
     */
    fun round6(value: BigDecimal): BigDecimal =
        value.setScale(6, RoundingMode.HALF_UP)

    fun round3(value: BigDecimal): BigDecimal =
        value.setScale(3, RoundingMode.HALF_UP)

    /**
     * Rounds the double's exact binary value. Because 2.675 is stored slightly below 2.675, scale
     * 2 returns 2.67, not 2.68.
     */
    fun roundDouble(value: Double, scale: Int): Double =
        BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).toDouble()

    fun roundTo(value: BigDecimal, scale: Int): BigDecimal =
        value.setScale(scale, RoundingMode.HALF_UP)

    /**
     * Nonzero magnitudes below 1 keep ten places; zero and everything else keep six. For example,
     * 0.000123456789012 becomes 0.0001234568 and 12.3456789 becomes 12.345679.
     */
    fun roundSmart(value: BigDecimal): BigDecimal {
        val precision = if (value.abs() < BigDecimal(1) && value.abs() > BigDecimal.ZERO) 10 else 6
        return value.setScale(precision, RoundingMode.HALF_UP)
    }

    /**
     * Concatenates the symbol, or the name when the symbol is null, directly with the factor, with
     * no separator. A null unit, or one with neither symbol nor name, gives "".
     */
    fun getUnitLabel(unit: Unit?): String =
        if (unit == null) ""
        else if (unit.symbol != null) unit.symbol + unit.factor
        else if (unit.name != null) unit.name + unit.factor
        else ""

    /**
     * An empty string returns ZERO without parsing. Otherwise the sanitized text is parsed with
     * English symbols, "+"/"-" prefixes and "%" suffixes. DecimalFormat.parse throws
     * ParseException when the text does not start with a number. The parsed Number's toString
     * feeds BigDecimal, so a Double result keeps its shortest decimal spelling, and exponent forms
     * such as "1.0E10" are accepted.
     */
    fun parseDecimal(s: String): BigDecimal {
        if (s.isEmpty()) return BigDecimal.ZERO
        val fmt = NumberFormat.getNumberInstance(getLocale()) as DecimalFormat
        fmt.minimumIntegerDigits = 0
        fmt.isDecimalSeparatorAlwaysShown = true
        fmt.decimalFormatSymbols = DecimalFormatSymbols(getLocale())
        fmt.positivePrefix = "+"
        fmt.negativePrefix = "-"
        fmt.positiveSuffix = "%"
        fmt.negativeSuffix = "%"
        val num = fmt.parse(CalculatorViewHelpers.sanitizeInput(s))
        return BigDecimal(num.toString())
    }

    /**
     * An empty string returns 0.0. Other input is sanitized, then parsed English-style, so
     * "1,234.5" becomes 1234.5. Text that does not start with a number throws ParseException.
     */
    fun parseDouble(s: String): Double {
        if (s.isEmpty()) return 0.0
        val fmt = NumberFormat.getNumberInstance(getLocale()) as DecimalFormat
        fmt.decimalFormatSymbols = DecimalFormatSymbols(getLocale())
        fmt.maximumIntegerDigits = 15
        fmt.maximumFractionDigits = 10
        return fmt.parse(CalculatorViewHelpers.sanitizeInput(s)).toDouble()
    }

    /**
     * Always signed, with a "%" suffix. For example, 3.14159 becomes "+3.142%", -2 becomes "−2%",
     * and zero counts as positive, giving "+0%".
     */
    fun formatPercent(value: BigDecimal): String =
        localizeNumber((NumberFormat.getNumberInstance(getLocale()) as DecimalFormat).apply {
            maximumIntegerDigits = 30
            maximumFractionDigits = 3
            setNegativePrefix("−")
            setPositivePrefix("+")
            negativeSuffix = "%"
            positiveSuffix = "%"
            roundingMode = RoundingMode.HALF_UP
            decimalFormatSymbols = DecimalFormatSymbols(getLocale())
        }.format(value))

    /**
     * Signed, with up to six places, rounded half-up. For example, 0.5 becomes "+0.5" and
     * -1234.5678901 becomes "−1,234.56789" before localization, because the trailing zero after
     * rounding is dropped.
     */
    fun formatSignedNumber(value: BigDecimal): String =
        localizeNumber((NumberFormat.getNumberInstance(getLocale()) as DecimalFormat).apply {
            maximumIntegerDigits = 30
            maximumFractionDigits = 6
            setNegativePrefix("−")
            setPositivePrefix("+")
            roundingMode = RoundingMode.HALF_UP
            decimalFormatSymbols = DecimalFormatSymbols(getLocale())
        }.format(value))

    /**
     * The symbol, a space, then up to `decimals` fraction digits from formatNumberDigits, with no
     * zero padding.
     */
    fun formatCurrencyDecimals(currencyCode: String, value: Double, decimals: Int): String =
        "${CurrencyUnitHelper.getSymbol(currencyCode)} ${formatNumberDigits(value, decimals)}"

    /**
     * The symbol, a space, then formatNumber output, so at most three fraction digits.
     */
    fun formatCurrencyAmount(currencyCode: String, value: Double): String =
        "${CurrencyUnitHelper.getSymbol(currencyCode)} ${formatNumber(value)}"

    /**
     * The digit count comes from CurrencyFormatter.fractionDigits, read anew on every call.
     */
    fun formatCurrencyFixed(currencyCode: String, value: Double): String =
        "${CurrencyUnitHelper.getSymbol(currencyCode)} ${formatNumberDigits(value, CurrencyFormatter.fractionDigits)}"

    /**
     * Uses formatBigDecimal, which pads to exactly `decimals` digits. For example, 5 with 2 gives
     * the symbol followed by "5.00".
     */
    fun formatCurrencyPrecision(currencyCode: String, value: BigDecimal, decimals: Int): String =
        "${CurrencyUnitHelper.getSymbol(currencyCode)} ${formatBigDecimal(value, decimals)}"

    fun formatCurrencyBig(currencyCode: String, value: BigDecimal): String =
        "${CurrencyUnitHelper.getSymbol(currencyCode)} ${formatBigNumber(value)}"

    /**
     * Minimum and maximum are both `decimals`, so trailing zeros are kept. For example, 3 with 2
     * gives "3.00" and -0.5 gives "−0.50".
     */
    fun formatBigDecimal(value: BigDecimal, decimals: Int): String =
        localizeNumber((NumberFormat.getNumberInstance(getLocale()) as DecimalFormat).apply {
            maximumIntegerDigits = 30
            maximumFractionDigits = decimals
            setNegativePrefix("−")
            minimumFractionDigits = decimals
            value.setScale(decimals, RoundingMode.HALF_UP)
            decimalFormatSymbols = DecimalFormatSymbols(getLocale())
        }.format(value))

    /**
     * Both sides of the comparison are rounded to ten places, so only positive values that round
     * to zero there return "". That means values below 0.00000000005; for example, 3e-11 gives "".
     * Every other value, including zero and negatives, is formatted with ten digits.
     */
    fun formatSmallValue(value: BigDecimal): String {
        val roundInputValue = BigDecimal(1.0 / Math.pow(10.0, 10.0))
        return when {
            value > BigDecimal.ZERO &&
                    value.setScale(10, RoundingMode.HALF_UP).abs() < roundInputValue.setScale(10, RoundingMode.HALF_UP) -> ""
            value.abs() < BigDecimal("1.0") && value.abs() >= BigDecimal.ZERO -> formatDecimalPlain(value, 10)
            else -> formatDecimalPlain(value, 10)
        }
    }

    /**
     * The Calendar only carries the millis through. The output follows getLocalizedDateFormat's
     * locale-best version of `pattern` in the default time zone.
     */
    fun formatTimeWithPattern(context: Context, millis: Long, pattern: String): String {
        val today = Calendar.getInstance()
        today.timeInMillis = millis

        val formatInput = getLocalizedDateFormat(context, pattern)
        return formatInput.format(today.timeInMillis)
    }

    /**
     * Formats each field separately with android.text.format.DateFormat in the default locale and
     * time zone, then joins them as weekday, day, short month name and four-digit year.
     */
    fun formatFullDate(millis: Long): String {
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(millis)
        val date = calendar.getTime()
        val dayOfWeek = DateFormat.format("EEEE", date) as String
        val day = DateFormat.format("dd", date) as String
        val month = DateFormat.format("MMM", date) as String
        val numberMonth = DateFormat.format("MM", date) as String
        val year = DateFormat.format("yyyy", date) as String
        return "$dayOfWeek, $day $month, $year"
    }

    /**
     * Flips only UNDERLINE_TEXT_FLAG with a bitwise OR or AND-NOT, so other paint flags, such as
     * anti-aliasing, stay as they were.
     */
    fun setUnderlineText(text: String = "", textView: TextView, isUnderline: Boolean) {
        if (isUnderline) {
            textView.setPaintFlags(textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG)
        } else {
            textView.setPaintFlags(textView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv())
        }
    }

    /**
     * Month, day and year of the start date, each through formatDateField (the year with isYear),
     * joined by " - ".
     */
    fun formatStartDate(result: DaysCal): String =
        (CalculatorViewHelpers.formatDateField(result.monthStart) + " - "
                + CalculatorViewHelpers.formatDateField(result.dateStart) + " - "
                + CalculatorViewHelpers.formatDateField(result.yearStart, isYear = true))

    fun formatEndDate(result: DaysCal): String =
        (CalculatorViewHelpers.formatDateField(result.monthEnd) + " - "
                + CalculatorViewHelpers.formatDateField(result.dateEnd) + " - "
                + CalculatorViewHelpers.formatDateField(result.yearEnd, isYear = true))
    /**
     * Uses the system Resources density rather than an activity's. For example, 16 dp at density
     * 2.75 becomes 44 px.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Float {
        val displayMetrics = Resources.getSystem().displayMetrics
        return dp * displayMetrics.density
    }

    /**
     * Works on a copy, so the caller's calendar is left unchanged. The copy is in the default time
     * zone, so the result is local midnight of the instant's local day.
     */
    fun startOfDay(cal: Calendar): Long {
        val c = Calendar.getInstance()
        c.timeInMillis = cal.timeInMillis
        c.set(Calendar.HOUR_OF_DAY, 0)
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)
        return c.timeInMillis
    }

    /**
     * Today's local midnight, as a fresh Calendar the caller may modify.
     */
    fun getTodayCalendar(): Calendar {
        val c = Calendar.getInstance()
        c.set(Calendar.HOUR_OF_DAY, 0)
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)
        return c
    }

    /**
     * Focus is requested first because the input method shows the keyboard only for the focused
     * view. The cursor then moves to the end of the text.
     */
    fun showKeyboard(context: Context, editText: EditText) {
        editText.requestFocus()
        val imm =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        editText.setSelection(editText.length())
    }

    /**
     * Focus is cleared, then the keyboard is hidden using the field's window token. While the view
     * is detached, that token is null.
     */
    fun hideKeyboard(context: Context, editText: EditText) {
        editText.clearFocus()
        val imm =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    /**
     * Disabled views are drawn at half opacity; enabling restores full opacity.
     */
    fun setEnabledWithAlpha050(view: View?, status: Boolean) {
        if (view == null) return
        view.isEnabled = status
        view.alpha = if (status) 1f else 0.5f
    }

    /**
     * Same as setEnabledWithAlpha050, but disabled views keep 75 percent opacity.
     */
    fun setEnabledWithAlpha075(view: View?, status: Boolean) {
        if (view == null) return
        view.isEnabled = status
        view.alpha = if (status) 1f else 0.75f
    }

    /**
     * Expects Calendar month constants, which start at 0 for JANUARY, not 1–12. Any other value
     * gives "".
     */
    fun getMonthName(month: Int, context: Context): String {
        return when (month) {
            Calendar.JANUARY -> context.getString(R.string.month_name_jan)
            Calendar.FEBRUARY -> context.getString(R.string.month_name_feb)
            Calendar.MARCH -> context.getString(R.string.month_name_mar)
            Calendar.APRIL -> context.getString(R.string.month_name_apr)
            Calendar.MAY -> context.getString(R.string.month_name_may)
            Calendar.JUNE -> context.getString(R.string.month_name_jun)
            Calendar.JULY -> context.getString(R.string.month_name_jul)
            Calendar.AUGUST -> context.getString(R.string.month_name_aug)
            Calendar.SEPTEMBER -> context.getString(R.string.month_name_sep)
            Calendar.OCTOBER -> context.getString(R.string.month_name_oct)
            Calendar.NOVEMBER -> context.getString(R.string.month_name_nov)
            Calendar.DECEMBER -> context.getString(R.string.month_name_dec)
            else -> ""
        }
    }

    /**
     * Resolves colorPrimary from the context's theme, following references, and returns the packed
     * color value.
     */
    fun getThemeColor(context: Context): Int {
        val a = TypedValue()
        context.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, a, true)
        return a.data
    }

    /**
     * Enables or disables a view and everything inside it.
     */
    fun setViewEnabled(view: View?, enabled: Boolean) {
        if (view == null) return
        view.isEnabled = enabled
        if (view is ViewGroup) {
            // Recurses depth-first, so nested groups are switched too. Alpha is left as it was.
            for (i in 0 until view.childCount) setViewEnabled(view.getChildAt(i), enabled)
        }
    }

    /**
     * Same lookup as getThemeColor, for any attribute id.
     */
    fun getThemeAttrColor(resId: Int, context: Context): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(resId, value, true)
        return value.data
    }

    /**
     * Integer.toHexString gives eight digits for an opaque ARGB color, and substring(2) drops the
     * alpha pair. For example, 0xFF6200EE becomes "ff6200ee", then "#6200EE".
     */
    fun getThemeColorHex(context: Context): String {
        val a = getThemeColor(context)
        val colorHex = Integer.toHexString(a)
        val primaryColorHa = colorHex.substring(2)
        return "#" + primaryColorHa.uppercase(Locale.ROOT)
    }

    /**
     * Type 0 maps to the AM label, 1 to PM, and any other value to the no-period label.
     */
    fun getTypeLabel(type: Int, context: Context): String {
        return when (type) {
            0 -> context.getString(R.string.text_label_am_type)
            1 -> context.getString(R.string.text_label_pm_type)
            else -> context.getString(R.string.text_no_period)
        }
    }

    /**
     * Type 2 asks normalizeHour for 24-hour handling. The result joins hour, minute and period
     * label with " - ".
     */
    fun formatDateSummary(
        hours: String,
        minutes: String,
        type: Int,
        context: Context
    ): String {
        val typeName = getTypeLabel(type, context)
        return CalculatorViewHelpers.normalizeHour(hours, type == 2) + " - " +
                CalculatorViewHelpers.normalizeMinute(minutes) + " - " +
                typeName
    }

    /**
     * Each compounding frequency gets its own label; any other value gets the "none" string.
     */
    fun getInterestFrequencyLabel(context: Context, savings: Savings): String {
        return when (savings.interestFrequency) {
            Savings.InterestFrequency.COMPOUNDED_MONTHLY -> context.getString(R.string.savings_interest_frequency_monthly)
            Savings.InterestFrequency.COMPOUNDED_QUARTERLY -> context.getString(R.string.savings_interest_frequency_quarterly)
            Savings.InterestFrequency.COMPOUNDED_HALF_YEAR -> context.getString(R.string.savings_interest_frequency_half_year)
            Savings.InterestFrequency.COMPOUNDED_YEAR -> context.getString(R.string.savings_interest_frequency_yearly)
            else -> context.getString(R.string.savings_interest_frequency_none)
        }
    }

    /**
     * Two payment methods have their own labels; every other value shares the "other" label.
     */
    fun getLoanMethodLabel(context: Context, loan: Loan): String {
        return when (loan.payment_method) {
            Loan.LoanMethod.EQUAL_TOTAL_PAYMENT -> context.getString(R.string.loan_method_equal_monthly)
            Loan.LoanMethod.EQUAL_PRINCIPAL_PAYMENT -> context.getString(R.string.loan_method_equal_principal)
            else -> context.getString(R.string.loan_method_other)
        }
    }

    /**
     * A zero or negative period returns the empty-transaction string. Otherwise the count comes
     * first, with the singular label below 2: period 1 with YEAR gives "1" plus the year label,
     * and 3 with any other unit gives "3" plus the month label.
     */
    fun formatLoanPeriod(
        context: Context,
        period: Int,
        loanPeriod: Loan.LoanPeriod
    ): String {
        if (period <= 0) return context.getString(R.string.saving_transaction_empty)

        return when (loanPeriod) {
            Loan.LoanPeriod.YEAR -> {
                period.toString() + " " +
                        context.getString(if (period < 2) R.string.year_single else R.string.years)
            }

            else -> {
                period.toString() + " " + context.getString(if (period < 2) R.string.month_single else R.string.month)
            }
        }
    }

    /**
     * Inflates the copy menu with icons forced on. Clicking any item logs the optional event, then
     * copies `copyText`. The listener returns true, so the click counts as consumed.
     */
    fun showPopupMenu(
        context: Context,
        anchor: View,
        copyText: String,
        clickEvent: click_btn_ev_name?
    ) {
        val popup = PopupMenu(context, anchor)
        popup.menuInflater.inflate(R.menu.menu_text_copy, popup.menu)
        popup.setForceShowIcon(true)

        popup.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { item: MenuItem? ->
            if (clickEvent != null) {
                FirebaseEventLogger.logClickButton(clickEvent)
            }
            copyToClipboard(context, copyText)
            true
        })

        popup.show()
    }

    /**
     * Puts the text on the clipboard as plain text with an empty label, then shows a short
     * "copied" toast.
     */
    fun copyToClipboard(context: Context, text: String) {
        val clipboard = ContextCompat.getSystemService(
            context,
            ClipboardManager::class.java
        ) as ClipboardManager
        val clip = ClipData.newPlainText("", text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, context.getString(R.string.copied), Toast.LENGTH_SHORT).show()
    }

    /**
     * Returns an unshown menu aligned to the anchor's end, with icons forced on. The caller
     * inflates the items and calls show.
     */
    fun createPopupMenu(context: Context, anchor: View): PopupMenu {
        val popup = PopupMenu(context, anchor)
        popup.setForceShowIcon(true)
        popup.gravity = Gravity.END
        return popup
    }

    /**
     * Same singular/plural rule as formatLoanPeriod, but without the zero guard, so an amount of 0
     * prints "0" with the singular label.
     */
    fun getSavingsPeriodLabel(context: Context, savings: Savings): String {
        return when (savings.savingsPeriod) {
            Savings.SavingsPeriod.YEAR -> savings.savingsPeriodAmount.toString() + " " +
                    context.getString(if (savings.savingsPeriodAmount < 2) R.string.year_single else R.string.years)
            else -> savings.savingsPeriodAmount.toString() + " " +
                    context.getString(if (savings.savingsPeriodAmount < 2) R.string.month_single else R.string.month)
        }
    }

    /**
     * FIXED_DEPOSIT has its own label; every other type is labelled as installment savings.
     */
    fun getSavingsTypeLabel(context: Context, savings: Savings): String {
        if (savings.typeSavings == Savings.SavingsType.FIXED_DEPOSIT) {
            return context.getString(R.string.fixed_deposit)
        }
        return context.getString(R.string.installment_savings)
    }

    /**
     * For deposits, the label depends on the savings type; every other amount type is labelled as
     * a withdrawal.
     */
    fun getSavingsAmountTypeLabel(context: Context, savings: Savings): String {
        if (savings.amountType == Savings.SavingsAmountType.DEPOSIT) {
            return if (savings.typeSavings == Savings.SavingsType.INSTALLMENT_SAVINGS)
                context.getString(R.string.fixed_initial_payment)
            else
                context.getString(R.string.fixed_deposit_deposit)
        }
        return context.getString(R.string.withdraw)
    }

    /**
     * Joins body_send and app_name with a space, then adds a line break and the fixed text that
     * follows.
     */
    fun getShareText(context: Context): String =
        context.getString(R.string.body_send) + " " + context.getString(R.string.app_name) +
                " \nhttps://play.google.com/store/apps/details?id=com.example.calculator"

    /**
     * Capitalizes the first letter and lowercases the rest. If an underscore follows the first
     * character, the first one is removed and the next letter is capitalized. For example,
     * "FUEL_EFFICIENCY" becomes "Fuel_efficiency", then "FuelEfficiency". With "A_B_C", only the
     * first underscore goes, giving "AB_c". The input needs at least one character.
     */
    fun capitalizeWord(input: String): String {
        var str = input
        str = str.substring(0, 1).uppercase(Locale.ROOT) +
                str.substring(1).lowercase(Locale.ROOT)

        val underscoreIndex = str.indexOf("_")
        if (underscoreIndex > 0) {
            val part1 = str.substring(0, underscoreIndex)
            val word2 = str.substring(underscoreIndex + 1, underscoreIndex + 2)
                .uppercase(Locale.ROOT)
            val rest = str.substring(underscoreIndex + 2).lowercase(Locale.ROOT)
            str = part1 + word2 + rest
        }
        return str
    }

    /**
     * Takes the currency of the app locale. Currency.getInstance(Locale) throws for locales
     * without a supported country; the exception is printed and USD is returned.
     */
    fun getCurrency(context: Context): Currency {
        try {
            return Currency.getInstance(
                BaseApplication.getInstance().getLocale()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return Currency.getInstance("USD")
    }

    /**
     * Follows the device's 24-hour setting: "HH:mm" when on, "hh:mm a" with an AM/PM marker when
     * off. Both use the default locale.
     */
    fun getTimeFormat(context: Context): SimpleDateFormat {
        return if (DateFormat.is24HourFormat(context))
            SimpleDateFormat("HH:mm")
        else
            SimpleDateFormat("hh:mm a")
    }

    /**
     * Fixed pattern in the default locale and time zone, giving short month, two-digit day and
     * four-digit year separated by spaces.
     */
    @SuppressLint("SimpleDateFormat")
    fun formatShortDate(milliSeconds: Long): String {
        val formatter = SimpleDateFormat("MMM dd yyyy")
        return formatter.format(Date(milliSeconds))
    }

    /**
     * Delegates to formatDateWithPattern with a weekday pattern, which is adapted to the locale's
     * best field order.
     */
    fun formatDateWithWeekday(context: Context, milliSeconds: Long): String =
        formatDateWithPattern(context, milliSeconds, "EEE, dd MMM, yyyy")

    /**
     * Dialog tags are built from screen and unit. "Time" with dialogType 1 gives
     * "Time_TimeStartDlg_<unit>", and any other type gives the end tag. "WorldTime" ignores the
     * type. Any other screen gets "".
     */
    fun buildTimeDialogTag(screen: String, unit: String, dialogType: Int): String {
        if (screen == "Time") {
            return screen + "_" + (if (dialogType == 1) "TimeStartDlg" else "TimeEndDlg") + "_" + unit

        } else if (screen == "WorldTime") {
            return screen + "_SelectTimeDlg_" + unit
        }
        return ""
    }

    /**
     * Same scheme as buildTimeDialogTag for date pickers. "Date" and "Age" pick start or end names
     * by dialogType 1; "WorldTime" has one fixed name.
     */
    fun buildDialogTag(screen: String, unit: String, dialogType: Int): String =
        when (screen) {
            "Date" -> screen + "_" + (if (dialogType == 1) "DateStartDlg" else "DateEndDlg") + "_" + unit
            "Age" -> screen + "_" + (if (dialogType == 1) "BirthdayDlg" else "CurrentDayDlg") + "_" + unit
            "WorldTime" -> screen + "_SelectDateDlg_" + unit
            else -> ""
        }

    fun getTodayMillis(): Long =
        getTodayCalendar().timeInMillis

    /**
     * Takes a 1-based month and converts it with month - 1. Calendar is lenient by default, so an
     * overflowing day rolls forward, for example day 31 of month 4 becomes the first of month 5.
     * All time fields are zeroed, giving local midnight.
     */
    fun getMillisOfDate(day: Int, month: Int, year: Int): Long {
        val cal = Calendar.getInstance()
        cal.set(Calendar.YEAR, year)
        cal.set(Calendar.MONTH, month - 1)
        cal.set(Calendar.DAY_OF_MONTH, day)
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal.timeInMillis
    }

    /**
     * Returns true only when a stored open time exists and its local day differs from today; it
     * then stores the current time. A stored 0 is treated as a first run: the time is stored and
     * false is returned. On the same day nothing is written, so the stored value keeps the day's
     * first open.
     */
    fun isNewDay(context: Context): Boolean {
        val lastTimeOpen = BaseApplication.preferencesHelper
            .getDateTime(context)
        val savedCal = Calendar.getInstance()
        savedCal.timeInMillis = lastTimeOpen

        val todayStart = getTodayMillis()
        val startOfSavedDay = startOfDay(savedCal)
        return if (todayStart != startOfSavedDay && lastTimeOpen != 0L) {
            BaseApplication.preferencesHelper
                .setDateTime(System.currentTimeMillis())
            true
        } else {
            if (lastTimeOpen == 0L) {
                BaseApplication.preferencesHelper
                    .setDateTime(System.currentTimeMillis())
            }
            false
        }
    }

    /**
     * Builds date and time from the skeletons "MMMM dd,yyyy" and "hh:mm a", each adapted to the
     * locale, and joins them with " - ".
     */
    fun formatDate(context: Context, milliSeconds: Long): String {
        val dateFormat = getLocalizedDateFormat(context, "MMMM dd,yyyy")
        val timeFormat = getLocalizedDateFormat(context, "hh:mm a")
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(milliSeconds)
        return dateFormat.format(calendar.getTime()) + " - " + timeFormat.format(calendar.getTime())
    }

    /**
     * The pattern is used as a skeleton: getBestDateTimePattern reorders and punctuates its fields
     * for the chosen locale. The locale is the device default when the language is supported, else
     * English. The result uses the default time zone.
     */
    private fun getLocalizedDateFormat(context: Context, formatString: String): SimpleDateFormat {
        val locale = if (usesSystemLocale(context)) Locale.getDefault() else Locale.ENGLISH
        val iso8601 = DateFormat.getBestDateTimePattern(locale, formatString)
        val simpleDateFormat = SimpleDateFormat(iso8601, locale)
        simpleDateFormat.timeZone = TimeZone.getDefault()
        simpleDateFormat.applyLocalizedPattern(iso8601)
        return simpleDateFormat
    }

    /**
     * Same as getLocalizedDateFormat, but always with the device default locale, whatever language
     * support reports.
     */
    private fun getDefaultLocaleDateFormat(formatString: String): SimpleDateFormat {
        val bestPattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), formatString)
        val simpleDateFormat = SimpleDateFormat(bestPattern, Locale.getDefault())
        simpleDateFormat.timeZone = TimeZone.getDefault()
        simpleDateFormat.applyLocalizedPattern(bestPattern)
        return simpleDateFormat
    }

    /**
     * The Calendar only carries the millis through. Format and locale come from
     * getLocalizedDateFormat.
     */
    fun formatDateWithPattern(context: Context, milliSeconds: Long, format: String): String {
        val today = Calendar.getInstance()
        today.timeInMillis = milliSeconds

        val formatInput = getLocalizedDateFormat(context, format)
        return formatInput.format(today.timeInMillis)
    }

    /**
     * Fixed pattern in the default locale and zone, showing short month, day and a 12-hour "hh:mm"
     * time.
     */
    fun formatMonthDay(timeInMills: Long): String {
        val dateFormatter: java.text.DateFormat = SimpleDateFormat("MMM dd, hh:mm", Locale.getDefault())
        dateFormatter.timeZone = TimeZone.getDefault()
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(timeInMills)
        return dateFormatter.format(calendar.getTime()).toString()
    }

    /**
     * Date and time in the device's formats (12/24 h as set), e.g. "3/14/2024 09:26".
     */
    fun formatDateTime(context: Context, timeInMills: Long): String {
        val date = Date(timeInMills)
        // Date and time follow the device's own formats and its 12/24-hour setting, joined by one
        // space.
        return DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date)
    }

    /**
     * Overrides the formatter's zone with the calendar's own, so a calendar set to another zone
     * shows its local weekday and date.
     */
    fun formatCalendarDate(context: Context, calendar: Calendar): String =
        getLocalizedDateFormat(context, "EEEE, MMM dd").apply {
            timeZone = calendar.timeZone
        }.format(calendar.time)

    /**
     * The skeleton "dd/MM/yyyy" is adapted to the default locale, so separators and field order
     * may differ from the literal pattern.
     */
    fun formatDateDMY(timeInMill: Long): String =
        getDefaultLocaleDateFormat("dd/MM/yyyy").let {
            Calendar.getInstance().apply {
                timeInMillis = timeInMill
            }.time.let { date -> it.format(date) }
        }

    /**
     * Keeps only items whose code java.util.Currency accepts. Each kept item's name is rewritten
     * in place: tabs are removed, the name is trimmed, then words are capitalized. A USD entry
     * dated like the first input item is always added, so the input must not be empty, or
     * currencies[0] throws. The list is then sorted by name.
     */
    fun getCurrencyList(currencies: List<CurrencyModel>): List<CurrencyModel> {
        val list = mutableListOf<CurrencyModel>()

        for (item in currencies) {
            try {
                Currency.getInstance(item.code)
                item.name = CalculatorViewHelpers.capitalizeWords(item.name.replace("\t", "").trim())

                list.add(item)
            } catch (ex: IllegalArgumentException) {
                // Codes unknown to java.util.Currency are left out
            }
        }

        list.add(
            CurrencyModel(
                "USD",
                "USD",
                "US Dollar",
                "1.0",
                currencies[0].date
            )
        )

        // compareValues is null-safe, placing null names first. The sort is stable, so equal names
        // keep their earlier order.
        list.sortWith(Comparator { first, second -> compareValues(first.name, second.name) })

        return list
    }

    /**
     * Returns two blocks separated by a "-" line. The first holds the result's years, months and
     * days, plural above 1. The second holds totals: whole years as a fraction, months, and the
     * exact day count between start and end. Any exception, such as an invalid date field, makes
     * the whole result "-".
     */
    fun buildAgeSummary(result: AgeCalResult, context: Context): String {
        val summary = StringBuilder()

        val resultYears = result.years
        val resultMonths = result.months
        val resultDays = result.days
        val textYear =
            if (resultYears > 1) context.getString(R.string.text_label_years) else context.getString(
                R.string.text_label_year
            )
        val textMonth =
            if (resultMonths > 1) context.getString(R.string.text_label_months) else context.getString(
                R.string.text_label_month
            )
        val textDay =
            if (resultDays > 1) context.getString(R.string.text_label_days) else context.getString(
                R.string.text_label_day
            )

        summary.append(
            resultYears.toString() + " " + textYear + " " + resultMonths.toString() + " " + textMonth + " " +
                    resultDays.toString() + " " + textDay + " " + "\n" + "-" + "\n"
        )

        try {
            // Midnight DateTime values in the default zone. Joda-Time throws for impossible
            // fields, which the catch below turns into "-".
            val startDate = DateTime(result.getStartYear(), result.getStartMonth(), result.getStartDay(), 0, 0, 0, 0)
            val endDate = DateTime(result.getEndYear(), result.getEndMonth(), result.getEndDay(), 0, 0, 0, 0)
            val days = Days.daysBetween(startDate, endDate).days.toLong()

            // For example, 2 years 6 months 15 days gives 2 + (6 × 30.41666666 + 15) / 365 = 2 +
            // 197.5 / 365 ≈ 2.5411 years, and months = 12 × that ≈ 30.49.
            val years: Double = resultYears + (resultMonths.toDouble() * 30.41666666 + resultDays) / 365
            val months: Double = 12 * years
            // Below 0.01 years, six digits are requested so tiny spans still show. For example,
            // one day is about 0.00274 years, which would round to 0.00 with two digits.
            var decimals = 6
            if (years >= 0.01) {
                decimals = 2
            }

            val valYears =
                DecimalRounder.formatRounded(BigDecimal.valueOf(years), decimals)

            val valMonths = DecimalRounder.formatRounded(BigDecimal.valueOf(months), 2)

            val valDays = DecimalRounder.formatRounded(BigDecimal.valueOf(days), 0)

            // The totals switch to plural at 2 or more, unlike the first block's "more than 1". So
            // 1.5 years takes the singular label.
            val textSYear =
                if (years >= 2) context.getString(R.string.text_label_years) else context.getString(
                    R.string.text_label_year
                )
            val textSMonth =
                if (months >= 2) context.getString(R.string.text_label_months) else context.getString(
                    R.string.text_label_month
                )
            val textSDay =
                if (days >= 2) context.getString(R.string.text_label_days) else context.getString(
                    R.string.text_label_day
                )

            summary.append(valYears + " " + textSYear + " " + "\n" + valMonths + " " + textSMonth + " " + "\n" + valDays + " " + textSDay + " ")

        } catch (e: Exception) {
            e.printStackTrace()
            return "-"
        }

        return summary.toString()
    }

    /**
     * Same layout and arithmetic as buildAgeSummary. The day count is taken from the earlier date
     * when the range is reversed.
     */
    fun buildDateSummary(result: DateCalResult, context: Context): String {
        val summary = StringBuilder()

        val resultYears = result.years
        val resultMonths = result.months
        val resultDays = result.days
        val textYear =
            if (resultYears > 1) context.getString(R.string.text_label_years) else context.getString(
                R.string.text_label_year
            )
        val textMonth =
            if (resultMonths > 1) context.getString(R.string.text_label_months) else context.getString(
                R.string.text_label_month
            )
        val textDay =
            if (resultDays > 1) context.getString(R.string.text_label_days) else context.getString(
                R.string.text_label_day
            )

        summary.append(
            resultYears.toString() + " " + textYear + " " + resultMonths.toString() + " " + textMonth + " " +
                    resultDays.toString() + " " + textDay + " " + "\n" + "-" + "\n"
        )

        try {
            val startDate = DateTime(result.getStartYear(), result.getStartMonth(), result.getStartDay(), 0, 0, 0, 0)
            val endDate = DateTime(result.getEndYear(), result.getEndMonth(), result.getEndDay(), 0, 0, 0, 0)
            // The span is measured forwards, so the dates are swapped when the range is reversed
            val days = (if (result.isDateValid()) Days.daysBetween(startDate, endDate) else Days.daysBetween(endDate, startDate)).days.toLong()

            val years: Double = resultYears + (resultMonths.toDouble() * 30.41666666 + resultDays) / 365
            val months: Double = 12 * years
            var decimals = 6
            if (years >= 0.01) {
                decimals = 2
            }

            val valYears = DecimalRounder.formatRounded(BigDecimal.valueOf(years), decimals)

            val valMonths = DecimalRounder.formatRounded(BigDecimal.valueOf(months), 2)

            val valDays = DecimalRounder.formatRounded(BigDecimal.valueOf(days), 0)

            val textSYear =
                if (years >= 2) context.getString(R.string.text_label_years) else context.getString(
                    R.string.text_label_year
                )
            val textSMonth =
                if (months >= 2) context.getString(R.string.text_label_months) else context.getString(
                    R.string.text_label_month
                )
            val textSDay =
                if (days >= 2) context.getString(R.string.text_label_days) else context.getString(
                    R.string.text_label_day
                )

            summary.append(valYears + " " + textSYear + " " + "\n" + valMonths + " " + textSMonth + " " + "\n" + valDays + " " + textSDay + " ")

        } catch (e: Exception) {
            e.printStackTrace()
            return "-"
        }

        return summary.toString()
    }

    /**
     * No date handling here. For example, 2 h 30 min gives totalHours = 30/60 + 2 = 2.5 and
     * totalMinutes = 2 × 60 + 30 = 150. Each is passed to DecimalRounder with 2 digits.
     */
    fun buildTimeSummary(result: TimeCalResult, context: Context): String {
        val summary = StringBuilder()

        val resultHours = result.hours
        val resultMinutes = result.minutes
        val textHour =
            if (resultHours > 1) context.getString(R.string.text_label_hours) else context.getString(
                R.string.text_label_hour
            )
        val textMinute =
            if (resultMinutes > 1) context.getString(R.string.text_label_minutes) else context.getString(
                R.string.text_label_minute
            )

        summary.append(
            resultHours.toString() + " " + textHour + " " + resultMinutes.toString() + " " + textMinute + " " +
                    "\n" + "-" + "\n"
        )

        val hours = resultHours.toDouble()
        val minutes = resultMinutes.toDouble()
        val totalHours = minutes / 60.0 + hours
        val totalMinutes = hours * 60.0 + minutes

        val valHours = DecimalRounder.formatRounded(BigDecimal.valueOf(totalHours), 2)

        val valMinutes = DecimalRounder.formatRounded(BigDecimal.valueOf(totalMinutes), 2)

        val textSHour =
            if (totalHours >= 2) context.getString(R.string.text_label_hours) else context.getString(
                R.string.text_label_hour
            )
        val textSMinute =
            if (totalMinutes >= 2) context.getString(R.string.text_label_minutes) else context.getString(
                R.string.text_label_minute
            )

        summary.append(valHours + " " + textSHour + " " + "\n" + valMinutes + " " + textSMinute + " ")

        return summary.toString()
    }

    /**
     * Goes through BigDecimal(Double), so the exact binary value is what gets padded to `scale`
     * digits.
     */
    fun formatDouble(value: Double, scale: Int): String = formatBigDecimal(BigDecimal(value), scale)

    /**
     * Boundaries fall into the higher band: 18.5 and 24.9 fall in the second band, 25.0 starts the
     * third and 30.0 the last.
     */
    fun getBmiCategoryRes(bmi: Double): Int = when {
        bmi < 18.5 -> R.string.text_cat_bmi_obesity
        bmi >= 18.5 && bmi < 25.0 -> R.string.text_cat_bmi_normal
        bmi >= 25.0 && bmi < 30.0 -> R.string.text_cat_bmi_waist_cat_1
        else -> R.string.text_cat_bmi_waist_cat_2
    }

    /**
     * The first line shows years when nextYears > 1 or when the span is whole years; otherwise it
     * shows only months and days. Below a "-" line come totals. Identical start and end dates give
     * zero months and days. Otherwise the day count runs from the end date to the birthday in the
     * next qualifying year. Any exception returns "-".
     */
    fun buildNextBirthdaySummary(result: AgeCalResult, context: Context): String {
        val summary = StringBuilder()

        var html = ""
        val nextMonths = result.nextMonths
        val nextDays = result.nextDays
        val nextYears = result.nextYears
        val textNextYear =
            if (nextYears > 1) context.getString(R.string.text_label_years) else context.getString(
                R.string.text_label_year
            )
        val textNextMonth =
            if (nextMonths > 1) context.getString(R.string.text_label_months) else context.getString(
                R.string.text_label_month
            )
        val textNextDay =
            if (nextDays > 1) context.getString(R.string.text_label_days) else context.getString(
                R.string.text_label_day
            )

        if (nextYears > 1 ||
            nextDays == 0 && nextMonths == 0 && nextYears > 0
        ) {
            html = nextYears.toString() + " " + textNextYear + " " +
                    nextMonths + " " + textNextMonth + " " +
                    nextDays + " " + textNextDay
        } else {
            html = nextMonths.toString() + " " + textNextMonth + " " + nextDays + " " + textNextDay
        }

        summary.append(html + " " + "\n" + "-" + "\n")

        try {
            if (result.startDateByCal == result.endDateByCal) {
                summary.append("0" + " " + context.getString(R.string.text_label_month) + " " + "\n" + "0" + " " + context.getString(
                    R.string.text_label_day
                ) + " "
                )
            } else {
                // The birthday's month and day placed in the end year. Comparing it with endUnix
                // shows whether the birthday is still ahead in that year.
                val startUnix = result.getTimestampByCal(
                    result.getEndYear(),
                    result.getStartMonth(), result.getStartDay()
                )
                val endUnix = result.getTimestampByCal(
                    result.getEndYear(),
                    result.getEndMonth(),
                    result.getEndDay()
                )
                // For ordinary birthdays, the target year is the end year. It moves to the next
                // year only when this year's birthday is already past; on the birthday itself it
                // stays.
                var diffYear = result.getEndYear()

                if (isLeapDayBirth(result)) {
                    // The end year itself is used when it is a leap year and 29 February is still ahead
                    if (!(Year.isLeap(result.getEndYear().toLong()) && startUnix > endUnix)) {
                        // Next leap year after the end year
                        diffYear = ((result.getEndYear() / 4 + 1) * 4)
                        // Century years not divisible by 400 are not leap years, so the search
                        // moves 4 years on. For example, end year 2097 gives (524 + 1) × 4 = 2100,
                        // which is skipped to 2104.
                        if (diffYear % 100 == 0 && diffYear % 400 != 0) {
                            diffYear += 4
                        }
                    }
                } else if (startUnix < endUnix) {
                    diffYear += 1
                }

                // Counts whole calendar days from the end date at midnight to the birthday in
                // diffYear.
                val startDate = DateTime(result.getEndYear(), result.getEndMonth(), result.getEndDay(), 0, 0, 0, 0)
                val endDate = DateTime(diffYear, result.getStartMonth(), result.getStartDay(), 0, 0, 0, 0)

                // Whole calendar days, so a clock change in between does not drop one.
                var days = Days.daysBetween(startDate, endDate).days.toLong()

                var years: Double
                var months: Double

                // Three cases. Leap-day births convert the next-birthday fields to fractional
                // years. An exact whole-year gap zeroes days and months. Otherwise years are 0 and
                // months = nextMonths + nextDays / 30.41666666, so 2 months 15 days gives about
                // 2.49.
                if (isLeapDayBirth(result)) {
                    years = nextYears + (nextMonths.toDouble() * 30.41666666 + nextDays) / 365.0
                    months = 12.toDouble() * years
                } else if (nextMonths == 0 && nextDays == 0 && nextYears > 0) {
                    years = nextYears.toDouble()
                    days = 0L
                    months = 0.0
                } else {
                    years = 0.0
                    months = nextMonths + nextDays / 30.41666666
                }
                var decimals = 6

                if (years >= 0.01) {

                    decimals = 2
                }

                val valYears = DecimalRounder.formatRounded(BigDecimal.valueOf(years), decimals)

                val valMonths = DecimalRounder.formatRounded(BigDecimal.valueOf(months), 2)

                val valDays = DecimalRounder.formatRounded(BigDecimal.valueOf(days), 0)

                val textSYear =
                    if (years >= 2) context.getString(R.string.text_label_years) else context.getString(
                        R.string.text_label_year
                    )
                val textSMonth =
                    if (months >= 2) context.getString(R.string.text_label_months) else context.getString(
                        R.string.text_label_month
                    )
                val textSDay =
                    if (days >= 2) context.getString(R.string.text_label_days) else context.getString(
                        R.string.text_label_day
                    )

                // The years line appears only from one year up. Shorter spans show just months and
                // days.
                if (years >= 1) {
                    summary.append(valYears + " " + textSYear + " " + "\n")
                }
                summary.append(valMonths + " " + textSMonth + " " + "\n" + valDays + " " + textSDay + " ")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return "-"
        }

        return summary.toString()
    }

    /**
     * Reads versionName from the package's own PackageInfo. NameNotFoundException is printed, and
     * "" is returned.
     */
    fun getSystemVersion(context: Context): String {
        var versionName = ""
        try {
            val pInfo = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), 0)
            versionName = pInfo.versionName!!
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return versionName
    }

    /**
     * A positive stored due date wins. Otherwise the date is derived from startPregnancyDate and
     * the whole weeks elapsed so far. Integer division truncates, so 40 weeks and 6 days counts as
     * 40.
     */
    fun getDueDate2(): Long {
        val dueDate: Long
        if (UserManager.userDetail.dueDate > 0) {
            dueDate = UserManager.userDetail.dueDate
        } else {
            val today = getTodayMillis()
            val subPresent = (today - UserManager.userDetail.startPregnancyDate) / 604800000L
            // 294 days (42 weeks) past 40 weeks, otherwise 286 days
            dueDate = if (subPresent > 40) {
                UserManager.userDetail.startPregnancyDate + 25401600000L
            } else {
                UserManager.userDetail.startPregnancyDate + 24710400000L
            }
        }
        Logger.debug("dueDate : $dueDate")
        return dueDate
    }

    /**
     * Compares with today's local midnight, so any instant later today, and not only tomorrow,
     * counts as future.
     */
    fun isFutureDate(milliSeconds: Long): Boolean =
        milliSeconds > getTodayMillis()

    /**
     * Inclusive at both ends, from startPregnancyDate through the value getDueDate2 returns.
     */
    fun isInPregnancyPeriod(milliSeconds: Long): Boolean {
        val start = UserManager.userDetail.startPregnancyDate
        val due = getDueDate2()
        return milliSeconds in start..due
    }

    /**
     * Multiset comparison that ignores order. Each element of the first list removes one equal
     * element from a copy of the second, so duplicate counts matter. For example, [a, a, b]
     * against [a, b, b] leaves [b] and returns false. The inputs are not changed.
     */
    fun hasSameDates(list1: List<LocalDate>, list2: List<LocalDate>): Boolean {
        val first = ArrayList(list1)
        val second = ArrayList(list2)
        if (first.size != second.size) {
            return false
        }
        val remaining = ArrayList(second)
        for (i in 0 until first.size) {
            for (j in 0 until remaining.size) {
                if (first[i] == remaining[j]) {
                    remaining.removeAt(j)
                    break
                }
            }
        }
        return remaining.isEmpty()
    }

    /**
     * Calendar months start at 0, so 1 is added to give 1–12 in the default time zone.
     */
    @SuppressLint("SimpleDateFormat")
    fun getMonthOfYear(milliSeconds: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(milliSeconds)
        return calendar[Calendar.MONTH] + 1
    }

    /**
     * Returns [year, month 1–12, day] of the instant in the default time zone.
     */
    fun toDateParts(timeMillis: Long): Array<Int> {
        val date = Date(timeMillis)
        val calendar = Calendar.getInstance()
        calendar.time = date

        val y = calendar[Calendar.YEAR]
        val m = calendar[Calendar.MONTH] + 1
        val d = calendar[Calendar.DAY_OF_MONTH]

        return arrayOf(y, m, d)
    }

    /**
     * Array destructuring takes the first three elements in order from toDateParts.
     */
    fun toLocalDate(timeMillis: Long): LocalDate {
        val (y, m, d) = toDateParts(timeMillis)
        return LocalDate.of(y, m, d)
    }

    /**
     * Converts back to local midnight through getMillisOfDate, which expects the 1-based month
     * LocalDate provides.
     */
    fun toMillis(local: LocalDate): Long {
        return getMillisOfDate(local.getDayOfMonth(), local.getMonthValue(), local.getYear())
    }

    /**
     * The current month's number is subtracted from 24.
     */
    fun getMonthsToEndOfNextYear(): Long {
        // For example, in March (month 3) the result is 21.
        return (24 - LocalDate.now().getMonth().value).toLong()
    }

    /**
     * 12 plus the months already begun this year, minus one. For example, in March the result is
     * 14.
     */
    fun getMonthsSinceStartOfLastYear(): Long {
        return 12L + LocalDate.now().getMonth().value - 1L
    }

    /**
     * Accepts a click only when at least 300 ms have passed since the last accepted one. Rejected
     * clicks do not move the stamp, so taps every 100 ms pass roughly once every 300 ms. Not
     * synchronized, so it is meant for main-thread use.
     */
    fun isNotDoubleClick(): Boolean {
        if (SystemClock.elapsedRealtime() - lastClickTime < 300) {
            Logger.debug("Time click: " + (SystemClock.elapsedRealtime() - lastClickTime))
            return false
        } else {
            lastClickTime = SystemClock.elapsedRealtime()
            Logger.debug("Time click: update")
            return true
        }
    }

    /**
     * Appends "%" to non-empty text that lacks it, and clears a field holding only "%". Anything
     * else, such as "5%" or "", is left as it is.
     */
    fun appendPercentSign(editText: EditText) {
        val text = editText.text.toString()
        if (!text.contains("%") && text.isNotEmpty()) {
            editText.setText(text + "%")
        } else if (text.contains("%") && text.length == 1) {
            editText.setText("")
        }
    }

    /**
     * An empty string is returned unchanged. Other input must be a plain number, or BigDecimal
     * throws NumberFormatException. toPlainString avoids exponent output: "1.500" becomes "1.5"
     * and "100" stays "100" instead of "1E+2".
     */
    fun removeTrailingZeros(valueString: String): String {
        var result = valueString
        if (result.isNotEmpty()) {
            result = BigDecimal(result).stripTrailingZeros().toPlainString()
        }
        return result
    }

    /**
     * A null value gives "". Otherwise it behaves like removeTrailingZeros, without the string
     * parse.
     */
    fun toPlainText(value: BigDecimal?): String =
        value?.stripTrailingZeros()?.toPlainString() ?: ""

    /**
     * Returns the large or normal result dimension in pixels from the view's own resources.
     */
    fun getResultTextSize(textView: TextView, isLarge: Boolean): Float =
        if (isLarge) textView.context.resources.getDimension(R.dimen.text_size_result_large)
        else textView.context.resources.getDimension(R.dimen.text_size_result_normal)

    // Swaps the English separators for the app's decimal and grouping separators
    fun localizeNumber(text: String): String =
        text.replace(".", "#")
            .replace(",", LocaleSymbols.groupingSeparator.toString())
            .replace("#", LocaleSymbols.decimalSeparator.toString())

    /**
     * Views that are not image views are ignored. A path without "/" is treated as a theme
     * drawable name resolved by ThemeManager; any other path goes to Glide as-is. Backgrounds are
     * center-cropped at full size. Other images get a placeholder and are sized to a quarter of
     * the screen width by 5/4 of it, for example 270 × 1350 on a 1080-wide screen.
     */
    fun loadImageInto(view: Any, imgPath: String, context: Context, isBg: Boolean) {
        if (view !is ImageView && view !is AppCompatImageView) return

        val screenWidth = ScreenUtils.getAppScreenWidth()

        if (isBg) {
            if (!imgPath.contains("/")) {
                val resId = ThemeManager.localThemeResourceProvider
                    .getDrawableId(imgPath)

                val requestOptions = RequestOptions()
                    .centerCrop()
                loadImage(context, resId, requestOptions, view as ImageView)
            } else {
                val requestOptions = RequestOptions()
                    .centerCrop()
                loadImage(context, imgPath, requestOptions, view as ImageView)
            }
        } else {
            val requestOptions = RequestOptions()
                .placeholder(R.drawable.ic_image_placeholder)
                .centerCrop()
                .override(screenWidth / 4, screenWidth * 5 / 4)
            val options = requestOptions

            if (!imgPath.contains("/")) {
                val resId = ThemeManager.localThemeResourceProvider
                    .getDrawableId(imgPath)
                loadImage(context, resId, options, view as ImageView)
            } else {
                loadImage(context, imgPath, options, view as ImageView)
            }
        }
    }

    /**
     * Center-inside with the caller's placeholder. Theme drawables skip the memory cache, while
     * path loads may use it; both use every disk cache level.
     */
    fun loadImageWithPlaceholder(view: Any, imgPath: String, drawableId: Int) {
        if (view !is ImageView && view !is AppCompatImageView) return

        val options = RequestOptions()
            .placeholder(drawableId)
            .centerInside()

        if (!imgPath.contains("/")) {
            Glide.with(BaseApplication.getInstance())
                .load(ThemeManager.localThemeResourceProvider.getDrawableId(imgPath))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(options)
                .into(view as ImageView)
            return
        }
        Glide.with(BaseApplication.getInstance())
            .load(imgPath)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(options)
            .into(view as ImageView)
    }

    /**
     * Start crop image activity for given image.
     */
    fun startImageCrop(activity: FragmentActivity, imgUri: Uri) {
        // Requests the crop at the full screen size with SAMPLING, shows guidelines, and allows
        // one-finger gestures only. The result is delivered through CropViewActivity.
        val screenHeight = ScreenUtils.getScreenHeight().toInt()
        val screenWidth = ScreenUtils.getScreenWidth().toInt()
        CropImage.activity(imgUri)
            .setGuidelines(CropImageView.Guidelines.ON)
            .setMultiTouchEnabled(false)
            .setRequestedSize(
                screenWidth,
                screenHeight,
                CropImageView.RequestSizeOptions.SAMPLING
            )
            .start(activity, CropViewActivity::class.java)
    }

    /**
     * Attaches an EditTextBoolEventListener carrying the unit-screen flag and the click events.
     * Any exception from setViewListener is printed and not rethrown.
     */
    fun setBlockEditTextListener(
        editText: BlockSectionEdittext,
        isFromUnitActivity: Boolean,
        vararg clickEvents: click_btn_ev_name
    ) {
        try {
            editText.setViewListener(
                EditTextBoolEventListener(isFromUnitActivity, clickEvents)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Attaches an EditTextEventListener with the given click events. Exceptions are printed and
     * swallowed.
     */
    fun setEditTextListener(editText: CalculatorEditText, vararg clickEvents: click_btn_ev_name) {
        try {
            editText.setViewListener(EditTextEventListener(clickEvents))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the layout direction from the current configuration, so it follows the active locale's
     * RTL setting.
     */
    fun isRtlLayout(context: Context): Boolean =
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    /**
     * Chooses an event name three ways: with no event, subEvent alone is used as the enum name;
     * with no subEvent, the event itself is logged; with both, "<event>_<subEvent>" is used.
     * valueOf throws for names with no matching constant, including "", and that is logged instead
     * of propagating.
     */
    fun logFirebaseEvent(clickEvent: click_btn_ev_name? = null, subEvent: String = "") {
        try {
            if (clickEvent == null) {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.valueOf(subEvent))
            } else if (subEvent.isEmpty()) {
                FirebaseEventLogger.logClickButton(clickEvent)
            } else {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.valueOf(clickEvent.name + "_" + subEvent))
            }
        } catch (e: Exception) {
            Logger.error("FirebaseEvents: " + e.message + " " + subEvent)
        }
    }

    /**
     * Builds the enum name as "<screen>_<unit>_Long<subEvent>". Unknown names are printed, not
     * logged.
     */
    fun logLongEvent(screen: String, unit: String, subEvent: String) {
        try {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.valueOf(screen + "_" + unit + "_Long" + subEvent))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Splits `event` on "_" and uses its first two parts. For example, screen "Age" with
     * "Btn_Copy" gives "Age_Btn_LongCopy". Fewer than two parts throw an index error, which is
     * caught and printed.
     */
    fun logLongClickEvent(screen: String, event: String) {
        try {
            val parts = event.split("_")
            FirebaseEventLogger.logClickButton(click_btn_ev_name.valueOf(screen + "_" + parts[0] + "_Long" + parts[1]))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Binds Glide to the application rather than the given context, and turns off memory and disk
     * caching, so each load reads the source again.
     */
    private fun loadImage(context: Context, path: Any?, requestOptions: RequestOptions, view: ImageView) {
        Glide.with(BaseApplication.getInstance())
            .load(path)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .apply(requestOptions)
            .into(view)
    }

    /**
     * Writes one labelled line per value: the default locale, package details when a context is
     * given, then Build fields. A PackageManager failure is logged, and a note naming the package
     * replaces the version lines.
     */
    fun getDeviceInfo(context: Context?): String {
        val result = StringBuilder()

        result
            .append("Locale: ").append(Locale.getDefault()).append('\n')

        try {
            if (context != null) {
                val pi = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0)
                result.append("Package: ").append(pi.packageName).append('\n')
                result.append("Version: ").append(pi.versionName).append('\n')
                result.append("VersionCode: ").append(pi.versionCode).append('\n')
            } else {
                result.append("Context == null\n")
            }
        } catch (e: Exception) {
            Logger.error("Error:\n$e")

            if (context != null) {
                result.append("Could not get Version information for")
                    .append(context.getPackageName()).append('\n')
            }
        }

        result.append("Phone Model:").append(Build.MODEL).append('\n')
        result.append("Android Version:").append(Build.VERSION.RELEASE).append('\n')
        result.append("Board: ").append(Build.BOARD).append('\n')
        result.append("Brand: ").append(Build.BRAND).append('\n')
        result.append("Device: ").append(Build.DEVICE).append('\n')
        result.append("Host: ").append(Build.HOST).append('\n')
        result.append("ID: ").append(Build.ID).append('\n')
        result.append("Model: ").append(Build.MODEL).append('\n')
        result.append("Product:").append(Build.PRODUCT).append('\n')
        result.append("Type: ").append(Build.TYPE).append('\n')

        return result.toString()
    }

    /**
     * Uses the mode-taking overload on Android N and later, in legacy mode. Older versions use the
     * single-argument call.
     */
    fun fromHtmlText(s: String): Spanned {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY)
        } else {
            return Html.fromHtml(s)
        }
    }

    /**
     * True only when isOlderThanFiveDays holds and the stored open count exceeds the stored
     * last-rate value by at least 3.
     */
    fun shouldShowRating(): Boolean {
        if (isOlderThanFiveDays()) {
            val improvementScore =
                BaseApplication.preferencesHelper.getOpenAppRateCount() -
                        BaseApplication.preferencesHelper.getLastRateOpenTime()
            if (improvementScore >= 3) {
                return true
            }
        }

        return false
    }

    /**
     * True once more than five days have passed since the stored last-show time. A stored 0,
     * meaning never shown, always gives false.
     */
    fun isOlderThanFiveDays(): Boolean {
        val millisOpenAppLast = BaseApplication.preferencesHelper.getLastRateShowTime()

        val calendarOpenLast = Calendar.getInstance()
        calendarOpenLast.setTimeInMillis(millisOpenAppLast)

        calendarOpenLast.add(Calendar.DAY_OF_YEAR, 5)
        val nextCheckTimeInMillis = calendarOpenLast.getTimeInMillis()
        val today = System.currentTimeMillis()

        return today > nextCheckTimeInMillis && millisOpenAppLast != 0L
    }

    /**
     * Loads an in-memory Drawable with a placeholder, fit-center. Views that are not image views
     * are ignored.
     */
    fun loadDrawable(view: Any, drawable: Drawable, context: Context) {
        if (view !is ImageView && view !is AppCompatImageView) return

        val options =
            RequestOptions()
                .placeholder(R.drawable.ic_image_placeholder)
                .fitCenter()

        Glide.with(BaseApplication.getInstance())
            .load(drawable)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(options)
            .into(view as ImageView)
    }

    /**
     * The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled again.
     */
    fun setEditTextSize(context: Context, calculatorEditText: CalculatorEditText) {
        calculatorEditText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(
                R.dimen.text_size_day_result_normal
            ).toFloat()
        )
    }

    /**
     * The update label followed by the time. The "dd MMM yyyy HH:mm:ss" skeleton is adapted to the
     * locale.
     */
    fun getRateUpdateText(context: Context, time: Long): String {
        return context.getString(R.string.unit_last_update_time) + " " + formatTimeWithPattern(
            context,
            time,
            "dd MMM yyyy HH:mm:ss"
        )
    }

    /**
     * On the unit screen, the symbol is first resolved to a unit and that unit's name is used;
     * elsewhere the name comes straight from the symbol.
     */
    fun getUnitDisplayName(
        context: Context,
        isFromUnitActivity: Boolean,
        symbol: String
    ): String {
        return if (isFromUnitActivity) CurrencyUnitHelper.getUnitName(
            context,
            CurrencyUnitHelper.findUnit(symbol)!!
        ) else
            CurrencyUnitHelper.getUnitNameBySymbol(
                symbol
            )
    }

    /**
     * A new list of the 13 conversion categories in a fixed display order on each call.
     */
    fun getCategoryUnits(): List<CategoryUnit> {
        val categories = listOf(
            CategoryUnit.LENGTH, CategoryUnit.MASS, CategoryUnit.AREA,
            CategoryUnit.VOLUME, CategoryUnit.TIME, CategoryUnit.TEMPERATURE, CategoryUnit.FORCE,
            CategoryUnit.ENERGY, CategoryUnit.POWER, CategoryUnit.PRESSURE, CategoryUnit.SPEED,
            CategoryUnit.FUEL_EFFICIENCY, CategoryUnit.DATA_SIZE
        )

        return categories
    }

    /**
     * Lists ALL_CONVERTERS, GENERAL_CALCULATOR and the four UIData groups, all sorted together by
     * UiNameComparator. The popup matches the title's width and the content height minus the title
     * height, so both views must already be laid out. Picks go to UiDetailPickListener together
     * with the binding, callback and popup.
     */
    fun showUIDetailPopup(
        context: Context,
        binding: SettingsBinding2,
        pickListener: (UIDetail) -> kotlin.Unit
    ) {
        val uiDetailList: MutableList<UIDetail> = ArrayList()
        uiDetailList.add(UIDetail.ALL_CONVERTERS)
        uiDetailList.add(UIDetail.GENERAL_CALCULATOR)
        uiDetailList.addAll(
            UIData.LIST_CONVERTS + UIData.LIST_CONSUMES + UIData.LIST_MONEYS + UIData.LIST_HEALTHS
        )
        val uiDetails: List<UIDetail> = uiDetailList.sortedWith(UiNameComparator())
        val popupView: View = LayoutInflater.from(context).inflate(
            R.layout.ui_detail_pick_popup, null
        )

        val popupWindow = PopupWindow(
            popupView,
            binding.titleText.getWidth(),
            binding.contentLayout.getHeight() -
                    binding.titleText.getHeight()
        )

        val recyclerView = popupView.findViewById<View>(R.id.recyclerView) as RecyclerView
        val dividerItemDecoration = DividerItemDecoration(context, RecyclerView.VERTICAL)
        recyclerView.addItemDecoration(dividerItemDecoration)

        val uiDetailAdapter = UIDetailAdapter(context, UiDetailPickListener(binding, pickListener, popupWindow))
        uiDetailAdapter.setItems(ArrayList<UIDetail>(uiDetails))
        recyclerView.adapter = uiDetailAdapter

        // An outside-touchable, focusable popup can be dismissed by tapping outside it. The
        // transparent background drawable keeps the layout's own look.
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true

        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.showAsDropDown(binding.titleText, 0, 0)
    }

    /**
     * Builds the picker list in order: the two fixed entries, the settings entries, then the four
     * UIData groups sorted by name. nameList shares that order, so an index picked in TextAdapter
     * matches the same index in settingMenus. The height is the content height minus 2.5 section
     * heights.
     */
    fun showSettingsPopup(context: Context, binding: ListScreenBinding) {
        val settingMenus: MutableList<UIDetail> = ArrayList()

        settingMenus.add(UIDetail.ALL_CONVERTERS)
        settingMenus.add(UIDetail.GENERAL_CALCULATOR)
        val listSettings: MutableList<UIDetail> = UIData.LIST_SETTINGS.toMutableList()

        // Drops the entry at index 1 from the copied settings list. UIData.LIST_SETTINGS itself is
        // untouched, but it needs at least two items.
        listSettings.removeAt(1)
        settingMenus.addAll(listSettings)
        settingMenus.addAll(
            (UIData.LIST_CONVERTS + UIData.LIST_CONSUMES + UIData.LIST_MONEYS + UIData.LIST_HEALTHS)
                .sortedWith(UiNameComparator())
        )

        val nameList: List<String> = settingMenus.map { item -> context.getString(item.displayNameId) }

        val popupView: View = LayoutInflater.from(context).inflate(R.layout.text_pick_popup, null)

        val popupWindow = PopupWindow(
            popupView,
            binding.sectionLayout.getWidth(),
            binding.contentLayout.getHeight() -
                    (binding.sectionLayout.getHeight() * 2.5).toInt()
        )

        val recyclerView = popupView.findViewById<View>(R.id.recyclerView) as RecyclerView
        val dividerItemDecoration = DividerItemDecoration(context, RecyclerView.VERTICAL)
        recyclerView.addItemDecoration(dividerItemDecoration)

        val textAdapter = TextAdapter(
            context,  PlacePopupPickListener(settingMenus, binding, popupWindow)
        )
        textAdapter.setItems(ArrayList<String>(nameList))
        recyclerView.adapter = textAdapter

        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true

        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.showAsDropDown(binding.sectionLayout, 0, 0)
    }


    /**
     * Same rule as appendPercentSign, for CalculatorEditText: adds "%" when missing from non-empty
     * text, and clears a lone "%".
     */
    fun togglePercentSign(editText: CalculatorEditText) {
        val text = editText.text.toString()
        if (!text.contains("%") && text.isNotEmpty()) {
            editText.setText(text + "%")
        } else if (text.contains("%") && text.length == 1) {
            editText.setText("")
        }
    }
}
