/*
 * Sizes an empty view to the bottom navigation bar inset, read from the root window insets each
 * time it is measured, so it can sit behind that bar. Width always follows the size of the
 * parent's width spec.
 */
package pdf.pdfreader.viewer.editor.free.ui.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.util.PdfUtils

class NavigationBarBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STATE
) : android.view.View(context, attrs, defStyleAttr, 0) {

    companion object {
        const val DEFAULT_STATE = 0;
    }

    init {
        // The listener hands back the insets unchanged in place of the view's default inset
        // handling.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            (insets)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val inset = ViewCompat.getRootWindowInsets(this)

        // Zero when there are no root insets, such as before attachment, or no bottom bar inset.
        // In landscape that zero becomes the height, while a 48 px inset gives a height of 48.
        val navHeight = inset?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
        // In portrait without a reported navigation bar inset, use the helper's height instead
        if (navHeight <= 0 && context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            setMeasuredDimension(
                width,
                PdfUtils.getStatusBarHeight(context)
            )
        } else setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), navHeight)
    }

}
