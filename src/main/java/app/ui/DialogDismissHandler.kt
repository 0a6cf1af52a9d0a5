package app.ui

import android.animation.Animator
import android.content.DialogInterface
import android.os.Handler

import kotlin.jvm.internal.Ref

import lib.zj.pdfeditor.ReaderPDFCore

import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.feature.compress.CompressPdfActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.ui.activity.ReaderConvertPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.CameraActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ConvertSimpleSubscriptionActivity
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity

class DialogDismissHandler(
    private val target: Any,
    private val kind: Int,
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        when (kind) {
            0 -> {
                val formDialog = target as FillFormDialog
                if (!formDialog.confirmed) {
                    val fieldHandle = formDialog.lastInsertTime
                    if (fieldHandle > 0L) {
                        val loadImgHelper = formDialog.insertCallback
                        if (loadImgHelper != null) {
                            val path = formDialog.originalText
                            loadImgHelper.onInsert(formDialog.currentId, formDialog.insertType, fieldHandle, path, false)
                        }
                    } else {
                        val loadImgHelper = formDialog.insertCallback
                        if (loadImgHelper != null) {
                            val context = loadImgHelper.host
                            (context as ReaderPreviewActivity)
                        }
                    }
                }
                val animator: Animator? = formDialog.shakeAnimator
                if (animator != null) {
                    animator.cancel()
                }
            }
            1 -> {
                val activity = target as ReaderPreviewActivity
                activity.onDialogDismissed()
                activity.shownDialog = null
            }
            2 -> {
                val activity: ConvertSimpleSubscriptionActivity = target as ReaderConvertPreviewActivity
                val handler = activity.handlerLazy.value as Handler
                handler.removeCallbacks(activity.delayedTask)
                activity.isTaskScheduled = false
            }
            3 -> {
                target as BasePdfActivity
            }
            4 -> {
                val activity = target as CompressPdfActivity
                activity.onProgressDismissed()
            }
            5 -> {
                val activity = target as CameraActivity
                activity.restartPreview()
            }
            else -> {
                val reader = (target as Ref.ObjectRef<*>).element as ReaderPDFCore?
                reader?.onDestroy()
            }
        }
    }
}
