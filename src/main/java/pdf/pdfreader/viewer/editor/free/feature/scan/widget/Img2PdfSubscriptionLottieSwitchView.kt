/*
 * Plays Lottie clips one after another in two stacked full-size views, with the second view
 * starting hidden at zero alpha. Each `playAnimation` call loads one clip, plays it once and
 * reports `currentIndex` through `onItemSelect`. When that clip ends and `running` is true, the
 * index wraps to the next entry of `animations`, that clip is loaded into `secondAnimation`, and
 * `firstAnimation` fades out over 300 ms with a `SwitchAnimatorListener` attached. `setAnimations`
 * must supply a non-empty list before a clip ends with `running` set.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import app.listeners.SwitchAnimatorListener

class Img2PdfSubscriptionLottieSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var firstAnimation: LottieAnimationView = LottieAnimationView(context).apply {
        repeatCount = 0
    }

    var secondAnimation: LottieAnimationView = LottieAnimationView(context).apply {
        repeatCount = 0
    }

    private val animationDuration = 300L

    /**
     * Resource ids are cycled in order, and the index wraps back to 0 after the last entry.
     */
    var animations = listOf<Int>()
        private set
    var currentIndex = 0
        private set
    /**
     * Called with the index of the clip that has just started, before the end callback advances
     * the index.
     */
    var onItemSelect: ((Int) -> Unit)? = null
    /**
     * The only gate on advancing, so a caller must set it before the first clip finishes for the
     * cycle to continue.
     */
    var running = false

    init {
        addView(firstAnimation, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.CENTER
        })

        addView(secondAnimation, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.CENTER
        })

        secondAnimation.alpha = 0f
    }

    fun playAnimation(animationView: LottieAnimationView, animationRes: Int) {
        animationView.setAnimation(animationRes)
        animationView.repeatCount = 0

        val listener = object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                // The listener removes itself, so a view that is replayed never holds more than
                // one pending advance.
                animationView.removeAnimatorListener(this)
                if (running) {
                    // The fade always runs from `firstAnimation` to `secondAnimation`, whichever
                    // view was passed in.
                    val current = firstAnimation
                    val next = secondAnimation
                    // For example, with three clips at index 2 this gives (2 + 1) % 3 = 0.
                    currentIndex = (currentIndex + 1) % animations.size
                    if (currentIndex < animations.size){
                        next.setAnimation(animations[currentIndex])
                        next.alpha = 0f
                        current.animate()
                            .alpha(0f)
                            .setDuration(animationDuration)
                            .setListener(SwitchAnimatorListener(current, this@Img2PdfSubscriptionLottieSwitchView, next))
                            .start()

                    }
                }
            }
        }

        animationView.addAnimatorListener(listener)
        animationView.playAnimation()
        onItemSelect?.invoke(currentIndex)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cleared before the cancels, so any end callback that arrives after detach does nothing.
        running = false
        firstAnimation.cancelAnimation()
        secondAnimation.cancelAnimation()
        firstAnimation.animate().cancel()
        secondAnimation.animate().cancel()
    }

    fun setAnimations(rawResList: List<Int>) {
        // `currentIndex` is kept as it is and only wraps into the new list's range at the next
        // advance.
        animations = rawResList
    }
}
