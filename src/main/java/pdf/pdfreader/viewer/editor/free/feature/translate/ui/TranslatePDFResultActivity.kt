package pdf.pdfreader.viewer.editor.free.feature.translate.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.View
import app.ui.ActionDialog
import app.ui.InfoDialog2
import app.ui.ShareInfoDialog
import app.pdfreader.bridge.ReaderCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import pdf.pdfreader.viewer.editor.free.ads.s.network.NetworkType
import pdf.pdfreader.viewer.editor.free.feature.translate.db.TranslateDataBase
import pdf.pdfreader.viewer.editor.free.feature.translate.loader.LoadState
import pdf.pdfreader.viewer.editor.free.feature.translate.loader.TranslateDownloadErrorCode
import pdf.pdfreader.viewer.editor.free.feature.translate.loader.TranslateTaskEvent
import pdf.pdfreader.viewer.editor.free.feature.translate.repo.TranslateTasksRepository
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import taskdata.TaskQueryRunnable
import app.data.TranslateDbHolder
import app.view.ViewUtils
import java.io.File
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.flow.MutableStateFlow
import layouts.TranslateResultBinding
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.TranslateResultStubInflater
import pdf.pdfreader.viewer.editor.free.feature.translate.MultiReaderFragment
import pdf.pdfreader.viewer.editor.free.feature.translate.db.S3FileUploadInfo
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.dialog.ProgressDialog2
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm

class TranslatePDFResultActivity : BaseActivity2<ActivityTranslatePdfResultBinding>() {

    /** The merge and download progress of the translated pages. */
    var translateProgressDialog: ProgressDialog2? = null
    var requestErrorDialog: ActionDialog? = null
    var networkErrorDialog: InfoDialog2? = null

    /** The saved translation, once it is in the file list. */
    var previewEntity: PdfPreviewEntity? = null
    var resultEntity: PdfPreviewEntity? = null
    var resultBinding: TranslateResultBinding? = null
    var syncScrollEnabled = true
    var loadFinished = false
    var saveName: String? = null

    /** Only task events stamped at or after this screen opened belong to it. */
    val startTime = System.currentTimeMillis()

    val uploadInfo by lazy { intent.getSerializableExtra(KEY_INFO) as S3FileUploadInfo? }
    val translateTaskId by lazy { intent.getStringExtra(KEY_ID).orEmpty() }
    val displayMode by lazy { intent.getIntExtra(EXTRA_TYPE, 1) } // copied from app.ui.LazyInitializer kind 21, which stays out of the build
    val sizeLazy = lazy { intent.getIntExtra(KEY_PAGE_COUNT, 0) }
    val routeParm = lazy { intent.getSerializableExtra(KEY_ROUTE) as ToolsRouteParm? }
    // The text extra (app.ui.ViewFactory kind 20, copied; that file stays out of the build).
    val languageState by lazy { MutableStateFlow(getIntent().getStringExtra(KEY_TEXT)) }

    override fun createBinding(): ActivityTranslatePdfResultBinding =
        TranslateResultBindingInflater.inflate(this) as ActivityTranslatePdfResultBinding

    override fun initData() {
        saveName = uploadInfo?.path?.let { File(it).nameWithoutExtension }
    }

    override fun initViews() {
        binding.backButton.setOnClickListener { finish() }
    }

    /** The reader of page [index] of the pager (0: source, 1: translation), once it is created. */
    fun getReaderFragment(index: Int): MultiReaderFragment? =
        supportFragmentManager.findFragmentByTag("f$index") as MultiReaderFragment?

    fun resetProgress() {
        translateProgressDialog?.setProgress(0, 100)
    }

    fun openPreviewEntity(entity: PdfPreviewEntity) {
        showResult(this, entity)
    }

    fun isRtm(): Boolean = isFinishing || isDestroyed

