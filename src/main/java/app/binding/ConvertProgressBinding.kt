package app.binding

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ui.myview.ReaderRoundProgressBar

/** The conversion progress overlay (layout_convert_progress) that the pdf2image screens include. */
class ConvertProgressBinding(
    @JvmField val progressRoot: ConstraintLayout,
    @JvmField val progressContent: LinearLayout,
    @JvmField val progressBar: ReaderRoundProgressBar,
    @JvmField val cancelIcon: AppCompatImageView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = progressRoot

    companion object {
        @JvmStatic
        fun bind(view: View): ConvertProgressBinding {
            fun <T : View> find(id: Int): T = view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return ConvertProgressBinding(
                view as ConstraintLayout,
                find(R.id.progress_content),
                find(R.id.progress_bar),
                find(R.id.cancel_icon)
            )
        }
    }
}
