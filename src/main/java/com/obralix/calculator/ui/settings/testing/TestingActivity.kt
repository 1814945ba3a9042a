/*
 * Developer settings screen that copies values from AppPreferences2.instance onto the rows of
 * SettingsScreenBinding3 and writes every change straight back. onCreate inflates the binding
 * before bindSettings runs, because every row and helper reads the lateinit mBinding. Switch rows
 * pair one preference getter with one setter through a small handler. Text rows open an EditText
 * dialog whose OK button trims the input and saves it. List rows open a ChoiceDialog that stores
 * the chosen position as a Long index. Two rows show read-only device facts: the screen size in dp
 * and the density bucket name.
 */
package com.obralix.calculator.ui.settings.testing

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.base.BaseActivity
import app.binding.SettingsScreenBinding3
import app.calc.ui.CalculatorViewHelpers
import app.dialogs.ChoiceDialog
import app.prefs.AppPreferences2
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.widget.TohSetting

class TestingActivity : BaseActivity() {

    private lateinit var mBinding: SettingsScreenBinding3

    /**
     * Opens a one-line editor prefilled with the stored ads id list. Only the OK button saves;
     * Cancel leaves both the preference and the row subtitle unchanged.
     */
    private fun showAdsIdDialog() {
        val adsId = AppPreferences2.instance.getAdsIdList()
        val editText = EditText(this)
        editText.isSingleLine = true
        editText.setText(adsId)
        // These margins are raw pixels, not dp, so the inset looks narrower on denser screens. The
        // editor is wrapped in a FrameLayout so that these FrameLayout.LayoutParams belong to a
        // matching parent.
        val params =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.leftMargin = 24
        params.rightMargin = 24
        editText.layoutParams = params
        AlertDialog.Builder(this)
            .setTitle("Ads Id List")
            .setView(FrameLayout(this).apply { addView(editText) })
            .setPositiveButton("OK") { dialog, _ -> saveAdsIdFromDialog(editText, dialog) }
            .setNegativeButton("Cancel", null)
            .show()
    }

    private fun saveAdsIdFromDialog(
        editText: EditText,
        dialog: DialogInterface
    ) {
        // Surrounding whitespace is trimmed before saving, and an all-blank entry is stored as an
        // empty string rather than rejected. The subtitle is updated first so the row shows what
        // is being saved.
        val adsId = editText.text.toString().trim()
        mBinding.setting1.setSubTitle(adsId)
        AppPreferences2.instance.setAdsIdList(adsId)
        dialog.dismiss()
    }


    /**
     * Same flow as the ads id dialog, but bound to the webhook URL preference and the setting28
     * row. The text is not checked for URL form.
     */
    private fun showWebhookDialog() {
        val webhook = AppPreferences2.instance.getWebhookUrl()
        val editText = EditText(this)
        editText.isSingleLine = true
        editText.setText(webhook)
        val params =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.leftMargin = 24
        params.rightMargin = 24
        editText.layoutParams = params
        AlertDialog.Builder(this)
            .setTitle("Webhook URL")
            .setView(FrameLayout(this).apply { addView(editText) })
            .setPositiveButton("OK") { dialog, _ -> saveWebhookFromDialog(editText, dialog) }
            .setNegativeButton("Cancel", null)
            .show()
    }

    private fun saveWebhookFromDialog(
        editText: EditText,
        dialog: DialogInterface
    ) {
        // Trimmed the same way as the ads id, and whatever remains, including nothing, is written
        // back.
        val webhook = editText.text.toString().trim()
        mBinding.setting28.setSubTitle(webhook)
        AppPreferences2.instance.setWebhookUrl(webhook)
        dialog.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = SettingsScreenBinding3.inflate(layoutInflater)
        setContentView(mBinding.root)
        bindSettings()
    }

