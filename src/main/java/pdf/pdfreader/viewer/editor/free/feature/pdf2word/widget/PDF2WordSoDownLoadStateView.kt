/*
 * Shows a small download-state icon for NativeSoLoaderHelper's download. Unlike the state01
 * variant, this view hides itself unless a download is requested and is either downloading or
 * downloaded. inflateBinding binds the image and Lottie animation children, throwing with the
 * resource name of the first missing id. updateState then decides, from
 * PDF2WordHelper.isDownloadRequested and the current downloadState value, which child shows and
 * whether this view is visible.
 */
package pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget

import androidx.viewbinding.ViewBindings
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.libconvert.helper.NativeSoLoaderHelper
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.lottie.LottieAnimationView
import app.binding.PdfSoDownLoadStateBinding
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.BaseBindingFrameLayout
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.helper.PDF2WordHelper

class PDF2WordSoDownLoadStateView : BaseBindingFrameLayout<PdfSoDownLoadStateBinding> {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    /**
     * The layout is attached to this frame, so the lookups search this view's children.
     */
    override fun inflateBinding(inflater: LayoutInflater): PdfSoDownLoadStateBinding {
        inflater.inflate(R.layout.lib_pdf_ui_pdf_so_download_state, this)
        var missingId = 2131364255
        val imageView = ViewBindings.findChildViewById(this, missingId) as AppCompatImageView?
        if (imageView != null) {
            missingId = 2131364256
            val animationView = ViewBindings.findChildViewById(this, missingId) as LottieAnimationView?
            if (animationView != null) {
                return PdfSoDownLoadStateBinding(this, imageView, animationView)
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException(i_2.k("", "") + resourceName)
    }

    override fun initViews(context: Context) {
        updateState()
    }

    /**
     * Reads the state once per call, so callers must call it again to reflect later downloadState
     * changes.
     */
    fun updateState() {
        binding?.let { binding ->
            val isDownloadRequested = PDF2WordHelper.isDownloadRequested
            if (isDownloadRequested) {
                val currState = NativeSoLoaderHelper.downloadState.value
                // The when gives this view's own visibility: VISIBLE for downloaded (static image)
                // or downloading (animation), and GONE for any other state, where the children are
                // left as they were.
                visibility = when (currState) {
                    NativeSoLoaderHelper.STATE_DOWNLOADED -> {
                        binding.animationView.visibility = GONE
                        binding.imageView.visibility = VISIBLE
                        VISIBLE
                    }
                    NativeSoLoaderHelper.STATE_DOWNLOADING -> {
                        binding.animationView.visibility = VISIBLE
                        binding.imageView.visibility = GONE
                        VISIBLE
                    }
                    else -> GONE
                }
            } else {
                // Without a requested download the view is hidden, and its children keep whatever
                // visibility they last had.
                visibility = GONE
            }
        }
    }
}
