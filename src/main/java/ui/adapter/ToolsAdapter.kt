/*
 * Shows PreviewToolsUnit entries in a RecyclerView as two kinds of row. getItemViewType picks the
 * kind, onCreateViewHolder inflates that kind's layout into a BindingViewHolder, and
 * onBindViewHolder fills the holder according to its binding class. The public items list is the
 * adapter's only data, and callers fill it directly.
 */
package ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ViewHolderBase
import androidx.viewbinding.ViewBinding
import app.action.ToolClickListener
import app.binding.DrawableItemBinding
import app.binding.TextItemBinding
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import preview.PreviewToolsUnit
import views.ViewLookup

class ToolsAdapter(private val context: Context?, val clickListener: ToolClickListener) :
    RecyclerView.Adapter<ViewHolderBase>() {
    val items = arrayListOf<PreviewToolsUnit>()

    override fun getItemCount(): Int {
        return this.items.size
    }

    /**
     * An item whose parentType equals its toolsType gets TOOL_TYPE; any other item, or a position
     * past the end, gets TOOL_TYPE_SUB.
     */
    override fun getItemViewType(position: Int): Int {
        return this.items.getOrNull(position)?.let {
            if (it.parentType == it.toolsType) TOOL_TYPE else TOOL_TYPE_SUB
        } ?: TOOL_TYPE_SUB
    }

    /**
     * Any viewType other than TOOL_TYPE_SUB falls through to the text-only layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBase {
        return when (viewType) {
            TOOL_TYPE_SUB -> {
                val view = LayoutInflater.from(context).inflate(2131558983, parent, false)
                // Id of the first child view that could not be found, reported in the exception
                var missingId = 2131364421
                val icon = ViewLookup.findChildViewById(2131364421, view) as AppCompatImageView?
                if (icon != null) {
                    // This is set only after the icon is found, so a missing title is reported by
                    // its own resource name.
                    missingId = 2131364423
                    val tvTitle = ViewLookup.findChildViewById(2131364423, view) as AppCompatTextView?
                    if (tvTitle != null) {
                        return BindingViewHolder(DrawableItemBinding(view as LinearLayout, icon, tvTitle))
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException(i_2.k("", "") + resourceName)
            }

            else -> {
                val view = LayoutInflater.from(context).inflate(2131558982, parent, false)
                    ?: throw NullPointerException(i_2.k("", ""))
                // The inflated root is itself the TextView, so it is passed as both the root and
                // the title of the binding.
                val textView = view as TextView
                BindingViewHolder(TextItemBinding(textView, textView))
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolderBase, position: Int) {
        (holder as BindingViewHolder<*>).apply {
            // A position outside items leaves the holder as it was.
            items.getOrNull(position)?.let { item ->
                if (binding is DrawableItemBinding) {
                    val binding = (binding as DrawableItemBinding)
                    // When toolIcon is null the image is not touched, so a recycled view keeps the
                    // image it showed before.
                    item.toolIcon?.let { icon -> binding.icon.setImageResource(icon) }
                    // Without a context the title is not set.
                    context?.let { context ->
                        binding.tvTitle.text = context.getString(item.toolsName)
                    }
                    // The click passes the item and the position captured at bind time to
                    // clickListener.
                    binding.root.setOnViewClick {
                        clickListener.onClick(item, position)
                    }
                } else if (binding is TextItemBinding) {
                    val binding = (binding as TextItemBinding)
                    context?.let { context ->
                        binding.tvTitle.text = context.getString(item.toolsName)
                    }
                }
            }
        }
    }

    /** The listener form the features dialog hands in; a tap it doesn't take does nothing. */
    interface IThemeSetting : ToolClickListener {
        override fun onClick(unit: PreviewToolsUnit, position: Int) {}
    }

    /**
     * Keeps the ViewBinding so that onBindViewHolder can branch on its concrete class.
     */
    class BindingViewHolder<T : ViewBinding>(val binding: T) : ViewHolderBase(binding.root)

    companion object {
        /**
         * TOOL_TYPE rows use the text layout, and TOOL_TYPE_SUB rows use the icon-and-title
         * layout.
         */
        private const val TOOL_TYPE = 1
        private const val TOOL_TYPE_SUB = 2
    }
}
