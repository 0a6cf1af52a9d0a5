/*
 * A Callback for an OperateExecuteTask with two behaviours chosen by kind. Kind 0 dismisses the
 * task and passes previewEntity to onPreviewClick when that entity exists. Other kinds log an
 * event when source is non-empty. The click then ends either in task.execute() or in
 * ClickTracker's result callback, which may show a DismissiblePrompt before dismissing the task.
 */
package pdf.pdfreader.viewer.editor.free.ui.widget

import android.view.View

import app.consent.DismissiblePrompt
import app.widget.OnActionListener
import app.analytics.EventLogger
import functions.Callback
import support.ClickTracker
import app.guide.PreviewPrefs
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

class OperatePermissionClickHandler(
    private val task: OperateExecuteTask,
    private val kind: Int,
) : Callback {

    override fun invoke(obj: Any): Unit {
        // obj must be a View: the cast runs before the kind check, so kind 0 also throws
        // ClassCastException on any other argument.
        val view = obj as View
        when (kind) {
            0 -> {
                val entity = task.previewEntity
                if (entity != null) {
                    task.dismiss()
                    val listener = task.listener
                    if (listener != null) {
                        listener.onPreviewClick(entity)
                    }
                }

            }
            else -> {
                if (!task.source.isNullOrEmpty()) {
                    val view2 = task.containerView
                    EventLogger.logEvent(
                        view2?.context,
                        kotlin.collections.i_2.k("PmkDaSto", "ldaGxCJb"),
                        kotlin.collections.i_2.k("OXMGXz9vN2QrYz9pF2s=", "vtCVyz5R"),
                        task.source,
                        false
                    )
                }
                // When PreviewPrefs is enabled the task runs at once. Otherwise it goes through
                // ClickTracker with a listener built from this task and view.
                if (PreviewPrefs.isEnabled(ReaderPdfApplication.getInstance().applicationContext)) {
                    task.execute()
                } else {
                    ClickTracker.track(
                        view.context,
                        kotlin.collections.i_2.k("Nw==", "6E79h3No"),
                        OnActionListener { i ->
                            if (i == -1 || i == 5) {
                                val operateExecuteTask = task
                                if (i == 5) {
                                    val context = view.context
                                    val prompt = DismissiblePrompt()
                                    operateExecuteTask.prompt = prompt
                                    prompt.listener = prompt
                                    prompt.show(context)
                                }
                                operateExecuteTask.dismiss()
                            }
                        }
                    )
                }
            }
        }
    }
}
