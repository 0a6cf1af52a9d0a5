package app.progress

import android.app.Activity
import android.graphics.Rect
import java.io.File
import lib.zj.office.pg.control.Presentation
import lib.zj.office.system.OfficeController
import lib.zj.office.system.OfficeHostCallback
import lib.zj.office.system.PagedTextView
import lib.zj.office.wp.control.Word
import pageread.PageReadCallback

/**
 * The office engine's session behind a [DocumentLoader]: a [controller] that opens the document
 * off screen, with the loader as its host. Once the document is read, [onCancel] lays its view out
 * ([cancelled] marks that state), [onFinish] tells the loader all pages are loaded and
 * [onComplete] starts the export ([finished]). [render] draws the pages on the export canvas.
 */
class ConvertSession(val loader: DocumentLoader) : OfficeHostCallback {
    val controller: Any = OfficeController(this)
    var onCancel: Runnable? = null
    var onComplete: Runnable? = null
    var onFinish: Runnable? = null
    var cancelled = false
    var finished = false

    /** Draws each page of the opened document on [canvas], telling [callback] how far it got. */
    fun render(canvas: ExportCanvas, callback: PageReadCallback) {
        val view = (controller as OfficeController).view
        val pages: PagedTextView = when (view) {
            is Word -> view
            is Presentation -> view.printMode.pageListView
            is PagedTextView -> view
            else -> return
        }
        val count = pages.pageCount
        val state = object : PageReadCallback.PageState {
            override fun pageCount(): Int = count
        }
        val target = Rect(0, 0, canvas.width, canvas.height)
        for (page in 1..count) {
            if (callback.readPage(page - 1, state) < 0) return
            val bitmap = pages.pageToBitmap(page) ?: continue
            canvas.drawBitmap(bitmap, null, target, null)
            bitmap.recycle()
            canvas.finishPage()
        }
        callback.readPage(count, state)
    }

    override fun getActivity(): Activity = loader.activity

    override fun openFileFinish(result: Int) {
        cancelled = true
        onCancel?.run()
        onFinish?.run()
        finished = true
        onComplete?.run()
    }

    override fun onError(errorCode: Int, error: Throwable?) {
        val message = loader.handler.obtainMessage(4099)
        message.arg1 = errorCode
        message.obj = error
        loader.handler.sendMessage(message)
    }

    override fun onLayoutFinished() {}

    override fun updateToolbarStatus() {}

    override fun onPageChanged() {}

    override fun onPageLayoutChanged() {}

    override fun onReaderEvent(eventType: Byte) {}

    override fun fullScreen(enabled: Boolean) {}

    override fun handleAction(actionId: Int, data: Any?): Boolean = false

    override fun showTextDialog(text: String?) {}

    override fun setFindBackForwardState(state: Boolean) {}

    override fun updateViewImages(list: List<Int>?) {}

    override fun getAppLabel(): String = ""

    override fun getDefaultTextSetting(): String = ""

    override fun getWorkDirectory(): File = loader.activity.cacheDir

    override fun getToolbarHeight(): Int = 0

    override fun getViewBackgroundColor(): Int? = null

    override fun getPageListViewMovingPosition(): Byte = 0

    override fun isSizeLocked(): Boolean = false

    override fun lockSize(locked: Boolean) {}
}
