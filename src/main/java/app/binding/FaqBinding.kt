package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import pdf.pdfreader.viewer.editor.free.R

/** Binds dialog_faq (the help sheet of FaqDialog): its root and close button. */
class FaqBinding(
    @JvmField val root: View,
    @JvmField val closeView: ImageView
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FaqBinding {
            val root = inflater.inflate(R.layout.dialog_faq, parent, attach)
            return FaqBinding(root, root.findViewById(R.id.closeView))
        }
    }
}
