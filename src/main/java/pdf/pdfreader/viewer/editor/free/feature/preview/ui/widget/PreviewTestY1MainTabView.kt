/*
 * Inflates a tab bar of five tab frames in a content row plus a divider, and every one of these
 * children must exist. The content row's horizontal padding follows the screen orientation. It is
 * applied once from the current configuration during init and again on each later configuration
 * change. A listener can be stored through the setter or the public property.
 */
package pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.collections.i_2
import app.binding.PreviewTabBarBinding
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

class PreviewTestY1MainTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: PreviewTabBarBinding?
    var firstTabViewListener: OnTestY1FirstTabViewClickListener? = null

    interface OnTestY1FirstTabViewClickListener {
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.test_panel_test_y1_main_tab_view_layout, this)

        // Every child of the layout is required; a missing one is reported by its resource name
        fun requireChild(id: Int): View = androidx.viewbinding.ViewBindings.findChildViewById(this, id)
            ?: throw NullPointerException(i_2.k("", "") + resources.getResourceName(id))

        val content = requireChild(2131363772) as LinearLayout
        val tabAnnotate = requireChild(2131365103) as FrameLayout
        val tabEditing = requireChild(2131365104) as FrameLayout
        val tabDraw = requireChild(2131365105) as FrameLayout
        val tabAdd = requireChild(2131365112) as FrameLayout
        val tabReading = requireChild(2131365106) as FrameLayout
        val divider = requireChild(2131365260)
        binding = PreviewTabBarBinding(this, content, tabAnnotate, tabEditing, tabDraw, tabAdd, tabReading, divider)

        tabEditing.setOnViewClick {}
        tabAnnotate.setOnViewClick {}
        tabReading.setOnViewClick {}
        tabDraw.setOnViewClick {}
        tabAdd.setOnViewClick {}

        // Padding is applied here because onConfigurationChanged only reports later changes, not
        // the state at construction.
        val config = resources.configuration
        updatePaddingForOrientation(config)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A null configuration leaves the current padding unchanged.
        if (newConfig != null) {
            updatePaddingForOrientation(newConfig)
        }
    }

    fun updatePaddingForOrientation(config: Configuration) {
        // Only landscape gets the dimension-based inset on both left and right. Every other
        // orientation value resets the padding to zero, so switching back removes the inset.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val hPadding = resources.getDimensionPixelSize(R.dimen.edit_sub_tab_item_diff_size)
            (binding?.content as LinearLayout?)?.setPadding(hPadding, 0, hPadding, 0)
        } else {
            (binding?.content as LinearLayout?)?.setPadding(0, 0, 0, 0)
        }
    }

    fun setOnTestY1FirstTabViewClickListener(listener: OnTestY1FirstTabViewClickListener) {
        firstTabViewListener = listener
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
