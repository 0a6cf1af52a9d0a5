/*
 * Backs a grid of image thumbnails for choosing pictures, with an optional add cell at the top.
 * Binding reads each ImageItem from items, loads its thumbnail through Glide with a
 * ThumbnailLoadListener, and draws the selection state with updateItemState. Taps on a cell go
 * through onImageClick, which changes the shared selection in AppStateHolder and then asks for a
 * partial rebind with paths as the payload, so only the selection views are redrawn. workFlow
 * chooses between single choice (a check mark) and multiple choice (a numbered badge), and
 * selectedIndex with pickerListener caps picks in some flows.
 */
package app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import functions.Callback
import app.view.ViewUtils
import app.analytics.EventLogger
import app.async.ActionTask
import app.imageconfig.ImageItem
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import java.io.File
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.data.ImageChooseWorkFlow
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ScanClickAction
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFChooseActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.isNightMode
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import picker.ImagePickerPresenter
import com.bumptech.glide.signature.ObjectKey
import state.AppStateHolder
import com.bumptech.glide.GenericTransitionOptions
import app.ads2.ToastHelper
import pdf.pdfreader.viewer.editor.free.R

/**
 * callback supplies the activity whose chooser panel is hidden and whose openItem receives the
 * tapped item's id when the inner card is tapped.
 */
