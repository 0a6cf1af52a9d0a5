package pdf.pdfreader.viewer.editor.free.ui.act.tools

import app.analytics.EventLogger
import app.telnonix.PasswordPresenter
import kotlin.collections.i_2.k

class OperateTrackingListener(
    val activity: BaseOperatePDFActivity
): PasswordPresenter.DialogStateListener{
    override fun onPasswordInvalid() {
        EventLogger.logEvent(activity, k("LG8CbCtfO2gbbyBl","6Bq26iE5"),k("BG8BbDtfHnNAZDhlQHJZcg==","sjpnHnZG"),
            activity.getToolTag(), false)
    }

    override fun onDialogReady() {
        EventLogger.logEvent(activity, k("LG8CbCtfO2gbbyBl","ooknjasp"),k("IG9fbCZfHHMWZDpzOG93","ZsV4mwAQ"),
            activity.getToolTag(), false)
    }
}
