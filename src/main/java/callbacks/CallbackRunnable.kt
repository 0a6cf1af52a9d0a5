package callbacks

import app.progress.DocumentLoader

/**
 * A callback posted to the main thread ([kind] 27: a [DocumentLoader] was asked to open no path;
 * its listener hears the error).
 */
class CallbackRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        val loader = target as DocumentLoader
        loader.callback?.onError(-1, IllegalArgumentException("no document path"))
    }
}
