/*
 * Wraps an ActionDispatcher3 as a LiveData Observer whose equality follows the wrapped action, so
 * two wrappers of the same action compare equal.
 */
package pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import app.ui.ActionDispatcher3

class FunctionObserver(val action: ActionDispatcher3) :
    Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = action

    override fun equals(other: Any?): Boolean {
        // Equal only to an observer that also exposes a function delegate equal to this action;
        // hashCode uses the same action to stay consistent.
        return (other is Observer<*> && (other is FunctionAdapter && action == other.getFunctionDelegate()));
    }

    override fun hashCode(): Int {
        return action.hashCode()
    }

    override fun onChanged(value: Any?) {
        action.invoke(value)
    }
}