class ImageChooseAdapter(
    val presenter: ImagePickerPresenter,
    val callback: pdf.pdfreader.viewer.editor.free.ui.convert.ActivityDragListener
) : RecyclerView.Adapter<ImageChooseAdapter.BaseHolder>() {

    /**
     * Backing list for every position; getItemViewType treats a first entry marked isAddItem as
     * the add cell. Binds and clicks look positions up with getOrNull, so a position past the end
     * makes them return without doing anything.
     */
    val items = ArrayList<ImageItem>()

    /**
     * Payload passed along with item change notifications.
     */
    val paths: ArrayList<String> by lazy(ActionTask(29))

    var selectable = false

    /**
     * Specifies the source picking flow (Single vs Multi)
     */
    var workFlow: ImageChooseWorkFlow? = null

    /**
     * Selection cap read by onImageClick in the OCR, PageManger and ID_CARD flows; zero or below,
     * including the default -1, means no cap is checked.
     */
    var selectedIndex = -1

    /**
     * Called by onImageClick instead of toggling when the selection cap is reached; when null,
     * that click does nothing.
     */
    var pickerListener: (() -> Any?)? = null

    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_ADD = 1

        init {
            i_2.k("E2FcbDByFUEFYRV0NXI=", "TsQYrFtm")
        }
    }

    /**
     * Edge length in pixels that thumbnails are decoded at through Glide's override; stays 500
     * when the screen width is zero or reading it throws.
     */
    var imageSize = 500

    var enabled = true

    init {
        try {
            val context = ReaderPdfApplication.getAppContext()
            val screenWidth = context.resources.displayMetrics.widthPixels
            if (screenWidth > 0) {
                // Example: a 1080 px wide screen gives 1080 / 3 = 360, then 360 * 130 / 116 = 403
                // in integer math.
                imageSize = (screenWidth / 3) * 130 / 116 // a third of the screen width, scaled by 130/116
            }
        } catch (e : Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Any other position, or a first entry without isAddItem, is bound as an image cell; for
     * example an isAddItem entry at position 2 still gets TYPE_ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        // Only the first position can be the "add" item
        return if (position == 0 && items.getOrNull(position)?.isAddItem == true) TYPE_ADD else TYPE_ITEM
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseHolder {
        // The add cell's click handler is attached once when the view is created, because
        // AddHolder has no bind step.
        return if (viewType == TYPE_ADD) {
            val view = LayoutInflater.from(parent.context).inflate(2131558725, parent, false)

            view.setOnViewClick(ScanClickAction(this, 18))

            AddHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(2131558726, parent, false)
            ImageHolder(view)
        }
    }

    override fun onBindViewHolder(
        holder: BaseHolder, position: Int, payloads: MutableList<Any>
    ) {
        // With no payload, RecyclerView's default routes to the full two-argument bind below,
        // which reloads the thumbnail.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Payload update: only refresh the selection state
            val h = holder as BaseHolder
            if (h is ImageHolder) {
                // A position past the end of items skips the refresh.
                val item = items.getOrNull(position) ?: return
                updateItemState(item, h)
            }
        }

    }

    /**
     * Draws selection state from item.selected, item.selectOrder and workFlow alone, so it can run
     * after any selection change without reloading the image; both the payload bind and the full
     * bind end here.
     */
    fun updateItemState(item: ImageItem, holder: ImageHolder) {
        if (item.selected) {
            holder.cardView.visibility = View.INVISIBLE

            // Single choice shows only the check mark; every other workflow, including a null one,
            // shows the badge with the pick order, so selectOrder 3 shows "3".
            if (workFlow == ImageChooseWorkFlow.SingleChoose) {
                holder.singleCheck.visibility = View.VISIBLE
            } else {
                holder.badgeLayout.visibility = View.VISIBLE
                val indexStr = item.selectOrder.toString()
                holder.badgeText.text = indexStr
            }
            holder.selectionOverlay.setBackgroundResource(2131231131)
        } else {
            // Invalid items keep the card hidden even when not selected, matching the error-only
            // image set in the full bind.
            holder.cardView.visibility = if (item.isInvalid()) {
                View.INVISIBLE
            } else View.VISIBLE
            // Both markers are cleared because a reused holder may still show the previous item's
            // badge or check.
            holder.badgeLayout.visibility = View.INVISIBLE
            holder.singleCheck.visibility = View.GONE
            holder.selectionOverlay.setBackgroundResource(2131231129)
        }
    }

    /**
     * Full bind: resets loadFailed, shows the loading overlay, starts the Glide load and then
     * applies selection state; ThumbnailLoadListener later hides the overlay and adjusts the card
     * when the load ends.
     */
    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        if (holder is ImageHolder) {
            val item = items.getOrNull(position) ?: return

            val mContext = holder.itemView.context

            // Larger files are loaded with lower priority
            val size = item.size
            // Sizes are in bytes: 5 MiB gives HIGH, 20 MiB gives NORMAL, 60 MiB gives LOW; exactly
            // 10 MiB or 50 MiB falls to NORMAL.
            val priority = when {
                size < 10 * 1024 * 1024 -> Priority.HIGH
                size > 50 * 1024 * 1024 -> Priority.LOW
                else -> Priority.NORMAL
            }

            // Set again on every bind, so the flag follows the item's current validity rather than
            // an earlier load result; invalid items count as failed before any load is tried.
            item.loadFailed = item.isInvalid()

            // The overlay stays up for valid items until ThumbnailLoadListener hides it on success
            // or failure; invalid items start no tracked load, so they get no overlay.
            holder.overlayContainer.visibility = if (item.isInvalid()) {
                View.GONE
            } else View.VISIBLE

            // Error drawable picked by the theme's night mode; used both as the direct image for
            // invalid items and as Glide's error fallback.
            val loadingErrorImage = if (holder.thumbnail.context.isNightMode()) {
                2131231601
            } else {
                2131231600
            }

            if (item.isInvalid()) {
                // No listener is attached here, so loadFailed stays as set above and the overlay
                // stays hidden.
                Glide.with(mContext)
                    .load(loadingErrorImage)
                    .apply(
                        RequestOptions()
                            .transform(CenterCrop(), RoundedCorners(mContext.resources.getDimensionPixelSize(2131165841)))
                    )
                    .dontAnimate()
                    .into(holder.thumbnail)
            } else {
                // A selected image whose file is gone is dropped from the selection
                if (item.selected && !File(item.path).exists()) {
                    AppStateHolder.onItemFailed(item)
                    // Redrawn at once, so the dropped selection shows before the load below
                    // finishes.
                    updateItemState(item, holder)
                }

                val builder = Glide.with(mContext)
                    .load(item.path)
                    .transition(GenericTransitionOptions())
                // Decoding is capped to imageSize on both sides; the signature uses the file's
                // last-modified time, so an edited file at the same path gets a new cache key
                // while an unchanged one reuses the cached thumbnail.
                val requestBuilder = builder
                    .apply(
                        RequestOptions()
                            .transform(CenterCrop(), RoundedCorners(mContext.resources.getDimensionPixelSize(2131165841)))
                    )
                    .priority(priority)
                    .override(imageSize, imageSize)
                    .dontAnimate()
                    .signature(ObjectKey(File(item.path ?: "").lastModified()))
                    .error(loadingErrorImage)
                // The listener gets the bind-time position, which it uses to refresh this row when
                // the load fails for a selected item.
                requestBuilder.listener(ThumbnailLoadListener(holder, item, this, position))
                requestBuilder.into(holder.thumbnail)
            }

            // Applied after the load starts, for both valid and invalid items.
            updateItemState(item, holder)

            // Only the element that updateItemState leaves visible, the badge for selected items
            // and the card otherwise, is reset to full scale.
            if (item.selected) {
                holder.badgeText.scaleX = 1f
                holder.badgeText.scaleY = 1f
            } else {
                holder.cardView.scaleX = 1f
                holder.cardView.scaleY = 1f
            }
        }
    }

    /**
     * Common base, so the adapter and ThumbnailLoadListener can take either holder type; the
     * listener casts back to ImageHolder.
     */
    open inner class BaseHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class AddHolder(view: View) : BaseHolder(view)

    @SuppressLint("ClickableViewAccessibility")
    inner class ImageHolder(view: View) : BaseHolder(view) {

        init {
            // Looked up and cast, but not kept
            val rootLayout: ConstraintLayout = view.findViewById(2131364666)
        }

        /**
         * Looked up once per holder; updateItemState and ThumbnailLoadListener switch their
         * visibility on every bind and load result.
         */
        val overlayContainer: FrameLayout = view.findViewById(2131364472)
        val badgeText: AppCompatTextView = view.findViewById(2131363310)
        val badgeLayout: LinearLayout = view.findViewById(2131363309)
        val singleCheck: ImageView = view.findViewById(2131364934)
        val cardView: CardView = view.findViewById(2131362920)
        val thumbnail: AppCompatImageView = view.findViewById(2131363361)
        val selectionOverlay: View = view.findViewById(2131365883)

        /**
         * Raw screen coordinates of the last press, written by the touch listener below on
         * ACTION_DOWN.
         */
        var downX = 0f
        var downY = 0f

        init {
            // A tap on the cell runs the selection logic; the card inside has its own handler
            // below that opens the item.
            view.setOnClickListener { onImageClick(it) }

            view.setOnLongClickListener(ItemLongClickListener(this, this@ImageChooseAdapter))

            // app.async.ActionCallback's kind 9 (its else branch), copied as it stands there.
            cardView.setOnViewClick(object : Callback {
                // Adapter and holder are captured as Any and cast back inside invoke.
                val first: Any = this@ImageChooseAdapter
                val second: Any = this@ImageHolder
                override fun invoke(p1: Any?): Any? {
                    p1 as View
                    val adapter = first as ImageChooseAdapter
                    // adapterPosition is -1 once the holder is no longer bound, and getOrNull then
                    // ends the click with no logging or navigation.
                    val imagePath = adapter.items.getOrNull(
                        (second as ImageChooseAdapter.ImageHolder).adapterPosition
                    ) ?: return Unit
                    val path = imagePath.id
                    val activity = adapter.callback.activity
                    // Two events are logged before navigating: one labelled with the activity's
                    // default title plus "_total", one with the title and its suffix.
                    EventLogger.logEvent(
                        activity,
                        kotlin.collections.i_2.k("MG0kcwlsVmN0", "H2YCl31d"),
                        kotlin.collections.i_2.k("PW1XczBsCWMVXxNpNXcqYzhpVms=", "CLRht3cd"),
                        activity.getDefaultTitle() + "_total",
                        false
                    )
                    EventLogger.logEvent(
                        activity,
                        kotlin.collections.i_2.k("HW0Qc1xsMGN0", "sjtw9Ucy"),
                        kotlin.collections.i_2.k("MW0Kcz1sPWMAXyVpEXcaYzlpNWs=", "I9pV0lJJ"),
                        activity.getDefaultTitle() + "_" + activity.getSuffix(),
                        false
                    )
                    // The chooser panel and dim view are hidden before openItem receives the
                    // item's id.
                    activity.chooserPanel.visibility = View.GONE
                    ViewUtils.hide(activity.dimView)
                    activity.openItem(path)
                    return Unit
                }
            })

            // The touch point where a press starts is kept in downX/downY; the touch goes on to
            // the click and long-click listeners.
            view.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    downX = event.rawX
                    downY = event.rawY
                }
                false
            }
        }

        /**
         * A tap on an image picks or unpicks it (a locked one shows its cloud hint, a full pick
         * hands over to the picker). Copied from DebugClickListener's second kind (the debug
         * folder's file kept an adapter's click; that file stays out of the build with the
         * debug screens' knot edges).
         */
        private fun onImageClick(view: View) {
            val holder = this
            val adapter = this@ImageChooseAdapter
            // A position of -1 or one past the list end makes getOrNull return null, and the tap
            // does nothing.
            val pos = holder.getAdapterPosition()
            val item = adapter.items.getOrNull(pos) ?: return
            val context = view.context

            // Exactly one branch runs: deselect, locked hint, single choice, or multiple choice
            // with an optional cap.
            if (item.selected) {
                // Deselect
                AppStateHolder.removeSelected(item)
                // When selectedItems holds no value the size check is false, so every row is
                // refreshed, as when picks remain; remaining picks need all rows redrawn to
                // renumber their badges.
                if (AppStateHolder.selectedItems.value?.size == 0) {
                    adapter.notifyItemChanged(pos, adapter.paths)
                } else {
                    adapter.notifyItemRangeChanged(0, adapter.items.size, adapter.paths)
                }
            } else if (item.isLocked) {
                // A locked item is never selected; the toast carries an icon and returns before
                // any refresh.
                ToastHelper.showToastWithIconRes(
                    context,
                    context.resources.getString(R.string.htr_cloud_toast),
                    true,
                    R.drawable.ic_disable_ai_toast
                )
                return
            } else {
                val wf = adapter.workFlow
                if (wf == ImageChooseWorkFlow.SingleChoose) {
                    // The old rows are notified first; RecyclerView rebinds them on a later layout
                    // pass, after the flags below are cleared, so they redraw unselected.
                    val oldList = ArrayList<ImageItem>()
                    val old = AppStateHolder.selectedItems.value
                    if (old != null) {
                        oldList.addAll(old)
                    }

                    for (it in oldList) {
                        val i = adapter.items.indexOf(it)
                        if (i >= 0) adapter.notifyItemChanged(i, adapter.paths)
                    }

                    val liveData = AppStateHolder.selectedItems
                    val items = liveData.value
                    if (items != null) {
                        for (`object` in items) {
                            `object`.selected = false
                        }
                    }
                    // createList's result is cleared before use, so the new selection holds only
                    // this item.
                    val newList = AppStateHolder.createList()
                    newList.clear()
                    item.selected = true
                    item.status = 1
                    newList.add(item)
                    // Assigning a new list replaces the whole selection at once.
                    liveData.value = newList
                    adapter.notifyItemChanged(pos, adapter.paths)
                } else {
                    if (wf == ImageChooseWorkFlow.OCR ||
                        wf == ImageChooseWorkFlow.PageManger ||
                        wf == ImageChooseWorkFlow.ID_CARD
                    ) {
                        val limit = adapter.selectedIndex
                        // In these workflows, once a positive selectedIndex of images is chosen,
                        // canSelectMore fails, which hands the click to pickerListener and skips the
                        // toggle. A null listener makes the click a no-op.
                        if (limit > 0 && !AppStateHolder.canSelectMore(limit)) {
                            val pl = adapter.pickerListener
                            if (null != pl) pl.invoke()
                            return
                        }
                    }
                    // Toggle selection
                    AppStateHolder.toggleItem(item)
                    // Only this row is redrawn, and the paths payload limits the rebind to
                    // updateItemState.
                    adapter.notifyItemChanged(pos, adapter.paths)
                }
        }
        }
    }

}
