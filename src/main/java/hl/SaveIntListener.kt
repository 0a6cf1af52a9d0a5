package hl

import android.app.Activity
import android.view.View
import android.widget.EditText
import tl.AppConfig

/** Stores the number typed in the field: kinds 0 and 1 as an int, kind 2 as a long. */
class SaveIntListener(
    private val editText: EditText,
    private val activity: Activity,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val text = editText.text.toString().trim()
        when (kind) {
            0, 1 -> {
                val key = if (kind == 0) "debug_language_frozen_time" else "debug_notification_moments_interval"
                val value = text.toIntOrNull() ?: return
                AppConfig.prefs.edit().putInt(key, value).apply()
                showSaved(activity, key, value)
            }
            else -> {
                val value = text.toLongOrNull() ?: return
                AppConfig.prefs.edit().putLong("debug_splash_internal_delays", value).apply()
                showSaved(activity, "debug_splash_internal_delays", value)
            }
        }
    }
}
