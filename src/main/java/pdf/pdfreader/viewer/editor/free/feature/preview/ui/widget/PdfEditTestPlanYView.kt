/*
 * Inflates an edit-tool panel with three tools (text mode, add text, add image), a marker view and
 * a back icon, and every one of these children must exist. A click on a tool first goes through
 * setSelectedView, which clears all three selections and selects the clicked tool. It then scrolls
 * the nearest HorizontalScrollView ancestor to center that tool and moves the marker under it, and
 * only then calls the matching public callback. The marker moves with a 200 ms ObjectAnimator held
 * in markAnimator. That animator is cancelled when a new move starts and when the view leaves the
 * window.
 */
package pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.async.CenteredViewLayoutListener
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.utils.extension.resetTranslationAnimation
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import app.binding.EditPanelTestPlanYLayoutBinding

class PdfEditTestPlanYView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: EditPanelTestPlanYLayoutBinding?
    private var markAnimator: ObjectAnimator? = null

    var onEditTextModeClick: ((View) -> Unit)? = null
    var onEditAddTextClick: ((View) -> Unit)? = null
    var onEditAddImageClick: ((View) -> Unit)? = null
    var onCancelSelected: ((View) -> Unit)? = null
    var onBackClick: ((View) -> Unit)? = null

    /**
     * These getters read the binding on every access. setSelectedView compares the clicked view
     * against them by equality to choose its branch.
     */
    val editTextModeView: View? get() = binding?.textMode as FrameLayout?
    val editAddTextView: View? get() = binding?.addText as FrameLayout?
    val editAddImageView: View? get() = binding?.addImage as FrameLayout?
    val markEditView: View? get() = binding?.markView as View?

    fun setIsShowBackIv(show: Boolean) {
        (binding?.backIcon as AppCompatImageView?)?.visibility = if (show) VISIBLE else GONE
    }

    /**
     * Hiding the marker here means the next alignMarkEditView call places it at the target
     * directly instead of animating it.
     */
    fun setMarkEditViewVisibility(visibility: Int) {
        markEditView?.visibility = visibility
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.edit_panel_test_plan_y_layout, this)

        // Every child of the layout is required; a missing one is reported by its resource name
        fun requireChild(id: Int): View = androidx.viewbinding.ViewBindings.findChildViewById(this, id)
            ?: throw NullPointerException(i_2.k("", "") + resources.getResourceName(id))

        binding = EditPanelTestPlanYLayoutBinding(
            this,
            requireChild(2131362800) as FrameLayout,
            requireChild(2131362801) as FrameLayout,
            requireChild(2131362817) as FrameLayout,
            requireChild(2131362855),
            requireChild(2131362862),
            requireChild(2131363463) as AppCompatImageView
        )

        // Makes the panel itself consume touches that its children do not handle.
        isClickable = true
        isFocusable = true

        editTextModeView?.setOnClickListener {
            setSelectedView(it)
            onEditTextModeClick?.invoke(it)
        }
        editAddTextView?.setOnClickListener {
            setSelectedView(it)
            onEditAddTextClick?.invoke(it)
        }
        editAddImageView?.setOnViewClick {
            setSelectedView(it)
            onEditAddImageClick?.invoke(it)
        }
        (binding?.backIcon as AppCompatImageView?)?.setOnClickListener {
            onBackClick?.invoke(it)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        post {
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops any running marker animation so it does not continue after the view leaves the
        // window, then drops the reference.
        markAnimator?.cancel()
        markAnimator = null
        resetTranslationAnimation()
    }

    /**
     * Clears all three tools, then selects, scrolls to and marks the given one. A non-null view
     * that is none of the three leaves every tool unselected and the marker where it was.
     */
    private fun setSelectedView(view: View?) {
        editTextModeView?.isSelected = false
        editAddTextView?.isSelected = false
        editAddImageView?.isSelected = false

        when (view) {
            editTextModeView -> {
                editTextModeView?.isSelected = true
                scrollToView(view)
                alignMarkEditView(view)
            }
            editAddTextView -> {
                editAddTextView?.isSelected = true
                scrollToView(view)
                alignMarkEditView(view)
            }
            editAddImageView -> {
                editAddImageView?.isSelected = true
                scrollToView(view)
                alignMarkEditView(view)
            }
            null -> {
                // INVISIBLE keeps the marker's layout slot, and the hidden state makes the next
                // alignment jump to its target instead of animating.
                markEditView?.visibility = View.INVISIBLE
            }
        }
    }

    fun clearSelection() {
        setSelectedView(null)
    }

    fun alignMarkEditView(view: View?) {
        val markView = (binding ?: return).markView as View
        view ?: return
        // A zero width means measuring has not happened yet. In that case a
        // CenteredViewLayoutListener is attached to the item and the marker is left untouched for
        // now.
        if (markView.measuredWidth == 0 || view.measuredWidth == 0) {
            val vertexLayoutChangeListener = CenteredViewLayoutListener(
                this,
                view
            )
            view.addOnLayoutChangeListener(
                vertexLayoutChangeListener
            )
            return
        }

        val left = view.x
        // Centers the marker under the item. For example, item x 200, item width 120 and marker
        // width 40 give (120 - 40) / 2 + 200 = 240.
        val targetX = (view.measuredWidth - markView.measuredWidth) / 2.0f + left

        // A marker that was not visible is placed directly, with no animation.
        if (markView.visibility != View.VISIBLE) {
            markView.visibility = View.VISIBLE
            markView.x = targetX
            return
        }

        if (targetX == markView.x) {
            return
        }
        // Cancelling first keeps a single animator acting on the marker, and the new animator
        // replaces the stored reference.
        if (markAnimator?.isRunning == true) {
            markAnimator?.cancel()
        }
        markAnimator = ObjectAnimator.ofFloat(markView, i_2.k("", ""), targetX).apply {
            duration = 200
            start()
        }
    }

    fun selectEditTextModeView() {
        editTextModeView?.let { setSelectedView(it) }
    }

    fun selectEditAddTextView() {
        editAddTextView?.let { setSelectedView(it) }
    }

    fun scrollToView(view: View?) {
        view ?: return

        // Walks up the parent chain to the nearest HorizontalScrollView ancestor. If there is
        // none, nothing scrolls.
        var outer: View? = this.parent as? View
        var scrollView: HorizontalScrollView? = null
        while (true) {
            if (outer == null) {
                break
            }
            val temp = outer
            if (temp is HorizontalScrollView) {
                scrollView = temp
                break
            }
            outer = temp.parent as? View
        }

        val horizontalScrollView = scrollView ?: return
        post {
            // Centers the selected item inside the horizontal scroller
            val targetScrollX = left + view.left + (view.width - horizontalScrollView.width) / 2
            // For example, panel left 0, item left 300, item width 100 and scroller width 400 give
            // 0 + 300 + (100 - 400) / 2 = 150.
            horizontalScrollView.smoothScrollTo(targetScrollX, 0)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
