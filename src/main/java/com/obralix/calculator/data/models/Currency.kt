package com.obralix.calculator.data.models

/**
 * Row of the Currency table, keyed by code; rate is the value of one unit in USD, as text.
 */
data class Currency(
    var code: String,
    var alphaCode: String,
    var name: String,
    var rate: String,
    var date: String
)
