/*
 * Shows a grid of tool entries whose set depends on the flags in a FunctionOpenConfig. Each attach
 * rebuilds the items list from those flags, picks three or four columns from its size, and
 * installs an ItemAdapter that reads the same list. A LayoutGradientListener is added to the title
 * on attach and removed on detach. Attach also sizes the status space to the action bar height and
 * fixes the grid height as the sum of two dimension resources.
 */
package app.ui.tools

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FooterBinding
import app.config.FunctionOpenConfig
import app.layout.LayoutHelper
import app.subscription.AttachAware
import app.ui.LayoutGradientListener
import app.util.PdfUtils as DisplayUtils
import views.ViewLookup
import app.views.ItemBinding
import kotlin.collections.i_2

class ToolGridViewHolder(val binding: FooterBinding, val state: FunctionOpenConfig) : RecyclerView.ViewHolder(binding.root as ConstraintLayout), AttachAware {
    /**
     * Shared between onAttach, which refills it, and ItemAdapter, which reads it by position. It
     * holds icon and title pairs in display order.
     */
    val items = ArrayList<ItemBeen>()

    companion object{
        const val DEFAULT_TYPE = 0
    }

    /**
     * Created once per holder, so the same instance that onAttach adds is the one onDetach
     * removes.
     */
    val listener = LayoutGradientListener(this, 1)

    override fun onBind() {
    }

    override fun onDetach() {
        // Keeps the title from calling the listener while the holder is detached.
        binding.titleText.removeOnLayoutChangeListener(listener)
    }

    override fun onAttach() {
        binding.titleText.addOnLayoutChangeListener(listener)

        val statusSpace = binding.statusSpace as Space
        statusSpace.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = DisplayUtils.getActionBarSize(statusSpace.context)
        }

        val recyclerView = binding.recyclerView as RecyclerView
        recyclerView.updateLayoutParams {
            height = recyclerView.context.resources.getDimensionPixelSize(2131165829) + recyclerView.context.resources.getDimensionPixelSize(2131165757)
        }

        // Cleared first so that attaching again does not append a second copy of every entry.
        items.clear()
        val hasEditable = state.mergeEnabled
        (binding.root as ConstraintLayout).apply {
            val context = (binding.root as ConstraintLayout).context
            // If any of merge, edit, convert or compress is enabled, the list holds two fixed
            // entries, then the optional more and fill-check entries, then one entry per enabled
            // flag, then four closing entries. With all flags on, that comes to 12 items.
            if(hasEditable||state.editEnabled||state.convertEnabled||state.compressEnabled){
                items.add(ItemBeen(2131231548, context.getString(2131953112)))
                items.add(ItemBeen(2131231545, context.getString(2131952125)))
                if (state.moreEnabled){
                    items.add(ItemBeen(2131231549, context.getString(2131952121)))
                }
                if (state.fillCheckEnabled){
                    items.add(ItemBeen(2131231546, context.getString(2131952178)))
                }
                if (hasEditable) {
                    items.add(ItemBeen(2131231540, context.getString(2131951702)))
                }

                if (state.editEnabled) {
                    items.add(ItemBeen(2131231538, context.getString(2131951715)))
                }

                if (state.convertEnabled) {
                    items.add(ItemBeen(2131231541, context.getString(2131951732)))
                }

                if (state.compressEnabled) {
                    items.add(ItemBeen(2131231539, context.getString(2131951693)))
                }
                items.add(ItemBeen(2131231550, context.getString(2131951671)))
                items.add(ItemBeen(2131231552, context.getString(2131953952)))
                items.add(ItemBeen(2131231551, context.getString(2131953548)))
                items.add(ItemBeen(2131231547, context.getString(2131952716)))
            }else{
                items.add(ItemBeen(2131231548, context.getString(2131953112)))
                items.add(ItemBeen(2131231545, context.getString(2131952125)))
                if (state.moreEnabled){
                    items.add(ItemBeen(2131231549, context.getString(2131952121)))
                }
                items.add(ItemBeen(2131231550, context.getString(2131951671)))
                items.add(ItemBeen(2131231547, context.getString(2131952716)))
                items.add(ItemBeen(2131231551, context.getString(2131953548)))
                items.add(ItemBeen(2131231552, context.getString(2131953952)))
                items.add(ItemBeen(2131231543, context.getString(2131953128)))
                items.add(ItemBeen(2131231542, context.getString(2131953879)))
            }
            // More than nine items gives four columns, which only the first branch can reach. For
            // example, merge and edit on with more and fill check off gives 2 + 1 + 1 + 4 = 8 and
            // stays at three, while all flags on gives 12 and four.
            val spanCount = if (items.size > 9) 4 else 3
            recyclerView.layoutManager = GridLayoutManager(context, spanCount)
            // A new adapter is set on every attach, so the grid shows the list just rebuilt.
            recyclerView.adapter = ItemAdapter()
        }
    }

    inner class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int =items.size

        /**
         * Assumes every holder came from onCreateViewHolder below. secondView receives the icon
         * resource and firstView the title.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val holder = holder as ItemViewHolder
            val item = items[position]
            (holder.binding.secondView as AppCompatImageView).let { imageView->
                imageView.setImageResource(item.icon)
            }
            (holder.binding.firstView as AppCompatTextView).let { textView->
                textView.text = item.title
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutHelper.inflate(parent, 2131558779, parent, false)
            // missingId always names the lookup about to run, so if that lookup fails the
            // exception reports the right resource name. A missing title reports the first id; a
            // missing icon reports the second.
            var missingId = 2131362693
            val titleView = ViewLookup.findById(2131362693, view) as AppCompatTextView?
            if (titleView != null) {
                missingId = 2131363236
                val iconView = ViewLookup.findById(2131363236, view) as AppCompatImageView?
                if (iconView != null) {
                    val layout = view as LinearLayout
                    val binding = ItemBinding(3, layout, titleView, iconView)
                    return ItemViewHolder(binding)
                }
            }
            // Reached only when one of the two lookups returned null.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException(i_2.k("", "") + resourceName)
        }

        inner class ItemViewHolder(val binding: ItemBinding): RecyclerView.ViewHolder(binding.rootView as LinearLayout)
    }

    /**
     * One grid entry: a drawable resource id and an already resolved title string. As a data
     * class, entries with equal values compare equal.
     */
    data class ItemBeen(
        val icon: Int,
        val title: String
    )
}
