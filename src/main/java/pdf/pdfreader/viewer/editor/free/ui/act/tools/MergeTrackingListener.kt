package pdf.pdfreader.viewer.editor.free.ui.act.tools

import app.analytics.EventLogger
import app.telnonix.PasswordPresenter
import kotlin.collections.i_2.k

class MergeTrackingListener(
    val activity: BaseOperatePDFActivity
): PasswordPresenter.DialogStateListener{
    override fun onPrimaryEvent() {
        EventLogger.logEvent(activity, k("IG9fbCZfD2gObxZl","bzfPretW"),k("IG9fbCZfHHMWZDplInIacg==","iPQDggnU"),
            activity.toolTag, false)
    }

    override fun onSecondaryEvent() {
        EventLogger.logEvent(activity, k("IG9fbCZfD2gObxZl","NVKsumZf"),k("IG9fbCZfHHMWZDpzOG93","NJfdMBDn"),
            activity.toolTag, false)
    }
}
