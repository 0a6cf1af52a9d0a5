/*
 * Saves the version and limit fields of the advanced debug form. Mode 0 writes one Int preference,
 * and any other mode except 1 writes one Long preference. Mode 1 writes three Int preferences from
 * three fields, then shows a toast built from three stored values. Only mode 0 reports a failure;
 * in mode 1 and the else branch, a parse or cast error is caught and dropped with no message.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.view.View
import android.widget.Toast
import app.pdfreader.bridge.ReaderCallbacks
import app.binding.AdvancedFormBinding
import kotlin.collections.i_2.k
import app.ads2.AppPrefs
import app.ads2.ToastHelper

internal class DebugVersionSaveListener(
    private val owner: DebugSettingsFragment,
    private val context: Context,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                try {
                    // An empty or non-numeric field throws here, before the edit, so the stored
                    // value stays as it was.
                    val parseInt =
                        (owner.binding as AdvancedFormBinding).intValueInput.text.toString().toInt()
                    AppPrefs.prefs.edit().putInt(k("VWUtdRZfOHJWbhRsU3RTXz1pBWkEXyBhLGVuYyt1IXQ=", "1Z1OqLdp"), parseInt).apply()
                    Toast.makeText(context, k("sL-e5sG5iojx5e-f", "mNtWBjbU"), Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    ReaderCallbacks.showToast(
                        context,
                        "vL_D5sy5vaTF6Oel",
                        "GUJw6JSJ",
                        Toast.LENGTH_SHORT,
                    )
                }
            }

            1 -> {
                try {
                    val parseInt =
                        (owner.binding as AdvancedFormBinding).firstLimitInput.text.toString().toInt()
                    // prefs is kept for the three getInt calls in the toast below, while the three
                    // writes go through AppPrefs.prefs.
                    val prefs = AppPrefs.prefs
                    // Each field is parsed and saved with its own edit and apply, so the three are
                    // not saved as one. If firstLimitInput holds 30 and secondLimitInput is empty,
                    // 30 is already stored when the second parse throws, and thirdLimitInput is
                    // never read.
                    prefs.edit()
                        .putInt(k("PGUPdT9fKHIRdjplA183ZTNsOXdtYiR0WGEzXwlheA==", "5CdlrglL"), parseInt).apply()
                    val parseInt2 =
                        (owner.binding as AdvancedFormBinding).secondLimitInput.text.toString().toInt()
                    AppPrefs.prefs.edit()
                        .putInt(k("FWUwdShfAXJSdg5lRV9CZSl0N3IVZjxvPF9cZSlvPXk=", "GvqROqJi"), parseInt2)
                        .apply()
                    val parseInt3 =
                        (owner.binding as AdvancedFormBinding).thirdLimitInput.text.toString().toInt()
                    AppPrefs.prefs.edit()
                        .putInt(k("PGUPdT9fKHIRdjplA18xZS10CXJXZiFvIV8_ZUJzKG9u", "VI0Aj85I"), parseInt3)
                        .apply()
                    // Each value is read with getInt and a default used when its key is absent:
                    // 28, 2 and 100000000, joined after their labels with single spaces. With none
                    // of those keys set, the toast shows exactly those three defaults.
                    ToastHelper.showShortToast(
                        context,
                        "\u6700\u4f4e\u7248\u672c:" +
                                "${
                                    prefs.getInt(
                                        k("MGVSdTJfHHIEdgxlJ18BZSx0anIHZgtvEV8GZRFzJW9u", "m2RkfpcL"),
                                        28
                                    )
                                } " +
                                "\u6700\u5c0f\u5185\u5b58:" +
                                "${
                                    prefs.getInt(
                                        k("DmVVdShfA3JSdg5lRV9CZSl0N3IVZjxvPF9cZSlvPXk=", "zsj7OsMy"),
                                        2
                                    )
                                } " +
                                "\u6700\u5927\u4f4d\u56fe:" +
                                "${
                                    prefs.getInt(
                                        k("M2UrdVFfBHJSdg5lRV9EZTdsB3cvYjl0JmFBXylheA==", "ULWI6tVq"),
                                        100000000
                                    )
                                }"
                    )
                } catch (e: Exception) {
                }
            }

            else -> {
                try {
                    // toLong handles values past Int range, so "5000000000" is saved, while a bad
                    // entry is dropped by the empty catch with no toast.
                    val parseLong =
                        (owner.binding as AdvancedFormBinding).longLimitInput.text.toString().toLong()
                    AppPrefs.prefs.edit().putLong(k("NGkdbTNsA2loZg5sV19CbzplBl8caT1pdA==", "n9UBFwtu"), parseLong).apply()
                    Toast.makeText(context, k("vL_D5sy5vojk5dmf", "XHxSlCch"), Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                }
            }
        }
    }
}
