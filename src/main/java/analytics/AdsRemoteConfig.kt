/*
 * Wraps Firebase Remote Config in a single shared object that turns converters, ad placements and
 * analytics on or off, and runs one guarded config fetch per session. Each getter returns a
 * locally stored preference when a debug flag is set, and otherwise the Remote Config value for a
 * fixed key. init must run first: it starts Firebase, sets the fetch interval and defaults, then
 * pushes the analytics switches. applyAdsConfig later copies the ad settings into AdsConfig and
 * starts AdManager. fetchConfig runs a small state machine, shared with a lifecycle observer and
 * the fetch completion listener, that decides when callbackDone runs and holds it back while the
 * owner is paused.
 */
package analytics

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.prefs.AppPreferences2
import app.resources2.BuildFlags
import app.theme2.LayoutConfig
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.obralix.ads.utils.AdPlaceUtils
import com.obralix.ads.utils.FirebaseEvents
import com.obralix.calculator.AdPlaces
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import consent.AdManager
import consent.AdsConfig
import logging.Logger
import java.util.HashMap

class AdsRemoteConfig {

    companion object {
        // Fetch states used by fetchConfig and its lifecycle observer.
        private const val FETCH_NONE = 0
        private const val FETCH_PENDING = 1
        private const val FETCH_PAUSED = 2
        private const val FETCH_COMPLETE = 3
        private const val FETCH_DONE_IN_BACKGROUND = 4
        private const val FETCH_TIMEOUT = 5

        private var sInstance: AdsRemoteConfig? = null

        /**
         * Created on first read and reused for every later read; getInstance and instance both
         * return this same object.
         */
        val instance2: AdsRemoteConfig
            get() {
                if (sInstance == null) {
                    sInstance = AdsRemoteConfig()
                }
                return sInstance!!
            }

        // Callers also write getInstance() and instance.
        @JvmStatic
        fun getInstance(): AdsRemoteConfig = instance2

        @get:JvmName("instance")
        val instance: AdsRemoteConfig
            get() = instance2

        fun Long.isOne(): Boolean {
            return this == 1L
        }

        fun Long.isZero(): Boolean {
            return this == 0L
        }
    }

    /**
     * Holds one of the FETCH_* codes and starts at FETCH_NONE. init resets it to FETCH_NONE, so
     * the next fetchConfig performs a real fetch.
     */
    private var state = 0
    private var appContext: Context? = null
    /**
     * Assigned only in init. A getter that reaches remoteConfig before init throws
     * UninitializedPropertyAccessException, while the debug branches read preferences and never
     * touch it.
     */
    private lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * Per-key switches read by isFlagSet; a key absent from the map counts as false.
     */
    private val flags: HashMap<String, Boolean>
    private var lifecycleObserver: DefaultLifecycleObserver? = null
    /**
     * Zero until applyAdsConfig stores a value.
     */
    private var fetchTime: Long = 0
    private var mainHandler: Handler? = null

    init {
        this.flags = HashMap()
    }

    /**
     * Getters in this style follow AdsConfig's debug flag, which applyAdsConfig copies from
     * BuildFlags.isDebug; getters that test BuildFlags.isDebug directly do not depend on that
     * copy. In a release build this returns the fetched or default value of
     * enable_converter_currency_23.
     */
    fun isCurrencyConverterEnabled(): Boolean {
        return if (AdsConfig.getInstance().isDebugEnabled()) {
            AppPreferences2.instance.isConverterCurrencyEnabled()
        } else remoteConfig.getBoolean("enable_converter_currency_23")
    }

    fun isUnitConverterEnabled(): Boolean {
        return if (AdsConfig.getInstance().isDebugEnabled()) {
            AppPreferences2.instance.isConverterUnitEnabled()
        } else remoteConfig.getBoolean("enable_converter_unit_23")
    }

    fun isDateConverterEnabled(): Boolean {
        return if (AdsConfig.getInstance().isDebugEnabled()) {
            AppPreferences2.instance.isConverterDateEnabled()
        } else remoteConfig.getBoolean("enable_converter_date_23")
    }

