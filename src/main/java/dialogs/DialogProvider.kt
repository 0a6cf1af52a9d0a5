package dialogs

/**
 * Lazy initializer of kind [kind] for a dialog of [host] (OfficeReaderActivity.exportHelper).
 * Nothing reads that lazy, so what the kind builds is not known from the code: it yields Unit.
 */
class DialogProvider(val host: Any, val kind: Int) : () -> Any {
    override fun invoke(): Any = Unit
}
