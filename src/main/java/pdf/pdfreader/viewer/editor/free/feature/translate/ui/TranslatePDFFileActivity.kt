package pdf.pdfreader.viewer.editor.free.feature.translate.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.binding.ItemRowBinding
import app.binding.ToolPanelBinding
import app.ui.InfoDialog2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import pdf.pdfreader.viewer.editor.free.feature.translate.loader.TranslateCommonErr
import kotlinx.coroutines.launch
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.translate.db.S3FileUploadInfo
import pdf.pdfreader.viewer.editor.free.feature.translate.repo.TranslateTasksRepository
import pdf.pdfreader.viewer.editor.free.ui.vm.PDFTranslateViewModel

/** The detected source language's label. */
val ToolPanelBinding.languageText: TextView get() = textOne

/** The translate mode's label (one language or several). */
val ToolPanelBinding.modeText: TextView get() = textTwo

/** The arrow that opens the choice of several languages. */
val ToolPanelBinding.arrowIcon: ImageView get() = iconRight

/** The views of the several-languages choice. */
val ToolPanelBinding.singleModeGroup: Group get() = group

/**
 * The translate screen of one PDF (layout tool_panel, ToolPanelBinding): it detects the file's
 * language, starts the translation through TranslateTasksRepository and follows its five steps
 * (upload, translate, three rounds of query and download) on the step rows, with a retry once the
 * network is back. Written from its own helper files (checkLanguage, prepareTranslate, the
 * collectors) and the callers that name it, with the members they use.
 */
class TranslatePDFFileActivity : BaseActivity2<ToolPanelBinding>() {

    /** The file to translate. */
    val previewEntity = MutableStateFlow<PdfPreviewEntity?>(null)

    /** The detected source language's code and label (checkLanguage). */
    var sourceLanguage = ""
    var languageLabel = ""

    /** The language to translate to, its code, and the choice kept for the next time. */
    var targetLan = ""
    var targetLanCode = ""
    var selectedLanguage = ""

    /** 0: one target language, 1: several. */
    val translateMode = MutableStateFlow(0)
    var isSingleMode = true
    var hasSelection = false

    /** The task of this screen: its start time, which its reports carry as id and timestamp. */
    var taskId = System.currentTimeMillis()
    val threadCount = MutableStateFlow(2)

    /** A task is running (its reports set it), failed (a retry waits for the network) or was recorded. */
    var progress = false
    var shouldRetry = false
    var insertDbFlag = false
    var hasError = false
    var needInsert = true
    var isTranslating = false
    var isCancelled = false
    var pendingPurchase = false

    /** A task failed before and can be resumed instead of started again. */
    val hasFailedTask: Boolean get() = hasError && shouldRetry

    val isProcessing: Boolean get() = progress

    val vm: PDFTranslateViewModel by viewModels()

    /** The five step rows. */
    val guideRows: Lazy<List<ItemRowBinding>> = lazy {
        listOf(binding.itemOne, binding.itemTwo, binding.itemThree, binding.itemFour, binding.itemFive)
    }

    private var errorDialog: InfoDialog2? = null

    /** Where the screen was opened from, for the event logs. */
    val sourceLabel: String get() = intent.getStringExtra(KEY_ROUTE_FROM).orEmpty()

    val fileName: String? get() = intent.getStringExtra(KEY_FILE_NAME) ?: previewEntity.value?.name

    override fun createBinding(): ToolPanelBinding = ToolPanelBinding.inflate(layoutInflater)

    override fun initData() {
        previewEntity.value = intent.getSerializableExtra(KEY_PREVIEW_ENTITY) as? PdfPreviewEntity
        targetLan = intent.getStringExtra(KEY_TARGET_LAN).orEmpty()
        targetLanCode = intent.getStringExtra(KEY_TARGET_CODE).orEmpty()
        selectedLanguage = targetLan
        lifecycleScope.launch { checkLanguage() }
        lifecycleScope.launch { observeTranslateProgress() }
        lifecycleScope.launch {
            TranslateTasksRepository.billingSharedFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect(InitViewModelFilter(FlowCollector<TranslateCommonErr> { onTaskError() }, this@TranslatePDFFileActivity))
        }
        initNetwork()
    }

    override fun initViews() {
        binding.icon.setOnClickListener { onBackPressed() }
        binding.titleText.text = fileName
        binding.footerView.setOnClickListener { if (!isProcessing) startTranslate() }
        updateUi()
    }

    fun pdfTranslateViewModel(): PDFTranslateViewModel = vm

    fun getTranslateViewModel(): PDFTranslateViewModel = vm

    fun getEventSource(): String = sourceLabel

    fun getSourceName(): String = fileName ?: DEFAULT_NAME

    fun languageName(): String = languageLabel

    /** The page count of the file to translate (read from the file; 0 when it can't be opened). */
    fun sourcePageCount(): Int {
        val path = previewEntity.value?.path ?: return 0
        return try {
            val core = ReaderPDFCore(this, path)
            try {
                core.countPages()
            } finally {
                core.onDestroy()
            }
        } catch (e: Exception) {
            0
        }
    }