    private fun bindSettings() {
        CalculatorViewHelpers.showView(mBinding.content)

        // The first two rows show read-only device values and get no listeners.
        mBinding.setting26.setSubTitle(getScreenSizeText())
        mBinding.setting2.setSubTitle(densityName)

        // This one preference instance is read for every row below. The handlers fetch
        // AppPreferences2.instance again when they write.
        val sp = AppPreferences2.instance

        // Each switch gets its stored value before its listener is attached, so the initial
        // setChecked cannot trigger a write. Handler names do not follow the preference they
        // touch. Each handler writes the same key its row was read from; for example, setting14
        // reads isExitDialogAdsEnabled and onConsentChanged writes setExitDialogAdsEnabled. When
        // editing, match rows by their getter and setter pair.
        mBinding.setting14.setChecked(sp.isExitDialogAdsEnabled())
        mBinding.setting14.setCheckedChangeListener { v, isChecked, isEnableByUser -> onConsentChanged(v, isChecked, isEnableByUser) }

        mBinding.setting22.setChecked(sp.isTurnOffAdClickEnabled())
        mBinding.setting22.setCheckedChangeListener { v, isChecked, isEnableByUser -> onHistoryChanged(v, isChecked, isEnableByUser) }

        mBinding.setting13.setChecked(sp.isConverterUnitEnabled())
        mBinding.setting13.setCheckedChangeListener { v, isChecked, isEnableByUser -> onDarkThemeChanged(v, isChecked, isEnableByUser) }

        mBinding.setting6.setChecked(sp.isConverterAgeEnabled())
        mBinding.setting6.setCheckedChangeListener { v, isChecked, isEnableByUser -> onSwipeChanged(v, isChecked, isEnableByUser) }

        mBinding.setting10.setChecked(sp.isConverterGpaEnabled())
        mBinding.setting10.setCheckedChangeListener { v, isChecked, isEnableByUser -> onHapticChanged(v, isChecked, isEnableByUser) }

        mBinding.setting12.setChecked(sp.isConverterSizeEnabled())
        mBinding.setting12.setCheckedChangeListener { v, isChecked, isEnableByUser -> onBannerChanged(v, isChecked, isEnableByUser) }

        mBinding.setting7.setChecked(sp.isConverterCurrencyEnabled())
        mBinding.setting7.setCheckedChangeListener { v, isChecked, isEnableByUser -> onInterstitialChanged(v, isChecked, isEnableByUser) }

        mBinding.setting8.setChecked(sp.isConverterDateEnabled())
        mBinding.setting8.setCheckedChangeListener { v, isChecked, isEnableByUser -> onNativeChanged(v, isChecked, isEnableByUser) }

        mBinding.setting9.setChecked(sp.isConverterFuelCostEnabled())
        mBinding.setting9.setCheckedChangeListener { v, isChecked, isEnableByUser -> onRewardChanged(v, isChecked, isEnableByUser) }

        mBinding.setting11.setChecked(sp.isConverterPercentageEnabled())
        mBinding.setting11.setCheckedChangeListener { v, isChecked, isEnableByUser -> onOpenAdChanged(v, isChecked, isEnableByUser) }

        mBinding.setting5.setChecked(sp.isCategoryAdEnabled())
        mBinding.setting5.setCheckedChangeListener { v, isChecked, isEnableByUser -> onAppOpenChanged(v, isChecked, isEnableByUser) }

        mBinding.setting19.setChecked(sp.isSettingsAdEnabled())
        mBinding.setting19.setCheckedChangeListener { v, isChecked, isEnableByUser -> onFloatingBannerChanged(v, isChecked, isEnableByUser) }

        mBinding.setting21.setChecked(sp.isThemesAdEnabled())
        mBinding.setting21.setCheckedChangeListener { v, isChecked, isEnableByUser -> onKeepScreenChanged(v, isChecked, isEnableByUser) }

        mBinding.setting17.setChecked(sp.isHistoryAndOptionAdEnabled())
        mBinding.setting17.setCheckedChangeListener { v, isChecked, isEnableByUser -> onVibrateChanged(v, isChecked, isEnableByUser) }

        mBinding.setting16.setChecked(sp.isFirebaseAnalyticsThemeEnabled())
        mBinding.setting16.setCheckedChangeListener { v, isChecked, isEnableByUser -> onSoundChanged(v, isChecked, isEnableByUser) }

        // Analytics
        mBinding.setting15.setChecked(sp.isFirebaseAnalyticsEnabled())
        mBinding.setting15.setCheckedChangeListener { v, isChecked, isEnableByUser -> onAnalyticsChanged(v, isChecked, isEnableByUser) }

        mBinding.setting28.setSubTitle(sp.getWebhookUrl())
        mBinding.setting28.setOnClickListener { onWebhookClicked(this@TestingActivity, it) }

        mBinding.setting1.setSubTitle(sp.getAdsIdList())
        mBinding.setting1.setOnClickListener { onAdsIdClicked(this@TestingActivity, it) }

        // The stored Long is used as an index into these four labels, so list order defines what a
        // saved value means: choosing "Layout-2(Big-Bottom)" stores 2. A stored value outside 0..3
        // makes the subtitle lookup throw IndexOutOfBoundsException.
        val setting = mBinding.setting23
        val listLayoutAds = mutableListOf(
            "Layout-0(Small-Bottom)",
            "Layout-1(Small-List)",
            "Layout-2(Big-Bottom)",
            "Layout-3(Big-List)"
        )
        setting.setSubTitle(listLayoutAds[sp.getLayoutAdsIndexInHistoryDialog().toInt()])
        setting.setOnClickListener { onLayoutClicked(this@TestingActivity, listLayoutAds, setting, it) }

        // This row touches no preference; it only closes the screen with RESULT_OK.
        mBinding.setting25.setOnClickListener { onResetEeaClicked(this@TestingActivity, it) }

        mBinding.setting27.setChecked(sp.shouldShowDialogHistoryButton())
        mBinding.setting27.setCheckedChangeListener { v, isChecked, isEnableByUser -> onDebugModeChanged(v, isChecked, isEnableByUser) }

        mBinding.setting18.setChecked(sp.isOpenAdsEnabled())
        mBinding.setting18.setCheckedChangeListener { v, isChecked, isEnableByUser -> onLogChanged(v, isChecked, isEnableByUser) }

        mBinding.setting20.setChecked(sp.isSwitcherCalculatorAdsEnabled())
        mBinding.setting20.setCheckedChangeListener { v, isChecked, isEnableByUser -> onCrashReportChanged(v, isChecked, isEnableByUser) }

        mBinding.setting4.setChecked(sp.isAlertBeforeShowGoogleRate())
        mBinding.setting4.setCheckedChangeListener { v, isChecked, isEnableByUser -> onAutoUpdateChanged(v, isChecked, isEnableByUser) }

        // Indices 0 and 1 stand for the two rate dialog types. The stored Long is converted with
        // toInt() before indexing, so any value other than 0 or 1 throws here.
        val listConfigs = mutableListOf(
            "0.Old Rate",
            "1.Google Rate"
        )
        mBinding.setting3.apply {
            setSubTitle(listConfigs[sp.getDialogSuggestionRateType().toInt()])
            setOnClickListener {
                // Inside apply, this is the row itself, so the activity has to be named as
                // this@TestingActivity while the row is passed in as the setting to relabel.
                onRateClicked(this@TestingActivity, this, listConfigs, it)
            }
        }

        // Labels for the native ad open-button style, stored as index 0 or 1 in the same way.
        val listConfigs2 = mutableListOf(
            "0.Old - giống btn Equal",
            "1.New - màu Blue"
        )
        mBinding.setting24.apply {
            setSubTitle(listConfigs2[sp.getNativeAdsOpenButtonStyle().toInt()])
            setOnClickListener {
                onConfigClicked(this@TestingActivity, listConfigs2, this, it)
            }
        }

        // The icon acts as a close button. It finishes without setting a result, so the caller
        // sees RESULT_CANCELED.
        mBinding.icon.setOnClickListener {
            onCloseClicked(this@TestingActivity, it)
        }
    }

