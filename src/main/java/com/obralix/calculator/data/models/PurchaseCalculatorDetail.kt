package com.obralix.calculator.data.models

/** The stored purchase record (PREF_PURCHASE_DATA); any status but 0 counts as bought. */
data class PurchaseCalculatorDetail(val status: Int = 0)
