/*
 * Serves the reader activity both as a window-insets listener and as the result callback of a
 * DefaultAppDialog. The insets are returned unchanged, so this listener consumes none of them. The
 * dialog callback calls onDialogClosed only when the dialog reports lost focus and the activity
 * has not marked the dialog as cancelled.
 */
package pdf.pdfreader.viewer.editor.free.office

import app.pdfreader.bridge.ReaderCallbacks
import app.ui.DefaultAppDialog
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.callback.ResultCallback

class OfficeWindowInsetsListener(
    private val activity: OfficeReaderActivity
) : OnApplyWindowInsetsListener, ResultCallback<Boolean, DefaultAppDialog> {

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val tag = OfficeReaderActivity.LOG_TAG
        ReaderCallbacks.checkAndConcat(
            "ZHUDdStlPCACYSE-",
            "rSKFqLE5",
            view,
            "MW4eZSxz",
            "26LE5FF2"
        )
        windowInsets.getInsets(7)
        val hasFocus = activity.hasWindowFocus
        return windowInsets
    }

    override fun accept(focused: Boolean, dialog: DefaultAppDialog) {
        focused as Boolean
        dialog as DefaultAppDialog
        val tag = OfficeReaderActivity.LOG_TAG
        // A cancelled dialog, or one that still has focus, leaves the activity untouched.
        if (!focused && !activity.dialogCancelled) {
            activity.onDialogClosed()
        }
    }
}
