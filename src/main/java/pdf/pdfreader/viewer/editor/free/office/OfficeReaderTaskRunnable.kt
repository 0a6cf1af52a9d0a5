/*
 * Runs four steps of office document loading, chosen by destination. Mode 0 marks the activity as
 * having no pages, shows the bottom bar and reschedules a Word view's delayed task. Mode 1 removes
 * the loading view from the thumbnail container. Mode 2 checks free space and posts either
 * ReaderUiUpdateRunnable in mode 1 or this class in mode 3 to the UI thread. Mode 3 starts the
 * icon animation, cancels any running loader and opens the file with a new DocumentLoader writing
 * to a target directory.
 */
package pdf.pdfreader.viewer.editor.free.office

import app.ads2.AppConfig2
import app.ads2.Logger2
import android.view.View
import app.pdfreader.bridge.helpers.AttributionCallback
import app.pdfreader.bridge.helpers.TaggedCallback
import java.io.File
import kotlin.collections.i_2
import lib.zj.office.wp.control.Word
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm
import app.progress.DocumentLoader

class OfficeReaderTaskRunnable(
    private val activity: OfficeReaderActivity,
    private val destination: Int
) : Runnable {

    override fun run() {
        when (destination) {
            0 -> {
                val tag = OfficeReaderActivity.LOG_TAG
                Logger2.log(
                    i_2.k(
                        "",
                        ""
                    )
                )
                val decodedKey = AppConfig2.decodedKey
                activity.hasPages = false
                activity.setBottomBarVisible(true)
                val dControl = activity.documentControl
                if (dControl != null) {
                    val dView = dControl.view

                    if (dView != null && dView is Word) {
                        val word = dView
                        // Only when word.U is false. Removing the task before posting it leaves at
                        // most one pending copy, which runs 2000 ms after the last call.
                        if (!word.U) {
                            val handler = word.J
                            val nightTask = word.M
                            handler.removeCallbacks(nightTask)
                            handler.postDelayed(nightTask, 2000L)
                        }
                    }
                }
                return
            }

            1 -> {
                // remove loading view
                val loadingView = activity.readerLoadingView
                if (loadingView != null) {
                    val tc = activity.thumbnailContainer
                    // indexOfChild returns -1 when the view is not a child, so removal happens
                    // only when the loading view is still attached to this container.
                    if (tc != null && tc.indexOfChild(loadingView) != -1) {
                        val tc2 = activity.thumbnailContainer
                        tc2?.removeView(activity.readerLoadingView)
                        if (activity.previewStartTime != 0L) {
                            val label = i_2.k(
                                "",
                                ""
                            )
                            val now = System.currentTimeMillis()
                        }
                        if (activity.previewStartTime != 0L) {
                            val label = i_2.k(
                                "",
                                ""
                            )
                            val now = System.currentTimeMillis()
                        }
                    }
                }
                return
            }

            2 -> {
                val tag = OfficeReaderActivity.LOG_TAG
                // Both outcomes are posted to the UI thread, so this mode can run on any thread.
                // Only the enough-space path goes on to mode 3.
                if (!activity.hasEnoughSpace()) {
                    val uiRunnable = ReaderUiUpdateRunnable(activity, 1)
                    activity.runOnUiThread(uiRunnable)
                } else {
                    activity.runOnUiThread(OfficeReaderTaskRunnable(activity, 3))
                }
                return
            }

            else -> {
                val av = activity.animatedIcon
                if (av != null) {
                    // The animation plays frames 0 to 30, and then LoopAnimatorListener is
                    // attached to the same view.
                    av.setMinAndMaxFrame(0, 30)
                    av.playAnimation()
                    av.addAnimatorListener(LoopAnimatorListener(av))
                }
                activity.isDocumentLoaded = true
                // The load time is recorded when loading starts.
                activity.lastWriteTime = System.currentTimeMillis()
                val cc = activity.contentContainer
                cc?.setVisibility(View.VISIBLE)
                activity.setConvertProgress(0.0F)
                // Any previous loader is cancelled before activity.loader is replaced below. A
                // cancel failure is printed and ignored, so the new load still starts.
                try {
                    val task = activity.loader
                    task?.cancel(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val toolsParam = (activity.dataHolder.value) as ToolsRouteParm?
                val checkPath = toolsParam?.checkGetFileTargetSaveDir()
                // With a route save directory of "/x", the target is "/x/". Without one, it is the
                // primary directory path followed by "convert" and the separator.
                val targetDir = if (checkPath != null) AttributionCallback.concatStrings(
                    checkPath,
                    File.separator
                ) else {
                    MediaFileManager.getInstance()
                    TaggedCallback.concatThree(MediaFileManager.getPrimaryDirPath(), "convert", File.separator)
                }
                val viewer = activity
                val holder = activity.dataHolder
                // The route parameter is read again; route2 may be null and is passed through as
                // is.
                val toolsParam2 = (holder.value) as ToolsRouteParm?
                val route2 = toolsParam2?.checkGetFileTargetSaveDir()
                val loader = DocumentLoader(activity, targetDir, false, false, viewer, route2)
                activity.loader = loader
                // A null file path is opened as an empty string.
                loader.open(activity.filePath3.orEmpty())
                return
            }
        }
    }
}
