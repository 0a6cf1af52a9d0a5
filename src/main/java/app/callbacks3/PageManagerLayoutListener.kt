package app.callbacks3

import android.animation.ObjectAnimator
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import eightbitlab.com.blurview.RenderEffectBlur
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import eightbitlab.com.blurview.RenderScriptBlur

/**
 * Listener for the global layout of [PDFPageManagerActivity].
 * Once the layout is complete, this initializes and starts the slide-up animation for the page manager.
 */
class PageManagerLayoutListener(val activity: PDFPageManagerActivity) :
    ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Called when the layout of the activity is ready.
     *
     * - Removes itself once layout is complete to avoid repeated calls.
     * - Sets initial view visibility and translation.
     * - Attaches the page indicator to the page list, with an effect chosen by SDK version.
     * - Starts a translation animation from bottom to top for smooth entry.
     */
    override fun onGlobalLayout() {
        // Remove listener to prevent layout callback from firing again
        activity.binding.bottomPanel.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // Make the panel visible and shift it down by its own height
        activity.binding.bottomPanel.visibility = View.VISIBLE
        activity.binding.bottomPanel.translationY = activity.binding.bottomPanel.measuredHeight.toFloat()

        // Attach the indicator to the page list
        activity.binding.pageIndicator.attach(
            activity.binding.pageList,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) RenderEffectBlur() else RenderScriptBlur(
                activity
            )
        ).scale = 3.52f

        // Animate the entry of the page manager UI
        ObjectAnimator.ofFloat(
            activity.binding.bottomPanel,
            i_2.k("LHIMbitsOXQdbz1Z", "fiQtG0xU"),
            activity.binding.bottomPanel.translationY,
            0f
        ).apply {
            duration = 350
        }.also {
            it.start()
            activity.hintAnimator = it
        }
    }
}