    companion object {
        const val KEY_TEXT = "key_text"
        const val EXTRA_TYPE = "extra_type"
        const val KEY_INFO = "key_info"
        const val KEY_PAGE_COUNT = "key_page_count"
        const val KEY_ID = "key_id"
        const val KEY_ROUTE = "key_route"

        fun start(
            context: Context,
            info: S3FileUploadInfo,
            pageCount: Int,
            language: String?,
            id: String?,
            type: Int,
            routeParm: ToolsRouteParm
        ) {
            val intent = Intent(context, TranslatePDFResultActivity::class.java)
            intent.putExtra(KEY_INFO, info)
            intent.putExtra(KEY_PAGE_COUNT, pageCount)
            intent.putExtra(KEY_TEXT, language)
            intent.putExtra(KEY_ID, id)
            intent.putExtra(EXTRA_TYPE, type)
            intent.putExtra(KEY_ROUTE, routeParm)
            context.startActivity(intent)
        }

        /** Shows the result card for the saved translation; the card is inflated once. */
        fun showResult(activity: TranslatePDFResultActivity, entity: PdfPreviewEntity?) {
            activity.previewEntity = entity
            if (activity.resultBinding == null) {
                val stub = activity.binding.resultStub
                stub.setOnInflateListener(TranslateResultStubInflater(activity, 1))
                stub.inflate()
            }
        }
    }

    private suspend fun emitIdleState() {
        TranslateTasksRepository.commandFlow.emit(LoadState.Idle)
    }

