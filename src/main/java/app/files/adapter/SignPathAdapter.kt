/*
 * A RecyclerView adapter that shows signature entries from items as rows, loading each entry's
 * file path into the thumbnail with Glide. A tap on a row's action button goes through
 * SignPathClickListener to callback, with the row position and the entry. A tap on the whole row
 * hands the entry to listener.
 */
package app.files.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.SignCreateView
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.db.SignPathActionInfo
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

class SignPathAdapter(
    val callback: ((Any?, Any?) -> Any?)?,
    val listener: SignCreateView.SignItemCallback?
) : RecyclerView.Adapter<SignPathAdapter.ViewHolder>() {
    /**
     * Callers fill this list directly. The adapter never notifies itself of changes, so whoever
     * changes the list must do that.
     */
    val items = ArrayList<SignPathActionInfo>()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val actionButton: ImageView = view.findViewById(2131363405)
        val thumbnail: ImageView = view.findViewById(2131363404)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        // An out-of-range position skips binding. The holder then keeps the image and listeners
        // from its earlier binding.
        val info = items.getOrNull(i) ?: return
        Glide.with(viewHolder.itemView.context)
            .load(info.filePath)
            .into(viewHolder.thumbnail)
        // A new listener is set on every bind, so a recycled holder reports the entry it now
        // shows.
        viewHolder.actionButton.setOnClickListener(
            SignPathClickListener(this, viewHolder, info)
        )
        viewHolder.itemView.setOnViewClick {
            // Hands the tapped signature to the listener (copied from kind 0 of this package's click
            // dispatcher, which stays out of the build).
            listener?.invoke(info)
            Unit
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(2131558984, viewGroup, false)
        )
    }
}
