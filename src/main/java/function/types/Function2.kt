package function.types

/**
 * A function that has two parameters.
 */
interface Function2<P1, P2, R> : Function<R> {
    /**
     * Calling the object as f(a, b) dispatches to this operator.
     */
    operator fun invoke(p1: P1, p2: P2): R
}
