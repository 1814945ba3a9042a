package com.obralix.calculator.data.models.special

import com.obralix.library.theme.models.SpecialThemeDetail

/**
 * One group of special themes in the theme list: ThemeAdapter hands its data to SpecialThemeAdapter.
 */
data class SpecialModel(val data: List<SpecialThemeDetail>)
