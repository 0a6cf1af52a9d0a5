/*
 * Hosts the OCR preview screen: it reads the workflow from the launching intent, logs analytics
 * events, and adds one OCRPreviewFragment to the container, passing the workflow along. Back
 * presses, exit events from the view model and emissions on the application's OCR-finish flow all
 * lead to closing the screen. A back press in the PREVIEW workflow with no edited images leaves at
 * once; otherwise a confirm dialog appears first. Leaving may also restart the camera, depending
 * on the workflow. After a process recreation with no OCR images left, it sends the user to the
 * home screen instead.
 */
package pdf.pdfreader.viewer.editor.free.feature.ocr.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import analytics.AppOpenTracker
import state.AppStateHolder
import databinding.ActivityOcrPreviewBinding
import app.ui.InfoDialog2
import kotlin.collections.i_2
import kotlinx.coroutines.launch
import app.ocr.model.OcrImage
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.feature.ocr.data.OCRWorkFlow
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment.OCRPreviewFragment
import pdf.pdfreader.viewer.editor.free.feature.ocr.vm.OCRPreviewViewModel
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.CameraActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import app.thumbnail.OcrResultStore

class OCRPreviewActivity : BasePdfActivity() {

    private val binding by lazy { ActivityOcrPreviewBinding.inflate(layoutInflater) }

    private val viewModel by viewModels<OCRPreviewViewModel>()

    /**
     * Null when the intent has no workflow extra; null then falls into the non-PREVIEW,
     * non-TOOLS_CAMERA branch of openCameraOrFinish, which reopens the camera.
     */
    private var workFlow : OCRWorkFlow? = null

    override fun createContentView(): View {
        return binding.root
    }

    override fun getLayoutResId() = 0

    override fun onInitState(savedInstanceState: Bundle?) {
        // Enum valueOf throws IllegalArgumentException if the extra holds a name that is not a
        // constant of OCRWorkFlow.
        workFlow = intent?.getStringExtra(EXTRA_WORKFLOW)?.let { OCRWorkFlow.valueOf(it) }

        AppOpenTracker.logEventOnce(i_2.k("", ""))

        if (workFlow == OCRWorkFlow.PREVIEW) {
            AppOpenTracker.logEventOnce(i_2.k("", ""))
        } else{
            AppOpenTracker.logEventOnce(i_2.k("", ""))
        }
    }

    override fun initViews() {
        // Sends system back gestures through the same logic as the view model's exit event.
        this.onBackPressedDispatcher.addCallback(this) {  handleBackPressed() }

        // The listener returns the insets unchanged rather than consuming them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.fragmentContainer) { v, insets ->
            insets
        }

        // After recreation the fragment manager restores the earlier fragment, so one is added
        // only when none exists; this keeps the container from holding two previews.
        if (supportFragmentManager.fragments.isEmpty()) {
            val containerId = binding.fragmentContainer.id
            val workFlowValue = workFlow
            val preview = OCRPreviewFragment().apply {
                // Without a workflow the fragment gets no arguments at all.
                if (workFlowValue!=null){
                    val bundle = Bundle()
                    bundle.putString(i_2.k("", ""),workFlowValue.name)
                    arguments = bundle
                }
            }

            supportFragmentManager.beginTransaction().add(containerId, preview, i_2.k("", ""))
                .commit()
        }
    }

    override fun initData() {

    }

    override fun onBindViews() {
        // The process was recreated with no OCR images left, so go back to the home screen.
        if (isRecreated && ReaderPdfApplication.mainPid == -1) {

            // A null list is treated the same as an empty one.
            val list = OcrResultStore.images.value as List<OcrImage>?
            if (list.isNullOrEmpty()) {
                // Setting mainPid to the current process keeps this redirect from running again in
                // the same process.
                ReaderPdfApplication.mainPid = Process.myPid()
                val intent = Intent(this, ReaderHomeActivity::class.java).apply {
                    putExtra(i_2.k("", ""), true)
                }
                startActivity(intent)
                finish()
                AppStateHolder.resetAfterRestore()
            }
        }

        lifecycleScope.launch {
            // Each collector runs only while the activity is at least STARTED, and restarts on
            // every return to that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.exitEvent.collect { handleBackPressed() }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Any non-null value closes this screen; null values are ignored.
                ReaderPdfApplication.getInstance().ocrFinishFlow.collect { v ->
                    if (v != null) finish()
                }
            }
        }
    }

    fun handleBackPressed() {
        if (workFlow == OCRWorkFlow.PREVIEW) {
            val vm = viewModel
            val list = OcrResultStore.images.value as List<OcrImage>?
            val isAllDefault =  list?.all {
                it.status.editCount == 0 && it.status.isOriginal && !it.status.isChanged
            } ?: true
            if (isAllDefault) {
                openCameraOrFinish()
                return
            }
        }

        // The dialog is built once, stored in the field, and re-shown on later back presses.
        dialog?.show() ?: InfoDialog2(
            this,
            resources.getString(2131953695),
            resources.getString(2131953120),
            resources.getString(2131953117),
        ).apply {
            // Only confirming leaves the screen; dismissing the dialog keeps the user here.
            onConfirm = { openCameraOrFinish() }
            show()
            dialog = this
        }
    }

    private var dialog: InfoDialog2? = null

    private fun openCameraOrFinish(){
         // TOOLS_CAMERA only reports OCR completion; every other workflow except PREVIEW, null
         // included, reports it and reopens the camera; PREVIEW does neither.
         if (workFlow == OCRWorkFlow.TOOLS_CAMERA) {
             AppStateHolder.onOcrFinished()
         } else if (workFlow != OCRWorkFlow.PREVIEW) {
            AppStateHolder.onOcrFinished()
            CameraActivity.startCamera(
                this,
                i_2.k("", ""),
                i_2.k("", ""),
                false,
                true,
                i_2.k("", ""),
                null
            )
         }

        // Reached on every branch, so the screen always closes.
        finish()
    }

    companion object{
        val EXTRA_WORKFLOW: String = i_2.k("", "")

        /**
         * Passes the workflow as its enum name, which onInitState turns back into the constant.
         */
        fun start(context: Context, workflow: OCRWorkFlow) {
            val intent = Intent(context, OCRPreviewActivity::class.java).apply {
                putExtra(i_2.k("", ""), workflow.name)
            }
            context.startActivity(intent)
        }
    }
}
