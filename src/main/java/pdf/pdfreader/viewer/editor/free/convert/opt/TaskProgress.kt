package pdf.pdfreader.viewer.editor.free.convert.opt

import android.os.Handler
import android.os.Looper
import app.analytics.EventLogger
import app.imageconfig.ImageItem
import app.sync.TriActionCallback
import app.ui.ProgressDialog2
import app.ui.ShareInfoDialog
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.AdjustListener
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ProgressListener
import java.util.Vector

class TaskProgress(
    val activity: ImageAdjustActivity,
    private val aiEnabled: Boolean,
    private val items: List<ImageItem>,
    private val adjustListener: AdjustListener,
    private val actionCallback: TriActionCallback,
    private val dispatcher: (Any?) -> Any?,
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
    /** What the finished task hands on, and to whom (the screen sets them). */
    var results: List<ImageItem>? = null
    var onComplete: ((List<ImageItem>) -> Any?)? = null

    /** The finish step (ConvertTaskController was this class's other name). */
    val updateTask = Runnable {
        // The static running flag is cleared before the dialog and the callback run, so the flag
        // is clear even if either of them throws.
        active = false
        EventLogger.logAction(
            activity,
            kotlin.collections.i_2.k("O28Ddj1ydA==", "AtauZy5t"),
            kotlin.collections.i_2.k("O28Ddj1yLF8YbzJkHW4iXzZsOXNl", "yxLqIS3w")
        )
        progressDialog?.cancel()
        // onComplete is called only when results exist. Otherwise the dialog is just dismissed.
        results?.let { onComplete?.invoke(it) }
    }

    fun updateProgress(current: Int, total: Int) {
        val progress = current.toFloat() / total.toFloat() * 100.0f
        if (progress >= 5.0f) {
            progressDialog?.updateProgress(current, total)
        }
    }
}
