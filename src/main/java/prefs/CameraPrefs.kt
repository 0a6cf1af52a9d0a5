package prefs

import android.content.Context
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

/** The camera's remembered choices: the capture mode (0 manual, 1 auto) and auto enhance (1 on). */
object CameraPrefs {
    private val prefs get() = ReaderPdfApplication.getAppContext().getSharedPreferences("camera", Context.MODE_PRIVATE)

    var captureMode: Int
        get() = prefs.getInt("capture_mode", 0)
        set(value) = prefs.edit().putInt("capture_mode", value).apply()

    var enhanceMode: Int
        get() = prefs.getInt("enhance_mode", 1)
        set(value) = prefs.edit().putInt("enhance_mode", value).apply()
}
