package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.view.View
import android.widget.Toast
import app.ads2.AppPrefs
import app.binding.SettingsFormBinding
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.fnbridge.FlutterEncryptConfig
import storage.PreferenceWriter
import app.db.binding.TimingStore
import app.pdfreader.bridge.ReaderCallbacks

class DebugConfigClickListener(
    private val fragment: DebugSettingsFragment3,
    private val context: Context,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val s = (fragment.binding!! as SettingsFormBinding).editText10.text.toString().trim().uppercase()
                if (s.isNotEmpty()) {
                    val prefs = AppPrefs.preferences
                    val editor = prefs.edit()
                    editor.putString(i_2.k("", ""), s)
                    editor.apply()
                    FlutterEncryptConfig.encryptEnabled =
                        prefs.getBoolean(i_2.k("", ""), true)
                    FlutterEncryptConfig.refresh()
                    Toast.makeText(context, i_2.k("", ""), Toast.LENGTH_SHORT).show()
                } else {
                    ReaderCallbacks.showToast(context, "3Zvx5cG2q7uU58eB1ri76NK9jLjK5_m6", "ko8LoOqg", Toast.LENGTH_SHORT)
                }
            }
            1 -> {
                try {
                    val t = (fragment.binding!! as SettingsFormBinding).editText5.text.toString().toLong()
                    AppPrefs.preferences.edit()
                        .putLong(i_2.k("", ""), t).apply()
                    TimingStore.getInstance(context).loaded = false
                    TimingStore.getInstance(context).markFirstLaunch(context)
                    Toast.makeText(context, i_2.k("", ""), Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    PreferenceWriter.putLong(
                        "MGVSdTJfBG8MZTpzM2EbXzlpW18VYQ50HnQmbWU=", "4YnJAOr8",
                        AppPrefs.preferences.edit(), 5000L
                    ) // default fallback
                }
            }
            2 -> {
                try {
                    val value = (fragment.binding!! as SettingsFormBinding).editText3.text.toString().toFloat()
                    AppPrefs.saveFloat(value)
                    Toast.makeText(context, i_2.k("", ""), Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    AppPrefs.saveFloat(30f) // safe fallback
                }
            }
            3 -> {
                try {
                    val w = (fragment.binding!! as SettingsFormBinding).editText11.text.toString().toFloat()
                    AppPrefs.preferences.edit()
                        .putFloat(i_2.k("", ""), w).apply()
                    Toast.makeText(context, i_2.k("", ""), Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    AppPrefs.preferences.edit()
                        .putFloat(i_2.k("", ""), 60f).apply()
                }
            }
            else -> {
                try {
                    val h = (fragment.binding!! as SettingsFormBinding).editText9.text.toString().toInt()
                    AppPrefs.preferences.edit()
                        .putInt(i_2.k("", ""), h).apply()
                    Toast.makeText(context, i_2.k("", ""), Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    AppPrefs.preferences.edit()
                        .putInt(i_2.k("", ""), 240).apply()
                }
            }
        }
    }
}
