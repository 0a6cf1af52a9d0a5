/*
 * Shows a RecyclerView list of static widget preview cards, one for each integer in items.
 * getItemViewType passes the values 2 to 8 through as view types and maps every other value to 1.
 * onCreateViewHolder picks a layout for that type, and for types 3, 4 and 5 it also sets a light
 * or dark background image depending on night mode. onBindViewHolder does nothing, so what a card
 * shows depends only on the view type chosen when its holder was created.
 */
package pdf.pdfreader.viewer.editor.free.feature.app_widget.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.utils.extension.isNightMode

/**
 * Each value selects a preview layout, and the list is read by position, so the positions
 * RecyclerView asks for follow the size that getItemCount reports.
 */
class WidgetItemAdapter(val items: ArrayList<Int>) :
    RecyclerView.Adapter<WidgetItemAdapter.WidgetItemHolder>() {

    /**
     * Values 2 to 8 pass through unchanged, while any other value, such as 0 or 9, falls back to
     * type 1. Unknown entries therefore render as the default small card.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            6 -> 6
            7 -> 7
            8 -> 8
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: WidgetItemHolder, position: Int) {
        // The items are static previews, nothing to bind
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Views are inflated with attachToRoot false because RecyclerView attaches them itself. The
     * night-mode image is chosen here, not in onBindViewHolder, so a recycled holder keeps the
     * image picked when it was created.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WidgetItemHolder {
        val holder: WidgetItemHolder
        val context = parent.context
        when (viewType) {
            1 -> {
                holder = WidgetItemHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_small_widget_guild, parent, false)
                )
            }

            2 -> {
                holder = WidgetItemHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_small_widget_guild_no_title, parent, false)
                )
            }

            3 -> {
                holder = WidgetItemHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_mid_widget_guild, parent, false)
                )
                // With night mode on, type 3 shows widget_mid_search_dark; otherwise it shows
                // widget_mid_search. Types 4 and 5 below follow the same rule for their own image
                // views.
                holder.itemView.findViewById<ImageView>(R.id.iv_mid_search_bg).setImageResource(
                    if (context.isNightMode()) {
                        R.drawable.widget_mid_search_dark
                    } else {
                        R.drawable.widget_mid_search
                    }
                )
            }

            4 -> {
                holder = WidgetItemHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_big_widget_guild, parent, false)
                )
                holder.itemView.findViewById<ImageView>(R.id.iv_big_recent_bg).setImageResource(
                    if (context.isNightMode()) {
                        R.drawable.widget_big_recent_dark
                    } else {
                        R.drawable.widget_big_recent
                    }
                )
            }

            5 -> {
                holder = WidgetItemHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_big_widget_guild_no_title, parent, false)
                )
                holder.itemView.findViewById<ImageView>(R.id.iv_big_document_bg).setImageResource(
                    if (context.isNightMode()) {
                        R.drawable.widget_big_document_dark
                    } else {
                        R.drawable.widget_big_document
                    }
                )
            }

            6 -> {
                holder = WidgetItemHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_mid_widget_guild_no_title, parent, false)
                )
            }

            7 -> {
                holder = WidgetItemHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_big_widget_guild_v2, parent, false)
                )
            }

            8 -> {
                holder = WidgetItemHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_small_widget_guild_icon, parent, false)
                )
            }

            else -> {
                // getItemViewType only returns 1 to 8, so this branch is never reached with its
                // types. It exists so that holder is always assigned before the return.
                holder = WidgetItemHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_small_widget_guild, parent, false)
                )
            }
        }
        return holder
    }

    /**
     * The holder has no fields of its own, and the only view lookups happen once in
     * onCreateViewHolder.
     */
    inner class WidgetItemHolder(view: View) : RecyclerView.ViewHolder(view)
}
