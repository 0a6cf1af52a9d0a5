package pdf.pdfreader.viewer.editor.free.office

import android.os.Environment
import android.text.TextUtils
import app.db2.PdfPreviewCache
import app.ads2.AnalyticsLogger
import app.ads2.DemoFiles
import app.ads2.Logger2
import display.DisplayMode
import files.FileUtils
import app.callback.ReaderUtils
import kotlin.collections.i_2
import lib.zj.office.officereader.beans.PDFToolsbar
import lib.zj.office.officereader.beans.PGToolsbar
import lib.zj.office.officereader.beans.SSToolsbar
import lib.zj.office.officereader.beans.WPToolsbar
import app.crash.AppLogger
import notification.NotificationHelper
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import screen.ScreenState
import app.pdfreader.bridge.helpers.TaggedCallback
import java.io.File

class OpenFileTask(val activity: OfficeReaderActivity, val mode: Int) : Runnable {

    override fun run() {
        when (this.mode) {
            0 -> {
                Logger2.log(i_2.k("", ""))
                AppLogger.getInstance()
                AppLogger.log(i_2.k("", ""))
                ScreenState.widthPixels = this.activity.resources.displayMetrics.widthPixels
                val heightPixels = this.activity.resources.displayMetrics.heightPixels
                val intent = this.activity.intent
                var resolvedPath = ""
                if (intent != null) {
                    if (intent.action == i_2.k("", "")) {
                        if (this.activity.intent.getBooleanExtra(i_2.k("", ""), false)) {
                            val path = this.activity.intent.getStringExtra(i_2.k("", ""))
                            this.activity.filePath3 = path ?: ""

                            val file = File(this.activity.filePath3)
                            this.activity.previewEntity2 = PdfPreviewEntity(file)
                        } else {
                            val serializable = this.activity.intent.getSerializableExtra(i_2.k("", ""))
                            this.activity.previewEntity2 = serializable as PdfPreviewEntity?
                        }

                        val previewEntity2 = this.activity.previewEntity2
                        if (previewEntity2 != null) {
                            val path = previewEntity2.path
                            if (path != null) {
                                resolvedPath = path
                            }
                        }

                        this.activity.filePath3 = resolvedPath
                        val stringBuilder = StringBuilder().apply { append("OfficeReaderActivity filePath ") }
                        Logger2.log(stringBuilder.append(this.activity.filePath3).toString())

                        AppLogger.getInstance()
                        val str = "OfficeReaderActivity filePath " + this.activity.filePath3
                        AppLogger.log(str)

                        if (!TextUtils.isEmpty(this.activity.filePath3)) {
                            val filePath = this.activity.filePath3
                            val runnable = Runnable {
                                this.activity as OfficeReaderActivity
                                val id = filePath as String?
                                val info: PdfPreviewEntity? = PdfPreviewCache.getInstance(this.activity).findByPath(id)
                                // The file is marked recent only if a record already exists for the path; none is
                                // created here.
                                if (info != null) {
                                    info.setRecent(1)
                                    info.setRecentDate(System.currentTimeMillis())
                                    PdfPreviewCache.getInstance(this.activity)
                                        .syncPreviewState(info)
                                }
                            }
                            Thread(runnable).start()
                        }
                    } else {
                        val path = intent.getStringExtra(i_2.k("", ""))
                        this.activity.filePath3 = path ?: resolvedPath
                    }
                }

                this.activity.loadPageLimit()
                val previewEntity = this.activity.previewEntity2
                if (previewEntity != null) {
                    val currentPdfItem = this.activity.pageLimit
                    if (currentPdfItem != null) {
                        val itemId = currentPdfItem.notificationId
                        if (itemId != -1) {
                            NotificationHelper.cancelNotification(this.activity, itemId)
                        }
                        previewEntity.setRecent(1)
                        previewEntity.setRecentDate(System.currentTimeMillis())
                        previewEntity.setSize(previewEntity.file.length())
                        val pdfPreviewCache = PdfPreviewCache.getInstance(this.activity)
                        ReaderUtils.updateJsonField(currentPdfItem, previewEntity)
                        pdfPreviewCache.syncPreviewState(previewEntity)
                    }
                }

                val path = this.activity.filePath3.orEmpty()
                if (DemoFiles.demoDirPath.isEmpty()) {
                    val application = ReaderPdfApplication.getAppContext()
                    val externalFilesDir = application.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)

                    val baseDir = externalFilesDir?.absolutePath ?: application.filesDir.absolutePath

                    val demoPath = TaggedCallback.concatThree(baseDir, File.separator, "Demo")
                    DemoFiles.demoDirPath = File(demoPath).absolutePath
                }

                this.activity.isLoading = path.startsWith(DemoFiles.demoDirPath) &&
                        path.endsWith(i_2.k("", ""))
                if (path.isNotEmpty()) {
                    val file = File(this.activity.filePath3)
                    val data = if (file.exists() && file.length() >= 0L) file else null
                    if (data != null) {
                        this.activity.currentFileName = data.name
                        this.activity.hintText.text = this.activity.currentFileName
                        i_2.k("", "")
                        val currentFileName = this.activity.currentFileName.orEmpty()

                        val regex = Regex("[\\s\\S]*[\\u0600-\\u06ff\\u0750-\\u077f][\\s\\S]*")
                        regex.matches(currentFileName)

                        this.activity.isVisibleToUser = false
                        val extension = FileUtils.getExtension(data)

                        // The file extension decides the toolbar and the document type.
                        this.activity.documentType = when (extension) {
                            i_2.k("", "") -> {
                                PDFToolsbar(this.activity.applicationContext, this.activity.documentControl)
                                3
                            }
                            i_2.k("", ""), i_2.k("", ""), i_2.k("", ""),
                            i_2.k("", ""), i_2.k("", "") -> {
                                this.activity.isVisibleToUser = true
                                WPToolsbar(this.activity.applicationContext, this.activity.documentControl)
                                0
                            }
                            i_2.k("", ""), i_2.k("", ""), i_2.k("", ""),
                            i_2.k("", ""), i_2.k("", ""), i_2.k("", "") -> {
                                PGToolsbar(this.activity.applicationContext, this.activity.documentControl)
                                2
                            }
                            i_2.k("", ""), i_2.k("", ""), i_2.k("", ""),
                            i_2.k("", ""), i_2.k("", ""), i_2.k("", "") -> {
                                SSToolsbar(this.activity.applicationContext, this.activity.documentControl)
                                1
                            }
                            else -> {
                                this.activity.isVisibleToUser = true
                                WPToolsbar(this.activity.applicationContext, this.activity.documentControl)
                                0
                            }
                        }
                    }

                    DisplayMode.inverted = this.activity.isInversionEnabled()

                    val documentControl = this.activity.documentControl
                    if (documentControl != null) {
                        documentControl.openFile(this.activity.filePath3)
                    }
                }

                ScreenState.hostContext = ContextExtensions.getHostContext(this.activity)

                AnalyticsLogger.trackOpen(
                    this.activity,
                    this.activity.getOpenSourceLabel(),
                    this.activity.previewEntity2
                )
            }
            else -> {
                val pageAdapter = this.activity.pageAdapter
                pageAdapter?.skipFilter = !DisplayMode.inverted
                pageAdapter?.notifyDataSetChanged()
            }
        }
    }

}
