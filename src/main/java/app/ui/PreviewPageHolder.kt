/*
 * Shows a cancelable dialog with a title, a message naming the page count with the unit word
 * coloured and set in a custom font, and up to four page thumbnail slots, then forwards the two
 * buttons to a callback. bindViews chooses how many slot groups are visible through
 * showCountLayout. For a single PDF entity it opens a ReaderPDFCore on the IO executor and, back
 * on the main thread, loads up to four thumbnails with loadThumbnail. pdfCore and lastLoadTime are
 * shared state: loadThumbnail hands the core to the loader, and its listener drops results
 * arriving more than 2000 ms after bindViews stamped lastLoadTime.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.ProfileCardBinding
import app.dialog.BaseDialog4
import app.loader.BitmapListener
import app.model.FileListItem
import pdf.pdf2image.render.BitmapLoader
import com.google.android.material.imageview.ShapeableImageView
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.base.BaseDebugFragment
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.CustomTypefaceSpan
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.extension.isPdfFile
import app.mapper.toPdfItem
import app.font.keys.PdfItem
import pdf.pdfreader.viewer.editor.free.utils.extension.PathUtils
import android.text.SpannableString
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

/**
 * entities drives the slot layout and thumbnails, while totalCount is only written into the
 * message text.
 */
class PreviewPageHolder(
    context: Context,
    val entities: ArrayList<PdfPreviewEntity>?,
    val totalCount: Int,
) : BaseDialog4<ProfileCardBinding>(context) {

    /**
     * Receives the cancel and confirm clicks; while null, both buttons do nothing.
     */
    var callback: BaseDebugFragment<*>? = null
    /**
     * Replaced by the screen width in bindViews; loadThumbnail requests bitmaps a quarter of this
     * wide.
     */
    var imageWidth: Int = 1000
    /**
     * Written on the IO thread in bindViews and read on the main thread; stays null if no core
     * could be opened.
     */
    var pdfCore: ReaderPDFCore? = null
    /**
     * Stamped once in bindViews; thumbnail results count only within 2000 ms of it.
     */
    var lastLoadTime: Long = 0

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ProfileCardBinding {
        return ProfileCardBinding.inflate(inflater, parent)
    }

    override fun isCancelableByBack(): Boolean = true
    override fun isCancelableOutside(): Boolean = true

    override fun bindViews() {

        imageWidth = context.resources.displayMetrics.widthPixels
        binding!!.titleText.setText(R.string._setting_select_file)
        val unitStr = context.getString(R.string.pages)
        // The unit string and totalCount fill the message template, and the unit's first
        // occurrence is then located to style it.
        val text = context.getString(R.string.txt_open_file_with_pages, unitStr, totalCount.toString())
        val color = ContextCompat.getColor(context, R.color._color_button)
        val spannableString = PathUtils.colorText(color, text) as SpannableString
        val start = spannableString.indexOf(unitStr)
        try {
            // If the font resource is missing, the exception is printed and the message keeps only
            // its colour.
            val tf = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.f2)
            if (tf != null) {
                spannableString.setSpan(
                    CustomTypefaceSpan(tf),
                    start,
                    start + unitStr.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
        // All four views start hidden; each becomes visible only when loadThumbnail's listener
        // applies a bitmap to its slot.
        binding!!.dividerView.visibility = View.GONE
        binding!!.dividerTwo.visibility = View.GONE
        binding!!.dividerThree.visibility = View.GONE
        binding!!.dividerFour.visibility = View.GONE
        // Must be set before any thumbnail load starts, otherwise every result would fail the 2000
        // ms check.
        lastLoadTime = System.currentTimeMillis()
        // A null or empty list shows all four slots. Exactly one entity starts its load on the IO
        // executor and shows its result on the main thread. Two or more only set how many slots
        // are visible.
        if (entities.isNullOrEmpty()) {
            showEmptyState()
        } else {
            // Two or more entities skip loading entirely and show one slot per entity, capped at
            // four groups by showCountLayout.
            if (entities.size == 1) {
                val entity = entities.getOrNull(0)
                AppExecutors.getInstance().ioExecutor.execute {
                    // Captures the dialog so both executor tasks update the same instance.
                    val holder = this

                    if (entity != null) {
                        val item = entity.toPdfItem()

                        val path = entity.path
                        // Only a non-null path that passes isPdfFile is opened as a core; anything
                        // else falls back to the mapped page count.
                        val canRender = path != null && path.isPdfFile()

                        if (canRender) {
                            try {
                                // If the core cannot be opened, the error is swallowed and holder.pdfCore
                                // keeps whatever it held before. The main-thread task is still queued
                                // either way.
                                holder.pdfCore = ReaderPDFCore(holder.context, entity.path)
                            } catch (_: Exception) {
                            }
                            AppExecutors.getInstance().mainThread.execute {
                                val holder = holder as PreviewPageHolder
                                // A null core counts as zero pages, which sends control to the
                                // fallback branch below.
                                var pagesCount = holder.pdfCore?.countPages() ?: 0
                                if (pagesCount > 0) {
                                    holder.showCountLayout(pagesCount)
                                    // A password-protected document gets only the slot layout and
                                    // no thumbnails, because pages cannot be rendered without
                                    // unlocking.
                                    if (holder.pdfCore?.needsPassword() == false) {
                                        // Each case loads pages 0 up to three into matching slots;
                                        // a 7-page file takes the else branch, loading pages 0 to
                                        // 3 into all four slots.
                                        when (pagesCount) {
                                            1 -> {
                                                holder.loadThumbnail(
                                                    0,
                                                    (holder.binding as ProfileCardBinding).imageOne,
                                                    (holder.binding as ProfileCardBinding).dividerView
                                                )
                                            }
                                            2 -> {
                                                holder.loadThumbnail(
                                                    0,
                                                    (holder.binding as ProfileCardBinding).imageOne,
                                                    (holder.binding as ProfileCardBinding).dividerView
                                                )
                                                holder.loadThumbnail(
                                                    1,
                                                    (holder.binding as ProfileCardBinding).imageTwo,
                                                    (holder.binding as ProfileCardBinding).dividerTwo
                                                )
                                            }

                                            3 -> {
                                                holder.loadThumbnail(
                                                    0,
                                                    (holder.binding as ProfileCardBinding).imageOne,
                                                    (holder.binding as ProfileCardBinding).dividerView
                                                )
                                                holder.loadThumbnail(
                                                    1,
                                                    (holder.binding as ProfileCardBinding).imageTwo,
                                                    (holder.binding as ProfileCardBinding).dividerTwo
                                                )
                                                holder.loadThumbnail(
                                                    2,
                                                    (holder.binding as ProfileCardBinding).imageThree,
                                                    (holder.binding as ProfileCardBinding).dividerThree
                                                )
                                            }

                                            else -> {
                                                holder.loadThumbnail(
                                                    0,
                                                    (holder.binding as ProfileCardBinding).imageOne,
                                                    (holder.binding as ProfileCardBinding).dividerView
                                                )
                                                holder.loadThumbnail(
                                                    1,
                                                    (holder.binding as ProfileCardBinding).imageTwo,
                                                    (holder.binding as ProfileCardBinding).dividerTwo
                                                )
                                                holder.loadThumbnail(
                                                    2,
                                                    (holder.binding as ProfileCardBinding).imageThree,
                                                    (holder.binding as ProfileCardBinding).dividerThree
                                                )
                                                holder.loadThumbnail(
                                                    3,
                                                    (holder.binding as ProfileCardBinding).imageFour,
                                                    (holder.binding as ProfileCardBinding).dividerFour
                                                )
                                            }
                                        }
                                    }
                                } else {
                                    // Falls back to the page count carried by the mapped item,
                                    // still showing at least one slot when that is 0 or less.
                                    pagesCount = (item as PdfItem).pageCount
                                    if (pagesCount > 0) {
                                        holder.showCountLayout(pagesCount)
                                    } else {
                                        holder.showCountLayout(1)
                                    }
                                }
                            }
                        } else {
                            // For non-PDF paths the item's page count is read on the IO thread and
                            // only the layout update is posted to the main thread.
                            val pageCount = item.pageCount
                            AppExecutors.getInstance().mainThread.execute { holder.showCountLayout(if (pageCount > 0) pageCount else 1) }
                        }
                    } else {
                        // A null first entity shows all four slots, the same as an empty list.
                        AppExecutors.getInstance().mainThread.execute { holder.showEmptyState() }
                    }
                }
            } else showCountLayout(entities.size)
        }
        // Set on the calling thread before any queued executor task has run; the background path
        // only changes slot visibility.
        binding!!.contentText.text = spannableString
        // Each click reads callback at click time, so assigning it after bindViews still takes
        // effect.
        binding!!.cancelButton.setOnViewClick { callback?.onNegativeAction() }
        binding!!.confirmButton.setOnViewClick { callback?.onPositiveAction() }
    }

    /**
     * Loads one page thumbnail from pdfCore into the given slot; index is the zero-based page and
     * also the value the tag check compares against.
     */
    fun loadThumbnail(index: Int, imageView: ShapeableImageView, progressBar: View) {
        val item = FileListItem()
        item.pageIndex = index
        val key = kotlin.collections.i_2.k("MW0MZz1MMXN0", "G6nxO0A3")
        // Integer math keeps the slot's 73:90 shape: a 1080-pixel screen gives width 270 and
        // height 90*270/73 = 332 after truncation.
        val width = imageWidth / 4
        val height = 90 * width / 73
        val listener = BitmapListener { loadedItem, bitmap, _ ->
            if ((context !is Activity || !(context as Activity).isFinishingOrDestroyed()) && (System.currentTimeMillis() - lastLoadTime) <= 2000 && imageView.tag == "imageList_${loadedItem.pageIndex}") {
                imageView.setImageBitmap(bitmap)
                // The view passed as progressBar, a divider view in bindViews, is revealed only
                // once its bitmap has been set.
                progressBar.visibility = View.VISIBLE
            }
        }
        // pdfCore may still be null here; this method never checks it.
        BitmapLoader.load(key, false, item, width, height, 400, imageView, pdfCore, false, listener)
    }

    /**
     * Shows all four slot groups and leaves pageCountImage unchanged.
     */
    fun showEmptyState() {
        binding!!.contentLayout.visibility = View.VISIBLE
        binding!!.groupOne.visibility = View.VISIBLE
        binding!!.groupTwo.visibility = View.VISIBLE
        binding!!.groupThree.visibility = View.VISIBLE
        binding!!.groupFour.visibility = View.VISIBLE
    }

    /**
     * Sizes 1 to 3 show that many slot groups; any other value, including 0 or a negative one,
     * shows all four.
     */
    fun showCountLayout(size: Int) {
        binding!!.contentLayout.visibility = View.VISIBLE
        when (size) {
            1 -> {
                binding!!.groupOne.visibility = View.VISIBLE
                binding!!.groupTwo.visibility = View.GONE
                binding!!.groupThree.visibility = View.GONE
                binding!!.groupFour.visibility = View.GONE
            }
            2 -> {
                binding!!.groupOne.visibility = View.VISIBLE
                binding!!.groupTwo.visibility = View.VISIBLE
                binding!!.groupThree.visibility = View.GONE
                binding!!.groupFour.visibility = View.GONE
            }
            3 -> {
                binding!!.groupOne.visibility = View.VISIBLE
                binding!!.groupTwo.visibility = View.VISIBLE
                binding!!.groupThree.visibility = View.VISIBLE
                binding!!.groupFour.visibility = View.GONE
            }
            else -> {
                binding!!.groupOne.visibility = View.VISIBLE
                binding!!.groupTwo.visibility = View.VISIBLE
                binding!!.groupThree.visibility = View.VISIBLE
                binding!!.groupFour.visibility = View.VISIBLE
                // Exactly four selects i4fore; every other size reaching this branch, such as 5 or
                // 0, selects i5fore.
                if (size == 4) {
                    binding!!.pageCountImage.setImageResource(R.drawable.i4fore)
                } else {
                    binding!!.pageCountImage.setImageResource(R.drawable.i5fore)
                }
            }
        }
    }

}
