package screen

import android.content.Context

/** The office reader's screen: its width in pixels and the activity that hosts the document. */
object ScreenState {
    @JvmField
    var widthPixels = 0

    @JvmField
    var hostContext: Context? = null
}
