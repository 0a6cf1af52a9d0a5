/*
 * Builds a menu row with a label, a start icon, an icon tint and a red-dot badge, set either from
 * XML attributes or from code. When attributes are present, the init block passes each one through
 * the same public setters that code calls, so both routes behave alike.
 */
package pdf.pdfreader.viewer.editor.free.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import databinding.MoreMenuItemViewBinding
import pdf.pdfreader.viewer.editor.free.R

class MoreMenuItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE
) : ConstraintLayout(context, attrs, defStyleAttr, 0) {

    companion object {
        const val DEFAULT_STYLE = 0
    }

    /**
     * Lazy, so a view built from code without attributes has no children until a setter or
     * isRedDotVisible is first used.
     */
    private val binding: MoreMenuItemViewBinding by lazy { MoreMenuItemViewBinding.inflate(LayoutInflater.from(context), this) }

    /**
     * Reads true only for VISIBLE, so an INVISIBLE dot reads false; setting false uses GONE, which
     * frees the dot's space.
     */
    var isRedDotVisible: Boolean
        get() = binding.redDot.visibility == View.VISIBLE
        set(visible) {
            binding.redDot.visibility = if (visible) View.VISIBLE else View.GONE
        }

    fun setMenuName(@StringRes stringResId: Int) {
        binding.nameText.setText(stringResId)
    }

    /**
     * Null or empty text is ignored and the previous label stays.
     */
    fun setMenuName(text: CharSequence?) {
        if (!text.isNullOrEmpty()) {
            binding.nameText.setText(text)
        }
    }

    fun setStartIcon(@DrawableRes drawableResId: Int) {
        // Draws the icon at the text's start edge (left in LTR, right in RTL); the zeros clear any
        // other compound drawables.
        binding.nameText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableResId, 0, 0, 0)
    }

    fun setStartIconTint(@ColorInt color: Int) {
        TextViewCompat.setCompoundDrawableTintList(
            binding.nameText, ColorStateList.valueOf(color)
        )
    }

    /**
     * A null list removes the tint from the compound drawables.
     */
    fun setStartIconTint(colorStateList: ColorStateList?) {
        TextViewCompat.setCompoundDrawableTintList(
            binding.nameText, colorStateList
        )
    }

    /**
     * This block sits after the binding declaration because Kotlin initialises in textual order,
     * so the delegate exists when the setters run.
     */
    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MoreMenuItemView)
            try {
                // Styleable indices read here: 2 is label text, 3 is the red dot, 0 is the icon
                // resource and 1 is the icon tint.
                setMenuName(typedArray.getString(2))
                isRedDotVisible = typedArray.getBoolean(3, false)
                val iconId = typedArray.getResourceId(0, 0)
                if (iconId != 0) {
                    setStartIcon(iconId)
                }
                typedArray.getColorStateList(1)?.let {
                    setStartIconTint(it)
                }
            } finally {
                typedArray.recycle()
            }
        }
    }

}
