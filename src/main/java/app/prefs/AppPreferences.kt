/*
 * Keeps the app's settings, counters, chosen units and the last state of each calculator in the
 * default SharedPreferences of the given Context. Every accessor goes through the small put/get
 * helpers at the end of the class. Each write opens its own editor and calls apply, so later reads
 * in the same process see the new value at once, while the disk write happens in the background.
 * Calculator states and histories are stored as JSON strings through GsonUtils, and an absent or
 * empty key reads back as a freshly built default object. Default units come from getConvertUnit,
 * which chooses metric or imperial from the locale country and the stored measurementUnit.
 */
package app.prefs

import analytics.CurrencyUnitHelper
import app.calc.ui.FormatHelper
import app.locale.LocaleManager
import app.worldtime.WorldTimeAdapter
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.data.local.db.AppDatabase
import com.obralix.calculator.data.models.CalcList
import com.obralix.calculator.data.models.PurchaseCalculatorDetail
import com.obralix.calculator.data.models.age.AgeCalResult
import com.obralix.calculator.data.models.date.DateCalResult
import com.obralix.calculator.data.models.discount.Discount
import com.obralix.calculator.data.models.fuel_cost.FuelCost
import com.obralix.calculator.data.models.health.Health
import com.obralix.calculator.data.models.hex.Hex
import com.obralix.calculator.data.models.loan.Loan
import com.obralix.calculator.data.models.percent.Percentage
import com.obralix.calculator.data.models.sale_tax.SalesTax
import com.obralix.calculator.data.models.savings.Savings
import com.obralix.calculator.data.models.settings.UIDetail
import com.obralix.calculator.data.models.settings.UIName
import com.obralix.calculator.data.models.time.TimeCalResult
import com.obralix.calculator.data.models.unit_convert.CurrencyConvertHistory
import com.obralix.calculator.data.models.unit_convert.Unit
import com.obralix.calculator.data.models.unit_price.UnitPriceHistory
import logging.Logger

/**
 * Wraps a single SharedPreferences instance. The Context is kept for the package manager, the
 * resources that getConvertUnit reads, and the lookup of the default preferences file. Instances
 * built from any Context of the same app read and write the same default file.
 */
class AppPreferences(private val context: Context) {
    /**
     * Every helper at the bottom of the class reads and writes only this instance. All the keys it
     * holds are the companion-object constants.
     */
    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    val isPurchased: Boolean
        get() {
            // Parses the stored purchase JSON with BaseApplication.gson. Any exception counts as
            // not purchased, including malformed JSON and the null that Gson returns for an empty
            // string, which the !! turns into an exception. So an unset key reads as false.
            return try {
                val purchaseCalculatorDetail =
                    BaseApplication.gson.fromJson(getPurchaseData(), PurchaseCalculatorDetail::class.java)
                // A status of 0 means not purchased. Any other value, negative ones included,
                // counts as purchased.
                purchaseCalculatorDetail!!.status != 0
            } catch (e: Exception) {
                false
            }
        }

    /***
     * Store first screen after launching app
     */
    fun setLastScreenOpened(screen: String) {
        // Stores the given descriptor string as is; getLastScreen reads it back under the same
        // key.
        putString(PREF_OPEN_LAST_SCREEN, screen)
    }

    fun getLastScreen(): String {
        // Returns the general calculator's descriptor until a screen is stored. Storing null
        // removes the key, so the default applies again and the !! holds.
        return getString(PREF_OPEN_LAST_SCREEN, UIName.GENERAL_CALCULATOR.descriptor)!!
    }

    fun setStartupScreen(screen: String) {
        putString(PREF_OPEN_STARTUP_BY_SCREEN, screen)
    }

    fun getStartupScreen(): String {
        // The same descriptor serves as the getString default and as the elvis fallback, so this
        // never returns null.
        return getString(
            PREF_OPEN_STARTUP_BY_SCREEN,
            UIDetail.LAST_USED_CALCULATOR.uiName.descriptor
        ) ?: UIDetail.LAST_USED_CALCULATOR.uiName.descriptor
    }

    var isShowIntroFirstTime: Boolean
        get() {
            // Reads true until false has been stored.
            return getBoolean(PREF_SHOW_INTRO_FIRST_TIME, true)
        }
        set(value) {
            // Once false is stored, the getter keeps returning false until true is written again.
            putBoolean(PREF_SHOW_INTRO_FIRST_TIME, value)
        }

    val isShowOvulationFirstTime: Boolean
        get() {
            // Reads true until setShowOvulationFirstTime(false) is stored.
            return getBoolean(PREF_SHOW_OVULATION_FIRST_TIME, true)
        }

    fun setShowOvulationFirstTime(isFirstTime: Boolean) {
        putBoolean(PREF_SHOW_OVULATION_FIRST_TIME, isFirstTime)
    }

    fun getPurchaseData(): String {
        // Gives an empty string when nothing is stored; isPurchased parses what this returns.
        return getString(PREF_PURCHASE_DATA, "") ?: ""
    }

    /**
     * Store always on screen
     */
    var isAlwaysOnScreen: Boolean
        get() {
            // False until the setter stores true.
            return getBoolean(PREF_SETTING_ALWAYS_ON_SCREEN, false)
        }
        set(value) {
            putBoolean(PREF_SETTING_ALWAYS_ON_SCREEN, value)
        }

    /**
     * Store keep calculator record
     */
    var isKeepCalculatorRecord: Boolean
        get() {
            // False until the setter stores true.
            return getBoolean(PREF_SETTING_KEEP_CALCULATOR_RECORD, false)
        }
        set(value) {
            putBoolean(PREF_SETTING_KEEP_CALCULATOR_RECORD, value)
        }

    var isVibrationEnabled: Boolean
        get() {
            // False until the setter stores true.
            return getBoolean(PREF_SETTING_VIBRATION, false)
        }
        set(value) {
            putBoolean(PREF_SETTING_VIBRATION, value)
        }

    /**
     * Decimal separator and decimal point, stored as strings.
     */
    val decimalSeparator: Char?
        get() {
            // The character is stored as a one-character string. A null or empty stored value
            // reads as null, meaning no separator has been chosen.
            val ds = getString(PREF_DECIMAL_SEPARATOR, null)
            // Only the first character is returned, so a longer stored string is cut down to its
            // first character.
            return if (ds.isNullOrEmpty()) null else ds[0]
        }

    fun setDecimalSeparator(decimalSeparator: Char?) {
        // A Char is turned into a one-character string, for example ',' becomes ",".
        val ds = if (decimalSeparator == null) null else decimalSeparator.toString()
        // Passing null removes the key, because SharedPreferences treats a null string as removal.
        // The getter then returns null again.
        putString(PREF_DECIMAL_SEPARATOR, ds)
    }

    val decimalPoint: Char?
        get() {
            // Same scheme as decimalSeparator: only the first character is read, and a null or
            // empty value reads as null.
            val dp = getString(PREF_DECIMAL_POINT, null)
            return if (dp.isNullOrEmpty()) null else dp[0]
        }

    fun setDecimalPoint(decimalPoint: Char?) {
        val dp = if (decimalPoint == null) null else decimalPoint.toString()
        // A null argument removes the key, which resets the getter to null.
        putString(PREF_DECIMAL_POINT, dp)
    }

    /**
     * Save all pref related to an editText on simple mode
     */
    fun getSavedUnitSimpleValue(): String {
        // Returns an empty string until a value is saved; the !! holds because the default is not
        // null.
        return getString(PREF_SAVE_VALUE_UNIT_SIMPLE_MODE, "")!!
    }

    fun setUnitSimpleValue(value: String) {
        putString(PREF_SAVE_VALUE_UNIT_SIMPLE_MODE, value)
    }

