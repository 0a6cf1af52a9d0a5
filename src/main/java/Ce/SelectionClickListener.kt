/*
 * Dispatches clicks by kind. Kind 0 forwards a bound row of RecycleBinAdapter2 to its
 * actionCallback, kind 1 flips an OCR block's selection, and any other kind passes an image grid
 * item to the grid's listener.
 */
package Ce

import android.view.View
import android.widget.TextView
import pdf.pdfreader.viewer.editor.free.feature.ocr.data.OCRBlockFlatten
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.adapter.vh.OcrBlockViewHolder
import app.adapters.ImageGridAdapter

class SelectionClickListener(private val kind:Int,private val target : Any,private val owner : Any)  : View.OnClickListener
{
    override fun onClick(view: View)
    {
        when(kind)
        {
            0->
            {
                val holder = target as RecycleBinAdapter2.SelectionHolder
                val position = holder.bindingAdapterPosition
                // Unbound holders report -1, and positions past the end are skipped too.
                if (position >= 0)
                {
                    val adapter = owner as RecycleBinAdapter2
                    if (position < adapter.items.size)
                    {
                        adapter.actionCallback?.invoke(position, adapter.items[position])
                    }
                }

            }

            1->
            {
                val item = target as OCRBlockFlatten
                // The model flag flips first. The text view then copies it, and onToggle runs last
                // so it sees the new state.
                item.isSelected = !item.isSelected

                val holder = owner as OcrBlockViewHolder

                (holder.binding.contentView as TextView).apply {
                    isSelected = item.isSelected
                }

                holder.onToggle.invoke()
            }

            else->
            {
                val position = (target as ImageGridAdapter.ImageViewHolder).adapterPosition
                with(owner as ImageGridAdapter)
                {

                    // getOrNull yields null for -1 or stale positions, so such clicks are ignored.
                    val item = items.getOrNull(position)

                    if (item != null) {
                        listener.onItemClick(item, position)
                    }


                }

            }
        }



    }
}
