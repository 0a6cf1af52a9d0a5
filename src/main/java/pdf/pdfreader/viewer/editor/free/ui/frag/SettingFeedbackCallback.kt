package pdf.pdfreader.viewer.editor.free.ui.frag

import android.content.Intent
import android.view.View
import app.ads2.IntentUtils
import app.analytics.EventLogger
import functions.Callback
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderFeedbackActivity

/**
 * The settings' feedback row: opens the feedback screen and logs the tap. This is kind 14 of
 * feature.scan.ui.ActionCallback, copied to stand with its caller (SettingFragment); that class
 * stays out of the build.
 */
class SettingFeedbackCallback(@JvmField val target: Any?) : Callback {
    override fun invoke(arg: Any?): Any? {
                arg as View
                val fragment = target as SettingFragment
                val hostActivity = fragment.activity
                if (hostActivity != null) {
                    val intent = Intent(hostActivity, ReaderFeedbackActivity::class.java)
                    intent.putExtra(kotlin.collections.i_2.k("", ""), kotlin.collections.i_2.k("", ""))
                    IntentUtils.startActivity(hostActivity, intent)
                }
                if (fragment.context != null) {
                    EventLogger.log(fragment.requireContext(), kotlin.collections.i_2.k("", ""), kotlin.collections.i_2.k("", ""))
                }
                return Unit
    }
}
