package app.pager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pdf.pdfreader.viewer.editor.free.R

/** GuideSheet's two pages (training, how to use), each an animation view that the sheet plays and pauses. */
class GuidePagerAdapter : RecyclerView.Adapter<GuidePagerAdapter.PageHolder>() {

    class PageHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_guide_page, parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
    }

    override fun getItemCount(): Int = 2
}
