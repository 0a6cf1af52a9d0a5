/*
 * Adapts a Kotlin function into a LiveData Observer that passes every emitted value to that
 * function. Equality and hash code come from the wrapped function, so two wrappers around the same
 * function compare equal.
 */
package pdf.pdfreader.viewer.editor.free.ui.act.tools

import androidx.lifecycle.Observer
import kotlin.collections.i_2
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserverWrapper(private val handler: (Any?) -> Any?) : Observer<Any?>, FunctionAdapter {

    init {
        i_2.k("MnVeYyFpA24=", "LrzQr4uk")
    }

    override fun equals(other: Any?): Boolean {
        // Equal to any observer that is also a FunctionAdapter and whose delegate equals this
        // handler, whatever its class.
        return (other is Observer<*>) && (other is FunctionAdapter) && handler == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return handler.hashCode()
    }

    override fun onChanged(o: Any?) {
        handler.invoke(o)
    }

    override fun getFunctionDelegate(): Function<*> {
        return handler
    }
}
