package pdf.pdfreader.viewer.editor.free.ui.widget.preview

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.listeners.AnimationUpdateListener
import app.ui.callbacks.ProgressChangeListener
import app.ui.callbacks.SeekBarAnimatorListener

/**
 * The text-size slider of the add-text sheet: its values (10 to 50 by 5) are steps on a track; a
 * tap or a drag moves the thumb to the nearest step, sliding there, and the value goes to
 * [progressListener]. While the text is being saved the slider takes no touches.
 */
class PreviewSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        @JvmField
        val DEFAULT_STYLE = 0

        @JvmField
        val DEFAULT_VALUE = 20
    }

    @Suppress("UNCHECKED_CAST")
    // ads.banner.UiStateProvider kind 5, copied; that provider stays out of the build.
    // Nine values from 10 to 50 in steps of 5, for example 10, 15, ... 50, in ascending order.
    private val values: List<Int> by lazy { mutableListOf(10, 15, 20, 25, 30, 35, 40, 45, 50) }

    private val paint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL } } // app.async.ValueProvider kind 4, copied

    /** The thumb's place on the track while it slides, in pixels from the first step. */
    var animatedProgress = 0f

    /** Pixels between two steps. */
    var stepWidth = 1f

    /** The step the thumb is on; setting it redraws the slider. */
    var currentIndex = 0
        set(value) {
            field = value
            invalidate()
        }

    /** Left over from a slide that was cut short; 0 once it has ended. */
    var animationOffset = 0f

    /** The value the thumb slides to. */
    var targetProgress = DEFAULT_VALUE

    var progressListener: ProgressChangeListener? = null

    private var saving = false
    private var animator: ValueAnimator? = null

    fun setOnProgressChangedListener(listener: ProgressChangeListener?) {
        progressListener = listener
    }

    fun setSaving(saving: Boolean) {
        this.saving = saving
    }

    fun getProgress(): Int = values.getOrElse(currentIndex) { DEFAULT_VALUE }

    /** Puts the thumb on the step of [progress] (the nearest one) at once; the listener is told. */
    fun setProgress(progress: Int) {
        currentIndex = nearestIndex(progress)
        animatedProgress = currentIndex * stepWidth
        targetProgress = values.getOrElse(currentIndex) { progress }
        progressListener?.onProgressChanged(targetProgress, false)
    }

    private fun nearestIndex(progress: Int): Int =
        values.indices.minByOrNull { kotlin.math.abs(values[it] - progress) } ?: 0

    private fun trackStart(): Float = paddingLeft + height / 2f

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val length = w - paddingLeft - paddingRight - h.toFloat()
        stepWidth = if (values.size > 1) length / (values.size - 1) else length
        animatedProgress = currentIndex * stepWidth
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = height / 2f
        val start = trackStart()
        val end = start + stepWidth * (values.size - 1)
        paint.color = Color.rgb(0xBD, 0xBD, 0xBD)
        canvas.drawRect(start, cy - 2f, end, cy + 2f, paint)
        for (i in values.indices) {
            canvas.drawCircle(start + i * stepWidth, cy, 4f, paint)
        }
        paint.color = if (isEnabled && !saving) Color.rgb(0x2D, 0x7C, 0xF6) else Color.rgb(0x9E, 0x9E, 0x9E)
        canvas.drawRect(start, cy - 2f, start + animatedProgress, cy + 2f, paint)
        canvas.drawCircle(start + animatedProgress, cy, height / 3f, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (saving || !isEnabled || values.isEmpty()) return false
        val index = ((event.x - trackStart()) / stepWidth).let { Math.round(it) }.coerceIn(0, values.size - 1)
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                slideTo(index)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> slideTo(index)
        }
        return true
    }

    /** Slides the thumb to step [index]; at the end the value is set and told as the user's. */
    private fun slideTo(index: Int) {
        val target = values[index]
        if (target == targetProgress && animator?.isRunning == true) return
        animator?.cancel()
        targetProgress = target
        animationOffset = index * stepWidth - animatedProgress
        // AnimationUpdateListener kind 1 reads the thumb's place under this property name.
        val place = PropertyValuesHolder.ofFloat(kotlin.collections.i_2.k("MXQ=", "tojamEgB"), animatedProgress, index * stepWidth)
        animator = ValueAnimator.ofPropertyValuesHolder(place).apply {
            duration = 150L
            addUpdateListener(AnimationUpdateListener(this@PreviewSeekBar, 1))
            addListener(SeekBarAnimatorListener(this@PreviewSeekBar))
            start()
        }
    }
}
