package app.theme2

import android.content.SharedPreferences
import com.obralix.library.theme.utils.ThemeConstants

/**
 * The chosen theme and photo background (kept in the preferences ThemeManager.init hands over), and
 * the layout values the views share while the app runs.
 */
object LayoutConfig {
    private const val KEY_THEME_ID = "selected_theme"
    private const val KEY_THEME_STYLE = "selected_theme_style"
    private const val KEY_THEME_PACKAGE = "selected_theme_package"
    private const val KEY_PHOTO_PATH = "background_photo_path"
    private const val KEY_DARK_BACKGROUND = "background_dark"

    private lateinit var preferences: SharedPreferences
    private var nativeAdsOpenButtonStyle = 0L
    private var panelWidth = 0

    fun setPreferences(prefs: SharedPreferences) {
        preferences = prefs
    }

    fun getCurrentThemeId(): String =
        preferences.getString(KEY_THEME_ID, ThemeConstants.DEFAULT_SELECTED_THEME) ?: ThemeConstants.DEFAULT_SELECTED_THEME

    fun getThemeStyle(): ThemeConstants.ThemeStyle {
        val style = preferences.getString(KEY_THEME_STYLE, null) ?: ThemeConstants.DEFAULT_SELECTED_THEME_STYLE
        return ThemeConstants.ThemeStyle.valueOf(ThemeConstants.migrateNewClassicStyleDefineV2(getCurrentThemeId(), style))
    }

    /** The package of the chosen theme; a downloaded (special) theme's files are named after it. */
    fun getSpecialThemeId(): String =
        preferences.getString(KEY_THEME_PACKAGE, ThemeConstants.DEFAULT_SELECTED_THEME_PACKAGE_NAME)
            ?: ThemeConstants.DEFAULT_SELECTED_THEME_PACKAGE_NAME

    fun setTheme(themeId: String, style: ThemeConstants.ThemeStyle, packageName: String) {
        preferences.edit()
            .putString(KEY_THEME_ID, themeId)
            .putString(KEY_THEME_STYLE, style.name)
            .putString(KEY_THEME_PACKAGE, packageName)
            .apply()
    }

    /** The user's photo background ("" for none). */
    fun getPhotoPath(): String = preferences.getString(KEY_PHOTO_PATH, "") ?: ""

    fun setPhotoPath(path: String) {
        preferences.edit().putString(KEY_PHOTO_PATH, path).apply()
    }

    fun isBackgroundEnabled(): Boolean = getPhotoPath().isNotEmpty()

    fun setDarkBackground(isDark: Boolean) {
        preferences.edit().putBoolean(KEY_DARK_BACKGROUND, isDark).apply()
    }

    /** The native ads' open-button style from remote config (1: transparent button). */
    fun setNativeAdsOpenButtonStyle(style: Long) {
        nativeAdsOpenButtonStyle = style
    }

    fun getLayoutType(): Long = nativeAdsOpenButtonStyle

    fun setPanelWidth(width: Int) {
        panelWidth = width
    }

    fun getWidth(): Int = panelWidth
}
