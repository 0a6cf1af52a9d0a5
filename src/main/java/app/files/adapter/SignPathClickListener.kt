/*
 * Reports the row's position and signature entry to the adapter's callback when the action button
 * is tapped. Nothing happens when the callback is null.
 */
package app.files.adapter

import android.view.View
import app.ads2.ViewClickListener
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.db.SignPathActionInfo

class SignPathClickListener(
    val adapter: SignPathAdapter,
    val holder: SignPathAdapter.ViewHolder,
    val pathInfo: SignPathActionInfo
) : ViewClickListener() {
    override fun onViewClick(view: View) {
        // The position is read at click time. It is -1 if the row's item is no longer in the
        // adapter.
        this.adapter.callback?.invoke(this.holder.getAdapterPosition(), this.pathInfo)
    }
}
