/*
 * Adapts a Kotlin lambda to a LiveData Observer. Two wrappers that hold the same lambda count as
 * equal.
 */
package pdf.pdfreader.viewer.editor.free.feature.translate.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverWrapper(private val callback: (Any?) -> Any?) :
  Observer<Any?>, FunctionAdapter {

  override fun onChanged(value: Any?) {
    callback.invoke(value)
  }

  override fun getFunctionDelegate() = callback

  /**
   * Equality accepts any Observer that is also a FunctionAdapter and compares only the delegated
   * functions. hashCode uses the same lambda, so the two stay consistent.
   */
  override fun equals(other: Any?): Boolean {
    if (other !is Observer<*>) return false
    if (other !is FunctionAdapter) return false
    return callback == other.functionDelegate
  }

  override fun hashCode() = callback.hashCode()
}
