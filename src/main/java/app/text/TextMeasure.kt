package app.text

import android.widget.TextView

object TextMeasure {
    /**
     * True when [text], drawn with the view's paint, is wider than the room inside the view's
     * padding (its measured width less the padding). A view not measured yet has no room, so any
     * non-empty text exceeds it.
     */
    @JvmStatic
    fun exceedsWidth(view: TextView, text: String): Boolean {
        val room = view.width - view.paddingLeft - view.paddingRight
        return view.paint.measureText(text) > room
    }
}
