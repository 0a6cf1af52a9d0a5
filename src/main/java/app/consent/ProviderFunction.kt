package app.consent

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.adapters.ImageGridAdapter
import app.binding.AiExperienceBinding
import app.binding.CompressResultBinding
import app.callback.ActionCallback
import app.common.AppConfig
import app.ads2.IntentUtils
import app.dialog2.CompressResultDialog
import app.format.DateFormatHolder
import app.prefs.PreferenceStore
import views.ViewLookup
import selection.PreviewImageViewModel
import com.airbnb.lottie.LottieAnimationView
import androidx.lifecycle.ViewModelProvider
import java.text.SimpleDateFormat
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIExperienceActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.AIQuickTagView
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.TypingTextView
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.MoveDestinationSelectActivity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.ReaderFolderActivity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.dialog.FolderDialog
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.OCRSelectPDFPageActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageLongPicPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.ui.activity.ImageTextEditorActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.widget.OCRSelectionOverlayView
import pdf.pdfreader.viewer.editor.free.feature.security.ui.activity.SecurityRemoveActivity
import pdf.pdfreader.viewer.editor.free.feature.security.ui.vm.SecurityViewmodel
import pdf.pdfreader.viewer.editor.free.feature.translate.loader.MultiDocLoader
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.dialog.TTSRulerDetailBottomSheetView
import pdf.pdfreader.viewer.editor.free.office.Word2PDFConvertActivity
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity
import pdf.pdfreader.viewer.editor.free.split.SplitPdfData
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderMergeChooserActivity
import pdf.pdfreader.viewer.editor.free.ui.act.single_choose.SingleImageChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImgPreviewActivity

