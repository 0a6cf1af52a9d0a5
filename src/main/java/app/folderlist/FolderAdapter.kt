package app.folderlist

import org.greenrobot.eventbus.EventBus
import app.analytics.EventLogger
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import ads.banner.AdListener
import ads.banner.AdGroupRouter as BannerAdManager
import ads.banner.PrimaryAdGroup
import ads.banner.SecondaryAdGroup
import com.airbnb.lottie.LottieAnimationView
import com.google.android.play.core.assetpacks.l0_2
import app.ads2.AdConfigPrefs
import app.ads2.AdPolicy
import app.ads2.DemoFiles
import app.ads2.IntentUtils
import app.ads2.LocaleUtils
import app.ads2.ViewClickListener
import app.binding.CardBinding
import events.FileSelectedEvent
import kotlin.collections.i_2
import model.FolderItem
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.folder.data.AdPlaceholderEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.data.FolderSelectMode
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter.FolderEntityHolder
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityEventManager
import pdf.pdfreader.viewer.editor.free.fnbridge.FlutterEncryptConfig
import pdf.pdfreader.viewer.editor.free.ui.frag.DocumentListFragment
import pdf.pdfreader.viewer.editor.free.ui.widget.HighlightRunnable
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.ObserverExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.setTextWithSuffix
import tracking.PreviewEvents
import app.util.PdfUtils
import java.text.SimpleDateFormat
import java.util.Locale

