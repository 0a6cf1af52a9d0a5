package language

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class LanguageViewHolder(val binding: LanguageRowBinding) : RecyclerView.ViewHolder(binding.target as TextView)

/** The language row's binding (app.dialogs.MultiHandler's kind 7, copied here): the row is one TextView. */
class LanguageRowBinding(var target: Any?) : ViewBinding {
    override fun getRoot(): View {
        return target as TextView
    }
}
