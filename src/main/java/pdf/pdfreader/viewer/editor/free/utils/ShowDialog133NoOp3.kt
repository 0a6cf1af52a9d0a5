/*
 * A shared () -> Unit object that performs no action when invoked.
 */
package pdf.pdfreader.viewer.editor.free.utils

internal object ShowDialog133NoOp3 : () -> Unit {
    override fun invoke() = Unit
}
