/*
 * Shows a FAQ dialog from FaqBinding that closes on an outside touch, the back key, or a tap on
 * its close view.
 */
package app.ui.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup

import app.binding.FaqBinding
import app.dialog.BaseDialog4

import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

class FaqDialog(context: Context) : BaseDialog4<FaqBinding>(context) {

    private val handler = Handler(Looper.getMainLooper())

    override fun isCancelableOutside(): Boolean = true
    override fun isCancelableByBack(): Boolean = true

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FaqBinding {
        // Passing false means inflate does not attach the view to parent; the root is returned
        // unattached.
        return FaqBinding.inflate(inflater, parent, false)
    }

    override fun bindViews() {
        // The listener is set only when binding is not null.
        binding?.closeView?.setOnViewClick {
            dismiss()
        }
    }

}
