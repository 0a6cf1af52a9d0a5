/*
 * A () -> Unit object whose invoke simply returns Unit without side effects.
 */
package pdf.pdfreader.viewer.editor.free.utils

internal object ShowDialog133NoOp7 : () -> Unit {
    override fun invoke() = Unit
}
