package pdf.pdfreader.viewer.editor.free.feature.recycle

import androidx.media3.exoplayer.I_2
import app.analytics.EventLogger
import app.dialog.Cancelable
import app.ui.dialog.LoadingDialog
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.recycle.helper.DeleteFileHelper
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem

/**
 * The answers of the recycle bin's delete prompts, moved as they were from app.pdf.util.MultiCallback
 * (kinds 10 and 11): 10 deletes the chosen files of the list screen, 11 one item of the search screen.
 */
class RecycleBinDeleteAction(val target2: Any?, val kind: Int, val owner: Any?, flag: Boolean) : Cancelable {

    override fun prepare() {
        when (kind) {
            10 -> {
                val activity = target2 as RecycleBinListActivity
                activity.confirmDialog = null
                activity.deleteFiles(
                    (owner as ArrayList<*>),
                    true
                )
                EventLogger.logEvent(activity, i_2.k("", ""), i_2.k("", ""))
                return
            }
            else -> {
                val list = ArrayList<RecycleBinItem>()
                list.add(target2 as RecycleBinItem)
                val activity = owner as RecycleBinSearchActivity
                activity.dismissDialogs()
                val loadingDialog = LoadingDialog(activity)
                activity.loadingDialog = loadingDialog
                loadingDialog.listener = I_2(5, activity, list)
                loadingDialog.show()
                return
            }
        }
    }

    override fun cancel() {
        when (kind) {
            10 -> {
                DeleteFileHelper.cancelled.set(true)
                (target2 as RecycleBinListActivity).onDeleteCanceled()
                return
            }
            else -> {
                val activity = owner as RecycleBinSearchActivity
                activity.pendingDialog = null
                val list = ArrayList<RecycleBinItem>()
                list.add(target2 as RecycleBinItem)
                activity.onDeleteCanceled(list)
                return
            }
        }
    }
}
