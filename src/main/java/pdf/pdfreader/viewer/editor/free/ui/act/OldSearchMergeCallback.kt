package pdf.pdfreader.viewer.editor.free.ui.act

import app.ads4.FullAdHelper
import app.analytics.EventLogger
import app.telnonix.PasswordPresenter
import convert.toMergePdfData
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.decrypt.DecryptContainer

/**
 * The old search screen's merge of a locked file (ReaderOldSearchActivity's onToggle; copied from
 * the merged search-results callback, which stays out of the build): once the password prompt
 * decrypted it, the merge chooser opens with the decrypted files and the search screen closes.
 */
class OldSearchMergeCallback(private val listener: ReaderOldSearchActivity.EntryActionListener) :
    PasswordPresenter.ResultHandler {

    override fun onResult(decryptedContainers: List<DecryptContainer>) {
        val host = listener.activity
        val selectedFiles = decryptedContainers.map {
            it.toMergePdfData()
        }
        EventLogger.logEvent(host, i_2.k("", ""),
            i_2.k("", ""),
            i_2.k("", ""), false)
        ReaderMergeChooserActivity.startWithList(
            host,
            ArrayList(selectedFiles),
            i_2.k("", ""),
            i_2.k("", ""), null
        )
        FullAdHelper.canShowFullAd(host)
        host.hideKeyboard()
        host.finish()
    }
}
