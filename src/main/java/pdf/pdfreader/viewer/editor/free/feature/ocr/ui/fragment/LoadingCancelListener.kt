package pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment

import android.content.DialogInterface

/**
 * The OCR loading dialog of the result page cancelled (back or outside): the recognition's loading
 * state ends, as the picture screen's cancel does (CancelDispatcher: getOcrViewModel().cancelTask()).
 */
class LoadingCancelListener(val fragment: OCRResultFragment) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        fragment.viewModel.cancelTask()
    }
}
