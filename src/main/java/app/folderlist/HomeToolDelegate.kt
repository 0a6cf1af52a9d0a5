/*
 * Creates home tool cells: it inflates the item layout, looks up six child views in a fixed order
 * and wraps them in a HomeToolBinding. It then hands each binding to a HomeToolBinder together
 * with itself. layoutMode lives here, so every holder made by one delegate reads the same current
 * value when it binds, and a change affects rows bound afterwards.
 */
package app.folderlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.HomeToolBinding
import app.base.BaseBinder
import app.base.BaseViewHolder
import base.HostActivity
import androidx.viewbinding.ViewBinding
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget.PDF2WordSoDownLoadStateView
import views.ViewLookup

class HomeToolDelegate(activity: HostActivity) : BaseBinder() {
    /**
     * HomeToolBinder reads this on each bind; only the value 4 changes margins there, and the
     * default 3 leaves them alone.
     */
    var layoutMode = 3

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val view = inflater.inflate(R.layout.item_home_tool, parent, false)
        // id of the view being looked up, reported when it is missing
        var id = R.id.download_state_view
        val pdf2WordView =
            ViewLookup.findChildViewById(R.id.download_state_view, view) as PDF2WordSoDownLoadStateView?
        if (pdf2WordView != null) {
            id = R.id.iv_arrow
            val arrowView = ViewLookup.findChildViewById(R.id.iv_arrow, view) as ImageView?
            if (arrowView != null) {
                id = R.id.iv_tool_icon
                val iconView = ViewLookup.findChildViewById(R.id.iv_tool_icon, view) as AppCompatImageView?
                if (iconView != null) {
                    id = R.id.tv_new_badge
                    val badgeView = ViewLookup.findChildViewById(R.id.tv_new_badge, view) as TextView?
                    if (badgeView != null) {
                        id = R.id.tv_tool_title
                        val titleView = ViewLookup.findChildViewById(R.id.tv_tool_title, view) as TextView?
                        if (titleView != null) {
                            id = R.id.view_tool_bg
                            val bgView = ViewLookup.findChildViewById(R.id.view_tool_bg, view)
                            if (bgView != null) {
                                // The root must be a ConstraintLayout. bgView is kept as a plain
                                // View because only its presence is checked here.
                                return HomeToolBinding(
                                    view as ConstraintLayout,
                                    pdf2WordView,
                                    arrowView,
                                    iconView,
                                    badgeView,
                                    titleView,
                                    bgView
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(
            kotlin.collections.i_2.k("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppJ2hJSSc6IA==", "Sic51B1t") + resourceName
        )
    }

    /**
     * Passes this delegate so the holder sees later changes to layoutMode.
     */
    override fun createHolder(binding: ViewBinding): BaseViewHolder {
        return HomeToolBinder(binding as HomeToolBinding, this)
    }
}
