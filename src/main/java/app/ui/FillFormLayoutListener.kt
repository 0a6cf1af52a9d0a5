package app.ui

import android.view.ViewTreeObserver

/**
 * The fill-form dialog's layout listener: on every layout pass (the keyboard coming or going) the
 * format popup is sized again, while it shows and the dialog has its edit text.
 */
class FillFormLayoutListener(val owner: FillFormDialog) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val fillFormDialog = owner
        val popupWindow = fillFormDialog.popupWindow
        // Global layout fires on every pass, so the popup moves only while it is shown and an
        // edit text exists.
        if (popupWindow != null && popupWindow.isShowing && fillFormDialog.editText != null) {
            fillFormDialog.updatePopupSize()
        }
    }
}
