/*
 * Groups theme entries under one id and display name.
 */
package com.obralix.library.theme.models

data class SpecialThemeGroup(
        val theme_group_id: String,
        val theme_group_name: String,
        val list_themes: List<SpecialThemeDetail>
)
