/*
 * Saves an integer typed into a debug form to AppPrefs. Action 0 reads firstIntInput, and on
 * success saves the value and shows a toast. Any failure there is swallowed, so nothing is saved.
 * Every other action reads secondIntInput, shows a toast on success, and shows a ToastUtil message
 * on failure. In that case -1 is stored instead.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.view.View
import android.widget.Toast
import app.binding.AdvancedFormBinding
import common.ToastUtil
import kotlin.collections.i_2
import app.ads2.AppPrefs

class EditIntPreferenceSaveListener(
    val fragment: DebugSettingsFragment,
    val context: Context,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (action == 0) {
            val fragment2 = fragment
            val context2 = context
            try {
                val textView =
                    (fragment2.binding as AdvancedFormBinding).firstIntInput
                // toInt throws NumberFormatException for empty, non-numeric or out-of-range text,
                // such as "3000000000".
                val parseInt = textView.text.toString().toInt()
                val appPrefs = AppPrefs
                appPrefs.preferences.edit()
                    .putInt(i_2.k("", ""), parseInt)
                    .apply()
                Toast.makeText(
                    context2,
                    i_2.k("", ""),
                    0
                ).show()
            } catch (e: Exception) {
            }
            return
        }
        val fragment3 = fragment
        val context3 = context
        // The try block is an expression: it yields the parsed number, or -1 when anything inside
        // throws.
        val value = try {
            val textView2 =
                (fragment3.binding as AdvancedFormBinding).secondIntInput
            val parseInt2 = textView2.text.toString().toInt()
            Toast.makeText(
                context3,
                i_2.k("", ""),
                0
            ).show()
            parseInt2
        } catch (e: Exception) {
            ToastUtil.show(
                context3,
                "sYa15fu5ib_k6cS7tLjP5sGw0K3179uMlb395eGN07fm5I-us5TV5Nm6SDE=",
                "LWglpnh6",
                0
            )
            -1
        }
        // This save runs in both outcomes. For example, "42" stores 42, while "abc" stores -1.
        val appPrefs2 = AppPrefs
        appPrefs2.preferences.edit()
            .putInt(i_2.k("", ""), value)
            .apply()
    }
}
