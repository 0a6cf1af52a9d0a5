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
import app.binding.OcrPreviewBinding
import app.dispatch7.TaskRunnable
import app.ocr.ResultBus
import app.thumbnail.OcrResultStore
import app.ui.CallbackDispatcher2
import app.ui.ClickDispatcher3
import app.ui.LambdaFactory
import app.ui.ViewActionLambda
import app.ui.ViewFactory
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
    private val adapter by lazy { ViewFactory(this, 13).invoke() as OCRPreviewAdapter }
    private val mainHandler = Handler(Looper.getMainLooper())
    var warningShown = false
    var hasReportedError = false

    fun getResultViewModel(): OCRResultViewModel = resultViewModel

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
        views.previousButton.setOnClickListener {
            // ClickHandler3 kind 12, copied; that dispatcher stays out of the build.
            val currentItem = (binding!! as OcrPreviewBinding).viewPager.currentItem
            // Already on the first page: no earlier page to go to.
            if (currentItem != 0) {
                (binding!! as OcrPreviewBinding).viewPager.setCurrentItem(currentItem - 1)
            }
        }
        views.confirmButton.setOnClickListener(ClickDispatcher3(this, 27))
        mainHandler.postDelayed(TaskRunnable(this, 16), SWIPE_HINT_DELAY)
        val onState = CallbackDispatcher2(this, 20)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { OCRStateManager.state.collect { onState(it) } }
                launch {
                    resultViewModel.uploadResult.collect {
                        if (it != null && it != OcrUploadResult.SHOW_LOADING && it != OcrUploadResult.HIDE_LOADING) ViewActionLambda(this@OCRPreviewFragment, 19).invoke()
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
            LambdaFactory(this, 12).invoke()
            return
        }
        val workFlow = arguments?.getString(OCRPreviewActivity.EXTRA_WORKFLOW)?.let { OCRWorkFlow.valueOf(it) } ?: OCRWorkFlow.PREVIEW
        OCRResultActivity.start(context, workFlow, binding?.viewPager?.currentItem ?: 0)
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
