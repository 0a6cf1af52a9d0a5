/*
 * Lists language names as RecyclerView rows with a title and a check icon, and reports taps
 * through two optional callbacks. onCreateViewHolder inflates item_language and keeps its title
 * and check views in a LanguageHolder. onBindViewHolder sets the text and installs both click
 * handlers. A tap on the row passes that row's name to onItemClick, while a tap on the icon
 * redraws the list and then sends true to onCheckedChange.
 */
package app.folderlist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.view.ViewInflater
import pdf.pdfreader.viewer.editor.free.R
import java.util.ArrayList

class LanguageAdapter(
    private val languages: ArrayList<String>,
    private val onItemClick: ((String) -> Unit)?,
    private val onCheckedChange: ((Boolean) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class LanguageHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var nameText: TextView
        lateinit var checkIcon: AppCompatImageView
    }

    override fun getItemCount(): Int = languages.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as LanguageHolder
        val item = languages[position]
        h.nameText.text = item

        // click icon check
        h.checkIcon.setOnClickListener {
            // Requests a rebind of every row before the callback runs; the callback always
            // receives true, whichever row's icon was tapped.
            notifyDataSetChanged()
            onCheckedChange?.invoke(true)
        }

        // click la language
        h.itemView.setOnClickListener {
            // item is captured at bind time, so the name passed is the one this row showed when it
            // was last bound.
            onItemClick?.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewInflater.inflate(
            parent,
            R.layout.item_language,
            parent, false
        )
        kotlin.collections.i_2.k("LHQXbSRpC3c=", "qHErrnnu")
        val holder = LanguageHolder(view)
        // The ids title and check come from item_language, the same ids TranslateViewBinder looks
        // up in that layout.
        holder.nameText = view.findViewById(R.id.title)
        holder.checkIcon = view.findViewById(R.id.check)
        return holder
    }
}
