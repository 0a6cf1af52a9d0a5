package pdf.pdfreader.viewer.editor.free.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** The create-folder guide laid over the tools; UiTaskRunnable kind 8 takes it away. */
class CreateFolderToolsGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        @JvmStatic
        fun hideGuide(view: CreateFolderToolsGuideView) {
            view.visibility = View.GONE
        }
    }
}
