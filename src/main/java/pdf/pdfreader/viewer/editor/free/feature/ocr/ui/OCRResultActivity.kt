package pdf.pdfreader.viewer.editor.free.feature.ocr.ui

import android.content.Context
import android.content.Intent
import android.view.View
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.feature.ocr.data.OCRWorkFlow
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment.OCRResultFragment

/** Shows the recognised text of the OCR pictures (OcrResultStore), starting at the given one. */
class OCRResultActivity : BasePdfActivity() {

    var workFlow: OCRWorkFlow? = null
    var ignoreBottomInset = false

    override fun getLayoutResId(): Int = R.layout.activity_ocr_result

    override fun initData() {
        workFlow = intent?.getStringExtra(EXTRA_WORKFLOW)?.let { OCRWorkFlow.valueOf(it) }
    }

    override fun initViews() {
        if (supportFragmentManager.findFragmentById(R.id.ocr_result_container) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.ocr_result_container, OCRResultFragment.newInstance(intent.getIntExtra(EXTRA_INDEX, 0)))
                .commit()
        }
    }

    companion object {
        const val EXTRA_WORKFLOW = "workflow"
        const val EXTRA_INDEX = "index"

        fun start(context: Context, workflow: OCRWorkFlow, index: Int) {
            context.startActivity(
                Intent(context, OCRResultActivity::class.java)
                    .putExtra(EXTRA_WORKFLOW, workflow.name)
                    .putExtra(EXTRA_INDEX, index)
            )
        }
    }
}
