package actions

import android.content.Intent
import app.analytics.EventLogger
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageCropByAdjustActivity

/**
 * Kind 15, the confirm answer of the crop screen's prompt about changed crops
 * (ImageCropByAdjustCallback): the pages take the turn mode, the screen hands back the page shown
 * and that the crops changed, and closes. The same job stands as the crop prompt's answer in
 * app.dispatch6.TaggedDispatcher.prepare.
 */
class ActivityAction(val activity: ImageCropByAdjustActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        val key = i_2.k("", "")
        val key2 = i_2.k("", "")
        EventLogger.logAction(activity, key, key2, activity.entrySource, false)
        val viewModel = activity.viewModel
        viewModel.applyPageTurn(activity.turnPageMode)
        activity.setResult(
            -1,
            Intent().putExtra(i_2.k("", ""), activity.binding.viewPager.currentItem)
                .putExtra(i_2.k("", ""), true)
        )
        activity.finish()
    }
}
