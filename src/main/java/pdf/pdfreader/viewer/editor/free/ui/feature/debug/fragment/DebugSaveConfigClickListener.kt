/*
 * Saves two values from the advanced settings form to shared preferences. Mode 0 stores the key
 * text as a string, and any other mode parses a count and stores it as an int. Each edit is
 * committed with apply and then confirmed by a toast.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.view.View
import android.widget.Toast

import app.pdfreader.bridge.ReaderCallbacks
import app.binding.AdvancedFormBinding
import app.ads2.AppPrefs

class DebugSaveConfigClickListener(
    fragment: DebugSettingsFragment,
    val context: Context,
    val mode: Int,
) : View.OnClickListener {
    val fragment: DebugSettingsFragment = fragment

    override fun onClick(v: View) {
        val t = this.fragment
        when (mode) {
            0 -> {
                val bind = t.binding!! as AdvancedFormBinding
                // Stored exactly as typed, with no trimming and no emptiness check, so an empty
                // field saves an empty string.
                val newKey = bind.keyInput.text.toString()
                AppPrefs.prefs.edit()
                    .putString(kotlin.collections.i_2.k("MGVSdTJTB2kRSQtxJWkHeQRhUmUhbwlmE2c=", "PGJwz3Kf"), newKey)
                    .apply()
                Toast.makeText(context, kotlin.collections.i_2.k("vL_D5sy5vojk5dmf", "ky40kSfV"),
                    Toast.LENGTH_SHORT).show()
            }

            else -> {
                try {
                    val ai = t.binding!! as AdvancedFormBinding
                    // toInt throws on text such as "" or "12a", or on a number beyond Int range.
                    // The catch only shows an error toast and leaves the stored count unchanged.
                    val cfg = ai.countInput.text.toString().toInt()
                    AppPrefs.prefs.edit().putInt(
                        kotlin.collections.i_2.k("PGUPdT9fLHIVbiBsFXQgXzNpOmVtdT1sFWEqXzRhT18raRdlBzFhNQ==",
                            "zNY7aMHU"), cfg).apply()
                    Toast.makeText(context, kotlin.collections.i_2.k("sL-e5sG5iojx5e-f", "cbevpEdv"),
                        Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {

                    ReaderCallbacks.showToast(context, "vL_D5sy5vaTF6Oel", "wt4SUlj7", 0)
                }
            }
        }
    }
}
