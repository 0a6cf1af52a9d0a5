/*
 * Shows the download state reported by NativeSoLoaderHelper as one icon, switching between a
 * Lottie animation and a static image. inflateBinding attaches the layout to this frame and binds
 * its two children, throwing with the resource name of the first one absent. updateState then
 * reads PDF2WordHelper.isDownloadRequested and NativeSoLoaderHelper.downloadState and sets which
 * child shows and which drawable it uses. The view never changes its own visibility, and it only
 * changes when updateState is called again.
 */
package pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget

import androidx.viewbinding.ViewBindings
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.libconvert.helper.NativeSoLoaderHelper
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.lottie.LottieAnimationView
import app.binding.PdfSoDownLoadStateBinding
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.BaseBindingFrameLayout
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.helper.PDF2WordHelper

class PDF2WordSoDownLoadState01View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseBindingFrameLayout<PdfSoDownLoadStateBinding>(context, attrs, defStyleAttr) {

    override fun inflateBinding(inflater: LayoutInflater): PdfSoDownLoadStateBinding {
        // Attaching to this frame means the children are searched for under this view, and this
        // view is the binding root.
        inflater.inflate(R.layout.lib_pdf_ui_pdf_so_download_state01, this)
        var missingId = 2131363546
        val imageView = ViewBindings.findChildViewById(this, missingId) as AppCompatImageView?
        if (imageView != null) {
            missingId = 2131363854
            val animationView = ViewBindings.findChildViewById(this, missingId) as LottieAnimationView?
            if (animationView != null) {
                return PdfSoDownLoadStateBinding(this, imageView, animationView)
            }
        }
        // missingId still holds the id of the lookup that returned null.
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException(i_2.k("", "") + resourceName)
    }

    override fun initViews(context: Context) {
        updateState()
    }

    fun updateState() {
        binding?.let { binding ->
            val isDownloadRequested = PDF2WordHelper.isDownloadRequested
            val animationView = binding.animationView
            val imageView = binding.imageView

            if (isDownloadRequested) {
                // Read once per call; a later change in downloadState is not shown until
                // updateState runs again.
                val currState = NativeSoLoaderHelper.downloadState.value
                when (currState) {
                    NativeSoLoaderHelper.STATE_DOWNLOADING -> {
                        animationView.visibility = View.VISIBLE
                        imageView.visibility = View.GONE
                    }

                    NativeSoLoaderHelper.STATE_DOWNLOADED -> {
                        animationView.visibility = View.GONE
                        imageView.visibility = View.VISIBLE
                        imageView.setImageResource(R.drawable.ic_round_circle_24)
                    }

                    else -> {
                        animationView.visibility = View.GONE
                        imageView.visibility = View.VISIBLE
                        imageView.setImageResource(R.drawable.ic_convert_download)
                    }
                }
            } else {
                animationView.visibility = View.GONE
                imageView.visibility = View.VISIBLE
                imageView.setImageResource(R.drawable.ic_convert_download)
            }
        }
    }
}
