/*
 * Lazily yields only those elements of the wrapped sequence that pass the predicate, one match at
 * a time. Each iterator caches a single look-ahead item: hasNext and next both call calcNext while
 * the state is unknown, so repeated hasNext calls never skip elements.
 */
package app.sequence

/**
 * A sequence which returns the elements of the underlying sequence for which [predicate] returns `true`.
 */
internal class FilteringSequence<T>(private val sequence: Sequence<T>,private val predicate: (T) -> Boolean) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        private val iterator = sequence.iterator()
        private var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        private var nextItem: T? = null

        // Consumes rejected source elements; the predicate runs exactly once per element pulled.
        private fun calcNext() {
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item)) {
                    nextItem = item
                    nextState = 1
                    return
                }
            }
            nextState = 0
        }

        override fun next(): T {
            if (nextState == -1)
                calcNext()
            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem
            // Resets to unknown so the next call searches again, and drops the item reference.
            nextItem = null
            nextState = -1
            @Suppress("UNCHECKED_CAST")
            return result as T
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }
    }

}
