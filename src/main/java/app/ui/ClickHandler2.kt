package app.ui

import android.view.View
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.data.PageStyle
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFCreatorActivity

/**
 * The new-PDF screen's clicks under the app.ui name its first-commit import gives (app.action
 * holds another ClickHandler2 whose kind 8 is the preview popup). Kind 8: the dots style.
 */
class ClickHandler2(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            8 -> {
                val activity = target as PDFCreatorActivity
                if (!activity.isCreating()) {
                    activity.pageStyle = PageStyle.Dots
                    activity.selectPageStyle(v)
                }
            }
        }
    }
}
