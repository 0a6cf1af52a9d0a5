package app.async

import android.app.Activity
import android.content.Context
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.AnnotateTabExpandView
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive

class AnnotateTabCheckTask(val annotateView: AnnotateTabExpandView, val kind: Int) : Runnable {
    override fun run() {
        val view = annotateView
        when (kind) {
            0 -> {
                val context: Context = view.context
                val activity: Activity? = ContextExtensions.getActivity(context)
                if (activity != null && activity.isActiveAndAlive()) {
                    view.animEnd.invoke()
                }
            }
            else -> {
                val context: Context = view.context
                val activity: Activity? = ContextExtensions.getActivity(context)
                if (activity != null && activity.isActiveAndAlive()) {
                    view.animEnd.invoke()
                }
            }
        }
    }
}
