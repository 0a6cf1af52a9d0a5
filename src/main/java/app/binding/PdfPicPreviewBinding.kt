package app.binding

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.widget.Pdf2ImageConvertCompletedView

/** The views of activity_pdf2_image_pic_preview (built by LambdaFactory 15 for Pdf2ImagePicPreviewActivity). */
class PdfPicPreviewBinding(
    private val root: ConstraintLayout,
    @JvmField val selectAllView: CheckBox,
    @JvmField val optionCheckBox: CheckBox,
    @JvmField val rewardCheckBox: CheckBox,
    @JvmField val upgradeLayout: ConstraintLayout,
    @JvmField val normalActionLayout: ConstraintLayout,
    @JvmField val backView: AppCompatImageView,
    @JvmField val moreView: AppCompatImageView,
    @JvmField val primaryActionLayout: LinearLayout,
    @JvmField val secondaryActionLayout: ConstraintLayout,
    @JvmField val emailForm: LinearLayout,
    @JvmField val sortView: LinearLayout,
    @JvmField val loadingMask: View,
    @JvmField val optionsLayout: LinearLayout,
    @JvmField val bottomLayout: LinearLayout,
    @JvmField val completedView: Pdf2ImageConvertCompletedView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val convertProgress: ConvertProgressBinding,
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val contentLayout: FrameLayout,
    @JvmField val externalActionText: TextView,
    @JvmField val shareText: AppCompatTextView,
    @JvmField val saveText: TextView,
    @JvmField val barView: View,
    @JvmField val rewardTag: View,
    @JvmField val toolbarStub: View
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}
