/*
 * Clips this FrameLayout, both its own drawing and its children, to a rounded rectangle the size
 * of the view. The radius is read from a dimension resource at construction. onLayout rebuilds the
 * shared clipPath from the current width and height. draw and dispatchDraw each apply that path
 * inside a save/restore pair.
 */
package pdf.pdfreader.viewer.editor.free.feature.pdf_editor.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import pdf.pdfreader.viewer.editor.free.R

class RoundedCornerFrameLayout : FrameLayout {

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        init(context)
    }

    private var cornerRadius = 0f
    private var clipPath: Path? = null
    private var bounds: RectF? = null
    private fun init(context: Context) {
        cornerRadius = context.resources.getDimensionPixelSize(R.dimen.corner_radius100).toFloat()
        clipPath = Path()
        bounds = RectF()

        // Needed so that draw() is called and the clip is applied to the whole view
        this.setWillNotDraw(false)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The returned save count lets restoreToCount drop exactly this clip, so later drawing on
        // the same canvas is not clipped.
        val save = canvas.save()
        clipPath?.let {
            canvas.clipPath(it)
        }
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }

    override fun draw(canvas: Canvas) {
        val save = canvas.save()
        clipPath?.let {
            canvas.clipPath(it)
        }
        super.draw(canvas)
        canvas.restoreToCount(save)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Local coordinates are used because the canvas is already translated to the view's origin
        // when it draws; using left and top would shift the clip inside the parent.
        bounds?.set(0f, 0f, width.toFloat(), height.toFloat())
        // Without the reset, each layout pass would add another rectangle to the same path.
        clipPath?.reset()

        // The eight values are x and y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, so a 24 px radius on a 200x100 view rounds all four corners
        // equally.
        bounds?.let { roundRect ->
            clipPath?.addRoundRect(
                roundRect,
                floatArrayOf(
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                ),
                Path.Direction.CW
            )
        }
    }

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        invalidate()
    }
}
