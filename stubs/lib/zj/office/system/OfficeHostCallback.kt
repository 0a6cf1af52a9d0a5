package lib.zj.office.system

import android.app.Activity
import java.io.File

/**
 * Stand-in for the office library's host interface: the screen that shows a document implements
 * it, and [OfficeController] and the document views report to it (file opened, errors, layout
 * done, page changes, taps). The remaining members are the host's answers to the library's
 * questions; this stand-in reads [getActivity] and [getViewBackgroundColor] of them (the
 * questions with a body have the answer a host gives when it has none of its own).
 */
interface OfficeHostCallback {
    fun getActivity(): Activity

    /** The document was read and its view is ready in [OfficeController.view]; [result] 0. */
    fun openFileFinish(result: Int)

    /** 0 unreadable or damaged file, 11 a format the file's content doesn't match. */
    fun onError(errorCode: Int, error: Throwable?)

    fun onLayoutFinished()

    fun updateToolbarStatus()

    /** The page shown in the document view changed. */
    fun onPageChanged()

    fun onPageLayoutChanged()

    /** 7: a tap on the document. */
    fun onReaderEvent(eventType: Byte)

    fun fullScreen(enabled: Boolean)

    fun handleAction(actionId: Int, data: Any?): Boolean

    fun showTextDialog(text: String?)

    fun setFindBackForwardState(state: Boolean)

    fun updateViewImages(list: List<Int>?)

    fun getAppLabel(): String

    fun getDefaultTextSetting(): String

    fun getWorkDirectory(): File

    fun getToolbarHeight(): Int

    fun getViewBackgroundColor(): Int?

    fun getDefaultViewMode(): Byte = 0

    fun getPageListViewMovingPosition(): Byte

    fun isTouchZoomEnabled(): Boolean = true

    fun isZoomHintEnabled(): Boolean = false

    fun isProgressShown(): Boolean = false

    fun isFindDialogEnabled(): Boolean = false

    fun isPageNumberDrawn(): Boolean = true

    fun isSizeLocked(): Boolean

    fun lockSize(locked: Boolean)

    fun onLoadingChanged(loading: Boolean) {}
}
