/*
 * Shows a dialog for typing a name of at most 80 characters, filtered by FileNameFilter, and
 * reports the confirmed text to ResultCallback. setupViews binds the views and reads textProvider
 * for the starting text. onLayoutReady reads it again, so the later value wins and becomes
 * initialText. The confirm button trims the input and drops line breaks, shakes the field on empty
 * input, and shows an invalid-filename error when validator returns true. Otherwise it calls
 * onResult and dismisses if autoClose is set. message, buttonText, textProvider and validator only
 * take effect at bind time if they are set before setupViews runs.
 */
package app.ui

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import app.ads2.ShakeAnimations
import app.analytics.EventLogger
import app.ads2.ViewClickListener
import app.dialog.BaseReaderDialog
import app.ui.InputDialog.ResultCallback
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager
import pdf.pdfreader.viewer.editor.free.ui.widget.ProgressView
import kotlin.collections.i_2
import kotlin.math.min

open class InputDialog(
    context: Context,
    val listener: ResultCallback,
    val titleOnly: Boolean,
    val label: String,
    val iconRes: Int
) : BaseReaderDialog(context, 0) {

    /**
     * Receives the normalized text and whether it differs from initialText. It is called only
     * after both the empty check and the validator check pass.
     */
    interface ResultCallback {
        fun onResult(text: String, changed: Boolean)
    }

    /**
     * Uses the input_label string as the title and the rename icon, so callers need to supply only
     * the listener and titleOnly.
     */
    constructor(
        context: Context,
        listener: ResultCallback,
        titleOnly: Boolean
    ) : this(context, listener, titleOnly, context.getString(R.string.input_label), R.drawable.recordings_svg_rename_documents)

    private companion object {
        private const val MAX_NAME_LENGTH = 80
    }

    var editText: AppCompatEditText? = null
    var messageText: TextView? = null
    var progressView: ProgressView? = null
    var confirmButton: TextView? = null
    /**
     * The three lateinit views are assigned in setupViews. Any method that touches them earlier,
     * such as setButtonsEnabled or showValidationError, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clearButton: ImageView
    lateinit var errorLayout: LinearLayout
    lateinit var errorText: TextView
    /**
     * Created on the first shake and reused by later ones; dismiss cancels it and sets it back to
     * null.
     */
    var pulseAnimator: ObjectAnimator? = null
    var initialText: String = ""
    /**
     * When false, a confirm that passes validation only calls the listener and leaves the dialog
     * open.
     */
    var autoClose: Boolean = true
    /**
     * finishProgress does nothing unless this is true.
     */
    var isPending: Boolean = false
    @JvmField
    var message: String = ""
    @JvmField
    var buttonText: String = ""
    var onConfirm: (() -> Unit)? = null
    var textProvider: () -> String = AnalyticsFactory(0)
    /**
     * Returning true rejects the name. The default appends ".pdf" to the input and passes it,
     * together with a second argument from i_2.k, to MediaFileManager.fileExists.
     */
    @Suppress("UNCHECKED_CAST")
    // Kind 0 of this package's action function dispatcher, copied; that dispatcher stays out of the build.
    var validator: (String) -> Boolean = { MediaFileManager.fileExists(it + ".pdf", i_2.k("HWUnZwdk", "twpUbqT6")) }

    /**
     * Acts only while the dialog is showing: it disables input, blanks the confirm label, shows
     * the progress view and logs an event. finishProgress removes it from handler.
     */
    val dismissTask = Runnable {
        val dialog = this
        if (dialog.isShowing) {
            dialog.setButtonsEnabled(false)
            dialog.confirmButton?.setText("")
            dialog.progressView?.visibility = View.VISIBLE
            EventLogger.logEvent(
                context,
                i_2.k("", ""),
                i_2.k(
                    "",
                    ""
                )
            )
        }
    }
    val handler = Handler(Looper.getMainLooper())

    override fun getLayoutId() = R.layout.dialog_input

    @SuppressLint("ClickableViewAccessibility")
    override fun setupViews() {
        setCancelable(true)
        // Back can still cancel the dialog, but a tap outside it does not.
        setCanceledOnTouchOutside(false)

        editText = contentView().findViewById(R.id.et_text)
        errorLayout = contentView().findViewById(R.id.ll_error)
        errorText = contentView().findViewById(R.id.tv_error)
        progressView = contentView().findViewById(R.id.pb_loading)
        clearButton = contentView().findViewById(R.id.iv_clear)
        confirmButton = contentView().findViewById(R.id.tv_ok)

        errorLayout.visibility = View.GONE

        editText?.apply {
            transformationMethod = HideReturnsTransformationMethod.getInstance()
            filters = arrayOf(
                InputFilter.LengthFilter(MAX_NAME_LENGTH),
                FileNameFilter()
            )

            // The provider's text becomes both the field content and initialText, which is the
            // baseline for the changed flag passed to onResult.
            initialText = textProvider.invoke()
            hint = " " + context.resources.getString(R.string.enter_new_name)
            setText(initialText)
            // Puts the cursor after the last character, bounded by MAX_NAME_LENGTH.
            setSelection(min(length(), MAX_NAME_LENGTH))

            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {}
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Hides the clear button while the field is empty and shows it once any text
                    // is present.
                    clearButton.visibility = if (TextUtils.isEmpty(s)) View.INVISIBLE else View.VISIBLE
                }
            })

            // The lost touch listener does what the password dialog's field does: a tap selects the whole name.
            setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    (v as EditText).setSelectAllOnFocus(true)
                    v.selectAll()
                }
                false
            }

            // Editor actions from the keyboard are handed to EditorActionHandler together with
            // this dialog and this field.
            setOnEditorActionListener(EditorActionHandler(this@InputDialog, this))
        }

        val messageView = contentView().findViewById<TextView>(R.id.message_text)
        // An empty message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(message)) {
            messageView.text = message
        }
        messageText = messageView

        confirmButton?.let { btn ->
            if (!TextUtils.isEmpty(buttonText)) {
                btn.text = buttonText
            }
        }
        // titleOnly overrides any custom buttonText with the OK label.
        if (titleOnly) {
            confirmButton?.setText(R.string.ok)
        }

        // Shown at start even when the text is empty, because the watcher only reacts to later
        // edits.
        clearButton.visibility = View.VISIBLE
        clearButton.setOnClickListener { v ->
            // Kind 0 of the first-commit click dispatcher of this package, copied; it stays out of the build.
            val dialog = this
            if (dialog.editText != null) {
                dialog.editText!!.setText("")
            }
            v.visibility = View.INVISIBLE
        }

        val titleView = contentView().findViewById<TextView>(R.id.title_text)
        val iconView = contentView().findViewById<ImageView>(R.id.title_icon)
        iconView.setImageResource(iconRes)
        titleView.text = label

        // Tapping the message skips both validation and the listener: it ends progress, runs
        // onConfirm if set, and closes the dialog.
        messageText?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View) {
                finishProgress()
                onConfirm?.invoke()
                dismiss()
            }
        })

        confirmButton?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View) {
                // Trims outer whitespace, then removes every \n and \r inside; for example "
                // my\nfile " becomes "myfile".
                val input = editText?.text.toString().trim().replace("\n", "").replace("\r", "")

                // Empty after normalizing: hides any earlier error and only shakes the field.
                if (TextUtils.isEmpty(input)) {
                    errorLayout.visibility = View.GONE
                    startPulse()
                    return
                }

                // With the default validator, typing "report" while fileExists returns true for
                // report.pdf lands here, which shows the invalid-filename error and shakes the
                // field.
                if (validator.invoke(input)) {
                    errorLayout.visibility = View.VISIBLE
                    errorText.text = context.getString(R.string.invalid_filename)
                    startPulse()
                    return
                }

                // Compares the normalized input to the unmodified initialText. Initial "a.b" with
                // input " a.b " gives changed = false, while initial " a" with input "a" gives
                // true.
                val changed = input != initialText
                listener.onResult(input, changed)

                // With autoClose off the dialog stays open, so the caller can still call
                // showValidationError or finishProgress afterwards.
                if (autoClose) {
                    finishProgress()
                    dismiss()
                }
            }
        })
    }

    /**
     * Reads textProvider again after layout and replaces both the field text and initialText, so a
     * provider whose value changed since setupViews wins.
     */
    override fun onLayoutReady() {
        editText?.apply {
            initialText = textProvider.invoke()
            setText(initialText)
            setSelection(min(length(), MAX_NAME_LENGTH))
        }
    }

    /**
     * Ends any progress and cancels the shake before closing. Nulling the animator makes the next
     * startPulse build a fresh one.
     */
    override fun dismiss() {
        finishProgress()
        pulseAnimator?.cancel()
        pulseAnimator = null
        super.dismiss()
    }

    /**
     * Restarts the cached animator if there is one. Otherwise it builds a shake animator on
     * editText, starts it and caches it.
     */
    fun startPulse() {
        pulseAnimator?.let {
            it.start()
        } ?: run {
            val newAnimator = ShakeAnimations.createShakeAnimator(editText)
            newAnimator.target
            newAnimator.start()
            pulseAnimator = newAnimator
        }
    }

    /**
     * Stores the value for setupViews and, if the view already exists, updates it. An empty value
     * is stored but leaves the shown text unchanged.
     */
    fun setMessage(value: String) {
        message = value
        if (!TextUtils.isEmpty(message)) {
            messageText?.text = message
        }
    }

    /**
     * Toggles the confirm button, the field and the clear button together; clearButton must
     * already be bound by setupViews.
     */
    fun setButtonsEnabled(enabled: Boolean) {
        confirmButton?.isEnabled = enabled
        editText?.isEnabled = enabled
        clearButton.isEnabled = enabled
    }

    fun setButtonText(text: String) {
        buttonText = text
        if (!TextUtils.isEmpty(buttonText)) {
            confirmButton?.text = buttonText
        }
    }

    /**
     * Returns at once unless isPending is true. Otherwise it restores cancelability, removes a
     * queued dismissTask, hides the progress view and re-enables input. It then sets the confirm
     * label to OK when titleOnly is set, or to back otherwise.
     */
    fun finishProgress() {
        if (!isPending) return
        setCancelable(true)
        handler.removeCallbacks(dismissTask)
        if (progressView?.visibility == View.VISIBLE) {
            progressView?.visibility = View.GONE
        }
        setButtonsEnabled(true)
        if (titleOnly) {
            confirmButton?.setText(R.string.ok)
        } else {
            confirmButton?.setText(R.string.back)
        }
    }

    /**
     * Gives the same error display as a rejected confirm, for callers that validate on their own.
     */
    fun showValidationError() {
        errorLayout.visibility = View.VISIBLE
        errorText.text = context.getString(R.string.invalid_filename)
        startPulse()
    }

    /**
     * Gives the base dialog access to the name field; this is null before setupViews runs.
     */
    override fun getInputField(): EditText? = editText
}
