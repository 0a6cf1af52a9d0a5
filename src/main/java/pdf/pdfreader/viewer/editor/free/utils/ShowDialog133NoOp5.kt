/*
 * A () -> Unit singleton usable wherever a callback is required but nothing should happen.
 */
package pdf.pdfreader.viewer.editor.free.utils

internal object ShowDialog133NoOp5 : () -> Unit {
    override fun invoke() = Unit
}
