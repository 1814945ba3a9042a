/*
 * Exposes two static, Java-callable entry points that forward natural-order comparison and
 * comparator lookup to OrderingImpl.
 */
package util.ordering

import java.util.Comparator

class Ordering : BaseOrdering() {

    companion object {
        @JvmStatic
        fun compareNatural(a: Comparable<Any>, b: Comparable<Any>): Int {
            return OrderingImpl.compareNatural(a, b)
        }

        @JvmStatic
        fun naturalOrder(): Comparator<Comparable<Any>> {
            return OrderingImpl.naturalOrder()
        }
    }
}
