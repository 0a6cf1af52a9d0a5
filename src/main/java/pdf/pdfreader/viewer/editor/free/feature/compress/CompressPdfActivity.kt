package pdf.pdfreader.viewer.editor.free.feature.compress

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.analytics.EventLogger
import app.binding.CompressCompletedBinding
import app.dialog2.CompressResultDialog
import compress.CompressPdfRunnable
import compress.CompressPdfTask
import java.io.File
import java.util.concurrent.Executors
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.pdfreader.viewer.editor.free.feature.compress.state.CompressType
import pdf.pdfreader.viewer.editor.free.feature.compress.widget.CompressCompletedView
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm
import pdf.pdfreader.viewer.editor.free.ui.act.BaseEdgeToEdgeActivity
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper

/**
 * The compress screen: one file, a level chosen (CompressType), CompressPdfTask writing the smaller
 * copy. The page moves through the states below; CompressPageRunnable restores the page for the
 * state it finds, CompressFinishedObserver resets it when the app-wide loading ends.
 */
class CompressPdfActivity : BaseEdgeToEdgeActivity(), CompressCompletedView.Listener {
    companion object {
        const val EXTRA_ENTITY = "compress_entity"
        const val EXTRA_ENTRANCE = "compress_entrance"
        const val EXTRA_PASSWORD = "compress_password"

        /** Opens the compress screen on [entity]; [entrance] names where it was started from. */
        @JvmStatic
        fun start(context: Context, entity: PdfPreviewEntity?, entrance: String?, password: String?, parm: ToolsRouteParm?) {
            val intent = Intent(context, CompressPdfActivity::class.java)
            intent.putExtra(EXTRA_ENTITY, entity)
            intent.putExtra(EXTRA_ENTRANCE, entrance)
            intent.putExtra(kotlin.collections.i_2.k("", ""), entrance)
            intent.putExtra(EXTRA_PASSWORD, password)
            kotlin.collections.i_2.putRouteParm(intent, parm)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /** Tells the page each change of the app-wide loading flag. */
    class PageObserver(private val callback: (Boolean?) -> Any?) : Observer<Boolean?> {
        override fun onChanged(value: Boolean?) {
            callback(value)
        }
    }

    val stateShow = 0
    val statePending = 1
    val stateResult = 2
    val stateWork = 3
    val stateWorkDone = 4
    val stateLoading = 5
    val stateOom = 6
    val stateError = 7
    val stateFail = 8
    val stateEmpty = 9
    var state = stateShow

    /** The smaller copy once written (the file compressed is previewEntity). */
    var resultEntity: PdfPreviewEntity? = null
    var entrance: String? = null
    var compressOption: String? = null
    var compressTask: CompressPdfTask? = null
    var currentType = CompressType.MEDIUM
    var clickFeedbackEnabled = false
    var bottomDialog: CompressResultDialog? = null
    var completedBinding: CompressCompletedBinding? = null

    /** Steps of the finished page; the last one leaves the screen. */
    var currentStep = 1
    val finalStep = 2

    val activity: FragmentActivity get() = this
    val context: Context get() = this
    val filePath: String? get() = previewEntity?.path

    override fun getLayoutResId(): Int = pdf.pdfreader.viewer.editor.free.R.layout.activity_compress_pdf

    override fun initData() {
        previewEntity = intent.getSerializableExtra(EXTRA_ENTITY) as PdfPreviewEntity?
        entrance = intent.getStringExtra(EXTRA_ENTRANCE)
        compressOption = intent.getStringExtra(EXTRA_PASSWORD)
    }

    override fun initViews() {
        findViewById<View>(pdf.pdfreader.viewer.editor.free.R.id.compress_back).setOnClickListener { onBackPressed() }
        val levels = mapOf(
            pdf.pdfreader.viewer.editor.free.R.id.compress_small to CompressType.SMALL,
            pdf.pdfreader.viewer.editor.free.R.id.compress_medium to CompressType.MEDIUM,
            pdf.pdfreader.viewer.editor.free.R.id.compress_large to CompressType.LARGE,
        )
        for ((id, type) in levels) {
            findViewById<View>(id).setOnClickListener {
                val entity = previewEntity ?: return@setOnClickListener
                trackEvent(type.name)
                startCompress(type, entity, compressOption)
            }
        }
        completedBinding = CompressCompletedBinding(
            findViewById(pdf.pdfreader.viewer.editor.free.R.id.compress_completed_root),
            findViewById(pdf.pdfreader.viewer.editor.free.R.id.compress_completed_view),
            findViewById(pdf.pdfreader.viewer.editor.free.R.id.compress_completed_divider),
        ).also {
            it.progressView.listener = this
            it.progressView.visibility = View.GONE
        }
        CompressPageRunnable(this, 0).run()
    }

    override fun close() {
        resetPage()
    }

    override fun onShare(context: Context, item: PdfPreviewEntity?) {
        val path = item?.path ?: return
        app.ads2.FileShare.shareFile(context, File(path))
    }

    override fun onOpen(context: Context, item: PdfPreviewEntity?) {
        openRecent(item)
    }

    override fun onShareRequested() {
        onShare(this, resultEntity)
    }

    override fun onActionClick(item: PdfPreviewEntity?) {
        val original = previewEntity ?: return
        if (item != null) showResultPage(item, original, currentType)
    }

    override fun onCompressionChanged(original: PdfPreviewEntity?, compressed: PdfPreviewEntity?, type: CompressType) {
        if (original != null) startCompress(type, original, compressOption)
    }

    fun compressType(): CompressType = currentType

    fun isPending(): Boolean = state == statePending

    fun isCompressing(): Boolean = state == stateWork

    /** Opens the compressed file in the reader as a recent file (it stood as kind 8 of app.sync.ActionCallback). */
    private fun openRecent(value: PdfPreviewEntity?) {
        val recent = (value as PdfPreviewEntity)
        val s = this
        s.trackEvent(kotlin.collections.i_2.k("", ""))
        recent.recent = 1
        recent.recentDate = System.currentTimeMillis()
        pdf.pdfreader.viewer.editor.free.data.FileRepository.updatePreviewWithCallback(recent, null)
        val host = this
        app.db2.PdfPreviewCache.getInstance(host).syncPreviewState(recent)
        pdf.pdfreader.viewer.editor.free.ReaderPdfApplication.notifyRecentChanged()

        app.ads2.FileOpenLauncher.openPreview(
            host,
            recent.path,
            recent, "", kotlin.collections.i_2.k("", ""), s.routeParm
        )
        s.close()
    }

    fun trackEvent(action: String) {
        EventLogger.log(this, kotlin.collections.i_2.k("", ""), action, entrance, false)
    }

    /** Quality handed to the core for each level: the smallest file re-encodes hardest. */
    fun startCompress(type: CompressType, entity: PdfPreviewEntity, option: String?) {
        val input = entity.path ?: return
        currentType = type
        compressOption = option
        state = stateWork
        val quality = when (type) {
            CompressType.SMALL -> 30
            CompressType.MEDIUM -> 60
            CompressType.LARGE -> 85
        }
        val task = CompressPdfTask()
        compressTask = task
        task.startTime = System.currentTimeMillis()
        task.resultListener = { result ->
            resultEntity = result
            state = if (result == null) stateEmpty else stateWorkDone
            CompressPageRunnable(this, 0).run()
        }
        task.errorListener = { error ->
            state = if (error is OutOfMemoryError) stateOom else stateFail
            CompressPageRunnable(this, 0).run()
        }
        val output = File(PdfFileHelper.getAppSubDirPath(kotlin.collections.i_2.k("", "")), File(input).name).path
        val executor = Executors.newSingleThreadExecutor()
        task.executor = executor
        // The runnable's tag is where the copy is saved (saveAndScan's pathDestination): the route's target folder, else "" (the documents folder).
        executor.execute(CompressPdfRunnable(task, input, output, option ?: "", quality, routeParm?.checkGetFileTargetSaveDir() ?: "", 0))
        showLoading()
    }

    fun resetPage() {
        state = stateShow
        compressTask = null
        completedBinding?.progressView?.visibility = View.GONE
        previewEntity?.let { showPreview(it, false) }
    }

    fun showPreview(entity: PdfPreviewEntity, animate: Boolean) {
        findViewById<android.widget.TextView>(pdf.pdfreader.viewer.editor.free.R.id.compress_title)?.text = entity.name
    }

    fun showLoading() {
        completedBinding?.progressView?.visibility = View.VISIBLE
    }

    fun showFailure(error: Throwable) {
        state = if (error is OutOfMemoryError) stateOom else stateFail
        compressTask?.shutdown()
        compressTask = null
    }

    /** The result sheet: open the copy, manage or split its pages, or compress the original again. */
    fun showResultPage(result: PdfPreviewEntity, entity: PdfPreviewEntity, type: CompressType) {
        state = stateResult
        completedBinding?.progressView?.showResult(result, entity, type)
        bottomDialog?.dismiss()
        val dialog = CompressResultDialog(this, result, entity)
        dialog.onAction = { openRecent(it) }
        // Kind 5 of app.ui.ActionInvoker2, copied here: the compressed file opens in the page manager
        // (its path goes as the page manager's path, as the reader's call passes its file's).
        dialog.onCompressClick = { p1 ->
                val entity = p1 as PdfPreviewEntity
                val compress = this
                compress.trackEvent(kotlin.collections.i_2.k("PGUBZSxl", "TMAM9J5n"))
                val mode = compress.entrance
                val host = this
                if (mode == kotlin.collections.i_2.k("NGkedBVvKmU=", "x0W69v4g")) {
                    val from = kotlin.collections.i_2.k("Em84cANlR3N7aRR0", "VeqUq4DP")
                    val source = entity.path
                    val parm: ToolsRouteParm? = compress.routeParm
                    PDFPageManagerActivity.start(0, host, from, source, entity, parm)
                } else if (mode == kotlin.collections.i_2.k("KHIIdjFldw==", "teWgtFS4")) {
                    val from = kotlin.collections.i_2.k("GW8GcDZlOnNncgJ2W2V3", "CMzkDIHp")
                    val source = entity.path
                    val parm: ToolsRouteParm? = compress.routeParm
                    PDFPageManagerActivity.start(0, host, from, source, entity, parm)
                } else {
                    val from = kotlin.collections.i_2.k("DW81cBxlNnNnYQBl", "7mnXnEoP")
                    val source = entity.path
                    val parm: ToolsRouteParm? = compress.routeParm
                    PDFPageManagerActivity.start(0, host, from, source, entity, parm)
                }
                kotlin.Unit
        }
        dialog.onUpgradeClick = { e ->
            // app.animation.ActionDispatcher's kind 8, copied here: the result opens in the split screen
            val entity = e as PdfPreviewEntity
            val activity = this
            EventLogger.log(activity, kotlin.collections.i_2.k("", ""), kotlin.collections.i_2.k("", ""), kotlin.collections.i_2.k("", ""), false)
            val compress = this
            compress.trackEvent(kotlin.collections.i_2.k("", ""))
            val from = kotlin.collections.i_2.k("", "")
            val page = entity.page
            val parm = compress.routeParm
            pdf.pdfreader.viewer.editor.free.ui.act.ReaderSplitPdfActivity.start(page, activity, from, null, entity, parm)
            app.ads4.FullAdHelper.canShowFullAd(activity)
        }
        dialog.onRetryClick = app.sync.TriActionCallback(this, 1)
        bottomDialog = dialog
        dialog.show()
    }

    fun showConvertedResult(result: PdfPreviewEntity, entity: PdfPreviewEntity, type: CompressType) {
        showResultPage(result, entity, type)
    }

    /** The progress dialog was closed while compressing: the job stops and the page resets. */
    fun onProgressDismissed() {
        compressTask?.let {
            it.cancelled.set(true)
            it.cancel()
        }
        resetPage()
    }

    fun refreshAfterDismiss() {
        CompressPageRunnable(this, 1).run()
    }

    fun onItemClicked(action: String) {
        trackEvent(action)
    }

    fun nextStep() {
        currentStep++
    }

}
