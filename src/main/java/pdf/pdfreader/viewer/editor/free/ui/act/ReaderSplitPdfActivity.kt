package pdf.pdfreader.viewer.editor.free.ui.act

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.ProgressDialog2
import java.io.File
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm
import pdf.pdfreader.viewer.editor.free.split.ReaderSplitPdfManager
import pdf.pdfreader.viewer.editor.free.split.SplitPdfData
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsType
import pdf.pdfreader.viewer.editor.free.ui.widget.OperateExecuteTask

/**
 * The split screen: the pages of one file, given as ranges ("1-3,4,5-8"), each range becoming a new
 * file. ReaderSplitPdfManager writes them while a progress dialog runs (SplitPdfDialogFactory); when
 * they are saved and entered (SplitSaveCallback, SplitResultTask) the result panel shows them.
 */
class ReaderSplitPdfActivity : BaseEdgeToEdgeActivity() {
    companion object {
        const val EXTRA_ENTITY = "split_entity"
        const val EXTRA_OPTION = "split_option"
        const val EXTRA_FROM = "split_from"

        @JvmField
        val COMPANION: Companion = this

        @JvmField
        val Launcher: Companion = this

        /** Opens the split screen on [entity] (option: where it was started from, kept for the screen). */
        @JvmStatic
        fun start(option: Int, context: Context, from: String?, routeFrom: String?, entity: PdfPreviewEntity?, parm: ToolsRouteParm?) {
            val intent = Intent(context, ReaderSplitPdfActivity::class.java)
            intent.putExtra(EXTRA_OPTION, option)
            intent.putExtra(EXTRA_FROM, from)
            intent.putExtra(EXTRA_ENTITY, entity)
            intent.putExtra(kotlin.collections.i_2.k("", ""), routeFrom)
            kotlin.collections.i_2.putRouteParm(intent, parm)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** Opens the split screen again on the file at [filePath] (a split result). */
        @JvmStatic
        fun jumpToSplitPdf(option: Int, context: Context, filePath: String?, routeFrom: String?, entity: PdfPreviewEntity?, parm: ToolsRouteParm?) {
            val target = entity ?: PdfPreviewEntity()
            if (filePath != null) target.path = filePath
            start(option, context, routeFrom, routeFrom, target, parm)
        }
    }

    private lateinit var titleText: TextView
    private lateinit var messageText: TextView
    private lateinit var pagesInput: EditText
    private lateinit var resultContainer: FrameLayout

    @JvmField var callbackInvoked = false
    @JvmField var actionTriggered = false
    @JvmField var stopRequested = false
    @JvmField var startTime = 0L
    @JvmField var operateTask: OperateExecuteTask? = null
    @JvmField var splitManager: ReaderSplitPdfManager? = null
    @JvmField val uiHandler = Handler(Looper.getMainLooper())

    /** The file being split, then the files made from it. */
    var pdfList: ArrayList<PdfPreviewEntity>? = null
    var pageCount = 0

    /** The progress shown, moved on by timerTask toward the progress reached. */
    var tmpCurrentProgress = 0
    var newCurrentProgress = 0
    val timerProgress = Handler(Looper.getMainLooper())
    val timerTask: Runnable = Runnable { updateSplitProgress(newCurrentProgress != tmpCurrentProgress, true) }
    val refreshTask: Runnable = Runnable { refreshState(0) }
    val permissionCheckRunnable: Runnable = Runnable { messageText.setText(R.string.merge_permission_tip) }

    private val progressDialogLazy = lazy { SplitPdfDialogFactory(this, 1).invoke() as ProgressDialog2 }

    fun progressDialog(): ProgressDialog2 = progressDialogLazy.value

    fun getProgressDialog(): ProgressDialog2 = progressDialogLazy.value

    override fun getLayoutResId(): Int = R.layout.activity_reader_split_pdf

    override fun initData() {
        titleText = findViewById(R.id.split_title)
        messageText = findViewById(R.id.split_message)
        pagesInput = findViewById(R.id.split_pages)
        resultContainer = findViewById(R.id.split_result_container)
        val entity = intent.getSerializableExtra(EXTRA_ENTITY) as PdfPreviewEntity?
        if (entity != null) pdfList = arrayListOf(entity)
    }

    override fun initViews() {
        findViewById<View>(R.id.split_back).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.split_button).setOnClickListener { startSplit() }
        val entity = pdfList?.firstOrNull() ?: return
        titleText.text = entity.name
        Thread {
            val count = try {
                ReaderPDFCore(this, entity.path).countPages()
            } catch (e: Exception) {
                0
            }
            uiHandler.post { pageCount = count }
        }.start()
    }

