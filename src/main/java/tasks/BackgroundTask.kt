package tasks

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

/**
 * Work the office screens hand to a background executor ([kind] 3: the office reader leaves for
 * the home or folder list, or a conversion added documents; 4: Word to PDF saved its PDF): the
 * lists are told to refresh.
 */
class BackgroundTask(val kind: Int) : Runnable {
    override fun run() {
        ReaderPdfApplication.getInstance().homeRefresh.postValue(true)
    }
}
