package pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment

import app.analytics.EventLogger
import android.content.DialogInterface
import kotlin.collections.i_2
import kotlin.jvm.internal.Ref
import model.FolderItem
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.CameraActivity

// Shared dismiss listener: mode 0 serves FolderNewFragment, any other mode serves CameraActivity.
class FolderDismissHandler(
    private val mode: Int,
    private val target: Any,
    val payload: Any
) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface) {
        when (mode) {
            0 -> {
                val fragment = target as FolderNewFragment
                fragment.onDialogDismissed(payload as ArrayList<FolderItem>)
            }

            else -> {
                val flag = target as Ref.BooleanRef
                if (!flag.element) {
                    val activity = payload as CameraActivity
                    val tag = i_2.k("", "")
                    val eventName = i_2.k("", "")
                    val log1 = activity.getSourceTag() + "_total"
                    EventLogger.logEvent(activity, tag, eventName, log1, false)
                    val tagTwo = i_2.k("", "")
                    val eventNameTwo = i_2.k("", "")
                    val log2 = activity.getSourceTag() + "_" + activity.getWorkflowTag()
                    EventLogger.logEvent(activity, tagTwo, eventNameTwo, log2, false)
                }
            }
        }
    }
}
