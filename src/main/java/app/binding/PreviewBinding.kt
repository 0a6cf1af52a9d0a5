package app.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.widget.Pdf2ImageConvertCompletedView

/** The views of activity_pdf2_image_big_pic_preview (built by ViewActionLambda 21 for Pdf2ImageBigPicPreviewActivity). */
class PreviewBinding(
    private val root: ConstraintLayout,
    @JvmField val ivBack: AppCompatImageView,
    @JvmField val llConfirmCancel: FrameLayout,
    @JvmField val contentLayout: FrameLayout,
    @JvmField val ivFavorite: AppCompatImageView,
    @JvmField val activityScreenPreview: Group,
    @JvmField val ivScreenPreview: AppCompatImageView,
    @JvmField val clSelectedPages: ConstraintLayout,
    @JvmField val completeView: Pdf2ImageConvertCompletedView,
    @JvmField val mainLayoutPreview: ConvertProgressBinding,
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val noSplitTip: AppCompatTextView,
    @JvmField val viewStatusBar: View,
    @JvmField val tvSelectedCount: TextView,
    @JvmField val tvPreviewCount: TextView,
    @JvmField val topBar: ConstraintLayout,
    @JvmField val vpPreview: ViewPager2,
    @JvmField val toolbarStub: View
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}
