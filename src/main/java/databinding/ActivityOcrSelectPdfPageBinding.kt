package databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import pdf.pdfreader.viewer.editor.free.R

/**
 * The OCR page picker (layout activity_ocr_select_pdf_page): back button and title, the
 * select-all switch, the page grid, a loading sign and the confirm button.
 */
class ActivityOcrSelectPdfPageBinding(
    private val rootView: ConstraintLayout,
    @JvmField val backButton: AppCompatImageView,
    @JvmField val titleText: TextView,
    @JvmField val selectAllLayout: LinearLayout,
    @JvmField val selectAllCheckBox: AppCompatCheckBox,
    @JvmField val pageRecycler: RecyclerView,
    @JvmField val loadingView: ProgressBar,
    @JvmField val confirmButton: TextView
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityOcrSelectPdfPageBinding {
            val view = inflater.inflate(R.layout.activity_ocr_select_pdf_page, null, false)
            return ActivityOcrSelectPdfPageBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.ocr_select_back),
                view.findViewById(R.id.ocr_select_title),
                view.findViewById(R.id.ocr_select_all_layout),
                view.findViewById(R.id.ocr_select_all_check),
                view.findViewById(R.id.ocr_select_pages),
                view.findViewById(R.id.ocr_select_loading),
                view.findViewById(R.id.ocr_select_confirm)
            )
        }
    }
}
