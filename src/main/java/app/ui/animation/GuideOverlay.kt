package app.ui.animation


import app.utils.ViewUtils

import android.view.View
import android.view.ViewGroup

import app.binding.GuideOverlayBinding

import pdf.pdfreader.viewer.editor.free.R

class GuideOverlay(val binding: GuideOverlayBinding) {
    var hidden: Boolean = false

    /**
     * The tip text embeds the rewards string into the watermark tip format. Touches on the root go
     * to OverlayTouchListener.
     */
    init {
        val root = binding.root
        val message = root.getResources().getString(
            R.string.edit_text_watermark_tip,
            root.getResources().getString(R.string.rewards_easy_get)
        )
        binding.tipText.setText(message)
        // The name said app.listeners.OverlayTouchListener kind 2, a class the tree lacks: like
        // the edit hint's OverlayTouchListener beside it, touches stop at the overlay while it shows.
        root.setOnTouchListener { _, _ -> binding.root.visibility == View.VISIBLE }
    }

    fun hide() {
        // The flag records that hide was called, and the root is removed from layout.
        this.hidden = true
        this.binding.root.setVisibility(View.GONE)
    }

    fun show(target: View?) {
        val binding = this.binding
        val constraintLayout = binding.root
        ViewUtils.showView(constraintLayout)
        // This is posted so it runs after the now-visible root has had a layout pass. A second
        // task on the same root follows 5000 ms later.
        constraintLayout.post {
            // A hidden overlay is neither aligned nor revealed (callbacks2.DispatchRunnable 6).
            if (!this.hidden) {
                alignTo(target)
                app.view.ViewUtils.show(binding.highlightFrame)
            }
        }
        // The name said app.dispatch4.ActionRunnable kind 21 (a class the tree lacks): the guide
        // leaves by itself after 5 s unless it was hidden before.
        constraintLayout.postDelayed({
            if (!this.hidden) {
                hide()
            }
        }, 5000L)
    }

    /**
     * This moves and resizes highlightFrame to cover target, turning screen coordinates into
     * margins relative to its parent. For example, target at (300, 800) and parent at (0, 200)
     * give leftMargin 300 and topMargin 600. A null target is ignored, and a target that is not
     * laid out yields size 0.
     */
    fun alignTo(target: View?) {
        if (target == null) return
        val container = this.binding.highlightFrame
        val locationOnScreen = IntArray(2)
        target.getLocationOnScreen(locationOnScreen)
        val targetWidth = target.width
        val targetHeight = target.height
        val parent = container.parent
        val parentView = parent as ViewGroup
        val parentLoc = IntArray(2)
        parentView.getLocationOnScreen(parentLoc)
        val marginLeft = locationOnScreen[0] - parentLoc[0]
        val marginTop = locationOnScreen[1] - parentLoc[1]
        val layoutParams = container.getLayoutParams()
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.width = targetWidth
        params.height = targetHeight
        params.leftMargin = marginLeft
        params.topMargin = marginTop
        container.setLayoutParams(params)
    }
}
