/*
 * Shows the result card once PDF pages have been turned into images. It fills a count text, a
 * status number, an enquiry title and a thumbnail of the first image, and sends title and action
 * clicks to the listener held by the base view. Callers pass results through showFiles, or through
 * updateFiles, which then animates the card in. showProgress and hideProgress switch a loading
 * state, but only while the view is visible. The files field keeps the last list given to
 * showFiles, and the action button passes that list on.
 */
package pdf.pdfreader.viewer.editor.free.feature.pdf2image.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.bumptech.glide.Glide
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.data.ImageFileInfo
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget.BasePdfConvertCompletedView
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import com.bumptech.glide.signature.ObjectKey

class Pdf2ImageConvertCompletedView : BasePdfConvertCompletedView<List<ImageFileInfo>> {

    /**
     * Holds the last list passed to showFiles. It is stored before the null check, so a null
     * result also ends up here and is what the action button forwards.
     */
    var files: List<ImageFileInfo>? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Runs after the base setup and sets the fixed texts and click routing, which apply before any
     * result arrives.
     */
    override fun initViews(context: Context) {
        super.initViews(context)
        binding?.apply {
            hintTextView.visibility = View.GONE
            titleTextView.setText(R.string.conversion_completed)
            actionTextView.setText(R.string.view)
            titleTextView.setOnViewClick { childListener?.onRetry() }
            actionTextView.setOnViewClick {
                // Shows the view again before passing the current files, which are still null if
                // showFiles has not run yet.
                visibility = View.VISIBLE
                childListener?.onData(context, files)
            }
        }
    }

    /**
     * Within this class it is changed only by showProgress and hideProgress, and only while the
     * view is visible.
     */
    var isLoading = false
    /**
     * Does nothing when visibility is INVISIBLE or GONE. Otherwise it clears the title so that the
     * progress layout takes its place.
     */
    fun showProgress() {
        if (visibility == VISIBLE) {
            isLoading = true
            binding?.titleTextView?.text = ""
            binding?.progressLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Stores the list first, then returns on null and does nothing more on an empty list. A
     * non-empty list calls onRetry on the listener, shows the view and its status, and fills the
     * texts and the thumbnail.
     */
    fun showFiles(files: List<ImageFileInfo>?, isDocProtected: Boolean) {
        this@Pdf2ImageConvertCompletedView.files = files
        val results = files ?: return
        if (results.isNotEmpty()) {
            binding?.apply {
                childListener?.onRetry()
                visibility = View.VISIBLE
                statusTextView.visibility = View.VISIBLE

                // The protected flag only picks which second string goes into the
                // enquiry-protection format.
                if (isDocProtected) {
                    bottomView.setEnquiryTitle(bottomView.context.getString(R.string.enquiries_protection, bottomView.context.getString(R.string.ads_gw_instagram)))
                } else {
                    bottomView.setEnquiryTitle(bottomView.context.getString(R.string.enquiries_protection, bottomView.context.getString(R.string.ads_gw_facebook)))
                }

                // Exactly one file picks the singular string; for example 3 files pick the plural
                // one. Both get the count as text.
                if (files.size == 1) {
                    descTextView.text = resources.getString(R.string.lib_doc_completed_count, files.size.toString())
                } else {
                    descTextView.text = resources.getString(R.string.lib_docs_completed_count, files.size.toString())
                }
                statusTextView.text = files.size.toString()

                // Any exception from the theme check, the version lookup or the Glide request
                // setup is printed and swallowed, so the texts set above stay in place.
                try {
                    val fallback = if (ContextExtensions.isDarkTheme(context)) R.drawable.ic_shimmer_dark else R.drawable.ic_shimmer_light
                    // The file version becomes the Glide signature, so a cached thumbnail for the
                    // same path is not reused once the version changes.
                    val version = PdfFileHelper.getFileVersion(results[0].filePath)
                    context?.let {
                        Glide.with(it)
                            .load(results[0].filePath)
                            .signature(ObjectKey(version))
                            .placeholder(fallback)
                            .dontAnimate()
                            .disallowHardwareConfig()
                            .priority(com.bumptech.glide.Priority.NORMAL)
                            .into(coverImageView)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun hideProgress() {
        if (visibility == VISIBLE) {
            isLoading = false
            binding?.titleTextView?.setText(R.string.conversion_completed)
            binding?.progressLayout?.visibility = View.GONE
        }
    }

    /**
     * Ignores a null list. Otherwise it shows the files, then passes the result views to
     * animateViewsIn, even when an empty list left showFiles with nothing to draw.
     */
    fun updateFiles(files: ArrayList<ImageFileInfo>?, isDocProtected: Boolean) {
        val fileList = files ?: return
        showFiles(fileList, isDocProtected)
        binding?.apply {
            animateViewsIn(lottieView, infoLayout, descTextView, hintTextView, actionTextView, contentLayout, bottomView)
        }
    }

    companion object {
        private const val INITIAL_POSITION = 0
    }

    /**
     * Base class for listeners. onData, onAnimationStart and onAnimationEnd are final and empty,
     * so subclasses cannot replace them; every other callback does nothing by default and can be
     * overridden.
     */
    abstract class CompletedListener : BasePdfConvertCompletedView.ConvertCompletedListener<List<ImageFileInfo>> {
        final override fun onData(context: Context, data: List<ImageFileInfo>?) {

        }

        final override fun onAnimationStart() {

        }

        final override fun onAnimationEnd() {

        }

        override fun onShare(context: Context, item: List<ImageFileInfo>?) {
        }

        override fun onOpen(context: Context, item: List<ImageFileInfo>?) {
        }

        override fun onItemClick(context: Context, item: List<ImageFileInfo>?) {
        }

        override fun onRetry() {

        }

        override fun onFilesReady(context: Context, files: List<ImageFileInfo>?) {

        }

        override fun onFilesUpdated(context: Context, files: List<ImageFileInfo>?) {

        }
    }
}
