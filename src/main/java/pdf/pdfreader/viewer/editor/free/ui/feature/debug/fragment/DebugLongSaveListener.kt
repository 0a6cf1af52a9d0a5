/*
 * Saves the two Long-valued fields of the advanced debug form: mode 0 writes longValueInput to a
 * preference, and any other mode assigns adIntervalInput to AppAdConfig.adInterval. The binding is
 * cast and the text parsed on each click, and the success toast follows the write. A failed cast
 * or parse shows an error toast through ReaderCallbacks and changes nothing.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.view.View
import android.widget.Toast
import app.ads3.AppAdConfig
import app.pdfreader.bridge.ReaderCallbacks
import app.binding.AdvancedFormBinding
import kotlin.collections.i_2.k
import app.ads2.AppPrefs

internal class DebugLongSaveListener(
    private val owner: DebugSettingsFragment,
    private val context: Context,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                try {
                    // toLong accepts values beyond Int range, so "86400000000" parses. An empty
                    // field or "1e3" throws before the edit, so the stored value stays as it was.
                    val parseLong =
                        (owner.binding as AdvancedFormBinding).longValueInput.text.toString().toLong()
                    AppPrefs.prefs.edit()
                        .putLong(k("PGUPdT9fOmEHaTBfAHQ2XyVyOWRHYzlfO2gbcgtjG3U2dA==", "XzTt9kD0"), parseLong)
                        .apply()
                    Toast.makeText(context, k("sL-e5sG5iojx5e-f", "OizLWsl1"), Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    ReaderCallbacks.showToast(
                        context,
                        "kb_G5ue5oqSG6NOl",
                        "sHuhsGYe",
                        Toast.LENGTH_SHORT,
                    )
                }
            }

            else -> {
                try {
                    // The parse runs before the assignment takes effect, so a bad entry leaves
                    // adInterval at its previous value instead of resetting it.
                    AppAdConfig.adInterval =
                        (owner.binding as AdvancedFormBinding).adIntervalInput.text.toString().toLong()
                    Toast.makeText(context, k("17_35tG5noin5e2f", "zE3YExT9"), Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    ReaderCallbacks.showToast(
                        context,
                        "vL_D5sy5vaTF6Oel",
                        "SHyPRBZp",
                        Toast.LENGTH_SHORT,
                    )
                }
            }
        }
    }
}
