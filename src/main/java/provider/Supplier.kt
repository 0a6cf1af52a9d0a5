package provider

/** Gives the first value of a lazily made slot (a shared executor, a holder). */
interface Supplier<T> {
    fun initialValue(): T
}