    fun getSavedUnitSimpleMode(): Int {
        // Every read is logged through Logger.
        Logger.log("GET SavedEditTextUnitSimpleMode")
        // Reads 1 until setUnitSimpleEditText stores another value.
        return getInt(PREF_SAVED_EDITTEXT_UNIT_SIMPLE_MODE, 1)
    }

    fun setUnitSimpleEditText(editText: Int) {
        Logger.log("SET SavedEditTextUnitSimpleMode")
        // Every write is logged before it is stored.
        putInt(PREF_SAVED_EDITTEXT_UNIT_SIMPLE_MODE, editText)
    }

    /**
     * Save all pref related to an editText on advanced mode
     */
    fun getSavedUnitAdvanceValue(): String {
        // Returns an empty string until a value is saved.
        return getString(PREF_SAVE_VALUE_UNIT_ADVANCE_MODE, "")!!
    }

    fun setUnitAdvanceValue(value: String) {
        putString(PREF_SAVE_VALUE_UNIT_ADVANCE_MODE, value)
    }

    fun getSavedUnitAdvancedMode(): Int {
        // Reads 1 until setUnitAdvancedEditText stores another value.
        return getInt(PREF_SAVED_EDITTEXT_UNIT_ADVANCED_MODE, 1)
    }

    fun setUnitAdvancedEditText(editText: Int) {
        putInt(PREF_SAVED_EDITTEXT_UNIT_ADVANCED_MODE, editText)
    }

    /**
     * Save all pref related to currency exchange rate of the app
     */
    val updateExchangeRateTime: Long
        get() {
            // Returns a fixed built-in timestamp until setUpdateExchangeRateTime stores one.
            // Callers comparing times see that constant on first run.
            return getLong(
                PREF_TIME_UPDATE_CURRENCY_EXCHANGE_RATE,
                1652720400000L
            )
        }

    fun setUpdateExchangeRateTime(time: Long) {
        putLong(PREF_TIME_UPDATE_CURRENCY_EXCHANGE_RATE, time)
    }

    val serverExchangeRateTime: Long
        get() {
            // Returns its own fixed timestamp until setServerExchangeRateTime stores a value. It
            // is kept apart from the update time above.
            return getLong(
                PREF_TIME_SERVER_CURRENCY_EXCHANGE_RATE,
                1656521701000L
            )
        }

    fun setServerExchangeRateTime(time: Long) {
        putLong(PREF_TIME_SERVER_CURRENCY_EXCHANGE_RATE, time)
    }

    /**
     * Click on rate icon in toolbar
     */
    fun setEqualClickCount(count: Int) {
        // Stores whatever count the caller passes; counting up and resetting are left to the
        // caller, since this only writes the value.
        putInt(COUNT_EQUAL_BUTTON_CLICK_FOR_SHOW_RATE_ICON_IN_TOOLBAR, count)
    }

    fun getEqualClickCount(): Int {
        // Reads 0 until a count is stored.
        return getInt(COUNT_EQUAL_BUTTON_CLICK_FOR_SHOW_RATE_ICON_IN_TOOLBAR, 0)
    }

    /**
     * Google rate suggestion
     */
    fun setGoogleRateSuggestionCount(count: Int) {
        // A plain counter under its own key, 0 until set.
        putInt(COUNT_SHOW_SUGGESTION_GOOGLE_RATE, count)
    }

    fun getGoogleRateSuggestionCount(): Int {
        return getInt(COUNT_SHOW_SUGGESTION_GOOGLE_RATE, 0)
    }

    /**
     * Open app and show rate again
     */
    fun setOpenAppRateCount(count: Int) {
        // A plain counter under its own key, 0 until set.
        putInt(COUNT_OPEN_APP_FOR_SHOWING_RATE_APP, count)
    }

    fun getOpenAppRateCount(): Int {
        return getInt(COUNT_OPEN_APP_FOR_SHOWING_RATE_APP, 0)
    }

    /**
     * Open app count for showing the rate icon in toolbar
     */
    fun setOpenAppRateIconCount(count: Int) {
        // Kept apart from the rate-app open count above, so the two counters move independently.
        putInt(COUNT_OPEN_APP_FOR_SHOWING_RATE_ICON_IN_TOOLBAR, count)
    }

    fun getOpenAppRateIconCount(): Int {
        return getInt(COUNT_OPEN_APP_FOR_SHOWING_RATE_ICON_IN_TOOLBAR, 0)
    }

    /**
     * Last time open app and show rate again
     */
    fun setLastRateOpenTime(count: Int) {
        // Stored as an Int under its own key, separate from the Long that setLastRateShowTime
        // keeps.
        putInt(LAST_TIME_OPEN_APP_AND_SHOW_RATE, count)
    }

    fun getLastRateOpenTime(): Int {
        return getInt(LAST_TIME_OPEN_APP_AND_SHOW_RATE, 0)
    }

    /**
     * Last time show rate
     */
    fun setLastRateShowTime(time: Long) {
        // Stored as a Long; getLastRateShowTime gives 0 when nothing has been stored.
        putLong(LAST_TIME_SHOW_RATE, time)
    }

    fun getLastRateShowTime(): Long {
        return getLong(LAST_TIME_SHOW_RATE, 0)
    }

    /**
     * @param value PREF_SHOULD_SHOW_OLD_RATE_DIALOG_AGAIN
     */
    fun setShowOldRateDialogAgain(value: Boolean) {
        // Storing false makes shouldShowOldRateDialogAgain return false until true is written.
        putBoolean(PREF_SHOULD_SHOW_OLD_RATE_DIALOG_AGAIN, value)
    }

    /**
     * @return PREF_SHOULD_SHOW_OLD_RATE_DIALOG_AGAIN
     */
    val shouldShowOldRateDialogAgain: Boolean
        get() {
            // Reads true until false is stored.
            return getBoolean(PREF_SHOULD_SHOW_OLD_RATE_DIALOG_AGAIN, true)
        }

    /**
     * @param value PREF_SHOULD_SHOW_RATE_DIALOG
     */
    fun setShouldShowRateDialog(value: Boolean) {
        // Stored under a key separate from the old-dialog flag, so the two flags are independent.
        putBoolean(PREF_SHOULD_SHOW_RATE_DIALOG, value)
    }

    /**
     * @return PREF_SHOULD_SHOW_RATE_DIALOG
     */
    fun shouldShowRateDialog(): Boolean {
        // Reads true until setShouldShowRateDialog(false) is stored.
        return getBoolean(PREF_SHOULD_SHOW_RATE_DIALOG, true)
    }

    /**
     * The app version at which the rate dialog was last answered
     */
    var rateVersion: Int
        get() = getInt(PREF_RATE_VERSION, 0)
        set(value) {
            // Holds 0 until set; callers can compare it with versionCode to tell whether the
            // dialog was answered on the current build.
            putInt(PREF_RATE_VERSION, value)
        }

    /**
     * The deprecated Int versionCode is read on every access through PackageManager for this app's
     * own package. Nothing is cached here.
     */
    @Suppress("DEPRECATION")
    val versionCode: Int
        get() = context.packageManager.getPackageInfo(context.packageName, 0).versionCode

    /**
     * Click back press to exit app
     */
    fun setBackPressCount(count: Int) {
        // Stores the given count; counting up and resetting are done by the caller.
        putInt(COUNT_BACK_PRESS_TO_EXIT, count)
    }

    fun getBackPressCount(): Int {
        // Reads 0 until a count is stored.
        return getInt(COUNT_BACK_PRESS_TO_EXIT, 0)
    }

