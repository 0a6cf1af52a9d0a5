package pdf.pdfreader.viewer.editor.free.utils.init

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads4.AppOpenAdManager
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

/**
 * The start-up work that the splash (and a screen opened without it) runs once per process: the
 * app-open ad manager starts following the activities and the app's trips to the background.
 */
object AppInitializer {
    private var initialized = false

    @JvmStatic
    fun initialize(context: Context) {
        if (initialized) return
        initialized = true
        val app = context.applicationContext as ReaderPdfApplication
        val manager = AppOpenAdManager.getInstance()
        manager.app = app
        app.registerActivityLifecycleCallbacks(manager)
        ProcessLifecycleOwner.get().lifecycle.addObserver(manager)
    }

    @JvmStatic
    fun init(context: Context) = initialize(context)
}
