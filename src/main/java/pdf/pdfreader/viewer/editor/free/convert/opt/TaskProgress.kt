package pdf.pdfreader.viewer.editor.free.convert.opt

import android.os.Handler
import android.os.Looper
import app.callbacks2.UiTaskRunnable
import app.imageconfig.ImageItem
import app.sync.TriActionCallback
import app.ui.CallbackDispatcher2
import app.ui.ProgressDialog2
import app.ui.ShareInfoDialog
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.AdjustListener
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ProgressListener
import java.util.Vector

class TaskProgress(
    private val activity: ImageAdjustActivity,
    private val aiEnabled: Boolean,
    private val items: List<ImageItem>,
    private val adjustListener: AdjustListener,
    private val actionCallback: TriActionCallback,
    private val dispatcher: CallbackDispatcher2,
    private val progressListener: ProgressListener
) {

    companion object {
        @JvmField
        var active = false
    }

    private var progressDialog: ProgressDialog2? = null
    private var shareDialog: ShareInfoDialog? = null
    var startTime = 0L
    var pending: Vector<ImageItem>? = null
    var text: String = ""
    val handler = Handler(Looper.getMainLooper())
    private val sharedFlag by lazy { false }
    val updateTask = UiTaskRunnable(this, 24)

    fun updateProgress(current: Int, total: Int) {
        val progress = current.toFloat() / total.toFloat() * 100.0f
        if (progress >= 5.0f) {
            progressDialog?.updateProgress(current, total)
        }
    }
}
