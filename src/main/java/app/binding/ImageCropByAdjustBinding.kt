package app.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

/**
 * The crop-by-adjust screen (layout image_crop_by_adjust, bound by ImageCropByAdjustFactory kind 0):
 * the page pager, the page counter with its arrows, auto crop and rotate, back and tick, the banner
 * slot and the status-bar spacer.
 */
class ImageCropByAdjustBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val linearLayout: LinearLayout,
    @JvmField val arrowView: AppCompatImageView,
    @JvmField val pageCounter: LinearLayout,
    @JvmField val tvCurrentPage: TextView,
    @JvmField val btnPrevious: AppCompatImageView,
    @JvmField val btnNext: AppCompatImageView,
    @JvmField val bottomBar: ConstraintLayout,
    @JvmField val llAutoCrop: LinearLayout,
    @JvmField val llRotate: LinearLayout,
    @JvmField val tvPageCount: TextView,
    @JvmField val imageView11: AppCompatImageView,
    @JvmField val ivConfirm: AppCompatImageView,
    @JvmField val adContainer: FrameLayout,
    @JvmField val childView: View,
    @JvmField val thirdText: TextView,
    @JvmField val viewPager: ViewPager2,
    @JvmField val toolbarStub: View
) : ViewBinding {
    override fun getRoot(): View = root
}
