package random

import java.util.Random

/**
 * An abstract random number generator backed by a [java.util.Random] instance.
 */
internal abstract class AbstractRandom : RandomBase() {

    /**
     * The [java.util.Random] instance backing this generator.
     */
    abstract val random: Random


    /**
     * Delegates to java.util.Random.nextInt, which throws IllegalArgumentException when until is
     * zero or negative.
     */
    public override fun nextInt2(until: Int): Int = random.nextInt(until)
}
