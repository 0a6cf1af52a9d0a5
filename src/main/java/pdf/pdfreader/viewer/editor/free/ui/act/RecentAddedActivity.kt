package pdf.pdfreader.viewer.editor.free.ui.act

import android.content.Context
import android.content.Intent
import android.widget.ArrayAdapter
import android.widget.ListView
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

/**
 * The recently added files (the new-files notification opens it through createIntent): the files
 * the program knows, newest first, read again each time the screen shows; a tap opens one.
 */
class RecentAddedActivity : BasePdfActivity() {

    companion object {
        const val EXTRA_TYPE = "recent_added_type"
        const val EXTRA_FROM = "recent_added_from"

        @JvmField
        val COMPANION: Companion = this

        /** Opens the screen; [type] tells which notification, [from] where it was opened. */
        @JvmStatic
        fun createIntent(context: Context, type: Int, from: String?): Intent =
            Intent(context, RecentAddedActivity::class.java)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_FROM, from)
    }

    /** The files listed, newest first. */
    val files = ArrayList<PdfPreviewEntity>()

    override fun getLayoutResId(): Int = R.layout.activity_recent_added

    override fun initViews() {
        val list = findViewById<ListView>(R.id.recent_added_list)
        list.emptyView = findViewById(R.id.recent_added_empty)
        list.setOnItemClickListener { _, _, position, _ -> files.getOrNull(position)?.let { openPdfFile(it) } }
    }

    override fun initData() {}

    override fun onResume() {
        super.onResume()
        files.clear()
        files.addAll(FileRepository.getPdfPreviewsSnapshot().sortedByDescending { it.date })
        findViewById<ListView>(R.id.recent_added_list).adapter =
            ArrayAdapter(this, android.R.layout.simple_list_item_1, files.map { it.name })
    }
}
