package pdf.pdfreader.viewer.editor.free.feature.ocr.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pdf.pdfreader.viewer.editor.free.feature.ocr.data.OCRBlockFlatten
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.adapter.vh.OcrBlockViewHolder

/**
 * The recognised words of the select-text screen (OCRSelectTextFragment), one chip each in its
 * flexbox list: a tap toggles a word and [onSelectionChanged] runs; a long press runs
 * [onLongPress] (the screen enters its select mode). A change with a payload only redraws the
 * selection.
 */
class OCRBlockAdapter(
    private val blocks: List<OCRBlockFlatten>,
    private val onSelectionChanged: () -> Unit,
    private val onLongPress: () -> Unit
) : RecyclerView.Adapter<OcrBlockViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OcrBlockViewHolder {
        val holder = OcrBlockViewHolder.create(parent, onSelectionChanged)
        holder.binding.contentView.setOnLongClickListener {
            onLongPress()
            true
        }
        return holder
    }

    override fun onBindViewHolder(holder: OcrBlockViewHolder, position: Int) {
        holder.bind(blocks[position])
    }

    override fun onBindViewHolder(holder: OcrBlockViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            holder.bindSelection(blocks[position])
        }
    }

    override fun getItemCount(): Int = blocks.size
}
