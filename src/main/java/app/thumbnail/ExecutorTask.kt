package app.thumbnail

import app.event.analytics.tool.PDF2Img

/**
 * Background steps of the PDF-to-image screens, chosen by [kind]. Kind 3 runs as a screen leaves
 * for home: the count of images saved in this run starts again from 0. Kind 5 (ConvertResultCallback,
 * after an image-to-PDF result is stored; its import named this class tasks.ExecutorTask) has no body
 * yet: its job can't be read from its caller.
 */
class ExecutorTask(private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> PDF2Img.imgSaveSuccessNum = 0
        }
    }
}
