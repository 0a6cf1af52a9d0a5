package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.view.View
import android.widget.Toast
import app.ads2.AppPrefs
import app.binding.SettingsFormBinding
import kotlin.collections.i_2
import storage.PreferenceWriter
import app.pdfreader.bridge.ReaderCallbacks

class DebugPrefsClickListener(
    private val fragment: DebugSettingsFragment3,
    private val context: Context,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                try {
                    val point = (fragment.binding!! as SettingsFormBinding).editText16.text.toString().toInt()
                    if (point == 0 || point == 1 || point == 2) {
                        val editor = AppPrefs.preferences.edit()
                        editor.putInt(i_2.k("", ""), point)
                        editor.apply()
                        Toast.makeText(context, i_2.k("", ""), Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(
                            context,
                            i_2.k("", ""),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } catch (e: Exception) {
                    ReaderCallbacks.showToast(
                        context,
                        "sL7-5d2lvYDI5OuNkZDN5uaVuby-6OK3rr795bKlYzC3vOExt7zUMg==",
                        "Fn7CS4P7",
                        Toast.LENGTH_SHORT
                    )
                }
            }

            else -> {
                try {
                    val messageTimer = (fragment.binding!! as SettingsFormBinding).editText12.text.toString().toLong()
                    AppPrefs.preferences.edit()
                        .putLong(
                            i_2.k("", ""),
                            messageTimer
                        ).apply()
                    Toast.makeText(context, i_2.k("", ""), Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    PreferenceWriter.putLong(
                        "PGUPdT9fKHIRdjplA18nYTtuM3JtcihmKGU6aD5pXXQ9chthbA==", "ZIa3gNIT",
                        AppPrefs.preferences.edit(), 60_000L
                    )
                }
            }
        }
    }
}
