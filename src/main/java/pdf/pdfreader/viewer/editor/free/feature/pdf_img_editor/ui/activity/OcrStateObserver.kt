package pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.ui.activity

import kotlinx.coroutines.flow.collect
import numeric.clamp
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.vm.ImageEditorViewModel
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.widget.OCRSelectionOverlayView

internal suspend fun ImageTextEditorActivity.observeOcrState() {
    viewModel().ocrStateFlow.collect {
        when (it) {
            is ImageEditorViewModel.OcrEvent.OcrLoaded ->
                binding().overlayView.applyUpdate(
                    OCRSelectionOverlayView.OverlayUpdate.OverlayTextUpdate(
                        it.page,
                        it.text,
                        it.cacheKey,
                        it.selectionRange,
                        it.boxes
                    )
                )

            is ImageEditorViewModel.OcrEvent.OcrMapLoaded ->
                binding().overlayView.applyUpdate(
                    OCRSelectionOverlayView.OverlayUpdate.OverlayMapUpdate(
                        it.cacheKey,
                        it.textMap,
                        it.selectionRange,
                        it.boxes
                    )
                )

            is ImageEditorViewModel.OcrEvent.OcrCleared -> {
                binding().overlayView.let { overlay ->
                    it.range?.let { range ->
                        if (overlay.lines.isEmpty()) return@let
                        // Keep the restored selection inside the current lines and words
                        val maxLine = overlay.lines.lastIndex
                        val safeStartLine = range.startLine.clamp(0, maxLine)
                        val safeEndLine = range.endLine.clamp(safeStartLine, maxLine)
                        overlay.startLineIndex = safeStartLine
                        overlay.endLineIndex = safeEndLine
                        val startWords = overlay.lines[safeStartLine].words
                        val endWords = overlay.lines[safeEndLine].words
                        val safeStartWord = when {
                            startWords.isEmpty() -> 0
                            else -> range.startWord.clamp(0, startWords.lastIndex)
                        }
                        val safeEndWord = when {
                            endWords.isEmpty() -> 0
                            else -> range.endWord.clamp(0, endWords.lastIndex)
                        }
                        overlay.startWordIndex = safeStartWord
                        overlay.endWordIndex = safeEndWord
                        overlay.invalidate()
                        overlay.refreshSelection()
                    }
                }
            }
        }
    }
}
