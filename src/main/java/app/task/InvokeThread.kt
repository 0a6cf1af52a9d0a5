/*
 * Runs the given lambda on a new thread once start() is called.
 */
package app.task

class InvokeThread(val task: () -> Unit) : Thread() {
    override fun run() {
        task.invoke()
    }
}
