package pdf.pdfreader.viewer.editor.free.utils.extension

/** The time of the last file click that was let through, shared by the tool screens. */
object ClickThrottle {
    /** SystemClock.elapsedRealtime() of that click; 0 before the first. */
    var lastClickTime: Long = 0L
}
