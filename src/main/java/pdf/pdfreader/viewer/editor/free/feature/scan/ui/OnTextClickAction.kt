package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import analytics.EventLogger
import kotlin.collections.i_2
import app.ads2.OnceRunnable

class OnTextClickAction(private val owner: ImageAdjustActivity.ActionHandlers) : OnceRunnable() {
    override fun doRun() {
        EventLogger.logEvent(
            owner.context,
            i_2.k("", ""),
            i_2.k("", ""),
        )
    }
}
