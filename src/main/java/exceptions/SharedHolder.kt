/*
 * Holds a single shared SuppressedExceptionAdder instance, created the first time the object is
 * accessed.
 */
package exceptions

object SharedHolder {
    @JvmField
    val helper: SuppressedExceptionAdder = SuppressedExceptionAdder()
}