    /**
     * Exit dialog
     */
    fun shouldShowExitDialog(): Boolean {
        // Reads the SharedPreferences directly rather than through getBoolean, with the same
        // effect. Returns true when nothing is stored.
        return prefs.getBoolean(PREF_SHOULD_SHOW_EXIT_DIALOG, true)
    }

    /**
     * WorldTime - TimeZone
     */
    fun getTimeZone(): String? {
        // Returns an empty string when unset. The return type stays nullable to match getString's
        // signature.
        return getString(PREF_TIME_ZONE, "")
    }

    fun setTimeZone(timeZone: String?) {
        // A null time zone removes the key, so the getter falls back to an empty string.
        putString(PREF_TIME_ZONE, timeZone)
    }

    /**
     * [WorldTime] Sort by
     */
    var worldTimeSort: WorldTimeAdapter.SortType
        get() = if (getString(PREF_WORLD_TIME_SORT, "TIME") == "TIME") WorldTimeAdapter.SortType.TIME else WorldTimeAdapter.SortType.NAME
        set(sortType) {
            // Stores the enum's name. The getter treats exactly "TIME", which is also the default
            // when unset, as TIME and any other stored text as NAME, so an unknown value reads as
            // NAME instead of throwing.
            putString(PREF_WORLD_TIME_SORT, sortType.name)
        }

    /**
     * [WorldTime] Order by
     */
    var isWorldTimeOrdered: Boolean
        get() = getBoolean(PREF_WORLD_TIME_ORDER, false)
        set(orderBy) {
            // False until set.
            putBoolean(PREF_WORLD_TIME_ORDER, orderBy)
        }

    /**
     * Unit convert mode
     */
    var unitConvertMode: Int
        get() = getInt(PREF_MODE_CALCULATOR_UNIT_CONVERT, 0)
        set(mode) {
            // Reads 0 until a mode is stored. The meaning of each mode number is up to the caller.
            putInt(PREF_MODE_CALCULATOR_UNIT_CONVERT, mode)
        }

    /**
     * Currency convert mode
     */
    var currencyConvertMode: Int
        get() = getInt(PREF_MODE_CALCULATOR_CURRENCY_CONVERT, 0)
        set(mode) {
            // Reads 0 until a mode is stored, independently of the unit convert mode.
            putInt(PREF_MODE_CALCULATOR_CURRENCY_CONVERT, mode)
        }

    /**
     * @return PREF_NUMBER_DECIMAL after comma
     */
    fun getDecimalDigitCount(): Int {
        // Reads 6 until setDecimalDigitCount stores another count.
        return getInt(PREF_NUMBER_DECIMAL_DIGIT_AFTER_COMMA, 6)
    }

    /**
     * Set number digit after comma in result
     */
    fun setDecimalDigitCount(numberOfDigit: Int) {
        // The count is pushed to BaseApplication before it is persisted. getDecimalDigitCount only
        // reads the stored value, so both have to be updated here to stay in step.
        BaseApplication.setDecimalPrecision(numberOfDigit)
        putInt(PREF_NUMBER_DECIMAL_DIGIT_AFTER_COMMA, numberOfDigit)
    }

    var measurementUnit: Int
        /**
         * Measurement Unit:
         * 0: chosen by country
         * 1: Metric unit
         * 2: Imperial unit
         */
        get() = getInt(PREF_MEASUREMENT_UNIT, 0)
        set(value) {
            // getConvertUnit reads this value; 0 or any number other than 1 and 2 lets the locale
            // country decide.
            putInt(PREF_MEASUREMENT_UNIT, value)
        }

    /**
     * Calculator list
     */
    val calcList: CalcList
        get() {
        // Every access is logged.
        Log.d("CalcList", "CalcList access")
        val json = getString(PREF_SETTING_CALCULATOR_LIST, "")
        val calcList: CalcList? =
            if (json.isNullOrEmpty()) CalcList() else GsonUtils.fromJson(json, CalcList::class.java)
        // Every read passes through AppDatabase.ensureDefaultCalcList, so callers get what it
        // returns for the stored list. A list changed there is not written back here unless
        // saveCalcList is called.
        return AppDatabase.ensureDefaultCalcList(calcList!!)
    }

    fun saveCalcList(calcList: CalcList) {
        // Serializes the whole list and replaces the previously stored JSON.
        putString(PREF_SETTING_CALCULATOR_LIST, GsonUtils.toJson(calcList))
    }

    /**
     * Calculator List is changed/reordered by User.
     * True = user changed index/ reordered the calculator list
     */
    var isCalcListChanged: Boolean
        get() = getBoolean(PREF_IS_USER_CHANGED_CALCULATOR_LIST, false)
        set(isFirstTime) {
            // The setter's parameter is stored as the changed-by-user flag; false is read until
            // true is written.
            putBoolean(PREF_IS_USER_CHANGED_CALCULATOR_LIST, isFirstTime)
        }

    //////Currency Rate Value
    fun getSavedCurrencySimpleValue(): String {
        // Returns an empty string until setCurrencySimpleValue stores a value.
        return getString(PREF_SAVED_VALUE_CURRENCY_SIMPLE_MODE, "")!!
    }

    fun setCurrencySimpleValue(value: String) {
        putString(PREF_SAVED_VALUE_CURRENCY_SIMPLE_MODE, value)
    }

    fun getSavedCurrencySimpleMode(): Int {
        // Reads 1 until set, the same default as the unit-convert edit text index.
        return getInt(PREF_SAVED_EDITTEXT_CURRENCY_SIMPLE_MODE, 1)
    }

    fun setCurrencySimpleEditText(editText: Int) {
        putInt(PREF_SAVED_EDITTEXT_CURRENCY_SIMPLE_MODE, editText)
    }

    fun getSavedCurrencyAdvanceValue(): String {
        // Returns an empty string until setCurrencyAdvanceValue stores a value.
        return getString(PREF_SAVED_VALUE_CURRENCY_ADVANCE_MODE, "")!!
    }

    fun setCurrencyAdvanceValue(value: String) {
        putString(PREF_SAVED_VALUE_CURRENCY_ADVANCE_MODE, value)
    }

    fun getSavedCurrencyAdvancedMode(): Int {
        // Reads 1 until setCurrencyAdvancedEditText stores another value.
        return getInt(PREF_SAVED_EDITTEXT_CURRENCY_ADVANCED_MODE, 1)
    }

    fun setCurrencyAdvancedEditText(editText: Int) {
        putInt(PREF_SAVED_EDITTEXT_CURRENCY_ADVANCED_MODE, editText)
    }

    /**
     * ============================== Unit Convert History ==============================
     */
    fun getUnitConvertUnit1SimpleValue(): String {
        // The default is built from getConvertUnit(1) on each call by joining its symbol and
        // factor. Until a unit is saved under this key, the result follows the current locale and
        // measurement setting.
        val convertUnit = getConvertUnit(1)
        return getString(
            PREF_UNIT_CONVERT_UNIT_1_SIMPLE_MODE,
            convertUnit.symbol + convertUnit.factor
        )!!
    }

    fun getUnitConvertUnit1AdvanceValue(): String {
        // Uses the same index-1 default as the simple-mode getter but a separate key, so the two
        // modes can hold different units.
        val convertUnit = getConvertUnit(1)
        return getString(
            PREF_UNIT_CONVERT_UNIT_1_ADVANCE_MODE,
            convertUnit.symbol + convertUnit.factor
        )!!
    }

    fun getUnitConvertUnit2SimpleValue(): String {
        // Index 2 picks the centimeter or feet pair in getConvertUnit for the default.
        val convertUnit = getConvertUnit(2)
        return getString(
            PREF_UNIT_CONVERT_UNIT_2_SIMPLE_MODE,
            convertUnit.symbol + convertUnit.factor
        )!!
    }

