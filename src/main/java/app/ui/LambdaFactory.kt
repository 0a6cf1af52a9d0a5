package app.ui

import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper
import android.view.View
import android.view.ViewStub
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import pdf.pdfreader.viewer.editor.free.R
import app.adjust.AdjustItemCallback
import app.widget.TipToast
import app.ads2.ActionHandler
import app.ads2.ToastHelper
import app.analytics.EventLogger
import app.binding.FilterBinding
import app.binding.IncludeBarBinding
import app.binding.ConvertProgressBinding
import app.imageconfig.ImageItem
import app.binding.PdfPicPreviewBinding
import app.binding.ScanSettingBinding
import app.binding.SearchBinding
import app.binding.SubscriptionBinding
import app.callback.ActionCallback
import app.camera.SizeComparator2
import app.telnonix.PasswordPresenter
import screen.ScreenUtils
import app.folder.SortConfig
import app.font.keys.FontKeys
import app.adapters.PhotoGalleryAdapter
import app.ocr.ResultBus
import app.options.OptionItemBinding
import app.preview.listeners.PreviewListener
import app.toolbar.ToolbarBinding
import app.tools.ChatFragment
import views.ViewLookup
import com.airbnb.lottie.LottieAnimationView
import java.io.File
import java.util.ArrayList
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.bean.InteractionRequest
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.OfficeAIReaderActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.vm.AIChatViewModel
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.SubscriptionDarkSplashW2Activity
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.widget.SubscriptionSKUGroup
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.MoveDestinationSelectActivity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.ReaderFolderActivity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.dialog.CreateFolderDialog
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.vm.FolderNewViewModel
import pdf.pdfreader.viewer.editor.free.feature.ocr.data.OcrUploadResult
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.OCRSelectPDFPageActivity
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.adapter.OcrPageAdapter
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.adapter.ResultPageAdapter
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment.OCRPreviewFragment
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment.OCRResultFragment
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageBaseActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImagePicPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.widget.Pdf2ImageConvertCompletedView
import pdf.pdfreader.viewer.editor.free.feature.recycle.RecycleBinSearchActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustAdapter
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.CameraActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ScanSettingActivity
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.TranslateHistoryActivity
import pdf.pdfreader.viewer.editor.free.office.BackgroundTaskHelper
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderMergeChooserActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderMergePdfActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ItemClickHandler
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFConvertActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderSelectImagePreviewActivity
import pdf.pdfreader.viewer.editor.free.ui.myview.InterceptTouchFrameLayout
import pdf.pdfreader.viewer.editor.free.ui.vm.PDFPreviewViewModel
import pdf.pdfreader.viewer.editor.free.ui.widget.LineGradientTextView
import pdf.pdfreader.viewer.editor.free.ui.widget.ProgressView
import pdf.pdfreader.viewer.editor.free.widget.scroll.ReaderNestedScrollView
import pdf.pdfreader.viewer.editor.free.widget.text.ItalicTextView

/**
 * Runs one of several deferred actions or initializers, chosen by [kind], against [target].
 */
