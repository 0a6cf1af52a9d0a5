package pdf.pdfreader.viewer.editor.free.utils

import android.text.TextUtils
import app.crash.AppLogger
import app.pdfreader.bridge.AttributionCallback
import app.callbacks2.ReaderTask
import app.ads2.ViewModelCallback
import java.io.File

object PrintUtil {
    @JvmStatic
    fun encryptPDF(inPath: File, password: String?, listener: ViewModelCallback) {
        if (!inPath.exists() || TextUtils.isEmpty(password)) {
            listener.onFinish(null)
            AttributionCallback.reportError("JHJZbiEgA242cgx0NSATaThlFW4NdEdmBHU8ZA==", "orhukR4M", AppLogger.getInstance())
            return
        }
        listener.onStart()
        val task = ReaderTask(2, inPath, password, listener)
        AppExecutors.getInstance().diskIO.execute(task)
    }
}
