package pdf.pdfreader.viewer.editor.free.ui.act.tools

import app.analytics.EventLogger
import app.telnonix.PasswordPresenter
import kotlin.collections.i_2.k

class SplitTrackingListener(
    val activity: BaseOperatePDFActivity
): PasswordPresenter.DialogStateListener{
    override fun onPrimaryEvent() {
        EventLogger.logEvent(activity, k("IG9fbCZfD2gObxZl","YiImD3Zh"),k("EG8sbBxfF3NAZDhlQHJZcg==","7qdCog8t"),
            activity.toolTag, false)
    }

    override fun onSecondaryEvent() {
        EventLogger.logEvent(activity, k("IG9fbCZfD2gObxZl","hEmDCpnn"),k("LG8CbCtfKHMDZAxzHG93","7kEGQZUa"),
            activity.toolTag, false)
    }
}
