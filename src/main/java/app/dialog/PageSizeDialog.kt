package app.dialog

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.data.PageSize

/**
 * The page-size choice of the PDF creator: one row per size ("follow previous" under its own
 * text), the current [pageSize] marked. A tap hands the size to [listener] and closes; while not
 * [isSelectable] the rows only show the size in use.
 */
class PageSizeDialog(context: Context) : BaseReaderDialog(context, 0) {
    var pageSize: PageSize = PageSize.A4
    var isSelectable = true
    var listener: ((PageSize) -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.dialog_page_size

    override fun shouldCancelOnTouchOutside(): Boolean = true

    override fun setupViews() {
        val options = getRootView().findViewById<LinearLayout>(R.id.page_size_options)
        for (size in PageSize.values()) {
            if (size == PageSize.Custom) continue
            val row = TextView(context)
            row.text = if (size == PageSize.FollowPrevious) context.getString(2131952347) else size.name
            row.setPadding(0, 24, 0, 24)
            row.textSize = 16f
            row.setTextColor(if (size == pageSize) Color.parseColor("#1565C0") else Color.BLACK)
            row.isEnabled = isSelectable
            row.setOnClickListener {
                listener?.invoke(size)
                dismiss()
            }
            options.addView(row)
        }
    }
}
