/*
 * Sizes itself to the status bar. The width comes from the parent's spec and the height from the
 * top status-bar inset of the root window insets. An insets listener re-measures it whenever the
 * insets change. When the XML flag is set below API 35, it calls hide() and registers no listener.
 */
package pdf.pdfreader.viewer.editor.free.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import pdf.pdfreader.viewer.editor.free.R
import views.hide
import pdf.pdfreader.viewer.editor.free.utils.extension.VersionExtensions

class StatusBarBackgroundView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Read only in init, so changing it after construction has no effect.
     */
    var disableWhenBelowAndroid15 = false

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.StatusBarBackgroundView)
            // Index 0 of the styleable; without attrs the flag stays false.
            disableWhenBelowAndroid15 = typedArray.getBoolean(0, false)
            typedArray.recycle()
        }

        // API level 35 is Android 15
        if (disableWhenBelowAndroid15 && !VersionExtensions.isSdkAtLeast(35)) {
            hide()
        } else {
            // The height follows the status bar: new insets measure the view again.
            ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets -> view.requestLayout(); insets }
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // Height follows the top inset of the status bar
        val height = ViewCompat.getRootWindowInsets(this)
            ?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: FALLBACK_HEIGHT
        setMeasuredDimension(width, height)
    }

    companion object {
        /**
         * Used when there are no root insets yet, as before the view is attached, so the view then
         * measures 0 px high.
         */
        const val FALLBACK_HEIGHT = 0
    }
}
