package pdf.pdfreader.viewer.editor.free.utils.extension

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import pdf.pdfreader.viewer.editor.free.feature.translate.DispatchFunction

class LifecycleFunctionObserver(private val dispatchFunction: DispatchFunction) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return dispatchFunction
    }

    override fun onChanged(t: Any?) {
        dispatchFunction(t)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && dispatchFunction == other.functionDelegate
    }

    override fun hashCode(): Int {
        return dispatchFunction.hashCode()
    }
}
