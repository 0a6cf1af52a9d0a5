/*
 * Runs one of two actions as a one-argument function, picked by option. Option 0 cancels a
 * DocumentLoader and returns Unit. Any other value hides the activity's history scroll when passed
 * true, and returns null.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.helper

import app.progress.DocumentLoader
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderOldSearchActivity

class ActionCallback(private val testCase: Any, private val option: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val result = when (option) {
            0 -> {
                val loader = testCase as DocumentLoader
                loader.cancel(true)
                Unit
            }
            else -> {
                val activity = testCase as ReaderOldSearchActivity
                // A null or non-Boolean argument makes this cast throw.
                val isShow = p1 as Boolean
                if (isShow) {
                    activity.historyScroll?.setVisibility(8)
                }
                null
            }
        }
        return result
    }
}
