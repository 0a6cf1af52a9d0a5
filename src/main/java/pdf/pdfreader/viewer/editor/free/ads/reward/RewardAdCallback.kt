/*
 * Receives reward ad lifecycle events: opened, closed and reward earned.
 */
package pdf.pdfreader.viewer.editor.free.ads.reward

/**
 * 激励广告回调接口
 */
interface RewardAdCallback {
    fun onOpened()

    fun onClosed()

    /**
     * 当用户获得激励奖励时调用
     */
    fun onRewardEarned()
}
