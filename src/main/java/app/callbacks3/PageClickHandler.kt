package app.callbacks3

import android.view.View
import androidx.core.content.ContextCompat
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.data.PageRGBColor
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFCreatorActivity

/** New-PDF screen clicks: kind 0 the third page colour, 1 the back button. */
class PageClickHandler(val activity: PDFCreatorActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> selectColor(activity, PageRGBColor.LIGHT_YELLOW, activity.binding.thirdColorCheck)
            else -> activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    companion object {
        /** Makes [color] the new pages' colour, with its check shown and the style previews tinted. */
        fun selectColor(activity: PDFCreatorActivity, color: PageRGBColor, check: androidx.appcompat.widget.AppCompatImageView) {
            if (activity.isCreating()) return
            activity.pageColor = color
            activity.showSelectedIndicator(check)
            activity.setPageBgColor(ContextCompat.getColor(activity, color.color))
        }
    }
}
