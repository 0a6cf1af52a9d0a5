/*
 * Handles two billing debug buttons. Mode 0 clears the trial flag and the stored larger price,
 * calls releaseAllSubscription and confirms with a toast. Any other mode parses a count from the
 * form and stores it in preferences.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.view.View
import android.widget.Toast

import app.pdfreader.bridge.ReaderCallbacks
import databinding.IapConfigBinding
import app.ads2.AppPrefs
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.billing.BillingHelper

class DebugIapClickListener(fragment: DebugIAPConfigFragment, val mode: Int) : View.OnClickListener {
    val fragment: DebugIAPConfigFragment = fragment

    override fun onClick(view: View) {
        val f = fragment
        when (mode) {
            0 -> {
                val context = view.context
                BillingConfigImpl.subscribeTrial = false
                BillingConfigImpl.lastLagerPriceValue = 0L
                BillingHelper.releaseAllSubscription(context)
                // The release call uses the view's context, while this toast uses the fragment's
                // context.
                ReaderCallbacks.showToast(f.context, "gb_X5vC50Yin5e2f", "Gjeyd7ns", 0)
            }

            else -> try {
                val ai = f.binding!!
                // parseInt throws on empty or non-numeric text such as "abc". The catch then
                // writes 3 under the same key, so a bad entry resets the count to 3 and shows no
                // toast.
                val it = Integer.parseInt((ai as IapConfigBinding).countInput.text.toString())

                AppPrefs.prefs.edit()
                    .putInt(kotlin.collections.i_2.k("D2VVdQJfCXBbYRRobXNebyZfHGkdZQ8xfjg=", "Ypk7ezee"), it)
                    .apply()
                Toast.makeText(f.context, kotlin.collections.i_2.k("qr_F5tC5soin5e2f", "34NkDTqw"),
                    Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                AppPrefs.prefs.edit()
                    .putInt(kotlin.collections.i_2.k("D2VVdQJfCXBbYRRobXNebyZfHGkdZQ8xfjg=", "Ypk7ezee"), 3)
                    .apply()
            }
        }
    }
}
