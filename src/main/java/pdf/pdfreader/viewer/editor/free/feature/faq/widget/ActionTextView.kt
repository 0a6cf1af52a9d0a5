package pdf.pdfreader.viewer.editor.free.feature.faq.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The action link of the empty views and dialogs (the faq / need-help text): a tap hands its
 * action type (0 unless [setActionType] set one) to the action listener.
 */
class ActionTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var actionType = 0
    private var actionListener: ((Int) -> Unit)? = null

    init {
        setOnClickListener { actionListener?.invoke(actionType) }
    }

    fun setActionType(type: Int) {
        actionType = type
    }

    fun setOnActionClickListener(listener: (Int) -> Unit) {
        actionListener = listener
    }
}
