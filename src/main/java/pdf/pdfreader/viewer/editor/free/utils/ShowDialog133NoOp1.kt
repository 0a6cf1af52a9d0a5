/*
 * A () -> Unit callback whose invocation does nothing and returns Unit.
 */
package pdf.pdfreader.viewer.editor.free.utils

internal object ShowDialog133NoOp1 : () -> Unit {
    override fun invoke() = Unit
}
