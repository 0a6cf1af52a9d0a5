/*
 * Adapts a Kotlin function to a LiveData observer. Its equality and hash code follow the wrapped
 * function, so two wrappers of the same function compare equal.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui

/**
 * [androidx.lifecycle.Observer] that forwards each value to a Kotlin function.
 */
class ObserverWrapper(private val function: Function1<Any?, Unit>) : androidx.lifecycle.Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun equals(other: Any?): Boolean {
        // A match must implement both interfaces and hold the same function delegate.
        if (other !is androidx.lifecycle.Observer<*> || other !is kotlin.jvm.internal.FunctionAdapter) return false
        return function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
