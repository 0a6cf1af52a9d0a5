package ocr

import action.ClickAction
import app.ads2.ToastHelper

import net.ixrino.NetworkUtils

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data.MultiEditData
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.widget.OCRSelectionOverlayView
import kotlin.collections.i_2

class TranslateSelectionAction(@JvmField val handler: OCRSelectionOverlayView.SelectionMenuHandler) : ClickAction() {

    override fun perform() {
        val view = handler.overlay
        EventTracker.logEventOnce(view.context,
            i_2.k("", ""))

        if (OCRSelectionOverlayView.isBlockedByEditing(view)) {
            ToastHelper.showToastAtOffset(view.context, view.context
                .getString(R.string.img_save_in_progress),
                true, null, 
                view.listener?.getIconRes() ?: 0)
            view.clearSelection()
            OcrSelectionMenu.Holder.dismiss()
            return
        }
        if (OCRSelectionOverlayView.isTextLimitReached(view)) {
            ToastHelper.showToastAtOffset(view.context, view.context
                .getString(R.string.img_save_in_progress),
                true, null,
                view.listener?.getIconRes() ?: 0)
            view.clearSelection()
            OcrSelectionMenu.Holder.dismiss()
            return
        }
        if (!NetworkUtils.isNetworkAvailable(view.context)) {
            view.clearSelection()
            ToastHelper.showToastAtOffset(view.context,
                view.context.getString(R.string.image_network_error_tips),
                true, null, view.listener?.getIconRes() ?: 0)
            OcrSelectionMenu.Holder.dismiss()
            return
        }

        val selectedText = view.selectedText
        val (startX, startY) = OCRSelectionOverlayView.selectionStartPoint(view)
        val (endX, endY) = OCRSelectionOverlayView.selectionEndPoint(view)
        val selectedRect = handler.wordRect
        val selectionSnapshot = view.selectionSnapshot
        if (selectionSnapshot != null) {
            view.listener?.onSelectionSaved(selectionSnapshot)
        }
        val item = MultiEditData.EditItem(selectedRect, selectedText, "", startX, startY, endX, endY)
        val editData = MultiEditData(listOf(item))
        view.listener?.onResultReady(editData, view.selectionSnapshot)
        OcrSelectionMenu.Holder.dismiss()
    }
}
