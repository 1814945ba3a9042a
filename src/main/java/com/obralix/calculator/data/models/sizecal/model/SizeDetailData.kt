package com.obralix.calculator.data.models.sizecal.model

import com.obralix.calculator.data.models.sizecal.ShoeSizeValue

/**
 * One column of a size table: the country or measure (name, e.g. "US" or "(cm)") and its sizes,
 * one per row. valueWithIndexs is built from value when the data is loaded.
 */
class SizeDetailData(
    var name: String = "",
    var value: List<String> = ArrayList(),
    var valueWithIndexs: ArrayList<ShoeSizeValue> = ArrayList()
)
