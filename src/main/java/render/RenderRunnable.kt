package render

import adjustment.BlendAlphaAdjustment
import android.graphics.Bitmap
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils

/** A task run on the GL thread; kind 5 loads the bitmap as the blend's second texture. */
class RenderRunnable(private val kind: Int, private val filter: BlendAlphaAdjustment, private val bitmap: Bitmap) : Runnable {
    override fun run() {
        if (kind == 5 && filter.secondTextureId == -1 && !bitmap.isRecycled) {
            filter.secondTextureId = OpenGlUtils.loadTexture(bitmap, OpenGlUtils.NO_TEXTURE, false)
        }
    }
}
