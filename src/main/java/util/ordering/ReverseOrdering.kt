package util.ordering

import java.util.Comparator

/** An ordering that uses the reverse of the natural order.  */
internal class ReverseOrdering
private constructor() : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        // Arguments are swapped: compare(1, 2) is positive, so larger values sort first.
        return b.compareTo(a);
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return NaturalOrdering.instance
    }

    companion object {
        val instance = ReverseOrdering()
    }
}
