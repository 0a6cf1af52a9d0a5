/*
 * Lists PDF files as rows, each with a name highlighted for the current search, a favorite mark,
 * date and size, a lock badge and a selection check, with an optional footer row after the last
 * file. Rows come from entities. Selection state comes from selectedIds, which refreshSelectedIds
 * rebuilds from the merge selection. A bind with payloads redraws only the selection state, so
 * callers can refresh checks without rebinding whole rows.
 */
package app.folderlist

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.font.keys.MergeSelection
import com.google.android.play.core.assetpacks.l0_2
import java.text.SimpleDateFormat
import java.util.Locale
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.PathUtils

class PdfListAdapter(private val context: Context, val listener: PdfItemListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var dateFormat: SimpleDateFormat? = null
    /**
     * Row data in display order: position i binds entities[i].
     */
    val entities = ArrayList<PdfPreviewEntity>()
    val matchedItems = ArrayList<PdfPreviewEntity>()
    val recentItems = ArrayList<PdfPreviewEntity>()
    /**
     * Lowercased on each bind and matched against the lowercased file name to place the highlight.
     */
    var searchQuery = ""
    /**
     * When true, one extra row of view type 1 follows the entities.
     */
    var showFooter = false
    /**
     * onBindViewHolder checks these ids. The list stays empty until refreshSelectedIds runs, so no
     * row shows as selected before that.
     */
    val selectedIds = ArrayList<Long>()
    var recyclerView: RecyclerView? = null
    /**
     * Clears the ids first, so files no longer in the merge list lose their check. Rows show the
     * new state only after they are rebound.
     */
    fun refreshSelectedIds() {
        val ids = selectedIds
        ids.clear()
        MergeSelection.getMergeList().forEach {
            ids.add(it.id)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept only while attached and cleared on detach, so it is null whenever the adapter has
        // no RecyclerView.
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // Type 1 is the footer from getItemViewType; every other type gets a file row.
        if (viewType == 1) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.loading_footer_view2, parent, false)
            viewHolder = FooterViewHolder(view)
            val ctaText: TextView = view.findViewById(R.id.copy_right_txt)
        } else {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_file_list_main_pdf, parent, false)
            viewHolder = PdfItemViewHolder(view)
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return if (showFooter) {
            // For example, 5 entities with the footer shown give 6 rows, and position 5 is the
            // footer.
            entities.size + 1
        } else {
            entities.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position can be the footer, and only when showFooter is true.
        return if (showFooter && position == itemCount - 1) {
            1
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PdfItemViewHolder) {
            // getOrNull leaves the row as it was instead of throwing when position is past the end
            // of entities.
            val entity = entities.getOrNull(position)

            entity?.let { entity ->
                val context = holder.itemView.context

                // Uses the name taken from the path. If that throws, entity.name is used, and !!
                // throws NullPointerException when it is null.
                val name = try {
                    PathUtils.getFileName(entity.path)
                } catch (ex: Exception) {
                    entity.name!!
                }

                val spannable = SpannableString(name)

                // 文件名中与搜索词匹配的部分设置高亮背景色
                val queryToHighlight = searchQuery.lowercase(Locale.ROOT)
                // Both sides are lowercased with Locale.ROOT, so the match ignores case. The span
                // is set only where lowercasing keeps the length. For example, "Report.pdf" with
                // query "port" gives index 2 and a span from 2 to 6. An empty query gives index 0
                // and an empty span.
                val nameLower = name.lowercase(Locale.ROOT)
                val index = nameLower.indexOf(queryToHighlight)
                if (index >= 0 && nameLower.length == name.length) {
                    spannable.setSpan(
                        BackgroundColorSpan(ContextCompat.getColor(context, R.color.color_FFEDC2)),
                        index,
                        index + queryToHighlight.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                holder.nameText.text = spannable

                //收藏
                val isFavorite = entity.favorite
                holder.favoriteIcon.apply {
                    // Only the value 1 shows the mark. INVISIBLE keeps its space, so the text does
                    // not shift.
                    if (isFavorite == 1) {
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.INVISIBLE
                    }
                }
                //日期--size
                val formattedDate = dateFormat?.format(entity.date) ?: let {
                    val sdf = SimpleDateFormat(
                        kotlin.collections.i_2.k("GU0fZDEvFXkYeQ==", "iur1RRBU"),
                        this@PdfListAdapter.context.resources.configuration.locale
                    )
                    dateFormat = sdf
                    sdf.format(entity.date)
                }

                val path = entity.path

                val formattedSize = PdfFileHelper.formatFileSize(context, entity.size)

                val dateAndSize = "$formattedDate · $formattedSize"
                holder.dateText.text = dateAndSize

                val isEncrypted = entity.isOtherBoolOne
                l0_2.showLockBadge(holder.statusIcon, isEncrypted)
                // Matched by id, so an entity shows as selected whenever its id is in selectedIds.
                val isSelected = selectedIds.contains(entity.id)
                holder.checkIcon.apply {
                    // Inside these nested apply blocks, visibility resolves to selectionOverlay.
                    // setImageResource, which a plain View lacks, resolves to the outer receiver
                    // checkIcon.
                    holder.selectionOverlay.apply {
                        if (isSelected) {
                            visibility = View.VISIBLE
                            setImageResource(R.drawable.ic_ofb_confirm_1)
                        } else {
                            visibility = View.GONE
                            setImageResource(R.drawable.ic_ofb_unconfirm_1)
                        }
                    }

                }
            }
        }

        if (holder is FooterViewHolder) {
            //do nothing
        }
    }

    inner class PdfItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rowView: ConstraintLayout = view.findViewById(R.id.cly_root)
        val nameText: TextView = view.findViewById(R.id.tv_title)
        val statusIcon: ImageView = view.findViewById(R.id.iv_icon_left)
        val dateText: TextView = view.findViewById(R.id.tv_subtitle)
        val favoriteIcon: ImageView = view.findViewById(R.id.iv_icon_right)
        val checkIcon: ImageView = view.findViewById(R.id.iv_icon_normal)
        val selectionOverlay: View = view.findViewById(R.id.view_selected_overlay_1)

        init {
            // Taps on the whole row are reported through onFavoriteClick with the adapter
            // position, which is NO_POSITION if the holder is not bound.
            rowView.setOnClickListener {
                listener.onFavoriteClick(absoluteAdapterPosition)
            }
        }
    }

    inner class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        /**
         * An empty payload list means a full bind, which super routes to the two-argument
         * onBindViewHolder.
         */
        if (payloads.size == 0) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        /**
         * With any payload, its content is not inspected. Only the overlay and check icon are
         * updated from selectedIds, and the name, date and badges stay as they were.
         */
        if (holder is PdfItemViewHolder) {
            val entity = entities.getOrNull(position)
            if (entity != null) {
                val isSelected = selectedIds.contains(entity.id)
                holder.apply {
                    if (isSelected) {
                        selectionOverlay.visibility = View.VISIBLE
                        checkIcon.setImageResource(R.drawable.ic_ofb_confirm_1)
                    } else {
                        selectionOverlay.visibility = View.GONE
                        checkIcon.setImageResource(R.drawable.ic_ofb_unconfirm_1)
                    }
                }

            }
        }
        if (holder is FooterViewHolder) {
            //do nothing
        }
    }

    interface PdfItemListener {
        fun onItemClick(position: Int)
        fun onFavoriteClick(position: Int)
    }
}
