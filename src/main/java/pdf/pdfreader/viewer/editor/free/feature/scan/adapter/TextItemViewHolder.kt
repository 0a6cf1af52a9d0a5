package pdf.pdfreader.viewer.editor.free.feature.scan.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class TextItemViewHolder(val binding: TextItemBinding) :
    RecyclerView.ViewHolder(binding.target as TextView)

/** The scan text row's binding: the row is one TextView, held as [target] (EventHandler's kind 10 held it). */
class TextItemBinding(@JvmField val target: TextView)
