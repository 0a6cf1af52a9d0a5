/*
 * Runs when a typing step finishes, with behavior chosen by mode. Mode 0 schedules
 * activity.timeoutRunnable on activity.handler after 500 ms. Any other mode reveals the first step
 * and types its string, then passes control to SelfInfoTypingCallback in mode 1, which continues
 * the chain.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

/**
 * 打字完成回调
 * mode 0 延迟执行 timeoutRunnable，其他 mode 展示第一步并开始打字
 */
class SelfInfoFirstTypingCallback(
    private val activity: AISelfInfoActivity,
    private val mode: Int
) : (CharSequence, Boolean) -> Unit {
    override fun invoke(text: CharSequence, isStart: Boolean) {
        when (mode) {
            0 -> {
                // 500ms 后执行 timeoutRunnable
                activity.handler.postDelayed(activity.timeoutRunnable, 500)
            }
            else -> {
                // 展示第一步
                activity.getBinding().step1Layout.setVisibility(0)
                // The step 1 view is shown before typing starts, so the characters appear inside
                // an already visible layout.
                val subtitleView2 = activity.getBinding().step1Text
                val subtitle2Text = activity.getString(2131953595)
                // The mode 1 callback that runs when this typing ends reveals and types step 2.
                subtitleView2.startTyping(subtitle2Text, 25L, SelfInfoTypingCallback(activity, 1))
            }
        }
    }
}
