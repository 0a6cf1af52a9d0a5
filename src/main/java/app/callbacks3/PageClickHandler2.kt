package app.callbacks3

import android.view.View
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.data.PageRGBColor
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFCreatorActivity

/** New-PDF screen clicks: kind 0 the fourth page colour, 1 portrait pages. */
class PageClickHandler2(val activity: PDFCreatorActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> PageClickHandler.selectColor(activity, PageRGBColor.LIGHT_GREEN, activity.binding.fourthColorCheck)
            else -> if (!activity.isCreating()) {
                activity.binding.portraitOption.isSelected = true
                activity.binding.landscapeOption.isSelected = false
            }
        }
    }
}