    fun getUnitConvertUnit2AdvanceValue(): String {
        // Same index-2 default, kept under the advanced-mode key.
        val convertUnit = getConvertUnit(2)
        return getString(
            PREF_UNIT_CONVERT_UNIT_2_ADVANCED_MODE,
            convertUnit.symbol + convertUnit.factor
        )!!
    }

    fun getUnitConvertUnit3Value(): String {
        // Index 3 picks the decimeter or yard pair in getConvertUnit for the default.
        val convertUnit = getConvertUnit(3)
        return getString(PREF_UNIT_CONVERT_UNIT_3, convertUnit.symbol + convertUnit.factor)!!
    }

    fun getUnitConvertUnit4Value(): String {
        // Index 4 falls into the else branch of getConvertUnit, so the default is built from the
        // meter or miles pair.
        val convertUnit = getConvertUnit(4)
        return getString(PREF_UNIT_CONVERT_UNIT_4, convertUnit.symbol + convertUnit.factor)!!
    }

    fun setUnitConvert1Simple(value: Unit?) {
        // Stores FormatHelper.getUnitLabel of the unit, which may be null. The getters return the
        // stored label as is.
        putString(PREF_UNIT_CONVERT_UNIT_1_SIMPLE_MODE, FormatHelper.getUnitLabel(value))
    }

    fun setUnitConvert1Advance(value: Unit?) {
        // Writes the advanced-mode key only; the simple-mode key is left unchanged.
        putString(PREF_UNIT_CONVERT_UNIT_1_ADVANCE_MODE, FormatHelper.getUnitLabel(value))
    }

    fun setUnitConvert2Simple(value: Unit?) {
        putString(PREF_UNIT_CONVERT_UNIT_2_SIMPLE_MODE, FormatHelper.getUnitLabel(value))
    }

    fun setUnitConvert2Advance(value: Unit?) {
        putString(PREF_UNIT_CONVERT_UNIT_2_ADVANCED_MODE, FormatHelper.getUnitLabel(value))
    }

    fun setUnitConvert3(value: Unit?) {
        putString(PREF_UNIT_CONVERT_UNIT_3, FormatHelper.getUnitLabel(value))
    }

    fun setUnitConvert4(value: Unit?) {
        putString(PREF_UNIT_CONVERT_UNIT_4, FormatHelper.getUnitLabel(value))
    }

    /**
     * ============================== Measurement Weight Unit History ==============================
     */
    fun getWeightUnit(): String {
        // Returns the kilogram unit's symbol until another weight unit symbol is stored.
        return getString(
            PREF_UNIT_WEIGHT_HEALTH_CALCULATOR,
            CurrencyUnitHelper.MeasureUnit.KILOGRAM.unit.symbol
        )!!
    }

    fun setWeightUnit(value: String) {
        putString(PREF_UNIT_WEIGHT_HEALTH_CALCULATOR, value)
    }

    /**
     * ============================== Measurement Height Unit History ==============================
     */
    fun getHeightUnit(): String {
        // Returns the centimeter unit's symbol until another height unit symbol is stored.
        return getString(
            PREF_UNIT_HEIGHT_HEALTH_CALCULATOR,
            CurrencyUnitHelper.MeasureUnit.CENTIMETER.unit.symbol
        )!!
    }

    fun setHeightUnit(value: String) {
        putString(PREF_UNIT_HEIGHT_HEALTH_CALCULATOR, value)
    }

    fun setHeightForPad(height: Int) {
        // Stores a single height value; getHeightForRows scales it by the number of rows.
        putInt(PREF_HEIGHT_DEFAULT_PAD_CAL, height)
    }

    fun getHeightForRows(rowNumber: Int): Int {
        // Multiplies the stored height by rowNumber. For example, a stored 120 with 5 rows gives
        // 600. An unset key gives 0 for any row count.
        return getInt(PREF_HEIGHT_DEFAULT_PAD_CAL, 0) * rowNumber
    }

    /**
     * ============================== Fuel Cost Unit History ==============================
     */
    fun getDistanceFuelUnit(): String {
        // Returns the kilometer symbol until another distance unit is stored.
        return getString(
            PREF_UNIT_DISTANCE_FUEL_COST,
            CurrencyUnitHelper.MeasureUnit.KILOMETER.unit.symbol
        )!!
    }

    fun setDistanceFuelUnit(value: String) {
        putString(PREF_UNIT_DISTANCE_FUEL_COST, value)
    }

    fun getVolumePriceFuelUnit(): String {
        // Returns the liter symbol until another volume unit is stored.
        return getString(
            PREF_UNIT_VOLUME_PRICE_FUEL_COST,
            CurrencyUnitHelper.MeasureUnit.LITER.unit.symbol
        )!!
    }

    fun setVolumePriceFuelUnit(value: String) {
        putString(PREF_UNIT_VOLUME_PRICE_FUEL_COST, value)
    }

    fun getFuelEfficiencyUnit(): String {
        // Returns the symbol of the KM_L unit until another efficiency unit is stored.
        return getString(
            PREF_UNIT_FUEL_EFFICIENCY_FUEL_COST,
            CurrencyUnitHelper.MeasureUnit.KM_L.unit.symbol
        )!!
    }

    fun setFuelEfficiencyUnit(value: String) {
        putString(PREF_UNIT_FUEL_EFFICIENCY_FUEL_COST, value)
    }

    /**
     * ============================== Currency Unit History ==============================
     */
    fun getCurrencyUnit1Simple(): String {
        // Returns an empty string until set, unlike the other currency slots, which have fixed
        // currency defaults.
        return getString(PREF_UNIT_CONVERT_CURRENCY_1_SIMPLE_MODE, "")!!
    }

    fun getCurrencyUnit1Advance(): String {
        return getString(PREF_UNIT_CONVERT_CURRENCY_1_ADVANCE_MODE, "")!!
    }

    fun getCurrencyUnit2Simple(): String {
        // Returns the USD code until set.
        return getString(
            PREF_UNIT_CONVERT_CURRENCY_2_SIMPLE_MODE,
            CurrencyUnitHelper.CurrencyCode.USD.currency.code
        )!!
    }

    fun getCurrencyUnit2Advance(): String {
        // Returns the USD code until set, under a key separate from the simple-mode slot.
        return getString(
            PREF_UNIT_CONVERT_CURRENCY_2_ADVANCE_MODE,
            CurrencyUnitHelper.CurrencyCode.USD.currency.code
        )!!
    }

    fun getCurrencyUnit3(): String {
        // Returns the EUR code until set.
        return getString(
            PREF_UNIT_CONVERT_CURRENCY_3,
            CurrencyUnitHelper.CurrencyCode.EUR.currency.code
        )!!
    }

    fun getCurrencyUnit4(): String {
        // Returns the GBP code until set.
        return getString(
            PREF_UNIT_CONVERT_CURRENCY_4,
            CurrencyUnitHelper.CurrencyCode.GBP.currency.code
        )!!
    }

    fun setCurrencyUnit1Simple(value: String) {
        // clearUnitConvertPrefs removes this key and the other currency slot keys, which brings
        // back the defaults above.
        putString(PREF_UNIT_CONVERT_CURRENCY_1_SIMPLE_MODE, value)
    }

    fun setCurrencyUnit1Advance(value: String) {
        putString(PREF_UNIT_CONVERT_CURRENCY_1_ADVANCE_MODE, value)
    }

    fun setCurrencyUnit2Simple(value: String) {
        putString(PREF_UNIT_CONVERT_CURRENCY_2_SIMPLE_MODE, value)
    }

    fun setCurrencyUnit2Advance(value: String) {
        putString(PREF_UNIT_CONVERT_CURRENCY_2_ADVANCE_MODE, value)
    }

