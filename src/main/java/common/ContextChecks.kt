package common

import android.content.Context
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions

/** Layout checks of the dialogs. */
object ContextChecks {
    /**
     * Whether layoutContext lays out right to left (the TTS tip then plays the mirrored robot).
     * The two text arguments are the hidden event strings that the callers pass along; they take
     * no part.
     */
    @JvmStatic
    fun isFlagSet(context: Context, layoutContext: Context, tag: String, value: String): Boolean =
        ContextExtensions.isRtl(layoutContext)
}
