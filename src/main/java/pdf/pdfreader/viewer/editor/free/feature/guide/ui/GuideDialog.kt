package pdf.pdfreader.viewer.editor.free.feature.guide.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import pdf.pdfreader.viewer.editor.free.R

/**
 * The guide that the PDF-to-image picture screen shows once before it leaves a restored session
 * (app.util.PdfUtils.showGuideIfNeeded). Its button ends the guide: the host hears of it and the
 * dialog goes. The code shows nothing of its content, so the layout is a placeholder.
 */
class GuideDialog : DialogFragment() {

    /** A screen that a guide can end: told when the guide is done. */
    interface GuideHost {
        fun onGuideDone()
    }

    /** The picture screen as the guide's host: when the guide is done it leaves, after a full ad if one is due. */
    interface Callback : GuideHost {
        fun finishWithAdIfNeeded()

        override fun onGuideDone() {
            finishWithAdIfNeeded()
        }
    }

    companion object {
        const val TAG = "pdf2image_guide"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_pdf2image_guide, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.guide_done).setOnClickListener {
            // app.ui.ActionDispatcher2 kind 21, copied: the host hears the guide is done, then it goes.
            val host = context
            if (host is GuideHost) {
                host.onGuideDone()
            }
            dismissAllowingStateLoss()
        }
    }
}
