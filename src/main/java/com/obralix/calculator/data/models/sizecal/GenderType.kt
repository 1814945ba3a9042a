/*
 * Wearer groups the size screen picks its size tables by.
 */
package com.obralix.calculator.data.models.sizecal

enum class GenderType {
    MEN, WOMEN, BOY, GIRL
}
