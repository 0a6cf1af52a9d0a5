/*
 * Shows a list of language pairs as single-TextView rows and reports taps to a translate click
 * listener. Each row displays the pair's second value and is coloured differently when that value
 * equals selectedLanguage. The adapter keeps its own copy of the pairs, which setLanguages
 * replaces wholesale.
 */
package language

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.dialog.TranslateClickListener
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

class LanguageAdapter(
    currentList: ArrayList<Pair<String, String>>,
    val listener: TranslateClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var selectedLanguage: String? = null

    /**
     * Own backing list: the constructor and setLanguages copy elements in, so the caller's list
     * can change later without changing the rows.
     */
    val languages: ArrayList<Pair<String, String>> = ArrayList()


    init {
        this.languages.addAll(currentList)
    }

    fun setLanguages(languageList: List<Pair<String, String>>) {
        this.languages.clear()
        this.languages.addAll(languageList)
        // Rebinds every row, so the selection colours refresh along with the text.
        notifyDataSetChanged()

    }

    override fun getItemCount(): Int {
        return this.languages.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as LanguageViewHolder
        val bind = viewHolder.binding
        (bind.target as TextView).setText(this.languages.get(position).second)
        val it = bind.target as TextView
        it.setOnViewClick(ItemClickListener(this, position))
        val selected = selectedLanguage
        // A null selectedLanguage or a non-matching pair gets the second colour resource.
        it.setTextColor(
            if (selected != null && selected.equals(this.languages.get(position).second)) it.getContext().getColor(2131100104)
            else it.getContext().getColor(2131100037)
        )
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.getContext())
            .inflate(2131558787, parent, false)
            ?: throw NullPointerException(i_2.k("", ""))
        return LanguageViewHolder(LanguageRowBinding(view as TextView))
    }

}
