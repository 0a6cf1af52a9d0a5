package pdf.pdfreader.viewer.editor.free.feature.scan.aifilter

/**
 * Cancellation goes to onCancel; onResult may receive a null state.
 */
abstract class ResultCallback {
    abstract fun onResult(success: Boolean, state: AiFilterState?)
    abstract fun onCancel()
}
