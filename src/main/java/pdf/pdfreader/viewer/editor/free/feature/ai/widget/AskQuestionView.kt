package pdf.pdfreader.viewer.editor.free.feature.ai.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.AskQuestionBinding
import pdf.pdfreader.viewer.editor.free.R

/**
 * The AI chat's question bar: an input field with a send (upload) icon and a clear icon, a hint
 * line, and the answer/more texts and close view its binding holds (variant 0 of AskQuestionBinding).
 */
class AskQuestionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /** Side of the bar's icons in pixels; animations scale it. */
    @JvmField
    val iconSize: Int = (32 * resources.displayMetrics.density).toInt()

    /** The text being composed while a question is edited; null when the input is idle. */
    @JvmField
    var inputState: CharSequence? = null

    @JvmField
    val binding: AskQuestionBinding

    init {
        val inputBar = ConstraintLayout(context)
        val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val editText = EditText(context).apply { setHint(R.string.str_type_question_get_answer) }
        val sendIcon = AppCompatImageView(context).apply { setImageResource(R.drawable.ai_chip_next) }
        val clearIcon = AppCompatImageView(context)
        row.addView(editText, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        row.addView(clearIcon, LinearLayout.LayoutParams(iconSize, iconSize))
        row.addView(sendIcon, LinearLayout.LayoutParams(iconSize, iconSize))
        inputBar.addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val hintText = TextView(context)
        val answerView = AppCompatTextView(context)
        val moreView = AppCompatTextView(context)
        val closeView = View(context)
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        column.addView(hintText)
        column.addView(answerView)
        column.addView(moreView)
        column.addView(closeView, LinearLayout.LayoutParams(iconSize, iconSize))
        column.addView(inputBar)
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        binding = AskQuestionBinding(this, inputBar, editText, sendIcon, clearIcon, hintText, answerView, moreView, closeView)
    }

    val editContentView: EditText
        get() = binding.editText as EditText

    /** The icon that sends the question (with its files); disabled while a question is sending. */
    fun getIvUploadView(): View = binding.sendIcon

    /** Clears the typed question and leaves the input idle. */
    fun resetInput() {
        editContentView.setText("")
        inputState = null
    }
}
