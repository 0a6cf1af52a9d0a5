package pdf.pdfreader.viewer.editor.free.feature.ai.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import pdf.pdfreader.viewer.editor.free.feature.ai.data.AIQuickTag

/**
 * The AI quick tags under a title, [PAGE_SIZE] a page, paged sideways. A tap hands the tag and its
 * index in the whole list to the item listener; each page that comes into view is reported to the
 * page listener and, with its tags, to the show-data callback.
 */
class AIQuickTagView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleView = TextView(context)
    private val pager = RecyclerView(context)
    private val layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    private var tags: List<AIQuickTag> = emptyList()
    private var currentPage = -1
    private var pageListener: ((Int) -> Unit)? = null
    private var showDataCallback: ((Int, List<AIQuickTag>) -> Unit)? = null
    private var itemClickListener: ((Int, AIQuickTag) -> Unit)? = null

    init {
        orientation = VERTICAL
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        pager.layoutManager = layoutManager
        pager.adapter = PageAdapter()
        PagerSnapHelper().attachToRecyclerView(pager)
        pager.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val page = layoutManager.findFirstCompletelyVisibleItemPosition()
                    if (page != RecyclerView.NO_POSITION) onPageShown(page)
                }
            }
        })
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setCurrentPageListener(listener: (Int) -> Unit) {
        pageListener = listener
    }

    fun setShowDataCallback(callback: ((Int, List<AIQuickTag>) -> Unit)?) {
        showDataCallback = callback
    }

    fun setOnItemClickListener(listener: (Int, AIQuickTag) -> Unit) {
        itemClickListener = listener
    }

    /** Shows [tags] under [title], opened at [page] (kept in range). */
    fun setTags(page: Int, title: String, tags: List<AIQuickTag>) {
        titleView.text = title
        this.tags = tags
        pager.adapter?.notifyDataSetChanged()
        val target = page.coerceIn(0, maxOf(pageCount() - 1, 0))
        layoutManager.scrollToPosition(target)
        currentPage = -1
        onPageShown(target)
    }

    private fun pageCount(): Int = (tags.size + PAGE_SIZE - 1) / PAGE_SIZE

    private fun pageTags(page: Int): List<AIQuickTag> =
        tags.subList(minOf(page * PAGE_SIZE, tags.size), minOf((page + 1) * PAGE_SIZE, tags.size))

    private fun onPageShown(page: Int) {
        if (page == currentPage || page >= pageCount()) return
        currentPage = page
        pageListener?.invoke(page)
        showDataCallback?.invoke(page, pageTags(page))
    }

    private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val page = LinearLayout(parent.context)
            page.orientation = VERTICAL
            page.layoutParams = RecyclerView.LayoutParams(parent.width.takeIf { it > 0 } ?: LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(page) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val page = holder.itemView as LinearLayout
            page.removeAllViews()
            pageTags(position).forEachIndexed { i, tag ->
                val index = position * PAGE_SIZE + i
                val item = TextView(page.context)
                item.text = tag.tag
                item.gravity = Gravity.CENTER_VERTICAL
                item.minHeight = (40 * resources.displayMetrics.density).toInt()
                item.setCompoundDrawablesRelativeWithIntrinsicBounds(tag.icon, 0, 0, 0)
                item.compoundDrawablePadding = (8 * resources.displayMetrics.density).toInt()
                item.setOnClickListener { itemClickListener?.invoke(index, tag) }
                page.addView(item, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            }
        }

        override fun getItemCount(): Int = pageCount()
    }

    companion object {
        const val PAGE_SIZE = 4
    }
}