    fun isGpaConverterEnabled(): Boolean {
        return if (AdsConfig.getInstance().isDebugEnabled()) {
            AppPreferences2.instance.isConverterGpaEnabled()
        } else remoteConfig.getBoolean("enable_converter_gpa_23")
    }

    fun isAgeConverterEnabled(): Boolean {
        return if (AdsConfig.getInstance().isDebugEnabled()) {
            AppPreferences2.instance.isConverterAgeEnabled()
        } else remoteConfig.getBoolean("enable_converter_age_23")
    }

    fun isPercentageConverterEnabled(): Boolean {
        return if (AdsConfig.getInstance().isDebugEnabled()) {
            AppPreferences2.instance.isConverterPercentageEnabled()
        } else remoteConfig.getBoolean("enable_converter_percentage_23")
    }

    fun isSizeConverterEnabled(): Boolean {
        return if (AdsConfig.getInstance().isDebugEnabled()) {
            AppPreferences2.instance.isConverterSizeEnabled()
        } else remoteConfig.getBoolean("enable_converter_size_23")
    }

    fun isFuelCostConverterEnabled(): Boolean {
        return if (AdsConfig.getInstance().isDebugEnabled()) {
            AppPreferences2.instance.isConverterFuelCostEnabled()
        } else remoteConfig.getBoolean("enable_converter_fuelcost_23")
    }

    /**
     * Reads BuildFlags.isDebug directly, so the result does not depend on whether applyAdsConfig
     * has run.
     */
    fun isFirebaseAnalyticsEnabled(): Boolean {
        return if (BuildFlags.isDebug) {
            AppPreferences2.instance.isFirebaseAnalyticsEnabled()
        } else remoteConfig.getBoolean("enable_firebase_analytics")
    }

    fun isThemeAnalyticsEnabled(): Boolean {
        return if (BuildFlags.isDebug) {
            AppPreferences2.instance.isFirebaseAnalyticsThemeEnabled()
        } else remoteConfig.getBoolean("enable_firebase_analytics_for_theme")
    }

    fun isOpenAdsEnabled(): Boolean {
        return if (BuildFlags.isDebug) {
            AppPreferences2.instance.isOpenAdsEnabled()
        } else remoteConfig.getBoolean("enable_open_ads_4")
    }

    fun isSwitcherAdEnabled(): Boolean {
        return if (BuildFlags.isDebug) {
            AppPreferences2.instance.isSwitcherCalculatorAdsEnabled()
        } else remoteConfig.getBoolean("enable_switcher_calculator_ads_4")
    }

    fun isExitDialogAdEnabled(): Boolean {
        return if (BuildFlags.isDebug) {
            AppPreferences2.instance.isExitDialogAdsEnabled()
        } else remoteConfig.getBoolean("enable_exit_dialog_ad_23")
    }

    fun isCategoryAdEnabled(): Boolean {
        return if (BuildFlags.isDebug) {
            AppPreferences2.instance.isCategoryAdEnabled()
        } else remoteConfig.getBoolean("enable_category_ad_23")
    }

    fun isSettingsAdEnabled(): Boolean {
        return if (AdsConfig.getInstance().isDebugEnabled()) {
            AppPreferences2.instance.isSettingsAdEnabled()
        } else remoteConfig.getBoolean("enable_settings_ad_23")
    }

    fun isHistoryOptionAdEnabled(): Boolean {
        return if (AdsConfig.getInstance().isDebugEnabled()) {
            AppPreferences2.instance.isHistoryAndOptionAdEnabled()
        } else remoteConfig.getBoolean("enable_history_and_option_ad_23")
    }

    fun isThemesAdEnabled(): Boolean {
        return if (AdsConfig.getInstance().isDebugEnabled()) {
            AppPreferences2.instance.isThemesAdEnabled()
        } else remoteConfig.getBoolean("enable_themes_ad_23")
    }

    fun isTurnOffAdClickEnabled(): Boolean {
        return if (AdsConfig.getInstance().isDebugEnabled()) {
            AppPreferences2.instance.isTurnOffAdClickEnabled()
        } else remoteConfig.getBoolean("enable_turn_off_ad_click_26")
    }

