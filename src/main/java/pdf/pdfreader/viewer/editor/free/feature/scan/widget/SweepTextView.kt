package pdf.pdfreader.viewer.editor.free.feature.scan.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text with a band of light that sweeps across it once per [startSweep]; when the pass ends the
 * callback set by [setOnTitleAnimEnd] runs (its callers restart the sweep there to keep it going,
 * or start what follows the title).
 */
class SweepTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    private val shaderMatrix = Matrix()
    private var animator: ValueAnimator? = null
    private var offset = 0f
    private var onTitleAnimEnd: (() -> Any?)? = null

    fun setOnTitleAnimEnd(callback: (() -> Any?)?) {
        onTitleAnimEnd = callback
    }

    fun startSweep() {
        if (animator != null) return
        animator = ValueAnimator.ofFloat(-1f, 2f).apply {
            duration = 1500L
            addUpdateListener { offset = it.animatedValue as Float; invalidate() }
            addListener(object : AnimatorListenerAdapter() {
                private var cancelled = false

                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (cancelled || animator !== animation) return
                    animator = null
                    paint.shader = null
                    invalidate()
                    onTitleAnimEnd?.invoke()
                }
            })
            start()
        }
    }

    fun startAnimation() = startSweep()

    fun stopSweep() {
        animator?.cancel()
        animator = null
        paint.shader = null
        invalidate()
    }

    fun stopAnimation() = stopSweep()

    override fun onDraw(canvas: Canvas) {
        if (animator != null && width > 0) {
            val base = currentTextColor
            paint.shader = LinearGradient(0f, 0f, width / 3f, 0f, intArrayOf(base, Color.WHITE, base), null, Shader.TileMode.CLAMP)
            shaderMatrix.setTranslate(width * offset, 0f)
            paint.shader.setLocalMatrix(shaderMatrix)
        }
        super.onDraw(canvas)
    }

    override fun onDetachedFromWindow() {
        stopSweep()
        super.onDetachedFromWindow()
    }
}
