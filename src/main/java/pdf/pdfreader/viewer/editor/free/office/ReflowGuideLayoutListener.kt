/*
 * Places and shows the reflow guide once the watched image view has a size. On a pass where the
 * guide view is missing or the size is zero, it calls onGuideUnavailable and stays registered.
 * Otherwise it sizes the guide's target to the more button and moves it to that button's position.
 * It logs and shows the guide only if the button is visible, turns the reflow guide flag off, and
 * unregisters itself.
 */
package pdf.pdfreader.viewer.editor.free.office

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageView
import app.analytics.EventLogger
import pdf.pdfreader.viewer.editor.free.ui.widget.ReflowOpenGuideView
import settings.ReaderSettings
import app.ads2.PrefsHelper2

class ReflowGuideLayoutListener(
    val activity: OfficeReaderActivity,
    val view: AppCompatImageView,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (activity.reflowGuideView == null || view.width <= 0 || view.height <= 0) {
            activity.onGuideUnavailable()
            return
        }

        activity.reflowGuideView?.let { guideView: ReflowOpenGuideView ->
            val reflow2_menu_anchor_view = activity.moreButton
            val yellowBall = guideView.content.target
            val anchorLoc = IntArray(2)
            reflow2_menu_anchor_view.getLocationOnScreen(anchorLoc)
            val w = reflow2_menu_anchor_view.width
            val h = reflow2_menu_anchor_view.height
            val parent = yellowBall.parent as ViewGroup
            val parentLoc = IntArray(2)
            parent.getLocationOnScreen(parentLoc)
            // The margins are the anchor's screen position minus the parent's, so the target sits
            // over the more button inside its own parent. For example, an anchor at x=900 under a
            // parent at x=40 gives leftMargin 860.
            val l = anchorLoc[0] - parentLoc[0]
            val t = anchorLoc[1] - parentLoc[1]
            val layoutParams = yellowBall.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.width = w
            layoutParams.height = h
            layoutParams.leftMargin = l
            layoutParams.topMargin = t
            yellowBall.layoutParams = layoutParams
        }

        if (activity.moreButton.visibility == View.VISIBLE) {
            EventLogger.sendEvent(
                activity,
                kotlin.collections.i_2.k("LmkIdw==", "hBOTjS6F"),
                kotlin.collections.i_2.k("PGkPdyxyU2ZbbxBfVXVfZGU=", "lyJjs6B9"),
                kotlin.collections.i_2.k("QG8BZA==", "467sCTsN"),
                false,
            )

            activity.reflowGuideView?.visibility = View.VISIBLE
        }

        ReaderSettings.getInstance(view.context)
        // The flag is cleared even when the more button is hidden and the guide was never shown.
        PrefsHelper2.getInstance(view.context).putBoolean(ReaderSettings.KEY_SHOW_REFLOW_GUIDE, false)

        view.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }
}