    /** The ranges typed (1-based, "a-b" or "a", apart by commas) as 0-based page lists; null when one is outside the file. */
    fun parseRanges(text: String, pages: Int): List<List<Int>>? {
        val result = ArrayList<List<Int>>()
        for (part in text.split(',').map { it.trim() }.filter { it.isNotEmpty() }) {
            val bounds = part.split('-').map { it.trim().toIntOrNull() ?: return null }
            val first = bounds.first()
            val last = bounds.last()
            if (bounds.size > 2 || first < 1 || last < first || last > pages) return null
            result.add((first - 1 until last).toList())
        }
        return if (result.isEmpty()) null else result
    }

    private fun startSplit() {
        val entity = pdfList?.firstOrNull() ?: return
        val ranges = parseRanges(pagesInput.text.toString(), pageCount)
        if (ranges == null) {
            messageText.setText(R.string.split_pages_invalid)
            return
        }
        val baseName = File(entity.path).nameWithoutExtension
        val list = ranges.mapIndexed { i, pages -> SplitPdfData(i.toLong(), baseName + "_" + (i + 1), entity.path, pages) }
        startTime = System.currentTimeMillis()
        stopRequested = false
        tmpCurrentProgress = 0
        newCurrentProgress = 0
        showDialogSafely(progressDialog())
        val manager = ReaderSplitPdfManager(this, list, null)
        splitManager = manager
        manager.startSplit()
        timerProgress.postDelayed(timerTask, 100L)
    }

    /** Moves the shown progress one step toward the progress reached; [again] keeps the timer going. */
    fun updateSplitProgress(changed: Boolean, again: Boolean) {
        if (changed && tmpCurrentProgress < newCurrentProgress) tmpCurrentProgress++
        else if (tmpCurrentProgress < 95) tmpCurrentProgress++
        val dialog = progressDialog()
        if (dialog.isShowing) dialog.updateProgress(tmpCurrentProgress, 100)
        if (again && dialog.isShowing) timerProgress.postDelayed(timerTask, 100L)
    }

    /** The split files are saved and entered: the result panel shows them. */
    fun showResult(files: ArrayList<*>, saved: Boolean) {
        timerProgress.removeCallbacks(timerTask)
        @Suppress("UNCHECKED_CAST")
        val entities = files as ArrayList<PdfPreviewEntity>
        val task = operateTask ?: OperateExecuteTask().also { operateTask = it }
        task.show(1, ToolsType.SPLIT_PDF.name, resultContainer, getString(R.string.split_success), entities, saved, null, null)
    }

    /** Mode 1: the result panel is closed and the pages can be typed again. */
    fun refreshState(mode: Int) {
        if (mode == 1) {
            operateTask?.stop()
            resultContainer.visibility = View.GONE
        }
    }

    /** The storage permission was refused; [permanently]: it can only be given in the settings. */
    fun handlePermissionDenied(permanently: Boolean) {
        messageText.setText(R.string.merge_permission_tip)
    }

    /** Leaving while a split runs asks first; [action] stops it. */
    fun confirmExit(action: () -> Any?) {
        dialog.MessageDialog(this, getString(R.string.split_button), getString(R.string.split_exit_message),
            object : callback.ConfirmListener {
                override fun onConfirm() {
                    action()
                }

                override fun cancel() {}
            }).show()
    }

    override fun onDestroy() {
        splitManager?.release()
        timerProgress.removeCallbacksAndMessages(null)
        uiHandler.removeCallbacksAndMessages(null)
        if (progressDialogLazy.isInitialized() && progressDialog().isShowing) progressDialog().dismiss()
        super.onDestroy()
    }
}
