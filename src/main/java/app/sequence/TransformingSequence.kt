package app.sequence

/**
 * A sequence which returns results of applying the given [transformer] function to the underlying sequence.
 */
internal class TransformingSequence<T, R>(private val sequence: Sequence<T>, private val transformer: (T) -> R): Sequence<R> {
    override fun iterator(): Iterator<R> = object: Iterator<R> {
        private val iterator = sequence.iterator()

        override fun next(): R {
            return transformer(iterator.next())
        }

        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }
    }

    /**
     * Hands FlatteningSequence the underlying sequence and transformer, not this sequence, so each
     * source element is mapped there directly.
     */
    internal fun <E> flatMap(iterator: (R) -> Iterator<E>): Sequence<E> {
        return FlatteningSequence<T, R, E>(sequence, transformer, iterator)
    }
}
