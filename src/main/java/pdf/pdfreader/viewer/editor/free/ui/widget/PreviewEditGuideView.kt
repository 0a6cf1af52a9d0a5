/*
 * Guide overlay for editing in preview. init inflates its layout, looks up seven child views
 * (failing fast through missingView if any is absent) and stores them in a
 * PreviewEditGuideBinding. The title gets a gradient span, the close icon forwards to
 * closeClickListener, and the Lottie view is mirrored for RTL locales. onVisibilityChanged drives
 * the animations through the binding: showing plays the Lottie view and scales the title in, and
 * hiding pauses the Lottie view.
 */
package pdf.pdfreader.viewer.editor.free.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.ScaleAnimation
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import com.airbnb.lottie.LottieAnimationView
import app.ads2.LocaleUtils
import app.ads2.ViewClickListener
import databinding.PreviewEditGuideBinding
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import spans.BaseSpan
import spans.SpanHelper
import views.ViewLookup

class PreviewEditGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, 0) {

    /**
     * Nullable in type but assigned in init; onVisibilityChanged reads it through ?.let.
     */
    val binding: PreviewEditGuideBinding?

    init {
        LayoutInflater.from(context).inflate(R.layout.a_preview_edit_guide, this)

        // Every lookup ends in missingView, whose Nothing return lets each elvis chain yield a
        // non-null view, so the binding never holds an absent one.
        val flipVertical = ViewLookup.findChildView(R.id.flip_vertical, this) ?: missingView(R.id.flip_vertical)
        val flipHorizontal = ViewLookup.findChildView(R.id.flip_horizontal, this) ?: missingView(R.id.flip_horizontal)
        val rotate = ViewLookup.findChildView(R.id.rotate, this) ?: missingView(R.id.rotate)
        val cropSave = ViewLookup.findChildView(R.id.crop_save, this) ?: missingView(R.id.crop_save)
        val ivClose = ViewLookup.findChildView(R.id.iv_close, this) as AppCompatImageView? ?: missingView(R.id.iv_close)
        val tvTitle = ViewLookup.findChildView(R.id.tv_guide_title, this) as AppCompatTextView? ?: missingView(R.id.tv_guide_title)
        val animationView = ViewLookup.findChildView(R.id.lottie_light, this) as LottieAnimationView? ?: missingView(R.id.lottie_light)

        binding = PreviewEditGuideBinding(
            this,
            flipVertical,
            flipHorizontal,
            rotate,
            cropSave,
            ivClose,
            tvTitle,
            animationView
        )
        // Being clickable, the overlay consumes taps in its own onTouchEvent instead of passing
        // them to views underneath.
        isClickable = true
        isFocusable = true

        // closeClickListener is read at click time, so a listener set later through
        // setOnCloseClickListener still takes effect.
        ivClose.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View) {
                closeClickListener?.onViewClick(view)
            }
        })

        val saveAs = context.getString(R.string.reader_save_as)
        val titleSpan = context.getString(R.string.long_in_preview_edit_tap, saveAs)
        tvTitle.text = SpanHelper.applySpan(
            titleSpan,
            GradientSpan(titleSpan, this, context)
        )
        // Setting rotationY to 180 mirrors the animation horizontally in right-to-left locales.
        if (LocaleUtils.isRtlLocale(context)) {
            animationView.rotationY = 180f
        } else {
            animationView.rotationY = 0f
        }
    }

    /**
     * Appends the resource name of the absent id in the package:type/entry form that
     * getResourceName returns, so a missing rotate view yields a message ending in id/rotate.
     */
    private fun missingView(id: Int): Nothing {
        throw NullPointerException(
            i_2.k("KmkmcwBuCiBFZRZ1W3JTZHF2AWUHICdpP2gRSQA6IA==", "9KgUim9v") +
                resources.getResourceName(id)
        )
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        binding?.let {
            val av = it.lottieView as LottieAnimationView
            if (visibility == View.VISIBLE) {
                // On showing, the animation plays now and pauses 5000 ms later; hiding pauses it at
                // once.
                av.playAnimation()
                postDelayed({
                    av.pauseAnimation()
                }, 5000)
                // Both axes scale from 0 to 1 over 300 ms, pivoting at 1f relative to self, which
                // is the bottom-right corner, so the title grows out of that corner. fillAfter
                // keeps it at full size.
                val scaleAnimation = ScaleAnimation(
                    0f,
                    1f,
                    0f,
                    1f,
                    ScaleAnimation.RELATIVE_TO_SELF,
                    1f,
                    ScaleAnimation.RELATIVE_TO_SELF,
                    1f
                ).apply {
                    duration = 300
                    fillAfter = true
                }
                (it.titleView as AppCompatTextView).startAnimation(scaleAnimation)
            } else {
                av.pauseAnimation()
            }
        }
    }

    var closeClickListener: ViewClickListener? = null

    // Paints the highlighted part of the title with a gradient starting at the marker
    class GradientSpan(
        val text: String,
        val view: PreviewEditGuideView,
        val context: Context,
    ) : BaseSpan() {

        /**
         * The gradient's x start is the measured width of the text before the separator, measured
         * after two strings are removed, and its end is the title view's measured width. With a
         * 120 px prefix in a 600 px view, the colors blend from x 120 to 600, and CLAMP holds the
         * start color to the left and the end color to the right.
         */
        override fun updateDrawState(paint: TextPaint?) {
            paint?.let {
                val sep = i_2.k("UmI-", "XdnjpgUH")
                val idx = text.indexOf(sep)
                val textWidth =
                    it.measureText(
                        text
                            .replace(i_2.k("ZGI-", "a59P7ygA"), "")
                            .replace(i_2.k("aC9SPg==", "IGKLb2OU"), ""),
                        0,
                        idx
                    )
                it.shader = LinearGradient(
                    textWidth,
                    0f,
                    (view.binding?.titleView as AppCompatTextView).measuredWidth.toFloat(),
                    it.textSize,
                    ContextCompat.getColor(context, R.color.icon_color_start),
                    ContextCompat.getColor(context, R.color.primary_color2),
                    Shader.TileMode.CLAMP
                )
            }
        }
    }

    fun setOnCloseClickListener(listener: ViewClickListener?) {
        closeClickListener = listener
    }

    companion object {
        const val initialState = 0
    }
}
