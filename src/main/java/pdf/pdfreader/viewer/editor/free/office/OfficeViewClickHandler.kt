/*
 * Runs one of two reader actions on a click. Destination 0 closes dialogs, runs the decoder check,
 * logs a share event and shares the file at the activity's path. Any other destination logs a
 * detail event labelled from the clicked view and hides the tip.
 */
package pdf.pdfreader.viewer.editor.free.office

import app.ads2.AnalyticsLogger
import app.ads2.FileShare
import app.analytics.EventLogger
import app.pdfreader.bridge.ReaderCallbacks
import app.startup.ProviderHelper
import android.view.View
import analytics.StringKeys
import functions.Callback
import java.io.File
import kotlin.collections.i_2

class OfficeViewClickHandler(
    private val activity: OfficeReaderActivity,
    private val destination: Int
) : Callback {

    override fun invoke(view: Any?): Any? {
        // The argument must be a View, or the cast throws before either branch runs.
        view as View
        when (destination) {
            0 -> {
                val tag = OfficeReaderActivity.LOG_TAG
                activity.dismissDialogs()
                // The decoder check runs before the share is logged and the file is handed to
                // FileShare.
                ProviderHelper.verifyAndStartDecoder(activity)
                AnalyticsLogger.logShare(activity, activity.previewEntity2, activity.isClosing2)
                val file = File(activity.filePath3)
                FileShare.share(activity, file)
                return Unit
            }

            else -> {
                val tag = OfficeReaderActivity.LOG_TAG
                EventLogger.log(
                    activity,
                    ReaderCallbacks.checkAndConcat("", "", view, "", ""),
                    i_2.k("", ""),
                    StringKeys.detail,
                    false
                )
                // Passing false hides the tip after the event is logged.
                activity.updateTipVisibility(false)
                return Unit
            }
        }
    }
}