    fun setCurrencyUnit3(value: String) {
        putString(PREF_UNIT_CONVERT_CURRENCY_3, value)
    }

    fun setCurrencyUnit4(value: String) {
        putString(PREF_UNIT_CONVERT_CURRENCY_4, value)
    }

    fun getCurrencyPriceFuel(context: Context): String {
        // Uses the passed Context, not the class's own one, to ask FormatHelper for the default
        // currency code. setCurrencyPriceFuel stores a replacement.
        return getString(
            PREF_CURRENCY_PRICE_FUEL_COST,
            FormatHelper.getCurrency(context).currencyCode
        )!!
    }

    var calculatorMode: Int
        get() = getInt(PREF_TYPE_PERCENT_CALCULATOR, 0)
        set(type) {
            // Stored under the percent-calculator type key; reads 0 until set.
            putInt(PREF_TYPE_PERCENT_CALCULATOR, type)
        }

    val formula: String
        get() = getString(PREF_CALCULATOR_FORMULA, "")!!

    fun setFormula(formula: String) {
        // Replaces the whole stored formula string; the getter gives an empty string until one is
        // stored.
        putString(PREF_CALCULATOR_FORMULA, formula)
    }

    val currencySimpleHistory: CurrencyConvertHistory
        get() {
            // Every read is logged.
            Logger.log("GET currency Simple")
            val json = getString(PREF_CURRENCY_CONVERT_HISTORY_SIMPLE_MODE, "")
            // An empty or missing key gives a new, empty history; otherwise the stored JSON is
            // parsed into a new object.
            return if (json.isNullOrEmpty()) CurrencyConvertHistory() else GsonUtils.fromJson(
                json,
                CurrencyConvertHistory::class.java
            )
        }

    fun setCurrencySimpleHistory(currencyConvertHistory: CurrencyConvertHistory) {
        Logger.log("SET currency Simple")
        // The whole history is serialized and replaces the earlier one. Changes to an object from
        // the getter are kept only after it is passed back here.
        putString(PREF_CURRENCY_CONVERT_HISTORY_SIMPLE_MODE, GsonUtils.toJson(currencyConvertHistory))
    }

    val currencyAdvanceHistory: CurrencyConvertHistory
        get() {
            val json = getString(PREF_CURRENCY_CONVERT_HISTORY_ADVANCE_MODE, "")
            // Same scheme as the simple-mode history, under its own key.
            return if (json.isNullOrEmpty()) CurrencyConvertHistory() else GsonUtils.fromJson(
                json,
                CurrencyConvertHistory::class.java
            )
        }

    fun setCurrencyAdvanceHistory(currencyConvertHistory: CurrencyConvertHistory) {
        putString(PREF_CURRENCY_CONVERT_HISTORY_ADVANCE_MODE, GsonUtils.toJson(currencyConvertHistory))
    }

    val percentage: Percentage
        get() {
            val json = getString(PREF_PERCENTAGE, "")
            // Each read builds a new Percentage, either default or parsed, so changing it has no
            // effect until it is passed to setPercentage.
            return if (json.isNullOrEmpty()) {
                Percentage()
            } else {
                GsonUtils.fromJson(
                    json,
                    Percentage::class.java
                )
            }
        }

    fun setPercentage(percentage: Percentage) {
        putString(PREF_PERCENTAGE, GsonUtils.toJson(percentage))
    }

    val loan: Loan
        get() {
            val json = getString(PREF_LOAN, "")
            // Same read pattern: a new Loan when nothing is stored, otherwise one parsed from the
            // JSON.
            return if (json.isNullOrEmpty()) {
                Loan()
            } else {
                GsonUtils.fromJson(
                    json,
                    Loan::class.java
                )
            }
        }

    fun setLoan(loan: Loan) {
        putString(PREF_LOAN, GsonUtils.toJson(loan))
    }

    val date: DateCalResult
        get() {
            val json = getString(PREF_DATE, "")
            // Returns a new default DateCalResult when nothing is stored.
            return if (json.isNullOrEmpty()) {
                DateCalResult()
            } else {
                GsonUtils.fromJson(
                    json,
                    DateCalResult::class.java
                )
            }
        }

    fun setDate(dateCalResult: DateCalResult) {
        putString(PREF_DATE, GsonUtils.toJson(dateCalResult))
    }

    fun setDateTime(date: Long) {
        // Kept as a Long under its own key, apart from the JSON-stored DateCalResult.
        putLong(PREF_DATE_TIME, date)
    }

    fun getDateTime(context: Context): Long {
        // Returns 0 when no date time has been stored.
        return getLong(PREF_DATE_TIME, 0)
    }

    val time: TimeCalResult
        get() {
            val json = getString(PREF_TIME, "")
            // Returns a new default TimeCalResult when nothing is stored.
            return if (json.isNullOrEmpty()) {
                TimeCalResult()
            } else {
                GsonUtils.fromJson(
                    json,
                    TimeCalResult::class.java
                )
            }
        }

    fun setTime(timeCalResult: TimeCalResult) {
        putString(PREF_TIME, GsonUtils.toJson(timeCalResult))
    }

    val age: AgeCalResult
        get() {
            val json = getString(PREF_AGE, "")
            // Returns a new default AgeCalResult when nothing is stored.
            return if (json.isNullOrEmpty()) {
                AgeCalResult()
            } else {
                GsonUtils.fromJson(
                    json,
                    AgeCalResult::class.java
                )
            }
        }

    fun setAge(ageCalResult: AgeCalResult) {
        putString(PREF_AGE, GsonUtils.toJson(ageCalResult))
    }

    val salesTax: SalesTax
        get() {
            val json = getString(PREF_SALES_TAX, "")
            // Returns a new default SalesTax when nothing is stored.
            return if (json.isNullOrEmpty()) {
                SalesTax()
            } else {
                GsonUtils.fromJson(json, SalesTax::class.java)
            }
        }

    fun setSalesTax(salesTax: SalesTax) {
        putString(PREF_SALES_TAX, GsonUtils.toJson(salesTax))
    }

    val hex: Hex
        get() {
            val json = getString(PREF_HEX, "")
            // Returns a new default Hex when nothing is stored; saveHex writes it back as JSON.
            return if (json.isNullOrEmpty()) {
                Hex()
            } else {
                GsonUtils.fromJson(
                    json,
                    Hex::class.java
                )
            }
        }

    fun saveHex(hex: Hex) {
        putString(PREF_HEX, GsonUtils.toJson(hex))
    }

    val savings: Savings
        get() {
            val json = getString(PREF_SAVINGS, "")
            // Returns a new default Savings when nothing is stored.
            return if (json.isNullOrEmpty()) {
                Savings()
            } else {
                GsonUtils.fromJson(
                    json,
                    Savings::class.java
                )
            }
        }

    fun setSavings(savings: Savings) {
        putString(PREF_SAVINGS, GsonUtils.toJson(savings))
    }

    val discount: Discount
        get() {
            val json = getString(PREF_DISCOUNT, "")
            // Returns a new default Discount when nothing is stored.
            return if (json.isNullOrEmpty()) {
                Discount()
            } else {
                GsonUtils.fromJson(json, Discount::class.java)
            }
        }

    fun setDiscount(discount: Discount) {
        putString(PREF_DISCOUNT, GsonUtils.toJson(discount))
    }

    val fuelCost: FuelCost
        get() {
            val json = getString(PREF_FUEL_COST, "")
            // Returns a new default FuelCost when nothing is stored.
            return if (json.isNullOrEmpty()) {
                FuelCost()
            } else {
                GsonUtils.fromJson(
                    json,
                    FuelCost::class.java
                )
            }
        }

    fun setFuelCost(fuelCost: FuelCost) {
        putString(PREF_FUEL_COST, GsonUtils.toJson(fuelCost))
    }

