package pdf.pdfreader.viewer.editor.free.ui.act

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.folderlist.MergeListAdapter
import app.font.keys.MergeSelection
import app.ui.InputDialog
import app.ui.ProgressDialog2
import java.io.File
import lib.zj.pdfeditor.PDFListener
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.merge.MergePdfData
import pdf.pdfreader.viewer.editor.free.merge.ReaderMergeManager
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsType
import pdf.pdfreader.viewer.editor.free.ui.widget.OperateExecuteTask

/**
 * The merge screen: the files chosen (MergeSelection), in an order the user drags; merge asks for
 * the new file's name, then ReaderMergeManager joins them while a progress dialog runs, and the
 * merged file is shown in the result panel (OperateExecuteTask). Fewer than two files cannot merge.
 */
class ReaderMergePdfActivity : BaseEdgeToEdgeActivity(), MergeListAdapter.MergeListener, PDFListener,
    InputDialog.ResultCallback {
    companion object {
        @JvmField
        val DEFAULT_MODE = 0

        /** Opens the merge screen on [files] (added to the chosen files) for a tool started from [from]. */
        @JvmStatic
        fun start(context: Context, files: List<PdfPreviewEntity>, from: String?, parm: ToolsRouteParm?) {
            val chosen = MergeSelection.getMergeList()
            for (file in files) {
                if (chosen.none { it.pdf.id == file.id }) chosen.add(MergePdfData(file, file.isOtherBoolOne, file.path, "", file.id))
            }
            MergeSelection.currentTool = ToolsType.MERGE_PDF
            val intent = Intent(context, ReaderMergePdfActivity::class.java)
            intent.putExtra(kotlin.collections.i_2.k("", ""), from)
            kotlin.collections.i_2.putRouteParm(intent, parm)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    @set:JvmName("assignContentView")
    lateinit var contentView: View
    private lateinit var countText: TextView
    private lateinit var mergeButton: View
    private lateinit var resultContainer: FrameLayout
    private lateinit var listAdapter: MergeListAdapter

    @JvmField
    var fullAdShown = false

    @JvmField
    var guideAnimator = false
    var subscriptionLaunched = false
    var selectedTotalSize = 0L
    var startTime = 0L
    val mainHandler = Handler(Looper.getMainLooper())

    @JvmField
    var mergeManager: ReaderMergeManager? = null
    var operateTask: OperateExecuteTask? = null

    /** The merged files, once the merge is done. */
    var pdfList: ArrayList<PdfPreviewEntity>? = null
    var selectedFiles: ArrayList<PdfPreviewEntity>? = null
    private var mergeProgressDialog: ProgressDialog2? = null

    /** Shown while the storage permission is asked: the merge waits for it. */
    val permissionTipRunnable = Runnable { countText.text = getString(R.string.merge_permission_tip) }

    val storagePermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), MergePdfCallback3(this))

    /** The storage permission was refused; [permanently]: the system no longer asks, so the prompt leads to the settings. */
    fun onPermissionsDenied(permanently: Boolean) {
        val dialog = app.ui.StatusDialog(this)
        dialog.setState(if (permanently) 1 else 0)
        dialog.listener = pdf.pdfreader.viewer.editor.free.base.StatusDialogListener(this, permanently)
        dialog.show()
    }

    val mergeNameDialog: Lazy<InputDialog> = lazy {
        InputDialog(this, this, false).also { it.textProvider = { MergeDefaultTitleSupplier(this, 0).invoke() as String } }
    }

    override fun getLayoutResId(): Int = R.layout.activity_reader_merge_pdf

    override fun initData() {
        contentView = findViewById(R.id.merge_root)
        countText = findViewById(R.id.merge_count)
        mergeButton = findViewById(R.id.merge_button)
        resultContainer = findViewById(R.id.merge_result_container)
    }

    override fun initViews() {
        findViewById<View>(R.id.merge_back).setOnClickListener { onBackPressed() }
        listAdapter = MergeListAdapter(this, this)
        findViewById<RecyclerView>(R.id.merge_list).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = listAdapter
        }
        mergeButton.setOnClickListener { ClickActionHandler(this, 0).invoke(it) }
        updateCount()
    }

    private fun updateCount() {
        val count = MergeSelection.getMergeList().size
        countText.text = getString(R.string.merge_file_count, count)
        mergeButton.isEnabled = count >= 2
    }

    override fun onItemClick(position: Int) {}

    override fun onItemRemove(position: Int) {
        val list = MergeSelection.getMergeList()
        if (position in list.indices) {
            list.removeAt(position)
            listAdapter.notifyItemRemoved(position)
            updateCount()
        }
    }

    /** There is room for the merged file: the chosen files' size, free on the device. */
    fun hasEnoughSpace(): Boolean = StatFs(filesDir.path).availableBytes > selectedTotalSize

    /** The name was given: the chosen files are merged in their order into a file of that name. */
    override fun onResult(text: String, changed: Boolean) {
        val files = ArrayList(MergeSelection.getMergeList().map { it.pdf })
        if (files.size < 2) return
        val name = if (text.endsWith(".pdf", true)) text else "$text.pdf"
        // The manager's target is where the merged file is saved (saveAndScan's pathDestination): the route's target folder, else "" (the documents folder); the name is the file's.
        val manager = ReaderMergeManager(this, files, routeParm?.checkGetFileTargetSaveDir() ?: "")
        manager.listener = this
        mergeManager = manager
        MergeSelection.isToolRunning = true
        manager.merge(File(cacheDir, "merge"), name)
    }

    /** The progress dialog of the merge (ReaderMergeManager shows it as the work starts). */
    fun createDialog(): ProgressDialog2 {
        val dialog = mergeProgressDialog ?: ProgressDialog2(this, { done, total -> "$done/$total" }).also {
            it.setOnKeyListener(MergeBackKeyListener(this))
        }
        mergeProgressDialog = dialog
        return dialog
    }

    override fun onPdfEvent(done: Int, total: Int, obj: Any?) {
        if (done >= 0 && total > 0) mergeProgressDialog?.updateProgress(done * 100 / total, 100)
    }

    /** The merged files are saved and entered: the result panel shows them. */
    fun showResult(files: ArrayList<PdfPreviewEntity>) {
        mergeProgressDialog?.dismiss()
        MergeSelection.isToolRunning = false
        pdfList = files
        selectedFiles = ArrayList(MergeSelection.getMergeList().map { it.pdf })
        val task = operateTask ?: OperateExecuteTask().also { operateTask = it }
        task.runTask(this, ToolsType.MERGE_PDF.name, startTime)
        task.show(1, ToolsType.MERGE_PDF.name, resultContainer, getString(R.string.merge_done), files, true,
            MergeItemActionListener(this, files), null)
    }

    fun onMergeError(error: Throwable) {
        mergeProgressDialog?.dismiss()
        MergeSelection.isToolRunning = false
        countText.text = getString(R.string.merge_failed)
    }

    /** Leaving while a merge runs asks first; [action] stops it. */
    fun handleBackAction(action: () -> Any?) {
        dialog.MessageDialog(this, getString(R.string.merge_exit_title), getString(R.string.merge_exit_message),
            object : callback.ConfirmListener {
                override fun onConfirm() {
                    action()
                }

                override fun cancel() {}
            }).show()
    }

    override fun openSingleFile(entity: PdfPreviewEntity) {
        app.ads2.FileOpenLauncher.openPreviewInNewTask(this, entity.path, entity, false, 0, "", routeParm)
    }

    /** The result screen is left: back to the folder the files came from, when they did. */
    fun isFromFolder(): Boolean = hasRootFrom()

    fun shouldOpenResult(): Boolean = false

    fun openResult() {
        pdfList?.firstOrNull()?.let { openSingleFile(it) }
    }

    /** Mode 1: the result panel is closed and the chosen files are shown again. */
    fun switchMode(mode: Int) {
        if (mode == 1) {
            operateTask?.stop()
            resultContainer.visibility = View.GONE
            listAdapter.notifyDataSetChanged()
            updateCount()
        }
    }

    override fun onDestroy() {
        mergeManager?.release()
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
