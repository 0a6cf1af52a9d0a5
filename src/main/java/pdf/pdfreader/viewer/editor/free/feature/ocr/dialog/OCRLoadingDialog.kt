/*
 * Shows a non-cancelable loading dialog with a Lottie animation and a status line that steps
 * through four string resources after each show. createBinding builds the binding by finding three
 * child views in the inflated layout, and onCreate wires the icon to cancel the dialog. The
 * setStatusText extension writes only while the dialog is showing and loadingFinished is false, so
 * the coroutine started in show stops changing the text once the dialog is gone.
 */
package pdf.pdfreader.viewer.editor.free.feature.ocr.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.dialog.BaseBindingDialog
import com.airbnb.lottie.LottieAnimationView
import app.binding.OcrLoadingBinding
import kotlin.collections.i_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pdf.pdfreader.viewer.editor.free.R
import views.ViewLookup

class OCRLoadingDialog(context: Context) :
    BaseBindingDialog<OcrLoadingBinding>(context) {

    // Set once the last status message is shown; later status updates are ignored.
    @JvmField
    var loadingFinished = false

    companion object {
        @JvmStatic
        fun OCRLoadingDialog.setStatusText(text: String) {
            // Returning early here keeps the coroutine from writing to a dialog that is no longer
            // visible.
            if (!isShowing || loadingFinished) return
            binding.statusText.text = text
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.iconView.setOnClickListener {
            // Tapping the icon is the only cancel path, since back presses and outside touches are
            // turned off below.
            cancel()
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun createBinding(inflater: LayoutInflater): OcrLoadingBinding {
        val root = inflater.inflate(R.layout.dialog_ocr_loading, null, false)
        // missingId always holds the ID being looked up, so the exception names the first missing
        // view; if only iv_icon is absent, it names iv_icon.
        var missingId = R.id.lottie_loading
        val lottieView = ViewLookup.findChild(R.id.lottie_loading, root) as LottieAnimationView?
        if (lottieView != null) {
            missingId = R.id.iv_icon
            val iconView = ViewLookup.findChild(R.id.iv_icon, root) as AppCompatImageView?
            if (iconView != null) {
                missingId = R.id.tv_status
                val statusText = ViewLookup.findChild(R.id.tv_status, root) as TextView?
                if (statusText != null) {
                    return OcrLoadingBinding(statusText, iconView, root as ConstraintLayout, lottieView)
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException(i_2.k("", "") + resourceName)
    }

    override fun show() {
        super.show()

        binding.lottieView.apply {
            // Rewinding to frame 0 makes each show start the animation from the beginning.
            setFrame(0)
            playAnimation()
        }

        // Cycle through the status messages, two seconds apart.
        lifecycleScope.launch {
            // Clearing the flag lets a later show, after a finished cycle, update the text again.
            loadingFinished = false

            setStatusText(context.resources.getString(R.string.please_wait_moment))
            delay(2000)

            setStatusText(context.resources.getString(R.string.recognize_any_fonts_language))
            delay(2000)

            setStatusText(context.resources.getString(R.string.keep_original_text_accurate_content))
            delay(2000)

            setStatusText(context.resources.getString(R.string.create_searchable_multilingual_text))

            // Set only after the last message, so that text stays on screen.
            loadingFinished = true
        }
    }
}
