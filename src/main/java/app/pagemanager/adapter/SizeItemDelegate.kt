/*
 * Builds page size rows holding a check icon and a size label and pairs each with a SizeItemHolder
 * that reads selectedSize to decide which row carries the check mark. createBinding looks up both
 * children by id and throws, naming the missing child, if either is absent.
 */
package app.pagemanager.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.base.BaseBinder
import app.base.BaseViewHolder
import app.binding.SizeItemBinding
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.data.PageSize

class SizeItemDelegate: BaseBinder() {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val view = inflater.inflate(2131558979, parent, false)
        // id tracks the child currently being looked up, so the exception names whichever one was
        // not found.
        var id = 2131363394
        val checkIcon = ViewBindings.findChildViewById(view, 2131363394) as AppCompatImageView?
        if (checkIcon != null) {
            id = 2131363395
            val sizeText = ViewBindings.findChildViewById(view, 2131363395) as TextView?
            if (sizeText != null) {
                val itemBinding = SizeItemBinding(view as LinearLayout, checkIcon, sizeText)
                i_2.k("AW5RbBl0DygZLkkp", "ich7xjmr")
                return itemBinding;
            }
        }
        // Report the id of the child view that could not be found
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(
            i_2.k("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppQGhESSI6IA==", "4df8RTE0") + resourceName
        )
    }

    override fun createHolder(binding: ViewBinding): BaseViewHolder {
        val itemBinding = binding as SizeItemBinding
        return SizeItemHolder(itemBinding, this)
    }

    /**
     * Has to be set before binding, because SizeItemHolder reads it for every row.
     */
    lateinit var selectedSize: PageSize
}
