package util.ordering

import java.util.Comparator

/**
 * An ordering that orders [Comparable] objects according to their natural ordering.
 */
internal class NaturalOrdering private constructor() : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return a.compareTo(b)
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return ReverseOrdering.instance
    }

    companion object {
        /**
         * The constructor is private, so this shared instance is the only one, and reversed()
         * never allocates.
         */
        val instance = NaturalOrdering()
    }
}
