package app.dialog

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatDialog
import androidx.core.widget.NestedScrollView

/**
 * A centred dialog of the reader whose content, from [getLayoutId], scrolls when the keyboard
 * leaves too little room. Subclasses find their views in [setupViews]; [onLayoutReady] follows
 * once the dialog shows. A dialog with an input field raises the keyboard for it when it gets
 * the window's focus in portrait.
 */
abstract class BaseReaderDialog(context: Context, theme: Int) : AppCompatDialog(context, theme) {
    companion object {
        /** The window's input mode: resized for the keyboard, which shows when asked. */
        @JvmField
        val DEFAULT_FLAGS = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE

        private var working = 0

        /** True while a dialog of this kind is in the middle of showing or closing. */
        @JvmStatic
        fun isAnyWorkPending(): Boolean = working > 0
    }

    /** The scrolling frame around the content. */
    @JvmField
    var scrollView: NestedScrollView? = null
    private var rootView: View? = null

    /** The visible height first measured, the keyboard's reference. */
    @JvmField
    var retryCount = 0

    /** Whether the keyboard is up, as last measured. */
    @JvmField
    var reattached = false

    /** The screen's orientation when the dialog was made: 1 portrait, 2 landscape. */
    @JvmField
    var orientation = context.resources.configuration.orientation

    @JvmField
    var hasWindowFocus = false

    /** Whether a tap outside the content closes the dialog; null leaves it to [isDismissibleByDefault]. */
    @JvmField
    var closeOnClick: Boolean? = null

    abstract fun getLayoutId(): Int

    abstract fun setupViews()

    open fun getInputField(): EditText? = null

    open fun shouldCancelable(): Boolean = true

    open fun shouldCancelOnTouchOutside(): Boolean = false

    open fun isDismissibleByDefault(): Boolean = shouldCancelOnTouchOutside()

    /** Called once the dialog shows, its views set up. */
    open fun onLayoutReady() {}

    /** Called when the dialog's size changed (the keyboard or the screen turned). */
    open fun onLayoutUpdated() {}

    fun getRootView(): View = rootView!!

    fun contentView(): View = getRootView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val frame = NestedScrollView(context)
        frame.isFillViewport = true
        val content = LayoutInflater.from(context).inflate(getLayoutId(), frame, false)
        frame.addView(content)
        frame.setOnClickListener {
            if (closeOnClick ?: isDismissibleByDefault()) dismiss()
        }
        content.isClickable = true
        scrollView = frame
        rootView = content
        // The keyboard's coming up is measured on each layout pass; then the content scrolls to its end.
        frame.viewTreeObserver.addOnGlobalLayoutListener(KeyboardVisibilityListener(this, frame))
        setContentView(frame, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        window?.setSoftInputMode(DEFAULT_FLAGS)
        setCancelable(shouldCancelable())
        setCanceledOnTouchOutside(shouldCancelOnTouchOutside())
        setupViews()
    }

    override fun show() {
        working++
        try {
            super.show()
        } finally {
            working--
        }
        onLayoutReady()
    }

    override fun dismiss() {
        working++
        try {
            super.dismiss()
        } finally {
            working--
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hasWindowFocus = hasFocus
        val field = getInputField()
        if (hasFocus && orientation == Configuration.ORIENTATION_PORTRAIT && isShowing && field != null && !isAnyWorkPending()) {
            field.requestFocus()
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
                ?.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
            onLayoutUpdated()
        }
    }
}
