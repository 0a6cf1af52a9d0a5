package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import app.imageconfig.ImageItem
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.vh.ImageAdjustCropViewHolder

/**
 * Callback adapter for [ImageAdjustCropViewHolder] events.
 * [onImageUpdated] refreshes the undo state when the current page changes.
 */
class CropCallbackAdapter(
    private val activity: ImageAdjustActivity
) : ImageAdjustCropViewHolder.AdjustActionListener {

    override fun onImageUpdated(position: Int, item: ImageItem, isEdited: Boolean) {
        // Off-screen pages are ignored. An unedited page passes true and an edited one false.
        if (activity.binding.viewPager.currentItem == position) {
            if (!isEdited) activity.updateUndoState(truthApply = true)
            else activity.updateUndoState(truthApply = false)
        }
    }
}
