package function.types

/**
 * A function that has zero parameters.
 */
interface Function0<R> : Function<R> {
    /**
     * Calling the object as f() dispatches to this operator.
     */
    operator fun invoke(): R
}
