package hl

import android.app.Activity
import android.view.View
import android.widget.EditText
import tl.AppConfig

/** Stores the text typed in the field. */
class AdSupportCountryListener(
    private val editText: EditText,
    private val activity: Activity,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val key = KEYS[kind]
        val text = editText.text.toString().trim()
        AppConfig.prefs.edit().putString(key, text).apply()
        showSaved(activity, key, text)
    }

    private companion object {
        val KEYS = arrayOf("debug_third_open_ad_support_country", "debug_third_open_ad_type")
    }
}
