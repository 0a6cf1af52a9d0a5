package hl

import android.app.Activity
import android.view.View
import android.widget.EditText
import tl.AppConfig

/** Stores the seconds typed in the field. */
class DurationSaveListener(
    private val editText: EditText,
    private val activity: Activity,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val key = KEYS[kind]
        val text = editText.text.toString().trim()
        val value = text.toFloatOrNull() ?: return
        AppConfig.prefs.edit().putFloat(key, value).apply()
        showSaved(activity, key, value)
    }

    private companion object {
        val KEYS = arrayOf("debug_loading_duration", "debug_adRequestExpiredTime", "debug_splash_third_max_time")
    }
}
