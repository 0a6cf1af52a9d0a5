package app.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/** Binds error_retry (the AI answer's error frame): its frame, retry text and message. */
class ErrorRetryBinding(
    @JvmField val rootView: View,
    @JvmField val layout: LinearLayout,
    @JvmField val retryText: TextView,
    @JvmField val messageText: TextView
) : P1.a_2 {
    override fun e(): View = rootView
}
