package app.ui

import android.content.Context
import android.view.View
import app.dialog.BaseDialog
import pdf.pdfreader.viewer.editor.free.R

/**
 * The office reader's guide, shown once on its first open: its button tells [clickListener] and
 * closes the guide (kind 2 of the third click dispatcher of this package, which stays out of the build).
 */
class ActionDialog2(context: Context, @JvmField val clickListener: View.OnClickListener?) : BaseDialog(context, 0) {

    override fun getLayoutId(): Int = R.layout.dialog_office_guide

    override fun bindViews() {
        findViewById<View>(R.id.office_guide_button)?.setOnClickListener { view ->
            clickListener?.onClick(view)
            dismiss()
        }
    }
}
