package supplier

/** Hands out a value each time it is read. */
interface ValueSupplier {
    val value: Any
}
