package app.binding

import android.view.LayoutInflater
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
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.ui.myview.InterceptTouchFrameLayout
import pdf.pdfreader.viewer.editor.free.ui.widget.ProgressView
import views.ViewLookup
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.widget.Pdf2ImageConvertCompletedView

/** The views of activity_pdf2_image_pic_preview (inflated for Pdf2ImagePicPreviewActivity). */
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

    companion object {
        /** Inflates and binds the screen's layout (it was kind 15 of app.ui.LambdaFactory, which only the screen started). */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PdfPicPreviewBinding {
            val root2 = inflater.inflate(2131558467, null, false)
            fun missingView(id: Int): Nothing {
                val resourceName = root2.resources.getResourceName(id)
                throw NullPointerException(i_2.k("", "") + resourceName)
            }
            val allSelectBox = ViewLookup.findChildViewById(2131362439, root2) as CheckBox? ?: missingView(2131362439)
            val checkboxAll = ViewLookup.findChildViewById(2131362443, root2) as CheckBox? ?: missingView(2131362443)
            val checkboxCurrent = ViewLookup.findChildViewById(2131362445, root2) as CheckBox? ?: missingView(2131362445)
            val completedContainer = ViewLookup.findChildViewById(2131362536, root2) as ConstraintLayout? ?: missingView(2131362536)
            val completedContent = ViewLookup.findChildViewById(2131362549, root2) as ConstraintLayout? ?: missingView(2131362549)
            val iconBack = ViewLookup.findChildViewById(2131363463, root2) as AppCompatImageView? ?: missingView(2131363463)
            val iconAction = ViewLookup.findChildViewById(2131363635, root2) as AppCompatImageView? ?: missingView(2131363635)
            val emailContainer = ViewLookup.findChildViewById(2131363668, root2) as LinearLayout? ?: missingView(2131363668)
            val emailSendCompletedConstraintLayout = ViewLookup.findChildViewById(2131363671, root2) as ConstraintLayout? ?: missingView(2131363671)
            val emailForm = ViewLookup.findChildViewById(2131363680, root2) as LinearLayout? ?: missingView(2131363680)
            val errorConstraintLayout = ViewLookup.findChildViewById(2131363747, root2) as LinearLayout? ?: missingView(2131363747)
            val errorView = ViewLookup.findChildViewById(2131363748, root2) ?: missingView(2131363748)
            val optionsLayout = ViewLookup.findChildViewById(2131363773, root2) as LinearLayout? ?: missingView(2131363773)
            val bottomLayout = ViewLookup.findChildViewById(2131363861, root2) as LinearLayout? ?: missingView(2131363861)
            val itemConvertCompletedMain = ViewLookup.findChildViewById(2131364250, root2) as Pdf2ImageConvertCompletedView? ?: missingView(2131364250)
            ViewLookup.findChildViewById(2131364319, root2) as InterceptTouchFrameLayout? ?: missingView(2131364319)
            val picPreviewRecycleView = ViewLookup.findChildViewById(2131364320, root2) as RecyclerView? ?: missingView(2131364320)
            ViewLookup.findChildViewById(2131364473, root2) as ProgressView? ?: missingView(2131364473)
            val sendToolbarView = ViewLookup.findChildViewById(2131364667, root2) ?: missingView(2131364667)
            val sendToolbar = ConvertProgressBinding.bind(sendToolbarView)
            val rootBinding = root2 as ConstraintLayout
            val superContainer = ViewLookup.findChildViewById(2131364992, root2) as FrameLayout? ?: missingView(2131364992)
            ViewLookup.findChildViewById(2131365204, root2) as ConstraintLayout? ?: missingView(2131365204)
            ViewLookup.findChildViewById(2131365253, root2) as TextView? ?: missingView(2131365253)
            ViewLookup.findChildViewById(2131365612, root2) as AppCompatTextView? ?: missingView(2131365612)
            val tvRemainEmailNotice = ViewLookup.findChildViewById(2131365642, root2) as TextView? ?: missingView(2131365642)
            val tvSendIntro = ViewLookup.findChildViewById(2131365683, root2) as AppCompatTextView? ?: missingView(2131365683)
            val tvTail = ViewLookup.findChildViewById(2131365706, root2) as TextView? ?: missingView(2131365706)
            val topTextColorView = ViewLookup.findChildViewById(2131365938, root2) ?: missingView(2131365938)
            val topToolBarView = ViewLookup.findChildViewById(2131365969, root2) ?: missingView(2131365969)
            val total = ViewLookup.findChildViewById(2131365988, root2) ?: missingView(2131365988)
            return PdfPicPreviewBinding(
                rootBinding,
                allSelectBox,
                checkboxAll,
                checkboxCurrent,
                completedContainer,
                completedContent,
                iconBack,
                iconAction,
                emailContainer,
                emailSendCompletedConstraintLayout,
                emailForm,
                errorConstraintLayout,
                errorView,
                optionsLayout,
                bottomLayout,
                itemConvertCompletedMain,
                picPreviewRecycleView,
                sendToolbar,
                rootBinding,
                superContainer,
                tvRemainEmailNotice,
                tvSendIntro,
                tvTail,
                topTextColorView,
                topToolBarView,
                total
            )
        }
    }
}
