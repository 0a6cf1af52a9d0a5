package dialogs

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View

/**
 * A dialog of one layout ([layoutId]), inflated when the dialog is made: [rootView] is its
 * content, so a subclass can look its views up while it is constructed, and [dialog] is the
 * window that shows it.
 */
abstract class BaseDialog(context: Context, themeResId: Int) {

    val dialog: Dialog = Dialog(context, themeResId)

    val rootView: View = LayoutInflater.from(context).inflate(layoutId(), null, false)

    init {
        dialog.setContentView(rootView)
    }

    abstract fun layoutId(): Int

    val isShowing: Boolean
        get() = dialog.isShowing

    fun setCancelable(cancelable: Boolean) {
        dialog.setCancelable(cancelable)
    }

    open fun show() {
        dialog.show()
    }

    fun cancel() {
        dialog.cancel()
    }
}
