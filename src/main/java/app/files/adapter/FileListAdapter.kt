/*
 * Shows PDF entries in a RecyclerView and lets the user pick at most one of them. The caller fills
 * items, and each row gets a name, a favorite mark, a date with size, a badge and a select box. A
 * row click toggles selectedEntity and redraws the old and new rows. It then tells
 * FileItemListener the action kind, and after that the chosen entity. The date formatter is built
 * on the first bind and reused for later rows.
 */
package app.files.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.pdfreader.bridge.helpers.TaggedCallback
import com.google.android.play.core.assetpacks.l0_2
import java.text.SimpleDateFormat
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.setTextWithSuffix

class FileListAdapter(context: Context, listener: FileItemListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The caller fills this list. The count and both binds read it directly, so any change to it
     * must be followed by a notify call on the adapter.
     */
    val items: ArrayList<PdfPreviewEntity> = ArrayList()
    val context: Context
    /**
     * Holds at most one entry, and null means none. Rows compare against it with ==, so equals
     * decides which select box is lit.
     */
    var selectedEntity: PdfPreviewEntity? = null
    val listener: FileItemListener
    var dateFormat: SimpleDateFormat? = null
    /**
     * Set on attach and cleared on detach, so it holds a list only while the adapter is attached
     * to one.
     */
    var recyclerView: RecyclerView? = null

    init {
        this.context = context
        this.listener = listener
    }

    /** The chosen file, as a list (none or one). */
    fun getSelectedItems(): List<PdfPreviewEntity> = listOfNotNull(selectedEntity)

    override fun getItemCount(): Int {
        return items.size
    }

    
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    
    /**
     * All rows share one layout, so viewType is not read. attachToRoot is false because
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val sliceViewHolder: View =
            LayoutInflater.from(context).inflate(R.layout.item_file_list, parent, false)
        return FileViewHolder(sliceViewHolder)
    }

    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val fileViewHolder: FileViewHolder = holder as FileViewHolder
        // Past the end, getOrNull gives null, and the row keeps its previous content.
        val entity: PdfPreviewEntity? = items.getOrNull(position) as PdfPreviewEntity?
        if (entity == null) {
            return
        }

        val context: Context = fileViewHolder.itemView.getContext()
        val fileNameWithExtension: String? = entity.getName()
        val filePath: String? = entity.getPath()
        fileViewHolder.nameText.setTextWithSuffix(
            fileNameWithExtension,
            filePath
        )
        val favoriteState = entity.getFavorite()
        // Only the value 1 shows the star. Any other value uses INVISIBLE, which keeps the icon's
        // space in the layout.
        if (favoriteState == 1) {
            fileViewHolder.favoriteIcon.setVisibility(View.VISIBLE)
        } else {
            fileViewHolder.favoriteIcon.setVisibility(View.INVISIBLE)
        }
        // format returns a string, so null here means dateFormat is still unset. Only the first
        // bind creates it.
        var dateText: String? = dateFormat?.format(entity.getDate())
        if (dateText == null) {
            // The formatter is created once, with the adapter context's locale
            val newFormat = SimpleDateFormat(
                i_2.k("", ""),
                this.context.getResources().getConfiguration().locale
            )
            dateFormat = newFormat
            dateText = newFormat.format(entity.getDate())
        }
        entity.getPath()
        val timeDateText = TaggedCallback.concatThree(
            dateText,
            "",
            PdfFileHelper.formatFileSize(context, entity.getSize())
        )
        fileViewHolder.infoText.setText(timeDateText)
        val isEnabled = entity.isOtherBoolOne
        l0_2.showLockBadge(fileViewHolder.badgeIcon, isEnabled)
        // This must match the payload bind below, so that partial and full redraws agree.
        if (this.selectedEntity == entity) {
            fileViewHolder.selectIcon.setImageResource(R.mipmap.ic_item_select_box_enabled)
        } else {
            fileViewHolder.selectIcon.setImageResource(R.mipmap.ic_item_select_box_disable)
        }
    }

    
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val fileViewHolder: FileViewHolder = holder as FileViewHolder
        // Without a payload, the default implementation runs the full bind above; with one, only
        // the select box is refreshed. The click handler passes no payload, so the rows it redraws
        // get the full bind.
        if (payloads.size == 0) {
            super.onBindViewHolder(fileViewHolder, position, payloads)
        } else {
            val entity: PdfPreviewEntity? = items.getOrNull(position) as PdfPreviewEntity?
            if (entity == null) {
                return
            }

            if (this.selectedEntity == entity) {
                fileViewHolder.selectIcon.setImageResource(R.mipmap.ic_item_select_box_enabled)
            } else {
                fileViewHolder.selectIcon.setImageResource(R.mipmap.ic_item_select_box_disable)
            }
        }
    }

    
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    inner class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val badgeIcon: ImageView
        val favoriteIcon: ImageView
        val infoText: TextView
        val nameText: TextView
        val selectIcon: ImageView

        init {
            val container = itemView.findViewById<ConstraintLayout>(R.id.file_list_container)
            this.nameText = itemView.findViewById<TextView>(R.id.item_file_name)
            this.favoriteIcon = itemView.findViewById<ImageView>(R.id.img_item_favorite)
            this.infoText = itemView.findViewById<TextView>(R.id.item_info)
            this.selectIcon = itemView.findViewById<ImageView>(R.id.item_select_state)
            this.badgeIcon = itemView.findViewById<ImageView>(R.id.item_file_badge)
            container.setOnClickListener {
                // Picks or unpicks the row and tells the listener (app.async.ClickActionListener kind 1, copied; that file stays out of the build).
                val holder = this
                val adapterPosition = holder.adapterPosition
                var position: Number? = adapterPosition
                // adapterPosition is -1 while the row has no position, such as during a layout
                // pass. Those clicks, and positions past the end, are ignored.
                if (adapterPosition < 0 || adapterPosition >= this@FileListAdapter.items.size) {
                    position = null
                }
                position?.toInt()?.let { index ->
                    this@FileListAdapter.run {
                        val item = items.getOrNull(index) as PdfPreviewEntity? ?: return@run
                        // Example: row 2 is selected and the user taps row 2. selectedEntity
                        // becomes null, only row 2 is redrawn, and the listener gets 0 and then
                        // null.
                        if (selectedEntity == item) {
                            selectedEntity = null
                            notifyItemChanged(items.indexOf(item))
                        } else {
                            // Example: row 5 is selected and the user taps row 2. prevPos is 5,
                            // rows 5 and then 2 are redrawn, and the listener gets 1 and then the
                            // row 2 entry. With no prior selection, prevPos is -1 and only row 2
                            // is redrawn.
                            val prevPos = selectedEntity?.let { items.indexOf(it) } ?: -1
                            selectedEntity = item
                            if (prevPos != -1) {
                                notifyItemChanged(prevPos)
                            }
                            notifyItemChanged(items.indexOf(selectedEntity))
                        }
                        // The action kind is sent before the entity on every accepted click.
                        val actionType = if (selectedEntity != null) 1 else 0
                        listener.onItemAction(actionType)
                        listener.onEntityClick(selectedEntity)
                    }
                }
            }
        }
    }

    interface FileItemListener {
        fun onEntityClick(entity: PdfPreviewEntity?)

        fun onItemAction(type: Int)
    }
}
