package pdf.pdfreader.viewer.editor.free.feature.scan.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bridge.EventHandler

class TextItemViewHolder(val binding: EventHandler) :
    RecyclerView.ViewHolder(binding.target as TextView)
