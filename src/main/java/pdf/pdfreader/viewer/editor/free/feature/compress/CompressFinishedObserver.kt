/*
 * When the observed value is true, clears the app-wide loading flag, marks any running compress
 * task cancelled, zeroes its progress, cancels it and resets the page.
 */
package pdf.pdfreader.viewer.editor.free.feature.compress

import androidx.lifecycle.Observer
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

class CompressFinishedObserver(
    val fragment: CompressPdfActivity,
) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value == true) {
            ReaderPdfApplication.instance().setLoading(false)
            val task = fragment.compressTask
            if (task != null) {
                task.cancelled.set(true)
                task.progress = 0
                task.cancel()
            }
            fragment.resetPage()
        }
    }
}
