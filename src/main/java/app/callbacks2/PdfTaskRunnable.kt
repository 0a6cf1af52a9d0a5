/*
 * Runs one of four jobs chosen by kind, and does nothing for any other kind. Kind 0 fills a fresh
 * selection snapshot with two bitmaps and an annotation's bounds, then redraws the page. Kind 1
 * logs the chosen page size and colour, queues a PageManagerAction with the given positions and
 * posts a list refresh. Kind 2 forwards its four payloads to InMobiSdk.a. Kind 3 writes a bitmap
 * as a JPEG into DCIM and reports the outcome through two callbacks. No state is kept between
 * runs.
 */
package app.callbacks2

import app.analytics.EventLogger
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Environment
import functions.ActionCallback
import callback.ResultCallback
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import app.dispatch3.TaskRunner
import lib.zj.pdfeditor.Annotation
import lib.zj.pdfeditor.ReaderPDFCore
import org.json.JSONObject
import pageactions.PageManagerAction
import pagestate.PageListHolder
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.ImageMindPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.data.PageRGBColor
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.data.PageSize
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.BaseOperatePDFActivity
import runnables.ListUpdateRunnable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * One Runnable that runs several unrelated jobs, chosen by kind. The four payload fields are cast
 * to different types for each kind, so a payload that does not match its kind throws
 * ClassCastException. The document opening of the tool screens (the last kind) stands with them,
 * as BaseOperatePDFActivity.openCoreThen.
 */
class PdfTaskRunnable(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val extra: Any?
) : Runnable {

    override fun run() {

        when (kind) {

            // Payload order here is the overlay, the main bitmap, a preview bitmap kept as the
            // snapshot's overlay, and the annotation whose bounds the snapshot copies.
            0 -> {
                val thiz = primary as TextEditOverlay
                val bitmap = secondary as Bitmap
                val previewBitmap = tertiary as Bitmap
                val annotation = extra as Annotation

                val ts = thiz.controller

                // A new snapshot is built only while editing. Otherwise the old snapshot stays as
                // it is and only the redraw below happens.
                if (ts.isEditing) {

                    ts.snapshot = SelectionSnapshot(SelectionFrame.SelectionFrameHolder.instance.activeRect)

                    ts.snapshot.bitmap = bitmap
                    ts.snapshot.visible = true
                    ts.snapshot.overlay = previewBitmap
                    ts.snapshot.bounds.set(annotation)
                }

                ts.pageView.invalidate()
            }

            1 -> {
                // If the shared page list is null, this whole kind is skipped: no event is logged,
                // no action is queued and no refresh is posted.
                val list = PageListHolder.pageList.get() as ArrayList<*>?

                if (list != null) {
                    val pageSize = primary as PageSize
                    val pageSizeStr =
                        if (pageSize == PageSize.Custom) kotlin.collections.i_2.k("N3IKbA==", "FjXaQDDX")
                        else pageSize.name.lowercase(Locale.ENGLISH)

                    // The colour is logged as its ordinal minus one, so ordinal 1 logs as 0 and
                    // ordinal 4 logs as 3. NONE logs its own fixed string instead.
                    val color = secondary as PageRGBColor
                    val colorStr =
                        if (color == PageRGBColor.NONE) kotlin.collections.i_2.k("Pm9XZQ==", "BCP9UsZm")
                        else (color.ordinal - 1).toString()

                    val eventName: String = kotlin.collections.i_2.k("NW4KcDlnZQ==", "v1uQP7SF")
                    val eventAction: String = kotlin.collections.i_2.k("NW4KcDlnPV8EYTRlB2UxXzRwJmx5", "pEf0Jo0f")

                    // Both parts are joined with an underscore. A size string s with a colour at
                    // ordinal 3 gives s_2.
                    val params = "${pageSizeStr}_${colorStr}"

                    val activity = tertiary as PDFPageManagerActivity
                    EventLogger.logEvent(activity, eventName, eventAction, params, false)

                    val core = activity.readerCore
                    // The page action is queued only when the activity has a reader core. The list
                    // refresh below is posted either way.
                    if (core != null) {
                        val action = PageManagerAction()
                        action.type = 5
                        @Suppress("UNCHECKED_CAST")
                        action.positions = extra as ArrayList<Int>
                        core.addPageManagerAction(action)
                    }

                    // Posting through the activity's UI handler runs the refresh later on that
                    // handler's thread, not inside this run.
                    activity.uiHandler.post(ListUpdateRunnable(7, list, activity))
                }
            }

            2 -> {
                val activity = primary as Context
                val listener = secondary as SdkInitializationListener
                val accountId = tertiary as String
                val consent = extra as JSONObject
                InMobiSdk.a(activity, listener, accountId, consent)
            }

            // In this kind, primary is the failure callback, tertiary is the success callback,
            // secondary is the bitmap and extra is the activity used for the media scan.
            3 -> {
                val bitmap = secondary as Bitmap
                val activity = extra as ImageMindPreviewActivity

                val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)

                if (!picturesDir.exists())
                    picturesDir.mkdirs()

                // Formatting with Locale.US keeps the timestamp's digits the same whatever the
                // device locale is.
                val timestamp = SimpleDateFormat(
                    kotlin.collections.i_2.k("LXlJeRhNCGQ-SC1tPXNz", "wAkfeDhk"),
                    Locale.US
                ).format(System.currentTimeMillis())

                val fileName = "PDFReader_AI_$timestamp"
                var extension = kotlin.collections.i_2.k("dmodZw==", "BRwY0xSg")

                var file = File(picturesDir, "$fileName$extension")

                var i = 1

                // pick the first free name: name, name_1, name_2, ...
                while (file.exists()) {
                    file = File(picturesDir, "$fileName" + "_$i$extension")
                    i++
                }

                try {
                    FileOutputStream(file).use { out ->
                        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out))
                            // A false result from compress becomes an IOException, so it takes the
                            // same failure path as a write error.
                            throw IOException()
                        // The success callback runs after the flush and before the media scan is
                        // requested.
                        out.flush()

                        (tertiary as () -> Unit).invoke()

                        MediaScannerConnection.scanFile(
                            activity,
                            arrayOf(file.absolutePath),
                            arrayOf(kotlin.collections.i_2.k("MW0MZz0vMnBn", "lSmr2moG")),
                            null
                        )
                    }
                } catch (e: IOException) {
                    // On an IOException the trace is printed and the failure callback runs. The
                    // success callback and the scan are skipped when the error comes before them.
                    e.printStackTrace()
                    (primary as () -> Unit).invoke()
                }
            }

        }
    }
}
