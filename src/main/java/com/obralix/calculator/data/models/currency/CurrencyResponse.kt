/*
 * Currency reply: success flag, timestamp, source and a quote map.
 */
package com.obralix.calculator.data.models.currency

data class CurrencyResponse (
        var success: Boolean,
        var timestamp: Int,
        var source: String,
        var quotes: MutableMap<String, Double>)
