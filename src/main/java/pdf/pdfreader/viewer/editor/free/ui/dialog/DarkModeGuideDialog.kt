/*
 * Shows a bottom sheet, styled with DarkBottomDialog, for the dark mode guide. It logs an
 * analytics event each time it is shown and sets guideShown once it is dismissed.
 */
package pdf.pdfreader.viewer.editor.free.ui.dialog

import android.content.Context
import android.widget.TextView
import kotlin.collections.i_2
import fm.BaseBottomSheetDialog
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

class DarkModeGuideDialog(context: Context) :
    BaseBottomSheetDialog(context, R.style.DarkBottomDialog) {
    private val tryButton by lazy { contentView.findViewById<TextView>(R.id.btDarkModeTry) }
    private val laterButton by lazy { contentView.findViewById<TextView>(R.id.btDarkModeLater) }
    /**
     * Set to true on any dismissal, including the cancel from the later button; nothing here
     * resets it.
     */
    var guideShown = false

    override fun getLayoutId(): Int {
        return R.layout.dialog_dark_mode_guide
    }

    override fun initListeners() {
        tryButton.setOnClickListener {
        }
        laterButton.setOnClickListener {
            // cancel() also fires the dismiss listener, so this path sets guideShown as well.
            cancel()
        }

        this.setOnDismissListener() {
            guideShown = true
        }
    }

    override fun show() {
        // The event is logged only after super.show() returns without throwing.
        super.show()
        app.analytics.EventLogger.track(
            ReaderPdfApplication.getAppContext(),
            i_2.k("", ""),
            i_2.k("", "")
        )
    }
}
