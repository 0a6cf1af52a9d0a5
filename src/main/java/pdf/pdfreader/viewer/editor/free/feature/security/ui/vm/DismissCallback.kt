/*
 * Routes a popup's dismissal by kind. Kind 0 runs target as a no-argument function. Any other kind
 * treats target as a ReaderFeedbackActivity, hides its footer and turns its icon back to zero
 * rotation. A target of the wrong type fails the cast with ClassCastException.
 */
package pdf.pdfreader.viewer.editor.free.feature.security.ui.vm

import android.view.View
import android.widget.PopupWindow
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderFeedbackActivity

class DismissCallback(val target: Any?, val kind: Int) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        val dismissTarget: Any? = this.target
        when (this.kind) {
            0 -> {
                SecurityViewmodel.DEFAULT_ACTION
                (dismissTarget as Function0<*>).invoke()
            }
            else -> {
                val feedbackActivity: ReaderFeedbackActivity = dismissTarget as ReaderFeedbackActivity
                feedbackActivity.footerView.setVisibility(View.GONE)
                val arrowView: View? = feedbackActivity.iconView
                if (arrowView != null) {
                    arrowView.setRotation(0.0F)
                }
            }
        }
    }
}
