package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import app.analytics.FunctionType
import app.analytics.ProFeatureLogger
import app.imageconfig.ImageItem
import kotlin.collections.i_2
import kotlin.jvm.internal.Ref
import app.ocr.model.OcrImage
import app.thumbnail.OcrResultStore
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.ocr.data.OCRWorkFlow
import pdf.pdfreader.viewer.editor.free.feature.ocr.data.OcrUploadResult
import pdf.pdfreader.viewer.editor.free.feature.ocr.helper.OCRStateManager
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.OCRResultActivity
import tracking.OcrEventLogger
import app.ui.ActionDialog
import ui.ActivityAction
import ui.DialogAction

/**
 * Looks through [images] from [startIndex] on for a page whose path has an entry in [result]
 * (falling back to index 0), runs OCR on that entry and launches OCRResultActivity on success;
 * otherwise shows the failure dialog.
 */
internal suspend fun ImageAdjustActivity.extractTextFromPages(
    result: List<OcrImage>,
    images: List<ImageItem>,
    startIndex: Ref.IntRef,
) {
    val selectedIndex = Ref.IntRef().apply { element = -1 }

    while (selectedIndex.element == -1) {
        val pagePath = images.getOrNull(startIndex.element)?.path
        if (pagePath != null) {
            val matchIndex = result.indexOfFirst { it.path == pagePath }
            if (matchIndex >= 0) {
                selectedIndex.element = matchIndex
                break
            }
        } else {
            selectedIndex.element = 0
            break
        }

        if (++startIndex.element >= images.size) {
            selectedIndex.element = 0
        }
    }

    val imageToScan = result.getOrElse(selectedIndex.element) {
        selectedIndex.element = 0
        result[0]
    }

    val ocrResult = ocrViewModel.doOCR(this, imageToScan)
    val data = ocrResult.results
    if (data != null) {
        ocrStartTime.takeIf { it > 0 }?.let {
            OcrEventLogger.logSizeBucket(System.currentTimeMillis() - it)
            ocrStartTime = 0
        }

        ActivityAction(this, 23).also { action ->
            BillingConfigImpl.let {
                if (!it.isPremium() && it.remainingFreeUses() > 0) {
                    it.updateRemainingFreeUses(it.remainingFreeUses() - 1)
                    OCRStateManager.onFreeUseConsumed(action)
                }
            }
        }
        coroutineJob = null
        OcrResultStore.updateResults(result)
        binding.ocrGuideView.stopScan()
        if (toolType == i_2.k("", "")) {
            OCRResultActivity.start(this, OCRWorkFlow.SCAN2PDF, selectedIndex.element)
        } else {
            OCRResultActivity.start(this, OCRWorkFlow.IMG2PDF, selectedIndex.element)
        }
        if (!isPathInList(FunctionType.Types.FunctionTypeThirteen.value) && awaitingInit) {
            FunctionType.Types.FunctionTypeThirteen.value.also { type ->
                addSelectedPath(type)
                ProFeatureLogger.logFeatureUsed(this, FunctionType.Types.FunctionTypeThirteen)
            }
        }
        return
    } else {
        OcrEventLogger.logFirstOnce()
        if (!ocrErrorShown) {
            OcrEventLogger.logSecondary(ImageAdjustActivity.ocrErrorMessage(ocrViewModel.state.value as OcrUploadResult))
            ocrErrorShown = true
        }
        val currentDialog = discardDialog
        if (currentDialog != null) {
            currentDialog.show()
            return
        } else {
            val paragraph = resources.getString(R.string.message_discard_adjustment)
            val moduleName = resources.getString(R.string.discard)
            ActionDialog(this, paragraph, moduleName, null, 24).also {
                discardDialog = it
                it.onConfirm = DialogAction(this, 18)
            }.show()
            return
        }
    }
}
