/*
 * Shows a menu item made of an icon image, a label and a red-dot badge, configured from XML or
 * from code through the same setters. It reads the MoreMenuItemView styleable at the same indices,
 * so both views take the same XML attributes, though here the icon and tint go to a separate image
 * rather than the text. The binding layout is inflated lazily, on first use.
 */
package pdf.pdfreader.viewer.editor.free.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.MoreTopMenuItemViewBinding
import pdf.pdfreader.viewer.editor.free.R

class MoreTopMenuItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE
) : ConstraintLayout(context, attrs, defStyleAttr, 0) {

    companion object {
        const val DEFAULT_STYLE = 0
    }

    private val binding: MoreTopMenuItemViewBinding by lazy { MoreTopMenuItemViewBinding.inflate(LayoutInflater.from(context), this) }

    /**
     * Null or empty text leaves the current label unchanged.
     */
    fun setMenuName(text: CharSequence?) {
        if (!text.isNullOrEmpty()) {
            binding.nameText.setText(text)
        }
    }

    fun setStartIcon(@DrawableRes drawableResId: Int) {
        binding.icon.setImageResource(drawableResId)
    }

    /**
     * Hidden means GONE, so the dot takes no space; unlike MoreMenuItemView, this view has no
     * getter.
     */
    fun setRedDotVisible(visible: Boolean) {
        binding.redDot.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setIconTint(@ColorInt color: Int) {
        binding.icon.imageTintList = ColorStateList.valueOf(color)
    }

    /**
     * Tints the icon image itself; null clears the tint.
     */
    fun setIconTint(colorStateList: ColorStateList?) {
        binding.icon.imageTintList = colorStateList
    }

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MoreMenuItemView)
            try {
                setMenuName(typedArray.getString(2))
                setRedDotVisible(typedArray.getBoolean(3, false))
                val iconId = typedArray.getResourceId(0, 0)
                if (iconId != 0) {
                    setStartIcon(iconId)
                }
                // Applied only when the attribute is set, so the image keeps its existing tint
                // otherwise.
                typedArray.getColorStateList(1)?.let {
                    setIconTint(it)
                }
            } finally {
                typedArray.recycle()
            }
        }
    }
}
