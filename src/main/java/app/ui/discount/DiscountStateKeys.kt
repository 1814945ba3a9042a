package app.ui.discount

/** The key under which the discount screen writes its state into the saved-instance bundle. */
object DiscountStateKeys {
    fun discountKey(): String = "discount_state"
}
