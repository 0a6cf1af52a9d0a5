package banner

/**
 * Lazy initializer of kind [kind] for the office reader's banner loader (OfficeReaderActivity.bannerLoader).
 * Nothing reads that lazy, so what the kind builds is not known from the code: it yields Unit.
 */
class BannerProvider(val kind: Int) : () -> Any {
    override fun invoke(): Any = Unit
}
