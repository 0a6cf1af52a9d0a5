/*
 * Shows an empty-state panel made of an image, an optional description line and an FAQ element.
 * The constructor reads XML attributes, lays the children out vertically and centred horizontally,
 * and pushes the values into the lazily inflated binding. The setters store the new state and
 * refresh the matching child.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.CommonEmptyBinding
import pdf.pdfreader.viewer.editor.free.R

class CommonEmptyView : LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The styled attributes are read first and recycled only after every value has been
        // applied.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CommonEmptyView)
        // Attribute indexes: 0 = description text, 1 = image resource, 2 = show faq
        des = ta.getString(0);
        imageResId = ta.getResourceId(1, 2131755043);
        val showFaq = ta.getBoolean(2, true)

        gravity = Gravity.CENTER_HORIZONTAL
        orientation = VERTICAL

        updateDes()
        binding.image.setImageResource(imageResId)
        binding.faq.visibility = if (showFaq) VISIBLE else GONE

        ta.recycle()
    }

    /**
     * The first access in the constructor inflates the layout and attaches its children to this
     * view.
     */
    private val binding: CommonEmptyBinding by lazy {
        CommonEmptyBinding.inflate(LayoutInflater.from(context), this)
    }
    private var imageResId: Int = 2131755043
    private var des: String? = ""

    fun setShowFaq(isShow: Boolean) {
        binding.faq.visibility = if (isShow) VISIBLE else GONE
    }

    fun isShowFaq(): Boolean {
        // Returns true only when both this panel and the FAQ element are visible.
        return visibility == VISIBLE && binding.faq.visibility == VISIBLE;
    }


    /**
     * A null or empty description hides the text view rather than leaving a blank line.
     */
    fun updateDes() {
        if (!des.isNullOrEmpty()) {
            binding.des.visibility = View.VISIBLE
            binding.des.text = des
        } else {
            binding.des.visibility = View.GONE
        }
    }

    fun setDes(des: String) {
        this.des = des
        updateDes()
    }

    fun setImageResource(image: Int) {
        this.imageResId = image;
        binding.image.setImageResource(image)
    }

    /**
     * Passes the listener straight to the FAQ element, which decides what the Int carries.
     */
    fun setOnActionClickListener(listener: (Int) -> Unit) {
        binding.faq.setOnActionClickListener(listener)
    }

    companion object {
        const val DEFAULT_VALUE = 0;
    }
}
