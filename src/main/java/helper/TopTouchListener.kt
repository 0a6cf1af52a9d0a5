package helper

import android.view.MotionEvent
import pdf.pdfreader.viewer.editor.free.utils.extension.TouchDispatchListener

/**
 * The touch listener that the office AI reader sets on its document frame and page strip (kind
 * 19). Unlike the office reader's listeners it holds no screen: the AI reader has no search field
 * to close and no guide to keep, so the touches pass on to the views unchanged.
 */
class TopTouchListener(val kind: Int) : TouchDispatchListener {
    override fun dispatchTouch(ev: MotionEvent?) {
    }
}
