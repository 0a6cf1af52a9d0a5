package pdf.pdfreader.viewer.editor.free.office

/**
 * Lazy initializer of kind [kind] for the office reader's loading helper (OfficeReaderActivity.loadingHelper).
 * Nothing reads that lazy, so what the kind builds is not known from the code: it yields Unit.
 */
class ViewProvider(val activity: OfficeReaderActivity, val kind: Int) : () -> Any {
    override fun invoke(): Any = Unit
}
