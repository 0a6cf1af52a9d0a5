package ocr

import action.ClickAction
import app.ads2.ToastHelper

import android.content.ClipData
import android.content.ClipboardManager
import android.text.TextUtils

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.widget.OCRSelectionOverlayView
import kotlin.collections.i_2

class CopySelectedTextAction(
        @JvmField val handler: OCRSelectionOverlayView.SelectionMenuHandler
) : ClickAction() {

    override fun perform() {
        val overlay = handler.overlay
        val selectedText = overlay.selectedText
        if (!TextUtils.isEmpty(selectedText)) {
            ToastHelper.showToastWithIconAndOffset(
                overlay.context,
                overlay.context.getString(R.string.img_copy_toast_success),
                false,
                R.drawable.ic_copy_toast,
                overlay.listener?.getIconRes() ?: 0
            )
            val clipboard =
                    overlay.context.getSystemService(i_2.k("", "")) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText(i_2.k("", ""), selectedText))
        }
        overlay.clearSelection()
        EventTracker.logEventOnce(overlay.context, i_2.k("",
            ""))
        overlay.listener?.onDismiss()
        OcrSelectionMenu.Holder.dismiss()
    }
}
