/*
 * Watches the shared map of parse requests for one file opened from another app, and switches the
 * preview screen between a parsing placeholder and the loaded pages. While the file's request is
 * missing or still in PARSE, it hides the content and overlays a full-screen parsing tips view.
 * Once the status moves on, it removes that overlay, restores the status bar, and then either
 * loads images from the parsed entity or shows the progress dialog. After handling a finished
 * request it unregisters itself from JalraTecParseManager.publicStatusData.
 */
package pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import app.util.PdfUtils
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.bean.ThirdOpenBean
import pdf.pdfreader.viewer.editor.free.utils.extension.isDarkMode
import pdf.pdfreader.viewer.editor.free.utils.share.ThirdOpenStatus
import app.jalratec.ParseRequest
import app.jalratec.JalraTecParseManager
import app.ads2.Logger2
import tools.StatusBarUtils

internal class JalraTecObserver(
    val bean: ThirdOpenBean,
    private val activity: Pdf2ImagePicPreviewActivity,
    private val savedState: Bundle?
) : Observer<Map<Uri, ParseRequest>?> {
    override fun onChanged(value: Map<Uri, ParseRequest>?) {
        // A null emission is ignored, leaving the screen as it is.
        val requests = value ?: return
        kotlin.collections.i_2.k("DGgEcjxPKGUaUDJyB2UIYTthMWVy", "nTPt80yb")
        requests.toString()
        val parseRequest = requests.get(bean.uri)
        if (parseRequest != null) {
            val status = parseRequest.status
            // Any status other than PARSE ends the waiting state, whether parsing succeeded or
            // not.
            if (status != ThirdOpenStatus.PARSE) {
                activity.isParsing = false
                activity.binding.contentLayout.setVisibility(View.VISIBLE)
                val content = activity.findViewById<ViewGroup?>(android.R.id.content)
                if (content != null) {
                    // Removes the view with the same id that the waiting branch checks before
                    // adding the tips view.
                    content.removeView(activity.findViewById<View>(2131363836))
                    try {
                        StatusBarUtils.setStatusBar(
                            activity,
                            activity.isDarkMode(),
                            activity.statusBarStyle,
                            ContextCompat.getColor(activity, 2131101228)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Called before branching on DONE, so it runs for both success and failure.
                activity.onParseFinished()
                if (status != ThirdOpenStatus.DONE) {
                    Logger2.log(kotlin.collections.i_2.k("F2QOUEVlOWlSd0d0WmlEZB5wDW5QcDFyOGV0cjZvPTE=", "6mgh7OmW"))
                    activity.showProgressDialog()
                } else {
                    // Only DONE with a preview entity loads pages; the path and entity are put
                    // into the intent before loadImages runs with the saved state.
                    val receivedBean = parseRequest.previewEntity
                    if (receivedBean != null) {
                        activity.filePath = receivedBean.path
                        activity.intent.putExtra(kotlin.collections.i_2.k("KGQLXyhhLGg=", "n9TuSNHF"), activity.filePath)
                        activity.intent.putExtra(kotlin.collections.i_2.k("JGRWXyVyCXYIZRJfNW4BaSB5", "FbemFKmF"), receivedBean)
                        activity.loadImages(savedState)
                    } else {
                        Logger2.log(kotlin.collections.i_2.k("JGRWUCdlGmkEd0V0OGkHZBtwUG5CcAZyK2UScgJvFDI=", "1hQNXWpf"))
                        activity.showProgressDialog()
                    }
                }
                // Unregistering here stops later map updates from rerunning this handling for a
                // finished file.
                JalraTecParseManager.publicStatusData.removeObserver(this)
                return
            }
        }
        activity.binding.contentLayout.setVisibility(View.GONE)
        val root = activity.findViewById<ViewGroup?>(android.R.id.content) ?: return
        // Repeated emissions while parsing would stack overlays, so nothing is added if a view
        // with this id already exists.
        if (root.findViewById<View>(2131363836) != null) return
        val tipsView = LayoutInflater.from(activity)
            .inflate(R.layout.layout_parse_tips_parsing, root, false)
        val actionBar = tipsView.findViewById<View>(R.id.toolbar_layout)
        if (actionBar != null) {
            val params = actionBar.layoutParams as LinearLayout.LayoutParams
            // Sizes the overlay's toolbar to the action bar height.
            params.height = PdfUtils.getActionBarSize(activity)
            actionBar.layoutParams = params
        }
        tipsView.findViewById<LottieAnimationView>(R.id.loadingView)
            .setAnimation(R.raw.lottie_share_loading)
        val parseText = tipsView.findViewById<TextView>(R.id.tvPath)
        parseText.text = activity.intent?.getStringExtra(kotlin.collections.i_2.k("LHkdZRxlK2MgZSt0", "N1PLZpVa"))
        val backBtn = tipsView.findViewById<ImageView>(R.id.iv_back)
        backBtn.setOnClickListener(PicPreviewClickListener(activity, 0))
        root.addView(tipsView, FrameLayout.LayoutParams(-1, -1))
    }

}
