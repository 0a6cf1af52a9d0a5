package app.ui

import android.view.View

/**
 * Clicks of the preview menu sheet, chosen by [kind]. 0 (its only caller's kind): a tap on the
 * empty space above the sheet closes it, as a tap outside a dialog does.
 */
class SpacerClickListener(private val sheet: PreviewMenuSheet, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) sheet.cancel()
    }
}
