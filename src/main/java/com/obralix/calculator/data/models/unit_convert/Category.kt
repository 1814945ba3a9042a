package com.obralix.calculator.data.models.unit_convert

/**
 * Header row of a unit list: a category with its title string and no symbol.
 */
class Category(category: CategoryUnit, nameId: Int) : Unit(category, null, null, nameId, "")
