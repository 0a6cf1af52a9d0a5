package adapters

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.data.RemoteInfo
import pdf.pdfreader.viewer.editor.free.R

/** The translate history list: each translated file's original name, its languages and when it was made. */
class HistoryAdapter(private val context: Context) : ListAdapter<RemoteInfo, HistoryAdapter.Holder>(Diff) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.history_name)
        val detail: TextView = view.findViewById(R.id.history_detail)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_translate_history, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val info = getItem(position)
        holder.name.text = info.originName ?: info.path
        val time = DateUtils.formatDateTime(context, info.createTime, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
        holder.detail.text = "${info.sourceLanguage.orEmpty()} → ${info.targetLanguage.orEmpty()}  $time"
    }

    private object Diff : DiffUtil.ItemCallback<RemoteInfo>() {
        override fun areItemsTheSame(oldItem: RemoteInfo, newItem: RemoteInfo): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: RemoteInfo, newItem: RemoteInfo): Boolean =
            oldItem.createTime == newItem.createTime && oldItem.originName == newItem.originName &&
                oldItem.sourceLanguage == newItem.sourceLanguage && oldItem.targetLanguage == newItem.targetLanguage
    }
}
