/*
 * Clears the text-to-speech cache under PdfTTSHelper.mutex by deleting the cached file tree and a
 * sub-directory from PdfFileHelper.
 */
package pdf.pdfreader.viewer.editor.free.feature.tts

import kotlinx.coroutines.sync.withLock
import java.io.File
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper

internal suspend fun releaseTtsCache() {
    PdfTTSHelper.mutex.withLock {
        PdfTTSHelper.cacheFile?.let { it.deleteRecursively() }
        // Nulled so that later users cannot reuse a deleted file.
        PdfTTSHelper.cacheFile = null
        File(PdfFileHelper.getSubDirPath(ReaderPdfApplication.appContext(), i_2.k("", ""))).deleteRecursively()
    }
}
