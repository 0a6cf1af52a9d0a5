package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.widget.PageStyleView

/** The views of the new-PDF screen (activity_pdf_creator), bound for PDFCreatorActivity. */
class PdfCreatorBinding private constructor(@JvmField val root: LinearLayout) : ViewBinding {
    @JvmField val titleBar: View = root.requireViewById(R.id.creator_title_bar)
    @JvmField val backButton: AppCompatImageView = root.requireViewById(R.id.creator_back_iv)
    @JvmField val titleText: TextView = root.requireViewById(R.id.creator_title_tv)
    @JvmField val descriptionText: TextView = root.requireViewById(R.id.creator_description_tv)
    @JvmField val fileNameLabel: TextView = root.requireViewById(R.id.creator_file_name_label)
    @JvmField val fileNameText: TextView = root.requireViewById(R.id.creator_file_name_tv)
    @JvmField val firstStyleView: PageStyleView = root.requireViewById(R.id.creator_style_first)
    @JvmField val secondStyleView: PageStyleView = root.requireViewById(R.id.creator_style_second)
    @JvmField val thirdStyleView: PageStyleView = root.requireViewById(R.id.creator_style_third)
    @JvmField val fourthStyleView: PageStyleView = root.requireViewById(R.id.creator_style_fourth)
    @JvmField val firstColorOption: View = root.requireViewById(R.id.creator_color_first)
    @JvmField val secondColorOption: View = root.requireViewById(R.id.creator_color_second)
    @JvmField val thirdColorOption: View = root.requireViewById(R.id.creator_color_third)
    @JvmField val fourthColorOption: View = root.requireViewById(R.id.creator_color_fourth)
    @JvmField val firstColorCheck: AppCompatImageView = root.requireViewById(R.id.creator_color_first_check)
    @JvmField val secondColorCheck: AppCompatImageView = root.requireViewById(R.id.creator_color_second_check)
    @JvmField val thirdColorCheck: AppCompatImageView = root.requireViewById(R.id.creator_color_third_check)
    @JvmField val fourthColorCheck: AppCompatImageView = root.requireViewById(R.id.creator_color_fourth_check)
    @JvmField val pageSizeText: TextView = root.requireViewById(R.id.creator_page_size_tv)
    @JvmField val orientationLayout: View = root.requireViewById(R.id.creator_orientation_layout)
    @JvmField val portraitOption: TextView = root.requireViewById(R.id.creator_portrait_tv)
    @JvmField val landscapeOption: TextView = root.requireViewById(R.id.creator_landscape_tv)
    @JvmField val minusButton: TextView = root.requireViewById(R.id.creator_minus_tv)
    @JvmField val pageCountText: TextView = root.requireViewById(R.id.creator_page_count_tv)
    @JvmField val plusButton: TextView = root.requireViewById(R.id.creator_plus_tv)
    @JvmField val createButton: TextView = root.requireViewById(R.id.creator_create_tv)
    @JvmField val loadingView: View = root.requireViewById(R.id.creator_loading)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PdfCreatorBinding =
            PdfCreatorBinding(inflater.inflate(R.layout.activity_pdf_creator, null, false) as LinearLayout)
    }
}
