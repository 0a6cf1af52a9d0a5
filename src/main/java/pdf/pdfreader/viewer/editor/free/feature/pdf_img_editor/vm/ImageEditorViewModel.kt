package pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.vm

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data.EditState
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data.ImageEditData
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data.ImageEditorErrCase
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data.ImageEditorRepository
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data.ImageTextOCRBlock
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data.ImageTextOcrResult
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data.ImgEditSaveState
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data.MultiEditData
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.widget.OCRSelectionOverlayView

/**
 * The image text editor's work: reads the page image's text ([prepareData], [extractText]),
 * has the server redraw edited words ([applyEdit]) and keeps the result ([save]), all through
 * [ImageEditorRepository]. The screen follows [editStateFlow], [ocrStateFlow], [saveStateFlow]
 * and [uiStateFlow] (the image to show after an edit).
 */
class ImageEditorViewModel : ViewModel() {

    /** What the OCR overlay is to show. */
    sealed class OcrEvent {
        data class OcrLoaded(
            val page: Int,
            val text: String,
            val cacheKey: String,
            val selectionRange: OCRSelectionOverlayView.SelectionRange?,
            val boxes: List<RectF>
        ) : OcrEvent()

        data class OcrMapLoaded(
            val cacheKey: String,
            val textMap: Map<Int, String>,
            val selectionRange: OCRSelectionOverlayView.SelectionRange?,
            val boxes: List<RectF>
        ) : OcrEvent()

        /** The edit ended without new text: the overlay keeps (or restores) [range]. */
        data class OcrCleared(val range: OCRSelectionOverlayView.SelectionRange?) : OcrEvent()
    }

    private class PendingEdit(
        val data: ImageEditData,
        val multiEditData: MultiEditData,
        val startX: Float,
        val endX: Float
    )

    private val repository = ImageEditorRepository()

    private val _editStateFlow = MutableStateFlow<EditState>(EditState.EditNone)
    val editStateFlow: StateFlow<EditState> = _editStateFlow
    val editState: EditState get() = _editStateFlow.value

    private val _ocrStateFlow = MutableSharedFlow<OcrEvent>(extraBufferCapacity = 8)
    val ocrStateFlow: SharedFlow<OcrEvent> = _ocrStateFlow

    private val _saveStateFlow = MutableSharedFlow<ImgEditSaveState>(extraBufferCapacity = 4)
    val saveStateFlow: SharedFlow<ImgEditSaveState> = _saveStateFlow

    private val _uiStateFlow = MutableSharedFlow<ImageEditData>(extraBufferCapacity = 4)
    val uiStateFlow: SharedFlow<ImageEditData> = _uiStateFlow

    /** The overlay's selection whose edit runs; it is restored there when the edit fails. */
    var editSelection: OCRSelectionOverlayView.SelectionRange? = null

    private var edited = false
    private var lastEdit: PendingEdit? = null
    private var retried = false

    fun hasEditedImage(): Boolean = edited

    fun reset() {
        _editStateFlow.value = EditState.EditNone
    }

    /** Uploads the image and reads its text; the text boxes are handed on to be masked. */
    suspend fun prepareData(ctx: Context, data: ImageEditData): ImageEditData {
        _editStateFlow.value = EditState.EditLoading(false)
        try {
            val blocks = if (repository.shouldUpload(ctx, data)) {
                repository.executeOCR(ctx, data.resultPath, data.uploadInfo)
            } else null
            if (blocks == null) {
                _editStateFlow.value = EditState.EditError(false, ImageEditorErrCase.NETWORK_ERROR)
                return data
            }
            data.ocrBlocks = blocks
            _editStateFlow.value = EditState.RectsLoaded(blocks.map { RectF(it.lineRect) })
        } catch (e: OutOfMemoryError) {
            _editStateFlow.value = EditState.EditError(false, ImageEditorErrCase.MEMORY_ERROR)
        } catch (e: IOException) {
            _editStateFlow.value = EditState.EditError(false, ImageEditorErrCase.NETWORK_ERROR)
        } catch (e: Exception) {
            _editStateFlow.value = EditState.EditError(false, ImageEditorErrCase.API_ERROR)
        }
        return data
    }

    /** Shows the recognised text of [page] in the overlay, one box a line. */
    fun extractText(data: ImageEditData, page: Int) {
        val blocks = data.ocrBlocks ?: return
        val lines = blocks.flatMap { it.words }
        _ocrStateFlow.tryEmit(
            OcrEvent.OcrLoaded(
                page,
                lines.joinToString("\n") { it.text },
                data.path,
                null,
                lines.map { RectF(it.wordRect ?: Rect()) }
            )
        )
    }

