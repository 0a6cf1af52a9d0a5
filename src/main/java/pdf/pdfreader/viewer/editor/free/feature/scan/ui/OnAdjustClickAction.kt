package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import app.analytics.EventLogger
import kotlin.collections.i_2
import app.ads2.OnceRunnable

class OnAdjustClickAction(private val owner: ImageAdjustActivity.ActionHandlers) : OnceRunnable() {
    override fun doRun() {
        EventLogger.logEventWithLabel(
            owner.context,
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            false,
        )
        EventLogger.logEventWithLabel(
            owner.context,
            i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""),
            false,
        )
    }
}
