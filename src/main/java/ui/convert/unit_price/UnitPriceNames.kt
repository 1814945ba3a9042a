package ui.convert.unit_price

/** The names of the four product groups compared on the unit price screen. */
object UnitPriceNames {
    fun groupA() = "A"
    fun groupB() = "B"
    fun groupC() = "C"
    fun groupD() = "D"
}
