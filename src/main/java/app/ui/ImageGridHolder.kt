/*
 * Shows a dismissible dialog that previews up to four images, taken either from image files or,
 * when there are none, from PDF page thumbnails. bindViews sets the texts, hides the four divider
 * views and records a start time. It then picks a source and calls updateSlotVisibility to show
 * one to four slot groups. Each filled slot goes through loadImage (Glide) or loadThumbnail
 * (BitmapLoader with the shared core), paired with that slot's divider view. screenWidth must be
 * set in bindViews before any thumbnail is requested, because thumbnail sizes come from it.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import pdf.pdf2image.render.BitmapLoader
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

/**
 * core and pages are used only on the thumbnail path, imageFiles on the file path, imageCount only
 * in the header text and fallbackCount only to size the grid when imageFiles is null or empty.
 */
class ImageGridHolder(
        context: Context,
        val core: lib.zj.pdfeditor.ReaderPDFCore?,
        val pages: ArrayList<app.model.FileListItem>?,
        val imageFiles: List<pdf.pdfreader.viewer.editor.free.feature.pdf2image.data.ImageFileInfo>?,
        val imageCount: Int,
        val fallbackCount: Int
) : app.dialog.BaseDialog4<androidx.viewbinding.ViewBinding>(context) {
    /**
     * Public and null by default; nothing in this class calls it, so whoever creates the dialog
     * sets it.
     */
    var listener: pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageListener? = null
    /**
     * Zero until bindViews runs, then holds the wall-clock time in milliseconds taken just before
     * the image loads are started.
     */
    var startTime = 0L
    /**
     * Placeholder width in pixels, replaced by the real display width at the start of bindViews;
     * loadThumbnail derives thumbnail sizes from it.
     */
    var screenWidth = 1000

    /**
     * Both touches outside the dialog and the back button dismiss it.
     */
    override fun isCancelableOutside(): Boolean = true
    override fun isCancelableByBack(): Boolean = true

    /**
     * The binding is created as ProfileCardBinding, which is why every later access casts binding
     * to that type.
     */
    override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup?
    ): ViewBinding = app.binding.ProfileCardBinding.inflate(inflater, parent)

    /**
     * Fills the header texts, chooses the image source, sizes the grid and starts the per-slot
     * loads, then attaches the click actions for the title text and the right icon.
     */
    override fun bindViews() {
        // Read here, before any loadThumbnail call, so thumbnail sizes follow the real screen
        // width rather than the placeholder of 1000.
        val w = context.resources.displayMetrics.widthPixels
        screenWidth = w

        (binding as app.binding.ProfileCardBinding).textSecondary.setText(
                pdf.pdfreader.viewer.editor.free.R.string.hdkfhy8du
        )

        // Colorize the count text
        val filesTxt =
                context.getString(
                        pdf.pdfreader.viewer.editor.free.R.string.nvhdfnvbh9u,
                        imageCount.toString()
                )
        // The count string built above is tinted with one color resource before it goes into the
        // primary text view.
        val coloredText =
                pdf.pdfreader.viewer.editor.free.utils.extension.PathUtils.colorize(
                        androidx.core.content.ContextCompat.getColor(
                                context,
                                pdf.pdfreader.viewer.editor.free.R.color.d_p
                        ),
                        filesTxt
                )
        (binding as app.binding.ProfileCardBinding).textPrimary.text = coloredText

        (binding as app.binding.ProfileCardBinding).dividerView.visibility = View.GONE
        (binding as app.binding.ProfileCardBinding).dividerTwo.visibility = View.GONE
        (binding as app.binding.ProfileCardBinding).dividerThree.visibility = View.GONE
        (binding as app.binding.ProfileCardBinding).dividerFour.visibility = View.GONE

        // Taken after the header is filled but before any load is started.
        startTime = System.currentTimeMillis()

        // A non-empty imageFiles list always wins; pages and fallbackCount are only looked at when
        // it is null or empty.
        val imgs = imageFiles
        if (!imgs.isNullOrEmpty()) {
            updateSlotVisibility(imgs.size)
            // Slots are filled in order from imageOne, so n files fill the first n slots. For
            // example, 2 files load into imageOne and imageTwo, while groups three and four were
            // already hidden by updateSlotVisibility(2).
            when (imgs.size) {
                1 -> {
                    loadImage(
                            imgs[0].filePath,
                            (binding as app.binding.ProfileCardBinding).imageOne,
                            (binding as app.binding.ProfileCardBinding).dividerView
                    )
                }
                2 -> {
                    loadImage(
                            imgs[0].filePath,
                            (binding as app.binding.ProfileCardBinding).imageOne,
                            (binding as app.binding.ProfileCardBinding).dividerView
                    )
                    loadImage(
                            imgs[1].filePath,
                            (binding as app.binding.ProfileCardBinding).imageTwo,
                            (binding as app.binding.ProfileCardBinding).dividerTwo
                    )
                }
                3 -> {
                    loadImage(
                            imgs[0].filePath,
                            (binding as app.binding.ProfileCardBinding).imageOne,
                            (binding as app.binding.ProfileCardBinding).dividerView
                    )
                    loadImage(
                            imgs[1].filePath,
                            (binding as app.binding.ProfileCardBinding).imageTwo,
                            (binding as app.binding.ProfileCardBinding).dividerTwo
                    )
                    loadImage(
                            imgs[2].filePath,
                            (binding as app.binding.ProfileCardBinding).imageThree,
                            (binding as app.binding.ProfileCardBinding).dividerThree
                    )
                }
                else -> {
                    // Always true on this branch, because sizes 1 to 3 are matched above and an
                    // empty list never gets here; only the first four files are shown, so for 7
                    // files the fifth to seventh are ignored.
                    if (imgs.size >= 4) {
                        loadImage(
                                imgs[0].filePath,
                                (binding as app.binding.ProfileCardBinding).imageOne,
                                (binding as app.binding.ProfileCardBinding).dividerView
                        )
                        loadImage(
                                imgs[1].filePath,
                                (binding as app.binding.ProfileCardBinding).imageTwo,
                                (binding as app.binding.ProfileCardBinding).dividerTwo
                        )
                        loadImage(
                                imgs[2].filePath,
                                (binding as app.binding.ProfileCardBinding).imageThree,
                                (binding as app.binding.ProfileCardBinding).dividerThree
                        )
                        loadImage(
                                imgs[3].filePath,
                                (binding as app.binding.ProfileCardBinding).imageFour,
                                (binding as app.binding.ProfileCardBinding).dividerFour
                        )
                    }
                }
            }
        } else {
            // Fallback path (PDF page thumbnails)
            val count = fallbackCount
            // A fallbackCount of zero or less leads to the empty-state block below, even when
            // pages has entries.
            if (count > 0) {
                // The grid is sized from fallbackCount, while the loads below are chosen from
                // pages.size, so the two numbers drive different steps.
                updateSlotVisibility(count)
                // With a null or empty pages list the slots are made visible but no thumbnail is
                // requested.
                if (!pages.isNullOrEmpty()) {
                    when (pages.size) {
                        1 -> {
                            loadThumbnail(
                                    pages[0],
                                    (binding as app.binding.ProfileCardBinding).imageOne,
                                    (binding as app.binding.ProfileCardBinding).dividerView
                            )
                        }
                        2 -> {
                            loadThumbnail(
                                    pages[0],
                                    (binding as app.binding.ProfileCardBinding).imageOne,
                                    (binding as app.binding.ProfileCardBinding).dividerView
                            )
                            loadThumbnail(
                                    pages[1],
                                    (binding as app.binding.ProfileCardBinding).imageTwo,
                                    (binding as app.binding.ProfileCardBinding).dividerTwo
                            )
                        }
                        3 -> {
                            loadThumbnail(
                                    pages[0],
                                    (binding as app.binding.ProfileCardBinding).imageOne,
                                    (binding as app.binding.ProfileCardBinding).dividerView
                            )
                            loadThumbnail(
                                    pages[1],
                                    (binding as app.binding.ProfileCardBinding).imageTwo,
                                    (binding as app.binding.ProfileCardBinding).dividerTwo
                            )
                            loadThumbnail(
                                    pages[2],
                                    (binding as app.binding.ProfileCardBinding).imageThree,
                                    (binding as app.binding.ProfileCardBinding).dividerThree
                            )
                        }
                        else -> {
                            // Always true here for the same reason as with files: only pages[0] to
                            // pages[3] get thumbnails.
                            if (pages.size >= 4) {
                                loadThumbnail(
                                        pages[0],
                                        (binding as app.binding.ProfileCardBinding).imageOne,
                                        (binding as app.binding.ProfileCardBinding).dividerView
                                )
                                loadThumbnail(
                                        pages[1],
                                        (binding as app.binding.ProfileCardBinding).imageTwo,
                                        (binding as app.binding.ProfileCardBinding).dividerTwo
                                )
                                loadThumbnail(
                                        pages[2],
                                        (binding as app.binding.ProfileCardBinding).imageThree,
                                        (binding as app.binding.ProfileCardBinding).dividerThree
                                )
                                loadThumbnail(
                                        pages[3],
                                        (binding as app.binding.ProfileCardBinding).imageFour,
                                        (binding as app.binding.ProfileCardBinding).dividerFour
                                )
                            }
                        }
                    }
                }
            } else {
                // Empty state
                (binding as app.binding.ProfileCardBinding).contentLayout.visibility = View.VISIBLE
                (binding as app.binding.ProfileCardBinding).groupOne.visibility = View.VISIBLE
                (binding as app.binding.ProfileCardBinding).groupTwo.visibility = View.VISIBLE
                (binding as app.binding.ProfileCardBinding).groupThree.visibility = View.VISIBLE
                (binding as app.binding.ProfileCardBinding).groupFour.visibility = View.VISIBLE
            }
        }

        (binding as app.binding.ProfileCardBinding).titleText.setOnViewClick(DialogClickAction(this, 3))
        (binding as app.binding.ProfileCardBinding).iconRight.setOnViewClick(DialogViewAction(this, 1))
    }

    /**
     * Loads one file into a slot with Glide; a null path is replaced with an empty string, so the
     * request still goes through and ends in Glide's load-failed handling.
     */
    fun loadImage(
            filePath: String?,
            imageView: com.google.android.material.imageview.ShapeableImageView,
            dummyView: View
    ) {
        // Hardware bitmaps are disallowed, so the decoded bitmap keeps a config whose pixels
        // software code can still read.
        val request = Glide.with(context).load(filePath ?: "").disallowHardwareConfig()
        // The slot's divider view is handed to the listener, which receives Glide's success and
        // failure callbacks for this request.
        request.listener(CoverLoadListener(dummyView))
        request.into(imageView)
    }

    /**
     * Requests a page thumbnail through BitmapLoader using the shared core, with a size derived
     * from the screen width and an outcome reported to ThumbnailLoadCallback.
     */
    fun loadThumbnail(
            page: app.model.FileListItem,
            imageView: com.google.android.material.imageview.ShapeableImageView,
            dummyView: View
    ) {
        val tag = kotlin.collections.i_2.k("PW1RZzBMBXN0", "8byPkALn")
        val item = page
        // A quarter of the screen width, so four thumbnails fit across. Integer division: with a
        // 1080 px screen, w = 270 and h = (270 * 90) / 73 = 24300 / 73 = 332 after truncation.
        val w = screenWidth / 4
        // thumbnails keep a 73:90 width-to-height ratio
        val h = (w * 90) / 73
        // The callback gets the dialog itself plus this slot's image view and divider view, so the
        // loader's result can be tied back to the right slot.
        val loaderCallback = ThumbnailLoadCallback(0, this, imageView, dummyView)
        // Passes the tag, the page item, the computed width and height, the target view, core and
        // the callback in this order; a change to BitmapLoader.load's parameter order has to be
        // mirrored here.
        BitmapLoader.load(tag, false, item, w, h, 400, imageView, core, false, loaderCallback)
    }

    /**
     * Makes contentLayout visible and shows exactly the first min(count, 4) slot groups, hiding
     * the rest, so a later call with a smaller count also hides groups shown earlier.
     */
    fun updateSlotVisibility(count: Int) {
        (binding as app.binding.ProfileCardBinding).contentLayout.visibility = View.VISIBLE
        // Counts of 4 and above, and also zero or negative counts, fall into the else branch and
        // show all four groups; for example, count 6 shows four groups and sets the second left
        // icon.
        when (count) {
            // One item shows only the first group.
            1 -> {
                (binding as app.binding.ProfileCardBinding).groupOne.visibility = View.VISIBLE
                (binding as app.binding.ProfileCardBinding).groupTwo.visibility = View.GONE
                (binding as app.binding.ProfileCardBinding).groupThree.visibility = View.GONE
                (binding as app.binding.ProfileCardBinding).groupFour.visibility = View.GONE
            }
            // Two items show the first two groups.
            2 -> {
                (binding as app.binding.ProfileCardBinding).groupOne.visibility = View.VISIBLE
                (binding as app.binding.ProfileCardBinding).groupTwo.visibility = View.VISIBLE
                (binding as app.binding.ProfileCardBinding).groupThree.visibility = View.GONE
                (binding as app.binding.ProfileCardBinding).groupFour.visibility = View.GONE
            }
            // Three items show the first three groups; the fourth stays gone.
            3 -> {
                (binding as app.binding.ProfileCardBinding).groupOne.visibility = View.VISIBLE
                (binding as app.binding.ProfileCardBinding).groupTwo.visibility = View.VISIBLE
                (binding as app.binding.ProfileCardBinding).groupThree.visibility = View.VISIBLE
                (binding as app.binding.ProfileCardBinding).groupFour.visibility = View.GONE
            }
            else -> {
                (binding as app.binding.ProfileCardBinding).groupOne.visibility = View.VISIBLE
                (binding as app.binding.ProfileCardBinding).groupTwo.visibility = View.VISIBLE
                (binding as app.binding.ProfileCardBinding).groupThree.visibility = View.VISIBLE
                (binding as app.binding.ProfileCardBinding).groupFour.visibility = View.VISIBLE
                // Exactly four items and more than four use different icons
                if (count == 4) {
                    (binding as app.binding.ProfileCardBinding).iconLeft.setImageResource(
                            2131232208
                    )
                } else {
                    (binding as app.binding.ProfileCardBinding).iconLeft.setImageResource(
                            2131232207
                    )
                }
            }
        }
    }
}
