/*
 * Cancels whichever task handle the shared reference holds at the moment it is invoked; if no
 * handle is set yet, nothing happens.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

import kotlin.jvm.internal.Ref

import app.ads2.JalraTecManager

class PickUriErrorCallback(
    private val taskRef: Ref.ObjectRef<JalraTecManager.TaskHandle?>,
) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        taskRef.element?.cancel()
    }
}
