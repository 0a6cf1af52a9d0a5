/*
 * Inflates a folder row, checks that its icon and name views exist, and wraps them with the
 * LinearLayout root in a FolderItemBinding. createHolder then turns that binding into an
 * IconTextViewHolder. If a view is missing, creation stops with a NullPointerException that names
 * its resource.
 */
package app.folderlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.binding.FolderItemBinding
import app.base.BaseBinder
import app.base.BaseViewHolder
import androidx.viewbinding.ViewBinding
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter.IconTextViewHolder
import views.ViewLookup

class FolderItemDelegate : BaseBinder() {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val view = inflater.inflate(R.layout.item_folder_normal, parent, false)
        // id of the view being looked up, reported when it is missing
        var id = R.id.iv_folder_icon
        // id moves to the name view only after the icon is found, so the exception below names
        // whichever lookup failed first.
        val iconView = ViewLookup.findChildViewById(R.id.iv_folder_icon, view) as AppCompatImageView?
        if (iconView != null) {
            // The root must be a LinearLayout; any other root type makes this cast throw
            // ClassCastException.
            val layout = view as LinearLayout
            val nameView = ViewLookup.findChildViewById(R.id.tv_folder_name, view) as TextView?
            if (nameView != null) {
                return FolderItemBinding(layout, iconView, nameView)
            }
            id = R.id.tv_folder_name
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(
            kotlin.collections.i_2.k("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppJ2hTSQA6IA==", "SsD01STz") + resourceName
        )
    }

    override fun createHolder(binding: ViewBinding): BaseViewHolder {
        return IconTextViewHolder(binding as FolderItemBinding, 1)
    }
}
