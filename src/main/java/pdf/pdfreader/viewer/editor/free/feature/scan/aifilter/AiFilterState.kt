package pdf.pdfreader.viewer.editor.free.feature.scan.aifilter

/** How an AI filter request ended: done, or failed with the error in [result]. */
sealed class AiFilterState(val result: ScanResult) {
    class Completed(result: ScanResult) : AiFilterState(result)
    class Failed(result: ScanResult) : AiFilterState(result)
}
