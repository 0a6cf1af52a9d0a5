/*
 * Handles preview view-holder callbacks for the adjust activity. Binding and load events for the
 * page the view pager is showing update the undo state. Load completions reset thumbnails and send
 * errors to the activity's handler. The activity flags for exit after OCR, OCR result shown and
 * unsaved changes are each checked, acted on and then cleared or set, so the work they gate
 * happens only once.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import app.imageconfig.ImageItem
import java.util.concurrent.CancellationException
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.vh.ImageAdjustPreviewViewHolder
import analytics.AiFilterEvents
import app.analytics.EventLogger

/**
 * Callback adapter for [ImageAdjustPreviewViewHolder] events.
 */
class PreviewCallbackAdapter(
    private val activity: ImageAdjustActivity
) : ImageAdjustPreviewViewHolder.ViewHolderListener {

    override fun onItemBound(position: Int, item: ImageItem, isEdited: Boolean) {
        val host = activity
        // The remove call is evaluated first, so the pending key is dropped even when the item is
        // off screen. Only the scroll depends on the page being current.
        if (host.selectedIds.remove(item.key) && host.binding.viewPager.currentItem == position)
            host.filterBinding?.let { host.scrollFilterToCurrent(it) }
        if (host.binding.viewPager.currentItem == position) {
            if (!isEdited) host.updateUndoState(truthApply = true)
            else host.updateUndoState(truthApply = false)
        }
    }

    override fun onLoadRequested(item: ImageItem, position: Int) {
        val host = activity
        if (host.binding.viewPager.currentItem == position) host.updateUndoState(truthApply = false)
    }

    override fun onCancelled(item: ImageItem) {
        val host = activity
        if (host.exitAfterOcr) {
            EventLogger.logEvent(
                host,
                kotlin.collections.i_2.k("QWE2ZWZhHGpCc3Q=", "FF1Q9xpq"),
                kotlin.collections.i_2.k("RGEpZRRkKHVEdDhhW19QaT10DXIvdjlldw==", "xX4NuBDq")
            )
            host.exitAfterOcr = false
        }
    }

    override fun onItemReset(item: ImageItem) {
        val host = activity
        host.dismissTip()
        val from = host.pageFrom
        // The event is logged only once; its key is remembered in the tracker's set
        val loggedKeys = AiFilterEvents.reportedEvents
        // The guard is the shared AiFilterEvents set, so this labelled event, carrying pageFrom,
        // is logged only once while that set holds the key.
        if (!loggedKeys.contains(kotlin.collections.i_2.k("KGEKZTlkMnUHdAxkEWwgdDBfNWxbY2s=", "evhPf3kS"))) {
            loggedKeys.add(kotlin.collections.i_2.k("KGEKZTlkMnUHdAxkEWwgdDBfNWxbY2s=", "ml53aj7l"))
            EventLogger.logEventWithLabel(
                AiFilterEvents.getContext(),
                kotlin.collections.i_2.k("HmEhZSZhJ2pCc3Q=", "f9nFyCZd"),
                kotlin.collections.i_2.k("N2EUZVdkXXVEdDhkV2xTdDRfC2wZY2s=", "UmGs67kG"),
                from,
                false
            )
        }
        host.showItemMenu(item)
    }

    override fun onLoadFinished(item: ImageItem, position: Int, success: Boolean, error: Throwable?) {
        val host = activity
        // Only a successful load that is not cached resets that position's thumbnail and notifies
        // the adapter. Cached loads and out-of-range positions leave the thumbnail list untouched.
        if (success && !item.cached && position >= 0 && position < host.thumbAdapter.itemCount) {
            host.thumbAdapter.itemAt(position).thumbnail = null
            host.thumbAdapter.notifyItemChanged(position)
        }
        if (host.binding.viewPager.currentItem == position &&
            item.hasError &&
            item.error !is CancellationException
        ) {
            host.handleAdjustError(item, error)
        }
        // The event is logged only after a successful load while the OCR result is flagged as
        // shown; the flag is then reset.
        if (success && host.ocrResultShown) {
            EventLogger.logEvent(
                host,
                kotlin.collections.i_2.k("KGEKZQdhPGoBc3Q=", "0SgzQlVr"),
                kotlin.collections.i_2.k("KGEKZTlkMnUHdAxhHV8jaTl0M3JtYT1wDXk=", "axBj0Uej")
            )
            host.ocrResultShown = false
        }
    }

    override fun onBatchEnd() {
        val host = activity
        // In convert mode, only the first batch end with no unsaved changes acts. Setting the flag
        // stops later batch ends from repeating the hint removal and the post of runnable code 1.
        if (host.openedForConvert && !host.hasUnsavedChanges) {
            host.hasUnsavedChanges = true
            host.hideHintView()
            host.mainHandler4.post(ImageAdjustRunnable(host, 1))
        }
    }
}
