/*
 * Kinds of sized item; NOTHING is the size screen's unset value.
 */
package com.obralix.calculator.data.models.sizecal

enum class ProductType {
    SHIRT, PANTS, SHOES, CLOTHING, BRA, HAT, RING, NOTHING
}
