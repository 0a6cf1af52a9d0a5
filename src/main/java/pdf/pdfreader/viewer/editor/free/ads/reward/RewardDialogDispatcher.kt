/*
 * Forwards reward ad events to the current dialog and the registry listener. rewarded is set by
 * onRewardGranted and makes onDismiss grant the reward instead of closing the dialog.
 */
package pdf.pdfreader.viewer.editor.free.ads.reward

import android.view.View

/**
 * 广告回调分发器 (Action Dispatcher)
 * 负责在广告生命周期回调中，将状态传递给当前的 Dialog 实例执行 UI 操作。
 */
class RewardDialogDispatcher {
    var rewarded = false
    fun onDismiss() {
        if (rewarded) {
            RewardAdRegistry.currentDialog?.onRewarded()
        } else {
            RewardAdRegistry.currentDialog?.let { it.dialog.dismissDialog() }
        }
    }

    fun showLoading() {
        val callback = RewardAdRegistry.currentDialog ?: return
        val dialog = callback.dialog
        // Shows the progress indicator and hides the OK button; if no dialog is registered, the
        // method returns before touching any view.
        dialog.binding?.gifProgress?.visibility = View.VISIBLE
        dialog.binding?.btnOk?.visibility = View.GONE
    }

    fun onFinished(isNetError: Boolean) {
        RewardAdRegistry.currentDialog?.onLoadFailed(isNetError)
    }

    fun onRewardGranted() {
        rewarded = true
        RewardAdRegistry.currentDialog?.onRewarded()
        RewardAdRegistry.listener?.onRewardEarned()
    }

    fun onRewardClosed() {
        RewardAdRegistry.listener?.onClosed()
    }
}
