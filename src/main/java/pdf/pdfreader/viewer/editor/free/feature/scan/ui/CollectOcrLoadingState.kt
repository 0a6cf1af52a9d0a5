package pdf.pdfreader.viewer.editor.free.feature.scan.ui

/**
 * Collects OCR loading state and shows/dismisses the OCR dialog accordingly.
 */
internal suspend fun ImageAdjustActivity.collectOcrLoadingState() {
    ocrViewModel.state.collect(OcrLoadingCollector(this@collectOcrLoadingState))
}
