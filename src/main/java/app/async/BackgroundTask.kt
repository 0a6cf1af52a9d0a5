package app.async

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.CancellationSignal
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads2.FileShare
import app.ads2.Logger2
import app.binding.AnnotateTabExpandBinding
import com.inmobi.media.s8_2
import java.io.File
import kotlin.collections.i_2
import org.json.JSONObject
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.pdfreader.viewer.editor.free.feature.preview.data.db.ThirdFileDataBase
import pdf.pdfreader.viewer.editor.free.feature.preview.data.db.ThirdFileEntity
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.AnnotateTabExpandView
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.BaseAdjustViewHolder
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.AiHelper
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.AiHelper2
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.PageObserverFactory
import pdf.pdfreader.viewer.editor.free.utils.extension.isContextAlive
import app.airesult.SendQueue
import app.db2.PdfPreviewCache
import app.tools.ChatFragment
import app.tools.ChatResponseCallback
import app.jalratec.ParseRequest
import app.jalratec.JalraTecParseManager
import app.pdfreader.bridge.ScanAnimationUpdater
import app.imageconfig.ImageItem
import app.actions.ChatSession
import app.adapters.OptionItemBinding
import base.HostActivity
import app.view.Prepare

class BackgroundTask : Runnable {
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?

    constructor(kind: Int, first: Any?, second: Any?, third: Any?, fourth: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    constructor(
        context: Context?,
        bitmap: Bitmap?,
        factory: PageObserverFactory?,
        onComplete: (() -> Any?)?,
        onEmpty: (() -> Any?)?
    ) : this(
        4,
        context,
        bitmap,
        onComplete,
        onEmpty
    )

    override fun run() {
        when (kind) {
            2 -> {
                val request = first as ParseRequest
                val manager = JalraTecParseManager
                val c = second as HostActivity

                // Try to resolve the source file first; fall back to the intent data.
                var sourceFileInfo = JalraTecParseManager.buildSourceFileInfo(request.uri, c)
                val uri = third as Uri
                val intent = fourth as Intent

                if (sourceFileInfo == null) {
                    sourceFileInfo = JalraTecParseManager.getSourceFileInfo(c, uri, intent)
                }

                var entity1: ThirdFileEntity? = null
                if (sourceFileInfo == null) {
                    Logger2.log(
                        i_2.k(
                            "",
                            ""
                        )
                    )

                    manager.reparse(c, uri, intent, null)
                } else {
                    val resolveResult = JalraTecParseManager.tryUseSourceFileDirectly(
                        c,
                        uri,
                        intent,
                        sourceFileInfo
                    )

                    val file = resolveResult?.resultFile
                    val k = sourceFileInfo.filePath

                    // The source file is readable: use it directly.
                    if (file != null) {
                        Logger2.log("JalraTecParseManager---third step0.1 source file readable, use directly: $k")

                        val entity = PdfPreviewCache.getInstance(ReaderPdfApplication.getAppContext())
                            .findByPath(file.absolutePath)

                        if (entity != null) {
                            JalraTecParseManager.markParseDone(uri, entity, k, null)
                        } else {
                            Logger2.log(
                                i_2.k(
                                    "",
                                    ""
                                )
                            )

                            manager.parseFromFile(file, uri, k)
                        }
                    } else {
                        // The source file is not readable: look for a stored record.
                        val storedEntity = request.thirdFileEntity
                        if (storedEntity == null) {
                            val dao = ThirdFileDataBase.getInstance(ReaderPdfApplication.getAppContext())
                                .thirdFileDao()

                            if (dao != null) {
                                entity1 = dao.findByPath(uri.toString())
                            }
                        } else {
                            entity1 = storedEntity
                        }

                        if (entity1 == null) {
                            Logger2.log(
                                i_2.k(
                                    "",
                                    ""
                                )
                            )

                            manager.reparse(c, uri, intent, k)
                        } else if (!JalraTecParseManager.isSourceUnchanged(sourceFileInfo, entity1)) {
                            val dbSize = entity1.fileSize

                            Logger2.log("JalraTecParseManager---third step0.4 source file changed, need re-parse: sourceSize=" + sourceFileInfo.fileSize + ", dbSize=" + dbSize)

                            manager.reparse(c, uri, intent, k)
                        } else {
                            val filePath = entity1.filePath
                            val previewEntity = request.previewEntity
                            if (filePath != previewEntity.path) {
                                Logger2.log("JalraTecParseManager---third step0.3 entity path inconsistent with ThirdFileDataBase, need re-parse: entityPath=" + previewEntity.path + ", dbPath=" + entity1.filePath)

                                manager.reparse(c, uri, intent, k)
                            } else {
                                val path = previewEntity.path
                                if (!JalraTecParseManager.isReadableSourceFile(c, File(path))) {
                                    Logger2.log("JalraTecParseManager---third step0.3 cached file not exists, need re-parse: " + path)

                                    manager.reparse(c, uri, intent, k)
                                } else {
                                    Logger2.log("JalraTecParseManager---third step0.3 source file not readable, use cached entity: " + previewEntity.path)

                                    val dao =
                                        ThirdFileDataBase.getInstance(ReaderPdfApplication.getAppContext())
                                            .thirdFileDao()

                                    dao?.deleteByPath(uri.toString())

                                    entity1.newParser = false
                                    dao?.insert(entity1)

                                    val entity2 = PdfPreviewCache.getInstance(
                                        ReaderPdfApplication.getAppContext()
                                    )
                                        .findByPath(previewEntity.path)

                                    if (entity2 != null) {
                                        JalraTecParseManager.markParseDone(
                                            uri,
                                            entity2,
                                            k,
                                            entity1
                                        )
                                    } else {
                                        manager.reparse(c, uri, intent, k)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            1 -> {
                val simpleSwitchProvider = first as OptionItemBinding
                val v: View = simpleSwitchProvider.optionLayout
                val p = v.layoutParams as ConstraintLayout.LayoutParams
                val size = second as IntArray
                val anchor = third as View
                val widthScaleFactor = size[0]

                val recyclerViewWidth =
                    anchor.width / 2 + widthScaleFactor

                val activity = fourth as PDFPageManagerActivity
                p.leftMargin =
                    recyclerViewWidth - v.measuredWidth + activity.resources.getDimensionPixelSize(2131165846) + activity.resources.getDimensionPixelSize(
                        2131165931
                    ) - activity.resources.getDimensionPixelSize(2131165806)

                val margiNLeft = p.leftMargin
                if (margiNLeft < 0) {
                    p.width = v.measuredWidth + p.leftMargin
                    p.leftMargin = 0
                }

                v.layoutParams = p
            }

            3 -> {
                val obj = third as JSONObject
                val s = fourth as String

                s8_2.a(first as String, second as s8_2, obj, s)
            }

            0 -> {
                val params = third as LinearLayout.LayoutParams
                val params1 = fourth as ViewGroup.MarginLayoutParams

                AnnotateTabExpandView.configMargins(
                    first as AnnotateTabExpandView,
                    second as AnnotateTabExpandBinding,
                    params,
                    params1
                )
            }

            5 -> {
                val viewHolder = first as BaseAdjustViewHolder

                val c1: Context? = viewHolder.getBinding().scanLine.context
                if (c1 != null && isContextAlive(c1)) {
                    val scanLine = viewHolder.getBinding().scanLine

                    Prepare.prepare(scanLine)

                    val viewHeight =
                        viewHolder.getBinding().scanLine.measuredHeight

                    val editScanViewY =
                        viewHeight.toFloat()

                    viewHolder.getBinding().scanLine.translationY = -editScanViewY

                    // Move the scan line from above the view down to the bottom of the scan area.
                    val animator = ObjectAnimator.ofFloat(
                        viewHolder.getBinding().scanLine,
                        i_2.k("", ""),
                        viewHolder.getBinding().scanArea.measuredHeight - editScanViewY
                    )
                    viewHolder.animator = animator
                    animator?.addUpdateListener(
                        ScanAnimationUpdater(
                            viewHolder,
                            1
                        )
                    )
                    val item = second as ImageItem?
                    viewHolder.animator?.addListener(
                        BaseAdjustViewHolder.EndCallbackListener(
                            item,
                            viewHolder,
                            third as CancellationSignal?,
                            fourth as Runnable?
                        )
                    )
                    viewHolder.animator?.addListener(
                        BaseAdjustViewHolder.CancelResetListener(
                            item,
                            viewHolder
                        )
                    )
                    viewHolder.animator?.interpolator = LinearInterpolator()
                    viewHolder.animator?.duration = 1000L
                    viewHolder.animator?.start()
                }
            }

            4 -> {
                val context = first as Context
                val bitmap = second as Bitmap
                val onComplete = third as () -> Any?

                // onComplete always runs; fourth runs only when no file was produced.
                try {
                    val result = AiHelper2.saveBitmap(context, bitmap)
                    if (result != null) {
                        FileShare.shareFile(context, result)
                    } else {
                        (fourth as () -> Any?).invoke()
                    }
                } finally {
                    onComplete.invoke()
                }
            }

            else -> {
                val fragment = first as ChatFragment

                if (!fragment.isBusy()) {
                    SendQueue.SendQueueOps.notifyStatus(
                        true,
                        false
                    )

                    val session =
                        second as ChatSession

                    val reply: ChatSession = AiHelper.createReply(session)

                    session.displayType = 202

                    SendQueue.SendQueueOps.sendPair(session, reply)

                    val context = fragment.getHostContext()
                    if (context != null) {
                        val text = third as String?
                        fragment.getChatModel()
                            .send(
                                context,
                                text ?: "",
                                ChatResponseCallback(
                                    fragment,
                                    reply,
                                    session,
                                    fourth as String?
                                )
                            )
                    }
                }
            }
        }
    }
}
