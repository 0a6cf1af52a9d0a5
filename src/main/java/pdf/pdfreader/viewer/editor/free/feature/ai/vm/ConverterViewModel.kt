package pdf.pdfreader.viewer.editor.free.feature.ai.vm

import app.airesult.UploadState
import pdf.pdfreader.viewer.editor.free.feature.ai.data.AIFileInfo
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.ParallelPdfConverter

/**
 * The owner that [ParallelPdfConverter] reports to: the files being converted (each converted
 * file gets its temporary PDF, size and page count), the results of a run, and the upload state
 * when a run is cancelled.
 */
interface ConverterViewModel {
    val items: List<AIFileInfo>

    fun onResults(results: List<ParallelPdfConverter.ConvertResult>)

    fun onState(state: UploadState)
}
