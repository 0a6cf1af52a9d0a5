/*
 * An overlay that shows a guide made of an animation, a description and a close button, surrounded
 * by four mask views. Construction inflates the layout, binds its children, mirrors the animation
 * for right-to-left locales and wires the close button to hide. hide takes the overlay out of view
 * and stops the animation. Touches on the overlay invoke onCloseCallBack after a short delay.
 */
package pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import callback.ActionCallback

import com.airbnb.lottie.LottieAnimationView

import app.binding.GuideView

import kotlin.collections.i_2

import pdf.pdfreader.viewer.editor.free.R

import app.ads2.LocaleUtils

import android.view.View
import androidx.viewbinding.ViewBindings

class PreviewCreateEditGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Exposed as a plain Java field; it is assigned in init, before any method can use it.
     */
    @JvmField
    val binding: GuideView?

    var onCloseCallBack: ActionCallback<Unit?>? = null

    companion object {
        private const val DEFAULT_STYLE = 0
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_guide, this)
        // Every child view is required; a missing one fails with its resource name
        val closeButton = ViewBindings.findChildViewById<View>(this, R.id.guide_close) as AppCompatImageView?
            ?: throw NullPointerException(i_2.k("", "") + resources.getResourceName(R.id.guide_close))
        val descView = ViewBindings.findChildViewById<View>(this, R.id.guide_desc) as AppCompatTextView?
            ?: throw NullPointerException(i_2.k("", "") + resources.getResourceName(R.id.guide_desc))
        val lottieView = ViewBindings.findChildViewById<View>(this, R.id.guide_lottie) as LottieAnimationView?
            ?: throw NullPointerException(i_2.k("", "") + resources.getResourceName(R.id.guide_lottie))
        val maskBottom = ViewBindings.findChildViewById<View>(this, R.id.mask_bottom)
            ?: throw NullPointerException(i_2.k("", "") + resources.getResourceName(R.id.mask_bottom))
        val maskEnd = ViewBindings.findChildViewById<View>(this, R.id.mask_end)
            ?: throw NullPointerException(i_2.k("", "") + resources.getResourceName(R.id.mask_end))
        val maskStart = ViewBindings.findChildViewById<View>(this, R.id.mask_start)
            ?: throw NullPointerException(i_2.k("", "") + resources.getResourceName(R.id.mask_start))
        val maskTop = ViewBindings.findChildViewById<View>(this, R.id.mask_top)
            ?: throw NullPointerException(i_2.k("", "") + resources.getResourceName(R.id.mask_top))
        binding = GuideView(this, closeButton, descView, lottieView, maskBottom, maskEnd, maskStart, maskTop)
        // A 180 degree turn around the Y axis mirrors the animation horizontally for right-to-left
        // locales; other locales set the rotation back to 0.
        if (LocaleUtils.isRtlLocale(context)) {
            lottieView.rotationY = 180f
        } else {
            lottieView.rotationY = 0f
        }
        closeButton.setOnClickListener { hide() }
    }

    /**
     * Uses GONE so the overlay takes no layout space, cancels the running animation and rewinds it
     * to frame 0.
     */
    fun hide() {
        binding?.apply {
            this@PreviewCreateEditGuideView.visibility = GONE
            val animationView = lottieView as LottieAnimationView
            animationView.cancelAnimation()
            animationView.setFrame(0)
        }
    }

    /**
     * Each touch event, whatever its action, posts its own invocation 300 ms later, so a gesture
     * that delivers several events to this view calls onCloseCallBack several times. The event is
     * still handed to the superclass for normal handling.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        postDelayed({
            onCloseCallBack?.invoke()
        }, 300L)
        return super.onTouchEvent(event)
    }
}
