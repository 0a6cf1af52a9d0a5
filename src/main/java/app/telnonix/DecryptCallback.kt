/*
 * Callback contract the decrypt-and-copy executor uses to report progress, errors, results and
 * password requests, and to show its dialog.
 */
package app.telnonix

import pdf.pdfreader.viewer.editor.free.decrypt.DecryptContainer

interface DecryptCallback {
    fun onProgress(progress: Int, max: Int)
    fun onError(throwable: Throwable)
    fun onFinished(results: ArrayList<DecryptContainer>)
    fun onPasswordNeeded(container: DecryptContainer)
    fun showDialog()
}
