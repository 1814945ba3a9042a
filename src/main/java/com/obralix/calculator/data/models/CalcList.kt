package com.obralix.calculator.data.models

/** The all-converters page's order: every calculator and the favourites, as UIName descriptors. */
data class CalcList(
    var all: ArrayList<String> = ArrayList(),
    var favorite: ArrayList<String> = ArrayList()
)
