package app.callback

import app.ui.AppChooserSheet
import app.ui.ConsentBottomSheet
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity

/**
 * Callbacks that hand a result back to their [target], told apart by [kind]: 0 the in-app update's
 * presenter callback (its target is the update screen's bridge, read back on a cancelled update), 1 the
 * default-app chooser's pick (AppChooserSheet), 12 the office reader's default-app sheet.
 */
class EventDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : ConsentBottomSheet.Callback {

    /** Kind 1: a row of the chooser was handled (-1: the system settings were opened); the chooser closes and tells its listener. */
    fun onItemPicked(index: Int, dialog: Any?) {
        val sheet = target as AppChooserSheet
        sheet.dismiss()
        sheet.selectListener?.onAppSelected(index)
    }

    /** Kind 12: the office reader's default-app sheet was answered; the reader goes on leaving. */
    override fun onResult(setDefault: Boolean) {
        (target as OfficeReaderActivity).exitToFolderOrHome()
    }
}
