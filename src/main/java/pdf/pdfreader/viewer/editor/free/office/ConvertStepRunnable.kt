/*
 * Runs one step of the Word-to-PDF screen, chosen by step: 0 refreshes the convert state, 1 starts
 * a new conversion, and any other value hides the progress view.
 */
package pdf.pdfreader.viewer.editor.free.office

import android.view.View
import app.pdfreader.bridge.helpers.TaggedCallback
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager
import app.progress.DocumentLoader
import java.io.File

class ConvertStepRunnable(
        val activity: Word2PDFConvertActivity,
        val step: Int
    ) : Runnable {
        override fun run() {
            when (step) {
                0 -> {
                    activity.updateConvertState()
                }
                1 -> {
                    // Step 1 marks the screen as converting and posts the UI change before asking
                    // any earlier task to stop. The old convertTask is cancelled before a new
                    // DocumentLoader replaces it.
                    activity.converting = true
                    activity.mainHandler.post(ConvertUiRunnable(activity, 1))

                    try {
                        activity.convertTask?.cancel(true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    activity.timeStamp = System.currentTimeMillis()

                    // The loader writes into a "convert" folder under the primary directory, with
                    // the separator appended. It is stored in convertTask before open runs, so a
                    // later start can cancel it.
                    DocumentLoader(
                        activity,
                        TaggedCallback.concatThree(MediaFileManager.getPrimaryDirPath(), "convert", File.separator),
                        false,
                        false,
                        activity,
                        activity.getRouteParm()?.checkGetFileTargetSaveDir()
                    ).also { activity.convertTask = it }.open(activity.filePath)
                }

                else -> {
                    activity.progressView.setVisibility(View.GONE)
                }
            }
        }
    }
