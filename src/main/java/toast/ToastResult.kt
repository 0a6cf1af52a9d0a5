package toast

import android.content.Context
import android.view.View
import app.ads2.ToastHelper

/**
 * Shows the result of a job as the app's toast with [iconRes], just above [anchor] (the default
 * height when the anchor is not laid out); [hasBackground] gives it the framed background.
 */
fun showToastResult(context: Context, text: String, hasBackground: Boolean, iconRes: Int, anchor: View?) {
    var offsetY = 0
    if (anchor != null && anchor.height > 0) {
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        offsetY = anchor.rootView.height - location[1] - anchor.height
    }
    ToastHelper.showToastWithIconAndOffset(context, text, hasBackground, iconRes, offsetY.coerceAtLeast(0))
}
