/*
 * Holds the theme folder layout, the theme and style constants, and the loading of theme JSON
 * metadata. setRootFolder must run before any path method, because every path starts from the
 * lateinit root. Paths take the form root/.TOHCalculator/.ResourceSpecialThemes/<name>.json, .zip
 * or .data, where <name> is the text after the last dot of a package name. Bundled mapping data is
 * read from assets and per-theme metadata from disk, and both are parsed with one shared Gson
 * instance.
 */
package com.obralix.library.theme.utils

import app.assets.AssetFiles
import android.content.Context
import com.blankj.utilcode.util.FileIOUtils
import com.google.gson.Gson
import com.obralix.library.theme.models.SpecialThemesMetadata
import com.obralix.library.theme.models.ThemeMetadata
import java.io.File

object ThemeConstants {
    private const val LOCAL_APP_PATH = ".TOHCalculator"
    /**
     * Both folders start with a dot, which makes them hidden on Unix-like file systems, and the
     * themes folder sits inside the app folder.
     */
    private const val THEME_FOLDER_PATH = "$LOCAL_APP_PATH/.ResourceSpecialThemes"
    /** The theme download server: the setting `theme.server.url`, by default the local one (stubs: ThemePackageServer). */
    var DROPBOX_BASE_CONTENT_URL: String = System.getProperty("theme.server.url", "http://127.0.0.1:8766/")
    const val THEME_FREE = "free"
    const val THEME_VIP = "vip"
    const val PROVIDER_EXTEND_APP = "extend_app"
    const val PROVIDER_LOCAL_APP = "local_app"
    /**
     * Joins a theme name and the package name with an underscore. Because it contains "classic",
     * migrateNewClassicStyleDefineV2 applies to it.
     */
    const val DEFAULT_SELECTED_THEME = "classic5_com.obralix.calculator"
    const val DEFAULT_SELECTED_THEME_PACKAGE_NAME = "com.obralix.calculator"
    const val DEFAULT_SELECTED_THEME_STYLE = "LIGHT_DARK_ACTIONBAR_CLASSIC"

    /**
     * Only setRootFolder assigns this. Calling getThemeFolderPath or getLocalAppPath first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ROOT_DATA_FOLDER: File
    /**
     * Shared by getSpecialThemesMapping and getSpecialThemeMetadata.
     */
    private val gson = Gson()

    fun setRootFolder(rootFolder: File) {
        ROOT_DATA_FOLDER = rootFolder
    }

    /**
     * value is the lowercase form, which can differ from the constant name: AsiaZodiac maps to
     * "asia_zodiac".
     */
    enum class SpecialType(val value: String) {
        Nature("nature"),
        Zodiac("zodiac"),
        AsiaZodiac("asia_zodiac"),
        Holiday("holiday"),
        Sport("sport"),
        Flower("flower"),
        Fantasy("fantasy"),
        Music("music")
    }

    /**
     * Styles are compared as strings through toString(), which here is the constant name, so
     * renaming a constant changes which stored strings match.
     */
    enum class ThemeStyle {
        LIGHT_LIGHT_ACTIONBAR,
        LIGHT_DARK_ACTIONBAR,
        LIGHT_DARK_ACTIONBAR_CLASSIC,
        DARK_LIGHT_ACTIONBAR,
        DARK_DARK_ACTIONBAR
    }

    fun getThemeFolderPath(): String {
        return ROOT_DATA_FOLDER.path + File.separator + THEME_FOLDER_PATH
    }

    fun getLocalAppPath(): String {
        return ROOT_DATA_FOLDER.path + File.separator + LOCAL_APP_PATH
    }

    fun getSpecialThemeMetadataFilePath(themePackageName: String): String {
        return getThemeFolderPath() + File.separator + getSpecialThemeMetadataFileName(themePackageName)
    }

    private fun getSpecialThemeMetadataFileName(themePackageName: String): String {
        // Keeps the text after the last dot: "com.obralix.calculator" gives "calculator.json".
        // With no dot, lastIndexOf returns -1, the start index is 0, and the whole string is kept.
        val themeName = themePackageName.substring(themePackageName.lastIndexOf('.') + 1)
        return "$themeName.json"
    }

    fun getSpecialThemeResourceFilePath(themePackageName: String): String {
        return getThemeFolderPath() + File.separator + getSpecialThemeResourceFileName(themePackageName)
    }

    private fun getSpecialThemeResourceFileName(themePackageName: String): String {
        val themeName = themePackageName.substring(themePackageName.lastIndexOf('.') + 1)
        return "$themeName.zip"
    }

    fun getSpecialThemeDataFilePath(themePackageName: String): String {
        // Derives the name the same way inline, so "com.obralix.calculator" gives
        // ".../calculator.data".
        return getThemeFolderPath() + File.separator + themePackageName.substring(themePackageName.lastIndexOf('.') + 1) + ".data"
    }

    fun getSpecialThemesMapping(context: Context): SpecialThemesMetadata {
        // Reads and parses the bundled asset on every call; nothing is cached.
        val metadataString: String = AssetFiles.readAsset(context, "themes/special_themes_metadata.json")
        return gson.fromJson(metadataString, SpecialThemesMetadata::class.java)
    }

    fun getSpecialThemeMetadata(themePackageName: String): ThemeMetadata? {
        // Builds the same path that getSpecialThemeMetadataFilePath returns, as a parent and child
        // File.
        val themeMetadataFile = File(getThemeFolderPath(), getSpecialThemeMetadataFileName(themePackageName))
        // A missing file returns null instead of throwing, so callers must handle null.
        if (!themeMetadataFile.exists()) {
            return null
        }
        val json = FileIOUtils.readFile2String(themeMetadataFile)
        return gson.fromJson<ThemeMetadata>(json, ThemeMetadata::class.java)
    }

    fun migrateNewClassicStyleDefineV2(selectedTheme: String, selectedThemeStyle: String): String {
        // Example: theme "classic5_com.obralix.calculator" with style "LIGHT_DARK_ACTIONBAR"
        // returns "LIGHT_DARK_ACTIONBAR_CLASSIC". The match is case-sensitive, and every other
        // pair is returned unchanged.
        if (selectedTheme.contains("classic") && selectedThemeStyle == ThemeStyle.LIGHT_DARK_ACTIONBAR.toString()) {
            return ThemeStyle.LIGHT_DARK_ACTIONBAR_CLASSIC.toString()
        }
        return selectedThemeStyle
    }
}
