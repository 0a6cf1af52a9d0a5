package pdf.pdfreader.viewer.editor.free.feature.recycle

import Ce.RecycleBinAdapter
import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.dialog.FaqDialog
import app.ui.dialog.FileItemHolder
import kotlinx.coroutines.launch
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.feature.recycle.db.RecycleRepository
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem

/**
 * Searches the recycle bin by name: the bin is read once, and each typed letter narrows the list
 * to the entries whose name holds the query. An entry's menu recovers or deletes it.
 */
class RecycleBinSearchActivity : BasePdfActivity() {

    companion object

    class Binding(root: View) {
        val backButton: View = root.findViewById(R.id.recycle_search_back)
        val etSearch: EditText = root.findViewById(R.id.et_search2)
        val clearButton: View = root.findViewById(R.id.recycle_search_clear)
        val recyclerView: RecyclerView = root.findViewById(R.id.rv_result)
        val emptyView: View = root.findViewById(R.id.recycle_search_empty)
        val failTip = FailTip(root.findViewById(R.id.recycle_search_fail_tip), root.findViewById(R.id.recycle_search_fail_tip_text))
    }

    class FailTip(val container: ConstraintLayout, val message: AppCompatTextView)

    lateinit var binding: Binding
    val adapter = RecycleBinAdapter()

    /** Every entry of the bin; the adapter shows those that match the query. */
    val itemList = ArrayList<RecycleBinItem>()

    /** What a recovery put back. */
    val recoveredList = ArrayList<Any>()
    var failedData: Any? = null
    var selectedItem: Any? = null
    var deletePending = false
    var recoverPending = false

    var itemDialog: FileItemHolder? = null
    var pendingDialog: Dialog? = null
    var faqDialog: FaqDialog? = null

    override fun getLayoutResId(): Int = R.layout.activity_recycle_bin_search

    override fun initViews() {
        binding = Binding(findViewById(android.R.id.content))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.backButton.setOnClickListener { exitSearch() }
        binding.clearButton.setOnClickListener { clearSearch() }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                showMatches()
            }
        })
    }

    override fun initData() {
        reloadData()
    }

    /** Reads the bin again, then shows what matches the query. */
    fun reloadData() {
        lifecycleScope.launch {
            val items = RecycleRepository.loadAll()
            itemList.clear()
            itemList.addAll(items)
            showMatches()
        }
    }

    /** The entries whose name holds the query; nothing while the query is empty. */
    fun showMatches() {
        val query = binding.etSearch.text.toString().trim()
        adapter.items.clear()
        if (query.isNotEmpty()) {
            adapter.items.addAll(itemList.filter { (it.name ?: it.fileName ?: "").contains(query, ignoreCase = true) })
        }
        adapter.notifyDataSetChanged()
        updateItemCount(adapter.items.size)
    }

    fun updateItemCount(count: Int) {
        val empty = count <= 0 && binding.etSearch.text.toString().isNotEmpty()
        binding.emptyView.visibility = if (empty) View.VISIBLE else View.GONE
    }

    fun clearSearch() {
        binding.etSearch.setText("")
    }

    fun exitSearch() {
        hideSearchInput()
        finish()
    }

    fun hideSearchInput() {
        binding.etSearch.clearFocus()
        hideSoftInput()
    }

    fun hideSoftInput() {
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
    }

    fun dismissItemDialog() {
        itemDialog?.dismiss()
        itemDialog = null
    }

    fun dismissDialogs() {
        dismissItemDialog()
        pendingDialog?.dismiss()
        pendingDialog = null
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /** A delete that was stopped: its entries stay in the bin and in the list. */
    fun onDeleteCanceled(items: ArrayList<RecycleBinItem>) {
        loadingDialog?.dismiss()
        loadingDialog = null
        items.forEach { adapter.refreshItem(it) }
    }

    /** A recovery that was paused is read again from the bin. */
    fun onRecoverPaused() {
        reloadData()
    }

    fun onAllFailed() {
        binding.failTip.container.visibility = View.GONE
    }

    /** The recovery is over: its progress dialog closes. */
    fun handleAdUnlock() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }
}
