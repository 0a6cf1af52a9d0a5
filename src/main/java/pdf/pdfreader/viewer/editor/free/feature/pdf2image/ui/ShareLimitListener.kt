package pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui

import pdf.pdfreader.viewer.editor.free.feature.pdf2image.data.ImageFileInfo

/**
 * The share-limit dialog's answers for [activity] (Pdf2ImageBaseActivity.checkShareLimit):
 * [action] is the step that was stopped (1 the selection, 2 all pages). The activity finishes the
 * step itself: after the reward (onRewardEarned with sourceMode 0) or back from the premium page
 * with a subscription (onResume with pendingShare).
 */
class ShareLimitListener(
    val activity: Pdf2ImageBaseActivity,
    val action: Int,
    val list: List<ImageFileInfo>?
) : Pdf2ImageListener {

    override fun onRewardClick() {
        activity.sourceMode = 0
        activity.actionType = action
        activity.showRewardAd()
    }

    override fun onPremiumClick() {
        activity.actionType = action
        activity.pendingShare = true
        activity.openSubscriptionPage(activity)
    }
}
