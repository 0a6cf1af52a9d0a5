package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.view.View
import android.widget.Toast
import analytics.AnalyticsLimiter
import app.binding.AdvancedFormBinding
import app.pdfreader.bridge.ReaderCallbacks
import app.ads2.AppPrefs
import app.ads2.PrefsHelper
import kotlin.collections.i_2

class DebugSaveConfigClickListener2(
    val host: DebugSettingsFragment,
    val context: Context,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                try {
                    val num =
                        (host.binding as AdvancedFormBinding).freeMessageCountInput.text.toString()
                    PrefsHelper.putInt(
                        host.context, num.toInt(), "ai_chat_free_msg_num_config_162"
                    )
                    Toast.makeText(
                        context,
                        i_2.k("", ""),
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e: Exception) {
                    ReaderCallbacks.showToast(
                        context,
                        "vL_D5sy5vaTF6Oel",
                        "sjyozMVa",
                        Toast.LENGTH_SHORT
                    )
                }
            }

            1 -> {
                try {
                    val value =
                        (host.binding as AdvancedFormBinding).thirdLongInput.text.toString().toLong()
                    AppPrefs.preferences.edit()
                        .putLong(
                            i_2.k("", ""),
                            value
                        ).apply()
                    Toast.makeText(
                        context,
                        i_2.k("", ""),
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (_: Exception) {
                    AnalyticsLimiter.putLong(
                        "MGVSdTJfDWk-cRBlInkqcjFzQGwWXxNpBWU1dXQ=",
                        "DmWAhZdc", AppPrefs.preferences.edit(), 120L
                    )

                }
            }

            else -> {
                try {
                    val value =
                        (host.binding as AdvancedFormBinding).secondIntInput.text.toString().toInt()
                    AppPrefs.preferences.edit()
                        .putInt(
                            i_2.k(
                                "",
                                ""
                            ),
                            value
                        ).apply()
                    Toast.makeText(
                        context,
                        i_2.k("", ""),
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e: Exception) {
                    ReaderCallbacks.showToast(
                        context,
                        "vL_D5sy5vaTF6Oel",
                        "7NSbvh55",
                        Toast.LENGTH_SHORT
                    )
                }
            }
        }
    }

}
