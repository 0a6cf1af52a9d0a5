package app.ui

import android.view.View

/** The preview menu sheet's close icon: the sheet closes, as the other items close it after their action. */
class BackClickListener(private val sheet: PreviewMenuSheet) : View.OnClickListener {
    override fun onClick(view: View) {
        sheet.cancel()
    }
}
