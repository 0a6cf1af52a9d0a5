package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.action.ClickHandler2
import app.binding.ListScreenBinding
import app.ui.ActionHandler
import android.widget.LinearLayout
import app.analytics.EventLogger
import kotlin.collections.i_2
import java.util.ArrayList
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.db.AIFileEntity
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

/**
 * The AI history: the files the user asked the AI about. A tap opens a file's chats
 * (AIHistoryDetailActivity); select mode (a long press) lets the user select all (ClickHandler2
 * kind 10) and delete; the bottom bar follows the selection count (app.ui.ActionHandler kind 9).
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
        binding.selectCheck.setOnClickListener(ClickHandler2(this, 10))
        binding.leadingIcon.setOnViewClick { if (selectionMode) exitSelectMode() else finish() }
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

    override fun onBackPressed() {
        if (selectionMode) exitSelectMode() else super.onBackPressed()
    }
}
