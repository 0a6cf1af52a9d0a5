package caches

/**
 * Lazy initializer of kind [kind] for the office reader's page cache (OfficeReaderActivity.pageCache).
 * Nothing reads that lazy, so what the kind builds is not known from the code: it yields Unit.
 */
class CacheProvider(val kind: Int) : () -> Any {
    override fun invoke(): Any = Unit
}
