package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import pdf.pdfreader.viewer.editor.free.R

/** Binds card_pdf, a file row of the folder page (FileEntityHolder). */
class CardPdfBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val nameText: AppCompatTextView,
    @JvmField val infoText: AppCompatTextView,
    @JvmField val moreButton: AppCompatImageView
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CardPdfBinding {
            val root = inflater.inflate(R.layout.card_pdf, parent, attachToParent) as ConstraintLayout
            return CardPdfBinding(
                root,
                root.findViewById(R.id.card_pdf_name),
                root.findViewById(R.id.card_pdf_info),
                root.findViewById(R.id.card_pdf_more)
            )
        }
    }
}
