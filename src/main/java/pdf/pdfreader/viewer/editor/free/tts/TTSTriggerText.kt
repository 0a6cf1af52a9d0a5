package pdf.pdfreader.viewer.editor.free.tts

import android.graphics.RectF

/**
 * Text that triggers TTS on a page.
 *
 * @property page The page index of the trigger text
 * @property selectRect The bounding rect of the trigger text element on that page
 */
data class TTSTriggerText(
    val page: Int,
    val selectRect: RectF?,
)
