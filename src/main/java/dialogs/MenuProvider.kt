package dialogs

/**
 * Lazy initializer of kind [kind] for a menu of [host] (OfficeReaderActivity.moreMenu).
 * Nothing reads that lazy, so what the kind builds is not known from the code: it yields Unit.
 */
class MenuProvider(val host: Any, val kind: Int) : () -> Any {
    override fun invoke(): Any = Unit
}
