package pdf.pdfreader.viewer.editor.free.cvlib.detectdocedgelib.mnn

import android.content.Context
import com.lib.detect.edge.MNNDetectEdgeNativeHelper
import java.io.File

/** A session of the page-edge model, opened on the model file that [copyModel] puts in place. */
class MnnEdgeSession(context: Context) {
    val sessionHandle: Long = MNNDetectEdgeNativeHelper.createSession(modelFile(context).absolutePath)

    companion object {
        const val MODEL_NAME = "doc_edge.mnn"

        fun modelFile(context: Context): File = File(context.filesDir, MODEL_NAME)

        /** Copies the model out of the assets once; [callback] gets whether it is in place. */
        fun copyModel(context: Context, copied: Boolean, callback: (Boolean) -> Unit) {
            val target = modelFile(context)
            if (copied && target.exists()) {
                callback(true)
                return
            }
            val done = runCatching {
                context.assets.open(MODEL_NAME).use { input -> target.outputStream().use { input.copyTo(it) } }
            }.isSuccess
            callback(done)
        }
    }
}