    val unitPriceHistory: UnitPriceHistory
        get() {
            val json = getString(PREF_UNIT_PRICE, "")
            // Returns a new, empty UnitPriceHistory when nothing is stored.
            return if (json.isNullOrEmpty()) {
                UnitPriceHistory()
            } else {
                GsonUtils.fromJson(
                    json,
                    UnitPriceHistory::class.java
                )
            }
        }

    fun setUnitPriceHistory(unitPriceHistory: UnitPriceHistory) {
        putString(PREF_UNIT_PRICE, GsonUtils.toJson(unitPriceHistory))
    }

    var health: Health
        get() {
            val json = getString(PREF_HEALTH, "")
            // Unlike the other calculator states, this one has a property setter, which serializes
            // the given Health as JSON.
            return if (json.isNullOrEmpty()) Health() else GsonUtils.fromJson(
                json,
                Health::class.java
            )
        }
        set(health) {
            putString(PREF_HEALTH, GsonUtils.toJson(health))
        }

    /**
     * ============================== Reminder Period ==============================
     */
    var isReminderPeriodStartEnabled: Boolean
        get() = getBoolean(PREF_ENABLE_REMINDER_PERIOD_START, false)
        set(isEnabled) {
            // False until enabled.
            putBoolean(PREF_ENABLE_REMINDER_PERIOD_START, isEnabled)
        }

    var reminderPeriodEnd: Long
        get() = getLong(PREF_TIME_REMINDER_PERIOD_END, 0)
        set(timeInHourMinute) {
            putLong(PREF_TIME_REMINDER_PERIOD_END, timeInHourMinute)
        }
    var hourMinuteReminderStart: Long
        get() = getLong(PREF_TIME_HOUR_MINUTE_REMINDER_PERIOD_START, 0)
        set(timeInHourMinute) {
            // Returns 0 when unset; stored under a key separate from the period-end time.
            putLong(PREF_TIME_HOUR_MINUTE_REMINDER_PERIOD_START, timeInHourMinute)
        }

    fun setReminderPeriodStartText(textToShow: String) {
        // Replaces the stored text; the getter gives an empty string until one is stored.
        putString(PREF_TEXT_REMINDER_PERIOD_START, textToShow)
    }

    fun getReminderPeriodStartText(): String? {
        return getString(PREF_TEXT_REMINDER_PERIOD_START, "")
    }

    /**=============================== Interstitial Ads Period ============================= */
    fun incrementInterstitialAdsPeriod() {
        // Reads the current counter and writes it back plus one. Because apply updates memory at
        // once, back-to-back calls on one thread count 0, 1, 2, 3.
        putInt(PREF_PERIOD_SHOW_SWITCHER_INTERSTITIAL_ADS, interstitialAdsPeriod + 1)
    }

    fun resetInterstitialAdsPeriod() {
        // Sets the counter back to 0, so isInterstitialAdsDue becomes false until enough further
        // increments.
        putInt(PREF_PERIOD_SHOW_SWITCHER_INTERSTITIAL_ADS, 0)
    }

    /**
     * Due once the counter reaches 3. For example, after three increments the counter is 3, 3 >= 3
     * gives true, and it stays true until reset.
     */
    val isInterstitialAdsDue: Boolean
        get() = interstitialAdsPeriod >= PERIOD_TIME_SHOW_INTERSTITIAL_ADS_FIRST_TIME
    /**
     * Private so that callers change the counter only through incrementInterstitialAdsPeriod and
     * resetInterstitialAdsPeriod.
     */
    private val interstitialAdsPeriod: Int
        get() = getInt(PREF_PERIOD_SHOW_SWITCHER_INTERSTITIAL_ADS, 0)

    /**
     * ==============================================================================
     */
    val orderGpaByAsc: Boolean
        get() = getBoolean(PREF_GPA_ORDER_ASC, true)

    /**
     * The getter returns true, meaning ascending, until false is stored.
     */
    fun setGpaOrderByAsc(bOrderByAsc: Boolean) {
        putBoolean(PREF_GPA_ORDER_ASC, bOrderByAsc)
    }

    /**
     * valueOf needs the stored text to be an exact CourseField constant name; any other text makes
     * it throw IllegalArgumentException. setGpaSort stores courseField.name, so a value written
     * there reads back. "SUBJECT" is used when the key is unset.
     */
    val gpaSort: CourseField
        get() = CourseField.valueOf(getString(PREF_GPA_SORT, "SUBJECT") ?: "SUBJECT")

    fun setGpaSort(courseField: CourseField) {
        putString(PREF_GPA_SORT, courseField.name)
    }

    /**
     * Picks a default unit for slot index in three steps: the index chooses a metric and imperial
     * pair, the locale country chooses between them, and a measurementUnit of 1 or 2 overrides the
     * country. For example, index 2 with country "GB" and measurementUnit 0 gives FEET; the same
     * with measurementUnit 1 gives CENTIMETER.
     */
    fun getConvertUnit(index: Int): Unit {
        // country
        val resources = context.resources
        val locale = LocaleManager.getCurrentLocale(resources)
        // The country comes from LocaleManager's current locale for these resources. An empty
        // country code matches no case below, so the metric unit stays.
        val countryCode = locale.getCountry()

        // measurement
        val metricUnit: Unit
        val imperialUnit: Unit
        // Slot 1 pairs millimeter with inches, 2 centimeter with feet, 3 decimeter with yard, and
        // any other index meter with miles.
        when (index) {
            1 -> {
                metricUnit = CurrencyUnitHelper.MeasureUnit.MILLIMETER.unit
                imperialUnit = CurrencyUnitHelper.MeasureUnit.INCHES.unit
            }
            2 -> {
                metricUnit = CurrencyUnitHelper.MeasureUnit.CENTIMETER.unit
                imperialUnit = CurrencyUnitHelper.MeasureUnit.FEET.unit
            }
            3 -> {
                metricUnit = CurrencyUnitHelper.MeasureUnit.DECIMETER.unit
                imperialUnit = CurrencyUnitHelper.MeasureUnit.YARD.unit
            }
            else -> {
                metricUnit = CurrencyUnitHelper.MeasureUnit.METER.unit
                imperialUnit = CurrencyUnitHelper.MeasureUnit.MILES.unit
            }
        }

        // init unit return
        var result: Unit = metricUnit

        // by default
        when (countryCode) {
            "US", "LR", "MM", "GB" -> {
                // Only these four country codes switch the default to the imperial unit; all
                // others keep the metric one.
                result = imperialUnit
            }
        }

        // match by user measurement config
        when (measurementUnit) {
            // An explicit user choice wins over the country: 1 forces metric and 2 forces
            // imperial, while any other value keeps the result chosen by country.
            1 -> result = metricUnit
            2 -> result = imperialUnit
            else -> {}
        }
        return result
    }

    /**
     * True until clearUnitChosenFlag stores false; clearUnitConvertPrefs does not reset it.
     */
    val isUnitNotChosen: Boolean
        get() = getBoolean(PREF_HAVE_NOT_CHOSEN_UNIT, true)

    fun clearUnitChosenFlag() {
        // Once cleared, the flag stays false, since nothing in this class stores true under this
        // key.
        putBoolean(PREF_HAVE_NOT_CHOSEN_UNIT, false)
    }

    fun setCurrencyPriceFuel(currencyCode: String) {
        // getCurrencyPriceFuel returns this code instead of its locale-based default once it is
        // stored.
        putString(PREF_CURRENCY_PRICE_FUEL_COST, currencyCode)
    }

