package pdf.pdfreader.viewer.editor.free.ui.act.tools

import app.analytics.EventLogger
import app.telnonix.PasswordPresenter
import kotlin.collections.i_2.k

class SplitTrackingListener(
    val activity: BaseOperatePDFActivity
): PasswordPresenter.DialogStateListener{
    override fun onPasswordInvalid() {
        EventLogger.logEvent(activity, k("IG9fbCZfD2gObxZl","YiImD3Zh"),k("EG8sbBxfF3NAZDhlQHJZcg==","7qdCog8t"),
            activity.getToolTag(), false)
    }

    override fun onDialogReady() {
        EventLogger.logEvent(activity, k("IG9fbCZfD2gObxZl","hEmDCpnn"),k("LG8CbCtfKHMDZAxzHG93","7kEGQZUa"),
            activity.getToolTag(), false)
    }
}
