/*
 * Builds the row views and view holders for one of two list item kinds, picked by viewType: 0
 * gives a color swatch row bound by ColorItemHolder, and any other value gives a compact
 * icon-and-title row bound by SimpleItemHolder. createBinding inflates the layout and looks up
 * each child by id, and createHolder then casts that binding back to the matching type, so both
 * calls must see the same viewType. The delegate also keeps selectedColor, which ColorItemHolder
 * reads on every bind to decide which swatch shows as chosen.
 */
package app.pagemanager.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import app.base.BaseBinder
import app.base.BaseViewHolder
import app.binding.ColorItemBinding
import app.binding.CompactRowBinding
import app.folderlist.SimpleItemHolder
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.data.PageRGBColor

/**
 * viewType is fixed at construction and steers createBinding, createHolder and the starting value
 * of selectedColor.
 */
class ColorItemDelegate(
    val viewType: Int,
) : BaseBinder() {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        when (viewType) {
            0 -> {
                val view = inflater.inflate(2131558977, parent, false)
                // id always holds the child being looked up, and each successful lookup advances
                // it before the next search, so a null result makes the exception below name
                // exactly that missing child.
                var id = 2131364199
                val noneIcon = ViewBindings.findChildViewById(view, 2131364199) as AppCompatImageView?
                if (noneIcon != null) {
                    id = 2131364200
                    val checkIcon = ViewBindings.findChildViewById(view, 2131364200) as AppCompatImageView?
                    if (checkIcon != null) {
                        id = 2131364201
                        val colorView = ViewBindings.findChildViewById(view, 2131364201) as ImageFilterView?
                        if (colorView != null) {
                            id = 2131364202
                            val outlineView = ViewBindings.findChildViewById(view, 2131364202) as View?
                            if (outlineView != null) {
                                // Reached only when all four children were found, and the root
                                // must be a FrameLayout for this cast to succeed.
                                val binding = ColorItemBinding(
                                    view as FrameLayout,
                                    noneIcon,
                                    checkIcon,
                                    colorView,
                                    outlineView
                                )
                                i_2.k("PW5WbDR0CShPLksp", "g1jFij4t")
                                return binding
                            }
                        }
                    }
                }
                // Report the id of the child view that could not be found
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException(
                    i_2.k("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppN2gTSSM6IA==", "C3gS1RL9") + resourceName
                )
            }
            else -> {
                // Every viewType other than 0 takes this branch, so 1 and any unexpected value
                // both get the compact row.
                val view = inflater.inflate(2131558968, parent, false)
                var id = 2131363391
                val icon = ViewBindings.findChildViewById(view, 2131363391) as AppCompatImageView?
                if (icon != null) {
                    id = 2131363407
                    val title = ViewBindings.findChildViewById(view, 2131363407) as AppCompatTextView?
                    if (title != null) {
                        val binding = CompactRowBinding(view as LinearLayout, icon, title)
                        i_2.k("MW4LbDl0PShaLn0p", "L0gKigIC")
                        return binding
                    }
                }
                // Report the id of the child view that could not be found
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException(
                    i_2.k("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppM2h6SSI6IA==", "GZfP0mQQ") + resourceName
                )
            }
        }
    }

    /**
     * Starts as PageRGBColor.NONE for any viewType other than 1, so the none entry shows as
     * selected until a caller sets another color, and starts null for viewType 1. ColorItemHolder
     * casts it to PageRGBColor?, so only PageRGBColor values or null may be stored here.
     */
    var selectedColor: Any? = if (viewType == 1) null else PageRGBColor.NONE

    override fun createHolder(binding: ViewBinding): BaseViewHolder {
        return when (viewType) {
            0 -> {
                val itemBinding = binding as ColorItemBinding
                ColorItemHolder(itemBinding, this)
            }
            else -> {
                val itemBinding = binding as CompactRowBinding
                SimpleItemHolder(itemBinding)
            }
        }
    }
}