class LambdaFactory(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : ActionCallback {

    override fun invoke(): Any? {
        val t = target
        return when (kind) {
            0 -> {
                t as InteractionDialog
                val r = InteractionRequest(
                    i_2.k("", "")
                )
                t.sendRequest(280, r)
                t.dismiss()
                t.isPending = false
                Unit
            }
            1 -> {
                t as BaseScreen
                t.requireContentView().findViewById<View>(2131362246)
            }
            2 -> {
                t as FrameworkSQLiteOpenHelper
                val db: SQLiteOpenHelper
                if (t.b_4 != null && t.d) {
                    val path = File(t.a.noBackupFilesDir, t.b_4).absolutePath
                    val dbRef = FrameworkSQLiteOpenHelper.a_2()
                    db = FrameworkSQLiteOpenHelper.OpenHelper(t.a, path, dbRef, t.c)
                } else {
                    val dbRef = FrameworkSQLiteOpenHelper.a_2()
                    db = FrameworkSQLiteOpenHelper.OpenHelper(t.a, t.b_4, dbRef, t.c)
                }
                db.setWriteAheadLoggingEnabled(t.f)
                db
            }
            3 -> {
                t as ReaderPreviewActivity
                EventLogger.logEvent(
                    t,
                    i_2.k("", ""),
                    i_2.k("", "")
                )
                if (t.isEditing) {
                    val saveTask = ReaderPreviewActivity.SaveTask(t)
                    t.exitEditMode()
                    if (TrialPrefs.store.checkAccess(t, PreviewListener(t, saveTask, true))) {
                        t.saveChanges(true, false, saveTask)
                    }
                } else {
                    t.onToolAction(t.currentTool, 2)
                }
                null
            }
            4 -> {
                t as PasswordPresenter
                FadingPopup(t.context, t)
            }
            5 -> {
                t as OfficeAIReaderActivity
                val message = t.getString(2131952511)
                if (!t.isFinishing) {
                    // Places the toast below the header; -1 when the position can't be measured.
                    val yOffset = try {
                        val location = IntArray(2)
                        t.touchFrame.getLocationInWindow(location)
                        val screenTop = location[1]
                        val statusBarHeight = ScreenUtils.getStatusBarHeight(t)
                        val diff = screenTop - statusBarHeight
                        if (diff >= 0) (diff + t.resources.getDimension(2131165885)).toInt() else -1
                    } catch (e: Exception) {
                        -1
                    }
                    ToastHelper.showToastAtOffset(t, message, true, null, yOffset)
                }
                Unit
            }
            6 -> {
                t as SubscriptionDarkSplashW2Activity
                val root = t.layoutInflater.inflate(2131558499, null, false)
                fun missingView(id: Int): Nothing {
                    val resourceName = root.resources.getResourceName(id)
                    throw NullPointerException(i_2.k("", "") + resourceName)
                }
                ViewLookup.findChildViewById(2131361945, root) as AppCompatImageView? ?: missingView(2131361945)
                val memberInfoGroup = ViewLookup.findChildViewById(2131361946, root) as Group? ?: missingView(2131361946)
                ViewLookup.findChildViewById(2131361947, root) as AppCompatImageView? ?: missingView(2131361947)
                val memberSlideGroup = ViewLookup.findChildViewById(2131361948, root) as Group? ?: missingView(2131361948)
                ViewLookup.findChildViewById(2131361950, root) as AppCompatImageView? ?: missingView(2131361950)
                val membersGroup = ViewLookup.findChildViewById(2131361951, root) as Group? ?: missingView(2131361951)
                ViewLookup.findChildViewById(2131361952, root) as AppCompatImageView? ?: missingView(2131361952)
                ViewLookup.findChildViewById(2131362167, root) as AppCompatImageView? ?: missingView(2131362167)
                ViewLookup.findChildViewById(2131362172, root) as TextView? ?: missingView(2131362172)
                ViewLookup.findChildViewById(2131362220, root) as ImageView? ?: missingView(2131362220)
                ViewLookup.findChildViewById(2131362232, root) as TextView? ?: missingView(2131362232)
                ViewLookup.findChildViewById(2131362360, root) as TextView? ?: missingView(2131362360)
                val glOutsideGuide = ViewLookup.findChildViewById(2131362509, root) as AppCompatImageView? ?: missingView(2131362509)
                ViewLookup.findChildViewById(2131362569, root) as ConstraintLayout? ?: missingView(2131362569)
                val lottieAnimation = ViewLookup.findChildViewById(2131362592, root) as LottieAnimationView? ?: missingView(2131362592)
                val titleText = ViewLookup.findChildViewById(2131362615, root) as TextView? ?: missingView(2131362615)
                val logoLayout = ViewLookup.findChildViewById(2131363168, root) ?: missingView(2131363168)
                val btnOpenPurchanseBottom = ViewLookup.findChildViewById(2131363179, root) ?: missingView(2131363179)
                ViewLookup.findChildViewById(2131363252, root) as ImageView? ?: missingView(2131363252)
                ViewLookup.findChildViewById(2131363457, root) as ImageView? ?: missingView(2131363457)
                val linearBottomPurchase = ViewLookup.findChildViewById(2131363647, root) as Group? ?: missingView(2131363647)
                val paySkuLayout = ViewLookup.findChildViewById(2131363838, root) as ViewStub? ?: missingView(2131363838)
                ViewLookup.findChildViewById(2131364105, root) as AppCompatImageView? ?: missingView(2131364105)
                val btnAirDrop = ViewLookup.findChildViewById(2131364097, root) as Group? ?: missingView(2131364097)
                ViewLookup.findChildViewById(2131364107, root) as AppCompatImageView? ?: missingView(2131364107)
                ViewLookup.findChildViewById(2131364335, root) as Space? ?: missingView(2131364335)
                val toolbarView = ViewLookup.findChildViewById(2131364429, root) ?: missingView(2131364429)
                // Views inside the included toolbar report against the toolbar's own resources.
                fun missingToolbarView(id: Int): Nothing {
                    val resourceName = toolbarView.resources.getResourceName(id)
                    throw NullPointerException(i_2.k("", "") + resourceName)
                }
                ViewLookup.findChildViewById(2131364454, toolbarView) as Space? ?: missingToolbarView(2131364454)
                val tvSubscriptionActive = ViewLookup.findChildViewById(2131364455, toolbarView) as LineGradientTextView? ?: missingToolbarView(2131364455)
                ViewLookup.findChildViewById(2131364456, toolbarView) as AppCompatImageView? ?: missingToolbarView(2131364456)
                ViewLookup.findChildViewById(2131364457, toolbarView) as AppCompatImageView? ?: missingToolbarView(2131364457)
                ViewLookup.findChildViewById(2131364458, toolbarView) as AppCompatImageView? ?: missingToolbarView(2131364458)
                ViewLookup.findChildViewById(2131364459, toolbarView) as AppCompatImageView? ?: missingToolbarView(2131364459)
                ViewLookup.findChildViewById(2131364460, toolbarView) as AppCompatImageView? ?: missingToolbarView(2131364460)
                val tvSubscription = ViewLookup.findChildViewById(2131364461, toolbarView) as LineGradientTextView? ?: missingToolbarView(2131364461)
                val toolbar = ToolbarBinding(2, toolbarView as ConstraintLayout, tvSubscriptionActive, tvSubscription)
                val tvdaySale = ViewLookup.findChildViewById(2131364434, root) as TextView? ?: missingView(2131364434)
                ViewLookup.findChildViewById(2131364435, root) as TextView? ?: missingView(2131364435)
                ViewLookup.findChildViewById(2131364436, root) as TextView? ?: missingView(2131364436)
                ViewLookup.findChildViewById(2131364437, root) as TextView? ?: missingView(2131364437)
                ViewLookup.findChildViewById(2131364438, root) as TextView? ?: missingView(2131364438)
                ViewLookup.findChildViewById(2131364439, root) as TextView? ?: missingView(2131364439)
                ViewLookup.findChildViewById(2131364440, root) as TextView? ?: missingView(2131364440)
                ViewLookup.findChildViewById(2131364441, root) as TextView? ?: missingView(2131364441)
                ViewLookup.findChildViewById(2131364442, root) as TextView? ?: missingView(2131364442)
                ViewLookup.findChildViewById(2131364443, root) as TextView? ?: missingView(2131364443)
                ViewLookup.findChildViewById(2131364449, root) as TextView? ?: missingView(2131364449)
                ViewLookup.findChildViewById(2131364450, root) as TextView? ?: missingView(2131364450)
                ViewLookup.findChildViewById(2131364451, root) as TextView? ?: missingView(2131364451)
                ViewLookup.findChildViewById(2131364452, root) as TextView? ?: missingView(2131364452)
                ViewLookup.findChildViewById(2131364453, root) as TextView? ?: missingView(2131364453)
                ViewLookup.findChildViewById(2131364462, root) as AppCompatImageView? ?: missingView(2131364462)
                val dividerView = ViewLookup.findChildViewById(2131364463, root) ?: missingView(2131364463)
                ViewLookup.findChildViewById(2131364464, root) as AppCompatImageView? ?: missingView(2131364464)
                val italicTitle = ViewLookup.findChildViewById(2131364465, root) as ItalicTextView? ?: missingView(2131364465)
                val priceText = ViewLookup.findChildViewById(2131364607, root) as TextView? ?: missingView(2131364607)
                val scrollView = ViewLookup.findChildViewById(2131364746, root) as ReaderNestedScrollView? ?: missingView(2131364746)
                val subscriptionSkuGroup = ViewLookup.findChildViewById(2131364950, root) as SubscriptionSKUGroup? ?: missingView(2131364950)
                ViewLookup.findChildViewById(2131365078, root) as TextView? ?: missingView(2131365078)
                ViewLookup.findChildViewById(2131365067, root) as ConstraintLayout? ?: missingView(2131365067)
                val txtAutoRenewPolicy = ViewLookup.findChildViewById(2131365083, root) as TextView? ?: missingView(2131365083)
                val txtBottomMessage = ViewLookup.findChildViewById(2131365130, root) as TextView? ?: missingView(2131365130)
                val topView = ViewLookup.findChildViewById(2131365244, root) ?: missingView(2131365244)
                ViewLookup.findChildViewById(2131365245, root) as AppCompatImageView? ?: missingView(2131365245)
                val topSpace = ViewLookup.findChildViewById(2131365254, root) as Space? ?: missingView(2131365254)
                ViewLookup.findChildViewById(2131365280, root) as AppCompatImageView? ?: missingView(2131365280)
                val groupTop = ViewLookup.findChildViewById(2131365281, root) as Group? ?: missingView(2131365281)
                ViewLookup.findChildViewById(2131365283, root) as AppCompatImageView? ?: missingView(2131365283)
                val viewItem1 = OptionItemBinding.bind(ViewLookup.findChildViewById(2131365811, root) ?: missingView(2131365811))
                val viewItem2 = OptionItemBinding.bind(ViewLookup.findChildViewById(2131365812, root) ?: missingView(2131365812))
                val viewItem3 = OptionItemBinding.bind(ViewLookup.findChildViewById(2131365813, root) ?: missingView(2131365813))
                ViewLookup.findChildViewById(2131365814, root) as LinearLayout? ?: missingView(2131365814)
                ViewLookup.findChildViewById(2131365815, root) as AppCompatTextView? ?: missingView(2131365815)
                ViewLookup.findChildViewById(2131365816, root) as AppCompatTextView? ?: missingView(2131365816)
                ViewLookup.findChildViewById(2131365817, root) as AppCompatTextView? ?: missingView(2131365817)
                val viewVnpayNotice = ViewLookup.findChildViewById(2131366135, root) as TextView? ?: missingView(2131366135)
                SubscriptionBinding(
                    root as ConstraintLayout,
                    memberInfoGroup,
                    memberSlideGroup,
                    membersGroup,
                    glOutsideGuide,
                    lottieAnimation,
                    titleText,
                    logoLayout,
                    btnOpenPurchanseBottom,
                    linearBottomPurchase,
                    paySkuLayout,
                    btnAirDrop,
                    toolbar,
                    tvdaySale,
                    dividerView,
                    italicTitle,
                    priceText,
                    scrollView,
                    subscriptionSkuGroup,
                    txtAutoRenewPolicy,
                    txtBottomMessage,
                    topView,
                    topSpace,
                    groupTop,
                    viewItem1,
                    viewItem2,
                    viewItem3,
                    viewVnpayNotice
                )
            }
            7 -> {
                t as MoveDestinationSelectActivity
                t.intent?.getStringExtra(MoveDestinationSelectActivity.STRING_KEY_2)
            }
            8 -> {
                t as ReaderFolderActivity
                val root1 = t.layoutInflater.inflate(2131558481, null, false)
                fun missingView(id: Int): Nothing {
                    val resourceName = root1.resources.getResourceName(id)
                    throw NullPointerException(i_2.k("", "") + resourceName)
                }
                val addFolderButton = ViewLookup.findChildViewById(2131361908, root1) ?: missingView(2131361908)
                val addFolderLayout = ViewLookup.findChildViewById(2131362210, root1) as LinearLayout? ?: missingView(2131362210)
                val addFolderDivider = ViewLookup.findChildViewById(2131362231, root1) ?: missingView(2131362231)
                val checkboxSelectAll = ViewLookup.findChildViewById(2131362439, root1) as CheckBox? ?: missingView(2131362439)
                val advertisingContainerPlace = ViewLookup.findChildViewById(2131362525, root1) as FrameLayout? ?: missingView(2131362525)
                val advertisingContainerPlace1 = ViewLookup.findChildViewById(2131363012, root1) as FrameLayout? ?: missingView(2131363012)
                val iconBack = ViewLookup.findChildViewById(2131363038, root1) as AppCompatImageView? ?: missingView(2131363038)
                val titlebarFolder = IncludeBarBinding.bind(ViewLookup.findChildViewById(2131363083, root1) ?: missingView(2131363083))
                val groupActionsMain = ViewLookup.findChildViewById(2131363153, root1) as Group? ?: missingView(2131363153)
                val groupActionsSelect = ViewLookup.findChildViewById(2131363156, root1) as LinearLayout? ?: missingView(2131363156)
                val iconNormalCast = ViewLookup.findChildViewById(2131363294, root1) as AppCompatImageView? ?: missingView(2131363294)
                val iconNormalFilter = ViewLookup.findChildViewById(2131363295, root1) as AppCompatImageView? ?: missingView(2131363295)
                val iconNormalSearch = ViewLookup.findChildViewById(2131363297, root1) as AppCompatImageView? ?: missingView(2131363297)
                val iconNormalTab = ViewLookup.findChildViewById(2131363491, root1) as AppCompatImageView? ?: missingView(2131363491)
                val recycleView = ViewLookup.findChildViewById(2131364689, root1) as RecyclerView? ?: missingView(2131364689)
                ViewLookup.findChildViewById(2131365253, root1) as TextView? ?: missingView(2131365253)
                val titleFolder = ViewLookup.findChildViewById(2131365695, root1) as AppCompatTextView? ?: missingView(2131365695)
                val toolbarStub = ViewLookup.findChildViewById(2131365969, root1) ?: missingView(2131365969)
                FilterBinding(
                    root1 as ConstraintLayout,
                    addFolderButton,
                    addFolderLayout,
                    addFolderDivider,
                    checkboxSelectAll,
                    advertisingContainerPlace,
                    advertisingContainerPlace1,
                    iconBack,
                    titlebarFolder,
                    groupActionsMain,
                    groupActionsSelect,
                    iconNormalCast,
                    iconNormalFilter,
                    iconNormalSearch,
                    iconNormalTab,
                    recycleView,
                    titleFolder,
                    toolbarStub
                )
            }
            9 -> {
                t as CreateFolderDialog
                FontKeys.resolve(t.parentPath)
            }
            10 -> {
                t as FolderNewViewModel
                val value = t.sortConfig.value!!
                val current = SortConfig()
                current.mode = value.resolveMode()
                val pending = SortConfig()
                pending.mode = value.resolveMode()
                FolderNewViewModel.UiState(current, pending)
            }
            11 -> {
                t as OCRSelectPDFPageActivity
                val e1 = OcrPageAdapter(t.pdfSource())
                e1.onItemClick = PageObserverFactory(t, 19)
                e1.onSelectClick = ActionHandler(t, 5)
                e1.onPreviewClick = {
                    val message = t.getString(R.string.txt_sprease_pages_to_files)
                    TipToast.show(t, message, true, -1, t.resources.getDimensionPixelSize(R.dimen.px18))
                    Unit
                }
                e1
            }
            12 -> {
                t as OCRPreviewFragment
                if (!t.hasReportedError) {
                    ResultBus.post(
                        OCRPreviewFragment.createResultEvent(OcrUploadResult.NETWORK_ERROR)
                    )
                    t.hasReportedError = true
                }
                Unit
            }
            13 -> {
                t as OCRResultFragment
                val e1 = ResultPageAdapter(t.lifecycleScope, t.pageIndex, kotlin.text.o_2(t, 5))
                e1
            }
            14 -> {
                t as Pdf2ImageBaseActivity
                t.isConverting = false
                Unit
            }
            15 -> {
                t as Pdf2ImagePicPreviewActivity
                val root2 = t.layoutInflater.inflate(2131558467, null, false)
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
                PdfPicPreviewBinding(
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
            16 -> {
                t as RecycleBinSearchActivity
                val root3 = t.layoutInflater.inflate(2131558484, null, false)
                fun missingView(id: Int): Nothing {
                    val resourceName = root3.resources.getResourceName(id)
                    throw NullPointerException(i_2.k("", "") + resourceName)
                }
                val selectBar = com.google.firebase.sessions.D_2.a(
                    ViewLookup.findChildViewById(2131362551, root3) ?: missingView(2131362551)
                )
                val etSearch = ViewLookup.findChildViewById(2131362916, root3) as AppCompatEditText? ?: missingView(2131362916)
                val titlebarFolder = IncludeBarBinding.bind(
                    ViewLookup.findChildViewById(2131363083, root3) ?: missingView(2131363083)
                )
                val groupSelect = ViewLookup.findChildViewById(2131363138, root3) as Group? ?: missingView(2131363138)
                val flListContainer = ViewLookup.findChildViewById(2131363342, root3) as InterceptTouchFrameLayout? ?: missingView(2131363342)
                val iconSearch = ViewLookup.findChildViewById(2131363463, root3) as AppCompatImageView? ?: missingView(2131363463)
                ViewLookup.findChildViewById(2131363482, root3) as AppCompatImageView? ?: missingView(2131363482)
                val ivSortBySelect = ViewLookup.findChildViewById(2131363588, root3) as AppCompatImageView? ?: missingView(2131363588)
                val rootLayout = root3 as ConstraintLayout
                val rvResult = ViewLookup.findChildViewById(2131364779, root3) as RecyclerView? ?: missingView(2131364779)
                val titlebarSelect = ViewLookup.findChildViewById(2131365214, root3) ?: missingView(2131365214)
                ViewLookup.findChildViewById(2131365521, root3) as AppCompatTextView? ?: missingView(2131365521)
                val title = ViewLookup.findChildViewById(2131365787, root3) as AppCompatTextView? ?: missingView(2131365787)
                val toolbar1 = ViewLookup.findChildViewById(2131365969, root3) ?: missingView(2131365969)
                SearchBinding(
                    rootLayout,
                    selectBar,
                    etSearch,
                    titlebarFolder,
                    groupSelect,
                    flListContainer,
                    iconSearch,
                    ivSortBySelect,
                    rvResult,
                    titlebarSelect,
                    title,
                    toolbar1
                )
            }
            17 -> {
                t as ImageAdjustAdapter
                androidx.recyclerview.widget.e_2(t, t.itemCallback.value as AdjustItemCallback)
            }
            18 -> {
                t as CameraActivity
                t.finish()
                Unit
            }
            19 -> {
                "PDFReader" + (t as String?)
            }
            20 -> {
                t as ImageAdjustActivity
                t.hasPendingRestore = false
                ImageAdjustActivity.collectSelectedIds(t)
                t.pageAdapter?.notifyDataSetChanged()
                t.refreshThumbs()
                t.refreshAdjustAdapter()
                Unit
            }
            21 -> {
                t as ScanSettingActivity
                val root4 = t.layoutInflater.inflate(2131558486, null, false)
                fun missingView(id: Int): Nothing {
                    val resourceName = root4.resources.getResourceName(id)
                    throw NullPointerException(i_2.k("", "") + resourceName)
                }
                val backBtn = ViewLookup.findChildViewById(2131362156, root4) as AppCompatImageView? ?: missingView(2131362156)
                val dismissTooltip = ViewLookup.findChildViewById(2131362980, root4) ?: missingView(2131362980)
                val btnChooseTemplate = ViewLookup.findChildViewById(2131364723, root4) ?: missingView(2131364723)
                ViewLookup.findChildViewById(2131364724, root4) as TextView? ?: missingView(2131364724)
                ViewLookup.findChildViewById(2131364725, root4) as AppCompatImageView? ?: missingView(2131364725)
                val btnRestore = ViewLookup.findChildViewById(2131364726, root4) as AppCompatImageView? ?: missingView(2131364726)
                val btnSave = ViewLookup.findChildViewById(2131364727, root4) as TextView? ?: missingView(2131364727)
                ViewLookup.findChildViewById(2131364728, root4) as TextView? ?: missingView(2131364728)
                ViewLookup.findChildViewById(2131364729, root4) as TextView? ?: missingView(2131364729)
                ViewLookup.findChildViewById(2131364730, root4) as AppCompatImageView? ?: missingView(2131364730)
                val itemToggleAllPageMode = ViewLookup.findChildViewById(2131364731, root4) as AppCompatImageView? ?: missingView(2131364731)
                val pageModeText = ViewLookup.findChildViewById(2131364732, root4) as TextView? ?: missingView(2131364732)
                ViewLookup.findChildViewById(2131364733, root4) as TextView? ?: missingView(2131364733)
                ViewLookup.findChildViewById(2131365207, root4) as AppCompatTextView? ?: missingView(2131365207)
                val topGuide = ViewLookup.findChildViewById(2131365254, root4) as Space? ?: missingView(2131365254)
                val viewBarTool = ViewLookup.findChildViewById(2131365240, root4) ?: missingView(2131365240)
                ScanSettingBinding(
                    root4 as ConstraintLayout,
                    backBtn,
                    dismissTooltip,
                    btnChooseTemplate,
                    btnRestore,
                    btnSave,
                    itemToggleAllPageMode,
                    pageModeText,
                    topGuide,
                    viewBarTool
                )
            }
            22 -> {
                t as TranslateHistoryActivity
                val intentExtra = t.intent
                val extra = intentExtra?.getStringExtra(i_2.k("", ""))
                extra ?: i_2.k("", "")
            }
            23 -> {
                t as OfficeReaderActivity
                BackgroundTaskHelper(t)
            }
            24 -> {
                ReaderMergeChooserActivity.createAdapter(t as ReaderMergeChooserActivity)
            }
            25 -> {
                t as ReaderMergePdfActivity
                if (t.isFromFolder()) {
                    ReaderFolderActivity.openFolder(t, null)
                } else {
                    t.startActivity(Intent(t, ReaderHomeActivity::class.java))
                }
                Unit
            }
            26 -> {
                t as ReaderImg2PDFConvertActivity
                val converting = t.viewModel().isConverting
                val cancelDialog = t.cancelDialog
                if (cancelDialog != null) {
                    cancelDialog.dismissSafely()
                }
                t.updateConvertState(1, "")
                Unit
            }
            27 -> {
                t as ReaderSelectImagePreviewActivity
                @Suppress("UNCHECKED_CAST")
                val list = t.viewModel().selectedImages.value as ArrayList<ImageItem>?
                val imgList = list ?: ArrayList()
                val adapter = PhotoGalleryAdapter(
                    imgList,
                    ItemClickHandler(t, 1),
                    SizeComparator2(1)
                )
                adapter
            }
            28 -> {
                t as PDFPreviewViewModel
                val dlg = t.loadingDialog
                if (dlg != null) {
                    dlg.dismiss()
                }
                Unit
            }
            else -> {
                t as ChatFragment
                val factory = androidx.lifecycle.ViewModelProvider(
                    t.viewModelStore,
                    t.defaultViewModelProviderFactory,
                    t.defaultViewModelCreationExtras
                )
                val key = AIChatViewModel::class
                val canonicalName = key.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                val vm = factory.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", key.java) as AIChatViewModel
                vm
            }
        }
    }
}
