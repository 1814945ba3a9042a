/*
 * Application subclass that runs startup in onCreate and exposes the instance and shared helpers
 * through its companion. onCreate stores the instance first. It then calls SdkInitializer and sets
 * up user and session tracking, locale, preferences, remote config, themes and number symbols.
 * Finally it sends FirebaseEvents' debug-mode events into WebhookEventQueue. The companion
 * accessors read the stored instance, so they work only after onCreate has started. The start
 * state moves from NOT_CHECK to COLD_START in onCreate, and to WARM_START only through
 * markWarmStart.
 */
package com.obralix.calculator

import analytics.AdsRemoteConfig
import analytics.FirebaseEventLogger
import analytics.UserManager
import analytics.WebhookEventQueue
import android.content.res.Resources
import android.os.SystemClock
import app.calc.LocaleSymbols
import app.calc.ui.StackTraceFormatter
import app.locale.LocaleManager
import app.prefs.AppPreferences
import app.prefs.AppPreferences2
import app.resources2.BuildFlags
import app.theme2.RemoteConfigListener
import app.theme2.ThemeManager
import com.google.gson.Gson
import com.obralix.ads.utils.FirebaseEvents
import com.obralix.calculator.data.local.db.AppDatabase
import com.obralix.library.theme.utils.ThemeConstants
import androidx.multidex.MultiDexApplication
import config.AppSetup
import java.io.File
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import session.SessionTracker
import settings.SettingsListener
import settings.SettingsStore
import startup.SdkInitializer
import tasks.StartupTasks
import timber.log.Timber

class BaseApplication : MultiDexApplication() {

    enum class AppStartState {
        NOT_CHECK,
        COLD_START,
        WARM_START
    }

    var appResources: Resources? = null
        private set
    private val createdAtRealtime = SystemClock.elapsedRealtime()
    var coldStartTime: Long = 0
        private set
    private var appState =
        AppStartState.NOT_CHECK
    /**
     * Logs uncaught coroutine exceptions through Timber instead of passing them on to the default
     * handler.
     */
    val exceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        public override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            Timber.e(exception)
        }
    }

    fun markWarmStart() {
        appState = AppStartState.WARM_START
    }

    /**
     * Reads the saved language code and has LocaleManager parse it; feeds both resources and
     * number symbols.
     */
    fun getLocale(): Locale {
        val mCurrentLang: String = LocaleManager.getSavedLanguage(this)
        return LocaleManager.parseLocale(this, mCurrentLang)
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var preferencesHelper: AppPreferences

    override fun onCreate() {
        super.onCreate()
        // Set first so that getInstance and the other companion accessors are usable from here on.
        instance = this
        val isDebug = BuildFlags.isDebug


        if (isDebug) {
            // Plants the tree only when none exists, so repeated setup does not duplicate log
            // lines.
            if (Timber.treeCount == 0) {
                Timber.plant(StackTraceFormatter())
            }
        }

        SdkInitializer.initialize(this)
        // Init user manager
        UserManager.initialize(this)
        SessionTracker.getInstance().start(this)

        LocaleManager.initPreferences(this)
        AppSetup.setup(this)

        preferencesHelper = AppPreferences(this)

        if (isDebug) {
            AppPreferences2.init(this)
        }

        val remoteConfig = AdsRemoteConfig.getInstance()
        remoteConfig.init(this)
        // initAnalytics runs only from inside fetchConfig's callback, not at this point of
        // onCreate.
        remoteConfig.fetchConfig {
            remoteConfig.initAnalytics()
        }

        val foldTheme: File
        if (isDebug) {
            // Debug builds root theme files in app-specific external storage, while release builds
            // use internal filesDir.
            foldTheme = getExternalFilesDir(null)!!
        } else {
            foldTheme = filesDir
        }

        ThemeConstants.setRootFolder(foldTheme)
        ThemeManager.init(this, preferencesHelper.getPreferences(),
            object : RemoteConfigListener {})

        val timeZoneId = TimeZone.getDefault().getID()
        // Replaces a default zone id of Asia/Hanoi with Asia/Ho_Chi_Minh for the whole process
        // through TimeZone.setDefault.
        if ("Asia/Hanoi" == timeZoneId) {
            val defaultTimeZone = TimeZone.getTimeZone("Asia/Ho_Chi_Minh")
            TimeZone.setDefault(defaultTimeZone)
        }

        // Needs the locale plus the stored decimal point and separator, so it must follow the
        // creation of preferencesHelper.
        LocaleSymbols.initialize(
            getLocale(),
            preferencesHelper.decimalPoint,
            preferencesHelper.decimalSeparator
        )
        updateResources()
        // Overwrites the companion default of 6 with the stored digit count.
        decimalPrecision = preferencesHelper.getDecimalDigitCount()
        Timber.d("App đang khởi động COLD_START")
        appState =
            AppStartState.COLD_START
        // Wall-clock milliseconds, unlike createdAtRealtime, which uses the elapsedRealtime clock.
        coldStartTime = System.currentTimeMillis()
        FirebaseEventLogger.logOpenApp()

        SettingsStore.addListener(object : SettingsListener {
        })
        StartupTasks.run()

        // In debug mode, FirebaseEvents hands load_ad_ev bundles to this listener, which queues
        // them instead of sending them to Firebase.
        FirebaseEvents.setEventListener { name, bundle ->
            WebhookEventQueue
                .addEvent(name, bundle)
        }
        WebhookEventQueue.syncData()
    }

    fun updateResources() {
        appResources = LocaleManager.createLocalizedResources(
            this, getLocale()
        )
    }

    fun release() {
    }

    override fun onTerminate() {
        super.onTerminate()
        SessionTracker.getInstance().stop()
        release()
    }

    companion object {
        /**
         * Set in onCreate; getInstance and every accessor built on it throw
         * UninitializedPropertyAccessException before then.
         */
        private lateinit var instance: BaseApplication
        private val gsonLazy: Lazy<Gson> = lazy { Gson() }
        private var decimalPrecision = 6
        val exceptionHandler: CoroutineExceptionHandler
            get() = getInstance().exceptionHandler

        /**
         * Calls AppDatabase.getDatabase on every read, passing the application instance.
         */
        val database: AppDatabase
            get() = AppDatabase.getDatabase(getInstance())

        fun getDecimalPrecision(): Int {
            return decimalPrecision
        }

        fun setDecimalPrecision(decimal: Int) {
            decimalPrecision = decimal
        }

        val gson: Gson
            get() = gsonLazy.value

        fun getInstance(): BaseApplication {
            return instance
        }

        val preferencesHelper: AppPreferences
            get() = getInstance().preferencesHelper
    }
}