    fun isAlertBeforeRateEnabled(): Boolean {
        return if (BuildFlags.isDebug) {
            AppPreferences2.instance.isAlertBeforeShowGoogleRate()
        } else remoteConfig.getBoolean("enable_alert_before_show_google_rate")
    }

    /**
     * Returns the code as a Long, from preferences in debug builds or from
     * dialog_suggestion_rate_type otherwise; no range check is applied here.
     */
    fun getRateSuggestionType(): Long {
        return if (BuildFlags.isDebug) {
            AppPreferences2.instance.getDialogSuggestionRateType()
        } else {
            remoteConfig.getLong("dialog_suggestion_rate_type")
        }
    }

    fun getFetchTime(): Long {
        return fetchTime
    }

    fun isHistoryDialogButtonEnabled(): Boolean {
        return if (BuildFlags.isDebug) {
            AppPreferences2.instance.shouldShowDialogHistoryButton()
        } else remoteConfig.getBoolean("should_show_dialog_history_button_x")
    }

    fun isAlwaysDisabled(): Boolean {
        return false
    }

    fun init(context: Context) {
        appContext = context.applicationContext

        // init Firebase
        FirebaseApp.initializeApp(context)

        // With zero, every fetchAndActivate in a debug build goes to the server. In release, a
        // fetch within an hour of the last one is answered from the cache.
        val cacheExpiration: Long = if (BuildFlags.isDebug) {
            // 0 seconds
            0
        } else {
            // 1 hour in seconds
            60 * 60L
        }

        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(cacheExpiration)
            .build()

        // Both setters are asynchronous and their tasks are not awaited, so reads made right after
        // init may run before the defaults are in place.
        remoteConfig = FirebaseRemoteConfig.getInstance().apply {
            // Apply the fetch settings and the default parameter values.
            setConfigSettingsAsync(configSettings)
            setDefaultsAsync(R.xml.remote_config_defaults)
        }
        mainHandler = Handler(Looper.getMainLooper())
        // Resetting to FETCH_NONE lets a new fetchConfig start a fetch even if an earlier one
        // already finished.
        state = 0

        // Runs before any fetch, so release builds set analytics from default or previously
        // activated values; calling initAnalytics again applies fetched ones.
        initAnalytics()
    }

    /**
     * Each call re-reads both analytics switches and pushes them to FirebaseEventLogger and
     * FirebaseEvents.
     */
    fun initAnalytics() {
        FirebaseEventLogger.apply {
            enableEvents(isFirebaseAnalyticsEnabled())
            enableClickEvents(isThemeAnalyticsEnabled())
        }
        // Enable or disable firebase tracking event HERE!
        FirebaseEvents.setEnabled(isFirebaseAnalyticsEnabled())

        Logger.instance.log("Enable Firebase Analytics : " + isFirebaseAnalyticsEnabled())
    }

