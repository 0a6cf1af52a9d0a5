package app.widget

import android.content.Context
import android.view.Gravity
import android.widget.Toast

/** A short tip shown as a toast at the bottom of the screen (the OCR page picker's hint). */
object TipToast {
    /**
     * Shows [message] for the short duration when [short], else the long one, centred
     * horizontally and raised [yOffset] pixels above the bottom; [iconRes] is a drawable shown
     * before the text, -1 for none.
     */
    @JvmStatic
    fun show(context: Context, message: CharSequence, short: Boolean, iconRes: Int, yOffset: Int) {
        val toast = Toast.makeText(context, message, if (short) Toast.LENGTH_SHORT else Toast.LENGTH_LONG)
        if (iconRes != -1) {
            @Suppress("DEPRECATION")
            (toast.view?.findViewById<android.widget.TextView>(android.R.id.message))
                ?.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
        }
        toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, yOffset)
        toast.show()
    }
}
