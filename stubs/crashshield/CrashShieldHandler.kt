// Stand-in for the analytics SDK's crash shield (its instrumented classes are merged into the program):
// a class or object that threw once is marked and its guarded blocks are skipped from then on.
package crashshield

import java.util.Collections
import java.util.WeakHashMap

object CrashShieldHandler {
    private val crashing: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun isObjectCrashing(o: Any): Boolean = synchronized(crashing) { o in crashing }

    @JvmStatic
    fun handleThrowable(o: Any, t: Throwable) {
        synchronized(crashing) { crashing.add(o) }
    }
}
