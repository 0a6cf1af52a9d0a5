package questions

import android.content.Context
import pdf.pdfreader.viewer.editor.free.R

/** The texts of the security questions, by id (100 to 105; 101 is answered with digits). */
object CounterHolder {
    @JvmStatic
    fun getQuestionText(context: Context, id: Int): String {
        val texts = context.resources.getStringArray(R.array.security_questions)
        return texts.getOrNull(id - 100) ?: texts[0]
    }
}
