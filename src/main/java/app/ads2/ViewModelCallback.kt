package app.ads2

import java.io.File

/** Progress of a file being written (encrypted, converted...): started, how far, and the result file (null when it failed). */
interface ViewModelCallback {
    fun onStart()

    fun onProgress(progress: Int, max: Int)

    fun onFinish(data: File?)
}
