package pdf.pdfreader.viewer.editor.free.camera.widget

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Size
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.a.CameraPreviewDrawView
import camerasize.FrameSize

/**
 * The camera preview: the preview surface, the page outline drawn over it and the focus ring. A
 * tap focuses there, a pinch zooms; [Listener] (the preview controller) does the camera work. The
 * preview keeps the camera's aspect ratio inside the view; [previewRect] is where it lies.
 */
class CameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface Listener {
        fun onPause()
        fun onResume()
        fun focusOnPoint(x: Float, y: Float, viewHolder: CameraView)
        fun setZoom(zoom: Float)
    }

    interface SurfaceChangeListener {
        fun onSurfaceChanged(view: CameraSurfaceView, width: Int, height: Int)
        fun onSurfaceAvailable()
    }

    val surfaceView = CameraSurfaceView(context)
    val cameraPreviewDrawView = CameraPreviewDrawView(context)
    /** The focus ring shown where the user tapped. */
    val openReaderSound = View(context)
    /** Carries the delayed hiding of the focus ring. */
    val HasBannerAds: View get() = this
    val maskView = View(context)
    var focusAnimator: AnimatorSet? = null
    var lineDrawable: AnimatorSet? = null

    private var listener: Listener? = null
    private var cameraPreviewSize: FrameSize? = null
    private var userSeePreviewSize: FrameSize? = null
    private var zoom = 1f

    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            showFocusRing(e.x, e.y)
            listener?.focusOnPoint(e.x / width, e.y / height, this@CameraView)
            return true
        }
    })
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoom = (zoom * detector.scaleFactor).coerceIn(1f, 4f)
            listener?.setZoom(zoom)
            return true
        }
    })

    init {
        addView(surfaceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(cameraPreviewDrawView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val ringSize = (64 * resources.displayMetrics.density).toInt()
        openReaderSound.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setStroke(4, Color.WHITE)
        }
        openReaderSound.visibility = View.INVISIBLE
        addView(openReaderSound, LayoutParams(ringSize, ringSize))
        maskView.setBackgroundColor(Color.BLACK)
        maskView.visibility = View.INVISIBLE
        addView(maskView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setCameraViewListener(listener: Listener) {
        this.listener = listener
    }

    fun setGestureListener(listener: SurfaceChangeListener) {
        surfaceView.listener = listener
    }

    @JvmName("previewDrawView")
    fun getCameraPreviewDrawView(): CameraPreviewDrawView = cameraPreviewDrawView

    /** The camera's preview size (landscape, as the camera gives it). */
    fun setCameraPreviewSize(size: FrameSize) {
        cameraPreviewSize = size
        requestLayout()
    }

    /** The part of the view the user sees the preview in. */
    fun setUserSeePreviewSize(size: FrameSize) {
        userSeePreviewSize = size
        requestLayout()
    }

    fun getPreviewSize(): Size? = cameraPreviewSize?.let { Size(it.width, it.height) }

    fun onPause() = listener?.onPause()

    fun onResume() = listener?.onResume()

    private fun showFocusRing(x: Float, y: Float) {
        openReaderSound.translationX = x - openReaderSound.width / 2f
        openReaderSound.translationY = y - openReaderSound.height / 2f
        openReaderSound.isSelected = false
        openReaderSound.visibility = View.VISIBLE
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        if (!scaleDetector.isInProgress) tapDetector.onTouchEvent(event)
        return true
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val w = (userSeePreviewSize?.width ?: width).toFloat()
        val h = (userSeePreviewSize?.height ?: height).toFloat()
        val camera = cameraPreviewSize
        // The camera's sizes are landscape; on a portrait screen its long side runs down the view.
        val ratio = if (camera == null) w / h else minOf(camera.width, camera.height).toFloat() / maxOf(camera.width, camera.height)
        val shownWidth = minOf(w, h * ratio)
        val shownHeight = shownWidth / ratio
        previewRect.set(((width - shownWidth) / 2f).toInt(), ((height - shownHeight) / 2f).toInt(), ((width + shownWidth) / 2f).toInt(), ((height + shownHeight) / 2f).toInt())
    }

    companion object {
        /** Where the preview lies in the view, in the view's pixels. */
        @JvmField val previewRect = Rect()
    }
}
