package viewext

import android.graphics.Color
import android.view.View

/** Colours of the mask that dims the screen under a card, for the dark and the light theme. */
object ViewStyles {
    @JvmStatic
    fun applyDark(view: View) {
        view.setBackgroundColor(Color.argb(0xCC, 0, 0, 0))
    }

    @JvmStatic
    fun applyLight(view: View) {
        view.setBackgroundColor(Color.argb(0x80, 0, 0, 0))
    }
}
