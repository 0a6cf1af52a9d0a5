package v4

/** Supplies one value on demand (ReaderUtils' flag suppliers). */
interface ObjectSupplier {
    fun zza(): Any?
}
