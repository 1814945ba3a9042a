package function.types

/**
 * A function that has four parameters.
 */
interface Function4<P1, P2, P3, P4, R> : Function<R> {
    /**
     * Calling the object as f(a, b, c, d) dispatches here.
     */
    operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R
}
