package app.callback

/**
 * A result handed on together with what produced it: a dialog's outcome and the dialog
 * (DefaultAppDialog.onResult, answered when the dialog is left).
 */
fun interface ResultCallback<A, B> {
    fun accept(result: A, source: B)
}
