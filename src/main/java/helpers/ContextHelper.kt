package helpers

import android.content.Context
import pdf.pdfreader.viewer.editor.free.utils.extension.isRtl

object ContextHelper {
    /**
     * Whether a popup opens to the left of its anchor: in a right-to-left layout. The two text
     * arguments are the hidden event strings that the callers pass along; they take no part.
     */
    fun shouldShiftLeft(context: Context, layoutContext: Context, tag: String, value: String): Boolean =
        layoutContext.isRtl()
}
