package pdf.pdfreader.viewer.editor.free.ui.act.tools

import app.analytics.EventLogger
import app.telnonix.PasswordPresenter
import kotlin.collections.i_2.k

class ExportTrackingListener(
    val activity: BaseOperatePDFActivity
): PasswordPresenter.DialogStateListener{
    override fun onPasswordInvalid() {
        EventLogger.logEvent(activity, k("IG9fbCZfD2gObxZl","OPhyMoki"),k("LG8CbCtfKHMDZAxlBnIqcg==","M0IIdV8K"),
            activity.getToolTag(), false)
    }

    override fun onDialogReady() {
        EventLogger.logEvent(activity, k("IG9fbCZfD2gObxZl","ilVEVlNF"),k("LG8CbCtfKHMDZAxzHG93","y45CIq0w"),
            activity.getToolTag(), false)
    }
}
