package pdf.pdfreader.viewer.editor.free.ui.act

import android.content.Intent
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.ReaderFolderActivity

/**
 * The end of a merge: opens the merged file, or goes back to the folder it came from, or to the
 * home screen on the merged file; then the merge screen closes. This is kind 5 of
 * feature.scan.ui's runnable by kind, copied to stand with its callers (MergeItemActionListener,
 * MergePdfCallback2); that runnable stays out of the build.
 */
class MergeFinishTask(private val target: Any) : Runnable {
    override fun run() {
        var folderFileId: Long? = null
                val activity = target as ReaderMergePdfActivity
                if (activity.shouldOpenResult()) {
                    activity.openResult()
                } else if (activity.isFromFolder()) {
                    val list = activity.selectedFiles
                    if (list != null) {
                        val entity = list.firstOrNull()
                        if (entity != null) {
                            folderFileId = entity.id
                        }
                    }
                    ReaderFolderActivity.start(activity, folderFileId)
                } else {
                    val intent = Intent(activity, ReaderHomeActivity::class.java)
                    intent.putExtra(
                        kotlin.collections.i_2.k("GmUfXxplFF9ebhNlXHRpZD5fBm8EaDluZw==", "WiqftcZt"),
                        true
                    )
                    intent.putExtra(kotlin.collections.i_2.k("P2VJXyVkCl8OcAByMXQQXyZlRnUOdA==", "xIjhmv8i"), true)
                    val key = kotlin.collections.i_2.k("XWVKXwZlBl9ebhNlXHRpZD5fGGRm", "si63hqqI")
                    val list = activity.selectedFiles
                    val entity = if (list != null) list.firstOrNull() else null
                    val folderId: Long = if (entity != null) entity.id else -1L
                    intent.putExtra(key, folderId)
                    activity.startActivity(intent)
                }
                activity.finish()
    }
}
