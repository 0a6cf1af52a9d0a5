package pdf.pdfreader.viewer.editor.free.feature.ai.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads2.ViewClickListener
import app.ui.PreviewClickHandler

/**
 * The AI chat's history guide: it stands over the history button, and a tap on it is handed to the
 * listener that [setOnFakerClickListener] set (PreviewClickHandler's guide branch).
 */
class AIHistoryGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @JvmField
    var listener: ViewClickListener? = null

    fun setOnFakerClickListener(listener: ViewClickListener?) {
        this.listener = listener
        setOnClickListener(PreviewClickHandler(this, 3))
    }
}
