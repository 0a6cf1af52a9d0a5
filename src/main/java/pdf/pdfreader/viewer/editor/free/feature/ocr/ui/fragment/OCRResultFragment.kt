package pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ocr.model.OcrImage
import app.thumbnail.OcrResultStore
import app.binding.ResultBinding
import kotlinx.coroutines.launch
import pdf.pdfreader.viewer.editor.free.feature.ocr.data.OcrUploadResult
import pdf.pdfreader.viewer.editor.free.feature.ocr.dialog.OCRLoadingDialog
import pdf.pdfreader.viewer.editor.free.feature.ocr.vm.OCRResultViewModel
import net.ixrino.NetworkUtils
import java.io.File

/**
 * The recognised text of the chosen pictures, one picture at a time: the text can be edited,
 * copied, and exported as a text file next to the app's other files.
 */
class OCRResultFragment : Fragment() {

    val viewModel: OCRResultViewModel by createViewModelLazy(
        OCRResultViewModel::class, ViewModelStoreProvider(this), CreationExtrasProvider(null, this), ViewModelFactoryProvider(this)
    )

    var binding: ResultBinding? = null
    val mainHandler = Handler(Looper.getMainLooper())
    val backPressCallback = Runnable {
        binding?.topBar?.visibility = View.VISIBLE
        binding?.bottomBar?.visibility = View.VISIBLE
    }
    val resultItems = ArrayList<OcrImage>()
    var currentPosition = 0
    var currentItem: OcrImage? = null
    var timestamp = 0L
    var loadingDialog: OCRLoadingDialog? = null
    var initialized = false
    val pageIndex get() = currentPosition

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = ResultBinding.inflate(inflater, container, false)
        binding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resultItems.clear()
        resultItems.addAll(OcrResultStore.images.value ?: emptyList())
        currentPosition = (arguments?.getInt(ARG_INDEX) ?: 0).coerceIn(0, (resultItems.size - 1).coerceAtLeast(0))
        val views = binding!!
        views.countText.text = resultItems.size.toString()
        views.copyButton.setOnClickListener { copyText() }
        views.exportButton.setOnClickListener { exportText() }
        views.resultEditText.customSelectionActionModeCallback = SelectionCallback()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectLoadingState(this@OCRResultFragment) }
                launch { collectCursorState(this@OCRResultFragment) }
            }
        }
        resultItems.getOrNull(currentPosition)?.let { ocrAndFillEditText(it) }
    }

    override fun onDestroyView() {
        mainHandler.removeCallbacksAndMessages(null)
        loadingDialog?.dismiss()
        binding = null
        super.onDestroyView()
    }

    @JvmName("resultItemList")
    fun getResultItems(): ArrayList<OcrImage> = resultItems

    fun requireHostContext(): Context = requireContext()

    fun checkNetwork(): Boolean = NetworkUtils.isNetworkAvailable(requireContext())

    fun ocrAndFillEditText(item: OcrImage) {
        val context = requireContext()
        viewLifecycleOwner.lifecycleScope.launch { fillOcrText(this@OCRResultFragment, item, context) }
    }

    fun copyText() {
        val text = binding?.resultEditText?.text?.toString()?.takeIf { it.isNotBlank() } ?: return
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }

    /** Writes the text to a .txt file in the app's documents folder; returns it. */
    fun exportText(): File? {
        val text = binding?.resultEditText?.text?.toString()?.takeIf { it.isNotBlank() } ?: return null
        val dir = requireContext().getExternalFilesDir(null) ?: requireContext().filesDir
        val file = File(dir, "OCR_" + System.currentTimeMillis() + ".txt")
        file.writeText(text)
        return file
    }

    companion object {
        const val ARG_INDEX = "index"

        fun newInstance(index: Int) = OCRResultFragment().apply { arguments = Bundle().apply { putInt(ARG_INDEX, index) } }

        @JvmStatic
        fun showResultText(fragment: OCRResultFragment, text: String) {
            val views = fragment.binding ?: return
            views.resultEditText.setText(text)
            views.resultEditText.visibility = View.VISIBLE
            views.emptyLayout.visibility = View.GONE
            views.errorLayout.visibility = View.GONE
            fragment.currentItem?.recognizedText = text
        }

        /** The event label of an OCR failure. */
        @JvmStatic
        fun errorMessage(result: OcrUploadResult?): String = result?.name?.lowercase() ?: ""
    }
}
