package com.obralix.calculator.data.models.unit_convert

import java.io.Serializable

/**
 * The measure categories of the unit converter, plus CURRENCY for the currency converter.
 */
enum class CategoryUnit : Serializable {
    LENGTH, MASS, AREA, VOLUME, TIME, TEMPERATURE, FORCE, ENERGY, POWER, PRESSURE, SPEED,
    FUEL_EFFICIENCY, DATA_SIZE, CURRENCY
}
