package pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter

import analytics.EventReporter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import callbacks.FileActionCallback
import com.google.android.tools.FooterClickListener
import com.google.android.tools.FooterRebindClickListener
import app.binding.CardBinding
import databinding.CardPdfBinding
import dialogs.FileMoreActionHandler
import app.ui.PreviewMenuSheet2
import app.ui.FileRenameDialog
import jobs.FolderItemDelayedTask
import kotlin.collections.StringDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.FolderItem
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.faq.widget.ActionTextView
import pdf.pdfreader.viewer.editor.free.feature.folder.data.FolderSelectMode
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.ReaderFolderActivity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment.FolderFragmentActions
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment.FolderMoreClickListener
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment.FolderNewFragment
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityEventManager
import pdf.pdfreader.viewer.editor.free.filemodule.StorageManager
import pdf.pdfreader.viewer.editor.free.utils.extension.fileTypeLabel
import stats.StatTracker
import tasks.FileItemDelayedTask
import tracking.SourceTag
import viewholder.BaseViewHolder

class FolderFileAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        fun isSameItem(first: FolderItem, second: FolderItem): Boolean {
            return when {
                first is FolderEntity && second is FolderEntity -> first.folderPath.equals(second.folderPath, ignoreCase = true)
                first is PdfPreviewEntity && second is PdfPreviewEntity -> first.path.equals(second.path, ignoreCase = true)
                else -> first == second
            }
        }
    }

    var selectAll = false
    var showFooter = false
    var listener: FolderFragmentActions? = null
    var currentPath: String? = null
    private var securityEventJob: Job? = null

    private fun collectSecurityEvents(): Job {
        return CoroutineScope(Dispatchers.Main).launch {
            // 监听密码重置成功事件，更新已选中的文件列表
            SecurityEventManager.events.collect { event ->
                when (event.type) {
                    SecurityEventManager.SecurityEventType.SECURITY_PWD_RESET_SUCCESS -> {
                        event.entity?.let { newEntity ->
                            // 更新selectedItems中的实体，确保使用最新数据
                            if (selectedItems.isNotEmpty()) {
                                val iterator = selectedItems.iterator()
                                var index = 0
                                while (iterator.hasNext()) {
                                    val item = iterator.next()
                                    if (item is PdfPreviewEntity && item.id == newEntity.id) {
                                        // 替换为最新的实体（已重置密码的实体）
                                        selectedItems[index] = newEntity
                                    }
                                    index++
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (securityEventJob?.isActive != true) {
            securityEventJob = collectSecurityEvents()
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        securityEventJob?.cancel()
        securityEventJob = null
    }

    val items = ArrayList<FolderItem>()
    val selectedPaths = ArrayList<String>()
    val selectedItems = ArrayList<FolderItem>()

    var selectMode: FolderSelectMode = FolderSelectMode.NORMAL
    var selectable: Boolean = true

    val animatedIds = HashSet<Any>()
    val entityById = HashMap<Any, FolderItem>()
    val animatedFolderIds = HashSet<Any>()
    val folderById = HashMap<Any, FolderItem>()

    override fun getItemViewType(position: Int): Int {
        return if (showFooter && position == itemCount - 1) {
            3 // TYPE_ACTION
        } else {
            items.getOrNull(position)?.entityType() ?: 0
        }
    }

    override fun getItemCount(): Int {
        return if (showFooter) items.size + 1 else items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 处理adapter添加的actionView（有特殊clickListener）
        if (holder is ActionHolder) {
            holder.actionView.setOnActionClickListener(FooterClickListener(1))
            return
        }

        if (holder is BaseViewHolder) {
            if (position >= items.size) {
                holder.itemView.visibility = View.INVISIBLE
                return
            }

            val item = items.getOrNull(position)

            // 防御性检查：确保item不为null
            if (item == null) {
                holder.itemView.visibility = View.INVISIBLE
                return
            }

            holder.bind(position, item)
        }
        // 其他未知的holder类型，不处理
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else if (holder is ActionHolder) {
            holder.actionView.setOnActionClickListener(FooterRebindClickListener(1))
        } else if (holder is BaseViewHolder) {
            if (position >= items.size) {
                holder.itemView.visibility = View.INVISIBLE
                return
            }

            val item = items.getOrNull(position)
            if (item == null) {
                holder.itemView.visibility = View.INVISIBLE
                return
            }

            holder.bindPayloads(position, item, payloads)
        }
    }

    fun updateSelection(position: Int, item: FolderItem, selected: Boolean) {
        if (selected) {
            if (selectedItems.any { isSameItem(it, item) }) {
                notifyItemChanged(position)
                return
            }
            selectedItems.add(item)
            listener?.refresh()
        } else if (selectedItems.removeAll { isSameItem(it, item) }) {
            listener?.refresh()
        }
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                FolderEntityHolder(CardBinding.inflate(LayoutInflater.from(parent.context), parent, false), object : FileItemCallback<FolderEntity> {
                    override fun onSelect(position: Int, item: FolderEntity, selected: Boolean) {
                        updateSelection(position, item, selected)
                    }

                    override fun isSelectable(): Boolean {
                        return this@FolderFileAdapter.selectable
                    }

                    override fun onMore(position: Int, item: FolderEntity) {
                        listener?.let { actions ->
                            val clickType = StringDecoder.decode("", "")
                            val fragment = actions.fragment
                            FolderNewFragment.trackItemClick(fragment, clickType)
                            fragment.folderActionDialog?.actionListener = FolderMoreClickListener(fragment, item)
                            fragment.folderActionDialog?.folder = item
                            fragment.folderActionDialog?.show()
                            StatTracker.track(StringDecoder.decode("", ""))
                        }
                    }

                    override fun getCurrentPath(): String? {
                        return currentPath
                    }

                    override fun onSelectAll(position: Int) {
                        listener?.selectAll()
                    }

                    override fun getSelectMode(): FolderSelectMode {
                        return selectMode
                    }

                    override fun isSelectedItem(item: FolderEntity): Boolean {
                        return selectedItems.any { isSameItem(it, item) }
                    }

                    override fun isPreselected(item: FolderEntity): Boolean {
                        val isInPreselect = selectedPaths.contains(item.folderPath)
                        val isOnlyMode = selectMode == FolderSelectMode.OnlyFileSelect && item.isEmpty()
                        return isInPreselect || isOnlyMode
                    }

                    override fun onOpen(position: Int, item: FolderEntity) {
                        listener?.let { actions ->
                            val clickType = StringDecoder.decode("", "")
                            val fragment = actions.fragment
                            FolderNewFragment.trackItemClick(fragment, clickType)
                            if (fragment.checkFileAvailable(item.filePath, item)) {
                                if (fragment.opensInNewPage()) {
                                    fragment.folderViewModel.onFolderOpened(item)
                                    val context = fragment.context
                                    if (context != null) {
                                        val folderPath = item.folderPath
                                        val parentPath = item.parentPath
                                        val rootPath = StorageManager.getInstance().rootPath
                                        // 父目录为根目录时以根目录模式打开
                                        val isRoot = parentPath.equals(rootPath, ignoreCase = true)
                                        ReaderFolderActivity.start(context, folderPath, isRoot, null)
                                    }
                                } else {
                                    fragment.folderViewModel.enterFolder(item)
                                }
                            }
                        }
                    }

                    override fun onStartDrag(position: Int) {
                        listener?.startDrag(position)
                    }

                    override fun isReorderable(): Boolean {
                        return false
                    }
                }, object : FolderAdapterListener {
                    override fun onBind(item: FolderItem, itemView: ConstraintLayout) {
                        folderById[item.entityId] = item
                        if (!animatedFolderIds.contains(item.entityId)) {
                            itemView.postDelayed(FolderItemDelayedTask(9, itemView, item, this@FolderFileAdapter), 2200L)
                            animatedFolderIds.add(item.entityId)
                        }
                    }
                })
            }

            3 -> {
                ActionHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_action, parent, false))
            }

            else -> {
                FileEntityHolder(CardPdfBinding.inflate(LayoutInflater.from(parent.context), parent, false), object : FileItemCallback<PdfPreviewEntity> {
                    override fun onSelect(position: Int, item: PdfPreviewEntity, selected: Boolean) {
                        updateSelection(position, item, selected)
                    }

                    override fun isSelectable(): Boolean {
                        return selectable
                    }

                    override fun onMore(position: Int, item: PdfPreviewEntity) {
                        listener?.let { actions ->
                            val clickType = StringDecoder.decode("", "")
                            val fragment = actions.fragment
                            FolderNewFragment.trackItemClick(fragment, clickType)
                            val activity = fragment.activity
                            val source = fragment.currentSource()
                            val callback = FileActionCallback(fragment, 9)
                            if (activity != null) {
                                val handler = FileMoreActionHandler(activity, callback, source)
                                if (TextUtils.equals(item.otherStrOne, StringDecoder.decode("", ""))) {
                                    val dialog = FileRenameDialog(activity, item, handler, 9)
                                    if (!dialog.isShowing) {
                                        dialog.show()
                                        EventReporter.report(
                                            activity,
                                            StringDecoder.decode("", ""),
                                            StringDecoder.decode("", ""),
                                            SourceTag.forTaggedFile(source) + "_" + fileTypeLabel(item.otherStrOne),
                                            false
                                        )
                                    }
                                } else {
                                    val dialog = PreviewMenuSheet2(activity, item, handler, 9)
                                    if (!dialog.isShowing) {
                                        dialog.show()
                                        EventReporter.report(
                                            activity,
                                            StringDecoder.decode("", ""),
                                            StringDecoder.decode("", ""),
                                            SourceTag.forFile(source) + "_" + fileTypeLabel(item.otherStrOne),
                                            false
                                        )
                                    }
                                }
                            }
                        }
                    }

                    override fun getCurrentPath(): String? {
                        return currentPath
                    }

                    override fun onSelectAll(position: Int) {
                        listener?.selectAll()
                    }

                    override fun getSelectMode(): FolderSelectMode {
                        return selectMode
                    }

                    override fun isSelectedItem(item: PdfPreviewEntity): Boolean {
                        return selectedItems.any { isSameItem(it, item) }
                    }

                    override fun isPreselected(item: PdfPreviewEntity): Boolean {
                        return selectAll || selectedPaths.contains(item.path)
                    }

                    override fun onOpen(position: Int, item: PdfPreviewEntity) {
                        listener?.let { actions ->
                            val clickType = StringDecoder.decode("", "")
                            val fragment = actions.fragment
                            FolderNewFragment.trackItemClick(fragment, clickType)
                            fragment.openFile(item)
                        }
                    }

                    override fun onStartDrag(position: Int) {
                        listener?.startDrag(position)
                    }

                    override fun isReorderable(): Boolean {
                        return false
                    }
                }, object : FolderAdapterListener {
                    override fun onBind(item: FolderItem, itemView: ConstraintLayout) {
                        entityById[item.entityId] = item
                        if (!animatedIds.contains(item.entityId)) {
                            itemView.postDelayed(FileItemDelayedTask(9, itemView, item, this@FolderFileAdapter), 2200L)
                            animatedIds.add(item.entityId)
                        }
                    }
                })
            }
        }
    }

    class ActionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val actionView: ActionTextView

        init {
            actionView = view.findViewById(R.id.action_tv)
        }
    }

}
