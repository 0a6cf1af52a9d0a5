package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.view.View
import android.widget.Toast
import com.facebook.ads.AdSettings
import app.ads2.AppPrefs
import app.binding.SettingsFormBinding
import kotlin.collections.i_2
import storage.PreferenceWriter

class DebugTestDeviceClickListener(
    private val fragment: DebugSettingsFragment3,
    private val context: Context,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val deviceHash = (fragment.binding!! as SettingsFormBinding).editText8.text.toString()
                AdSettings.addTestDevice(deviceHash)
                val s = i_2.k("", "")
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show()
            }

            1 -> {
                try {
                    val adMobMaxECPM = (fragment.binding!! as SettingsFormBinding).editText13.text.toString().toFloat()
                    AppPrefs.preferences.edit()
                        .putFloat(i_2.k("", ""), adMobMaxECPM).apply()
                    Toast.makeText(context, i_2.k("", ""), Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    AppPrefs.preferences.edit()
                        .putFloat(i_2.k("", ""), 800f).apply()
                }
            }

            else -> {
                try {
                    val messageTimer = (fragment.binding!! as SettingsFormBinding).editText15.text.toString().toLong()
                    AppPrefs.preferences.edit()
                        .putLong(
                            i_2.k("", ""),
                            messageTimer
                        ).apply()
                    Toast.makeText(context, i_2.k("", ""), Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    PreferenceWriter.putLong(
                        "MGVSdTJfDm8VdAptD2IUbjplR18QZQFyKnMPXw9uF2UmdlFsCjFYOQ==", "hs3iOgfc",
                        AppPrefs.preferences.edit(), 60_000L
                    )
                }
            }
        }
    }
}
