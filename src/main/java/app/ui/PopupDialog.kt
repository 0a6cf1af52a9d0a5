package app.ui

import android.content.Context
import android.view.View
import app.dialog.BaseDialog
import pdf.pdfreader.viewer.editor.free.R

/**
 * The popup of the dismissible prompt link (app.consent.DismissiblePrompt): shown after a top
 * answer of the rating flow and closed when the screen comes back. The code shows nothing of its
 * content, so the layout is a placeholder: a line of text and a button that closes it.
 */
class PopupDialog(context: Context) : BaseDialog(context) {

    override fun getLayoutId(): Int = R.layout.dialog_popup

    override fun bindViews() {
        findViewById<View>(R.id.popup_ok)?.setOnClickListener { dismiss() }
    }
}
