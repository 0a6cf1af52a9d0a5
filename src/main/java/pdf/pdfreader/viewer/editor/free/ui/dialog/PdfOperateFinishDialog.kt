/*
 * Bottom sheet for a finished merge or split that lists the result files in a PreviewAdapter,
 * passes the selected one to onOpen, and otherwise reports closing through onClose. The title and
 * analytics events come from the DataBridge merge and split flags, read each time instead of
 * stored. show() relies on setupView having stored contentView, and dismiss() removes the layout
 * listener that show() added. The shouldReportClose flag is shared by the open button and
 * cancel(), so that opening is not also reported as a close.
 */
package pdf.pdfreader.viewer.editor.free.ui.dialog

import analytics.AnalyticsLogger
import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bottomdialog.BaseBottomDialog
import dialogs.LayoutListener
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.bean.DataBridge
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import preview.PreviewAdapter
import tools.SpacingItemDecoration
import views.setOnSafeClick

class PdfOperateFinishDialog(
    context: Context,
    private val onOpen: (PdfPreviewEntity) -> Unit,
    private val onClose: () -> Unit
) : BaseBottomDialog(context, R.style.BottomUpDialog) {

    private var monitorView: View? = null
    private var contentView: View? = null
    private val adapter = PreviewAdapter(context)

    /**
     * Cleared by the open button just before it cancels, so cancel() skips the close events and
     * onClose; nothing sets it back, so later cancels of this instance stay silent too.
     */
    private var shouldReportClose: Boolean = true
    private val layoutListener = LayoutListener(this)

    override fun layoutId(): Int {
        return R.layout.dialog_pdf_operate_finish
    }

    override fun canceledOnTouchOutside(): Boolean {
        return true
    }

    override fun cancelable(): Boolean {
        return true
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun widthRatio(): Float {
        return 1.0f
    }

    @SuppressLint("SetTextI18n")
    override fun setupView(contentView: ViewGroup?) {
        // With no content view, both fields stay null and show() later adds neither the spacing
        // nor the layout listener.
        if (contentView == null) return
        monitorView = contentView.findViewById(R.id.monitor)
        this.contentView = contentView.findViewById(R.id.content)
        // Only mergeOperation is checked, so any state where it is false, even with splitOperation
        // also false, gets the split title.
        contentView.findViewById<TextView>(R.id.title_tv).text =
            if (DataBridge.mergeOperation) {
                contentView.context.getString(R.string.reader_merge_success)
            } else {
                contentView.context.getString(R.string.reader_split_success)
            }

        contentView.findViewById<View>(R.id.dia_cancel).setOnSafeClick {
            cancel()
        }
        contentView.findViewById<View>(R.id.header_view).setOnSafeClick {
            cancel()
        }
        contentView.findViewById<View>(R.id.monitor).setOnSafeClick {
            cancel()
        }
        contentView.findViewById<View>(R.id.dia_open).setOnSafeClick {
            if (DataBridge.mergeOperation) {
                AnalyticsLogger.logEvent(context, "merge_done_open", "")
            }
            if (DataBridge.splitOperation) {
                AnalyticsLogger.logEvent(context, "split_done_open", "")
            }
            shouldReportClose = false
            // With an empty list or an out-of-range selectedIndex such as -1, getOrNull gives null
            // and onOpen is skipped, yet the dialog still closes and onClose is not called because
            // the flag is already false.
            adapter.items.getOrNull(adapter.selectedIndex)?.let {
                onOpen(it)
            }
            cancel()
        }
        contentView.findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.ic_merge_done)
    }

    override fun show() {
        super.show()
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView?.adapter = adapter
        contentView?.let {
            val paddingTop = it.resources.getDimension(R.dimen.dp_16).toInt()
            // The decoration is added only when the list has none, so showing this dialog again
            // does not stack the top spacing; getDimension gives pixels and toInt drops the
            // fraction.
            recyclerView?.takeIf { rv -> rv.itemDecorationCount == 0 }?.addItemDecoration(SpacingItemDecoration(0,paddingTop,0,0))
            it.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        }
        if (DataBridge.mergeOperation) {
            AnalyticsLogger.logEvent(context, "merge_done_success", "")
        }
        if (DataBridge.splitOperation) {
            // Only the split event carries a value, the item count as text, e.g. "3" for three
            // files.
            AnalyticsLogger.logEvent(context, "split_done_success", adapter.itemCount.toString())
        }
    }

    override fun cancel() {
        super.cancel()
        if (shouldReportClose) {
            if (DataBridge.mergeOperation) {
                AnalyticsLogger.logEvent(context, "merge_done_close", "")
            }
            if (DataBridge.splitOperation) {
                AnalyticsLogger.logEvent(context, "split_done_close", "")
            }
            onClose()
        }
    }

    override fun dismiss() {
        // Removed from the same content view it was added to in show(), before the base class
        // dismisses.
        contentView?.viewTreeObserver?.let {
            it.removeOnGlobalLayoutListener(layoutListener)
        }
        super.dismiss()
    }
}