    /** Starts the translation of the file as a new task. */
    fun startTranslate() {
        val entity = previewEntity.value ?: return
        taskId = System.currentTimeMillis()
        hasError = false
        shouldRetry = false
        insertDbFlag = false
        isCancelled = false
        isTranslating = true
        progress = true
        prepareTranslate(entity)
        updateUi()
    }

    /** Shows the step rows while a task runs, and lets the translate button start one otherwise. */
    fun updateUi() {
        binding.footerView.isEnabled = !progress
        binding.listContainer.visibility = if (progress || hasError) View.VISIBLE else View.GONE
        binding.arrowIcon.visibility = if (isSingleMode) View.GONE else View.VISIBLE
    }

    fun updateFunc() = updateUi()

    /** Rows before [step] are done; [step] is running (0), done (1) or failed (2 online, 3 offline). */
    fun changeSegment(step: Int, status: Int) {
        guideRows.value.forEachIndexed { index, row ->
            val root = row.root
            when {
                index < step -> { root.isSelected = true; root.isActivated = false; root.alpha = 1f }
                index == step -> {
                    root.isSelected = status == 1
                    root.isActivated = status == 0
                    root.alpha = if (status >= 2) 0.5f else 1f
                }
                else -> { root.isSelected = false; root.isActivated = false; root.alpha = 1f }
            }
        }
    }

    /** Moves the rows back to the start (CallbackDispatcher3 kind 24 asks for step 0). */
    fun setStep(step: Int) {
        changeSegment(step, 0)
    }

    /** Tells of a failed step once; retrying runs the failed step again. */
    fun tryShowErrorDialog() {
        if (isFinishing || isDestroyed || errorDialog?.isShowing == true) return
        val dialog = InfoDialog2(this, getString(2131952193), getString(2131952825), null, getString(2131953374))
        dialog.onConfirm = { retry() }
        errorDialog = dialog
        dialog.show()
    }

    private fun retry() {
        TranslateTasksRepository.retryLastStep(this, taskId.toString())
        progress = true
        insertDbFlag = false
        onRetryStarted()
    }

    private fun onTaskError() {
        progress = false
        hasError = true
        isTranslating = false
        updateUi()
    }

    /** A retry runs: the failure is over. */
    fun onRetryStarted() {
        hasError = false
        shouldRetry = false
        updateUi()
    }

    /** Watches the network: once it is back, a failed task is retried (NetworkCollector). */
    fun initNetwork() {
        lifecycleScope.launch {
            ReaderPdfApplication.instance().networkState
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect(NetworkCollector(this@TranslatePDFFileActivity))
        }
    }

    /** The uploaded file's record and its remote id: kept on the task's upload info. */
    fun sendUploadInfo(info: S3FileUploadInfo, remoteId: String?) {
        info.setExtendedFieldsOne(remoteId)
    }

    /** Opens the file chooser's next step: the translation of the chosen file. */
    fun openNextStep() {
        startTranslate()
    }

    /** The language choice is shown again after a change of mode (ViewActionHandler2 kind 25). */
    fun refreshSelection() {
        binding.languageText.text = if (hasSelection) selectedLanguage else languageLabel
    }

    override fun onBackPressed() {
        if (progress) {
            isCancelled = true
        }
        super.onBackPressed()
    }

    companion object {
        const val KEY_PREVIEW_ENTITY = "key_preview_entity"
        const val KEY_ROUTE_FROM = "key_route_from"
        const val KEY_FILE_NAME = "key_file_name"
        const val KEY_LANGUAGE_INDEX = "key_language_index"
        const val KEY_TARGET_LAN = "key_target_lan"
        const val KEY_TARGET_CODE = "key_target_code"

        /** The source name of a file that has none. */
        const val DEFAULT_NAME = ""

        /**
         * Opens the screen for [entity]; the five last arguments (the target language, its code,
         * and three callers' extras) may be null.
         */
        @JvmStatic
        fun start(
            context: Context,
            entity: PdfPreviewEntity?,
            routeFrom: String?,
            fileName: String?,
            languageIndex: Int,
            targetLan: String?,
            targetLanCode: String?,
            extraOne: String?,
            extraTwo: String?,
            extraThree: String?,
        ) {
            val intent = Intent(context, TranslatePDFFileActivity::class.java)
            intent.putExtra(KEY_PREVIEW_ENTITY, entity)
            intent.putExtra(KEY_ROUTE_FROM, routeFrom)
            intent.putExtra(KEY_FILE_NAME, fileName)
            intent.putExtra(KEY_LANGUAGE_INDEX, languageIndex)
            intent.putExtra(KEY_TARGET_LAN, targetLan)
            intent.putExtra(KEY_TARGET_CODE, targetLanCode)
            context.startActivity(intent)
        }
    }
}
