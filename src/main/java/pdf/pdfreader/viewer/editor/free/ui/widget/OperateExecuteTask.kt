package pdf.pdfreader.viewer.editor.free.ui.widget

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PdfPreviewAdapter
import app.analytics.EventLogger
import app.consent.DismissiblePrompt
import android.content.Intent
import app.ads2.IntentUtils
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderFeedbackActivity
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

/**
 * The result panel of a tool (lock, unlock, merge, split ...): put into the tool screen's container
 * once the job is done, it shows the file(s) made, with buttons to open one, act on it (share),
 * give feedback and finish.
 */
class OperateExecuteTask {

    /** Normal: one result file; List: several, one of them selected. */
    enum class LayoutMode { Normal, List }

    /** What the tool screen does when the panel's buttons are used. */
    interface OperateResultCallback {
        /** Open the result file. */
        fun onPreviewClick(entity: PdfPreviewEntity)

        /** The action button, on the result file (the selected one in a list; null when none). */
        fun onActionClick(entity: PdfPreviewEntity?)

        /** The file picked in the list of results. */
        fun onSelectedItemClick(entity: PdfPreviewEntity) {}

        /** The panel's done button. */
        fun onFinishClick()

        fun onFeedbackClick() {}

        fun onTransitionCompleted() {}
    }

    var containerView: ViewGroup? = null
    var contentView: View? = null
    var titleView: TextView? = null
    var recyclerView: RecyclerView? = null
    var tipView: View? = null
    var progressView: View? = null
    var listener: OperateResultCallback? = null
    var previewEntity: PdfPreviewEntity? = null
    var layoutMode = LayoutMode.Normal

    /** The tool's name for the event log. */
    var source: String? = null
    var feedbackClicked = false

    /** True while a result waits for [execute] (its file still being read). */
    @JvmField
    var pending = false
    var prompt: DismissiblePrompt? = null

    /** The job of [tag] is done: its time since [startTime] (ms; 0 = not timed) goes to the event log. */
    fun runTask(activity: Activity, tag: String?, startTime: Long) {
        source = tag
        if (startTime > 0) {
            EventLogger.logEvent(activity, tag, "done", ((System.currentTimeMillis() - startTime) / 1000).toString())
        }
    }

    /**
     * Shows the panel in [container]: [title] over the result [list] (mode 2 or more files: the list
     * layout); [saved] shows the tip that the file was saved.
     */
    fun show(
        mode: Int, tag: String?, container: ViewGroup, title: String?, list: List<PdfPreviewEntity>,
        saved: Boolean, listener: OperateResultCallback?, extra: Any?,
    ) {
        this.listener = listener
        source = tag
        containerView = container
        previewEntity = list.firstOrNull()
        layoutMode = if (mode == 2 || list.size > 1) LayoutMode.List else LayoutMode.Normal
        container.removeAllViews()
        val root = LayoutInflater.from(container.context).inflate(R.layout.layout_operate_execute, container, false)
        container.addView(root)
        container.visibility = View.VISIBLE
        contentView = root
        titleView = root.findViewById(R.id.operate_title)
        titleView?.text = title
        tipView = root.findViewById(R.id.operate_tip)
        tipView?.visibility = if (saved) View.VISIBLE else View.GONE
        progressView = root.findViewById(R.id.operate_progress)
        progressView?.visibility = View.GONE
        val adapter = PdfPreviewAdapter(container.context, mode)
        adapter.items.addAll(list)
        recyclerView = root.findViewById<RecyclerView>(R.id.operate_list).also {
            it.layoutManager = LinearLayoutManager(container.context)
            it.adapter = adapter
        }
        root.findViewById<View>(R.id.operate_open).setOnClickListener {
            if (layoutMode == LayoutMode.Normal) OperateCloseClickHandler(this, 0).invoke(it)
            else OperateItemClickHandler(this, 0).invoke(it)
        }
        root.findViewById<View>(R.id.operate_action).setOnClickListener { OperateItemClickHandler(this, 1).invoke(it) }
        root.findViewById<View>(R.id.operate_tip_close).setOnClickListener { OperateCloseClickHandler(this, 1).invoke(it) }
        root.findViewById<View>(R.id.operate_feedback).setOnClickListener { view2 ->
            // copied from app.files.adapter.ClickDispatcher kind 8, which stays out of the build
            try {
                if (!source.isNullOrEmpty()) {
                    EventLogger.logEventWithSource(
                        contentView?.context,
                        i_2.k("", ""),
                        i_2.k("", ""),
                        source,
                        false
                    )
                }
                feedbackClicked = true
            } catch (e: Exception) {
                return@setOnClickListener
            }
            try {
                val intent = Intent(
                    view2.context,
                    ReaderFeedbackActivity::class.java
                )
                intent.putExtra(i_2.k("", ""), i_2.k("", ""))
                IntentUtils.startActivity(view2.context, intent)
                listener?.onFeedbackClick()
            } catch (e: Exception) {
            }
        }
        root.findViewById<View>(R.id.operate_done).setOnClickListener { this.listener?.onFinishClick() }
        onTransitionFinished()
    }

    /** The result shown (the animation done): the listener hears of it. */
    fun onTransitionFinished() {
        listener?.onTransitionCompleted()
    }

    /** The result file was renamed or moved. */
    fun updateEntity(entity: PdfPreviewEntity) {
        if (previewEntity?.id == entity.id) previewEntity = entity
        val adapter = recyclerView?.adapter as? PdfPreviewAdapter ?: return
        val index = adapter.items.indexOfFirst { it.id == entity.id }
        if (index >= 0) {
            adapter.items[index] = entity
            adapter.notifyItemChanged(index)
        }
    }

    /** A file of the list was picked: it becomes the one the panel stands for. */
    fun finishSelection() {
        val adapter = recyclerView?.adapter as? PdfPreviewAdapter ?: return
        previewEntity = adapter.items.getOrNull(adapter.selectedPosition) ?: previewEntity
    }

    /** Runs the result's pending step once its file is read ([activity] the tool screen). */
    fun execute(activity: Activity, entity: PdfPreviewEntity) {
        pending = false
        previewEntity = entity
        execute()
    }

    /** The open button's job, on the result file. */
    fun execute() {
        val entity = previewEntity ?: return
        dismiss()
        listener?.onPreviewClick(entity)
    }

    /** Hides the panel. */
    fun dismiss() {
        containerView?.visibility = View.GONE
    }

    fun hide() = dismiss()

    /** The panel is left for good: it holds on to nothing of the screen. */
    fun stop() {
        dismiss()
        containerView?.removeAllViews()
        listener = null
    }

    /** Back on the screen: a prompt shown meanwhile is closed. */
    fun resume() {
        prompt?.invokeAction()
        prompt = null
    }

    fun destroy() {
        resume()
        stop()
        containerView = null
    }
}
