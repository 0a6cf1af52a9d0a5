/*
 * Wraps a lambda as a LiveData Observer that also exposes the lambda through FunctionAdapter, so
 * each emitted value goes straight to the callback.
 */
package pdf.pdfreader.viewer.editor.free.ui.convert

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    private val callback: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): kotlin.Function<*> = callback

    override fun equals(other: Any?): Boolean {
        // Equality and hashCode both depend only on the wrapped callback, so two wrappers of the
        // same lambda are interchangeable as keys.
        return other is Observer<*> && other is FunctionAdapter && callback == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = callback.hashCode()

    override fun onChanged(value: Any?) {
        callback(value)
    }
}
