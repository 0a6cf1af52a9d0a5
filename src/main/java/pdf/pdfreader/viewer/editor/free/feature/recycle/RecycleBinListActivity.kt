package pdf.pdfreader.viewer.editor.free.feature.recycle

import Ce.RecycleBinAdapter
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.dialog.FaqDialog
import app.ui.dialog.ProgressDialog3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.feature.recycle.db.RecycleRepository
import pdf.pdfreader.viewer.editor.free.feature.recycle.helper.DeleteFileHelper
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinSortOrder
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleState
import pdf.pdfreader.viewer.editor.free.utils.drag.DragSelectionProcessor

/**
 * The recycle bin: the files and folders deleted from the lists, newest first; a long press
 * starts selecting, and the selection can be put back (restore) or deleted for good.
 */
class RecycleBinListActivity : BasePdfActivity() {

    companion object {
        const val EXTRA_FROM = "from"

        @JvmStatic
        fun start(from: String, activity: Activity) {
            activity.startActivity(Intent(activity, RecycleBinListActivity::class.java).putExtra(EXTRA_FROM, from))
        }
    }

    /** The views of the screen. */
    class Binding(root: View) {
        val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
        val emptyView: View = root.findViewById(R.id.recycle_empty_view)
        val backButton: View = root.findViewById(R.id.recycle_back)
        val titleText: TextView = root.findViewById(R.id.recycle_title)
        val searchButton: View = root.findViewById(R.id.recycle_search)
        val selectButton: View = root.findViewById(R.id.recycle_select)
        val bottomBar: View = root.findViewById(R.id.recycle_bottom_bar)
        val restoreButton: View = root.findViewById(R.id.recycle_restore)
        val deleteButton: View = root.findViewById(R.id.recycle_delete)
        val passwordTip = Tip(root.findViewById(R.id.recycle_password_tip), root.findViewById(R.id.recycle_password_tip_text))
        val footer = Footer(root.findViewById(R.id.recycle_footer))
        val tipView: View = root.findViewById(R.id.recycle_tip)
    }

    class Tip(val tipContainer: View, val tipText: TextView)

    class Footer(val container: FrameLayout)

    lateinit var binding: Binding
    val adapter = RecycleBinAdapter()
    var dragHelper: DragSelectionProcessor? = null
    var isSelecting = false
    var currentSortOrder = RecycleBinSortOrder()

    /** What a restore put back (the restored paths), and the entries it handled. */
    val restoredItems = ArrayList<Any>()
    val processedItems = ArrayList<RecycleBinItem>()

    /** The entry whose restore failed alone, for the tip. */
    var passwordItem: Any? = null
    var faqDialog: FaqDialog? = null
    var dialog: Dialog? = null
    var deleteConfirmDialog: Dialog? = null
    var deleteProgressDialog: ProgressDialog3? = null
    var pendingList: ArrayList<RecycleBinItem>? = null
    var pendingDelete: Job? = null

    override fun getLayoutResId(): Int = R.layout.activity_recycle_bin_list

    override fun initViews() {
        binding = Binding(findViewById(android.R.id.content))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.onSelectionChanged = { a, b ->
            // copied from kind 0 of this package's merged selection callback, which stays out of the build
            val position = a as Int
            val enabled = b as Boolean
            updateEmptyState()
            if (enabled) {
                dragHelper?.onSelectionStarted(position)
            }
            Unit
        }
        adapter.onCountChanged = RecycleBinSelectionHandler(1, this)
        dragHelper = DragSelectionProcessor(RecycleBinDragListener(this))
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.searchButton.setOnClickListener { RecycleBinItemClickHandler(0, this).invoke(it) }
        binding.selectButton.setOnClickListener { enterSelectionMode() }
        binding.restoreButton.setOnClickListener { restoreSelected() }
        binding.deleteButton.setOnClickListener { RecycleBinRefreshHandler(1, this).invoke() }
        binding.passwordTip.tipContainer.setOnClickListener { it.visibility = View.GONE }
        updateToolbar()
    }

    override fun initData() {
        refreshData()
    }

    /** Reads the bin again and shows it in the current order. */
    fun refreshData() {
        lifecycleScope.launch {
            val items = RecycleRepository.loadAll()
            adapter.items.clear()
            adapter.items.addAll(items.sortedWith(RecycleBinItemComparator(currentSortOrder)))
            adapter.selected.retainAll(adapter.items.toSet())
            adapter.notifyDataSetChanged()
            updateEmptyState()
            updateToolbar()
        }
    }

