/*
 * Click handler whose mode picks which of three number fields in an AdvancedFormBinding is parsed
 * as an Int and saved under that field's own preference key, with a confirmation toast on success.
 * Failures are handled per field. Mode 0 and the last branch show an error toast through
 * ReaderCallbacks and leave the stored value alone. Mode 1 writes a default of 512 with no toast.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.view.View
import android.widget.Toast
import app.pdfreader.bridge.ReaderCallbacks
import app.binding.AdvancedFormBinding
import app.ads2.AppPrefs
import kotlin.collections.i_2

/**
 * fragment must hold an AdvancedFormBinding by click time; otherwise the cast throws into that
 * mode's catch.
 */
class DebugIntPrefListener(
    private val fragment: DebugPageAndDialogFragment2,
    private val context: Context,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                try {
                    // Empty or non-integer text, such as "12.5", makes toInt throw. The catch then
                    // shows an error toast and keeps the old stored value.
                    val value = (fragment.binding!! as AdvancedFormBinding).numberEditText1.text.toString().toInt()
                    AppPrefs.prefs.edit().putInt(
                        i_2.k("PGUPdT9BEVMdbjRsEVU1bDphMkNdbitpA0MublFpZw==", "dA7ZaVUl"),
                        value
                    ).apply()
                    Toast.makeText(context, i_2.k("k7_X5sa5q4in5e2f", "NzwyRM9A"), Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    ReaderCallbacks.showToast(context, "sL-e5sG5iaTQ6NGl", "UuTpGhhO", 0)
                }
            }
            1 -> {
                try {
                    val value = (fragment.binding!! as AdvancedFormBinding).numberEditText2.text.toString().toInt()
                    AppPrefs.prefs.edit().putInt(
                        i_2.k("HGUmdVZfUWRedAhybXVYZD5fGmUUbw9tKnhuczBlcA==", "HAxD14L9"),
                        value
                    ).apply()
                    Toast.makeText(context, i_2.k("vL_D5sy5vojk5dmf", "k0NlqnAd"), Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    // Unlike the other two fields, a bad entry here resets the key to 512, so an
                    // empty field stores 512.
                    AppPrefs.prefs.edit().putInt(
                        i_2.k("HGUmdVZfUWRedAhybXVYZD5fGmUUbw9tKnhuczBlcA==", "HAxD14L9"),
                        512
                    ).apply()
                }
            }
            else -> {
                // Every mode other than 0 and 1 edits the third field.
                try {
                    val value = (fragment.binding!! as AdvancedFormBinding).numberEditText3.text.toString().toInt()
                    AppPrefs.prefs.edit().putInt(
                        i_2.k("ImVUdRVfPGVAYRVkbWFSXydhBGkUXyRpJmVuMX02", "q8F6rNHl"),
                        value
                    ).apply()
                    Toast.makeText(context, i_2.k("vL_D5sy5vojk5dmf", "qT1SlOQF"), Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    ReaderCallbacks.showToast(context, "sL-e5sG5iaTQ6NGl", "gXowwtdR", 0)
                }
            }
        }
    }
}
