package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget.PDF2WordSoDownLoadStateView

/** Binds item_home_tool (a tile of the home tools grid), as HomeToolDelegate looks its views up. */
class HomeToolBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val pdf2WordView: PDF2WordSoDownLoadStateView,
    @JvmField val arrowView: ImageView,
    @JvmField val iconView: AppCompatImageView,
    @JvmField val badgeView: TextView,
    @JvmField val titleView: TextView,
    @JvmField val bgView: View
) : ViewBinding {
    override fun getRoot(): View = root
}
