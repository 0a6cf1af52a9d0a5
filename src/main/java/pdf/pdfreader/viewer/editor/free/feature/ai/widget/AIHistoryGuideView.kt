package pdf.pdfreader.viewer.editor.free.feature.ai.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads2.ViewClickListener

/**
 * The AI chat's history guide: it stands over the history button, and a tap on it is handed to the
 * listener that [setOnFakerClickListener] set (the guide kind of the first commit's app.ui click
 * handler, copied here).
 */
class AIHistoryGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @JvmField
    var listener: ViewClickListener? = null

    fun setOnFakerClickListener(listener: ViewClickListener?) {
        this.listener = listener
        setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View) {
                this@AIHistoryGuideView.listener?.onViewClick(view)
            }
        })
    }
}