    /**
     * Each switch handler ignores the view and the user flag and forwards only the new checked
     * state to its preference.
     */
    private fun onConsentChanged(v: View, isChecked: Boolean, isEnableByUser: Boolean) {
        AppPreferences2.instance.setExitDialogAdsEnabled(isChecked)
    }

    private fun onBannerChanged(v: View, isChecked: Boolean, isEnableByUser: Boolean) {
        AppPreferences2.instance.setConverterSizeEnabled(isChecked)
    }

    private fun onInterstitialChanged(v: View, isChecked: Boolean, isEnableByUser: Boolean) {
        AppPreferences2.instance.setConverterCurrencyEnabled(isChecked)
    }

    private fun onNativeChanged(v: View, isChecked: Boolean, isEnableByUser: Boolean) {
        AppPreferences2.instance.setConverterDateEnabled(isChecked)
    }

    private fun onRewardChanged(v: View, isChecked: Boolean, isEnableByUser: Boolean) {
        AppPreferences2.instance.setConverterFuelCostEnabled(isChecked)
    }

    private fun onOpenAdChanged(v: View, isChecked: Boolean, isEnableByUser: Boolean) {
        AppPreferences2.instance.setConverterPercentageEnabled(isChecked)
    }

    private fun onAppOpenChanged(v: View, isChecked: Boolean, isEnableByUser: Boolean) {
        AppPreferences2.instance.setCategoryAdEnabled(isChecked)
    }

