package pdf.pdfreader.viewer.editor.free.feature.ocr.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The hint over the OCR preview pages that they can be swiped (OcrPreviewBinding.swipeHintView):
 * hidden until [show]; the preview shows it once there are pages and it isn't showing yet.
 */
class SwipeHintView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun isShowing(): Boolean = visibility == VISIBLE

    fun show() {
        visibility = VISIBLE
    }
}
