package app.ui

import android.content.res.Configuration
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads2.AdConfigPrefs
import app.ads2.AnalyticsLogger
import app.ads2.IntentUtils
import app.ads2.PrefsHelper
import app.dialog.BaseDialog
import app.preview.listeners.PreviewActionListener
import app.preview.listeners.PreviewCallback
import app.readaloud.ReadAloudFeature
import com.google.android.play.core.assetpacks.l0_2
import java.text.SimpleDateFormat
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.translate.FeatureConfig
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity
import pdf.pdfreader.viewer.editor.free.ui.widget.MoreMenuItemView
import pdf.pdfreader.viewer.editor.free.ui.widget.MoreTopMenuItemView
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.setTextWithSuffix

/**
 * Bottom sheet that shows a set of preview-related actions for an opened PDF.
 */
class PreviewMenuSheet(
    activity: ReaderPreviewActivity,
    @JvmField
    var previewEntity: PdfPreviewEntity,
    @JvmField
    val compact: Boolean,
    @JvmField
    val actionListener: PreviewCallback,
) : BaseDialog(activity) {

    var titleText: TextView? = null
    var nameView: TextView? = null
    var infoView: TextView? = null

    var aiAssistantItem: MoreMenuItemView? = null
    var translateItem: MoreMenuItemView? = null
    var readAloudItem: MoreMenuItemView? = null
    var ocrItem: MoreMenuItemView? = null
    var summaryItem: MoreMenuItemView? = null
    var textItem: TextView? = null

    var renameItem: MoreTopMenuItemView? = null
    var badgeIcon: ImageView? = null
    var openText: TextView? = null
    var detailsText: TextView? = null
    var favoriteIcon: ImageView? = null

    var starItem: MoreTopMenuItemView? = null
    var printItem: MoreTopMenuItemView? = null
    var moreTopItem: MoreTopMenuItemView? = null

    @JvmField
    var shareItem: MoreMenuItemView? = null
    var watermarkItem: MoreMenuItemView? = null
    var compressItem: MoreMenuItemView? = null

    var contentLayout: LinearLayout? = null
    var headerLayout: LinearLayout? = null
    var spacerView: View? = null

    var topDividerView: View? = null
    var dividerView: View? = null

    var dateFormat: SimpleDateFormat? = null
    var isFavorite = false

    @JvmField
    var sheetListener: PreviewActionListener? = null
    var rootLayout: ConstraintLayout? = null

    override fun bindViews() {
        val rootView = contentRoot()

        spacerView = rootView.findViewById<View>(R.id.view_space_spacer).apply {
            setOnClickListener(SpacerClickListener(this@PreviewMenuSheet, 0))
        }
        headerLayout = rootView.findViewById<LinearLayout>(R.id.linear_layout_header)
        contentLayout = rootView.findViewById<LinearLayout>(R.id.linear_layout_body)

        titleText = rootView.findViewById<TextView>(R.id.text_view_title)
        nameView = rootView.findViewById<TextView>(R.id.text_view_file_name)
        infoView = rootView.findViewById<TextView>(R.id.text_view_file_info)

        renameItem = rootView.findViewById<MoreTopMenuItemView>(R.id.rlRename)
        compressItem = rootView.findViewById<MoreMenuItemView>(R.id.rlCompress)
        watermarkItem = rootView.findViewById<MoreMenuItemView>(R.id.rlAddWM)
        readAloudItem = rootView.findViewById<MoreMenuItemView>(R.id.rlReadAloud)
        translateItem = rootView.findViewById<MoreMenuItemView>(R.id.rlTranslate)
        aiAssistantItem = rootView.findViewById<MoreMenuItemView>(R.id.rlAiAssistant)
        openText = rootView.findViewById<TextView>(R.id.text_view_history_label)
        detailsText = rootView.findViewById<TextView>(R.id.text_view_file_details)
        favoriteIcon = rootView.findViewById<ImageView>(R.id.image_view_file_icon)
        starItem = rootView.findViewById<MoreTopMenuItemView>(R.id.rlStar)
        badgeIcon = rootView.findViewById<ImageView>(R.id.image_view_badge)
        printItem = rootView.findViewById<MoreTopMenuItemView>(R.id.rlPrint)
        moreTopItem = rootView.findViewById<MoreTopMenuItemView>(R.id.rlMoreTop)
        summaryItem = rootView.findViewById<MoreMenuItemView>(R.id.rlSummary)
        textItem = rootView.findViewById<TextView>(R.id.text_view_more_section_label)
        topDividerView = findViewById<View>(R.id.viewLine2)
        dividerView = findViewById<View>(R.id.viewLine1)
        shareItem = rootView.findViewById<MoreMenuItemView>(R.id.rlShare)
        rootLayout = rootView.findViewById<ConstraintLayout>(R.id.constraint_layout_parent)

        watermarkItem!!.visibility = View.VISIBLE

        if (ReadAloudFeature.isAvailable()) {
            readAloudItem!!.visibility = View.VISIBLE
        } else {
            readAloudItem!!.visibility = View.GONE
            updateDividerVisibility()
        }

        if (FeatureConfig.flag) {
            translateItem!!.visibility = View.VISIBLE
        } else {
            translateItem!!.visibility = View.GONE
            updateDividerVisibility()
        }

        if (app.ads2.AdConfigPrefs.isAiAssistantEnabled(context)) {
            aiAssistantItem!!.visibility = View.VISIBLE
            if (PrefsHelper.isRedDotShown(
                    context, 78,
                    "preview_ai_assistant_guide_show_in_162"
                )
            ) {
                aiAssistantItem!!.isRedDotVisible = true
            }
            AnalyticsLogger.logEvent(
                context,
                i_2.k("", ""),
                i_2.k("", ""),
                AnalyticsLogger.buildParams(previewEntity)
            )
        } else {
            aiAssistantItem!!.visibility = View.GONE
            updateDividerVisibility()
        }

        titleText!!.setOnClickListener(OpenAiClickListener(this))
        rootView.findViewById<View>(R.id.image_view_close).setOnClickListener(
            BackClickListener(
                this
            )
        )

        ocrItem = rootView.findViewById<MoreMenuItemView>(R.id.rlOcr)

        if (BillingConfigImpl.isPurchased()) {
            ocrItem!!.visibility = View.VISIBLE
            AnalyticsLogger.logEvent(
                context,
                i_2.k("", ""),
                i_2.k("", ""),
                null
            )
        } else {
            ocrItem!!.visibility = View.GONE
        }
        ocrItem!!.setOnClickListener(OcrClickListener(this))

        adjustHeaderHeight(rootView.resources.configuration)
        updateInfo()
    }

    override fun isDraggable(): Boolean = true

    override fun isExpandable(): Boolean = true

    override fun isHideable(): Boolean = true

    override fun isCanceledOnTouchOutside(): Boolean = true

    override fun getPeekRatio(): Float {
        val orientation = context.resources.configuration.orientation
        if (orientation != Configuration.ORIENTATION_LANDSCAPE || !ContextExtensions.isLargeScreen(
                context
            )
        ) {
            return 0.9f
        }
        return (context.resources.displayMetrics.heightPixels * 0.8f) /
                maxOf(
                    context.resources.displayMetrics.widthPixels.toFloat(),
                    context.resources.displayMetrics.heightPixels.toFloat()
                )
    }

    // The divider stays visible only while one of the read aloud, AI assistant or translate items is shown.
    fun updateDividerVisibility() {
        if (dividerView == null) return
        val show = readAloudItem?.visibility == View.VISIBLE ||
                aiAssistantItem?.visibility == View.VISIBLE ||
                translateItem?.visibility == View.VISIBLE
        dividerView!!.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun updateInfo() {
        shareItem?.isRedDotVisible = PrefsHelper.isShareRedDotShown(context)
        compressItem?.isRedDotVisible =
            PrefsHelper.isRedDotShown(
                context,
                102,
                "compress_pdf_red_dot_show_in_182"
            )
        watermarkItem?.isRedDotVisible =
            PrefsHelper.isRedDotShown(
                context,
                118,
                "watermark_pdf_red_dot_show_in_196"
            )
        updateReadAloud(false)
        updateTranslate(false)
        updateConvertRedDot()
        ocrItem?.isRedDotVisible =
            PrefsHelper.isRedDotShown(
                context,
                95,
                "ocr_update_red_dot_in_175"
            )

        if (dateFormat == null) {
            dateFormat = SimpleDateFormat(
                i_2.k("", ""),
                context.resources.configuration.locale
            )
        }
        val dateStr = dateFormat!!.format(previewEntity.date)
        val sizeStr = PdfFileHelper.formatFileSize(context, previewEntity.size)
        infoView?.text =
            StringBuilder(dateStr).append(i_2.k("", ""))
                .append(sizeStr).toString()

        l0_2.showLockBadge(badgeIcon, previewEntity.isOtherBoolOne)

        IntentUtils.isRtlLayout(context)
        i_2.k("", "")
        i_2.k("", "")
        val fav = previewEntity.favorite == 1
        isFavorite = fav
        if (fav) {
            favoriteIcon!!.setImageResource(R.drawable.ic_file_favorite)
        } else {
            favoriteIcon!!.setImageResource(R.drawable.ic_file_unlike)
        }

        nameView?.setTextWithSuffix(previewEntity.name, previewEntity.path)

        starItem!!.setOnClickListener(StarClickListener(this, 0))
        compressItem!!.setOnClickListener(CompressClickListener(this, 1))
        watermarkItem!!.setOnClickListener(PreviewClickHandler(this, 1))
        readAloudItem!!.setOnClickListener(ReadAloudClickListener(this))
        translateItem!!.setOnClickListener(ActionClickListener(this, 1))
        aiAssistantItem!!.setOnClickListener(AiAssistantClickListener(this, 1))
        openText!!.setOnClickListener(MergeTipClickListener(this, 1))
        detailsText!!.setOnClickListener(SplitTipClickListener(this, 1))
        moreTopItem!!.setOnClickListener(ActionClickListener2(this, 1))
        summaryItem!!.setOnClickListener(ActionClickListener(this, 0))
        textItem!!.setOnClickListener(AiAssistantClickListener(this, 0))
        printItem!!.setOnClickListener(MergeTipClickListener(this, 0))
        rootLayout!!.setOnClickListener(SplitTipClickListener(this, 0))
        renameItem!!.setOnClickListener(ActionClickListener2(this, 0))
        shareItem!!.setOnClickListener(MoreMenuClickListener(this, 0))
    }

    fun updateConvertRedDot() {
        summaryItem?.isRedDotVisible =
            PrefsHelper.isRedDotShown(
                context,
                86,
                i_2.k(
                    "",
                    ""
                )
            )
    }

    fun updateReadAloud(logEnter: Boolean) {
        if (ReadAloudFeature.isAvailable()) {
            readAloudItem?.let {
                it.visibility = View.VISIBLE
                updateDividerVisibility()
                if (logEnter) {
                    AnalyticsLogger.logEvent(
                        context,
                        i_2.k("", ""),
                        i_2.k("", ""),
                        null
                    )
                }
            }
            readAloudItem?.isRedDotVisible =
                PrefsHelper.isRedDotShown(
                    context, 108,
                    "read_aloud_red_dot_show_in_189"
                )
        } else {
            readAloudItem?.let {
                it.visibility = View.GONE
                it.isRedDotVisible = false
                updateDividerVisibility()
            }
        }
    }

    fun updateTranslate(logEnter: Boolean) {
        if (FeatureConfig.flag) {
            translateItem?.let {
                it.visibility = View.VISIBLE
                updateDividerVisibility()
                it.isRedDotVisible =
                    PrefsHelper.isRedDotShown(
                        context, 113,
                        "ai_translate_red_dot_show_in_192"
                    )
                if (logEnter) {
                    AnalyticsLogger.logEvent(
                        context,
                        i_2.k("", ""),
                        i_2.k("", ""),
                        null
                    )
                }
            }
        } else {
            translateItem?.let {
                it.visibility = View.GONE
                updateDividerVisibility()
            }
        }
    }

    fun adjustHeaderHeight(config: Configuration) {
        if (contentView != null && headerLayout != null && contentLayout != null) {
            if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
                spacerView!!.let {
                    val params = it.layoutParams
                    params.height =
                        (context.resources.displayMetrics.heightPixels * 0.08f).toInt()
                    it.layoutParams = params
                }
            } else {
                spacerView!!.let {
                    val params = it.layoutParams
                    params.height = 0
                    it.layoutParams = params
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adjustHeaderHeight(newConfig)
    }

    override fun onStart() {
        super.onStart()
        adjustHeaderHeight(context.resources.configuration)
    }

    override fun show() {
        shareItem?.isRedDotVisible = PrefsHelper.isShareRedDotShown(context)
        updateConvertRedDot()
        ocrItem?.isRedDotVisible =
            PrefsHelper.isRedDotShown(
                context,
                95,
                "ocr_update_red_dot_in_175"
            )
        compressItem?.isRedDotVisible =
            PrefsHelper.isRedDotShown(
                context,
                102,
                "compress_pdf_red_dot_show_in_182"
            )
        watermarkItem?.isRedDotVisible =
            PrefsHelper.isRedDotShown(
                context,
                118,
                "watermark_pdf_red_dot_show_in_196"
            )
        ocrItem?.visibility = if (BillingConfigImpl.isPurchased()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        super.show()
        updateReadAloud(true)
        updateTranslate(true)
    }

    override fun getLayoutId(): Int = R.layout.preview_menu_sheet

    override fun getStyleRes(): Int {
        return if (mode == 1) {
            0
        } else {
            super.getStyleRes()
        }
    }
}
