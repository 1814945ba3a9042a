package function.types

/**
 * A function that has three parameters.
 */
interface Function3<P1, P2, P3, R> : Function<R> {
    /**
     * Calling the object as f(a, b, c) dispatches to this operator.
     */
    operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
