/*
 * Singleton states of a scan request; error is one mutable slot per state object, shared by every
 * holder of that state.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.aifilter

sealed class ScanResult {
    object Initial : ScanResult()
    object Started : ScanResult()
    object Progress : ScanResult()
    object Completed : ScanResult()
    object Rejected : ScanResult()
    object Aborted : ScanResult()
    object Errored : ScanResult()
    var error: Throwable? = null
}
