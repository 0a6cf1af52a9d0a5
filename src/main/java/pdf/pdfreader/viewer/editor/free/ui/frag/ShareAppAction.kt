package pdf.pdfreader.viewer.editor.free.ui.frag

import ads.AdSettings
import android.view.View
import app.ads2.FileShare
import app.analytics.EventLogger
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R

/**
 * The settings' "share the app" row. Copied from feature.tts.ui.dialog.ActionDispatcher kind 6,
 * the kind SettingFragment starts (that file stays out of the build).
 */
class ShareAppAction(val target: SettingFragment) : (View) -> Unit {
    override fun invoke(arg: View) {
                // Share the app
                run {
                    val view = arg as View
                    AdSettings.getInstance().showNavigateTopBannerAds = false
                    val settingFragment = target as SettingFragment
                    try {
                        val appName = settingFragment.resources.getString(R.string.Settings_appname)
                        val shareMessage = settingFragment.resources.getString(R.string.Settings_message_share)
                        val context = settingFragment.requireContext()
                        FileShare.share(
                            context, appName,
                            String.format(shareMessage, appName),
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (settingFragment.context != null) {
                        EventLogger.logEvent(
                            settingFragment.requireContext(),
                            i_2.k("", ""),
                            i_2.k("", ""),
                        )
                    }
                }
    }
}
