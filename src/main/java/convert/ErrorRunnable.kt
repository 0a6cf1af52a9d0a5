package convert

import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity

/**
 * Hands an error of [code] to the office reader's error handling on the thread it is posted to
 * (kind 4: OfficeReaderActivity.onError, which handles errors on the main thread only).
 */
class ErrorRunnable(
    private val code: Int,
    private val kind: Int,
    private val target: Any,
    private val error: Throwable
) : Runnable {
    override fun run() {
        (target as OfficeReaderActivity).onError(code, error)
    }
}