    fun applyAdsConfig() {
        AdsConfig.getInstance().init(BaseApplication.getInstance()).apply {
            // Must come before setPlaceIds and the getters below, because they consult
            // isDebugEnabled on this same AdsConfig.
            setDebugEnabled(BuildFlags.isDebug)
            setPlaces(AdPlaceUtils.convertObjectToList(AdPlaces))
            // In release the whole id list is one Remote Config string, passed through unchanged.
            setPlaceIds(
                if (isDebugEnabled()) {
                    AppPreferences2.instance.getAdsIdList()
                } else remoteConfig.getString("ads_id_list_7"))
            // The bottom banner and the converter-detail native placements are always on. Both
            // open-ad places share isOpenAdsEnabled, and both history places share
            // isHistoryOptionAdEnabled.
            setPlaceEnabled(AdPlaces.small_banner_bottom.name, true)
            setPlaceEnabled(AdPlaces.inter_open_ads.name, isOpenAdsEnabled())
            setPlaceEnabled(AdPlaces.app_open_ads.name, isOpenAdsEnabled())
            setPlaceEnabled(AdPlaces.native_exit_dialog.name, isExitDialogAdEnabled())
            setPlaceEnabled(AdPlaces.native_all_converts.name, isCategoryAdEnabled())
            setPlaceEnabled(AdPlaces.native_settings.name, isSettingsAdEnabled())
            setPlaceEnabled(AdPlaces.native_themes.name, isThemesAdEnabled())
            setPlaceEnabled(AdPlaces.native_history_general.name, isHistoryOptionAdEnabled())
            setPlaceEnabled(AdPlaces.native_history_options.name, isHistoryOptionAdEnabled())
            setPlaceEnabled(AdPlaces.native_converters_detail.name, true)
            setPlaceEnabled(AdPlaces.interstitial_switcher.name, isSwitcherAdEnabled())
            // The two intervals have no debug override and always come from remoteConfig.
            setOpaIntervalMillis(remoteConfig.getLong("time_interval_between_open_ads_4"))
            setSwitcherIntervalMillis(remoteConfig.getLong(
                "time_interval_between_switcher_calculator_ads_4"
            ))
        }

        // Sets all sixteen flags back to true, undoing any clearFlag since the previous call.
        putDefaultFlags()

        // Starts AdManager only after AdsConfig has been filled in above.
        AdManager.getInstance().init(BaseApplication.getInstance())

        Logger.instance.log("AdDebugLog AdsConfigs: " + AdsConfig.getInstance())

        LayoutConfig.setNativeAdsOpenButtonStyle(
            if (BuildFlags.isDebug) AppPreferences2.instance.getNativeAdsOpenButtonStyle() else remoteConfig.getLong(
                "native_ads_open_button_style"
            )
        )
        // The history list's native ad layout (0..3, set on the debug screen) that getFetchTime reports.
        fetchTime = if (BuildFlags.isDebug) AppPreferences2.instance.getLayoutAdsIndexInHistoryDialog()
        else remoteConfig.getLong("layout_ads_index_in_history_dialog")
    }

    /**
     * A missing key yields false.
     */
    fun isFlagSet(converter: String): Boolean {
        return flags.getOrElse(converter, { false })
    }

    /**
     * Stores false instead of removing the key, so the entry stays until putDefaultFlags sets it
     * back to true. An unknown key is added as false.
     */
    fun clearFlag(converter: String) {
        flags[converter] = false
    }

    fun putDefaultFlags() {
        flags["AGE_CALCULATOR_FRAGMENT"] = true
        flags["DATE_CALCULATOR_FRAGMENT"] = true
        flags["FUEL_COST_FRAGMENT"] = true
        flags["GPA_CALCULATOR_FRAGMENT"] = true
        flags["PERCENTAGE_CALCULATOR_FRAGMENT"] = true
        flags["SIZE_CALCULATOR_FRAGMENT"] = true
        flags["UNIT_CONVERT_FRAGMENT"] = true
        flags["CURRENCY_CONVERT_FRAGMENT"] = true

        flags["NATIVE_EXIT_DIALOG"] = true
        flags["NATIVE_ALL_CONVERTS"] = true
        flags["NATIVE_SETTINGS"] = true
        flags["NATIVE_THEME_SPECIAL"] = true
        flags["NATIVE_THEME_BACKGROUND"] = true
        flags["NATIVE_THEME_BASIC"] = true
        flags["NATIVE_HISTORY_GENERAL"] = true
        flags["NATIVE_HISTORY_OPTIONS"] = true
    }

