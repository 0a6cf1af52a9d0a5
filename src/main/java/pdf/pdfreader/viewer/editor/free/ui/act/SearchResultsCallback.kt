/*
 * Serves two hosts. As a touch listener it hides the keyboard of a merge chooser's search input.
 * As a password result handler it maps the decrypted containers to merge data, logs an event,
 * opens the merge chooser with that list, then hides the keyboard and finishes the listener's
 * activity.
 */
package pdf.pdfreader.viewer.editor.free.ui.act

import android.view.MotionEvent
import app.ads4.FullAdHelper
import app.analytics.EventLogger
import app.telnonix.PasswordPresenter
import convert.toMergePdfData
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.decrypt.DecryptContainer
import pdf.pdfreader.viewer.editor.free.utils.extension.hideSoftInput
import touch.MotionEventListener

class SearchResultsCallback(private val host: Any) : MotionEventListener, PasswordPresenter.ResultHandler {
    override fun onMotionEvent(event: MotionEvent) {
        val binding = (host as ReaderMergeChooserActivity).searchInput
        binding.hideSoftInput()
    }

    override fun onResult(res: List<DecryptContainer>) {
        // Each method casts host to its own type, so the host passed in must match the interface
        // in use, or a ClassCastException follows.
        val listener = host as ReaderOldSearchActivity.EntryActionListener
        val host = listener.activity
        val selectedFiles = res.map {
            it.toMergePdfData()
        }
        EventLogger.logEvent(host, i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""), false)
        ReaderMergeChooserActivity.launcher.startWithList(
            host,
            selectedFiles,
            i_2.k("", ""),
            i_2.k("", ""), null
        )
        FullAdHelper.canShowFullAd(host)
        host.hideKeyboard()
        host.finish()
    }
}
