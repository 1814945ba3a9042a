/*
 * A theme entry from the special-themes metadata, with helpers that classify it and convert it to
 * ThemeMetadata. The type and cost checks are exact, case-sensitive string matches, so a null or
 * differently cased value counts as neither kind.
 */
package com.obralix.library.theme.models

data class SpecialThemeDetail(
        val theme_id: String,
        val theme_name: String,
        val theme_path: String,
        val theme_pkg_name: String,
        val theme_style: String,
        val theme_type: String?,
        val theme_cost: String?,
        val res_string_themes_name: String,
        val res_preview_theme: String,
        val res_preview_theme_fullhd: String? = null,
        val res_thumbnail_preview_theme: String,
        val res_short_preview_theme: String,
        val res_short_preview_theme_fullhd: String? = null
) {

    fun isLocalAppTheme(): Boolean {
        return theme_type == "local_app"
    }

    fun isExtendAppTheme(): Boolean {
        return theme_type == "extend_app"
    }

    fun isFreeTheme(): Boolean {
        return theme_cost == "free"
    }

    fun isVipTheme(): Boolean {
        return theme_cost == "vip"
    }

    /**
     * Case-insensitive prefix test, so values starting with https or HTTP also return true; any
     * other prefix returns false.
     */
    fun isShortPreviewDataInServer() = res_short_preview_theme.startsWith("http", ignoreCase = true)
    fun isPreviewDataInServer() = res_preview_theme.startsWith("http", ignoreCase = true)

    fun convertToThemeMetadata(): ThemeMetadata {
        // Copies the thirteen fields in order and fills the remaining 32 ThemeMetadata parameters
        // with empty strings.
        return ThemeMetadata(
                theme_id,
                theme_name,
                theme_path,
                theme_pkg_name,
                theme_style,
                theme_type,
                theme_cost,
                res_string_themes_name,
                res_preview_theme,
                res_preview_theme_fullhd,
                res_thumbnail_preview_theme,
                res_short_preview_theme,
                res_short_preview_theme_fullhd,
                "","","","","","","","",
                "","","","","","","","",
                "","","","","","","","",
                "","","","","","","",""
        )
    }
}
