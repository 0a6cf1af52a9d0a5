package app.base

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ads2.FileOpenLauncher
import app.banner.AppUtils
import app.files.adapter.FileListAdapter
import dialogs.LoadingDialog
import base.HostActivity
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

/**
 * Base of the screens that pick a stored PDF for the editor (ReaderEditChooserActivity, which the
 * home-screen widget starts): its layout ([getLayoutResId]) becomes the content, then [initView] and
 * [initData] run. The files found go to the list ([submitFiles]); the chosen one ([selectedFiles])
 * opens in the PDF reader in edit mode ([onLaunchEdit]), which answers [REQUEST_CODE].
 */
abstract class EditChooserActivity : HostActivity(), FileListAdapter.FileItemListener {
    companion object {
        const val REQUEST_CODE = 200
    }

    val selectedFiles = ArrayList<PdfPreviewEntity>()

    /** Shown while the stored files are read. */
    val loadingDialog: Lazy<Any> = lazy { LoadingDialog(this) }

    abstract fun getLayoutResId(): Int

    abstract fun initView()

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.restoreKeepScreenOn(this)
        setContentView(getLayoutResId())
        initView()
        initData()
    }

    private fun fileAdapter(): FileListAdapter? =
        findViewById<RecyclerView>(R.id.rvPickedPdf)?.adapter as? FileListAdapter

    /** The list shows [files] in place of what it showed. */
    fun submitFiles(files: ArrayList<PdfPreviewEntity>) {
        val adapter = fileAdapter() ?: return
        adapter.items.clear()
        adapter.items.addAll(files)
        adapter.notifyDataSetChanged()
    }

    /** The empty view shows while the list has no file. */
    fun onDataLoaded() {
        val empty = (fileAdapter()?.itemCount ?: 0) == 0
        findViewById<View>(R.id.ll_empty)?.visibility = if (empty) View.VISIBLE else View.GONE
    }

    /** Opens the chosen file in the PDF reader's edit mode. */
    fun onLaunchEdit() {
        val file = selectedFiles.lastOrNull() ?: return
        selectedFiles.clear()
        val intent = FileOpenLauncher.readerIntent(this, file.path, null, file, null, null, true, 0)
        @Suppress("DEPRECATION")
        startActivityForResult(intent, REQUEST_CODE)
    }
}
