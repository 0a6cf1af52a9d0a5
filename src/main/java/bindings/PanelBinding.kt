package bindings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import eightbitlab.com.blurview.BlurView
import pdf.pdfreader.viewer.editor.free.R

/**
 * The download progress panel (dialog_local_download_progress) that the debug page slides up over
 * its content: the blurred panel itself, its close button and its title.
 */
class PanelBinding(
    @JvmField val blurRoot: BlurView,
    @JvmField val closeButton: ImageView,
    @JvmField val titleText: TextView
) : ViewBinding {

    override fun getRoot(): BlurView = blurRoot

    companion object {
        @JvmStatic
        fun bind(view: View): PanelBinding = PanelBinding(
            view as BlurView,
            view.findViewById(R.id.panel_close),
            view.findViewById(R.id.panel_title)
        )
    }
}
