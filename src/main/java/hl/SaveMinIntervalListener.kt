package hl

import android.app.Activity
import android.view.View
import android.widget.EditText
import tl.AppConfig

/** Stores the milliseconds typed in the field. */
class SaveMinIntervalListener(
    private val editText: EditText,
    private val activity: Activity,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val key = KEYS[kind]
        val text = editText.text.toString().trim()
        val value = text.toLongOrNull() ?: return
        AppConfig.prefs.edit().putLong(key, value).apply()
        showSaved(activity, key, value)
    }

    private companion object {
        val KEYS = arrayOf("debug_splash_min_interval", "debug_home_scan_min_wait_time")
    }
}
