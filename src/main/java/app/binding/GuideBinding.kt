package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

/** Binds layout_guide (GuideSheet): the page icons, titles, actions, side columns, controls and pager. */
class GuideBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val icons: Icons,
    @JvmField val tvActionFirst: AppCompatTextView,
    @JvmField val tvActionSecond: AppCompatTextView,
    @JvmField val tvTitle: TextView,
    @JvmField val tvShowFirst: AppCompatTextView,
    @JvmField val tvShowSecond: AppCompatTextView,
    @JvmField val leftLayout: LinearLayout,
    @JvmField val rightLayout: LinearLayout,
    @JvmField val controls: ControlsBinding,
    @JvmField val pager: ViewPager2
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** layout_icons: one icon a page. */
    class Icons(@JvmField val rootView: LinearLayout, @JvmField val first: ImageView, @JvmField val second: ImageView)
}
