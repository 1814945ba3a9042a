/*
 * Supplies AbstractRandom with the calling thread's own ThreadLocalRandom on every access.
 */
package app.util.random

import random.AbstractRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource : AbstractRandom() {
    override val random: Random
        get() = ThreadLocalRandom.current()
}
