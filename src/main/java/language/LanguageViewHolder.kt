package language

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.MultiHandler

class LanguageViewHolder(val binding: MultiHandler) : RecyclerView.ViewHolder(binding.target as TextView)
