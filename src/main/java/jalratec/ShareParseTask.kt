package jalratec

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.jalratec.JalraTecParseManager
import app.jalratec.JalraTecResult
import pdf.pdfreader.viewer.editor.free.utils.share.ThirdOpenStatus

/**
 * Reads the images that another app shared (on the parse executor): each is copied into the
 * program's folder and becomes an image item in [parsed]; those that can't be read go to
 * [failed]. The result (DONE with the items, or ERROR when none was read) is handed to
 * [callback] on the main thread.
 */
class ShareParseTask(
    private val uris: List<Uri>,
    private val parsed: ArrayList<Any>,
    private val failed: ArrayList<Any>,
    private val activity: Activity,
    private val intent: Intent?,
    private val callback: (Any?) -> Any?,
) : Runnable {
    override fun run() {
        uris.forEachIndexed { index, uri ->
            val name = uri.lastPathSegment?.substringAfterLast('/') ?: "shared_$index"
            val file = try {
                JalraTecParseManager.copyUriToTempFile(activity, uri, name)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (file != null) parsed.add(JalraTecParseManager.buildImageInfo(file, parsed.size)) else failed.add(uri)
        }
        val status = if (parsed.isEmpty()) ThirdOpenStatus.ERROR else ThirdOpenStatus.DONE
        JalraTecParseManager.getMainHandler().post { callback.invoke(JalraTecResult(status, parsed)) }
    }
}
