package ui

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import app.dialog.BaseReaderDialog
import app.dialog.Cancelable
import app.telnonix.PasswordListener
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.decrypt.DecryptContainer

/**
 * The password prompt of PasswordPresenter: asks for the password of one locked file after the
 * other, then shows the progress of opening them. Confirm goes on through [cancelListener]
 * (prepare), or, while the opening waits for a corrected password, hands the new one to
 * [listener]; cancel gives up.
 */
class FadingPopup(context: Context, val listener: PasswordListener) : BaseReaderDialog(context, 0) {
    val handler = Handler(Looper.getMainLooper())

    /** Told confirm (prepare) and cancel. */
    var cancelListener: Cancelable? = null

    var titleView: TextView? = null
    var messageView: TextView? = null
    var countView: TextView? = null
    var passwordInput: EditText? = null
    var passwordLayout: View? = null
    var errorView: View? = null
    var errorText: TextView? = null
    var progressLayout: View? = null
    var progressBar: ProgressBar? = null
    var progressText: TextView? = null
    var statusText: TextView? = null
    var confirmButton: TextView? = null
    var cancelButton: TextView? = null

    /** The animation between the two parts, while one runs. */
    var switchAnimator: Animator? = null
    var lastProgress = 0

    /** Set while the opening waits for a corrected password. */
    var isPasswordRequired = false
    var isProgressShown = false
    var isProgressAnimating = false
    var currentEntity: PdfPreviewEntity? = null

    val isErrorShown: Boolean
        get() = errorView?.visibility == View.VISIBLE

    override fun getLayoutId(): Int = R.layout.dialog_password_decrypt

    override fun setupViews() {
        val root = getRootView()
        titleView = root.findViewById(R.id.pwd_decrypt_title)
        messageView = root.findViewById(R.id.pwd_decrypt_message)
        countView = root.findViewById(R.id.pwd_decrypt_count)
        passwordInput = root.findViewById(R.id.pwd_decrypt_input)
        passwordLayout = root.findViewById(R.id.pwd_decrypt_password_layout)
        errorView = root.findViewById(R.id.pwd_decrypt_error)
        errorText = root.findViewById(R.id.pwd_decrypt_error_text)
        progressLayout = root.findViewById(R.id.pwd_decrypt_progress_layout)
        progressBar = root.findViewById(R.id.pwd_decrypt_progress)
        progressText = root.findViewById(R.id.pwd_decrypt_progress_text)
        statusText = root.findViewById(R.id.pwd_decrypt_status)
        confirmButton = root.findViewById(R.id.pwd_decrypt_confirm)
        cancelButton = root.findViewById(R.id.pwd_decrypt_cancel)
        confirmButton?.setOnClickListener {
            if (isPasswordRequired) {
                isPasswordRequired = false
                showLoading()
                listener.submitPassword()
            } else {
                cancelListener?.prepare()
            }
        }
        cancelButton?.setOnClickListener {
            cancelListener?.cancel()
            dismiss()
        }
    }

    override fun getInputField(): EditText? = passwordInput

    /** What was typed; "" before the views exist. */
    fun getPassword(): String = passwordInput?.text?.toString() ?: ""

    fun getContentView(): View = getRootView()

    /** The title, the file's line, how many files are asked for, and the file now asked for. */
    fun updateStatus(title: String, message: CharSequence, count: Int, entity: PdfPreviewEntity?) {
        titleView?.text = title
        messageView?.text = message
        countView?.text = if (count > 1) count.toString() else ""
        currentEntity = entity
        passwordInput?.setText("")
    }

    /** Switches to the progress part; the buttons wait until the password is asked again. */
    fun showLoading() {
        if (!isShowing) return
        setCancelable(false)
        confirmButton?.isEnabled = false
        cancelButton?.isEnabled = false
        passwordLayout?.visibility = View.GONE
        progressLayout?.visibility = View.VISIBLE
        progressBar?.max = 100
        progressBar?.progress = 0
        lastProgress = 0
        isProgressShown = true
    }

    /** Back to the password part with the wrong-password line shown. */
    fun hideLoading() {
        if (!isShowing) return
        handler.removeCallbacksAndMessages(null)
        setCancelable(true)
        progressLayout?.visibility = View.GONE
        passwordLayout?.visibility = View.VISIBLE
        errorText?.setText(R.string.password_invalid)
        errorView?.visibility = View.VISIBLE
        confirmButton?.isEnabled = true
        cancelButton?.isEnabled = true
        isProgressShown = false
    }

    /** Hands the opened files on; dropped once the prompt is gone. */
    fun deliverList(results: ArrayList<DecryptContainer>) {
        if (!isShowing) return
        handler.removeCallbacksAndMessages(null)
        listener.onDecryptFinished(results)
    }

    override fun dismiss() {
        handler.removeCallbacksAndMessages(null)
        switchAnimator?.cancel()
        super.dismiss()
    }
}
