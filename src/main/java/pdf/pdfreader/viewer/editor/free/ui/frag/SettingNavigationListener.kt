/*
 * Handles two settings-screen navigation clicks, chosen by mode. Mode 0 opens the subscription
 * flow. Any other mode clears the recycle bin red dot, logs the click and opens the recycle bin
 * list.
 */
package pdf.pdfreader.viewer.editor.free.ui.frag

import android.content.Intent
import android.view.View
import functions.ValueFunction
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.Subscription2025BlackFridayActivity
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.SubscriptionBlackFridayVerifyActivity
import pdf.pdfreader.viewer.editor.free.feature.recycle.RecycleBinListActivity
import app.analytics.EventLogger
import app.ads2.PrefsHelper

/**
 * 设置页导航点击事件处理。
 *
 * @param fragment SettingFragment 引用
 * @param mode 模式标识（0=订阅页，其余=回收站）
 */
class SettingNavigationListener(
    val fragment: SettingFragment,
    val mode: Int
) : ValueFunction {

    override fun invoke(p1: Any): Any {
        // The argument must be a View; the log call in the recycle bin branch reads its context.
        val view = p1 as View
        if (mode == 0) {
            /** 订阅入口：按配置打开黑五订阅页或校验页 */
            val context = fragment.context ?: return Unit
            // A user who has already verified opens the page; otherwise the verify activity is started
            // directly from context.
            if (BillingConfigImpl.isVerifySuccess) {
                Subscription2025BlackFridayActivity.start(context, false)
            } else {
                context.startActivity(Intent(context, SubscriptionBlackFridayVerifyActivity::class.java))
            }
        } else {
            /** 回收站入口：清除红点后打开回收站列表 */
            if (fragment.showRecycleBinDot) {
                // The field, the view (8 is View.GONE) and the stored flag are all cleared, so the
                // dot stays hidden on later visits.
                fragment.showRecycleBinDot = false
                fragment.binding.recycleBinDot.setVisibility(8)
                PrefsHelper.setRedDotFlag(fragment.context, "scan_recycle_bin_dot_show_in_201", false)
            }
            // This return comes after the dot is cleared, so a detached fragment still loses its
            // dot but opens nothing.
            val act = fragment.activity ?: return Unit
            EventLogger.logEventWithValue(
                view.context, kotlin.collections.i_2.k("K2UZdDFuZw==", "YM4K5nSO"),
                kotlin.collections.i_2.k("K2UZdDFuP18GZTB5F2wgXzZsP2Nr", "jy9NaGF1"),
                kotlin.collections.i_2.k("J2VEdDxuZw==", "4dVVCkoY"), false
            )
            val requestCode = kotlin.collections.i_2.k("J2VEdDxuZw==", "NfjRKwhW")
            RecycleBinListActivity.start(requestCode, act)
        }
        // Unit is returned on every path.
        return Unit
    }
}
