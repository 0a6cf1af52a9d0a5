package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.widget.Pdf2ImageConvertCompletedView

/** The views of activity_pdf2_image_long_pic_preview that Pdf2ImageLongPicPreviewActivity reads. */
class LongPicPreviewBinding(
    private val root: ConstraintLayout,
    @JvmField val arrowButton: View,
    @JvmField val barView: View,
    @JvmField val completedView: Pdf2ImageConvertCompletedView,
    @JvmField val contentRoot: View,
    @JvmField val loadingLayout: ConvertProgressBinding,
    @JvmField val normalModeLayout: View,
    @JvmField val optionButton: View,
    @JvmField val optionLayout: View,
    @JvmField val premiumBadge: View,
    @JvmField val premiumOptionCheck: CheckBox,
    @JvmField val previewList: RecyclerView,
    @JvmField val primaryActionText: TextView,
    @JvmField val scanModeCheck: CheckBox,
    @JvmField val secondaryActionText: TextView,
    @JvmField val splitModeLayout: View
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LongPicPreviewBinding {
            val view = inflater.inflate(R.layout.activity_pdf2_image_long_pic_preview, null, false)
            fun <T : View> find(id: Int): T = view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return LongPicPreviewBinding(
                view as ConstraintLayout,
                find(R.id.arrow_button), find(R.id.bar_view), find(R.id.completed_view), find(R.id.content_root),
                ConvertProgressBinding.bind(find(R.id.loading_layout)), find(R.id.normal_mode_layout),
                find(R.id.option_button), find(R.id.option_layout), find(R.id.premium_badge),
                find(R.id.premium_option_check), find(R.id.preview_list), find(R.id.primary_action_text),
                find(R.id.scan_mode_check), find(R.id.secondary_action_text), find(R.id.split_mode_layout)
            )
        }
    }
}
