package pdf.pdfreader.viewer.editor.free.office

import app.analytics.EventLogger
import android.content.pm.ActivityInfo
import pdf.pdfreader.viewer.editor.free.utils.rotate.RotationObserver
import kotlin.collections.i_2

class OfficeReaderActionHandler(val activity: OfficeReaderActivity, val kind: Int) :
    (Any?) -> Any? {
    override fun invoke(param: Any?): Any? {
        when (kind) {
            1 -> {
                if (!activity.rotateEventLogged) {
                    activity.rotateEventLogged = true
                    EventLogger.logEvent(activity, i_2.k("", ""), i_2.k("", ""))
                }
                if (activity.getRotationObserver().currentOrientation == RotationObserver.Orientation.PORTRAIT) {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else if (activity.getRotationObserver().currentOrientation == RotationObserver.Orientation.LANDSCAPE_LEFT) {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else if (activity.getRotationObserver().currentOrientation == RotationObserver.Orientation.LANDSCAPE_RIGHT) {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                }
            }

            0 -> {
                activity.documentControl?.actionEvent(536870944, null)
                EventLogger.logEventDetail(
                    activity,
                    i_2.k("", ""),
                    i_2.k("", ""),
                    i_2.k("", ""),
                    false
                )
            }

            else -> {
                val canUseADS = param as Boolean
                if (canUseADS) {
                    activity.showRewardDialog()
                } else {
                    activity.onRewardUnavailable(activity)
                }
            }
        }
        return Unit
    }
}
