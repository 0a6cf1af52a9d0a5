package pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.vh

import androidx.recyclerview.widget.RecyclerView
import binding.ToolbarBinding

/** The add-pages tile at the end of the adjust pager: its first row adds files, its second opens the camera. */
class AdjustViewHolder(
    val binding: ToolbarBinding,
    val listener: ToolsListener
) : RecyclerView.ViewHolder(binding.root) {

    interface ToolsListener {
        fun openPdfChooser()
        fun openCamera()
    }

    init {
        binding.firstRow.setOnClickListener { listener.openPdfChooser() }
        binding.secondRow.setOnClickListener { listener.openCamera() }
    }
}
