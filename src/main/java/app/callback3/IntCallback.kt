/*
 * Callback with a single method that receives an integer index, so it can be written as a lambda.
 */
package app.callback3

fun interface IntCallback {
    fun accept(index: Int)
}
