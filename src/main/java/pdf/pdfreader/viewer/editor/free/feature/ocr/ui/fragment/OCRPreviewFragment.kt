package pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import analytics.AiFilterEvents
import app.binding.OcrPreviewBinding
import app.ocr.ResultBus
import app.thumbnail.OcrResultStore
import kotlinx.coroutines.launch
import net.ixrino.NetworkUtils
import pdf.pdfreader.viewer.editor.free.feature.ocr.data.OCRWorkFlow
import pdf.pdfreader.viewer.editor.free.feature.ocr.data.OcrUploadResult
import pdf.pdfreader.viewer.editor.free.feature.ocr.helper.OCRStateManager
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.OCRPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.OCRResultActivity
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.adapter.OCRPreviewAdapter
import pdf.pdfreader.viewer.editor.free.feature.ocr.vm.OCRPreviewViewModel
import pdf.pdfreader.viewer.editor.free.feature.ocr.vm.OCRResultViewModel

/**
 * The pictures taken or chosen for OCR, one a page (OCRPreviewActivity's content): the user pages
 * through them, goes back a page, and confirms them, which opens their OCR result. The buttons
 * wait while an OCR runs; an upload failure is logged once and a missing network reported once.
 */
class OCRPreviewFragment : Fragment() {

    var binding: OcrPreviewBinding? = null
    val activityViewModel: Lazy<OCRPreviewViewModel> = activityViewModels<OCRPreviewViewModel>()
    private val resultViewModel: OCRResultViewModel by viewModels()
    // The page adapter (copied from app.ui.ViewFactory kind 13, which stays out of the build).
    private val adapter by lazy { OCRPreviewAdapter(lifecycleScope) }
    private val mainHandler = Handler(Looper.getMainLooper())
    var warningShown = false
    var hasReportedError = false

    @JvmName("resultViewModelOf")
    fun getResultViewModel(): OCRResultViewModel = resultViewModel

    @JvmName("pageAdapter")
    fun getAdapter(): OCRPreviewAdapter = adapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = OcrPreviewBinding.inflate(inflater, container, false)
        binding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val views = binding!!
        views.viewPager.adapter = adapter
        adapter.submit(OcrResultStore.images.value ?: emptyList())
        // The previous button (copied from app.ui.ClickHandler3 kind 12).
        views.previousButton.setOnClickListener {
            val currentItem = (binding!! as OcrPreviewBinding).viewPager.currentItem
            // Already on the first page: no earlier page to go to.
            if (currentItem != 0)
            {
                (binding!! as OcrPreviewBinding).viewPager.setCurrentItem(currentItem - 1)
            }
        }
        // The confirm button (copied from app.ui.ClickDispatcher3 kind 27, which stays out of the build;
        // its logFunctionValue is AiFilterEvents' one-value action event).
        views.confirmButton.setOnClickListener {
            AiFilterEvents.logAction(OCRPreviewFragment.logTag())
            (activityViewModel.value as OCRPreviewViewModel).confirm()
        }
        // The swipe hint (copied from app.dispatch7.TaskRunnable kind 16, which stays out of the build).
        mainHandler.postDelayed({
            val b = binding
            if (!(b!! as OcrPreviewBinding).swipeHintView.isShowing() && getAdapter().itemCount > 0) {
                (binding!! as OcrPreviewBinding).swipeHintView.show()
            }
        }, SWIPE_HINT_DELAY)
        // The OCR state (copied from app.ui.CallbackDispatcher2 kind 20).
        val onState = { s: OCRStateManager.OCRState -> updateButtonsForState(s); Unit }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { OCRStateManager.state.collect { onState(it) } }
                launch {
                    resultViewModel.uploadResult.collect {
                        if (it != null && it != OcrUploadResult.SHOW_LOADING && it != OcrUploadResult.HIDE_LOADING) reportUploadError()
                    }
                }
                launch { activityViewModel.value.confirmEvent.collect { openResult() } }
            }
        }
    }

    /** Opens the OCR result of the pages from the one shown; without a network it reports that once instead. */
    private fun openResult() {
        val context = context ?: return
        if (!NetworkUtils.isNetworkAvailable(context)) {
            // Copied from app.ui.LambdaFactory kind 12, which stays out of the build.
            if (!hasReportedError) {
                ResultBus.post(
                    OCRPreviewFragment.createResultEvent(OcrUploadResult.NETWORK_ERROR)
                )
                hasReportedError = true
            }
            return
        }
        val workFlow = arguments?.getString(OCRPreviewActivity.EXTRA_WORKFLOW)?.let { OCRWorkFlow.valueOf(it) } ?: OCRWorkFlow.PREVIEW
        OCRResultActivity.start(context, workFlow, binding?.viewPager?.currentItem ?: 0)
    }

    /** An upload failure is logged once (copied from app.ui.ViewActionLambda kind 19). */
    private fun reportUploadError() {
        // warningShown limits logging to once per fragment instance. The flag is set after
        // logging, so a throw during logging leaves it false and the next call logs again.
        if (!warningShown) {
            // The logged message comes from the upload result value at this moment, which may
            // still be null.
            analytics.EventLogger.logPrimary(OCRPreviewFragment.getErrorMessage(getResultViewModel().uploadResult.value))
            warningShown = true
        }
    }

    /** The buttons wait while an OCR runs. */
    fun updateButtonsForState(state: OCRStateManager.OCRState) {
        val views = binding ?: return
        val enabled = state != OCRStateManager.OCRState.RUNNING
        views.confirmButton.isEnabled = enabled
        views.previousButton.isEnabled = enabled
        views.confirmButton.alpha = if (enabled) 1.0f else 0.3f
    }

    override fun onDestroyView() {
        mainHandler.removeCallbacksAndMessages(null)
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val SWIPE_HINT_DELAY = 1000L

        @JvmStatic
        fun logTag(): String = OCRPreviewFragment::class.java.simpleName

        /** The event label of an OCR failure. */
        @JvmStatic
        fun getErrorMessage(result: OcrUploadResult?): String = OCRResultFragment.errorMessage(result)

        @JvmStatic
        fun createResultEvent(result: OcrUploadResult): ResultBus.Event = ResultBus.Event(logTag(), result)
    }
}
