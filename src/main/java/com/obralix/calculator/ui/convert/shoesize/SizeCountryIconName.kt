/*
 * Pairs a drawable resource id with a display label for one size column.
 */
package com.obralix.calculator.ui.convert.shoesize

data class SizeCountryIconName(val icon: Int, val name: String)
