package pdf.pdfreader.viewer.editor.free.ui.act.tools

import app.analytics.EventLogger
import app.telnonix.PasswordPresenter
import kotlin.collections.i_2.k

class OperateTrackingListener(
    val activity: BaseOperatePDFActivity
): PasswordPresenter.DialogStateListener{
    override fun onPrimaryEvent() {
        EventLogger.logEvent(activity, k("LG8CbCtfO2gbbyBl","6Bq26iE5"),k("BG8BbDtfHnNAZDhlQHJZcg==","sjpnHnZG"),
            activity.toolTag, false)
    }

    override fun onSecondaryEvent() {
        EventLogger.logEvent(activity, k("LG8CbCtfO2gbbyBl","ooknjasp"),k("IG9fbCZfHHMWZDpzOG93","ZsV4mwAQ"),
            activity.toolTag, false)
    }
}
