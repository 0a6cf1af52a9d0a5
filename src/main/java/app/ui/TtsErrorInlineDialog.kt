/*
 * Shows ActionDialog with a title and caption, passing null as its last argument, and sets its
 * icon from the TTSErrType using the same five type-to-drawable pairs as TtsErrorDialog.
 */
package app.ui

import android.content.Context
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ui.dialog.TTSErrType

class TtsErrorInlineDialog(
    context: Context,
    val errType: TTSErrType,
    title: String,
    caption: String
) : ActionDialog(context, title, caption, null) {

    /**
     * Runs after the base binding; if iconView is null, no icon is set.
     */
    override fun bindViews() {
        super.bindViews()

        when (errType) {
            TTSErrType.Network -> iconView?.setImageResource(R.drawable.svg_empty_detect_tabs_loss)
            TTSErrType.VoiceErr -> iconView?.setImageResource(R.drawable.svg_empty_internet_loss)
            TTSErrType.Mismatch -> iconView?.setImageResource(R.drawable.svg_ensure_translate)
            TTSErrType.Common -> iconView?.setImageResource(R.drawable.svg_error_prompt)
            TTSErrType.Completed -> iconView?.setImageResource(R.drawable.svg_ensure_read_completed)
        }
    }
}
