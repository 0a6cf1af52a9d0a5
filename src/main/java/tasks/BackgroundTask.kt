package tasks

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

/**
 * Work the office reader hands to a background executor ([kind] 3: it leaves for the home or
 * folder list, or a conversion added documents): the lists are told to refresh.
 */
class BackgroundTask(val kind: Int) : Runnable {
    override fun run() {
        ReaderPdfApplication.getInstance().homeRefresh.postValue(true)
    }
}
