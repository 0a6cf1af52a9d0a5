package pdf.pdfreader.viewer.editor.free.camera.widget

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView

/** The surface the camera preview is drawn on; it tells [listener] when it can be used and its size. */
class CameraSurfaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SurfaceView(context, attrs), SurfaceHolder.Callback {

    var listener: CameraView.SurfaceChangeListener? = null

    init {
        holder.addCallback(this)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        listener?.onSurfaceAvailable()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        listener?.onSurfaceChanged(this, width, height)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {}
}
