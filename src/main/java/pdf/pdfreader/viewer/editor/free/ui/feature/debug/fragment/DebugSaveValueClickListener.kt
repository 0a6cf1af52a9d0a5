package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.view.View
import android.widget.Toast
import analytics.AnalyticsLimiter
import app.binding.AdvancedFormBinding
import app.pdfreader.bridge.ReaderCallbacks
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.AiSettings
import app.ads2.AppPrefs
import kotlin.collections.i_2

class DebugSaveValueClickListener(
    val host: DebugSettingsFragment,
    val context: Context,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                try {
                    val value =
                        (host.binding as AdvancedFormBinding).firstLongInput.text.toString().toLong()
                    AppPrefs.preferences.edit().putLong(
                        i_2.k("", ""),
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
                        "sL-e5sG5iaTQ6NGl",
                        "fRNcyT3E",
                        Toast.LENGTH_SHORT
                    )
                }
            }

            1 -> {
                try {
                    val value =
                        (host.binding as AdvancedFormBinding).secondLongInput.text.toString().toLong()
                    AppPrefs.preferences.edit()
                        .putLong(
                            i_2.k(
                                "",
                                ""
                            ),
                            value
                        )
                        .apply()
                    Toast.makeText(
                        context,
                        i_2.k("", ""),
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e: Exception) {
                    AnalyticsLimiter.putLong(
                        "FWVRdVZfX2FZZxJhVWVpcjRjCWwcXzZjJl9YbjBlPXYQbGxjXm5VaWc=",
                        "wBq313jG",
                        AppPrefs.preferences.edit(),
                        86400000L
                    )
                }
            }

            2 -> {
                try {
                    val value =
                        (host.binding as AdvancedFormBinding).firstIntInput.text.toString().toInt()
                    AppPrefs.preferences.edit().putInt(
                        i_2.k("", ""),
                        value
                    ).apply()
                    Toast.makeText(
                        context,
                        i_2.k("", ""),
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (_: Exception) {
                    ReaderCallbacks.showToast(
                        context,
                        "sL-e5sG5iaTQ6NGl",
                        "fRNcyT3E",
                        Toast.LENGTH_SHORT
                    )
                }
            }

            else -> {
                try {
                    val value =
                        (host.binding as AdvancedFormBinding).aiIntInput.text.toString().toInt()
                    AiSettings.debugValue = value
                    Toast.makeText(
                        context,
                        i_2.k("", ""),
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (_: Exception) {
                    ReaderCallbacks.showToast(
                        context,
                        "sL-e5sG5iaTQ6NGl",
                        "fRNcyT3E",
                        Toast.LENGTH_SHORT
                    )
                }
            }
        }
    }
}
