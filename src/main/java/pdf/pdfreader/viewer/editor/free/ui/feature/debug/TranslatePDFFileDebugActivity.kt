package pdf.pdfreader.viewer.editor.free.ui.feature.debug

import app.binding.ActivityTranslateDebugBinding
import app.binding.ItemRowBinding
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.BaseActivity2
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

/**
 * The debug page's translate screen: the five step rows of the translate progress, opened by
 * DebugPageClickLambda with the mode (1 to 3) that the page's radio group chose.
 * The lazy values are the jobs of LazyProvider 27, LazyViewBinder 21 and ActionWrapper 22, and the
 * back button is ClickActionHandler 2; they stand here so that the screen needs none of those dispatchers.
 */
class TranslatePDFFileDebugActivity : BaseActivity2<ActivityTranslateDebugBinding>() {

    companion object {
        // Callers read these only to reach the companion; their values are not used.
        const val REQUEST_CODE = 0
        const val STABLE_FLAG = 0
    }

    /** The mode that DebugPageClickLambda put in the intent; 0 when none was given. */
    val mode: Int by lazy { intent.getIntExtra(i_2.k("K3QMdGU=", "YyhEAarB"), 0) }

    val rows: Array<ItemRowBinding> by lazy {
        arrayOf(binding.row1, binding.row2, binding.row3, binding.row4, binding.row5)
    }

    override fun createBinding(): ActivityTranslateDebugBinding = ActivityTranslateDebugBinding.inflate(layoutInflater)

    override fun initData() {}

    override fun initViews() {
        binding.ivBack.setOnViewClick { finish() }
    }
}
