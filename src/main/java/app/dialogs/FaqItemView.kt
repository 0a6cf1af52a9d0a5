/*
 * Shows a draggable dialog with a title and subtitle, and tapping either text closes it.
 */
package app.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import app.binding.ItemTwoTextBinding
import app.dialog.BaseDialog
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

class FaqItemView (context: Context,  ) : BaseDialog(context) {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ItemTwoTextBinding {
        return ItemTwoTextBinding.inflate(inflater, container, false)
    }

    override fun isFullScreen(): Boolean = false
    override fun isDraggable(): Boolean = true
    override fun bindViews() {
        (binding as ItemTwoTextBinding?)?.apply {
            // This re-lays out the subtitle once the current layout pass has finished, so it is
            // measured again with its final size.
            val subtitleView = subtitleText
            subtitleView.post {
                subtitleView.requestLayout()
            }

            // The title and subtitle share the same handler, so a tap on either one dismisses.
            subtitleText.setOnViewClick{
                dismiss()
            }

            titleText.setOnViewClick{
                dismiss()
            }

        }
    }

}
