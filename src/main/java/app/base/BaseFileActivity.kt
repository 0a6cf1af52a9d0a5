package app.base

import android.os.Bundle
import android.view.View
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.ui.act.BaseEdgeToEdgeActivity

/**
 * A screen that lists the device's PDFs to choose from (the merge chooser): it shows the list it is
 * given, loads it again on request, and starts watching its data once it is created.
 */
abstract class BaseFileActivity : BaseEdgeToEdgeActivity() {
    abstract fun provideContentView(): View

    abstract fun initViewModel()

    abstract fun refreshAdapter()

    abstract fun loadData()

    abstract fun showPdfList(pdfList: List<PdfPreviewEntity>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }
}
