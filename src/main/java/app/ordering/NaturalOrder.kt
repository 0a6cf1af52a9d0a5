/*
 * Orders comparables by their own compareTo; reversed returns the descending singleton.
 */
package app.ordering

internal object NaturalOrder : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = a.compareTo(b)

    override fun reversed(): Comparator<Comparable<Any?>> = ReverseNaturalOrder
}