    private fun onFloatingBannerChanged(v: View, isChecked: Boolean, isEnableByUser: Boolean) {
        AppPreferences2.instance.setSettingsAdEnabled(isChecked)
    }

    private fun onKeepScreenChanged(v: View, isChecked: Boolean, isEnableByUser: Boolean) {
        AppPreferences2.instance.setThemesAdEnabled(isChecked)
    }

    private fun onVibrateChanged(v: View, isChecked: Boolean, isEnableByUser: Boolean) {
        AppPreferences2.instance.setHistoryAndOptionAdEnabled(isChecked)
    }

    private fun onSoundChanged(v: View, isChecked: Boolean, isEnableByUser: Boolean) {
        AppPreferences2.instance.setFirebaseAnalyticsThemeEnabled(isChecked)
    }

    private fun onHistoryChanged(v: View, isChecked: Boolean, isEnableByUser: Boolean) {
        AppPreferences2.instance.setTurnOffAdClickEnabled(isChecked)
    }

    private fun onAnalyticsChanged(v: View, isChecked: Boolean, isEnableByUser: Boolean) {
        AppPreferences2.instance.setFirebaseAnalyticsEnabled(isChecked)
    }

    /**
     * Click handlers take the activity as a parameter and ignore the clicked view.
     */
    private fun onWebhookClicked(activity: TestingActivity, it: View) {
        activity.showWebhookDialog()
    }

    private fun onAdsIdClicked(activity: TestingActivity, it: View) {
        activity.showAdsIdDialog()
    }

    private fun onLayoutClicked(
        activity: TestingActivity,
        listLayoutAds: MutableList<String>,
        setting: TohSetting,
        it: View
    ) {
        // The dialog preselects the stored position. On a pick, the index is saved as a Long and
        // the row is relabelled from the same list; picking 1 stores 1L and shows
        // "Layout-1(Small-List)".
        ChoiceDialog.Builder(activity)
            .items(listLayoutAds)
            .singleChoice(AppPreferences2.instance.getLayoutAdsIndexInHistoryDialog().toInt()) { _, _, which, _ ->
                AppPreferences2.instance.setLayoutAdsIndexInHistoryDialog(which.toLong())
                setting.setSubTitle(listLayoutAds[which])
                true
            }
            .show()
    }

