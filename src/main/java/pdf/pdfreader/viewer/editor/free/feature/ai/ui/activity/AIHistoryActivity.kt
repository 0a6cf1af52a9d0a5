package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.EventTracker
import kotlin.collections.i_2
import app.binding.ListScreenBinding
import app.ui.ActionHandler
import app.ui.ViewActionHandler2
import app.ui.ViewActionLambda
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.db.AIFileEntity
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

/**
 * The AI history: the files the user asked the AI about. A tap opens a file's chats
 * (AIHistoryDetailActivity); select mode (a long press) lets the user select all (ClickHandler2
 * kind 10) and delete; the bottom bar follows the selection count (app.ui.ActionHandler kind 9).
 * [showHistory] takes the loaded list (ViewActionHandler2 kind 12 hides the loading view and shows
 * the list or the empty view).
 */
class AIHistoryActivity : BasePdfActivity() {

    @get:JvmName("bindingValue")
    val binding: ListScreenBinding by lazy { ViewActionLambda(this, 11).invoke() as ListScreenBinding }

    fun getBinding(): ListScreenBinding = binding

    var historyAdapter: AIHistoryAdapter? = null
    val adapter: AIHistoryAdapter? get() = historyAdapter

    var selectionMode = false

    /** When the loading view came up; it stays at least 300 ms. */
    var loadingStartTime = 0L
    var startTime2: Long
        get() = loadingStartTime
        set(value) {
            loadingStartTime = value
        }

    val hideLoadingRunnable = Runnable { dismissLoadingDialog() }

    override fun getLayoutResId(): Int = 0

    override fun createContentView(): View = binding.root

    override fun initData() {}

    override fun initViews() {
        val adapter = AIHistoryAdapter(this)
        adapter.onCheckedChanged = { count -> ActionHandler(this, 9).invoke(count) }
        historyAdapter = adapter
        binding.itemList.layoutManager = LinearLayoutManager(this)
        binding.itemList.adapter = adapter
        binding.selectCheck.setOnClickListener {
            // ClickHandler2 kind 10, copied; that dispatcher stays out of the build.
            val adapter = historyAdapter

            if (adapter != null) {
                val allLength = adapter.items.size

                if (allLength > 0) {
                    // Toggles between selecting every item and selecting none
                    if (adapter.checkedItems.size == allLength) {
                        adapter.checkedItems.clear()
                    }
                    else {
                        adapter.checkedItems.clear()
                        adapter.checkedItems.addAll(adapter.items)
                    }

                    adapter.onCheckedChanged?.invoke(adapter.checkedItems.size)

                    adapter.notifyDataSetChanged()
                }
            }

            EventTracker.logEvent(this, i_2.k("", ""), i_2.k("", ""))
        }
        binding.leadingIcon.setOnViewClick { if (selectionMode) exitSelectMode() else finish() }
    }

    /** Shows the loaded history, or the empty view. */
    fun showHistory(files: List<AIFileEntity>) {
        historyAdapter?.setData(files)
        ViewActionHandler2(this, 12).invoke(files)
    }

    fun enterSelectMode() {
        if (selectionMode) return
        selectionMode = true
        binding.groupView.visibility = View.VISIBLE
        historyAdapter?.notifyDataSetChanged()
    }

    fun exitSelectMode() {
        selectionMode = false
        historyAdapter?.let {
            it.selectedItems.clear()
            it.notifyDataSetChanged()
        }
        binding.groupView.visibility = View.GONE
    }

    override fun onBackPressed() {
        if (selectionMode) exitSelectMode() else super.onBackPressed()
    }
}
