/*
 * Singleton states of a scan: idle, loading, or one of four outcomes.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.aifilter

sealed class ScanState {
    object Idle : ScanState()
    object Loading : ScanState()
    object Success : ScanState()
    object Failure : ScanState()
    object Cancelled : ScanState()
    object Timeout : ScanState()
}
