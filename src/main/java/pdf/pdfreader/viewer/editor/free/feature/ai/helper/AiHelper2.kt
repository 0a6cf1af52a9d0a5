package pdf.pdfreader.viewer.editor.free.feature.ai.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import java.io.File
import java.io.FileOutputStream

/** Helpers of the AI features: their file-size limit, sharing an answer's image and links in text. */
class AiHelper2 {
    companion object {
        /** Whether the AI and translate tools refuse files above their size limits (AdConfigPrefs). */
        @JvmStatic
        var sizeLimitEnabled: Boolean = true

        /**
         * Writes [bitmap] as a PNG into the app's cache, to be shared; the file, or null when it
         * could not be written.
         */
        @JvmStatic
        fun saveBitmap(context: Context, bitmap: Bitmap): File? {
            val dir = File(context.cacheDir, "ai_share")
            dir.mkdirs()
            val file = File(dir, "AI_${System.currentTimeMillis()}.png")
            return try {
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                file
            } catch (e: Exception) {
                e.printStackTrace()
                file.delete()
                null
            }
        }

        /**
         * The label of the AI home's trial banner button [button]: the free try that the remaining
         * count offers ("Try for free").
         */
        @JvmStatic
        fun buildActionText(context: Context, button: TextView): CharSequence =
            context.getString(pdf.pdfreader.viewer.editor.free.R.string.try_for_free)

        /**
         * Shows [text] in [textView] with the characters from [start] to [end] as a link in [color]
         * (not underlined) that runs [onClick].
         */
        @JvmStatic
        fun setClickableText(textView: TextView, text: SpannableStringBuilder, start: Int, end: Int, color: Int, onClick: () -> Any?) {
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClick()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = color
                    ds.isUnderlineText = false
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = text
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.highlightColor = Color.TRANSPARENT
        }
    }
}
