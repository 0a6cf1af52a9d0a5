package pdf.pdfreader.viewer.editor.free.office

import android.view.View
import app.db2.PdfPreviewCache
import app.ads2.ToastHelper
import app.ui.ShareInfoDialog
import app.ui.TitledTextDialog
import files.FileUtils
import app.callback.ReaderUtils
import kotlin.collections.i_2
import app.crash.AppLogger
import app.font.keys.PdfItem
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import analytics.EventFrequencyTracker
import java.io.File
import java.io.IOException
import java.util.Locale

class ConvertResultTask(val activity: OfficeReaderActivity, val success: Boolean, val outputPath: String?, val pageCount: Int, index: Int, val error: Throwable?) : Runnable {

    override fun run() {
        val convertContainer = activity.contentContainer
        if (convertContainer != null) {
            convertContainer.visibility = View.GONE
        }

        if (success) {
            if (outputPath.isNullOrEmpty()) {
                activity.isDocumentLoaded = false
                ToastHelper.showToastAtOffset(
                    activity,
                    activity.resources.getString(2131952192),
                    true,
                    null,
                    -1,
                )
                activity.scheduleRefresh()
                return
            }

            val outputFile = File(outputPath)
            AppLogger.getInstance()
            AppLogger.log(
                "convert finish file is: " + outputPath + " size is : " + outputFile.length() + "----pageCount:" + pageCount,
            )

            if (outputFile.exists()) {
                val extension = FileUtils.getExtension(outputFile)
                val locale = Locale.getDefault()
                val lowerCase = extension.lowercase(locale)
                if (lowerCase == i_2.k("", "")) {
                    EventFrequencyTracker.trackWeekly(
                        i_2.k("", ""),
                    )

                    val previewEntity = PdfPreviewEntity()
                    previewEntity.setDate(outputFile.lastModified())
                    previewEntity.setPath(outputFile.absolutePath)
                    previewEntity.setSize(outputFile.length())
                    previewEntity.setName(FileUtils.getDisplayName(outputFile))
                    previewEntity.setOtherStrOne(i_2.k("", ""))
                    previewEntity.setPage(pageCount)

                    val pdfItem = PdfItem()
                    pdfItem.converted = true
                    pdfItem.pageNumber = pageCount
                    previewEntity.setOtherStrTwo(ReaderUtils.toJsonString(pdfItem))

                    PdfPreviewCache.getInstance(activity).mergePreviews(
                        listOf(previewEntity),
                        ConvertResultCallback(outputPath, activity, pageCount),
                    )
                    return
                }

                activity.scheduleRefresh()
                ToastHelper.showToastAtOffset(
                    activity,
                    activity.resources.getString(2131952192),
                    true,
                    null,
                    -1,
                )
            } else {
                activity.scheduleRefresh()
                ToastHelper.showToastAtOffset(
                    activity,
                    activity.resources.getString(2131952192),
                    true,
                    null,
                    -1,
                )
            }
            return
        }

        activity.scheduleRefresh()

        val error = this.error
        val isIoPaused = error is IOException && error.message?.contains(
            i_2.k("", ""),
        ) == true
        if (isIoPaused || !activity.hasEnoughSpace()) {
            AppLogger.getInstance()
            AppLogger.log(
                i_2.k("", ""),
            )

            val title = activity.getString(2131952821)
            val message = activity.getString(2131953692)
            val download = activity.getString(2131953345)
            ShareInfoDialog(
                activity,
                title,
                message,
                download,
                true,
            ).show()
            return
        }

        val message = when (error) {
            is OutOfMemoryError -> activity.resources.getString(2131952856)
            null -> activity.resources.getString(2131953875)
            else -> {
                val detailMessage = error.message
                if (detailMessage != null && detailMessage.contains(
                        i_2.k("", ""),
                    )
                ) {
                    activity.resources.getString(2131951779)
                } else {
                    activity.resources.getString(2131953875)
                }
            }
        }

        if (activity.guideDialog == null) {
            val titleText = activity.resources.getString(2131952192)
            activity.guideDialog = TitledTextDialog(
                activity,
                ReaderLazyInitializer(0),
            ).also { it.setContent(message, titleText) }
        }
        activity.guideDialog?.show()
    }
}