    // Inner classes
    private class TranslateStateCollector<T>(
        private val activity: TranslatePDFResultActivity,
        private val scope: CoroutineScope
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val state = value as LoadState
            when (state) {
                is LoadState.Idle -> {

                }
                is LoadState.Merging -> {
                    // Hiển thị progress dialog khi đang merge
                    activity.resetProgress()
                    if (activity.translateProgressDialog != null && !activity.translateProgressDialog!!.isShowing) {
                        activity.translateProgressDialog?.show()
                    }
                    activity.translateProgressDialog?.setIndeterminate(true)
                }
                is LoadState.Requesting -> {
                    // Hiển thị progress khi đang tải
                    activity.resetProgress()
                    if (activity.translateProgressDialog != null && !activity.translateProgressDialog!!.isShowing) {
                        activity.getReaderFragment(0)?.setLoadingState(true)
                        activity.getReaderFragment(1)?.setLoadingState(true)
                        activity.translateProgressDialog?.show()
                        activity.translateProgressDialog?.setIndeterminate(false)
                        activity.translateProgressDialog?.setProgress(0, 100)
                    }
                    activity.translateProgressDialog?.setProgress(state.currentFileCount, state.totalFileCount)

                }
                is LoadState.Completed -> {
                    activity.previewEntity?.let {
                        activity.openPreviewEntity(it)
                    }  ?: run {
                        activity.apply {
                            val saveWidth = if (displayMode == 2) {
                                sizeLazy.value * 2
                            } else {
                                sizeLazy.value
                            }
                            val saveNameValue = saveName ?: System.currentTimeMillis().toString()
                            val file = File(state.totalFilePath)

                            MediaFileManager.getInstance().also {
                                val rPath = routeParm.value?.checkGetFileTargetSaveDir()
                                val fileName = file.name
                                val fileComplete = fileName.contains(
                                    ReaderCallbacks.checkAndConcat("", "", fileName
                            , "", "")
                                )
                                val callback = FileSaveCallback(this)

                                if (TextUtils.isEmpty(rPath)) {
                                    val savePath =
                                        MediaFileManager.primaryDirName + File.separator + MediaFileManager.tempDirName
                                    MediaFileManager.writeFileToMediaStore(
                                        applicationContext,
                                        file,
                                        MediaFileManager.dataFolderName,
                                        MediaFileManager.documentsDirType,
                                        savePath,
                                        saveNameValue,
                                        fileComplete,
                                        saveWidth,
                                        callback
                                    )
                                } else {

                                    MediaFileManager.saveFromPublicDir(
                                        applicationContext,
                                        file,
                                        rPath!!,
                                        saveNameValue,
                                        saveWidth,
                                        MediaFileManager.dataFolderName,
                                        callback
                                    )
                                }
                            }
                        }
                    }
                }
                is LoadState.Err -> {

                    activity.translateProgressDialog?.dismiss()

                    when (state.errCode) {
                        TranslateDownloadErrorCode.MemoryError -> {
                            ShareInfoDialog(
                                activity,
                                activity.getString(2131952821),
                                activity.getString(2131953692),
                                activity.getString(2131953345),
                                false
                            ).show()
                        }
                        TranslateDownloadErrorCode.RequestError -> {
                            if (activity.requestErrorDialog == null) {
                                val dialog = ActionDialog(
                                    activity,
                                    activity.getString(2131952193),
                                    activity.getString(2131953711)
                                )
                                dialog.onButtonClick = { }
                                dialog.setCanceledOnTouchOutside(false)
                                dialog.setCancelable(false)
                                dialog.setClosable(false)
                                activity.requestErrorDialog = dialog
                            }
                            activity.requestErrorDialog?.show()
                        }
                        TranslateDownloadErrorCode.NetworkError -> {
                            if (activity.networkErrorDialog == null) {
                                val dialog = InfoDialog2(
                                    activity,
                                    activity.getString(2131952193),
                                    activity.getString(2131952825),
                                    activity.getString(2131953374)
                                )
                                dialog.onButtonClick = { activity.finish() }
                                dialog.setCanceledOnTouchOutside(false)
                                dialog.setCancelable(false)
                                dialog.setClosable(false)
                                activity.networkErrorDialog = dialog
                            }
                            activity.networkErrorDialog?.show()
                        }
                        else -> {
                            // Other error types
                        }
                    }
                }
            }
        }
    }

    private class CurrentTaskFilterCollector<T>(
        private val downstream: FlowCollector<T>,
        private val activity: TranslatePDFResultActivity
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val event = value as TranslateTaskEvent
            val startTime = activity.startTime
            // Only events of the task started by this screen are passed on
            if (event.timestamp >= startTime && event.taskKey == startTime.toString()) {
                downstream.emit(value)
            }
        }
    }

    private class NetWorkStateCollector<T>(
        private val activity: TranslatePDFResultActivity
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            if (value as NetworkType == NetworkType.NETWORK_NULL) {
                return
            }

            activity.getReaderFragment(0)?.let { activity ->
                val multiReaderCoordinator = activity.coordinator
                multiReaderCoordinator?.let { coordinator ->
                    val (startPage, pageCount) = coordinator.visibleRange()

                    val start = startPage
                    var end = start + pageCount - 1
                    if (end < start) end = start

                    var i = start
                    val i2 = end
                    if (i2 >= i) {
                        while (true) {
                            if (coordinator.errorPages().getErrPage(i) != null) {
                                // Xóa trạng thái lỗi và tải lại trang
                                coordinator.errorPages().removeErrPage(i)
                                coordinator.pageAdapter.refreshRange(i, i)
                                coordinator.loader?.strategyState?.value?.loadRange(i, i)
                                break
                            }

                            if (i == i2) break
                            i++
                        }
                    }
                }
            }
        }
    }

    private class SlideOutEndListener(private val layout: View) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animator: Animator) {
            super.onAnimationEnd(animator)
            ViewUtils.hide(layout)
        }
    }

    private class SlideOutLayoutListener : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            v.removeOnLayoutChangeListener(this)
            ViewUtils.prepareForSlide(v)
            v.translationY = 0f
            v.animate()
                .translationY(v.measuredHeight.toFloat())
                .setDuration(200)
                .setListener(SlideOutEndListener(v))
                .start()
        }
    }

    private class ReloadTranslationRunnable(private val activity: TranslatePDFResultActivity) :
        Runnable {
        override fun run() {

            activity.binding.primaryAction.setEnabled(true)
            activity.binding.secondaryAction.setEnabled(true)
            activity.binding.extraAction.setEnabled(true)
            activity.binding.mergingOverlay.setVisibility(View.GONE)
            activity.binding.mergingTip.setVisibility(View.GONE)
            val dataBase: TranslateDataBase = TranslateDbHolder.translateDb
            val taskId = activity.translateTaskId
            val callback = TaskResultCallback(0, activity, false)
            AppExecutors.getInstance().diskIO.execute(TaskQueryRunnable(taskId, callback))
        }
    }

    private class ResetViewRunnable(private val activity: TranslatePDFResultActivity) : Runnable {
        override fun run() {
            activity.binding.mergingOverlay.setAlpha(1.0f)
            activity.binding.mergingOverlay.setVisibility(View.VISIBLE)
        }
    }

    private class ResultAlphaUpdateListener(private val activity: TranslatePDFResultActivity) :
        ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animator: ValueAnimator) {
            activity.binding.mergingOverlay.setAlpha(1.0f - animator.animatedFraction)
        }
    }

}