    fun fetchConfig(
        lifecycleOwner: LifecycleOwner? = null,
        callbackDone: () -> Unit = {}
    ) {
        val logger = Logger.instance
        logger.log("current state : $state")
        // A call after a finished fetch hits FETCH_COMPLETE and runs callbackDone at once without
        // fetching again. PENDING, PAUSED and DONE_IN_BACKGROUND fall to else and return without
        // ever calling this call's callbackDone; only the callback from the call that started the
        // fetch runs.
        when (state) {
            AdsRemoteConfig.FETCH_COMPLETE -> {
                // Trường hợp này vẫn trong phiên làm việc đó, MainActivity khởi tạo lại.
                logger.log("Trường hợp này vẫn trong phiên làm việc đó, MainActivity khởi tạo lại.")
                callbackDone()
                return
            }

            // Reached when the owner was destroyed while paused. The earlier callback never ran,
            // so this call's callback runs in its place.
            AdsRemoteConfig.FETCH_TIMEOUT -> {
                // Trường hợp này pharse trước Timeout, pharse sau thoát ra vào lại app.
                logger.log("Trường hợp này pharse trước Timeout, pharse sau thoát ra vào lại app.")
                state = AdsRemoteConfig.FETCH_COMPLETE
                callbackDone()
                return
            }

            AdsRemoteConfig.FETCH_NONE -> {
                // do nothing
            }

            else -> return
        }
        // Set before the observer is added, so the onResume that a newly added observer gets from
        // an already resumed owner sees FETCH_PENDING and does nothing.
        state = AdsRemoteConfig.FETCH_PENDING
        if (lifecycleOwner != null) {
            lifecycleObserver = object : DefaultLifecycleObserver {

                // Owner resumed
                override fun onResume(owner: LifecycleOwner) {
                    // Acts only after the fetch finished while the owner was paused. A resume
                    // while the fetch is still running leaves FETCH_PAUSED in place, and
                    // callbackDone then waits for a later resume.
                    if (state == AdsRemoteConfig.FETCH_DONE_IN_BACKGROUND) {
                        logger.log("Trường hợp này trở lại App khi app đã fetch config thành công.Còn nếu đã fetch thành công khi đang có UI trên màn hình, thì Observer này sẽ bị hủy đi rồi!")
                        state = AdsRemoteConfig.FETCH_COMPLETE
                        callbackDone()
                    }
                }

                // Owner paused
                override fun onPause(owner: LifecycleOwner) {
                    if (state == AdsRemoteConfig.FETCH_PENDING) {
                        logger.log("Pending lại state, và tiến trình fetch vẫn cứ diễn ra bình thường, hoàn thành cũng cứ STATE_DONE, nhưng callbackDone khi đó sẽ không được gọi! Đợi onResume mới gọi lại callbackDone.")
                        state = AdsRemoteConfig.FETCH_PAUSED
                    }
                }

                // Owner destroyed: no resume will follow, so the next fetchConfig call must not
                // stay waiting on this owner.
                override fun onDestroy(owner: LifecycleOwner) {
                    // Moving PAUSED to FETCH_TIMEOUT makes the completion listener ignore the
                    // result and lets the next fetchConfig finish at once. DONE_IN_BACKGROUND
                    // becomes COMPLETE without running this owner's callback.
                    if (state == AdsRemoteConfig.FETCH_PAUSED) {
                        state = AdsRemoteConfig.FETCH_TIMEOUT
                    } else if (state == AdsRemoteConfig.FETCH_DONE_IN_BACKGROUND) {
                        state = AdsRemoteConfig.FETCH_COMPLETE
                    }
                }
            }
            lifecycleOwner.lifecycle.addObserver(lifecycleObserver!!)
        }
        val timeCall = System.currentTimeMillis()
        // The listener runs on failure as well as success. A failed fetch therefore still counts
        // as complete, and getters fall back to default or previously activated values.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            mainHandler?.removeCallbacksAndMessages(null)
            logger.debug(
                "${if (task.isSuccessful) "Fetch Successful" else "Fetch Failed"}, fetch time :  ${(System.currentTimeMillis() - timeCall)}"
            )
            // FETCH_TIMEOUT and any other state are ignored here.
            when (state) {
                AdsRemoteConfig.FETCH_PENDING -> {
                    logger.log("Đang ở UI App, đã fetch config thành công, hủy observer, callbackDone")
                    state =
                        AdsRemoteConfig.FETCH_COMPLETE
                    // Removing the observer stops later pause and resume events from changing
                    // state.
                    lifecycleObserver?.let { lifecycle ->
                        lifecycleOwner?.lifecycle?.removeObserver(lifecycle)
                    }
                    callbackDone()
                }

                AdsRemoteConfig.FETCH_PAUSED -> {
                    logger.log("UI đang bị ẩn, đã fetch config thành công, đợi UI trở lại thì callbackDone ở onResume LifeCycleObserver, không callbackDone ở đây!")
                    // The observer stays registered so its onResume can run callbackDone.
                    state =
                        AdsRemoteConfig.FETCH_DONE_IN_BACKGROUND
                }
            }
        }
    }
}
