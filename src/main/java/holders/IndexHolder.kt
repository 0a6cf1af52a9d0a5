/*
 * Wraps a single immutable Int value.
 */
package holders

class IndexHolder(val value: Int)
