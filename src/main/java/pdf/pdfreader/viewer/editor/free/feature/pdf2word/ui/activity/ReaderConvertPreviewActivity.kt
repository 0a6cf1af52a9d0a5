package pdf.pdfreader.viewer.editor.free.feature.pdf2word.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.libconvert.helper.NativeSoLoaderHelper
import app.billing.ProductInfo
import java.io.File
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.helper.PDF2WordHelper
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ConvertSimpleSubscriptionActivity

/**
 * The PDF-to-Word screen of one document: it names the document and its page count; its convert
 * button gets the converter ready (PDF2WordHelper.prepareConversion) and converts the document,
 * the progress showing while it runs and the Word file's name once it is made. Back while it runs
 * stops the conversion first.
 */
class ReaderConvertPreviewActivity : ConvertSimpleSubscriptionActivity(), PDF2WordHelper.ConvertCallback {

    companion object {
        /** The page the screen starts on. */
        @JvmField
        var defaultIndex = 0

        const val EXTRA_PATH = "path"
        const val EXTRA_PASSWORD = "password"
        const val EXTRA_PAGE_COUNT = "page_count"
        const val EXTRA_SOURCE = "source"

        fun start(context: Context, path: String, password: String?, pageCount: Int, source: String?) {
            context.startActivity(
                Intent(context, ReaderConvertPreviewActivity::class.java)
                    .putExtra(EXTRA_PATH, path)
                    .putExtra(EXTRA_PASSWORD, password)
                    .putExtra(EXTRA_PAGE_COUNT, pageCount)
                    .putExtra(EXTRA_SOURCE, source)
            )
        }
    }

    /** The converter library is ready on this device. */
    var isReady = false

    /** Back was pressed while a conversion ran. */
    var pendingExit = false

    var isFullScreen = false
    var vipBadge: ImageView? = null
    var containerLayout: View? = null

    private var path: String? = null
    private var password: String = ""
    private var pageCount = 0
    private var converting = false
    private var convertButton: TextView? = null
    private var progressBar: ProgressBar? = null
    private var statusText: TextView? = null

    fun entrySource(): String = intent?.getStringExtra(EXTRA_SOURCE) ?: ""

    override fun getLayoutResId(): Int = R.layout.activity_reader_convert_preview

    override fun initData() {
        path = intent?.getStringExtra(EXTRA_PATH)
        password = intent?.getStringExtra(EXTRA_PASSWORD) ?: ""
        pageCount = intent?.getIntExtra(EXTRA_PAGE_COUNT, 0) ?: 0
    }

    override fun initViews() {
        vipBadge = findViewById(R.id.convert_preview_vip)
        containerLayout = findViewById(R.id.convert_preview_container)
        convertButton = findViewById(R.id.convert_preview_button)
        progressBar = findViewById(R.id.convert_preview_progress)
        statusText = findViewById(R.id.convert_preview_status)
        findViewById<TextView>(R.id.convert_preview_title)?.text = path?.let { File(it).name } ?: ""
        findViewById<TextView>(R.id.convert_preview_pages)?.text = getString(R.string.pages) + ": " + pageCount
        convertButton?.setOnClickListener { startConversion() }
        resetConvertingState()
    }

    private fun startConversion() {
        if (converting || path == null) return
        PDF2WordHelper.callback = this
        PDF2WordHelper.prepareConversion(
            this,
            {
                isReady = true
                convert()
            },
            {},
            { resetConvertingState() },
            NativeSoLoaderHelper.DownloadSource.FromPreview
        )
    }

    private fun convert() {
        converting = true
        convertButton?.isEnabled = false
        progressBar?.visibility = View.VISIBLE
        progressBar?.progress = 0
        PDF2WordHelper.convertPDF2Word(this, path, password, pageCount, false)
    }

    /** No conversion runs: the button works again and the progress is gone. */
    fun resetConvertingState() {
        converting = false
        convertButton?.isEnabled = true
        progressBar?.visibility = View.GONE
    }

    override fun onProgress(progress: Float) {
        progressBar?.progress = progress.toInt()
    }

    override fun onPreview(data: PdfPreviewEntity?) {
        statusText?.text = data?.name ?: ""
    }

    override fun onFinished() {
        resetConvertingState()
    }

    override fun onFailed(errorCode: Int) {
        resetConvertingState()
        showTip(getString(R.string.common_fail), true)
    }

    override fun onDownloadError(errorCode: Int) {
        resetConvertingState()
        showTip(getString(R.string.try_again), true)
    }

    override fun onBackPressed() {
        if (converting) {
            pendingExit = true
            PDF2WordHelper.cancelConversion(this)
            resetConvertingState()
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        if (PDF2WordHelper.callback === this) PDF2WordHelper.callback = null
        super.onDestroy()
    }

    override fun onAdStateChanged(isLoading: Boolean) {}

    override fun onAdClosed() {}

    override fun onInfoReceived(info: ProductInfo) {}

    override fun showRewardAd() {}

    override fun showTip(message: String, isError: Boolean) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
