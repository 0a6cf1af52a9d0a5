/*
 * Handles the save buttons of the advanced debug form, with one class serving four buttons and the
 * mode given at construction choosing which field is read and where its number goes. Each branch
 * casts owner.binding to AdvancedFormBinding and parses the field text as an Int. It then writes
 * the number to a preference or a setting object, and only after that shows a success toast. A
 * failed cast or parse lands in the catch, which shows an error toast through ReaderCallbacks
 * instead, so nothing is written.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.view.View
import android.widget.Toast
import app.pdfreader.bridge.ReaderCallbacks
import app.binding.AdvancedFormBinding
import kotlin.collections.i_2.k
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.AiSettings
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import app.ads2.AppPrefs

/**
 * The binding is read at click time, not at construction, so the owner only needs its binding in
 * place when a click arrives.
 */
internal class DebugConfigSaveListener(
    private val owner: DebugSettingsFragment,
    private val context: Context,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Modes 0, 1 and 2 are matched exactly; any other value, such as 3 or -1, runs the else
        // branch.
        when (mode) {
            0 -> {
                try {
                    // toInt takes the text exactly as typed, so "42" gives 42 and "-7" gives -7.
                    // An empty field, "4.5", " 42" with a leading space, or 3000000000 (past Int
                    // range) throws NumberFormatException before the edit.
                    val parseInt =
                        (owner.binding as AdvancedFormBinding).configValueInput.text.toString().toInt()
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so later reads in this process already see the new value.
                    AppPrefs.prefs.edit()
                        .putInt(k("PGUPdT9BEU0BbCdpIXApbzRkFW9cZiRnAW8WZh9n", "BxvjbSET"), parseInt)
                        .apply()
                    Toast.makeText(context, k("r7_G5qa5noin5e2f", "b9Kh2xfb"), Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    ReaderCallbacks.showToast(
                        context,
                        "sL-e5sG5iaTQ6NGl",
                        "iQ6hOFdt",
                        Toast.LENGTH_SHORT,
                    )
                }
            }

            1 -> {
                try {
                    val parseInt =
                        (owner.binding as AdvancedFormBinding).billingValueInput.text.toString().toInt()
                    // Unlike mode 0, this branch hands the number to BillingConfigImpl instead of
                    // writing a preference itself.
                    BillingConfigImpl.setDebugValue(
                        parseInt
                    )
                    Toast.makeText(context, k("lb_e5tG5q4in5e2f", "RDqpEMRw"), Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    ReaderCallbacks.showToast(
                        context,
                        "vL_D5sy5vaTF6Oel",
                        "UHDoYS5g",
                        Toast.LENGTH_SHORT,
                    )
                }
            }

            2 -> {
                try {
                    val parseInt =
                        (owner.binding as AdvancedFormBinding).aiCountInput.text.toString().toInt()
                    // Plain assignment with no range check here, so 0 or a negative count is kept
                    // as given.
                    AiSettings.debugCount = parseInt
                    Toast.makeText(context, k("sL-e5sG5iojx5e-f", "VP4wNcRy"), Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    ReaderCallbacks.showToast(
                        context,
                        "sL-e5sG5iaTQ6NGl",
                        "iQ6hOFdt",
                        Toast.LENGTH_SHORT,
                    )
                }
            }

            else -> {
                try {
                    // Same steps as mode 0, but it reads configLimitInput and stores the number
                    // under a different preference key.
                    val parseInt =
                        (owner.binding as AdvancedFormBinding).configLimitInput.text.toString().toInt()
                    AppPrefs.prefs.edit()
                        .putInt(
                            k("EEVyVRJfPkU2QTdED0ExXxBJdEwtRzhSMlEPRSZUMlQdTXVPAFQzMVg2",
                            "PKr8wZum"
                        ), parseInt
                        )
                        .apply()
                    Toast.makeText(context, k("iL_05uC5t4in5e2f", "YXlZtQPH"), Toast.LENGTH_SHORT)
                        .show()
                } catch (e: Exception) {
                    ReaderCallbacks.showToast(
                        context,
                        "sL-e5sG5iaTQ6NGl",
                        "ik1Oi8pt",
                        Toast.LENGTH_SHORT,
                    )
                }
            }
        }
    }
}
