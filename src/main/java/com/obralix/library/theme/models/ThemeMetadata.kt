/*
 * Holds one theme's identity and the string references for its previews, backgrounds, button
 * drawables, text colors and button font, and answers yes/no questions about them. As a
 * Serializable data class it can be passed whole between components, and its check methods only
 * read fields. The preview checks treat any value beginning with "http" as server data. The type
 * and cost checks need an exact match, so a null or unknown value makes both checks in a pair
 * return false.
 */
package com.obralix.library.theme.models

import java.io.Serializable

data class ThemeMetadata(
	val theme_id: String,
	val theme_name: String,
	val theme_path: String?,
	val theme_pkg_name: String,
	val theme_style: String,
	val theme_type: String?, // "local_app" | "extend_app"
	val theme_cost: String?, // "vip" | "free"

	val res_string_themes_name: String,

	val res_preview_theme: String,
	val res_preview_theme_fullhd: String?,
	val res_thumbnail_preview_theme: String?,

	val res_short_preview_theme: String,
	val res_short_preview_theme_fullhd: String?,

	val res_drawable_background: String,
	val res_static_background: String?,

	val res_background_color: String,
	val res_background_content_color: String,
	val res_drawable_bg_display_no_border: String,
	val res_drawable_bg_display_border: String,

	val res_drawable_bg_toolbar: String,
	val res_drawable_bg_dialog: String,

	// Button background
	val res_drawable_bg_button_digit: String,
	val res_drawable_bg_button_function: String,
	val res_drawable_bg_button_operation: String,
	val res_drawable_bg_button_scientific: String,
	val res_drawable_bg_button_clear: String,
	val res_drawable_bg_button_equal: String,
	val res_drawable_bg_button_toggle_scientific: String,

	// Button color text
	val res_color_button_digit: String,
	val res_color_button_function: String,
	val res_color_button_operation: String,
	val res_color_button_scientific: String,
	val res_color_button_clear: String,
	val res_color_button_equal: String,

	val res_color_calculator_formula: String,
	val res_color_calculator_result: String,
	val res_color_calculator_error: String,

	val res_color_toolbar: String,
	val res_color_toolbar_title: String,

	val res_color_text_primary: String,
	val res_color_text_secondary: String,
	val res_color_icon: String,

	val res_color_primary: String,
	val res_color_accent: String,

	val assets_font_button_text: String

) : Serializable {
	fun isPreviewDataInServer(): Boolean {
		return res_preview_theme.startsWith("http", ignoreCase = true)
	}

	fun isShortPreviewDataInServer(): Boolean {
		return res_short_preview_theme.startsWith("http", ignoreCase = true)
	}

	fun isThumbnailPreviewDataInServer(): Boolean {
		// A null thumbnail gives null from the safe call, and null == true is false, so a missing
		// thumbnail reads as not on the server.
		return res_thumbnail_preview_theme?.startsWith("http", ignoreCase = true) == true
	}

	fun isLocalAppTheme(): Boolean {
		// The match is case-sensitive, so "Local_App" returns false.
		return theme_type == "local_app"
	}

	fun isExtendAppTheme(): Boolean {
		return theme_type == "extend_app"
	}

	fun isFreeTheme(): Boolean {
		// A null cost returns false here and in isVipTheme, so such a theme is neither free nor
		// VIP.
		return theme_cost == "free"
	}

	fun isVipTheme(): Boolean {
		return theme_cost == "vip"
	}

}
