package app.ui

import android.os.Handler
import android.os.Looper

/**
 * Hands a result computed on a worker thread to a callback on the main thread (kind 29: the row
 * id of a translate task just recorded, to the translate screen's InsertCallback).
 */
class SwitchCallback(private val target: (Long) -> Unit, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        val id = result as Long
        Handler(Looper.getMainLooper()).post { target(id) }
        return Unit
    }
}
