/*
 * Keeps ImageAdjustAdapter's list handling, binding and recycling, but reports every position as
 * CROP. Each item, including a trailing tools item if one was submitted, is therefore shown in an
 * ImageAdjustCropViewHolder.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust

import android.os.Handler
import androidx.lifecycle.LifecycleCoroutineScope
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.vh.AdjustViewHolder
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.vh.ImageAdjustCropViewHolder
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.vh.ImageAdjustFilterViewHolder
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.vh.ImageAdjustPreviewViewHolder

class ImageAdjustCropAdapter(
    viewScope: LifecycleCoroutineScope,
    handler: Handler,
    previewEnabled: Boolean,
    previewListener: ImageAdjustPreviewViewHolder.ViewHolderListener,
    toolsListener: AdjustViewHolder.ToolsListener,
    filterListener: ImageAdjustFilterViewHolder.FilterListener,
    cropListener: ImageAdjustCropViewHolder.AdjustActionListener
) : ImageAdjustAdapter(viewScope, handler, previewEnabled, previewListener, toolsListener, filterListener, cropListener) {

    /**
     * The item's own type is ignored. Because every position returns the same view type, one
     * holder can be reused for any page.
     */
    override fun getItemViewType(position: Int): Int {
        return ImageAdjustType.CROP.ordinal
    }
}
