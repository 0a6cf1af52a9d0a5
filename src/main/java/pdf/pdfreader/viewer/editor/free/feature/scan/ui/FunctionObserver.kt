package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import app.ui.CallbackDispatcher2

internal class FunctionObserver(
    private val function: CallbackDispatcher2
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        val isSameType = if (other is Observer<*> && other is FunctionAdapter) {
            function == other.functionDelegate
        } else {
            false
        }
        return isSameType
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
