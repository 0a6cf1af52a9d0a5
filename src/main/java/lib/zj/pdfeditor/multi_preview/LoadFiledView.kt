package lib.zj.pdfeditor.multi_preview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import pdf.pdfreader.viewer.editor.free.R

/**
 * What a page shows when it failed to load: a line of text ([titleTextView], set by whoever shows
 * it) and a "try again" button, whose click goes to [clickListener] as it is at click time
 * (LoadFiledClickForwarder); without a listener the click is dropped.
 */
class LoadFiledView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    @JvmField
    var clickListener: View.OnClickListener? = null

    val titleTextView: TextView?

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val title = TextView(context)
        title.gravity = Gravity.CENTER
        addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        titleTextView = title
        val retry = TextView(context)
        retry.setText(R.string.try_again)
        retry.gravity = Gravity.CENTER
        val pad = (12 * resources.displayMetrics.density).toInt()
        retry.setPadding(pad * 2, pad, pad * 2, pad)
        retry.setOnClickListener(LoadFiledClickForwarder(this))
        addView(retry, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }
}
