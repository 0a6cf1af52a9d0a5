package app.callbacks3

import android.view.View
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFCreatorActivity

/** New-PDF screen clicks: kind 0 landscape pages, 1 one page fewer (at least one). */
class PageClickHandler3(val activity: PDFCreatorActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (activity.isCreating()) return
        when (kind) {
            0 -> {
                activity.binding.landscapeOption.isSelected = true
                activity.binding.portraitOption.isSelected = false
            }
            else -> {
                val count = activity.binding.pageCountText.text.toString().toIntOrNull() ?: return
                if (count > 1) {
                    activity.binding.pageCountText.text = (count - 1).toString()
                    activity.updateButtons()
                }
            }
        }
    }
}
