/*
 * A Callback whose kind picks one of two actions on an OperateExecuteTask. Kind 0 dismisses the
 * task and hands its previewEntity to the listener's onPreviewClick, and does nothing at all when
 * that entity is null. Any other kind logs an event when source is set, then hides the tip view.
 */
package pdf.pdfreader.viewer.editor.free.ui.widget

import app.analytics.EventLogger
import functions.Callback

class OperateCloseClickHandler(
    private val task: OperateExecuteTask,
    private val kind: Int,
) : Callback {

    override fun invoke(obj: Any): Unit {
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
                // A null or empty source skips only the log, and the tip view is hidden either
                // way; 8 is View.GONE.
                if (!task.source.isNullOrEmpty()) {
                    val containerView = task.containerView
                    EventLogger.logEvent(
                        containerView?.context,
                        kotlin.collections.i_2.k("F2k5aT9o", "xpqWLQtt"),
                        kotlin.collections.i_2.k("OXMGXztsN3MRXzBsHWNr", "C0fDWFvO"),
                        task.source,
                        false
                    )
                }
                val tipView = task.tipView
                if (tipView != null) {
                    tipView.setVisibility(8)
                }
            }
        }
    }
}
