/*
 * Declares the REVERSE_COLOR kind. processBitmap inverts each pixel's colour with a small shader
 * pair on a new GPUImage, and the base class then applies the default contrast, brightness and
 * sharpen group. The shader strings and the ShaderFilter are rebuilt on every call.
 */
package filters

import android.content.Context
import android.graphics.Bitmap
import jp.co.cyberagent.android.gpuimage.GPUImage
import pdf.pdfreader.viewer.editor.free.scan.group.enumerate.AdjustableType
import pdf.pdfreader.viewer.editor.free.scan.group.enumerate.GroupAiFilterType
import colorfilter.ShaderFilter
import adjustment.BrightnessAdjustment
import adjustment.ContrastAdjustment
import adjustment.SharpenAdjustment

class ReverseColorFilter(context: Context) : GpuFilter(context) {

    override fun getFilterType(): GroupAiFilterType {
        return GroupAiFilterType.REVERSE_COLOR
    }

    override fun initModels() {
        models.apply {
            add(AdjustableModel(AdjustableType.CONTRAST, ContrastAdjustment()))
            add(AdjustableModel(AdjustableType.BRIGHTNESS, BrightnessAdjustment()))
            add(AdjustableModel(AdjustableType.SHARPEN, SharpenAdjustment()))
        }
    }

    override fun processBitmap(context: Context, input: Bitmap): Bitmap {
        val gpuImage = GPUImage(context)
        // Passes vertex positions through and hands the texture coordinates to the fragment shader
        // unchanged.
        val vertexShader = "attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}"
        // Each RGB channel becomes 1 minus itself while alpha is kept; for example, (0.2, 0.7,
        // 1.0, 0.5) becomes (0.8, 0.3, 0.0, 0.5).
        val revertColor = "varying highp vec2 textureCoordinate;\n" +
                "\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "    lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "    \n" +
                "    gl_FragColor = vec4((1.0 - textureColor.rgb), textureColor.w);\n" +
                "}"
        val reverseFilter = ShaderFilter(vertexShader, revertColor)
        gpuImage.setFilter(reverseFilter)
        return gpuImage.getBitmapWithFilterApplied(input)
    }
}
