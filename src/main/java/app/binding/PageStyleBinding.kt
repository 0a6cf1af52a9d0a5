package app.binding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of one page-style choice (layout page_style, inside a PageStyleView). */
class PageStyleBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val cardView: CardView,
    @JvmField val iconView: AppCompatImageView,
    @JvmField val checkIcon: AppCompatImageView,
    @JvmField val titleView: AppCompatTextView,
    @JvmField val borderView: View
) : ViewBinding {
    override fun getRoot(): View = root
}
