package app.progress

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * The main-thread end of a [DocumentLoader]: its messages reach the conversion's listener there
 * (4097: the document began to open, progress 0; 4098: the share of pages read so far, in obj;
 * 4099: the export failed, code in arg1 and the error in obj; 4100: the PDF was written, its page
 * count in arg1 and its path in the loader's lastPath).
 */
class ProgressHandler(val loader: DocumentLoader, looper: Looper, val callback: ProgressListener?) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            4097 -> callback?.onProgressChanged(0f)
            4098 -> callback?.onProgressChanged(msg.obj as Float)
            4099 -> callback?.onError(msg.arg1, msg.obj as Throwable?)
            4100 -> callback?.onStatus(msg.arg1, loader.lastPath)
        }
    }
}
