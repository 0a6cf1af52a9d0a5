package pdf.pdfreader.viewer.editor.free.office

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import app.ads2.PrefsHelper

/**
 * Shows the AI assistant guide once the AI icon has been laid out: the guide's target is placed
 * over the icon, then the guide and its mask appear. Like ReflowGuideLayoutListener, it stays
 * registered until the guide view exists and the icon has a size, then runs once.
 */
class GuideImageLayoutListener(
    val activity: OfficeReaderActivity,
    val view: ImageView,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val guideView = activity.previewAiGuideView
        if (guideView == null || view.width <= 0 || view.height <= 0) {
            activity.onGuideUnavailable()
            return
        }

        guideView.positionAt(view)

        // The guide shows only while the icon itself is visible.
        if (view.visibility == View.VISIBLE) {
            activity.aiGuideMask?.visibility = View.VISIBLE
            guideView.visibility = View.VISIBLE
        }

        // The flag the guide queue checks is cleared after the first sized layout pass, so the
        // guide is offered once.
        PrefsHelper.putBoolean(activity, "preview_ai_assistant_guide_show_in_162", false)

        view.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }
}