class FolderAdapter(
    fragment: DocumentListFragment,
    listType: Int,
    callback: DocumentListFragment?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    val items = ArrayList<FolderItem?>()
    @JvmField
    val selectedItems = ArrayList<FolderItem?>()
    @JvmField
    var viewMode: Int = 1
    val context: FragmentActivity
    val fragment: DocumentListFragment?
    var skipAnimations = false
    var refreshing = false
    val handler = Handler(Looper.getMainLooper())
    var title: String? = null

    @JvmField
    var active: Boolean = false
    var dateFormat: SimpleDateFormat? = null
    var currentPath: String? = null
    var highlightedPosition: Int = -1
    @JvmField
    val highlightPending = HashSet<Long>()
    @JvmField
    val highlightedEntities = HashMap<Long, FolderItem>()

    val eventListener: AdListener = object : AdListener {
        override fun onAdLoaded() {
            refreshHighlight()
        }

        override fun onAdClosed() {
            if (active) {
                refreshHighlight()
            }
        }

        override fun onAdFailed() {
            refreshHighlight()
        }

        override fun onAdClicked() {
            if (!active) {
                val removeAdAction: HighlightRunnable = HighlightRunnable(this@FolderAdapter, 4)
                handler.post(removeAdAction)
            }
        }
    }

    fun countNonAdItems(): Int {
        val realItems = items
            .filter { i: FolderItem? -> i !is AdPlaceholderEntity }
        return realItems.size
    }

    @JvmField
    var listType: Int = 0

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item!!.entityType()
    }

    fun getItem(position: Int): FolderItem? {
        if (position < 0 || position >= items.size) {
            return null
        }
        return items.get(position)
    }

    fun addItems(items: ArrayList<FolderItem?>?) {
        if (items != null && !items.isEmpty()) {
            val isPremium: Boolean = BillingConfigImpl.instance.isPremium()

            if (!isPremium && !FlutterEncryptConfig.isEnabled()) {
                this.items.addAll(items)
                this.items.add(1, AdPlaceholderEntity())
                this.highlightedPosition = 1
            } else {
                this.items.addAll(items)
                this.highlightedPosition = -1
            }
        } else {
            this.highlightedPosition = -1
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        refreshing = true
        notifyDataSetChanged()
        handler.post { refreshing = false }
    }

    fun refreshHighlight() {
        if (highlightedPosition >= 0 && highlightedPosition < items.size) {
            notifyItemChanged(0)
            notifyItemChanged(highlightedPosition)
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position >= items.size || position < 0) {
            holder.itemView.setVisibility(View.INVISIBLE)
            return
        }
        val params = holder.itemView.getLayoutParams() as RecyclerView.LayoutParams?
        val context = context
        if (params != null) {
            if (position == items.size - 1) {
                params.bottomMargin = context.getResources()
                    .getDimensionPixelSize(R.dimen.dp_account_height)
            } else {
                params.bottomMargin = 0
            }
        }
        val item = items[position]
        if (holder is FolderEntityHolder) {
            holder.bind(position, item!!)
        } else if (holder is FolderViewHolder) {
            val isPremium: Boolean = BillingConfigImpl.instance.isPremium()


            val folderLayout = holder.folderLayout
            val placeholder = holder.placeholderView
            val animationView = holder.animationView
            if (isPremium) {
                holder.itemView.setVisibility(View.GONE)
                placeholder.setVisibility(View.GONE)
                folderLayout.setVisibility(View.GONE)
            } else {
                holder.itemView.setVisibility(View.VISIBLE)
                if (AdPolicy.isAdsAllowed(context)) {
                    if (AdConfigPrefs.isNightMode(context)) {
                        holder.itemView.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.dark_bg
                            )
                        )
                    } else {
                        holder.itemView.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.white
                            )
                        )
                    }
                } else {
                    holder.itemView.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.transparent_color
                        )
                    )
                }

                val isLoading: Boolean = BannerAdManager.isLoading()
                if (isLoading) { // Use existing dimension resources for placeholder height
                    placeholder.setVisibility(View.VISIBLE)
                    folderLayout.setVisibility(View.GONE)

                    if (AdPolicy.isAdsAllowed(context)) {
                        val baseHeight =
                            context.getResources().getDimensionPixelSize(R.dimen.dp_100)
                        val params = placeholder.getLayoutParams()
                        params.height = baseHeight
                        placeholder.setLayoutParams(params)
                    } else {
                        val baseHeight =
                            context.getResources().getDimensionPixelSize(R.dimen.dp_60)
                        val params = placeholder.getLayoutParams()
                        params.height = baseHeight
                        placeholder.setLayoutParams(params)
                    }

                    if (!animationView.isAnimating) {
                        placeholder.setBackground(null)
                        if (AdPolicy.isAdsAllowed(context)) {
                            animationView.setAnimation(if (LocaleUtils.isRtlLocale(context)) R.raw.folderbanner_rtl else R.raw.folderbanner)
                        } else {
                            animationView.setAnimation(if (LocaleUtils.isRtlLocale(context)) R.raw.gcnbanner_folder_rtl else R.raw.gcnbanner_folder)
                        }
                        animationView.playAnimation()
                        animationView.setVisibility(View.VISIBLE)
                    }
                } else if (BannerAdManager.isReady() && active) { // Ad state - show actual content
                    placeholder.setVisibility(View.GONE)
                    animationView.cancelAnimation()
                    animationView.setVisibility(View.GONE)
                    folderLayout.setVisibility(View.VISIBLE)
                    val adType: String? = BannerAdManager.adType
                    if (adType == PrimaryAdGroup.getAdKey()) {
                        PrimaryAdGroup.attachTo(folderLayout)
                    } else if (adType == SecondaryAdGroup.getAdKey()) {
                        SecondaryAdGroup.attachTo(folderLayout)
                    }
                } else if (BannerAdManager.getCachedBitmap() != null) {
                    placeholder.setVisibility(View.VISIBLE)
                    folderLayout.setVisibility(View.GONE)
                    animationView.cancelAnimation()
                    animationView.setVisibility(View.GONE)
                    val cached: Bitmap? = BannerAdManager.getCachedBitmap()
                    if (cached != null) {
                        val h = cached.getHeight()
                        val p = placeholder.getLayoutParams()
                        p.height = h
                        placeholder.setLayoutParams(p)
                        placeholder.setBackground(BitmapDrawable(context.getResources(), cached))
                    }
                } else {
                    holder.itemView.setVisibility(View.GONE)
                    placeholder.setVisibility(View.GONE)
                    folderLayout.setVisibility(View.GONE)
                }
            }
        } else if (holder is PdfViewHolder) {
            val viewHolder = holder
            if (item is PdfPreviewEntity) {
                val context = context
                val entity = item
                viewHolder.coverView.setVisibility(View.VISIBLE)
                if (position == 0 && !BillingConfigImpl.instance.isPremium()) {
                    if (BannerAdManager.isLoading() || BannerAdManager.isReady() ||
                        (BannerAdManager.getCachedBitmap() != null && !AdPolicy.isAdsAllowed(context))
                    ) {
                        viewHolder.coverView.setVisibility(View.INVISIBLE)
                    }
                }

                viewHolder.menuFrame.setVisibility(View.GONE)

                val displayName = entity.name
                val nameToShow = entity.path
                // Set the display name
                viewHolder.nameView.setTextWithSuffix(displayName, nameToShow)

                val isHeightLight: Boolean = entity.isHighlightOnce
                val highlightedEntities = highlightedEntities
                val highlightPending = highlightPending
                if (isHeightLight) {
                    viewHolder.highlightView.setVisibility(View.VISIBLE)

                    // Track entity for ongoing highlight
                    highlightedEntities.put(entity.getEntityId(), entity)

                    // Only schedule once per entity
                    if (!highlightPending.contains(entity.getEntityId())) {
                        val itemView = viewHolder.itemView
                        val hideHighlightTask = Runnable {
                            // Clear highlight flags
                            entity.isHighlightOnce = false
                            val stored =
                                this.highlightedEntities[entity.getEntityId()]
                            if (stored != null) {
                                stored.setReaderHighlightOnce(false)
                                this.highlightedEntities.remove(entity.getEntityId())
                            }
                            this.highlightPending.remove(entity.getEntityId())

                            // Update UI if visible
                            if (!items.isEmpty()) {
                                notifyItemRangeChanged(
                                    0,
                                    items.size,
                                    i_2.k("", "")
                                )
                            }
                        }
                        itemView.postDelayed(hideHighlightTask, 2200L)
                        highlightPending.add(entity.getEntityId())
                    }
                } else {
                    // Fully reset state when not highlighted
                    viewHolder.highlightView.setVisibility(View.GONE)
                    highlightPending.remove(entity.getEntityId())
                    highlightedEntities.remove(entity.getEntityId())
                }
                val favoriteIcon = viewHolder.favoriteIcon

                val isFavorite: Int = entity.favorite
                if (isFavorite == 1) {
                    favoriteIcon.setVisibility(View.VISIBLE)
                } else {
                    favoriteIcon.setVisibility(View.INVISIBLE)
                }
                if (dateFormat == null) {
                    dateFormat = SimpleDateFormat(i_2.k("", ""), context.getResources().getConfiguration().locale)
                }
                val formattedDate = dateFormat!!.format(entity.date)
                currentPath = entity.path
                val fullPath = entity.path
                val formattedSize = PdfFileHelper.formatFileSize(context, entity.size)
                if (listType != 203) {
                    if (active) {
                        val fileName = fullPath
                        if (DemoFiles.isInDemoDir(fileName)) {
                            val source = entity.otherStrOne
                            val sanitizedSource = source.lowercase(Locale.ROOT)
                            val sentEvents = PreviewEvents.loggedTypes.value as MutableSet<String>
                            if (!sentEvents.contains(sanitizedSource)) {
                                sentEvents.add(sanitizedSource)
                                EventLogger.logEvent(
                                    context,
                                    i_2.k("", ""),
                                    i_2.k("", ""),
                                    sanitizedSource,
                                    false
                                )
                            }
                        }
                    }
                }
                if (this.viewMode == 0) {
                    viewHolder.rootLayout.setBackgroundResource(R.drawable.file_item_selected_bg)
                    viewHolder.checkIcon.setVisibility(View.VISIBLE)
                    viewHolder.checkButton.setVisibility(View.GONE)

                    if (!selectedItems.isEmpty() && PdfUtils.containsEntityByIdOrPath(
                            entity.id,
                            entity.path,
                            selectedItems
                        )
                    ) {
                        viewHolder.selectedOverlay.setVisibility(View.VISIBLE)
                        viewHolder.checkIcon.setImageResource(R.drawable.ic_folder_active)
                    } else {
                        viewHolder.selectedOverlay.setVisibility(View.GONE)
                        viewHolder.checkIcon.setImageResource(R.drawable.ic_folder_selection)
                    }
                } else {
                    viewHolder.rootLayout.setBackgroundResource(R.drawable.file_item_default_bg)
                    viewHolder.checkButton.setVisibility(View.VISIBLE)
                    viewHolder.selectedOverlay.setVisibility(View.GONE)
                    viewHolder.checkIcon.setVisibility(View.GONE)
                }

                val displayText = StringBuilder(formattedDate)
                    .append(i_2.k("eMLaIA==", "WVK0f6lX"))
                    .append(formattedSize)
                    .toString()

                viewHolder.infoView.setText(displayText)
                l0_2.showFileTypeIcon(
                    viewHolder.thumbnailView, entity.path,
                    entity.isOtherBoolOne, entity.otherStrOne
                )
                val newMark: View = viewHolder.recentBadge
                if (entity.getRecent() == 0 && listType == 203) {
                    newMark.setVisibility(View.VISIBLE)
                } else {
                    newMark.setVisibility(View.GONE)
                }
            }
        }
    }

    init {
        this.fragment = callback
        this.listType = listType
        this.context = fragment.activity!!
        LocaleUtils.getCurrentLocale(this.context)
        ObserverExtensions.observe(fragment,
            SecurityEventManager.resetEvent, SecurityResetListener(this)
        )
    }

    inner class PdfViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView
        val rootLayout: ConstraintLayout
        val checkButton: ImageView
        val checkIcon: AppCompatImageView
        val thumbnailView: ImageView
        val infoView: TextView
        val spacerView: View
        val selectedOverlay: View
        val highlightView: View
        val favoriteIcon: AppCompatImageView
        val recentBadge: View
        val menuFrame: FrameLayout
        val adFrame: FrameLayout
        val coverView: View

        init {
            nameView = itemView.findViewById(R.id.tv_name)
            rootLayout =
                itemView.findViewById(R.id.root_layout)
            checkButton = itemView.findViewById(R.id.check_button)
            checkIcon = itemView.findViewById(R.id.check_icon)
            thumbnailView = itemView.findViewById(R.id.thumb)
            val contentWrapper: LinearLayout? =
                itemView.findViewById(R.id.folder_layout)
            infoView = itemView.findViewById(R.id.pdf_info)
            spacerView = itemView.findViewById(R.id.info_spacer)
            selectedOverlay = itemView.findViewById(R.id.selected_mask)
            highlightView = itemView.findViewById(R.id.top_separator)
            favoriteIcon = itemView.findViewById(R.id.icon_favorite)
            recentBadge = itemView.findViewById(R.id.tv_new_mark)
            menuFrame = itemView.findViewById(R.id.menu_frame)
            adFrame = itemView.findViewById(R.id.ad_frame)
            val adAnimation: LottieAnimationView? =
                itemView.findViewById(R.id.ad_lottie)
            coverView = itemView.findViewById(R.id.cover_view)

            if (checkButton != null) {
                rootLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val position: Int = adapterPosition
                        if (position >= 0 && position < items.size) {
                            val item = items[position]
                            if (item is PdfPreviewEntity) {
                                val entity = item
                                if (viewMode == 1) {
                                    if (fragment != null) {
                                        val filePath = entity.path
                                        if (fragment.activity != null) {
                                            val event = FileSelectedEvent()
                                            event.path = filePath
                                            event.entity = entity
                                            EventBus.getDefault().post(event)
                                        }
                                    }
                                } else if (viewMode == 0) {
                                    if (PdfUtils.containsEntityByIdOrPath(
                                            entity.id,
                                            entity.path,
                                            selectedItems
                                        )
                                    ) {
                                        PdfUtils.removeEntityByIdOrPath(
                                            entity.id,
                                            entity.path,
                                            selectedItems
                                        )
                                    } else {
                                        selectedItems.add(entity)
                                    }
                                    notifyItemChanged(position)
                                    if (fragment != null) {
                                        fragment.onSelectedItemsChanged(selectedItems)
                                    }
                                }
                            }
                        }
                    }
                })
                rootLayout.setOnLongClickListener(object : View.OnLongClickListener {
                    override fun onLongClick(v: View): Boolean {
                        val position: Int = adapterPosition
                        if (position >= 0 && position < items.size) {
                            var isEntityInList = false
                            if (viewMode == 0) {
                                isEntityInList = true
                            } else {
                                val item = items[position]
                                if (item is PdfPreviewEntity) {
                                    val entity = item
                                    val contains =
                                        PdfUtils.containsEntityByIdOrPath(
                                            entity.id,
                                            entity.path,
                                            selectedItems
                                        )
                                    if (!contains) {
                                        selectedItems.add(entity)
                                    }
                                }
                            }

                            val f: DocumentListFragment? = fragment
                            if (adapterPosition < 0 || f == null) {
                                return false
                            }

                            if (viewMode == 1) {
                                IntentUtils.performHapticClick(v)
                            }

                            f.onItemSelectionChanged(
                                position,
                                items[position],
                                isEntityInList
                            )

                            return true
                        }
                        return false
                    }
                })
                checkButton.setOnClickListener(object : ViewClickListener() {
                    override fun onViewClick(view: View?) {
                        val position: Int = adapterPosition
                        if (position >= 0 && position < items.size) {
                            val item = items[position]

                            val fragment: DocumentListFragment? = fragment
                            fragment?.onItemClicked(item)
                        }
                    }
                })
            }
        }
    }

    inner class FolderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var folderLayout: LinearLayout
        lateinit var placeholderView: FrameLayout
        lateinit var animationView: LottieAnimationView
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val context = this.context
        if (viewType == 1) {
            val cardBinding: CardBinding = CardBinding.inflate(LayoutInflater.from(context), parent)

            return FolderEntityHolder(
                cardBinding, object : FileItemCallback {
                    override fun isSelectionMode(): Boolean {
                        return true
                    }

                    override fun getSelectMode(): FolderSelectMode {
                        if (viewMode == 1) {
                            return FolderSelectMode.NORMAL
                        } else {
                            return FolderSelectMode.AllSelect
                        }
                    }

                    override fun isSelectionAllowed(): Boolean {
                        return false
                    }

                    override fun isItemSelected(item: Any): Boolean {
                        val entityItem = item as FolderEntity
                        return PdfUtils.containsEntityByIdOrPath(
                            entityItem.id,
                            entityItem.folderPath,
                            selectedItems
                        )
                    }

                    override fun isItemDisabled(item: FolderItem): Boolean {
                        val entityItem = item as FolderEntity
                        return false
                    }

                    override fun onItemSelected(position: Int) {
                        val fragment = fragment
                        fragment?.onItemSelectionChanged(position, items[position], true)
                    }

                    override fun onItemUnselected(position: Int) {
                        val fragment = fragment
                        fragment?.onItemSelectionChanged(position, items[position], false)
                    }

                    override fun onItemBound(position: Int, item: Any) {
                        val entityItem = item as FolderEntity
                    }

                    override fun onItemToggled(position: Int, item: Any, select: Boolean) {
                        val entityItem = item as FolderEntity
                        if (select) {
                            selectedItems.add(entityItem)
                        } else {
                            PdfUtils.removeEntityByIdOrPath(
                                entityItem.id,
                                entityItem.folderPath,
                                selectedItems
                            )
                        }
                        notifyItemChanged(position)

                        val fragment = fragment
                        fragment?.onSelectedItemsChanged(selectedItems)
                    }

                    override fun getSearchQuery(): String? {
                        return null
                    }

                    override fun onItemClick(position: Int, item: Any) {
                        val entityItem = item as FolderEntity
                        val fragment = fragment
                        fragment?.onItemClicked(entityItem)
                    }
                },
                NoOpFolderItemListener()
            )
        } else if (viewType == 2) {
            val view =
                LayoutInflater.from(context).inflate(R.layout.item_inline_banner, parent, false)
            val holder = FolderViewHolder(view)
            holder.folderLayout = view.findViewById(R.id.folder_layout)
            holder.placeholderView = view.findViewById(R.id.ad_frame)
            holder.animationView = view.findViewById(R.id.ad_lottie)
            return holder
        } else {
            val view =
                LayoutInflater.from(context).inflate(R.layout.item_main_entity, parent, false)

            return PdfViewHolder(view)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        if (!this.skipAnimations && !this.refreshing) {
            val pool = AnimatorPool.InstanceHolder.INSTANCE
            val itemView = holder.itemView
            val queue = pool.animatorQueue
            var set: AnimatorSet? = queue.poll()
            if (set == null) {
                val firstAnimator: Animator =
                    ObjectAnimator.ofFloat(itemView, i_2.k("", ""), 0.6f, 1.0f)
                firstAnimator.setDuration(150L)
                firstAnimator.setInterpolator(LinearInterpolator())
                val secondAnimator: Animator =
                    ObjectAnimator.ofFloat(itemView, i_2.k("", ""), 0.9f, 1.0f)
                secondAnimator.setDuration(200L)
                secondAnimator.setInterpolator(DecelerateInterpolator())
                val thirdAnimator: Animator =
                    ObjectAnimator.ofFloat(itemView, i_2.k("", ""), 0.9f, 1.0f)
                thirdAnimator.setDuration(200L)
                thirdAnimator.setInterpolator(DecelerateInterpolator())
                set = AnimatorSet()
                set.playTogether(firstAnimator, secondAnimator, thirdAnimator)
                i_2.k("", "")
                queue.size
            } else {
                set.setTarget(itemView)
                i_2.k("", "")
                queue.size
            }
            // Return the set to the pool once it has finished
            set.addListener(AnimatorRecycler(pool, set, queue))
            set.start()
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            if (position >= items.size || position < 0) {
                holder.itemView.setVisibility(View.INVISIBLE)
                return
            }
            val item = items[position]
            if (item is AdPlaceholderEntity) return


            if (i_2.k("", "") == payloads.get(0)) {
                if (holder is PdfViewHolder) {
                    if (item!!.isReaderHighlightOnce()) {
                        holder.highlightView.setVisibility(View.VISIBLE)
                    } else {
                        holder.highlightView.setVisibility(View.GONE)
                    }
                }
            } else {
                if (holder is PdfViewHolder) {
                    if (item is PdfPreviewEntity) {
                        val entity = item
                        val filePath: String = entity.path
                        l0_2.showFileTypeIcon(
                            holder.thumbnailView, filePath,
                            entity.isOtherBoolOne, entity.otherStrOne
                        )
                    }
                }
            }
        }
    }

    companion object {
        init {
            i_2.k("", "")
        }
    }
}
