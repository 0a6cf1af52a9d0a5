package app.jalratec

import android.content.Intent
import android.net.Uri
import app.ads2.Logger2
import app.db2.PdfPreviewCache
import base.HostActivity
import java.io.File
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.preview.data.db.ThirdFileDataBase
import pdf.pdfreader.viewer.editor.free.feature.preview.data.db.ThirdFileEntity

/**
 * Checks a file that was parsed before against its source (readable source, stored record, size,
 * cached copy) and either reuses the parse or starts it again. This is kind 2 of
 * app.async.BackgroundTask, copied to stand with its caller (JalraTecParseManager); that class
 * stays out of the build.
 */
class CachedParseTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : Runnable {
    override fun run() {
                val request = first as ParseRequest
                val manager = JalraTecParseManager
                val c = second as HostActivity

                // Try to resolve the source file first; fall back to the intent data.
                var sourceFileInfo = JalraTecParseManager.buildSourceFileInfo(request.filePath, c)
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

                    manager.parseAndDispatch(c, uri, intent, null)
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

                            manager.saveParsedPreview(file, uri, k)
                        }
                    } else {
                        // The source file is not readable: look for a stored record.
                        val storedEntity = request.thirdFileEntity
                        if (storedEntity == null) {
                            val dao = ThirdFileDataBase.getInstance(ReaderPdfApplication.getAppContext())
                                .thirdFileDao()

                            if (dao != null) {
                                entity1 = dao.findByUri(uri.toString())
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

                            manager.parseAndDispatch(c, uri, intent, k)
                        } else if (!JalraTecParseManager.compareSourceFileInfoWithDbEntity(sourceFileInfo, entity1)) {
                            val dbSize = entity1.fileSize

                            Logger2.log("JalraTecParseManager---third step0.4 source file changed, need re-parse: sourceSize=" + sourceFileInfo.fileSize + ", dbSize=" + dbSize)

                            manager.parseAndDispatch(c, uri, intent, k)
                        } else {
                            val filePath = entity1.filePath
                            val previewEntity = request.previewEntity!!
                            if (filePath != previewEntity.path) {
                                Logger2.log("JalraTecParseManager---third step0.3 entity path inconsistent with ThirdFileDataBase, need re-parse: entityPath=" + previewEntity.path + ", dbPath=" + entity1.filePath)

                                manager.parseAndDispatch(c, uri, intent, k)
                            } else {
                                val path = previewEntity.path
                                if (!JalraTecParseManager.isReadableSourceFile(c, File(path))) {
                                    Logger2.log("JalraTecParseManager---third step0.3 cached file not exists, need re-parse: " + path)

                                    manager.parseAndDispatch(c, uri, intent, k)
                                } else {
                                    Logger2.log("JalraTecParseManager---third step0.3 source file not readable, use cached entity: " + previewEntity.path)

                                    val dao =
                                        ThirdFileDataBase.getInstance(ReaderPdfApplication.getAppContext())
                                            .thirdFileDao()

                                    dao?.deleteById(uri.toString())

                                    entity1.isNewParser = false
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
                                    }
                                }
                            }
                        }
                    }
                }
    }
}
