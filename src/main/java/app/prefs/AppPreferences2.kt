/*
 * Stores app and ad settings in one private SharedPreferences file behind a singleton object. init
 * must be called before any other member, because the backing preferences are a lateinit field and
 * reading it earlier throws. Each setting is a setter and getter pair over a fixed key, with the
 * default given at read time, so an unset key reads as its default without being written. Writes
 * go through apply, which updates memory at once and saves to disk in the background.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

object AppPreferences2 {
    /**
     * Assigned only by init; every member below reads through it.
     */
    private lateinit var preferences: SharedPreferences

    // Callers also write AppPreferences2.instance.
    val instance: AppPreferences2
        get() = this

    /**
     * The file name is fixed, so every caller shares the same stored values, and MODE_PRIVATE
     * keeps the file to this app.
     */
    fun init(context: Context) {
        preferences = context.getSharedPreferences("testing_preferences", Context.MODE_PRIVATE)
    }

    /**
     * Each write opens a new editor and applies one key, so two setters in a row are two separate
     * commits.
     */
    private fun putBoolean(key: String, value: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    private fun putLong(key: String, value: Long) {
        val editor = preferences.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    /**
     * Storing null removes the key, so the next getString returns the caller's default.
     */
    fun putString(key: String, value: String?) {
        val editor = preferences.edit()
        editor.putString(key, value)
        editor.apply()
    }


    private fun getBoolean(key: String, defValue: Boolean): Boolean {
        return preferences.getBoolean(key, defValue)
    }

    private fun getLong(key: String, defValue: Long): Long {
        return preferences.getLong(key, defValue)
    }

    /**
     * The elvis covers a null from getString, so callers always get a non-null String.
     */
    fun getString(key: String, defValue: String): String {
        return preferences.getString(key, defValue) ?: defValue
    }


    fun setSwitcherCalculatorAdsEnabled(enable: Boolean) {
        putBoolean("enable_switcher_calculator_ads_4", enable)
    }

    /**
     * Most of the boolean flags default to true, so they stay on until a setter turns them off;
     * the turn-off-ad-click flag and both analytics flags default to false instead.
     */
    fun isSwitcherCalculatorAdsEnabled(): Boolean {
        return getBoolean("enable_switcher_calculator_ads_4", true)
    }

  fun setConverterUnitEnabled(enable: Boolean) {
        putBoolean("enable_converter_unit", enable)
    }

    fun isConverterUnitEnabled(): Boolean {
        return getBoolean("enable_converter_unit", true)
    }
    fun setConverterFuelCostEnabled(enable: Boolean) {
        putBoolean("enable_converter_fuelcost", enable)
    }

    fun isConverterFuelCostEnabled(): Boolean {
        return getBoolean("enable_converter_fuelcost", true)
    }


    fun setConverterCurrencyEnabled(enable: Boolean) {
        putBoolean("enable_converter_currency", enable)
    }

    fun isConverterCurrencyEnabled(): Boolean {
        return getBoolean("enable_converter_currency", true)
    }

    fun setConverterSizeEnabled(enable: Boolean) {
        putBoolean("enable_converter_size", enable)
    }

    fun isConverterSizeEnabled(): Boolean {
        return getBoolean("enable_converter_size", true)
    }

    fun setConverterDateEnabled(enable: Boolean) {
        putBoolean("enable_converter_date", enable)
    }

    fun isConverterDateEnabled(): Boolean {
        return getBoolean("enable_converter_date", true)
    }

    fun setConverterAgeEnabled(enable: Boolean) {
        putBoolean("enable_converter_age", enable)
    }

    fun isConverterAgeEnabled(): Boolean {
        return getBoolean("enable_converter_age", true)
    }

    fun setConverterGpaEnabled(enable: Boolean) {
        putBoolean("enable_converter_gpa", enable)
    }

    fun isConverterGpaEnabled(): Boolean {
        return getBoolean("enable_converter_gpa", true)
    }
    fun setConverterPercentageEnabled(enable: Boolean) {
        putBoolean("enable_converter_percentage", enable)
    }

    fun isConverterPercentageEnabled(): Boolean {
        return getBoolean("enable_converter_percentage", true)
    }


    /**
     * Off by default, unlike the converter flags above.
     */
    fun setTurnOffAdClickEnabled(enable: Boolean) {
        putBoolean("enable_turn_off_ad_click", enable)
    }

    fun isTurnOffAdClickEnabled(): Boolean {
        return getBoolean("enable_turn_off_ad_click", false)
    }


    fun setOpenAdsEnabled(enable: Boolean) {
        putBoolean("enable_open_ads_4", enable)
    }

    fun isOpenAdsEnabled(): Boolean {
        return getBoolean("enable_open_ads_4", true)
    }

    fun setCategoryAdEnabled(enable: Boolean) {
        putBoolean("enable_category_ad_23", enable)
    }

    fun isCategoryAdEnabled(): Boolean {
        return getBoolean("enable_category_ad_23", true)
    }

    fun setHistoryAndOptionAdEnabled(enable: Boolean) {
        putBoolean("enable_history_and_option_ad_23", enable)
    }

    fun isHistoryAndOptionAdEnabled(): Boolean {
        return getBoolean("enable_history_and_option_ad_23", true)
    }

    fun setThemesAdEnabled(enable: Boolean) {
        putBoolean("enable_themes_ad_23", enable)
    }

    fun isThemesAdEnabled(): Boolean {
        return getBoolean("enable_themes_ad_23", true)
    }

    fun setSettingsAdEnabled(enable: Boolean) {
        putBoolean("enable_settings_ad_23", enable)
    }

    fun isSettingsAdEnabled(): Boolean {
        return getBoolean("enable_settings_ad_23", true)
    }

    fun setAdsIdList(value: String) {
        putString("ads_id_list_7", value)
    }

    fun getAdsIdList(): String {
        return getString("ads_id_list_7", "ADMOB-2")
    }

    fun setFirebaseAnalyticsEnabled(enable: Boolean) {
        putBoolean("enable_firebase_analytics", enable)
    }

    fun isFirebaseAnalyticsEnabled(): Boolean {
        return getBoolean("enable_firebase_analytics", false)
    }

    fun setFirebaseAnalyticsThemeEnabled(enable: Boolean) {
        putBoolean("enable_firebase_analytics_for_theme", enable)
    }

    fun isFirebaseAnalyticsThemeEnabled(): Boolean {
        return getBoolean("enable_firebase_analytics_for_theme", false)
    }

    fun setDialogSuggestionRateType(type: Long) {
        putLong("dialog_suggestion_rate_type", type)
    }

    /**
     * Reads as type 1 when never set.
     */
    fun getDialogSuggestionRateType(): Long {
        return getLong("dialog_suggestion_rate_type", 1)
    }

    fun setLayoutAdsIndexInHistoryDialog(index: Long) {
        putLong("layout_ads_index_in_history_dialog", index)
    }

    /**
     * Stored values outside 0 to 3 read as 0: a stored 5 or -1 gives 0, and a stored 2 gives 2.
     * The setter does no check, so the clamp applies on every read.
     */
    fun getLayoutAdsIndexInHistoryDialog(): Long {
        val layoutIndex = getLong("layout_ads_index_in_history_dialog", 0)
        return if (layoutIndex > 3 || layoutIndex < 0) 0 else layoutIndex
    }

    fun setNativeAdsOpenButtonStyle(style: Long) {
        putLong("native_ads_open_button_style", style)
    }

    /**
     * Reads as style 0 when never set.
     */
    fun getNativeAdsOpenButtonStyle(): Long {
        return getLong("native_ads_open_button_style", 0)
    }

    fun setShouldShowDialogHistoryButton(value: Boolean) {
        putBoolean("should_show_dialog_history_button_x", value)
    }

    fun shouldShowDialogHistoryButton(): Boolean {
        return getBoolean("should_show_dialog_history_button_x", true)
    }

    fun setWebhookUrl(url: String) {
        putString("webhook_url", url)
    }

    fun getWebhookUrl(): String {
        return getString("webhook_url", "")
    }

    fun setAlertBeforeShowGoogleRate(value: Boolean) {
        putBoolean("enable_alert_before_show_google_rate", value)
    }

    fun isAlertBeforeShowGoogleRate(): Boolean {
        return getBoolean("enable_alert_before_show_google_rate", true)
    }

    fun setExitDialogAdsEnabled(enable: Boolean) {
        putBoolean("pref_enable_exit_dialog_ads", enable)
    }

    fun isExitDialogAdsEnabled(): Boolean {
        return getBoolean("pref_enable_exit_dialog_ads", true)
    }
}
