/*
 * Makes the edit hint's text view fully opaque as soon as an animation starts, while ending or
 * repeating that animation changes nothing.
 */
package pdf.pdfreader.viewer.editor.free.ui.widget

import android.view.animation.Animation
import app.binding.ReaderEditBinding

/**
 * Hiện view ngay khi animation bắt đầu.
 */
class FadeInAnimationListener(private val binding: ReaderEditBinding) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        binding.textView.alpha = 1.0f
    }

    override fun onAnimationEnd(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}
}
