/*
 * A single shared () -> Unit instance that ignores each invocation and returns Unit.
 */
package pdf.pdfreader.viewer.editor.free.utils

internal object ShowDialogNoOp : () -> Unit {
    override fun invoke() = Unit
}
