package ext

import android.app.Activity
import android.content.Context
import android.text.format.DateUtils
import app.analytics.EventLogger
import app.ads2.AnalyticsLogger
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions

/** Checks and event helpers of the reading screen. */

fun isAlive(activity: Activity?): Boolean = ContextExtensions.isAlive(activity)

fun isHavePermission(context: Context?): Boolean = ContextExtensions.hasStoragePermission(context)

fun isToday(time: Long): Boolean = DateUtils.isToday(time)

/** Logs an event under its name with params as its label. */
fun trackEvent(context: Context?, name: String, params: String?) {
    EventLogger.logEvent(context, name, params)
}

/** The label of a document in the reader's events: its file type. */
fun fileParams(entity: PdfPreviewEntity?): String = AnalyticsLogger.fileLabel(entity)

/** The label of a go-to-page event: the file type, and whether it came from the page number. */
fun pageJumpParams(entity: PdfPreviewEntity?, fromPageNumber: Boolean): String =
    fileParams(entity) + "_" + (if (fromPageNumber) "number" else "menu")

/** Logs the rotate button: to portrait or to landscape. */
fun trackRotate(context: Context?, entity: PdfPreviewEntity?, toPortrait: Boolean) {
    trackEvent(context, "view_rotate_click", fileParams(entity) + "_" + (if (toPortrait) "portrait" else "landscape"))
}