    /**
     * Has the server redraw the words of [multiEditData] in the image; [startX]..[endX] is the
     * span the edited line is aligned to. The new image is handed on through [uiStateFlow].
     */
    suspend fun applyEdit(
        ctx: Context,
        data: ImageEditData,
        multiEditData: MultiEditData,
        startX: Float,
        endX: Float
    ) {
        if (lastEdit?.multiEditData !== multiEditData) retried = false
        lastEdit = PendingEdit(data, multiEditData, startX, endX)
        _editStateFlow.value = EditState.EditLoading(true)
        try {
            if (!repository.shouldUpload(ctx, data)) {
                fail(ImageEditorErrCase.NETWORK_ERROR)
                return
            }
            val uploadInfo = data.uploadInfo ?: return fail(ImageEditorErrCase.NETWORK_ERROR)
            // Each edit takes its old text out of its box and draws its new text at its anchor;
            // startX..endX is the span of the edited words.
            val items = multiEditData.items
            val rects = items.map { it.rect ?: RectF() }
            val removed = items.map { editLine(it.originalText, it.rect) }
            val added = items.map { editLine(it.newText, it.rect) }
            val anchors = items.map {
                RectF(it.anchorX.toFloat(), it.anchorY.toFloat(), it.anchorX.toFloat(), it.anchorY.toFloat())
            }
            var result = repository.startAndQueryProcess(
                startX, endX, ctx, uploadInfo, data.resultPath, rects, removed, anchors, added
            )
            if (result == ImageEditorRepository.ProcessResult.NotFound) {
                result = repository.reuploadAndRestartProcess(
                    ctx, data, rects, removed, startX, endX, anchors, added
                )
            }
            if (result !is ImageEditorRepository.ProcessResult.Success) {
                fail(ImageEditorErrCase.API_ERROR)
                return
            }
            val processData = repository.parseProcessData(result.data)
            val outFile = File(File(data.originFilePath).parentFile, "edited_${System.currentTimeMillis()}.png")
            val file = repository.downloadFile(processData.decodeUrl, File(data.path), outFile)
                ?: return fail(ImageEditorErrCase.NETWORK_ERROR)
            data.path = file.path
            data.resultPath = processData.newRemoteName
            // The server reads the edited image anew; without that, the edits stand in the old lines.
            data.ocrBlocks = processData.ocrBlocks ?: editedBlocks(data.ocrBlocks.orEmpty(), multiEditData)
            val lines = data.ocrBlocks.orEmpty().flatMap { it.words }
            edited = true
            retried = false
            lastEdit = null
            _editStateFlow.value = EditState.EditIdle
            _uiStateFlow.emit(data)
            _ocrStateFlow.emit(
                OcrEvent.OcrMapLoaded(
                    data.path,
                    lines.withIndex().associate { it.index to it.value.text },
                    null,
                    lines.map { RectF(it.wordRect ?: Rect()) }
                )
            )
        } catch (e: OutOfMemoryError) {
            fail(ImageEditorErrCase.MEMORY_ERROR)
        } catch (e: IOException) {
            fail(ImageEditorErrCase.NETWORK_ERROR)
        } catch (e: Exception) {
            fail(ImageEditorErrCase.API_ERROR)
        }
    }

    /** One edit's text in its box, as the service takes the lines to remove and to draw. */
    private fun editLine(text: String, rect: RectF?): ImageTextOcrResult {
        val box = rect?.let { Rect(it.left.toInt(), it.top.toInt(), it.right.toInt(), it.bottom.toInt()) } ?: Rect()
        return ImageTextOcrResult("", listOf(ImageTextOCRBlock(text, box, true)), box)
    }

    private fun fail(errCase: ImageEditorErrCase) {
        _editStateFlow.value = EditState.EditError(true, errCase)
        _ocrStateFlow.tryEmit(OcrEvent.OcrCleared(editSelection))
    }

    /** The OCR lines with each edited word's new text in place of its old. */
    private fun editedBlocks(
        blocks: List<ImageTextOcrResult>,
        multiEditData: MultiEditData
    ): List<ImageTextOcrResult> {
        var lineIndex = -1
        return blocks.map { block ->
            block.copy(words = block.words.map { word ->
                lineIndex++
                val edits = multiEditData.items.filter { it.lineIndex == lineIndex }
                if (edits.isEmpty()) word
                else word.copy(text = edits.fold(word.text) { text, item ->
                    text.replaceFirst(item.originalText, item.newText)
                })
            })
        }
    }

    /**
     * Tries the failed edit once more; after a network error ([reupload]) the image is uploaded
     * anew first.
     */
    fun retry(activity: Activity, reupload: Boolean) {
        val edit = lastEdit ?: return
        if (retried) return
        retried = true
        if (reupload) edit.data.uploadInfo = null
        viewModelScope.launch(Dispatchers.IO) {
            applyEdit(activity.applicationContext, edit.data, edit.multiEditData, edit.startX, edit.endX)
        }
    }

    /** Out of memory: drops what is held for the image so that it can be freed. */
    fun handleMemoryError(activity: Activity) {
        lastEdit = null
        System.gc()
    }

    /** Keeps the edited image as the page image the editor hands back. */
    fun save(data: ImageEditData) {
        viewModelScope.launch {
            _saveStateFlow.emit(ImgEditSaveState.Saving)
            val saved = withContext(Dispatchers.IO) {
                try {
                    val edited = File(data.path)
                    if (!edited.exists() || edited.length() == 0L) return@withContext false
                    if (data.path != data.originFilePath) {
                        edited.copyTo(File(data.originFilePath), overwrite = true)
                    }
                    true
                } catch (e: IOException) {
                    false
                }
            }
            _saveStateFlow.emit(if (saved) ImgEditSaveState.Complete else ImgEditSaveState.Err)
        }
    }
}
