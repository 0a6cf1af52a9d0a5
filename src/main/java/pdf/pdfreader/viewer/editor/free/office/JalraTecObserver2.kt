package pdf.pdfreader.viewer.editor.free.office

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import java.io.File
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.bean.ThirdOpenBean
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.utils.share.ThirdOpenStatus
import app.jalratec.ParseRequest
import app.jalratec.JalraTecParseManager
import app.ads2.Logger2
import app.ads2.IntentUtils
import kotlin.collections.i_2

class JalraTecObserver2(val bean: ThirdOpenBean, val activity: Word2PDFConvertActivity, val savedState: Bundle?) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        val map = value as Map<*, *>?
        map?.let {
            i_2.k("", "")
            it.toString()
            val parseRequest = it[bean.uri] as ParseRequest?
            val b = parseRequest?.status
            if (parseRequest == null || b == ThirdOpenStatus.PARSE) {    //正在解析中
                activity.contentContainer.visibility = View.GONE
                val rootView: ViewGroup? = activity.findViewById(android.R.id.content)
                rootView?.takeIf { activity.findViewById<View>(R.id.bgLoadingLayout) == null }?.let {
                    val view = LayoutInflater.from(activity)
                        .inflate(R.layout.view_loading_third_open, it, false)
                    val lottieView: LottieAnimationView = view.findViewById(R.id.lottieView)
                    lottieView.setAnimation(R.raw.loading_main_top)
                    val fileNameText: TextView = view.findViewById(R.id.tv_file_name)
                    fileNameText.text = activity.intent?.getStringExtra(i_2.k("", ""))
                    view.findViewById<ImageView>(R.id.ivBack).setOnClickListener(
                        // closes the screen when the back arrow is tapped
                        View.OnClickListener { activity.finish() }
                    )
                    it.addView(
                        view,
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                    )
                }
            } else {
                activity.openedExternally = false
                activity.contentContainer.visibility = View.VISIBLE
                val rootView: ViewGroup? = activity.findViewById(android.R.id.content)
                rootView?.let { parent ->
                    parent.removeView(activity.findViewById(R.id.bgLoadingLayout))
                    try {
                        IntentUtils.setWindowStyle(
                            activity,
                            ContextExtensions.isNightMode(activity),
                            activity.lightStatusBar,
                            ContextCompat.getColor(activity, R.color.white)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (b == ThirdOpenStatus.DONE) {
                    val pdfPreviewEntity = parseRequest.previewEntity
                    if (pdfPreviewEntity != null) {
                        if (activity.checkJalraTecEntity(pdfPreviewEntity.path)) {
                            activity.intent?.putExtra(i_2.k("", ""), pdfPreviewEntity)
                            activity.intent?.data = Uri.fromFile(File(pdfPreviewEntity.path))
                            if (!activity.handleUriIntent(savedState)) activity.initViewer(savedState)
                        }
                    } else {
                        Logger2.log(i_2.k("", ""))
                        Word2PDFConvertActivity.showTipDialog(
                            activity,
                            activity.getString(R.string.string_pdf_error),
                            activity.getString(R.string.string_message_pdf_error),
                            null,
                            4
                        )
                    }
                } else {
                    Logger2.log(i_2.k("", ""))
                    if (b == ThirdOpenStatus.NOT_SUPPORT) {
                        Word2PDFConvertActivity.showTipDialog(
                            activity,
                            activity.getString(R.string.string_file_not_support),
                            activity.getString(R.string.string_message_file_not_support),
                            activity.getString(R.string.string_open_file_no_support_retry),
                            8
                        )
                    } else {
                        Word2PDFConvertActivity.showTipDialog(
                            activity,
                            activity.getString(R.string.string_pdf_error),
                            activity.getString(R.string.string_message_pdf_error),
                            null,
                            4
                        )
                    }
                }
                //解析完成后，就取消监听
                JalraTecParseManager.publicStatusData.removeObserver(this)
            }
        }
    }

}
