package pdf.pdfreader.viewer.editor.free.feature.scan.helper

import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

/**
 * Run on the main thread after the light check of each analysed preview frame
 * (PDFAutoCaptureHelper.previewCallback): a dark frame pauses the drawn page outline (no auto
 * shot is taken from a dark frame, saveCapture), a lit one shows it again.
 */
class RefreshTask(val helper: PDFAutoCaptureHelper) : Runnable {
    override fun run() {
        if (helper.activity.isFinishingOrDestroyed()) return
        helper.binding.cameraView.cameraPreviewDrawView.setPausingHandle(helper.isDarkFrame)
    }
}
