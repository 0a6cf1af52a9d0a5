package pdf.pdfreader.viewer.editor.free.feature.scan.aifilter

/**
 * The end of an AI filter request: onResult with the outcome, or onCancel when it was cancelled.
 */
abstract class ResultCallback {
    abstract fun onResult(success: Boolean, state: AiFilterState)
    abstract fun onCancel()
}
