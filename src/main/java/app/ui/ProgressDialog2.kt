/*
 * Shows a centered, wrap-content dialog with a round progress bar and formatted text, built by
 * hand in onCreate from dialog_process2 into a DialogProcess2Binding. The constructors fix, once,
 * whether the window is kept full-screen, the text formatter and the cancel settings. binding
 * stays null until onCreate runs on the first show, so updateProgress and showProgress only reach
 * the views after that. show, showProgress and dismiss catch and print any exception instead of
 * passing it on. The back key and the optional close button both go to onBackCallback when it is
 * set.
 */
package app.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.binding.DialogProcess2Binding
import app.ads2.AppConfig2
import views.ViewLookup
import app.dialog.FullscreenDialog
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ui.myview.ReaderRoundProgressBar
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

class ProgressDialog2 : FullscreenDialog {

    /**
     * Read only in onCreate, so it must be set before the first show to have any effect.
     */
    var showClose = false
    /**
     * When non-null, it replaces the default back handling and also handles clicks on the close
     * button.
     */
    var onBackCallback: (() -> Unit)? = null

    constructor(context: Context, hideWindowOnShow: Boolean, progressFormatter: (Int,Int) -> String, cancelable: Boolean, canceledOnTouchOutside: Boolean, showWhiteDot: Boolean)
            : super(context, R.style.DarkTheme_ProcessDialog) {
        this.hideWindowOnShow = hideWindowOnShow
        this.progressFormatter = progressFormatter
        this.cancelable = cancelable
        this.canceledOnTouchOutside = canceledOnTouchOutside
        this.showWhiteDot = showWhiteDot
    }

    /**
     * Defaults hideWindowOnShow to true.
     */
    constructor(context: Context, progressFormatter: (Int, Int) -> String, cancelable: Boolean, canceledOnTouchOutside: Boolean, showWhiteDot: Boolean) : this(context, true, progressFormatter,cancelable, canceledOnTouchOutside, showWhiteDot)

    /**
     * Defaults to a dialog that back and outside touches cannot cancel, with the white dot shown.
     */
    constructor(context: Context, progressFormatter: (Int, Int) -> String) : this(context, progressFormatter,
        cancelable = false, canceledOnTouchOutside = false, showWhiteDot = true)

    var binding: DialogProcess2Binding? = null
    /**
     * When true, onStart applies full-screen, and on SDK 29 and below show takes the non-focusable
     * path.
     */
    val hideWindowOnShow: Boolean
    /**
     * Takes the progress and the max and returns the text to show; onCreate calls it with 0 and
     * 100 for the title.
     */
    val progressFormatter: (Int, Int) -> String
    val cancelable: Boolean
    val canceledOnTouchOutside: Boolean
    val showWhiteDot: Boolean

    /**
     * Does nothing while the dialog is not showing; max is set before progress, so the new value
     * is applied against the new maximum.
     */
    fun updateProgress(newProgress: Int, maxProgress: Int) {
        if (isShowing) {
            val decodedKey = AppConfig2.decodedKey
            (binding?.holder as ReaderRoundProgressBar?)?.max = maxProgress
            (binding?.holder as ReaderRoundProgressBar?)?.progress = newProgress
            (binding?.extra as TextView?)?.text = progressFormatter(newProgress, maxProgress)
        }
    }

    /**
     * Calling show first makes onCreate run on the first call, so binding exists when the values
     * are written.
     */
    fun showProgress(progress: Int, maxProgress: Int) {
        try {
            show()
            (binding?.holder as ReaderRoundProgressBar?)?.max = maxProgress
            (binding?.holder as ReaderRoundProgressBar?)?.progress = progress
            (binding?.extra as TextView?)?.text = progressFormatter(progress, maxProgress)
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // invoke returns Unit, which is non-null, so super.onBackPressed runs only when no
        // callback is set.
        onBackCallback?.invoke() ?: super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.dialog_process2, null, false)

        // Fails with the resource name of a required child view that the layout lacks.
        fun missingView(id: Int): Nothing {
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException(i_2.k("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppHmhZSQs6IA==", "jyO60z51") + resourceName)
        }

        // Each lookup either yields the view or throws through missingView, whose Nothing return
        // type lets the elvis expression keep a non-null type.
        ViewLookup.findChild(R.id.extra, rootView) as TextView? ?: missingView(R.id.extra)

        val close = ViewLookup.findChild(R.id.close, rootView) as ImageView? ?: missingView(R.id.close)

        val holder = ViewLookup.findChild(R.id.holder, rootView) as ReaderRoundProgressBar? ?: missingView(R.id.holder)

        val title = ViewLookup.findChild(R.id.title, rootView) as TextView? ?: missingView(R.id.title)

        val binding = DialogProcess2Binding(rootView as ConstraintLayout, close, holder, title)

        // setContentView must come first, because the root's layoutParams are read and set to the
        // minWidthProgressDialog width only after the view is attached to the window.
        setContentView(rootView)
        val layoutParams = rootView.layoutParams ?: throw NullPointerException(
            i_2.k("OnVcbHVjDW4PbxEgMmVVYzVzQSAWb0duFm5PbgNsAyAgeUBldWECZBNvDGR-dhxlIy5jaQd3IHIWdRIuOmEWbyF0YGEnYQFz", "CgMkybvo")
        )
        val minWidth = context.resources.getDimensionPixelSize(R.dimen.minWidthProgressDialog)
        layoutParams.width = minWidth
        rootView.layoutParams = layoutParams
        holder.setShowWhiteDot(showWhiteDot)

        // Starts the bar at 0 of 100, matching the initial title text.
        with(holder) {
            max = 100
            progress = 0
        }

        title.text = progressFormatter(0,100)

        if (showClose) {
            close.isVisible = true
            close.setOnViewClick { onBackCallback?.invoke() }
        }

        // Assigned only after every view is configured; until this point updateProgress and
        // showProgress see a null binding.
        this.binding = binding

        setCancelable(cancelable)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        // Reassigning the attributes object applies the centered wrap-content size to the window.
        window?.run {
            setGravity(Gravity.CENTER)
            with(attributes) {
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                window?.attributes = this
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so full-screen is applied again each time the dialog becomes
        // visible.
        if (hideWindowOnShow) {
            applyFullscreen()
        }
    }

    override fun show() {
        try {
            if (hideWindowOnShow) {
                // Above SDK 29 a plain show is used. On older versions the window is shown as
                // non-focusable, set up by setupFullscreen, and then made focusable again.
                if (Build.VERSION.SDK_INT > 29) {
                    super.show()
                } else {
                    // A null window throws here and ends in the catch below, so the dialog is not
                    // shown.
                    val window = window!!
                    window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                    super.show()
                    setupFullscreen(window)
                    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                }
            } else {
                super.show()
            }
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }
}
