/*
 * Runs an interactive unlock of several PDFs through a FadingPopup. checkPasswords first tries any
 * supplied passwords and records each entity as a DecryptContainer, with or without a password.
 * Next it either starts ReaderDecryptAndCopyExecutor at once or prompts for the first file still
 * missing a password. The popup's cancelListener checks each typed password and moves to the next
 * locked file, and decryption starts once none are left. Executor events come back through
 * DialogDecryptCallback, which drives the popup's progress view. When the executor itself needs a
 * password, that callback switches the popup back to password entry.
 */
package app.telnonix

import app.ads2.ToastHelper
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import app.db.binding.AbstractStatementBinder
import app.crash.AppLogger
import app.handlers.checkContextParameter
import java.util.Locale
import kotlin.collections.i_2
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.decrypt.DecryptContainer
import pdf.pdfreader.viewer.editor.free.decrypt.ReaderDecryptAndCopyExecutor
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import ui.FadingPopup

class PasswordPresenter(
    val context: Context,
    val entities: List<PdfPreviewEntity>,
    val resultHandler: ResultHandler
) : PasswordListener {

    init {
        checkContextParameter(
            extraHash1 = "",
            extraHash2 = "",
            context = context,
            extraHash3 = "",
            extraHash4 = ""
        )
        i_2.k("", "")
    }

    /**
     * Lazy, so the popup is built on first use with this presenter as its listener.
     */
    val dialogLazy = lazy { FadingPopup(context, this) }
    val dialog by dialogLazy

    /**
     * Created on first use. Its callback refers back to this presenter, so executor events update
     * this presenter's popup.
     */
    val executorLazy = lazy {
        ReaderDecryptAndCopyExecutor(context, DialogDecryptCallback(this))
    }

    /**
     * Keyed by file path, so each document is opened once and reused for every later password
     * attempt.
     */
    val coreCache: HashMap<String, ReaderPDFCore> = HashMap()
    /**
     * Holds one container per entity. An empty password marks a file still to be unlocked.
     */
    val containers: ArrayList<DecryptContainer> = ArrayList()

    /**
     * Id of the entity whose password the popup is asking for during checkPasswords; it is 0 when
     * every file already has a password.
     */
    var selectedId: Long = 0
    /**
     * Set by DialogDecryptCallback.onPasswordNeeded and read by submitPassword to know which file
     * the typed password belongs to.
     */
    var currentContainer: DecryptContainer? = null
    var stateListener: DialogStateListener? = null


    /**
     * Answers a password request raised by the running executor. The typed password is written
     * into the executor's own container with the same id. isUpdatingPassword is held true while
     * that container is searched and written. If the executor has no such container, an
     * IllegalArgumentException goes to its handleError.
     */
    override fun submitPassword() {
        val container = currentContainer
        if (container != null) {
            val executor = executorLazy.value
            val id = container.pdfPreviewEntity.id
            val password = dialog.getPassword()
            executor.isUpdatingPassword = true
            val pending = executor.containers.firstOrNull { it.pdfPreviewEntity.id == id }
            if (pending != null) {
                pending.password = password
                executor.isUpdatingPassword = false
                return
            }
            executor.handleError(IllegalArgumentException(i_2.k("", "")))
        }
    }

    override fun onDecryptFinished(decryptedContainer: ArrayList<DecryptContainer>) {
        dialog.dismiss()
        resultHandler.onResult(decryptedContainer)
    }

    /**
     * Starts with no supplied passwords, so every entity begins without one.
     */
    fun startDecrypt() {
        checkPasswords(emptyList())
    }

    /**
     * Receives the final decrypted containers.
     */
    interface ResultHandler {
        fun onResult(decryptedContainers: List<DecryptContainer>)
    }

    /**
     * Lets the host react when a password is rejected or requested, and when the popup is about to
     * show.
     */
    interface DialogStateListener {
        fun onPasswordInvalid()
        fun onDialogReady()
    }

    /**
     * Returns at once for no entities. Example: for entities A and B, with a correct password
     * supplied only for A, A is stored with its password and B without. B becomes the target, the
     * popup asks for B, and decryption starts after B's password is accepted in cancelListener.
     */
    fun checkPasswords(passwordList: List<DecryptContainer>) {
        if (entities.isEmpty()) return

        for (entity in entities) {
            // Supplied passwords match entities by id. A password the document rejects, or any
            // exception while opening or checking, leaves that entity without a password.
            val providedPassword = passwordList.firstOrNull { it.pdfPreviewEntity.id == entity.id }
            if (providedPassword != null) {
                try {
                    val path = entity.path
                    val pass = providedPassword.password
                    val core = coreCache[path]
                    val isValidPassword = if (core != null) {
                        core.authenticatePassword(
                            pass
                        )
                    } else {
                        val newCore = ReaderPDFCore(context, path)
                        coreCache[path] = newCore
                        newCore.authenticatePassword(pass)
                    }
                    if (isValidPassword) {
                        containers.add(DecryptContainer(entity, providedPassword.password))
                    } else {
                        containers.add(DecryptContainer(entity))
                    }
                } catch (e: Exception) {
                    containers.add(DecryptContainer(entity))
                }
            } else {
                containers.add(DecryptContainer(entity))
            }
        }
        // The first container still lacking a password is asked for first; selectedId falls back
        // to 0 when all are unlocked.
        val target = containers.firstOrNull { it.password.isEmpty() }
        selectedId = target?.pdfPreviewEntity?.id ?: 0
        // Despite its name, this listener's prepare() is the confirm step for a typed password.
        dialog.cancelListener = object : AbstractStatementBinder() {
            override fun prepare() {
                // With selectedId at 0, no container matches, and the check below is skipped.
                val passwordContainer = containers.firstOrNull { it.pdfPreviewEntity.id == selectedId }
                val c = context
                if (passwordContainer != null) {
                    try {
                        val pdfPath = passwordContainer.pdfPreviewEntity.path
                        val pass = dialog.getPassword()
                        val core = coreCache[pdfPath]
                        val isValid = if (core != null) {
                            core.authenticatePassword(pass)
                        } else {
                            val newCore = ReaderPDFCore(c, pdfPath)
                            coreCache[pdfPath] = newCore
                            newCore.authenticatePassword(pass)
                        }
                        // A rejected password, or any failure while opening or checking it, keeps
                        // the same file selected. The listener is told, and the popup leaves its
                        // loading state so the user can retry.
                        if (!isValid) {
                            stateListener?.onPasswordInvalid()
                            dialog.hideLoading()
                            return
                        }
                    } catch (e: Exception) {
                        stateListener?.onPasswordInvalid()
                        dialog.hideLoading()
                        return
                    }
                    // Update the password if it's valid
                    passwordContainer.password = dialog.getPassword()
                }
                // Files are unlocked in list order. Decryption starts only after every container
                // has a password, and it runs on all of them together.
                val nextContainer = containers.firstOrNull { it.password.isEmpty() }
                if (nextContainer == null) {
                    executorLazy.value.decryptAndCopy(containers)
                } else {
                    selectedId = nextContainer.pdfPreviewEntity.id
                    val popup = dialog
                    // Clear a previous wrong-password hint
                    if (popup.isErrorShown) {
                        popup.errorText?.text = ""
                        popup.errorView?.visibility = View.INVISIBLE
                    }
                    dialog.updateStatus(
                        getDialogTitle(c),
                        buildTitle(c, nextContainer.pdfPreviewEntity.name),
                        entities.size,
                        nextContainer.pdfPreviewEntity
                    )
                }
            }
        }
        // The state listener hears onDialogReady before the popup is shown.
        stateListener?.onDialogReady()
        dialog.show()
        // With nothing left to ask for, the popup shows the first file's name and decryption
        // starts at once.
        if (target == null) {
            dialog.updateStatus(
                getDialogTitle(context),
                buildTitle(context, (containers.firstOrNull() as DecryptContainer?)?.pdfPreviewEntity?.name ?: ""),
                entities.size,
                (containers.firstOrNull() as DecryptContainer?)?.pdfPreviewEntity
            )
            executorLazy.value.decryptAndCopy(containers)
        } else {
            dialog.updateStatus(
                getDialogTitle(context),
                buildTitle(context, target.pdfPreviewEntity.name),
                entities.size,
                target.pdfPreviewEntity
            )
        }
        AppExecutors.getInstance().workerExecutor.execute { }
    }

    /**
     * Maps executor events onto the presenter's FadingPopup: its progress bar and text, its
     * password view and its dismissal.
     */
    class DialogDecryptCallback(val presenter: PasswordPresenter) : DecryptCallback {

        /**
         * Progress is applied only while the popup is showing. The status line changes the first
         * time progress reaches 90 from at or below 90. For example, going from 85 to 92 switches
         * it; a later step from 92 to 95 leaves it alone.
         */
        override fun onProgress(progress: Int, max: Int) {
            val popup = presenter.dialog
            if (popup.isShowing) {
                val bar = popup.progressBar
                if (bar != null) {
                    bar.max = max
                    bar.progress = progress
                }
                popup.progressText?.text = String.format(Locale.getDefault(), i_2.k("", ""), progress)
                if (popup.lastProgress <= 90 && progress >= 90) {
                    popup.statusText?.text = popup.context.getString(2131953168)
                }
                popup.lastProgress = progress
            }
        }


        override fun showDialog() = presenter.dialog.showLoading()

        /**
         * Called when the executor needs a password during decryption. The container is stored for
         * submitPassword, and the listener is notified. The popup is then moved from its progress
         * view back to password entry.
         */
        override fun onPasswordNeeded(container: DecryptContainer) {
            presenter.currentContainer = container
            presenter.stateListener?.onPasswordInvalid()
            val dialog = presenter.dialog
            if (dialog.isErrorShown) {
                dialog.errorText?.text = ""
                dialog.errorView?.visibility = View.INVISIBLE
            }
            presenter.dialog.updateStatus(
                getDialogTitle(presenter.context),
                buildTitle(presenter.context, container.pdfPreviewEntity.name),
                presenter.entities.size,
                container.pdfPreviewEntity
            )
            val popup = presenter.dialog
            if (popup.isShowing) {
                popup.isPasswordRequired = true
                // Switch the dialog from the progress view back to the password input
                if (popup.isShowing) {
                    val progressLayout = popup.progressLayout
                    val passwordLayout = popup.passwordLayout
                    if (progressLayout != null && passwordLayout != null) {
                        // Running fades and the switch animator are cancelled first, so they
                        // cannot overwrite the alpha values set next.
                        progressLayout.animate().cancel()
                        passwordLayout.animate().cancel()
                        val animator = popup.switchAnimator
                        if (animator != null && animator.isRunning) {
                            animator.cancel()
                        }
                        progressLayout.alpha = 0.0f
                        passwordLayout.alpha = 1.0f
                        val parent = popup.getContentView().parent
                        if (parent is View) {
                            // Heights are reset to wrap content so the popup fits the password
                            // view again, and both buttons are enabled for the user's answer.
                            parent.updateLayoutParams<ViewGroup.LayoutParams> {
                                height = ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                        }
                        passwordLayout.updateLayoutParams<ViewGroup.LayoutParams> {
                            height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                        popup.confirmButton?.isEnabled = true
                        popup.cancelButton?.isEnabled = true
                        popup.isProgressShown = false
                        popup.isProgressAnimating = false
                    }
                }
                popup.hideLoading()
            }
        }
        /**
         * Results go to the popup, not straight to resultHandler; the popup was created with this
         * presenter as its PasswordListener.
         */
        override fun onFinished(results: ArrayList<DecryptContainer>) =
            presenter.dialog.deliverList(results)

        override fun onError(throwable: Throwable) {
            val text = i_2.k("", "")
            val popup = presenter.dialog
            if (popup.isShowing) {
                // Queued callbacks on the popup's handler are removed before dismissal, so they
                // cannot run after the popup closes.
                popup.handler.removeCallbacksAndMessages(null)
                popup.dismiss()
            }
            // The error is reported even when the popup is not showing.
            AppLogger.getInstance().reportError(presenter.context, throwable)
            ToastHelper.showToastAtOffset(presenter.context, text, true, null, -1)
            throwable.printStackTrace()
        }

    }

    companion object {
        fun getDialogTitle(context: Context): String = context.getString(R.string.require_password)
        /**
         * Formats the password description with the file name plus ".PDF", then makes that name
         * bold and in the primary color. For example, the name "report" becomes "report.PDF". If
         * the text were "Enter password for report.PDF", the spans would cover indices 19 to 29.
         */
        fun buildTitle(context: Context, fileName: String): SpannableString {
            val fn = "$fileName.PDF"
            val text = String.format(context.getString(R.string.enter_password_description), fn)
            val description = i_2.k("", "")
            // The spans rely on the formatted text containing the file name, because indexOf gives
            // their start position.
            val startIndex = text.indexOf(fn)
            val spannable = SpannableString(text)
            spannable.setSpan(TypefaceSpan(description), startIndex, startIndex + fn.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(StyleSpan(Typeface.BOLD), startIndex, startIndex + fn.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.primary)), startIndex, startIndex + fn.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannable
        }
    }

}
