package pdf.pdfreader.viewer.editor.free.ui.act.tools

import app.analytics.EventLogger
import app.telnonix.PasswordPresenter
import kotlin.collections.i_2.k

class MergeTrackingListener(
    val activity: BaseOperatePDFActivity
): PasswordPresenter.DialogStateListener{
    override fun onPasswordInvalid() {
        EventLogger.logEvent(activity, k("IG9fbCZfD2gObxZl","bzfPretW"),k("IG9fbCZfHHMWZDplInIacg==","iPQDggnU"),
            activity.getToolTag(), false)
    }

    override fun onDialogReady() {
        EventLogger.logEvent(activity, k("IG9fbCZfD2gObxZl","NVKsumZf"),k("IG9fbCZfHHMWZDpzOG93","NJfdMBDn"),
            activity.getToolTag(), false)
    }
}
