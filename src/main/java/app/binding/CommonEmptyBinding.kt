package app.binding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import pdf.pdfreader.viewer.editor.free.feature.faq.widget.ActionTextView
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.widget.CommonEmptyView
import kotlin.collections.i_2
import views.ViewLookup

/** Binds layout_deferred_action inside a CommonEmptyView: its picture, description and help link. */
class CommonEmptyBinding(
    @JvmField val root: CommonEmptyView,
    @JvmField val image: AppCompatImageView,
    @JvmField val des: AppCompatTextView,
    @JvmField val faq: ActionTextView
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /**
         * Inflates the empty view's content into [parent] (ui.action.DeferredAction kind 0, copied;
         * that file stays out of the build). A missing child fails with its resource name.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: CommonEmptyView): CommonEmptyBinding {
            LayoutInflater.from(inflater.context).inflate(2131559024, parent)
            var id = 2131364067
            val image = ViewLookup.findChildViewById(2131364067, parent) as AppCompatImageView?
            if (image != null) {
                id = 2131365521
                val des = ViewLookup.findChildViewById(2131365521, parent) as AppCompatTextView?
                if (des != null) {
                    id = 2131365523
                    val faq = ViewLookup.findChildViewById(2131365523, parent) as ActionTextView?
                    if (faq != null) {
                        return CommonEmptyBinding(parent, image, des, faq)
                    }
                }
            }
            throw NullPointerException(i_2.k("", "") + parent.resources.getResourceName(id))
        }
    }
}
