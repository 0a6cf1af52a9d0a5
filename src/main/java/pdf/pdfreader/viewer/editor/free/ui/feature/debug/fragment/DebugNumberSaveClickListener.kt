package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.view.View
import android.widget.Toast
import app.ads2.AppPrefs
import app.binding.SettingsFormBinding
import kotlin.collections.i_2
import storage.PreferenceWriter

class DebugNumberSaveClickListener(
    private val fragment: DebugSettingsFragment3,
    private val context: Context,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                try {
                    val t = (fragment.binding!! as SettingsFormBinding).editText7.text.toString().toLong()
                    AppPrefs.preferences.edit()
                        .putLong(i_2.k("", ""), t)
                        .apply()
                    Toast.makeText(context, i_2.k("", ""), Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    PreferenceWriter.putLong(
                        "AGUOdV5fJ2lEdDhiU25YZSNfGmUWcjVzI19YbjBlPXYFbDMxDTk=", "HZdl9KIN",
                        AppPrefs.preferences.edit(), 60_000L
                    )
                }
            }
            1 -> {
                try {
                    val t = (fragment.binding!! as SettingsFormBinding).editText6.text.toString().toLong()
                    AppPrefs.preferences.edit()
                        .putLong(i_2.k("", ""), t).apply()
                    Toast.makeText(context, i_2.k("", ""), Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    PreferenceWriter.putLong(
                        "U2UkdVVfB29WZA5uVV9AaTR3N2QVbDF5cw==", "1E7F2kg7",
                        AppPrefs.preferences.edit(), 1500L
                    )
                }
            }
            else -> {
                try {
                    val h = (fragment.binding!! as SettingsFormBinding).editText14.text.toString().toLong()
                    AppPrefs.preferences.edit()
                        .putLong(i_2.k("", ""), h)
                        .apply()
                    Toast.makeText(context, i_2.k("", ""), Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    PreferenceWriter.putLong(
                        "MGVSdTJfH2MAbjpiMW4bZSZfR2UEcgJzA18EbiJlG3Y1bG8xYTk=", "1hKJkmVi",
                        AppPrefs.preferences.edit(), 60_000L
                    )
                }
            }
        }
    }
}
