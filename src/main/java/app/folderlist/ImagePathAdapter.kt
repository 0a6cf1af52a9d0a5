package app.folderlist

import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ui.act.BaseFeedbackActivity

/**
 * The pictures attached to a feedback: each with a button that takes it off (RemoveItemClickListener),
 * and, while more may be attached ([showAddButton]), a last tile that picks another.
 */
class ImagePathAdapter(
    private val paths: List<String>,
    @JvmField val activityRef: BaseFeedbackActivity,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var showAddButton = true
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    override fun getItemCount(): Int = paths.size + if (showAddButton) 1 else 0

    override fun getItemViewType(position: Int): Int = if (position < paths.size) TYPE_IMAGE else TYPE_ADD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == TYPE_IMAGE) R.layout.item_feedback_image else R.layout.item_feedback_add
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        if (getItemViewType(position) == TYPE_ADD) {
            view.setOnClickListener { activityRef.onPrepareSubmit() }
            return
        }
        view.findViewById<ImageView>(R.id.feedback_image).setImageURI(Uri.fromFile(File(paths[position])))
        view.findViewById<View>(R.id.feedback_image_remove).setOnClickListener(RemoveItemClickListener(position, this))
    }

    private companion object {
        const val TYPE_IMAGE = 0
        const val TYPE_ADD = 1
    }
}
