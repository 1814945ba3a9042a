package function.types

/**
 * A function that has one parameter.
 */
interface Function1<P1, R> : Function<R> {
    /**
     * Calling the object as f(a) dispatches to this operator.
     */
    operator fun invoke(p1: P1): R
}
