package app.locale

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import com.obralix.calculator.R
import java.util.Locale

/** The app's chosen language ("default" follows the system) and the contexts/resources made in it. */
object LocaleManager {
    const val DEFAULT_LANGUAGE = "default"
    private const val PREFS_NAME = "locale_manager"
    private const val KEY_LANGUAGE = "language"

    private lateinit var preferences: SharedPreferences

    fun initPreferences(context: Context) {
        preferences = prefs(context)
    }

    fun getSharedPreferences(): SharedPreferences = preferences

    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getSavedLanguage(context: Context): String =
        prefs(context).getString(KEY_LANGUAGE, DEFAULT_LANGUAGE) ?: DEFAULT_LANGUAGE

    fun setLanguage(context: Context, languageCode: String) {
        // commit, not apply: the app restarts right after a change of language
        prefs(context).edit().putString(KEY_LANGUAGE, languageCode).commit()
    }

    /** "default" gives the system's locale, "pt-BR" gives language and country, else the language alone. */
    fun parseLocale(context: Context, languageCode: String): Locale {
        if (languageCode == DEFAULT_LANGUAGE) return getCurrentLocale(Resources.getSystem())
        val codes = languageCode.split("-")
        return if (codes.size > 1) Locale(codes[0], codes[1]) else Locale(languageCode)
    }

    fun getCurrentLocale(resources: Resources): Locale =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) resources.configuration.locales[0]
        else @Suppress("DEPRECATION") resources.configuration.locale

    fun createLocalizedResources(context: Context, locale: Locale): Resources =
        localizedContext(context, locale).resources

    fun applySavedLanguage(context: Context): Context =
        localizedContext(context, parseLocale(context, getSavedLanguage(context)))

    private fun localizedContext(context: Context, locale: Locale): Context {
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    /** Whether the app has its own strings for the language it now shows. */
    fun isLanguageSupported(context: Context): Boolean =
        context.resources.getStringArray(R.array.supported_languages)
            .contains(getCurrentLocale(context.resources).language)
}
