/*
 * Runs when the verify form is submitted. It hides the keyboard and reads the trimmed email. If
 * the email is empty, it shakes the email field. Otherwise it sends the verification request in
 * the activity's lifecycle scope when the device is online, and shows a no-network toast when it
 * is not. It returns UnitValue.INSTANCE on every path.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import lambdas.Invokable
import network.NetworkUtil
import pdf.pdfreader.viewer.editor.free.R
import results.UnitValue
import toolkit.ToastUtil
import toolkit.UiUtil

class VerifySubmitHandler(val activity: SubscriptionBlackFridayVerifyActivity) : Invokable {

    override fun invoke(o: Any?): Any? {
        // 点击提交时，隐藏输入法
        val llRegister =
            activity.binding().registerLayout
        val imm = activity.getSystemService(
            kotlin.collections.i_2.k(
                "MW4ddSxfNWUAaDxk", "qI9VSvSZ"
            )
        ) as InputMethodManager
        imm.hideSoftInputFromWindow(llRegister.windowToken, 0)
        val mail = activity.binding().emailInput.text.toString().trim()
        // 校验邮箱是否为空
        if (TextUtils.isEmpty(mail)) {
            // Empty input hides the error view and shakes the field instead. The animator is
            // created once and kept on the activity, so later empty submits replay the same one.
            activity.binding().errorView.visibility = View.INVISIBLE
            if (activity.shakeAnimator != null) {
                activity.shakeAnimator!!.start()
            } else {
                val animator = UiUtil.createShakeViewProperty(activity.binding().emailInput)
                animator.start()
                activity.shakeAnimator = animator
            }
        } else {
            if (NetworkUtil.isConnected(activity)) {
                // Launching in lifecycleScope ties the request to the activity, so it is cancelled
                // when the activity is destroyed.
                activity.lifecycleScope.launch {
                    activity.sendVerifyRequest(mail)
                }
            } else {
                ToastUtil.show(
                    activity,
                    activity.getString(R.string.no_network),
                   null
                )
            }
        }
        return UnitValue.INSTANCE
    }
}
