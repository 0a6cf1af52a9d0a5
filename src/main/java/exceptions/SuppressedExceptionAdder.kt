/*
 * Attaches one throwable to another as a suppressed exception by calling Throwable.addSuppressed
 * through reflection. The method is looked up once in a nested holder object, and the call does
 * nothing when the lookup found no such method.
 */
package exceptions

import java.lang.reflect.Method

open class SuppressedExceptionAdder {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // The safe call skips the invoke when the method was not found, so nothing is recorded and
        // nothing is thrown here.
        SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    object SuppressedMethodHolder {
        @JvmField
        val addSuppressedMethod: Method? = Throwable::class.java.methods.let { methods ->
            methods.firstOrNull {
                it.name == "addSuppressed" &&
                        it.parameterTypes.singleOrNull() == Throwable::class.java
            }
        }

        init {
            Throwable::class.java.methods
                .firstOrNull { it.name == "getSuppressed" }
        }
    }
}
