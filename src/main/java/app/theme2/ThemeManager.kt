/*
 * Keeps the app's theme catalogue and the active theme. It parses JSON metadata from two asset
 * folders and adds a special theme only while its resource file exists on disk. init must run
 * first: it stores the application context, hands the preferences to LayoutConfig and the other
 * managers, and then builds themeResourceProvider. That provider reads resources either from an
 * external APK file, for themes that extend the app theme, or from the app's own resources.
 * currentTheme is a cache that buildResourceProvider and applyTheme clear, so the next
 * getCurrentTheme call reads the stored theme id again.
 */
package app.theme2

import com.obralix.calculator.R
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import app.assets.ApkResources
import app.assets.AssetFiles
import app.assets.DrawableCache
import app.assets.ResourceHelper
import logging.Logger
import com.google.gson.Gson
import com.obralix.library.theme.models.ThemeMetadata
import com.obralix.library.theme.utils.ThemeConstants
import java.io.File

@SuppressLint("StaticFieldLeak")
object ThemeManager {
    private val gson: Gson = Gson()
    /**
     * Replaced on every buildResourceProvider call; reading it before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var themeResourceProvider: ResourceHelper
    lateinit var localThemeResourceProvider: ResourceHelper
    private var currentTheme: ThemeMetadata? = null
    private lateinit var applicationContext: Context


    /**
     * Lazy and read from applicationContext, so it must not be touched before init; each file in
     * the folder becomes one theme.
     */
    val classicThemes: List<ThemeMetadata> by lazy {
        readThemes(applicationContext, "themes/themes_classic")
    }
    val mordenThemes: List<ThemeMetadata> by lazy {
        readThemes(applicationContext, "themes/themes_morden")
    }
    /**
     * Holds zero or one entry, rebuilt by reloadSpecialTheme.
     */
    private val specialThemes = mutableListOf<ThemeMetadata>()
    /**
     * The order matters for lookups: find returns the first match, so on a duplicate theme_id a
     * classic theme wins over a modern or special one.
     */
    private fun getAllThemes() = classicThemes + mordenThemes + specialThemes

    private val defaultTheme by lazy {
        // first() throws NoSuchElementException if the classic asset folder holds no files.
        classicThemes.first()
    }

    private fun readThemes(context: Context, pathOrPackage: String): List<ThemeMetadata> {
        Logger.d("getListThemeMetadata with path : $pathOrPackage")
        return AssetFiles.listAssets(context, pathOrPackage).map { file ->
            gson.fromJson(AssetFiles.readAsset(context, file),        ThemeMetadata::class.java)
        }
    }

    private fun reloadSpecialTheme() {
        val id = LayoutConfig.getSpecialThemeId()
        val themeMetadata = ThemeConstants.getSpecialThemeMetadata(id)
        val apkSource = File(ThemeConstants.getSpecialThemeResourceFilePath(id))
        // Clearing first means that a special theme whose file has gone missing drops out of the
        // catalogue.
        specialThemes.clear()
        if (themeMetadata != null && apkSource.exists()) {
            specialThemes.add(themeMetadata)
        }
    }

    fun init(context: Context, prefs: SharedPreferences, remoteConfigListener: RemoteConfigListener) {
        applicationContext= context.applicationContext
        // LayoutConfig receives the preferences before buildResourceProvider runs, because that
        // method reads the stored theme id and special theme id through LayoutConfig.
        LayoutConfig.setPreferences(prefs)
        localThemeResourceProvider = ResourceHelper(applicationContext, applicationContext.resources, applicationContext.packageName)
        SpecialThemeResourceManager.init(context, prefs);
        RemoteConfigManager.init(context, prefs, remoteConfigListener);
        buildResourceProvider();
    }

    fun buildResourceProvider() {
        reloadSpecialTheme();
        // Clearing the cache makes getCurrentTheme below re-resolve the theme against the freshly
        // reloaded special theme list.
        currentTheme = null
        Logger.d("build Resource Provider for theme : ${getCurrentTheme().theme_pkg_name}")
        themeResourceProvider =
            if (getCurrentTheme().isExtendAppTheme()){
                val resources = ApkResources
                    .loadResourcesSafely(applicationContext, ThemeConstants.getSpecialThemeResourceFilePath(getCurrentTheme().theme_pkg_name))
                ResourceHelper(applicationContext, resources!!, getCurrentTheme().theme_pkg_name)
            }
            else
                ResourceHelper(applicationContext, applicationContext.resources, applicationContext.packageName)
    }

    fun findTheme(themeId: String): ThemeMetadata {
        // Unlike getCurrentTheme, this fallback to the default is not written back to
        // LayoutConfig.
        return getAllThemes().find { it.theme_id == themeId } ?: defaultTheme
    }

    @JvmStatic
    fun getCurrentTheme(): ThemeMetadata {
        if (currentTheme == null) {
            val themeId = LayoutConfig.getCurrentThemeId()
            // Unknown stored theme id falls back to the default theme and persists it
            currentTheme = getAllThemes().find { it.theme_id == themeId } ?: defaultTheme.also {
                LayoutConfig.setTheme(
                    it.theme_id,
                    ThemeConstants.ThemeStyle.valueOf(it.theme_style),
                    it.theme_pkg_name
                )
            }
        }

        return currentTheme!!
    }

    fun applyTheme(activity: Activity) {
        // Clears cached drawables and the theme cache so later lookups reflect the new selection;
        // themeResourceProvider is not rebuilt here. A style not listed in the when below leaves
        // the activity's theme unchanged.
        DrawableCache.clear()
        currentTheme = null
        when (LayoutConfig.getThemeStyle()) {
            ThemeConstants.ThemeStyle.LIGHT_LIGHT_ACTIONBAR -> activity.setTheme(R.style.AppTheme_LightLightActionBar)
            ThemeConstants.ThemeStyle.LIGHT_DARK_ACTIONBAR -> activity.setTheme(R.style.AppTheme_LightDarkActionBar)
            ThemeConstants.ThemeStyle.LIGHT_DARK_ACTIONBAR_CLASSIC -> activity.setTheme(R.style.AppTheme_LightDarkActionBarClassic)
            ThemeConstants.ThemeStyle.DARK_LIGHT_ACTIONBAR -> activity.setTheme(R.style.AppTheme_DarkLightActionBar)
            ThemeConstants.ThemeStyle.DARK_DARK_ACTIONBAR -> activity.setTheme(R.style.AppTheme_DarkDarkActionBar)
            else -> {}
        }
    }
}
