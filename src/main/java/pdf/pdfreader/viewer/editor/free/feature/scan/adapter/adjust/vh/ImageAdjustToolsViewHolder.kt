/*
 * Holds one row of image adjust tools and wires its two buttons to the ActionListener passed in,
 * one callback per button.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.vh

import androidx.recyclerview.widget.RecyclerView
import ek.AdjustState
import ik.ImageAdjustToolsBinding
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.AdjustRenderer
import pdf.pdfreader.viewer.editor.free.utils.extension.setClickListener

class ImageAdjustToolsViewHolder(
    val binding: ImageAdjustToolsBinding,
    val listener: ActionListener
) : RecyclerView.ViewHolder(binding.root), AdjustRenderer {

    interface ActionListener {
        fun onPrimaryAction()
        fun onSecondaryAction()
    }

    /**
     * The click handlers are attached here, so neither callback can fire until bindView has run
     * once.
     */
    override fun bindView(state: AdjustState) {
        binding.primaryButton.setClickListener {
            listener.onPrimaryAction()
        }

        binding.secondaryButton.setClickListener {
            listener.onSecondaryAction()
        }
    }
}