// Runs one of several small actions on the target, selected by kind.
class ProviderFunction(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : ActionCallback {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                i_2.k("", "")
                val tag = AppConfig.TAG
                val link = target as ConsentCheckLink
                link.consentGiven = false
                ConsentChain.ChainEvents.postChain(link)
                Unit
            }
            1 -> {
                ((target as CompressResultDialog).binding as CompressResultBinding?)?.extraView?.visibility = View.GONE
                Unit
            }
            2 -> {
                val activity = target as SecurityRemoveActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelProviderFactory = activity.defaultViewModelProviderFactory
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
                provider[SecurityViewmodel::class.java]
            }
            3 -> (target as androidx.room.a_2.a_3).g(":memory:")
            4 -> {
                val store = target as PreferenceStore
                PreferenceStore.appContext().getSharedPreferences(store.name as String, Context.MODE_PRIVATE)
            }
            5 -> {
                (target as ReaderPreviewActivity).callbackHandled = true
                null
            }
            6 -> {
                val view = (target as AIExperienceActivity).layoutInflater.inflate(2131558430, null, false)
                // Id of the child being looked up, reported if it is missing.
                var id = 2131362027
                val binding = run bind@{
                    val quickTagView = ViewLookup.find(2131362027, view) as AIQuickTagView? ?: return@bind null
                    id = 2131362154
                    val firstImage = ViewLookup.find(2131362154, view) as AppCompatImageView? ?: return@bind null
                    id = 2131363235
                    val secondImage = ViewLookup.find(2131363235, view) as AppCompatImageView? ?: return@bind null
                    id = 2131363371
                    val firstLayout = ViewLookup.find(2131363371, view) as ConstraintLayout? ?: return@bind null
                    id = 2131363372
                    val secondLayout = ViewLookup.find(2131363372, view) as ConstraintLayout? ?: return@bind null
                    id = 2131363381
                    val thirdLayout = ViewLookup.find(2131363381, view) as ConstraintLayout? ?: return@bind null
                    id = 2131363391
                    ViewLookup.find(2131363391, view) as AppCompatImageView? ?: return@bind null
                    id = 2131363393
                    val firstLabel = ViewLookup.find(2131363393, view) as AppCompatTextView? ?: return@bind null
                    id = 2131363406
                    val secondLabel = ViewLookup.find(2131363406, view) as AppCompatTextView? ?: return@bind null
                    id = 2131363455
                    val thirdImage = ViewLookup.find(2131363455, view) as AppCompatImageView? ?: return@bind null
                    id = 2131363634
                    val fourthImage = ViewLookup.find(2131363634, view) as AppCompatImageView? ?: return@bind null
                    id = 2131363687
                    val fourthLayout = ViewLookup.find(2131363687, view) as ConstraintLayout? ?: return@bind null
                    id = 2131363835
                    val firstAnimation = ViewLookup.find(2131363835, view) as LottieAnimationView? ?: return@bind null
                    id = 2131363856
                    val secondAnimation = ViewLookup.find(2131363856, view) as LottieAnimationView? ?: return@bind null
                    val rootLayout = view as ConstraintLayout
                    id = 2131364748
                    val scrollView = ViewLookup.find(2131364748, view) as NestedScrollView? ?: return@bind null
                    id = 2131365446
                    val typingTextView = ViewLookup.find(2131365446, view) as TypingTextView? ?: return@bind null
                    id = 2131365581
                    ViewLookup.find(2131365581, view) as TextView? ?: return@bind null
                    id = 2131365634
                    val firstText = ViewLookup.find(2131365634, view) as TextView? ?: return@bind null
                    id = 2131365635
                    val secondText = ViewLookup.find(2131365635, view) as TextView? ?: return@bind null
                    id = 2131365720
                    val thirdText = ViewLookup.find(2131365720, view) as TextView? ?: return@bind null
                    id = 2131365969
                    val trailingView = ViewLookup.find(2131365969, view) ?: return@bind null
                    AiExperienceBinding(
                        rootLayout, quickTagView, firstImage, secondImage,
                        firstLayout, secondLayout, thirdLayout, firstLabel, secondLabel,
                        thirdImage, fourthImage, fourthLayout, firstAnimation, secondAnimation,
                        rootLayout, scrollView, typingTextView, firstText, secondText,
                        thirdText, trailingView
                    )
                }
                binding ?: throw NullPointerException(
                    i_2.k("", "") +
                        view.resources.getResourceName(id)
                )
            }
            8 -> {
                (target as MoveDestinationSelectActivity).intent?.getStringExtra(i_2.k("", ""))
            }
            9 -> FolderDialog(target as ReaderFolderActivity)
            10 -> {
                val activity = target as OCRSelectPDFPageActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelProviderFactory = activity.defaultViewModelProviderFactory
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
                provider[PreviewImageViewModel::class.java]
            }
            11 -> {
                val activity = target as Pdf2ImageLongPicPreviewActivity
                if (activity.isSelectMode()) activity.exitSelectMode() else activity.exitToHome()
                Unit
            }
            12 -> {
                IntentUtils.openMailClient(target as Activity)
                Unit
            }
            13 -> {
                (target as ImageTextEditorActivity).intent?.getStringExtra(ImageTextEditorActivity.EXTRA_TEXT) ?: ""
            }
            14 -> (target as MultiDocLoader).CacheFirstStrategy()
            15 -> {
                (target as TTSRulerDetailBottomSheetView).dialog?.dismiss()
                Unit
            }
            16 -> {
                (target as Word2PDFConvertActivity).exitConverter()
                Unit
            }
            17 -> {
                (target as ReaderMergeChooserActivity).needsReloadOnResume = true
                Unit
            }
            18 -> {
                val activity = target as ReaderImg2PDFChooseActivity
                ImageGridAdapter(
                    pdf.pdfreader.viewer.editor.free.ui.convert.ItemActionListener(activity),
                    1,
                    activity is SingleImageChooseActivity
                )
            }
            19 -> {
                val activity = target as ReaderImgPreviewActivity
                ImageGridAdapter(
                    ReaderImgPreviewActivity.ImagePreviewItemListener(activity),
                    1,
                    activity.toolsMode
                )
            }
            20 -> (target as SplitPdfData).fileName
            21 -> (target as OCRSelectionOverlayView).resources.getDimensionPixelSize(2131165927)
            else -> SimpleDateFormat(
                i_2.k("", ""),
                (target as DateFormatHolder).activity.resources.configuration.locale
            )
        }
    }
}