    /**
     * Removes all twelve unit and currency slot keys, each with its own editor and apply.
     * Afterwards the unit getters fall back to getConvertUnit defaults, and the currency getters
     * to an empty string, USD, EUR and GBP. The fuel-cost currency and the health and fuel unit
     * keys are left as they are.
     */
    fun clearUnitConvertPrefs() {
        prefs.edit().remove(PREF_UNIT_CONVERT_UNIT_1_SIMPLE_MODE).apply()
        prefs.edit().remove(PREF_UNIT_CONVERT_UNIT_2_SIMPLE_MODE).apply()
        prefs.edit().remove(PREF_UNIT_CONVERT_UNIT_1_ADVANCE_MODE).apply()
        prefs.edit().remove(PREF_UNIT_CONVERT_UNIT_2_ADVANCED_MODE).apply()
        prefs.edit().remove(PREF_UNIT_CONVERT_UNIT_3).apply()
        prefs.edit().remove(PREF_UNIT_CONVERT_UNIT_4).apply()
        prefs.edit().remove(PREF_UNIT_CONVERT_CURRENCY_1_SIMPLE_MODE).apply()
        prefs.edit().remove(PREF_UNIT_CONVERT_CURRENCY_2_SIMPLE_MODE).apply()
        prefs.edit().remove(PREF_UNIT_CONVERT_CURRENCY_1_ADVANCE_MODE).apply()
        prefs.edit().remove(PREF_UNIT_CONVERT_CURRENCY_2_ADVANCE_MODE).apply()
        prefs.edit().remove(PREF_UNIT_CONVERT_CURRENCY_3).apply()
        prefs.edit().remove(PREF_UNIT_CONVERT_CURRENCY_4).apply()
    }

    /**
     * Read-only here; returns an empty string when unset.
     */
    val lastCalculatorRecord: String
        get() = getString(PREF_LAST_CALCULATOR_RECORD, "")!!

    /**
     * Gives callers the underlying SharedPreferences. Writes through it skip these helpers but
     * land on the same keys and file.
     */
    fun getPreferences(): SharedPreferences {
        return prefs
    }

