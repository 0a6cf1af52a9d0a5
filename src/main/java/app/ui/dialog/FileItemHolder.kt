/*
 * Dialog for one recycle bin entry: createBinding inflates the layout, checks its child views and
 * wraps the kept ones in a FileItemBinding, and bindViews then fills that binding from item. An
 * entry whose itemType is 1 takes the folder branch, with an icon chosen by whether it is empty
 * and with count labels. Any other type gets a file-type icon and a date-plus-size line. A tap on
 * the row closes the dialog and then calls actionCallback's cancel, the more layout goes to
 * ActionDispatcher4 with kind 2, and both an outside tap and Back close it.
 */
package app.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog.BaseDialog4
import binding.FileItemBinding
import com.google.android.play.core.assetpacks.l0_2
import java.text.SimpleDateFormat
import kotlin.collections.i_2
import androidx.viewbinding.ViewBinding
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import pdf.pdfreader.viewer.editor.free.utils.extension.setTextWithSuffix
import app.ui.ActionDispatcher4
import views.ViewLookup

class FileItemHolder(
    context: Context,
    @JvmField val item: RecycleBinItem
) : BaseDialog4<androidx.viewbinding.ViewBinding>(context) {
    /**
     * The first bindViews that finds this null creates the formatter, and later binds reuse it; a
     * locale change while it is cached does not reach it.
     */
    @JvmField
    var dateFormat: SimpleDateFormat? = null

    /** Told when the item row is tapped (the recycle bin's delete action). */
    var actionCallback: app.dialog.Cancelable? = null

    override fun isCancelableOutside(): Boolean {
        return true
    }

    override fun isCancelableByBack(): Boolean {
        return true
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558901, group, false)
        // A missing child view fails with the resource name of its id.
        fun find(id: Int): View {
            return ViewLookup.findChild(id, view) ?: run {
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException(i_2.k("", "") + resourceName)
            }
        }
        // Each find throws on a missing view and each cast throws on a wrong view type, so the
        // lookups whose results are not kept still make a broken layout fail here rather than in
        // bindViews.
        find(2131362564) as ConstraintLayout
        val folderCountText = find(2131363382) as AppCompatTextView
        val fileCountText = find(2131363385) as AppCompatTextView
        val iconImage = find(2131363391) as AppCompatImageView
        val dateText = find(2131363406) as AppCompatTextView
        val nameText = find(2131363407) as AppCompatTextView
        find(2131363480) as AppCompatImageView
        find(2131363575) as AppCompatImageView
        val moreLayout = find(2131363749) as LinearLayout
        val itemLayout = find(2131363797) as LinearLayout
        find(2131365505) as AppCompatTextView
        find(2131365673) as AppCompatTextView
        val divider = find(2131365940)
        val spacer = find(2131365900)
        // The inflated root must itself be a ConstraintLayout, or this cast throws.
        return FileItemBinding(
            view as ConstraintLayout, folderCountText, fileCountText, iconImage, dateText, nameText,
            moreLayout, itemLayout, divider, spacer
        )
    }

    override fun bindViews() {
        (binding as FileItemBinding?)?.let { b ->
            b.nameText.setTextWithSuffix(item.displayName, item.extension)

            val df = dateFormat
                ?: SimpleDateFormat(i_2.k("", ""), b.dateText.context.resources.configuration.locale).also { dateFormat = it }
            val dateText = df.format(item.modifiedTime)

            val folderCount = item.folderCount
            val fileCount = item.fileCount
            val isFolder = item.itemType == 1

            if (isFolder) {
                // A folder gets the second icon only when both counts are 0; for example 0 folders
                // and 3 files sum to 3, which picks the first icon.
                if (folderCount + fileCount > 0) {
                    b.iconImage.setImageResource(2131231701)
                } else {
                    b.iconImage.setImageResource(2131231702)
                }
                b.dateText.text = dateText

                // For example 2 folders and 0 files show folderCountText "2" and hide
                // fileCountText, while the folder label stays visible even at 0.
                if (item.fileCount > 0) {
                    b.fileCountText.visibility = View.VISIBLE
                    b.fileCountText.text = fileCount.toString()
                } else {
                    b.fileCountText.visibility = View.GONE
                }

                b.folderCountText.visibility = View.VISIBLE
                b.folderCountText.text = folderCount.toString()
            } else {
                l0_2.showFileTypeIcon(b.iconImage, item.extension, item.thumbnailPath, item.filePath)

                // Nothing is put between the date and the size here, so any spacing must come from
                // the date pattern or from formatFileSize.
                val sizeStr = "" + PdfFileHelper.formatFileSize(b.dateText.context, item.size)
                b.dateText.text = "$dateText$sizeStr"

                // Files carry no counts, so both labels are hidden whatever values item holds.
                b.fileCountText.visibility = View.GONE
                b.folderCountText.visibility = View.GONE
            }
        }
        // The row closes the sheet and tells the action it was dropped (copied from app.ui.CallbackDispatcher3 kind 2, which stays out of the build).
        (binding as FileItemBinding?)?.itemLayout?.setOnViewClick {
            // The dialog is cancelled before the callback runs, so the callback runs while the
            // dialog is already closing.
            cancel()
            actionCallback?.cancel()
        }
        (binding as FileItemBinding?)?.moreLayout?.setOnViewClick(ActionDispatcher4(this, 2))
    }
}
