package pdf.pdfreader.viewer.editor.free.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The grid of tools offered to go on working on a document ("continue to ..."); a tapped item
 * (RecycleBinCallbackHandler's last kind) is handed to [continueOperateListener] by its identity.
 */
class ContinueOperateGridRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /** One tool of the grid; [identity] names it ("insert_text", "annotate", ...). */
    class ContinueOperateItem(@JvmField val identity: String)

    /** Hears which tool was chosen. */
    interface ContinueOperateListener {
        fun onInsertText()
        fun onAnnotate()
        fun onDoodle()
        fun onSignature()
        fun onScan()
        fun onCompress()
        fun onSetPassword()
        fun onAddWatermark()
        fun onImageTextEdit()
    }

    var continueOperateListener: ContinueOperateListener? = null
}
