/*
 * Shows one row per page of a document in a RecyclerView, loading each page's cover through Glide
 * and letting the user toggle pages into a selection. The row count comes from checkedFlags, which
 * resetSelection sizes. A true flag makes a row load its cover, while a false one shows only the
 * page-number bar. A click toggles a position in selectedFlags, updates the listening fragment,
 * then rebinds just that row with a payload, so the payload bind path redraws the check icons
 * without reloading the image. CoverLoadListener finishes each load by refreshing the row's
 * selection state and blur.
 */
package app.folderlist

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Outline
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.cache.CoverCache
import app.callback.ReaderUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.signature.ObjectKey

import eightbitlab.com.blurview.BlurView

import java.io.File

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ui.frag.ReaderHomeConstants

class CoverAdapter(
    val context: Context?,
    val bookLocalPath: String?,
    val fragmentListener: ReaderHomeConstants?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Positions the user has selected, kept as values in click order and toggled by item clicks;
     * updateSelectionState only tests membership, so order does not matter for drawing.
     */
    val selectedFlags = ArrayList<Int>()
    /**
     * One flag per row: its size is the item count, and a true entry makes onBindViewHolder load
     * that page's cover.
     */
    val checkedFlags = ArrayList<Boolean>()

    var hideCheckedStateFlag = false

    inner class CoverViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val coverFrame: FrameLayout = v.findViewById(R.id.item_thumbnail_frame)
        val coverView: ImageView = v.findViewById(R.id.item_thumbnail)
        val selectIcon: ImageView = v.findViewById(R.id.item_check)
        val checkIcon: ImageView = v.findViewById(R.id.item_selected_icon)
        val blurView: BlurView = v.findViewById(R.id.blur_view)
        val pageNumberView: TextView = v.findViewById(R.id.tv_pagenum)
        val container: ViewGroup = v.findViewById(R.id.content_container)
        val bottomFrame: FrameLayout = v.findViewById(R.id.bottomItemPageNumber)

        var touchDownY = 0.0f
        var touchDownX = 0.0f

        init {
            // The outline below is a rounded rectangle the size of the frame with the
            // base_image_radius dimension, so clipping to it rounds the cover's corners; the
            // radius is looked up each time the outline is computed.
            coverFrame.clipToOutline = true
            coverFrame.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(
                        0,
                        0,
                        view.width,
                        view.height,
                        v.context.resources.getDimension(R.dimen.base_image_radius)
                    )
                }
            }
            v.setOnClickListener {
                // Ce.MultiClickListener's last kind, copied; that file stays out of the build.
                val position = adapterPosition
                val adapter = this@CoverAdapter
                // Ignores clicks while the holder has no position (adapterPosition is -1) or when
                // the position lies past the current flag list, such as right after a shrinking
                // resetSelection.
                val index = position.takeIf { it >= 0 && it < adapter.checkedFlags.size }
                // Toggles membership: a position already selected is removed by value, otherwise
                // it is appended, so clicking row 4 twice leaves the list as it was.
                index?.let { pos ->
                    if (adapter.selectedFlags.contains(pos)) {
                        adapter.selectedFlags.remove(pos)
                    } else {
                        adapter.selectedFlags.add(pos)
                    }

                    val fragment = adapter.fragmentListener
                    // The count is read from the fragment's own coverAdapter reference; the delete
                    // button stays enabled only while at least one page is selected.
                    fragment?.coverAdapter?.selectedFlags?.let {
                        fragment.deleteButton.isEnabled = it.size > 0
                        fragment.updateSelectedCount(3, it.size)
                    }

                    // A non-empty payload routes the rebind through the three-argument
                    // onBindViewHolder, which only swaps the selection icons and does not start a
                    // new cover load.
                    adapter.notifyItemChanged(pos, Any())
                }
            }
            v.setOnLongClickListener {
                // Ce.MultiLongClickListener's last kind, copied; that file stays out of the build.
                val adapterPosition = this.adapterPosition
                with(this@CoverAdapter)
                {
                    // Returns true, consuming the long press, only for a position inside
                    // checkedFlags after notifying the fragment; otherwise false lets the press
                    // fall through.
                    adapterPosition.takeIf { it in checkedFlags.indices }?.let {
                        fragmentListener?.onCoverLongClick(it)
                        true
                    } ?: false
                }
            }
            v.setOnTouchListener(CoverTouchListener(1, this, this@CoverAdapter))
        }
    }

    /**
     * Resizes checkedFlags to totalCount and redraws every row. Growing keeps existing flags and
     * appends defaultValue, while shrinking clears and refills everything with defaultValue. For
     * example, 3 flags and totalCount 5 give the old three plus two defaults, but 5 flags and
     * totalCount 3 give three defaults. selectedFlags is left as it was.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun resetSelection(totalCount: Int, defaultValue: Boolean) {
        if (checkedFlags.size < totalCount) {
            for (i in checkedFlags.size until totalCount) {
                checkedFlags.add(defaultValue)
            }
        }

        if (checkedFlags.size != totalCount) {
            checkedFlags.clear()
            for (i in 0 until totalCount) {
                checkedFlags.add(defaultValue)
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return checkedFlags.size
    }

    /**
     * Selected rows show both check icons and hide the cover frame; unselected rows make the
     * select icon INVISIBLE, keeping its space, and remove the check icon entirely. Called from
     * the payload bind and from CoverLoadListener after each load.
     */
    fun updateSelectionState(holder: CoverViewHolder, position: Int) {
        if (selectedFlags.contains(position)) {
            holder.selectIcon.visibility = View.VISIBLE
            holder.checkIcon.visibility = View.VISIBLE
            holder.coverFrame.visibility = View.GONE
        } else {
            holder.selectIcon.visibility = View.INVISIBLE
            holder.checkIcon.visibility = View.GONE
            holder.coverFrame.visibility = View.VISIBLE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: CoverViewHolder = holder as CoverViewHolder
        val localPath = bookLocalPath

        val bottomVisibility: Int
        // Only rows flagged true load a cover; the others show just the page-number bar.
        if (checkedFlags.get(position)) {
            bottomVisibility = View.GONE
            try {
                // The tag records which position this load belongs to; CoverLoadListener compares
                // it on completion so a recycled holder does not take the blur meant for an older
                // request.
                holder.itemView.setTag(position)
                viewHolder.blurView.visibility = View.GONE

                val mContext: Context = viewHolder.itemView.context
                // Both the cover key and the signature come from the local path with the position
                // appended, so a path ending in book.pdf and position 3 gives book.pdf3.
                val coverImageKey = CoverCache.getCoverPath(localPath + position)
                val signaturePath = localPath + position
                // The signature changes whenever the source file or its cached cover changes
                var imageSignatureKey = 0L
                if (!TextUtils.isEmpty(signaturePath)) {
                    val imageKey = CoverCache.getCoverPath(signaturePath)

                    val sigFile = File(signaturePath)
                    if (sigFile.exists() && sigFile.length() > 0) {
                        // If that file exists and is non-empty, its modification time plus its
                        // length starts the key, e.g. 1000 ms and 200 bytes give 1200. The cached
                        // cover's modification time is then added, and a missing cover adds 0, so
                        // a newer cover yields a different Glide cache key and forces a reload.
                        imageSignatureKey = sigFile.lastModified() + sigFile.length()
                    }
                    if (!TextUtils.isEmpty(imageKey)) {
                        imageSignatureKey += File(imageKey).lastModified()
                    }
                }
                mContext.let {
                    // Shows a 40% size thumbnail first, uses the empty-preview drawable as
                    // placeholder and on error, and skips the crossfade at high priority; the
                    // listener gets the holder and position to finish the row.
                    Glide.with(it)
                        .load(coverImageKey)
                        .signature(ObjectKey(imageSignatureKey))
                        .placeholder(R.drawable.de_preview_empty)
                        .error(R.drawable.de_preview_empty)
                        .apply { thumbnail(0.4f) }
                        .listener(CoverLoadListener(this, viewHolder, position))
                        .dontAnimate()
                        .priority(Priority.HIGH)
                        .into(viewHolder.coverView)
                }
            } catch (ex: Exception) {
                // A failure here is only logged; the row keeps whatever its views showed before,
                // and the page number below is still set.
                ex.printStackTrace()
                ReaderUtils.logMessage(
                    kotlin.collections.i_2.k("C3ABaSxQKmUCaTZ3NWQkcCFlcg==", "b5S3jzLt"),
                    "load cover error: ${ex.message}"
                )
            }

        } else {
            bottomVisibility = View.VISIBLE
        }

        holder.bottomFrame.visibility = bottomVisibility
        // Page numbers are one-based, so position 0 shows 1.
        val pageText = (position + 1).toString()
        holder.pageNumberView.text = pageText
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val coverView =
            LayoutInflater.from(context).inflate(R.layout.item_page_in_box, parent, false)
        return CoverViewHolder(coverView)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val viewHolder: CoverViewHolder = holder as CoverViewHolder

        // An empty payload list means a full bind, which super forwards to the two-argument
        // onBindViewHolder; any payload, as sent by the click handler, only refreshes the
        // selection icons.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            updateSelectionState(viewHolder, position)
        }
    }
}
