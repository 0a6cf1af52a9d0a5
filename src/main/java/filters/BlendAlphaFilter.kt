/*
 * Builds a blend adjustment that mixes a second texture over the input, weighted by the second
 * texture's alpha times mixturePercent, and puts it in the first of three model slots.
 * processBitmap queues a render task for that blend adjustment, then runs FTT.filterBitmap on a
 * mutable ARGB_8888 copy. If that call returns false, it falls back to a fixed GPU contrast pass
 * on the original input. Any throwable leaves the input unchanged.
 */
package filters

import android.content.Context
import android.graphics.Bitmap
import render.RenderRunnable
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.util.Rotation
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil
import pdf.pdfreader.viewer.editor.free.scan.FTT
import pdf.pdfreader.viewer.editor.free.scan.group.enumerate.AdjustableType
import pdf.pdfreader.viewer.editor.free.scan.group.enumerate.GroupAiFilterType
import adjustment.BlendAlphaAdjustment
import adjustment.ContrastAdjustment
import adjustment.BrightnessAdjustment
import adjustment.SharpenAdjustment

class BlendAlphaFilter(context: Context) : GpuFilter(context) {

    /**
     * Assigned inside initModels, which GpuFilter's constructor calls; processBitmap checks
     * isInitialized before using it.
     */
    lateinit var blendFilter: BlendAlphaAdjustment

    override fun getFilterType(): GroupAiFilterType {
        return GroupAiFilterType.BLEND_ALPHA
    }

    override fun initModels() {
        // The fragment shader keeps the input's own alpha and moves RGB toward the second texture;
        // for example, a fully opaque overlay pixel at mixturePercent 0.4 gives 60% input colour
        // and 40% overlay colour.
        blendFilter = BlendAlphaAdjustment(
                "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nattribute vec4 inputTextureCoordinate2;\n \nvarying vec2 textureCoordinate;\nvarying vec2 textureCoordinate2;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n    textureCoordinate2 = inputTextureCoordinate2.xy;\n}",
                "varying highp vec2 textureCoordinate;\n varying highp vec2 textureCoordinate2;\n\n uniform sampler2D inputImageTexture;\n uniform sampler2D inputImageTexture2;\n \n uniform lowp float mixturePercent;\n\n void main()\n {\n   lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n   lowp vec4 textureColor2 = texture2D(inputImageTexture2, textureCoordinate2);\n\n   gl_FragColor = vec4(mix(textureColor.rgb, textureColor2.rgb, textureColor2.a * mixturePercent), textureColor.a);\n }"
        ).apply {
            secondTextureId = -1
            // Texture coordinates of the second input, unrotated
            val coords = TextureRotationUtil.getRotation(Rotation.NORMAL, false, false)
            // 32 bytes hold 8 floats, an x and y for each of four vertices, in the device's native
            // byte order.
            val buffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder())
            val floatBuffer = buffer.asFloatBuffer()
            floatBuffer.put(coords)
            (floatBuffer as Buffer).flip()
            texture2CoordinatesBuffer = buffer
            mixturePercent = 0.5f
            mixturePercent = 0.39999998f
            setFloat(0.39999998f, mixLocation)
        }
        models.apply {
            // The blend adjustment fills the CONTRAST slot, so the group runs blend, brightness
            // and sharpen rather than a plain contrast step.
            add(AdjustableModel(AdjustableType.CONTRAST, blendFilter))
            add(AdjustableModel(AdjustableType.BRIGHTNESS, BrightnessAdjustment()))
            add(AdjustableModel(AdjustableType.SHARPEN, SharpenAdjustment()))
        }
    }

    override fun processBitmap(context: Context, input: Bitmap): Bitmap {
        try {
            // The queueing step is skipped when initModels has not assigned blendFilter or when
            // the bitmap is already recycled.
            if (::blendFilter.isInitialized && !input.isRecycled) {
                blendFilter.run {
                    sourceBitmap = input
                    val task = RenderRunnable(5, this, input)
                    synchronized(pendingTasks) { pendingTasks.addLast(task) }
                }
            }

            // The mutable copy is what FTT.filterBitmap receives, while input stays untouched for
            // the fallback pass.
            val output = input.copy(Bitmap.Config.ARGB_8888, true)
            // Fall back to a strong contrast filter when the native filter fails
            if (!FTT.filterBitmap(context, output, 0)) {
                val gpuImage = GPUImage(context)
                val contrastFilter = ContrastAdjustment()
                // 2.062 is the same starting contrast that ContrastFilter uses.
                contrastFilter.contrast = 2.062f
                contrastFilter.setFloat(2.062f, contrastFilter.contrastLocation)
                gpuImage.setFilter(contrastFilter)
                return gpuImage.getBitmapWithFilterApplied(input)
            } else
                return output
        } catch (th: Throwable) {
        }
        // Reached only after a throwable was caught above.
        return input
    }
}
