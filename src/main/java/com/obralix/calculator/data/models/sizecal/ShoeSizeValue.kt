package com.obralix.calculator.data.models.sizecal

/** One size of a country column, with its row index and whether that row is the selected one. */
data class ShoeSizeValue(var isSelected: Boolean, var index: Int, var value: String)
