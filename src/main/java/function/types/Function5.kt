package function.types

/**
 * A function that has five parameters.
 */
interface Function5<P1, P2, P3, P4, P5, R> : Function<R>
