package pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pdf.pdfreader.viewer.editor.free.R

/**
 * The home files page's folder strip: at most [maxCount] folders (FolderListItem.Folder), then a
 * "more" row (FolderListItem.More) when [hasMore]. RefreshHomeListTask fills [items] in place and
 * keeps [lastHasMore] to log the first time the "more" row appears.
 */
class FolderViewHolder : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField val items = ArrayList<Any>()
    @JvmField var maxCount = DEFAULT_MAX_COUNT
    @JvmField var hasMore = false
    @JvmField var lastHasMore = false

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        if (items[position] is FolderListItem.More) TYPE_MORE else TYPE_FOLDER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as TextView
        val item = items[position]
        row.text = if (item is FolderListItem.Folder) item.entity.folderName else row.context.getString(R.string.home_folders_more)
    }

    private companion object {
        const val DEFAULT_MAX_COUNT = 4
        const val TYPE_FOLDER = 0
        const val TYPE_MORE = 1
    }
}
