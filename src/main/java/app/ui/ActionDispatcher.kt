package app.ui

import android.view.View
import app.analytics.EventLogger
import app.pdfreader.bridge.ReaderCallbacks
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageLongPicPreviewActivity
import selection.AiPicker

/**
 * Callbacks of several screens, chosen by [kind], run against [target].
 * 27: the long picture's share action, the twin of its save action (onPrimaryAction): the
 * click is logged with the source, and the picked pages go on to be shared when the share limit
 * lets them (checkShareLimit 1, handleShareResult).
 * The other kinds its callers pass (0, 1, 6, 7, 9, 11, 28) do nothing yet: their jobs can't be
 * read from them.
 */
class ActionDispatcher(private val target: Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when (kind) {
            27 -> {
                val view = p as View?
                val activity = target as Pdf2ImageLongPicPreviewActivity
                EventLogger.logEventWithParams(
                    activity,
                    ReaderCallbacks.checkAndConcat("", "", view, "", ""),
                    i_2.k("", ""),
                    activity.getEventSource() + "_" + activity.getSourceTag(),
                    false
                )
                val pages = AiPicker.selectedPages.value as ArrayList<*>?
                if (activity.checkShareLimit(1, null, pages?.size ?: 0, activity.readerCore)) {
                    activity.handleShareResult(null)
                }
            }
        }
        return Unit
    }
}
