package pdf.pdfreader.viewer.editor.free.ui.widget.act

import android.text.Editable
import android.text.TextWatcher
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import app.base.EditChooserActivity
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

/**
 * The edit tool's file search (beside the edit chooser screen, on the same base): the PDF files
 * whose names hold the typed text; a tap opens the file in the reader's edit mode.
 */
class ReaderEditSearchActivity : EditChooserActivity() {

    /** The files that match the query, in the list's order. */
    val matches = ArrayList<PdfPreviewEntity>()

    override fun getLayoutResId(): Int = R.layout.activity_reader_edit_search

    override fun initView() {
        val list = findViewById<ListView>(R.id.edit_search_list)
        list.setOnItemClickListener { _, _, position, _ -> onEntityClick(matches.getOrNull(position)) }
        findViewById<EditText>(R.id.edit_search_input).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = showMatches(s?.toString().orEmpty())
        })
    }

    override fun initData() = showMatches("")

    /** Lists the PDF files whose names contain [query] (all of them for an empty query). */
    fun showMatches(query: String) {
        matches.clear()
        FileRepository.getFirstTypeSnapshot().filterTo(matches) { it.name?.contains(query.trim(), true) == true }
        findViewById<ListView>(R.id.edit_search_list).adapter =
            ArrayAdapter(this, android.R.layout.simple_list_item_1, matches.map { it.name })
    }

    override fun onEntityClick(entity: PdfPreviewEntity?) {
        entity ?: return
        selectedFiles.add(entity)
        onLaunchEdit()
    }

    override fun onItemAction(type: Int) {}
}