    fun refreshList() = refreshData()

    fun updateEmptyState() {
        binding.emptyView.visibility = if (adapter.items.isEmpty()) View.VISIBLE else View.GONE
    }

    /** Selection mode shows the check boxes and the restore and delete bar. */
    fun enterSelectionMode() {
        adapter.mode = 0
        adapter.notifyDataSetChanged()
        updateToolbar()
    }

    fun exitSelectionMode() {
        adapter.mode = 1
        adapter.selected.clear()
        adapter.notifyDataSetChanged()
        updateToolbar()
    }

    fun clearSelection() {
        adapter.selected.clear()
        setSelectedCount(0)
    }

    fun setSelectedCount(count: Int) {
        binding.titleText.text = if (adapter.mode == 0) {
            getString(R.string.selected_count, count)
        } else {
            getString(R.string.recycle_bin)
        }
    }

    fun updateToolbar() {
        val selecting = adapter.mode == 0
        binding.bottomBar.visibility = if (selecting) View.VISIBLE else View.GONE
        binding.selectButton.visibility = if (selecting || adapter.items.isEmpty()) View.GONE else View.VISIBLE
        setSelectedCount(adapter.selected.size)
    }

    fun restoreSelected() {
        if (adapter.selected.isNotEmpty()) restoreList(ArrayList(adapter.selected), false)
    }

    fun processSelection(items: ArrayList<RecycleBinItem>) = restoreList(items, false)

    /**
     * Puts the entries back where they were deleted from, one after another; each entry's outcome
     * and then the batch's go to [RecycleBinUpdateHandler].
     */
    fun restoreList(items: ArrayList<RecycleBinItem>, dismissDialog: Boolean) {
        pendingList = items
        restoredItems.clear()
        processedItems.clear()
        DeleteFileHelper.running.set(false)
        val handler = RecycleBinUpdateHandler(this, dismissDialog)
        lifecycleScope.launch {
            var failed = 0
            var done = 0
            for (item in items) {
                if (DeleteFileHelper.running.get()) break
                val state = withContext(Dispatchers.IO) { DeleteFileHelper.recover(applicationContext, item) }
                done++
                if (!state.succeeded) {
                    failed++
                    state.data = item
                }
                handler.invoke(item, state)
            }
            val end = RecycleState()
            end.cancelled = true
            end.paused = DeleteFileHelper.running.get()
            end.total = items.size
            end.done = done
            end.failed = failed
            handler.invoke(items.lastOrNull() ?: RecycleBinItem(), end)
            pendingList = null
            refreshData()
        }
    }

    fun prepareDialog() {
        dialog?.dismiss()
        deleteConfirmDialog?.dismiss()
    }

    /** Asks before the selected entries (or, with none selected, the whole bin) are deleted for good. */
    fun confirmDelete() {
        prepareDialog()
        val items = ArrayList(if (adapter.selected.isEmpty()) adapter.items else adapter.selected)
        deleteConfirmDialog = AlertDialog.Builder(this)
            .setMessage(R.string.recycle_bin_delete_confirm)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(R.string.recycle_bin_delete) { _, _ ->
                deleteConfirmDialog = null
                deleteFiles(items, false)
            }
            .show()
    }

    /** Deletes the entries for good: their kept files, then their rows. */
    fun deleteFiles(items: ArrayList<*>, fromDialog: Boolean) {
        DeleteFileHelper.cancelled.set(false)
        pendingDelete = lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                for (item in items) {
                    if (DeleteFileHelper.cancelled.get()) break
                    DeleteFileHelper.deleteFromBin(applicationContext, item as RecycleBinItem)
                }
            }
            pendingDelete = null
            onDeleteFinished(items)
        }
    }

    fun onDeleteFinished(items: ArrayList<*>) {
        hideDeleteProgress()
        exitSelectionMode()
        refreshData()
    }

    fun onDeleteCanceled() {
        pendingDelete?.cancel()
        pendingDelete = null
        hideDeleteProgress()
        refreshData()
    }

    fun hideDeleteProgress() {
        deleteProgressDialog?.dismiss()
        deleteProgressDialog = null
    }

    fun isFinishedOrDestroyed(): Boolean = isFinishing || isDestroyed

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (adapter.mode == 0) {
            exitSelectionMode()
        } else {
            super.onBackPressed()
        }
    }
}
