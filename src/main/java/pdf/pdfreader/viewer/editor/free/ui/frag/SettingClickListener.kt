/*
 * Handles two settings-screen clicks, chosen by mode. Mode 0 logs an event and shows a
 * SignItemPanel kept on the fragment, whose callback recreates the activity. Any other mode logs
 * an event. If the network is available and the loaded UpgradeConfig allows it, that mode then
 * shows the app update prompt; offline it shows a network error toast instead.
 */
package pdf.pdfreader.viewer.editor.free.ui.frag

import android.view.View
import androidx.lifecycle.lifecycleScope
import callbacks.UpdateDialogCallback
import config.ConfigManager
import app.ui.SignItemPanel
import functions.ValueFunction
import net.ixrino.NetworkUtils
import pdf.pdfreader.viewer.editor.free.R
import app.analytics.EventLogger
import upgrade.UpgradeConfig
import app.ads2.ToastHelper

/**
 * 设置页点击事件处理。
 *
 * mode 0：上报点击并显示签名面板；
 * 其余 mode：上报点击，有网络时按配置弹出应用更新提示，无网络时提示错误。
 *
 * @param fragment SettingFragment 引用
 * @param mode 模式标识
 */
class SettingClickListener(
    val fragment: SettingFragment,
    val mode: Int
) : ValueFunction {

    override fun invoke(p1: Any): Any {
        // The argument must be a View or the cast throws; mode 0 does not use it.
        val view = p1 as View
        when (mode) {
            0 -> {
                val context = fragment.context
                if (context != null) {
                    EventLogger.logEvent(
                        context,
                        kotlin.collections.i_2.k("HGUNdF5uZw==", "APoy7PkF"),
                        kotlin.collections.i_2.k("MGUEdD1uP19bYQlnR2FRZQ5jBGkTaw==", "qpCpTXcc")
                    )
                    // The panel is built once and stored in fragmentHelper, so later clicks reuse
                    // the same instance.
                    if (fragment.fragmentHelper == null) {
                        fragment.fragmentHelper = SignItemPanel(context) {
                            // The language panel kept a new language: the settings' screen shows again in it
                            // (app.ui.ReaderCallback 9, copied here).
                            fragment.activity?.recreate()
                        }
                    }
                    val helper = fragment.fragmentHelper
                    // The panel is shown only when it is not already visible, so a second click
                    // does not stack it.
                    if (helper != null && !helper.isShowing) {
                        helper.show()
                    }
                }
            }
            else -> {
                EventLogger.logEvent(
                    view.context,
                    kotlin.collections.i_2.k("K2UZdDFuZw==", "EauUqhNW"),
                    kotlin.collections.i_2.k("K2UZdDFuP18BcDdhAGUaYzlpNWs=", "nseIr3V0")
                )

                val actInn = fragment.activity
                // A detached fragment has no activity, so nothing happens beyond the log event.
                if (actInn != null) {
                    if (NetworkUtils.isNetworkAvailable(actInn)) {
                        val hostActivity = fragment.requireActivity()
                        kotlin.collections.i_2.k("FmU2dRhyD0FUdA52W3RPKH8uRik=", "yldGqjon")
                        val scope = fragment.lifecycleScope
                        val appUpdateHelper = fragment.appUpdateHelper
                        val manager = ConfigManager.getInstance()
                        // ensureLoaded runs before store is read; the stored value must be an
                        // UpgradeConfig or the cast throws.
                        manager.ensureLoaded()
                        // The second element of upgradeOpenSetting is the flag, which is cast to
                        // Boolean below.
                        val openSetting = (manager.store.value as UpgradeConfig).upgradeOpenSetting.second
                        // 配置允许且更新提示未在显示时才弹出
                        if (openSetting as Boolean && !appUpdateHelper.prompt().showing) {
                            // UpdateDialogCallback receives the same helper, the host activity and
                            // the fragment's lifecycleScope.
                            appUpdateHelper.prompt().show(
                                hostActivity,
                                UpdateDialogCallback(appUpdateHelper, hostActivity, scope)
                            )
                        }
                    } else {
                        ToastHelper.showToast(actInn, fragment.getString(R.string.network_error), true, null, -1)
                    }
                }
            }
        }
        // Unit is returned on every path, because ValueFunction requires an Any result.
        return Unit
    }
}
