package random

import java.io.Serializable

abstract class RandomBase {

    /**
     * Returns a random [Int] in the 0 until [until] range.
     *
     * @param until the upper bound (exclusive) of the returned number.
     * @return a non-negative pseudo-random number. Can never be until.
     */
    abstract fun nextInt2(until: Int): Int

    /**
     * Default instance, delegating to the platform-specific generator.
     */
    companion object Default : RandomBase(), Serializable {

        /**
         * Resolved once, when the companion is initialized; every call through Default goes to
         * this same instance.
         */
        private val platformRandom: RandomBase = PlatformRandom()

        /**
         * Adds no bound checks of its own; the argument reaches the delegate unchanged.
         */
        override fun nextInt2(until: Int): Int {
            return platformRandom.nextInt2(until)
        }
    }
}
