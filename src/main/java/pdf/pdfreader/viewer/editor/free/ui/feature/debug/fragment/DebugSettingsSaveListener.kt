/*
 * Saves four Int fields of the advanced debug form, chosen by mode. Mode 0 and the else branch
 * write fixed preference keys in AppPrefs, mode 1 sets the counter on TrialPrefs.increaseCounter,
 * and mode 2 passes the number to AdFrequencyLimiter.instance.setDailyCount. Each branch parses at
 * click time, writes, then toasts success. A failed cast of the binding or a NumberFormatException
 * on the text skips the write and shows an error toast through ReaderCallbacks.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.view.View
import android.widget.Toast
import app.pdfreader.bridge.ReaderCallbacks
import app.binding.AdvancedFormBinding
import kotlin.collections.i_2.k
import app.settings.AdFrequencyLimiter
import trial.TrialPrefs
import app.ads2.AppPrefs

internal class DebugSettingsSaveListener(
    private val owner: DebugSettingsFragment,
    private val context: Context,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Only 0, 1 and 2 have their own branch; every other mode value saves settingLimitInput.
        when (mode) {
            0 -> {
                try {
                    // Parsing before the edit keeps a bad entry such as "" or "12a" from touching
                    // the stored value, while "0" and negative numbers parse and are stored as
                    // typed.
                    val parseInt =
                        (owner.binding as AdvancedFormBinding).settingValueInput.text.toString().toInt()
                    AppPrefs.prefs.edit().putInt(k("PW1XRTFpGEQxSQ==", "3Dv2NTZ4"), parseInt).apply()
                    Toast.makeText(context, k("vL_D5sy5vojk5dmf", "ngnMJ2v5"), Toast.LENGTH_SHORT)
                        .show()
                } catch (e: Exception) {
                    ReaderCallbacks.showToast(
                        context,
                        "vL_D5sy5vaTF6Oel",
                        "bUN5SVCl",
                        Toast.LENGTH_SHORT,
                    )
                }
            }

            1 -> {
                try {
                    val parseInt =
                        (owner.binding as AdvancedFormBinding).trialCounterInput.text.toString().toInt()
                    // Assigns the counter property of the object TrialPrefs.increaseCounter
                    // returns, rather than writing a preference in this class.
                    TrialPrefs.increaseCounter
                        .counter = parseInt
                    Toast.makeText(context, k("sL-e5sG5iojx5e-f", "nWQgTQjE"), Toast.LENGTH_SHORT)
                        .show()
                } catch (e: Exception) {
                    ReaderCallbacks.showToast(
                        context,
                        "vL_D5sy5vaTF6Oel",
                        "h6OFSU1e",
                        Toast.LENGTH_SHORT,
                    )
                }
            }

            2 -> {
                try {
                    val parseInt =
                        (owner.binding as AdvancedFormBinding).dailyCountInput.text.toString().toInt()
                    // The number goes on to the limiter unchecked, so 0 or a negative count is
                    // passed exactly as parsed.
                    AdFrequencyLimiter.instance.setDailyCount(parseInt)
                    Toast.makeText(context, k("sL-e5sG5iojx5e-f", "GITvhLXA"), Toast.LENGTH_SHORT)
                        .show()
                } catch (e: Exception) {
                    ReaderCallbacks.showToast(context, "vL_D5sy5vaTF6Oel", "GuQxKIpS", Toast.LENGTH_SHORT)
                }
            }

            else -> {
                try {
                    val parseInt =
                        (owner.binding as AdvancedFormBinding).settingLimitInput.text.toString().toInt()
                    AppPrefs.prefs.edit()
                        .putInt(k("PGUPdT9fKmUDYSFkK2EhXydlJ3VXczlfB2ldZSp1G19pOTY=", "s0EoONEa"), parseInt)
                        .apply()
                    Toast.makeText(context, k("sL-e5sG5iojx5e-f", "scTY1OOs"), Toast.LENGTH_SHORT)
                        .show()
                } catch (e: Exception) {
                    ReaderCallbacks.showToast(context, "vL_D5sy5vaTF6Oel", "GuQxKIpS", Toast.LENGTH_SHORT)
                }
            }
        }
    }
}
