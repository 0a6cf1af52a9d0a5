/*
 * Fills a list of security questions with one inflated row per SecurityOption. Each row shows the
 * question text from CounterHolder. The row whose id equals selectQuestionId gets the primary
 * colour, and every other row gets the primary text colour.
 */
package pdf.pdfreader.viewer.editor.free.feature.security.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityOption
import questions.CounterHolder

class SecurityQuestionSelectAdapter(
    context: Context, 
    private val questions: List<SecurityOption>,
    private val selectQuestionId: Int
) : ArrayAdapter<SecurityOption>(context, 0, questions) {
    /**
     * Reuses convertView when one is given; otherwise it inflates its own row layout, so the 0
     * resource passed to ArrayAdapter plays no part here. A position outside the list leaves a
     * recycled row with its old text and colour.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var inflatedView = convertView
        if (inflatedView == null) {
            inflatedView = LayoutInflater.from(getContext()).inflate(
                R.layout.apdfr_module_security_item_question2, 
                parent, 
                false
            )
        }
        val questionText = inflatedView.findViewById<TextView>(R.id.question_text)
        val item = questions.getOrNull(position)
        if (item != null) {
            questionText.text = CounterHolder.getQuestionText(context, item.id)
            if (item.id == this.selectQuestionId) {
                questionText.setTextColor(getContext().getColor(R.color.apdfr_base_color_primary))
            } else {
                questionText.setTextColor(getContext().getColor(R.color.apdfr_base_text_primary))
            }
        }
        return inflatedView
    }
}
