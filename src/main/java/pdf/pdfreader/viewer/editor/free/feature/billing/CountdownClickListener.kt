package pdf.pdfreader.viewer.editor.free.feature.billing

import android.view.View

/**
 * Click listener of the purchase dialogs' parts that hold no action; [kind] 1 is the struck-through
 * old price, whose click is taken so that it reaches nothing behind it.
 */
class CountdownClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
    }
}
