/*
 * A selectable tile for one page background style, chosen by a styleable integer when the view is
 * inflated. The constructor inflates the layout, finds the card, icon, check mark, title and
 * border views, and wraps them in a binding. It then picks the title text and icon from the style
 * type. Later calls to setSelected and setPageBgColor reach those child views through that
 * binding.
 */
package pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import app.binding.PageStyleBinding

import kotlin.collections.i_2

import pdf.pdfreader.viewer.editor.free.R

import res.Styleable

import androidx.viewbinding.ViewBindings

class PageStyleView : ConstraintLayout {

    /**
     * Set once at the end of the child lookups in the constructor; the nullable type means later
     * code reaches it only through safe calls.
     */
    private var binding: PageStyleBinding? = null
    private var pageBgColor: Int = Color.WHITE

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.page_style, this)
        // Every child view is required; a missing one fails with its resource name
        val cardView = ViewBindings.findChildViewById<View>(this, R.id.page_style_card) as CardView?
            ?: throw NullPointerException(i_2.k("", "") + resources.getResourceName(R.id.page_style_card))
        val iconView = ViewBindings.findChildViewById<View>(this, R.id.page_style_icon) as AppCompatImageView?
            ?: throw NullPointerException(i_2.k("", "") + resources.getResourceName(R.id.page_style_icon))
        val checkIcon = ViewBindings.findChildViewById<View>(this, R.id.page_style_icon_check) as AppCompatImageView?
            ?: throw NullPointerException(i_2.k("", "") + resources.getResourceName(R.id.page_style_icon_check))
        val titleView = ViewBindings.findChildViewById<View>(this, R.id.page_style_title) as AppCompatTextView?
            ?: throw NullPointerException(i_2.k("", "") + resources.getResourceName(R.id.page_style_title))
        val borderView = ViewBindings.findChildViewById<View>(this, R.id.page_style_view_border)
            ?: throw NullPointerException(i_2.k("", "") + resources.getResourceName(R.id.page_style_view_border))
        binding = PageStyleBinding(this, cardView, iconView, checkIcon, titleView, borderView)
        // The style type is read from the first entry of the styleable array and defaults to 0
        // when the attribute is absent; the array is recycled as soon as that single value has
        // been read.
        val ta = context.obtainStyledAttributes(attrs, Styleable.PageStyleView)
        val type = ta.getInt(0, 0)
        ta.recycle()
        cardView.setCardBackgroundColor(Color.WHITE)
        // Style type 0 has no preview icon
        iconView.visibility = if (type == 0) View.INVISIBLE else View.VISIBLE
        // Types 1 to 3 set both title and icon; for example, type 2 shows the grid title with the
        // grid drawable. Type 0 sets only the white title. Any other value leaves the title and
        // icon as the layout defines them, while the icon stays visible.
        when (type) {
            1 -> {
                titleView.setText(context.getString(R.string.lines))
                iconView.setImageResource(R.drawable.ic_viewer_line_style)
            }
            2 -> {
                titleView.setText(context.getString(R.string.grid))
                iconView.setImageResource(R.drawable.ic_viewer_grid_style)
            }
            3 -> {
                titleView.setText(context.getString(R.string.dot_grid))
                iconView.setImageResource(R.drawable.ic_viewer_dot_style)
            }
            0 -> {
                titleView.setText(context.getString(R.string.white))
            }
        }
    }

    /**
     * Besides this view's own state, passes selection to the check mark and the title so that
     * state-dependent drawables or colors on them follow it. The check mark is GONE when not
     * selected, so it takes no layout space.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding?.apply {
            checkIcon.isSelected = selected
            checkIcon.visibility = if (selected) View.VISIBLE else View.GONE
            titleView.isSelected = selected
        }
    }

    fun getPageBgColor(): Int {
        return pageBgColor
    }

    fun setPageBgColor(pageBgColor: Int) {
        // Tints only the card background, which the constructor first sets to white.
        binding?.cardView?.setCardBackgroundColor(pageBgColor)
    }
}
