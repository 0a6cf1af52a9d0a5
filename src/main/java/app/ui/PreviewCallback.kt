/*
 * Serves two callback interfaces through one class. As a PageViewBinder it attaches a cached
 * reader core to a page view when the bound page falls inside that core's page range. As a
 * BitmapListener it delivers a loaded thumbnail either to a preview dialog (kind 0) or to an OCR
 * adapter view holder (any other kind). The meaning of owner, first and extra depends on the path
 * that runs, and onPageBound casts them to reader view, core entry and core whatever kind holds.
 * Both bitmap paths stop if the host activity is finishing, and only touch a view whose tag still
 * names the loaded page.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.view.View
import app.loader.BitmapListener
import app.model.FileListItem
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import java.lang.ref.WeakReference
import java.util.Objects
import lib.zj.pdfeditor.ReaderPDFCore
import lib.zj.pdfeditor.multi_preview.DocumentCoreCache
import lib.zj.pdfeditor.multi_preview.MultiPDFPageView
import lib.zj.pdfeditor.multi_preview.MultiPDFReaderView
import lib.zj.pdfeditor.multi_preview.MultiPreviewAdapter
import lib.zj.pdfeditor.multi_preview.PageViewBinder
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.adapter.OcrImageAdapter
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

// kind selects which bitmap callback this instance serves; owner, first and extra depend on it.
class PreviewCallback(
    val kind: Int,
    val owner: Any?,
    val first: Any?,
    val extra: Any?,
) : BitmapListener, PageViewBinder {

    /**
     * Builds the OCR-adapter variant: kind 2 routes onBitmapLoaded to its else branch, with
     * holder, context and item stored as owner, first and extra.
     */
    constructor(
        holder: OcrImageAdapter.ViewHolder,
        context: Context,
        adapter: OcrImageAdapter,
        item: FileListItem,
    ) : this(2, holder, context, item)

    /**
     * Acts only when page p0 lies within the entry's inclusive startPage..endPage range, p1 is a
     * MultiPDFPageView and that view is not already showing p0.
     */
    override fun onPageBound(p0: Int, p1: View?) {
        val documentView = this.owner as MultiPDFReaderView
        val coreEntry = this.first as DocumentCoreCache.CoreEntry
        val readerPDFCore = this.extra as ReaderPDFCore
        if (p0 >= coreEntry.startPage && p0 <= coreEntry.endPage && p1 is MultiPDFPageView) {
            if (!p1.isShowingPage(p0)) {
                // The offset is the page's position inside this core, clamped at 0; with startPage
                // 10 and p0 12 it is 2.
                val max = Math.max(0, p0 - coreEntry.startPage)
                if (!p1.isReady() || !p1.isShowingPage(p0)) {
                    p1.core = readerPDFCore
                    p1.pageOffset = max
                    Objects.toString(readerPDFCore)
                    // The core and offset are assigned before the tracker marks the page loaded,
                    // so the tracker never records a page whose view has no core.
                    documentView.pageTracker.markLoaded(p0)
                }
                val multiPreviewAdapter = documentView.multiAdapter
                if (multiPreviewAdapter != null) {
                    // A successful bind clears any error flag the adapter holds for this page.
                    multiPreviewAdapter.removeErrPage(p0)
                }
                val adapter = documentView.pageAdapter
                if (adapter is MultiPreviewAdapter) {
                    // If the repository saved a zoom state for this page, its scale and focus
                    // point are reapplied to the freshly bound view.
                    val pageInfo = adapter.repository.getState(p0)
                    if (pageInfo != null) {
                        p1.applyZoom(pageInfo.scale, PointF(pageInfo.x, pageInfo.y))
                    }
                }
            }
        }
    }

    override fun onBitmapLoaded(item: FileListItem, bitmap: Bitmap?, success: Boolean) {
        when (kind) {
            0 -> {
                val dialog = this.owner as PagePreviewDialog
                // A result arriving after the activity began finishing is dropped before any view
                // is touched.
                if (dialog.context is Activity) {
                    val context = dialog.context
                    if ((context as Activity).isFinishingOrDestroyed()) {
                        return
                    }
                }
                // Only apply results that arrive shortly after the dialog started loading.
                if (System.currentTimeMillis() - dialog.lastLoadTime <= 2000L) {
                    val imageView = this.first as ShapeableImageView
                    // The tag must equal "imageList_" plus the page index, so a bitmap for page 2
                    // only lands in a view tagged "imageList_2".
                    if ("imageList_${item.pageIndex}" == imageView.tag) {
                        imageView.setImageBitmap(bitmap)
                        (this.extra as View).visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                val holder = this.owner as OcrImageAdapter.ViewHolder
                val context = this.first as Context
                val fileItem = this.extra as FileListItem
                try {
                    // The finishing check uses the image view's own context, not the stored
                    // context that Glide loads with.
                    val isActivity = holder.imageView.context is Activity
                    val imageView = holder.imageView
                    if (isActivity) {
                        val viewContext = imageView.context
                        if ((viewContext as Activity).isFinishingOrDestroyed()) {
                            return
                        }
                    }
                    if ("imageList_" + item.pageIndex == imageView.tag) {
                        if (bitmap != null) {
                            // Records the size as "width:height", so an 800 by 600 bitmap gives
                            // "800:600"; a null bitmap leaves the old size.
                            item.size = bitmap.width.toString() + ":" + bitmap.height
                        }
                        // The item keeps only a weak reference; Glide loads whatever it still
                        // resolves to, which is null for a null bitmap.
                        item.bitmapRef = WeakReference(bitmap)
                        val ref = item.bitmapRef
                        Glide.with(context).load(if (ref != null) ref.get() as Bitmap? else null).into(imageView)
                        // The content view is shown and the loading view hidden only when the tag
                        // matched.
                        holder.contentView.visibility = View.VISIBLE
                        holder.loadingView.visibility = View.GONE
                        OcrImageAdapter.bindImageInfo(fileItem, holder)
                    }
                } catch (e: Exception) {
                    // Any failure while binding is printed and swallowed, leaving the holder in
                    // whatever state it reached.
                    e.printStackTrace()
                }
            }
        }
    }
}
