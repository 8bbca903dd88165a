/*
 * Compares values by their own Comparable ordering, ascending when order is 0 and descending for
 * any other value, with shared NATURAL and REVERSE instances.
 */
package sorting

import java.util.Comparator

class OrderComparator(@JvmField val order: Int) : Comparator<Any> {
    /**
     * Returns the shared opposite instance, e.g. NATURAL.reversed() is REVERSE; any nonzero order
     * maps to NATURAL.
     */
    override fun reversed(): Comparator<Any> =
        when (order) {
            0 -> REVERSE
            else -> NATURAL
        }

    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any, b: Any): Int {
        // Both arguments must be Comparable with each other's type, or the cast or compareTo
        // throws ClassCastException. A nonzero order swaps them, so compare(1, 2) gives a positive
        // value.
        return when (order) {
            0 -> (a as Comparable<Any>).compareTo(b as Comparable<Any>)
            else -> (b as Comparable<Any>).compareTo(a as Comparable<Any>)
        }
    }

    companion object {
        @JvmField
        val NATURAL: OrderComparator = OrderComparator(0)
        @JvmField
        val REVERSE: OrderComparator = OrderComparator(1)
    }
}