    /**
     * Shows a short toast, reports RESULT_OK to whatever started this activity and then closes.
     * Nothing is reset inside this method itself.
     */
    private fun onResetEeaClicked(activity: TestingActivity, it: View) {
        Toast.makeText(activity, "Reset EEA", Toast.LENGTH_SHORT).show()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    private fun onDebugModeChanged(v: View, isChecked: Boolean, isEnableByUser: Boolean) {
        AppPreferences2.instance.setShouldShowDialogHistoryButton(isChecked)
    }

    private fun onLogChanged(v: View, isChecked: Boolean, isEnableByUser: Boolean) {
        AppPreferences2.instance.setOpenAdsEnabled(isChecked)
    }

    private fun onCrashReportChanged(v: View, isChecked: Boolean, isEnableByUser: Boolean) {
        AppPreferences2.instance.setSwitcherCalculatorAdsEnabled(isChecked)
    }

    private fun onAutoUpdateChanged(v: View, isChecked: Boolean, isEnableByUser: Boolean) {
        AppPreferences2.instance.setAlertBeforeShowGoogleRate(isChecked)
    }

    private fun onDarkThemeChanged(v: View, isChecked: Boolean, isEnableByUser: Boolean) {
        AppPreferences2.instance.setConverterUnitEnabled(isChecked)
    }

    private fun onRateClicked(
        activity: TestingActivity,
        setting: TohSetting,
        listConfigs: MutableList<String>,
        it: View
    ) {
        // The items are built inline with the same two labels as listConfigs, while the subtitle
        // for the chosen index comes from listConfigs. Both lists must therefore keep the same
        // order.
        ChoiceDialog.Builder(activity)
            .items(mutableListOf("0.Old Rate", "1.Google Rate"))
            .singleChoice(AppPreferences2.instance.getDialogSuggestionRateType().toInt()) { _, _, which, _ ->
                AppPreferences2.instance.setDialogSuggestionRateType(which.toLong())
                setting.setSubTitle(listConfigs[which])
                true
            }
            .show()
    }

    private fun onConfigClicked(
        activity: TestingActivity,
        listConfigs: MutableList<String>,
        setting: TohSetting,
        it: View
    ) {
        // Same pattern for the open-button style: the stored index is preselected, and the chosen
        // index is saved as a Long and shown from listConfigs.
        ChoiceDialog.Builder(activity)
            .items(listConfigs)
            .singleChoice(AppPreferences2.instance.getNativeAdsOpenButtonStyle().toInt()) { _, _, which, _ ->
                AppPreferences2.instance.setNativeAdsOpenButtonStyle(which.toLong())
                setting.setSubTitle(listConfigs[which])
                true
            }
            .show()
    }

    private fun onCloseClicked(activity: TestingActivity, it: View) {
        activity.finish()
    }

    private fun onSwipeChanged(v: View, isChecked: Boolean, isEnableByUser: Boolean) {
        AppPreferences2.instance.setConverterAgeEnabled(isChecked)
    }

    private fun onHapticChanged(v: View, isChecked: Boolean, isEnableByUser: Boolean) {
        AppPreferences2.instance.setConverterGpaEnabled(isChecked)
    }


    /**
     * Maps the application's densityDpi to a bucket name. A value with no bucket, such as 420, is
     * shown as the number itself. This reads BaseApplication resources, not this activity's.
     */
    private val densityName: String
        get() {
            return when (BaseApplication.getInstance().resources.displayMetrics.densityDpi) {
                DisplayMetrics.DENSITY_LOW -> "LDPI"
                DisplayMetrics.DENSITY_MEDIUM -> "MDPI"
                DisplayMetrics.DENSITY_TV -> "TV"
                DisplayMetrics.DENSITY_HIGH -> "HDPI"
                DisplayMetrics.DENSITY_XHIGH -> "XHDPI"
                DisplayMetrics.DENSITY_XXHIGH -> "XXHDPI"
                DisplayMetrics.DENSITY_XXXHIGH -> "XXXHDPI"
                else -> BaseApplication.getInstance().resources.displayMetrics.densityDpi.toString()
            }
        }

    /**
     * Converts pixels to dp with Float division by density. For example, 1080 by 2400 px at
     * density 2.625 gives about 411.4-914.3, printed width first with full float digits.
     */
    private fun getScreenSizeText(): String {
        val displayMetrics = resources.displayMetrics
        val dpHeight = displayMetrics.heightPixels / displayMetrics.density
        val dpWidth = displayMetrics.widthPixels / displayMetrics.density
        return "Screen(dp): $dpWidth-$dpHeight"
    }

    /**
     * This screen supplies no banner container to BaseActivity.
     */
    override fun getBannerContainer(): ViewGroup? {
        return null
    }
}
