package app.sync

import androidx.sqlite.SQLiteConnection
import android.os.Bundle
import android.view.View
import androidx.fragment.app.l
import androidx.media3.exoplayer.I_2
import app.actions.AIDataDao_Impl
import app.actions.ChatSession
import app.ads2.FileOpenLauncher
import app.ads2.ToastHelper
import app.ads4.FullAdHelper
import app.db2.PdfPreviewCache
import app.db2.PdfPreviewDaoImpl
import app.pdf.preview.FileListAdapter
import app.thumbnail.OcrResultStore
import pdf.pdfreader.viewer.editor.free.data.DataRunnable
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import feature.thirdfile.db.ThirdFileDaoImpl
import kotlin.collections.i_2
import kotlinx.coroutines.channels.m
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.db.AIAnswerContent
import pdf.pdfreader.viewer.editor.free.feature.ai.db.AIFileEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.ImageLoadTarget
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.ImageMindPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.adapter.vh.FullAnswerViewHolder
import pdf.pdfreader.viewer.editor.free.feature.app_widget.helper.ShortcutRationaleHelper
import pdf.pdfreader.viewer.editor.free.feature.compress.CompressPdfActivity
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderDao
import pdf.pdfreader.viewer.editor.free.feature.ocr.data.OCRWorkFlow
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.OCRPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImagePicPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.preview.data.db.ThirdFileEntity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImgPreviewActivity

/**
 * Merged callback; [actionId] selects which action runs against [owner] and [ctx].
 */
class ActionCallback(
    val actionId: Int,
    val owner: Any?,
    val ctx: Any?
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (actionId) {
        0 -> {
            (owner as kotlinx.coroutines.sync.a_2).e(null)
        }

        1 -> {
            val flow = ((owner as PdfPreviewDaoImpl).folderInsertAdapter).handle(
                value as SQLiteConnection,
                ctx as PdfPreviewEntity
            )
            flow
        }

        2 -> {
            val h = owner as FileListAdapter
            val xtractFilesList = h.items
            val curHolder = ctx as FileListAdapter.FileListHolder
            val item = xtractFilesList.getOrNull(curHolder.adapterPosition)
            if (item != null) {
                h.onItemClick?.invoke(item, curHolder.adapterPosition)
            }
            Unit
        }

        5 -> {
            val h = owner as ImageMindPreviewActivity

            if (!h.needReLoadImageForEdit) {
                Unit
            } else {
                h.needReLoadImageForEdit = false

                val rawPathRef = {
                    h.callbackInvoked = true
                    Unit
                }
                // app.ui.LazyViewBinder kind 8, copied
                val loaderRef = {
                    AppExecutors.getInstance().backgroundExecutor.execute(DataRunnable(h, 3))
                    Unit
                }

                com.bumptech.glide.b.c(h).e(h).h().apply {
                    A = ctx as String
                    D = true
                }.E(
                    ImageLoadTarget(
                        h,
                        rawPathRef,
                        loaderRef
                    )
                )
                Unit
            }
        }

        6 -> {
            val h = owner as FullAnswerViewHolder
            h.onSessionClick?.invoke(ctx as ChatSession)
            Unit
        }

        7 -> {
            if (value as Boolean) {
                val helper: ShortcutRationaleHelper = owner as ShortcutRationaleHelper
                if (helper.firstCheck.getAndSet(false)) {
                    (ctx as m).c(true)
                    try {
                        helper.dialog?.dismiss()
                    } catch (e: Exception) {
                        // dismiss failures are ignored
                    }
                    helper.handled = true
                }
            }
            Unit
        }

        9 -> {
            val connection = value as SQLiteConnection
            val items = ctx as List<*>?
            // Inserts each item; one that is stored already is updated instead and gets -1
            items?.let { (owner as FolderDao).upsertAdapter.upsertAndReturnIdsList(connection, it) } ?: emptyList<Long>()
        }

        10 -> {
            val success = value as Boolean?
            if (success != null && !success) {
                val activity: Pdf2ImagePicPreviewActivity = owner as Pdf2ImagePicPreviewActivity
                activity.binding.loadingView.visibility = View.GONE
                activity.handleJalraTecIntent(ctx as Bundle?)
                if (i_2.k("", "") == activity.routeFrom) FullAdHelper.canShowFullAd(activity)

            }
            Unit
        }

        11 -> {
            val list = value as List<String>
            val p = ctx as ReaderImg2PDFChooseActivity
            if (list.isNotEmpty()) {
                if (list.size < (owner as ArrayList<*>).size) {
                    ToastHelper.showToastAtOffset(
                        p, p.getString(2131953886), false, null, -1
                    )
                }
                OcrResultStore.setResults(list)
                OCRPreviewActivity.Companion.start(p, OCRWorkFlow.TOOLS_CHOOSE)
            } else {
                ToastHelper.showToastAtOffset(
                    p, p.getString(2131952465), false, null, -1
                )
            }
            Unit
        }

        12 -> {
            val list = value as List<String>
            val p = ctx as ReaderImgPreviewActivity
            if (list.isNotEmpty()) {
                if (list.size < (owner as ArrayList<*>).size) {
                    ToastHelper.showToastAtOffset(
                        p, p.getString(2131953886), false, null, -1
                    )
                }
                OcrResultStore.setResults(list)
                OCRPreviewActivity.Companion.start(p, OCRWorkFlow.IMG_PREVIEW)
            } else {
                ToastHelper.showToastAtOffset(
                    p, p.getString(2131952465), false, null, -1
                )
            }
            Unit
        }

        else -> {
            val connection = value as SQLiteConnection
            // Insert; when the row is stored already, update it instead and return -1
            (owner as ThirdFileDaoImpl).insertionAdapter.upsertAndReturnId(connection, ctx as ThirdFileEntity)
        }
    }
}
