/*
 * Shows a short message as a TextView added to the activity's content frame, fading it in and
 * fading it out after a delay. show() first removes any view that already carries the same tag and
 * cancels its pending hide task and animation, so only one toast per tag is on screen. The hide
 * task is stored on the view under a tag id so that this lookup can find it later. ToastConfig
 * carries the text, tag, typeface, margin and click listener; its timing, gravity, colour and size
 * are fixed.
 */
package pdf.pdfreader.viewer.editor.free.ui.widget

import android.app.Activity
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.ConfirmClickListener
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

/**
 * Hiển thị một toast tùy biến (fade in/out) trong content view của activity.
 * Caller chỉ cần cung cấp text, tag, thời lượng và click action.
 */
object ToastHelper {

    /**
     * Shared main-thread handler. Hide tasks are both posted and removed through it, so
     * removeCallbacks can find them.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Hiển thị toast ở trên cùng root view.
     * @param activity Activity context (dùng để add view vào root và finishing check)
     * @param config cấu hình toast
     */
    fun show(activity: Activity, config: ToastConfig) {
        // Nothing is shown if the activity is finishing or destroyed, or if its window has no
        // content view.
        if (activity.isFinishingOrDestroyed()) return
        val rootView = activity.window?.decorView?.findViewById<ViewGroup>(android.R.id.content) ?: return

        val toastText: CharSequence = config.text ?: ""
        val toastPadH = activity.resources.getDimensionPixelSize(R.dimen.dp_20)
        val toastPadV = activity.resources.getDimensionPixelSize(R.dimen.dp_12)
        // A topMargin of 0 means that the dp_16 default is used, so a margin of exactly zero
        // cannot be requested.
        val topMargin = if (config.topMargin != 0) config.topMargin
                         else activity.resources.getDimensionPixelSize(R.dimen.dp_16)

        // Dismiss existing toast with same tag
        rootView.findViewWithTag<View>(config.tag)?.let { old ->
            (old.getTag(R.id.toast_hide_runnable) as? Runnable)?.let { mainHandler.removeCallbacks(it) }
            (old as? View)?.animate()?.cancel()
            rootView.removeView(old)
        }

        val toast = TextView(activity).apply {
            this.tag = config.tag
            text = toastText
            setTextColor(config.textColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, config.textSize)
            gravity = Gravity.CENTER
            setPadding(toastPadH, toastPadV, toastPadH, toastPadV)
            config.typeface?.let { typeface = it }
            setBackgroundResource(R.drawable.bg_toast_bordered)
            config.onClickListener?.let { setOnClickListener(it) }
            alpha = 0f
        }

        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            config.gravity
        ).apply {
            this.topMargin = topMargin
        }

        toast.alpha = 0f
        // The toast fades from alpha 0 to 1 over fadeDurationMs, which is 160 ms.
        toast.animate()
            .alpha(1f)
            .setDuration(config.fadeDurationMs.toLong())
            .start()

        rootView.addView(toast, lp)

        // Runs after durationMs (3000 ms). If the activity is gone, the view is removed at once.
        // Otherwise it fades out over 160 ms and is removed when the fade ends, so it is on screen
        // for about 3.3 s in all.
        val hideRunnable = Runnable {
            if (activity.isFinishingOrDestroyed()) {
                rootView.removeView(toast)
                return@Runnable
            }
            toast.animate()
                .alpha(0f)
                .setDuration(config.fadeDurationMs.toLong())
                .withEndAction { rootView.removeView(toast) }
                .start()
        }
        // Storing the runnable on the toast lets the next show() with the same tag cancel it.
        toast.setTag(R.id.toast_hide_runnable, hideRunnable)
        mainHandler.postDelayed(hideRunnable, config.durationMs)
    }

    /**
     * durationMs, fadeDurationMs, gravity, textColor and textSize are vals, so callers can change
     * only the text, tag, typeface, topMargin and click listener.
     */
    class ToastConfig {
        var text: CharSequence? = null
        var tag: String = kotlin.collections.i_2.k("O28HXx1vK3N0", "rNOwiJqm")
        val durationMs: Long = 3000L
        val fadeDurationMs: Int = 160
        val gravity: Int = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        val textColor: Int = 0xFFFFFFFF.toInt()
        /**
         * Read from the application's resources each time a config is created, so the application
         * instance must already exist.
         */
        val textSize: Float = ReaderPdfApplication.instance().resources.getDimension(2131166835)
        var typeface: Typeface? = null
        var topMargin: Int = 0 // 0: dùng dp_16
        var onClickListener: ConfirmClickListener? = null

        /**
         * The font is loaded at every construction. A caller may still replace it or set it to
         * null, and null keeps the TextView's default typeface.
         */
        init {
            typeface = ResourcesCompat.getFont(ReaderPdfApplication.instance(), 2131296263)
        }
    }
}
