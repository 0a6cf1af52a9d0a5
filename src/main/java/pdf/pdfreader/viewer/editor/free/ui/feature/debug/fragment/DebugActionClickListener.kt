/*
 * Turns each debug button's action id into one test screen. Ids 0 to 3 show a purchase, error,
 * loading or tutorial dialog, and any other id starts a settings activity with one string extra.
 * Ids 0 to 2 do nothing when the fragment has no activity. Id 3 uses requireContext and the
 * fallback calls fragment.startActivity, and both of these throw when the fragment is detached.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Intent
import android.view.View
import app.ui.TtsErrorDialog
import dialogs.TutorialDialog
import kotlin.collections.i_2
import listeners.FragmentActionListener
import pdf.pdfreader.viewer.editor.free.feature.billing.dialog.VoicePackagePurchaseDialog
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.dialog.LoadingDialog as TTSLoadingDialog
import pdf.pdfreader.viewer.editor.free.ui.act.SettingOpenWithGuideABActivity
import pdf.pdfreader.viewer.editor.free.ui.dialog.TTSErrType

// Opens one of the debug dialogs or pages, chosen by the action id.
class DebugActionClickListener(private val fragment: DebugPageAndDialogFragment, private val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(actionId) {
            0 -> {
                // activity?.let turns the tap into a no-op after the fragment is detached.
                fragment.activity?.let { VoicePackagePurchaseDialog(it).show() }
            }

            1 -> {
                // Builds the error dialog with the VoiceErr type and four string resources read
                // from the activity.
                fragment.activity?.let { activity ->
                    TtsErrorDialog(activity, TTSErrType.VoiceErr, activity.resources.getString(2131953110), activity.resources.getString(2131953111), activity.resources.getString(2131953374), activity.resources.getString(2131952156)).show()
                }
            }

            2 -> {
                fragment.activity?.let { TTSLoadingDialog(it).show() }
            }

            3 -> {
                TutorialDialog(fragment.requireContext(), 1).apply {
                    // The listener wraps this fragment and the value 16, so the tutorial can
                    // report its actions back to the fragment.
                    listener = FragmentActionListener(fragment, 16)
                }.show()
            }

            else -> {
                // Uses the clicked view's context, so this branch does not depend on
                // fragment.activity.
                val intent = Intent(view.context, SettingOpenWithGuideABActivity::class.java).apply {
                    putExtra(i_2.k("CWUSXzhiD3NDcg==", "d7bkYPwn"), i_2.k("Qg==", "lLxeMXWU"))
                }
                fragment.startActivity(intent)
            }
        }
    }
}
