package pdf.pdfreader.viewer.editor.free.office

/**
 * Lazy initializer of kind [kind] for the office reader's config (OfficeReaderActivity.readerConfig).
 * Nothing reads that lazy, so what the kind builds is not known from the code: it yields Unit.
 */
class ReaderProvider(val activity: OfficeReaderActivity, val kind: Int) : () -> Any {
    override fun invoke(): Any = Unit
}
