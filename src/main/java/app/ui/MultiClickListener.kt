package app.ui

import android.view.View
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.data.PageStyle
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFCreatorActivity

/** A click of one of several screens, picked by [kind]. Kind 7: the new-PDF screen's ruled-lines style. */
class MultiClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            7 -> {
                val activity = target as PDFCreatorActivity
                if (!activity.isCreating()) {
                    activity.pageStyle = PageStyle.Lines
                    activity.selectPageStyle(v)
                }
            }
        }
    }
}
