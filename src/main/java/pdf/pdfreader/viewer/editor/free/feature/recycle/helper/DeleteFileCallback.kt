/*
 * Handles one file passed in as an untyped argument. If the shared cancelled flag in
 * DeleteFileHelper is set, it records a failed RecycleState and does not delete. Otherwise it
 * deletes the file, but only when the file still exists.
 */
package pdf.pdfreader.viewer.editor.free.feature.recycle.helper

import android.content.Context
import java.io.File
import kotlin.collections.i_2
import kotlin.jvm.internal.Ref
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleState
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper

class DeleteFileCallback(
    val cancelledFlag: Ref.BooleanRef,
    val result: RecycleState,
    val context: Context
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The argument must be a File; anything else throws ClassCastException.
        val file = p1 as File
        when {
            DeleteFileHelper.cancelled.get() -> {
                DeleteFileHelper.stopped = true
                cancelledFlag.element = false
                result.succeeded = false
                result.error = Exception(i_2.k("", ""))
            }

            else -> {
                if (file.exists()) {
                    PdfFileHelper.deleteFile(context, file)
                }
            }

        }
    }
}
