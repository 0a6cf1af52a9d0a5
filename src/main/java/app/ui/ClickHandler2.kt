package app.ui

import android.view.View
import app.binding.ItemViewHolder
import app.ui.dialog.SortOptionHolder
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.data.PageStyle
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFCreatorActivity

/**
 * The new-PDF screen's clicks under the app.ui name its first-commit import gives (app.action
 * holds another ClickHandler2 whose kind 8 is the preview popup). Kind 8: the dots style. Kind 4:
 * the sort dialog's name option, which flips and shows like its size option beside it.
 */
class ClickHandler2(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            4 -> {
                val holder = target as SortOptionHolder
                holder.option.showName = !holder.option.showName
                (holder.binding as ItemViewHolder?)?.nameOption?.isSelected = holder.option.showName
            }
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
