package adjustment

import android.graphics.Bitmap
import android.opengl.GLES20
import java.nio.ByteBuffer
import java.util.LinkedList

/**
 * Mixes a second texture (the source picture) into the image by mixturePercent. The second
 * texture is loaded by a task queued in pendingTasks, run on the GL thread before drawing.
 */
class BlendAlphaAdjustment(vertexShader: String, fragmentShader: String) :
    Adjustment(vertexShader, fragmentShader) {
    var secondTextureId = -1
    var texture2CoordinatesBuffer: ByteBuffer? = null
    var sourceBitmap: Bitmap? = null
    var mixturePercent = 0.5f
    var mixLocation = 0
    val pendingTasks = LinkedList<Runnable>()
    private var coordinate2Attribute = 0
    private var texture2Uniform = 0

    override fun onInit() {
        super.onInit()
        coordinate2Attribute = GLES20.glGetAttribLocation(program, "inputTextureCoordinate2")
        texture2Uniform = GLES20.glGetUniformLocation(program, "inputImageTexture2")
        mixLocation = GLES20.glGetUniformLocation(program, "mixturePercent")
        GLES20.glEnableVertexAttribArray(coordinate2Attribute)
    }

    override fun onInitialized() {
        super.onInitialized()
        setFloat(mixturePercent, mixLocation)
    }

    override fun onDrawArraysPre() {
        synchronized(pendingTasks) {
            while (pendingTasks.isNotEmpty()) pendingTasks.removeFirst().run()
        }
        val coordinates = texture2CoordinatesBuffer ?: return
        if (secondTextureId == -1) return
        GLES20.glEnableVertexAttribArray(coordinate2Attribute)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, secondTextureId)
        GLES20.glUniform1i(texture2Uniform, 3)
        coordinates.position(0)
        GLES20.glVertexAttribPointer(coordinate2Attribute, 2, GLES20.GL_FLOAT, false, 0, coordinates)
    }
}
