package hl

import android.app.Activity
import android.view.View
import android.widget.EditText
import tl.AppConfig

/** Stores the field: kinds 0 and 1 as text, kind 2 as a number of milliseconds. */
class SaveTextListener(
    private val editText: EditText,
    private val activity: Activity,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val text = editText.text.toString().trim()
        when (kind) {
            0, 1 -> {
                val key = if (kind == 0) "debug_notification_detect_time" else "debug_open_with_black_list"
                AppConfig.prefs.edit().putString(key, text).apply()
                showSaved(activity, key, text)
            }
            else -> {
                val value = text.toLongOrNull() ?: return
                AppConfig.prefs.edit().putLong("debug_loading_view_delays", value).apply()
                showSaved(activity, "debug_loading_view_delays", value)
            }
        }
    }
}
