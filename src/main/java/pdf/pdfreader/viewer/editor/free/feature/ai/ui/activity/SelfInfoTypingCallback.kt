/*
 * Continues the typed step sequence on the self-info screen. Mode 1 (any non-zero mode) reveals
 * step 2 and types it, handing a mode 0 instance to the typing call. Mode 0 then reveals step 3,
 * types it and ends the chain with SelfInfoTipCallback. The full order is step 1, step 2, step 3,
 * then the tip.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

/**
 * 打字完成回调
 * 依次展示第二步、第三步并开始打字
 */
class SelfInfoTypingCallback(
    private val activity: AISelfInfoActivity,
    private val mode: Int
) : (CharSequence, Boolean) -> Unit {
    override fun invoke(text: CharSequence, isStart: Boolean) {
        when (mode) {
            0 -> {
                // Each step's layout is made visible before typing begins in its text view.
                activity.getBinding().step3Layout.setVisibility(0)
                val subtitleView = activity.getBinding().step3Text
                val subtitleText = activity.getString(2131953696)
                subtitleView.startTyping(subtitleText, 25L, SelfInfoTipCallback(activity))
            }
            else -> {
                activity.getBinding().step2Layout.setVisibility(0)
                val questionView = activity.getBinding().step2Text
                val questionText = activity.getString(2131952428)
                // The mode 0 callback passed here reveals step 3 once step 2 has finished typing.
                questionView.startTyping(questionText, 25L, SelfInfoTypingCallback(activity, 0))
            }
        }
    }
}
