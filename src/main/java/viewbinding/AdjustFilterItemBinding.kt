package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import pdf.pdfreader.viewer.editor.free.R

/**
 * One entry of the adjust screen's filter strip (layout item_adjust_filter): the filter's
 * thumbnail in a frame that shows the selection, its title, the AI icon and the AI tag.
 */
class AdjustFilterItemBinding(
    private val rootView: FrameLayout,
    val clickArea: LinearLayout,
    val selectedBackground: FrameLayout,
    val previewImage: AppCompatImageView,
    val aiIcon: AppCompatImageView,
    val aiTag: TextView,
    val titleText: TextView
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): AdjustFilterItemBinding =
            bind(inflater.inflate(R.layout.item_adjust_filter, parent, false))

        @JvmStatic
        fun bind(view: View): AdjustFilterItemBinding = AdjustFilterItemBinding(
            view as FrameLayout,
            view.findViewById(R.id.click_area),
            view.findViewById(R.id.selected_background),
            view.findViewById(R.id.preview_image),
            view.findViewById(R.id.ai_icon),
            view.findViewById(R.id.ai_tag),
            view.findViewById(R.id.title_text)
        )
    }
}
