package splashstate

import android.os.Bundle
import android.view.View
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImagePicPreviewActivity

/**
 * A screen's answer to its splash loading page's state (LanguageViewModel.splashState), picked by
 * [kind]: 10 is the picture preview's. When the page has gone (false), the loading mask goes and
 * the file handed over by the other app is opened with [savedState], as the office reader starts
 * its reader then.
 */
class SplashStateHandler(
    private val kind: Int,
    private val activity: Pdf2ImagePicPreviewActivity,
    private val savedState: Bundle?
) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        when (kind) {
            10 -> if (value == false) {
                activity.binding.loadingMask.visibility = View.GONE
                activity.handleJalraTecIntent(savedState)
            }
            else -> throw IllegalArgumentException("SplashStateHandler has no kind $kind")
        }
    }
}