    fun putInt(key: String, value: Int) {
        // Each put opens its own editor and applies it. The value is visible in memory to the next
        // read at once, while the disk write happens in the background.
        val editor = prefs.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    fun getInt(key: String, defaultValue: Int): Int {
        // Returns defaultValue when the key is missing. SharedPreferences throws
        // ClassCastException if the key holds a value of another type.
        return prefs.getInt(key, defaultValue)
    }

    private fun putBoolean(key: String, value: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    private fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }

    private fun putLong(key: String, value: Long) {
        val editor = prefs.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    private fun getLong(key: String, defaultValue: Long): Long {
        return prefs.getLong(key, defaultValue)
    }

    /**
     * A null value removes the key, so later reads return their defaults.
     */
    fun putString(key: String?, value: String?) {
        val editor = prefs.edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun getString(key: String?, defaultValue: String?): String? {
        // Returns defaultValue only when the key is missing or was removed, so an explicitly
        // stored empty string is returned as is.
        return prefs.getString(key, defaultValue)
    }

    /**
     * These strings are the keys on disk. Changing one makes its stored value unreachable, and the
     * previous value stays in the file under the old key.
     */
    companion object {
        private const val PREF_DECIMAL_SEPARATOR = "decimal_separator"
        private const val PREF_DECIMAL_POINT = "decimal_point"
        private const val PREF_SAVE_VALUE_UNIT_SIMPLE_MODE = "PREF_SAVE_VALUE_UNIT_SIMPLE_MODE"
        private const val PREF_SAVE_VALUE_UNIT_ADVANCE_MODE = "PREF_SAVE_VALUE_UNIT_ADVANCE_MODE"
        private const val PREF_SAVED_EDITTEXT_UNIT_SIMPLE_MODE =
            "PREF_SAVED_EDITTEXT_UNIT_SIMPLE_MODE"
        private const val PREF_SAVED_EDITTEXT_UNIT_ADVANCED_MODE =
            "PREF_SAVED_EDITTEXT_UNIT_ADVANCED_MODE"
        private const val PREF_SAVED_VALUE_CURRENCY_SIMPLE_MODE =
            "PREF_SAVED_VALUE_CURRENCY_SIMPLE_MODE"
        private const val PREF_SAVED_VALUE_CURRENCY_ADVANCE_MODE =
            "PREF_SAVED_VALUE_CURRENCY_ADVANCE_MODE"
        private const val PREF_SAVED_EDITTEXT_CURRENCY_SIMPLE_MODE =
            "PREF_SAVED_EDITTEXT_CURRENCY_SIMPLE_MODE"
        private const val PREF_SAVED_EDITTEXT_CURRENCY_ADVANCED_MODE =
            "PREF_SAVED_EDITTEXT_CURRENCY_ADVANCED_MODE"
        private const val PREF_HAVE_NOT_CHOSEN_UNIT = "PREF_HAVE_NOT_CHOSEN_UNIT"
        private const val PREF_MODE_CALCULATOR_UNIT_CONVERT = "PREF_MODE_CALCULATOR_UNIT_CONVERT"
        private const val PREF_MODE_CALCULATOR_CURRENCY_CONVERT =
            "PREF_MODE_CALCULATOR_CURRENCY_CONVERT"
        private const val PREF_DATE = "PREF_DATE"
        private const val PREF_DATE_TIME = "PREF_DATE_TIME"
        private const val PREF_AGE = "PREF_AGE"
        private const val PREF_TIME = "PREF_TIME"
        private const val PREF_SALES_TAX = "PREF_SALES_TAX"
        private const val PREF_LOAN = "PREF_LOAN"
        private const val PREF_PERCENTAGE = "PREF_PERCENTAGE"
        private const val PREF_CURRENCY_CONVERT_HISTORY_SIMPLE_MODE =
            "PREF_CURRENCY_CONVERT_HISTORY_SIMPLE_MODE"
        private const val PREF_CURRENCY_CONVERT_HISTORY_ADVANCE_MODE =
            "PREF_CURRENCY_CONVERT_HISTORY_ADVANCE_MODE"
        private const val PREF_TYPE_PERCENT_CALCULATOR = "PREF_TYPE_PERCENT_CALCULATOR"
        private const val PREF_CALCULATOR_FORMULA = "PREF_CALCULATOR_FORMULA"
        private const val PREF_UNIT_CONVERT_UNIT_1_SIMPLE_MODE =
            "PREF_UNIT_CONVERT_UNIT_1_SIMPLE_MODE"
        private const val PREF_UNIT_CONVERT_UNIT_1_ADVANCE_MODE =
            "PREF_UNIT_CONVERT_UNIT_1_ADVANCE_MODE"
        private const val PREF_UNIT_CONVERT_UNIT_2_SIMPLE_MODE =
            "PREF_UNIT_CONVERT_UNIT_2_SIMPLE_MODE"
        private const val PREF_UNIT_CONVERT_UNIT_2_ADVANCED_MODE =
            "PREF_UNIT_CONVERT_UNIT_2_ADVANCED_MODE"
        private const val PREF_UNIT_CONVERT_UNIT_3 = "PREF_UNIT_CONVERT_UNIT_3"
        private const val PREF_UNIT_CONVERT_UNIT_4 = "PREF_UNIT_CONVERT_UNIT_4"
        private const val PREF_UNIT_CONVERT_CURRENCY_1_SIMPLE_MODE =
            "PREF_UNIT_CONVERT_CURRENCY_1_SIMPLE_MODE"
        private const val PREF_UNIT_CONVERT_CURRENCY_2_SIMPLE_MODE =
            "PREF_UNIT_CONVERT_CURRENCY_2_SIMPLE_MODE"
        private const val PREF_UNIT_CONVERT_CURRENCY_1_ADVANCE_MODE =
            "PREF_UNIT_CONVERT_CURRENCY_1_ADVANCE_MODE"
        private const val PREF_UNIT_CONVERT_CURRENCY_2_ADVANCE_MODE =
            "PREF_UNIT_CONVERT_CURRENCY_2_ADVANCE_MODE"
        private const val PREF_UNIT_CONVERT_CURRENCY_3 = "PREF_UNIT_CONVERT_CURRENCY_3"
        private const val PREF_UNIT_CONVERT_CURRENCY_4 = "PREF_UNIT_CONVERT_CURRENCY_4"
        private const val PREF_UNIT_WEIGHT_HEALTH_CALCULATOR = "PREF_UNIT_WEIGHT_HEALTH_CALCULATOR"
        private const val PREF_UNIT_HEIGHT_HEALTH_CALCULATOR = "PREF_UNIT_HEIGHT_HEALTH_CALCULATOR"
        private const val PREF_UNIT_FUEL_EFFICIENCY_FUEL_COST = "PREF_UNIT_FUEL_EFFICIENCY_FUEL_COST"
        private const val PREF_UNIT_DISTANCE_FUEL_COST = "PREF_UNIT_DISTANCE_FUEL_COST"
        private const val PREF_UNIT_VOLUME_PRICE_FUEL_COST = "PREF_UNIT_VOLUME_PRICE_FUEL_COST"
        private const val PREF_CURRENCY_PRICE_FUEL_COST = "PREF_CURRENCY_PRICE_FUEL_COST"
        private const val PREF_UNIT_PRICE = "PREF_UNIT_PRICE"
        private const val PREF_PERIOD_SHOW_SWITCHER_INTERSTITIAL_ADS =
            "PREF_PERIOD_SHOW_SWITCHER_INTERSTITIAL_ADS"
        /**
         * This constant is not a key; it is the counter value at which isInterstitialAdsDue turns
         * true.
         */
        private const val PERIOD_TIME_SHOW_INTERSTITIAL_ADS_FIRST_TIME = 3
        private const val PREF_PURCHASE_DATA = "PREF_PURCHASE_DATA"
        private const val PREF_SETTING_ALWAYS_ON_SCREEN = "PREF_SETTING_ALWAYS_ON_SCREEN"
        private const val PREF_SETTING_KEEP_CALCULATOR_RECORD = "PREF_SETTING_KEEP_CALCULATOR_RECORD"
        private const val PREF_SETTING_VIBRATION = "PREF_SETTING_VIBRATION"
        private const val PREF_SETTING_CALCULATOR_LIST = "PREF_SETTING_CALCULATOR_LIST"
        private const val PREF_IS_USER_CHANGED_CALCULATOR_LIST =
            "PREF_IS_USER_CHANGED_CALCULATOR_LIST"
        private const val PREF_LAST_CALCULATOR_RECORD = "PREF_LAST_CALCULATOR_RECORD"
        private const val PREF_TIME_ZONE = "PREF_TIME_ZONE"
        private const val PREF_WORLD_TIME_SORT = "PREF_WORLD_TIME_SORT"
        private const val PREF_WORLD_TIME_ORDER = "PREF_WORLD_TIME_ORDER"
        private const val PREF_SHOW_INTRO_FIRST_TIME = "PREF_SHOW_INTRO_FIRST_TIME"
        private const val PREF_SHOW_OVULATION_FIRST_TIME = "PREF_SHOW_OVULATION_FIRST_TIME"
        private const val PREF_MEASUREMENT_UNIT = "PREF_MEASUREMENT_UNIT"
        private const val PREF_HEIGHT_DEFAULT_PAD_CAL = "PREF_HEIGHT_DEFAULT_PAD_CAL"
        private const val PREF_NUMBER_DECIMAL_DIGIT_AFTER_COMMA =
            "PREF_NUMBER_DECIMAL_DIGIT_AFTER_COMMA"
        /**
         * The exit dialog key, the back-press counter and the rate keys below use lowercase
         * strings, unlike most keys here. Any change to them loses their stored values.
         */
        private const val PREF_SHOULD_SHOW_EXIT_DIALOG = "pref_show_exit_dialog"
        private const val COUNT_BACK_PRESS_TO_EXIT = "count_back_press_to_exit"

        /**
         * Rate app
         */
        private const val COUNT_EQUAL_BUTTON_CLICK_FOR_SHOW_RATE_ICON_IN_TOOLBAR =
            "count_equal_button_click_for_show_Rate_icon_in_toolbar"
        private const val COUNT_SHOW_SUGGESTION_GOOGLE_RATE = "count_show_suggestion_google_rate"
        private const val PREF_RATE_VERSION = "rate_version"
        private const val COUNT_OPEN_APP_FOR_SHOWING_RATE_APP =
            "count_open_app_for_showing_rate_app"
        private const val COUNT_OPEN_APP_FOR_SHOWING_RATE_ICON_IN_TOOLBAR =
            "count_open_app_for_showing_rate_icon_in_toolbar"
        private const val LAST_TIME_OPEN_APP_AND_SHOW_RATE = "last_time_open_app_and_show_rate"
        private const val LAST_TIME_SHOW_RATE = "last_time_show_rate"
        private const val PREF_SHOULD_SHOW_OLD_RATE_DIALOG_AGAIN =
            "should_show_old_rate_dialog_again"
        /**
         * Separate from the old-dialog key above, so the two rate dialog flags are stored and read
         * independently.
         */
        private const val PREF_SHOULD_SHOW_RATE_DIALOG = "should_show_rate_dialog"

        /**
         * ============================== Currency update / Server Exchange Rate date ==============================
         */
        private const val PREF_TIME_UPDATE_CURRENCY_EXCHANGE_RATE =
            "PREF_TIME_UPDATE_CURRENCY_EXCHANGE_RATE"
        private const val PREF_TIME_SERVER_CURRENCY_EXCHANGE_RATE =
            "PREF_TIME_SERVER_CURRENCY_EXCHANGE_RATE"
        /**
         * Read and written as a Long through reminderPeriodEnd.
         */
        private const val PREF_TIME_REMINDER_PERIOD_END = "PREF_TIME_REMINDER_PERIOD_END"
        private const val PREF_TIME_HOUR_MINUTE_REMINDER_PERIOD_START =
            "PREF_TIME_HOUR_MINUTE_REMINDER_PERIOD_START"
        private const val PREF_TEXT_REMINDER_PERIOD_START = "PREF_TEXT_REMINDER_PERIOD_START"
        private const val PREF_ENABLE_REMINDER_PERIOD_START = "PREF_ENABLE_REMINDER_PERIOD_START"
        /**
         * Holds the JSON form of the Health state.
         */
        private const val PREF_HEALTH = "PREF_HEALTH"
        private const val PREF_DISCOUNT = "PREF_DISCOUNT"
        private const val PREF_FUEL_COST = "PREF_FUEL_COST"
        private const val PREF_SAVINGS = "PREF_SAVINGS"
        private const val PREF_HEX = "PREF_HEX"

        /**
         * ==============================================================================
         */
        private const val PREF_GPA_SORT = "PREF_GPA_SORT"
        /**
         * Holds a boolean read by orderGpaByAsc, while PREF_GPA_SORT above holds a CourseField
         * name.
         */
        private const val PREF_GPA_ORDER_ASC = "PREF_GPA_ORDER_ASC"
        private const val PREF_OPEN_LAST_SCREEN = "PREF_OPEN_LAST_SCREEN"
        /**
         * Holds the startup screen descriptor, kept apart from the last-opened screen key above.
         */
        private const val PREF_OPEN_STARTUP_BY_SCREEN = "PREF_OPEN_STARTUP_BY_SCREEN"
    }
}
