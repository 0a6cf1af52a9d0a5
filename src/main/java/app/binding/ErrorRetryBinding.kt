package app.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Binds error_retry (the AI answer's error frame): its frame, retry text and message. */
class ErrorRetryBinding(
    @JvmField val rootView: View,
    @JvmField val layout: LinearLayout,
    @JvmField val retryText: TextView,
    @JvmField val messageText: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
