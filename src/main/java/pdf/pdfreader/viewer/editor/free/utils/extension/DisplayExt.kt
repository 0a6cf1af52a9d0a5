package pdf.pdfreader.viewer.editor.free.utils.extension

import android.content.Context

object DisplayExt {
    /** The office reader's own back button shows on phones; a tablet's layout keeps its top bar. */
    @JvmStatic
    fun shouldShowBack(context: Context): Boolean = !ContextExtensions.isTabletLayout(context)
}
