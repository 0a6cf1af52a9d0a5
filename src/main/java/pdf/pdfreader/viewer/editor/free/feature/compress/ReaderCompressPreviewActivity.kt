package pdf.pdfreader.viewer.editor.free.feature.compress

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity

/**
 * The compressed file's preview screen, registered in the manifest. Only its place among the hosts
 * of the compress page's loading shimmer (CompressPageRunnable) is named in the program, so it shows
 * that placeholder; nothing starts it yet.
 */
class ReaderCompressPreviewActivity : BasePdfActivity() {
    override fun getLayoutResId(): Int = R.layout.activity_reader_compress_preview

    override fun initViews() {}

    override fun initData() {}
}
