/*
 * Top-level metadata: a version number with its list of theme groups.
 */
package com.obralix.library.theme.models

data class SpecialThemesMetadata(
        val version: Long,
        val data: List<SpecialThemeGroup>
)
