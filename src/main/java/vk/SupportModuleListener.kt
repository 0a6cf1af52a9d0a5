package vk

import android.view.View
import android.widget.EditText
import android.widget.Toast
import tl.AppConfig

/** Stores the text of the country field as the modules that may show the third-party open ad. */
class SupportModuleListener(
    private val editText: EditText,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val text = editText.text.toString().trim()
        AppConfig.prefs.edit().putString("debug_third_open_ad_support_module", text).apply()
        Toast.makeText(v.context, "debug_third_open_ad_support_module = $text", Toast.LENGTH_SHORT).show()
    }
}
