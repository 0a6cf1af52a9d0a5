package app.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import app.dialog.Cancelable
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

/**
 * Asks for the password of a locked document. OK hands on to [listener] (prepare), which checks
 * the password and either dismisses the dialog or calls [showError]; cancelling calls its cancel.
 */
class ConfirmDialog2(context: Context, val entity: PdfPreviewEntity?) : AppCompatDialog(context) {
    var listener: Cancelable? = null

    /** Why the dialog closed: 2 after a right password, else 0. */
    @JvmField
    var dismissReason = 0

    @JvmField
    var passwordEditText: EditText? = null
    private var errorText: TextView? = null
    private var closing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_confirm_password)
        passwordEditText = findViewById(R.id.confirm_password_input)
        errorText = findViewById(R.id.confirm_password_error)
        val name = entity?.name
        if (!name.isNullOrEmpty()) {
            findViewById<TextView>(R.id.confirm_password_message)?.text =
                context.getString(R.string.this_pdf_s_password, name)
        }
        findViewById<View>(R.id.confirm_password_ok)?.setOnClickListener { listener?.prepare() }
        findViewById<View>(R.id.confirm_password_cancel)?.setOnClickListener { cancel() }
        setOnCancelListener { listener?.cancel() }
    }

    fun inputPassword(): String? = passwordEditText?.text?.toString()

    fun showError() {
        errorText?.visibility = View.VISIBLE
        passwordEditText?.selectAll()
    }

    fun isClosing(): Boolean = closing

    override fun dismiss() {
        closing = true
        super.dismiss()
    }
}
