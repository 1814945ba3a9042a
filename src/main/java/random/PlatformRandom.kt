package random

import java.util.Random

/**
 * A [RandomBase] implementation that delegates all calls to an underlying [java.util.Random],
 * kept separately for each thread.
 */
internal class PlatformRandom : AbstractRandom() {

    /**
     * Each thread creates its own Random on first access, so threads never share an instance.
     */
    private val randomHolder = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override val random: Random
        get() = randomHolder.get()

}
