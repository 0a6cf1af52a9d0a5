package pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity

import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity

class PDFPageManagerActivity : BasePdfActivity() {
    override fun getLayoutResId(): Int = 0
    override fun initViews() {}
    override fun initData() {}
    companion object
}
