/*
 * Shows a Lottie robot animation whose clip is chosen by a numeric code. inflateBinding adds
 * robot_info to this view and throws NullPointerException naming the first missing child among
 * animation_view, answer_text and content_container. Only the root layout and the animation view
 * are stored in the binding. setFrom and updateAnimation pick the clip and then either play it or
 * show its last frame, and detaching from the window cancels a running animation.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.RobotInfoBinding
import views.ViewLookup
import com.airbnb.lottie.LottieAnimationView
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R

class AIChatRobotInfoView : BaseBindingFrameLayout<RobotInfoBinding> {

    override fun inflateBinding(from: LayoutInflater): RobotInfoBinding {
        // With attachToRoot false, the call returns the inflated root itself, which is then added
        // here by hand and cast to ConstraintLayout.
        val rootView = from.inflate(R.layout.robot_info, this, false)
        this.addView(rootView)
        val layout = rootView as ConstraintLayout
        when {
            else -> {
                val animationId = R.id.animation_view
                val animationView = ViewLookup.findChildViewById(R.id.animation_view, rootView) as LottieAnimationView?
                if (animationView != null) {
                    val answerId = R.id.answer_text
                    if (ViewLookup.findChildViewById(R.id.answer_text, rootView) as AppCompatTextView? != null) {
                        val contentId = R.id.content_container
                        // content_container must resolve to an AppCompatTextView; it is checked
                        // but not kept.
                        return if (ViewLookup.findChildViewById(R.id.content_container, rootView) as AppCompatTextView? != null) {
                            RobotInfoBinding(layout, animationView)
                        } else {
                            throw NullPointerException(
                                i_2.k("", "") + rootView.resources.getResourceName(contentId)
                            )
                        }
                    } else {
                        throw NullPointerException(
                            i_2.k("", "") + rootView.resources.getResourceName(answerId)
                        )
                    }
                } else {
                    throw NullPointerException(
                        i_2.k("", "") + rootView.resources.getResourceName(animationId)
                    )
                }
            }
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attri: AttributeSet?) : this(context, attri, 0)

    constructor(context: Context, attri: AttributeSet?, defStyleAttr: Int) : super(context, attri, defStyleAttr) {

    }

    override fun initViews(context: Context) {

    }

    /**
     * Always plays the chosen clip rather than showing a still frame.
     */
    fun setFrom(code: Int) {
        updateAnimation(code, true)
    }

    /**
     * Code 600 picks the speaking clip, 601 and 602 the warning clip, and 603 the info clip; any
     * other code keeps the current clip. When not playing, progress 1 shows the clip's final
     * frame.
     */
    fun updateAnimation(code: Int, isAnimationPlaying: Boolean) {
        when (code) {
            600 -> binding?.animationView?.setAnimation(R.raw.robot_speacking)
            601, 602 -> binding?.animationView?.setAnimation(R.raw.robot_warning)
            603 -> binding?.animationView?.setAnimation(R.raw.robot_info)
        }
        when (isAnimationPlaying) {
            true -> binding?.animationView?.playAnimation()
            else -> binding?.animationView?.setProgress(1f)
        }

    }

    /**
     * Stops a running animation once the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding?.let {
            if (it.animationView.isAnimating) {
                it.animationView.cancelAnimation()
            }
        }
    }
}
