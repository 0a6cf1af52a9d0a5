/*
 * Lets the user pick PDF files to edit from a list loaded from the local database. initView()
 * sends the user to the home activity and finishes when editing is not supported. Otherwise it
 * wires the buttons and list, shows a loading dialog, reads previews on the disk executor
 * newest-updated first, and submits them on the UI thread. Tapping an item copies the adapter's
 * selection into selectedFiles and launches editing, and the confirm button stays enabled only
 * while at least one item is selected.
 */
package pdf.pdfreader.viewer.editor.free.ui.widget.act

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.EditChooserActivity
import app.files.adapter.FileListAdapter
import dialogs.LoadingDialog
import industries.deepthought.decode.Decoder
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.db.DatabaseInstance
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.extension.isEditSupported
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

class ReaderEditChooserActivity : EditChooserActivity(), FileListAdapter.FileItemListener {
    private val backButton by lazy { findViewById<ImageView>(R.id.ivBack) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.rvPickedPdf) }
    private val confirmButton by lazy { findViewById<TextView>(R.id.btnConfirmEditFile) }

    private val emptyView by lazy<View?> { findViewById(R.id.ll_empty) }

    private val adapter by lazy { FileListAdapter(this, this) }

    override fun getLayoutResId() = R.layout.layout_edit_pdf_chooser

    override fun initView() {
        if (!isEditSupported(this)) {
            val intent = Intent(this, ReaderHomeActivity::class.java)
            intent.putExtra(
                kotlin.collections.i_2.k("JGFXZQpmHm9t", "k6Q33duC"),
                kotlin.collections.i_2.k("KGQLRTxpLEEXdDp2HXR5", "xYQJhvI0")
            )
            startActivity(intent)
            finish()
            return
        }
        backButton.setOnViewClick { onBackPressedDispatcher.onBackPressed() }
        recyclerView.apply {
            setHasFixedSize(true)
            adapter = this@ReaderEditChooserActivity.adapter
        }

        // Tapping the empty view only reruns onDataLoaded(); it does not query the database again.
        emptyView?.setOnViewClick { onDataLoaded() }
        confirmButton.setOnViewClick { onLaunchEdit() }

        // onDataLoaded() runs both before the query starts and again after the results are
        // submitted.
        onDataLoaded()
        (loadingDialog.value as LoadingDialog).show()

        AppExecutors.instance().diskIO.execute {
            // orEmpty() turns a null result into an empty list, so submitFiles always gets a list,
            // possibly an empty one.
            val pdfPreviews = DatabaseInstance.database().pdfPreviewDao().getAllOrderByUpdateTimeDesc(false).orEmpty()
            runOnUiThread {
                submitFiles(ArrayList(pdfPreviews))
                onDataLoaded()
                (loadingDialog.value as LoadingDialog).dismiss()
            }
        }
    }

    override fun initData() {}

    override fun onEntityClick(entity: PdfPreviewEntity?) {
        // Posted so it runs after the current event. addAll appends the adapter's selection to
        // whatever selectedFiles already holds.
        confirmButton.post {
            selectedFiles.addAll(adapter.getSelectedItems())
            onLaunchEdit()
        }
    }

    override fun onItemAction(currentSelected: Int) {
        // Any positive count enables the button, and 0 disables it.
        confirmButton.isEnabled = currentSelected > 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The chooser finishes only for request code 200 with result code 100; any other result
        // leaves it open.
        if (requestCode == 200 && resultCode == 100) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Decoder.a) {
            Decoder.initialize(this)
            Decoder.initialize(this)
        } else {
            ReaderPdfApplication.initForActivity(this)
        }
        ReaderPdfApplication.initGlobals()
        // The current process id is recorded as mainPid after the globals are initialized.
        ReaderPdfApplication.mainPid = android.os.Process.myPid()
    }

    companion object {
        @JvmField
        val EXTRA_KEY: String = kotlin.collections.i_2.k("ElJ_TQpXJUQmRVQ=", "C3CCfhvV")
    }
}
