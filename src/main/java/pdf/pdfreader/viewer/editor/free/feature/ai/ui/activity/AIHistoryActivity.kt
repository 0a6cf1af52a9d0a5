package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.EventTracker
import kotlin.collections.i_2
import app.binding.ListScreenBinding
import android.widget.LinearLayout
import app.actions.AiDatabaseHolder
import app.analytics.EventLogger
import java.util.ArrayList
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.db.AIFileEntity
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

/**
 * The AI history: the files the user asked the AI about. A tap opens a file's chats
 * (AIHistoryDetailActivity); select mode (a long press) lets the user select all (ClickHandler2
 * kind 10) and delete; the bottom bar follows the selection count (SelectionCountHandler, kind 9 of app.ui.ActionHandler).
 * [showHistory] takes the loaded list (ViewActionHandler2 kind 12, copied, hides the loading view and shows
 * the list or the empty view).
 */
class AIHistoryActivity : BasePdfActivity() {

    @get:JvmName("bindingValue")
    val binding: ListScreenBinding by lazy { AIHistoryBindingInflater(this).invoke() }

    fun getBinding(): ListScreenBinding = binding

    var historyAdapter: AIHistoryAdapter? = null
    val adapter: AIHistoryAdapter? get() = historyAdapter

    var selectionMode = false

    /** When the loading view came up; it stays at least 300 ms (ViewActionHandler2 kind 12). */
    var loadingStartTime = 0L
    var startTime2: Long
        get() = loadingStartTime
        set(value) {
            loadingStartTime = value
        }

    /** Hides the loading view once it has been up long enough (ViewActionHandler2 kind 12). */
    val hideLoadingRunnable = Runnable { binding.headerView.layout.visibility = View.GONE }

    /** Shows the loading view while the history loads (kind 5 of app.progress.UiTaskRunnable, copied). */
    val showLoadingViewRunnable = Runnable {
        val activity = this
        if (!activity.isFinishingOrDestroyed()) {
            activity.startTime2 = System.currentTimeMillis()
            activity.getBinding().headerView.layout.visibility = View.VISIBLE
        }
    }

    override fun getLayoutResId(): Int = 0

    override fun createContentView(): View = binding.root

    override fun initData() {}

    override fun initViews() {
        val adapter = AIHistoryAdapter(this)
        adapter.onCheckedChanged = { count -> SelectionCountHandler(this).invoke(count) }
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
        loadHistory()
    }

    /** Reads the files of the AI history off the main thread, under the loading view. */
    fun loadHistory() {
        showLoadingViewRunnable.run()
        AppExecutors.getInstance().ioExecutor.execute {
            val files = AiDatabaseHolder.database.chatDao().getAllFileEntities()
            runOnUiThread {
                if (!isFinishingOrDestroyed()) showHistory(files)
            }
        }
    }

    /** Shows the loaded history, or the empty view. */
    fun showHistory(files: List<AIFileEntity>) {
        historyAdapter?.setData(files)
        // ViewActionHandler2 kind 12, copied; that dispatcher stays out of the build. Its binding
        // names are ListScreenBinding's here: the list is itemList, the included loading layout is
        // headerView (its LinearLayout the container), and the empty and error views are leftPanel
        // and rightPanel (the layout's ids run in name order: empty, error, loading).
        @Suppress("UNCHECKED_CAST")
        val parm = files as List<Nothing>?
        this.let { act ->
            act.handler.removeCallbacks(act.showLoadingRunnable)
            if ((act.getBinding().headerView.layout as LinearLayout).visibility == View.VISIBLE) {
                val span = System.currentTimeMillis() - act.loadingStartTime
                // keep the loading view on screen for at least 300 ms
                if (span >= 300L) {
                    (act.getBinding().headerView.layout as LinearLayout).visibility = View.GONE
                } else {
                    act.handler.postDelayed(act.hideLoadingRunnable, 300 - span)
                }
            } else {
                (act.getBinding().headerView.layout as LinearLayout).visibility = View.GONE
            }
            if (!parm.isNullOrEmpty()) {
                EventLogger.logEventDetail(act, i_2.k("", ""), i_2.k("", ""), i_2.k("", ""), false)
                act.getBinding().itemList.visibility = View.VISIBLE
                act.getBinding().rightPanel.visibility = View.GONE
                act.getBinding().leftPanel.visibility = View.GONE
                act.adapter?.setData(parm)
            } else {
                EventLogger.logEventDetail(act, i_2.k("", ""), i_2.k("", ""), i_2.k("", ""), false)
                act.getBinding().itemList.visibility = View.GONE
                act.getBinding().rightPanel.visibility = View.GONE
                act.getBinding().leftPanel.visibility = View.VISIBLE
                act.adapter?.setData(ArrayList())
            }
        }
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

    override fun onDestroy() {
        handler.removeCallbacks(hideLoadingRunnable)
        super.onDestroy()
    }

    override fun onBackPressed() {
        if (selectionMode) exitSelectMode() else super.onBackPressed()
    }
}

/** Kind 9 of app.ui.ActionHandler, copied here: the bottom bar and select-all follow the count. */
private class SelectionCountHandler(val target: AIHistoryActivity) : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? {
                val count = param as Int
                val activity = target
                if (count > 0) {
                    val binding = activity.binding

                    if (binding.bottomActionBar.visibility != View.VISIBLE) {
                        EventLogger.sendEvent(
                            activity, i_2.k("", ""),
                            i_2.k("", "")
                        )
                    }

                    binding.bottomActionBar.visibility = View.VISIBLE
                } else activity.binding.bottomActionBar.visibility = View.GONE
                activity.binding.selectAllCheckBox.isChecked =
                    count > 0 && count == activity.adapter?.items?.size
                if (activity.selectionMode) {
                    if ((activity.adapter?.items?.size ?: 0) <= 0) {
                        activity.exitSelectMode()
                        activity.binding.topSelectLayout.visibility = View.GONE
                        activity.binding.bottomLayout.visibility = View.GONE
                        activity.binding.emptyLayout.visibility = View.VISIBLE
                    }
                }
                return Unit
    }
}
