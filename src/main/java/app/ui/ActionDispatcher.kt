package app.ui

import android.content.Intent
import android.view.View
import app.analytics.EventLogger
import app.pdfreader.bridge.ReaderCallbacks
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageLongPicPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImagePicPreviewActivity
import pdf.pdfreader.viewer.editor.free.ui.frag.SettingFragment
import selection.AiPicker

/**
 * Callbacks of several screens, chosen by [kind], run against [target].
 * 27: the long picture's share action, the twin of its save action (onPrimaryAction): the
 * click is logged with the source, and the picked pages go on to be shared when the share limit
 * lets them (checkShareLimit 1, handleShareResult).
 * 28: the picture preview's primary action (its share, onPrimaryAction), the twin of its save
 * (its save click handler, kind 0): it goes on when the share limit lets it (checkShareLimit 1).
 * 6: the settings' "share app" row hands the app's store page link to a share chooser.
 * The other kinds its callers pass (0, 1, 7, 9, 11) do nothing yet: their jobs can't be read
 * from them.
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
            28 -> {
                val view = p as View?
                val activity = target as Pdf2ImagePicPreviewActivity
                val pages = AiPicker.selectedPages.value
                if (activity.checkShareLimit(1, null, pages?.size ?: 0, activity.readerCore)) {
                    activity.onPrimaryAction(null)
                }
                EventLogger.logEventWithParams(
                    activity,
                    ReaderCallbacks.checkAndConcat("", "", view, "", ""),
                    i_2.k("", ""),
                    activity.getEventSource() + "_" + activity.getSourceTag(),
                    false
                )
            }
            6 -> {
                val context = (target as SettingFragment).requireContext()
                val link = "https://play.google.com/store/apps/details?id=" + context.packageName
                val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
                context.startActivity(Intent.createChooser(intent, null))
            }
        }
        return Unit
    }
}
