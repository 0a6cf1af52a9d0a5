package tasks

import app.progress.DocumentLoader

/**
 * A step posted to a loader's handler, chosen by [kind]. Kind 21: the office document is open
 * (UiActionRunnable kind 0, the loader's onComplete), so the loader's thread starts drawing it
 * into the PDF (DocumentLoader.startThread, which nothing else starts).
 */
class UiTaskRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            21 -> (target as DocumentLoader).startThread()
        }
    }
}
