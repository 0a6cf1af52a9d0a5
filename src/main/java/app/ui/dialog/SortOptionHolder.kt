package app.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.dialog.BaseDialog4
import app.binding.ItemViewHolder
import kotlin.collections.i_2
import androidx.viewbinding.ViewBinding as LayoutBinding
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinSortOrder
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import app.ui.ClickHandler2
import app.ui.MultiClickListener
import app.analytics.EventLogger
import views.ViewLookup

class SortOptionHolder(context: Context, @JvmField val option: RecycleBinSortOrder) : BaseDialog4<androidx.viewbinding.ViewBinding>(context) {
    @JvmField
    val sortMode = option.sortMode
    @JvmField
    val showSize = option.showSize
    @JvmField
    val showDate = option.showDate
    @JvmField
    val showType = option.showType
    @JvmField
    val showName = option.showName
    @JvmField
    var listener: ((Any?, Any?) -> Any?)? = null

    override fun isCancelableOutside(): Boolean {
        return true
    }

    override fun isCancelableByBack(): Boolean {
        return true
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): LayoutBinding {
        val view = inflater.inflate(2131558900, group, false)
        // A missing child view fails with the resource name of its id.
        fun find(id: Int): View {
            return ViewLookup.findChild(id, view) ?: run {
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException(i_2.k("", "") + resourceName)
            }
        }
        find(2131363494) as AppCompatImageView
        find(2131363495) as AppCompatImageView
        find(2131363496) as AppCompatImageView
        find(2131363497) as AppCompatImageView
        val ascendingButton = find(2131363603) as AppCompatImageView
        val descendingButton = find(2131363604) as AppCompatImageView
        val typeOption = find(2131363764) as LinearLayout
        val sizeOption = find(2131363765) as LinearLayout
        val nameOption = find(2131363766) as LinearLayout
        val dateOption = find(2131363767) as LinearLayout
        find(2131363807) as LinearLayout
        find(2131363808) as LinearLayout
        find(2131365542) as AppCompatTextView
        val typeCountText = find(2131365543) as AppCompatTextView
        find(2131365544) as AppCompatTextView
        val nameCountText = find(2131365545) as AppCompatTextView
        find(2131365546) as AppCompatTextView
        val sizeCountText = find(2131365547) as AppCompatTextView
        find(2131365548) as AppCompatTextView
        find(2131365549) as AppCompatTextView
        val dateCountText = find(2131365550) as AppCompatTextView
        val extraOption = find(2131365626) as AppCompatTextView
        val extraOptionLabel = find(2131365672) as AppCompatTextView
        find(2131365723) as AppCompatTextView
        find(2131365724) as AppCompatTextView
        find(2131365725) as AppCompatTextView
        val divider = find(2131365940)
        return ItemViewHolder(
            view as LinearLayout, ascendingButton, descendingButton, typeOption, sizeOption, nameOption,
            dateOption, typeCountText, nameCountText, sizeCountText, dateCountText, extraOption,
            extraOptionLabel, divider
        )
    }

    override fun bindViews() {
        if (option.sortMode == 0) {
            (binding as ItemViewHolder?)?.ascendingButton?.isSelected = true
            (binding as ItemViewHolder?)?.descendingButton?.isSelected = false
        } else {
            (binding as ItemViewHolder?)?.ascendingButton?.isSelected = false
            (binding as ItemViewHolder?)?.descendingButton?.isSelected = true
        }

        (binding as ItemViewHolder?)?.sizeOption?.isSelected = option.showSize
        (binding as ItemViewHolder?)?.dateOption?.isSelected = option.showDate
        (binding as ItemViewHolder?)?.typeOption?.isSelected = option.showType
        (binding as ItemViewHolder?)?.nameOption?.isSelected = option.showName
        (binding as ItemViewHolder?)?.nameCountText?.text = option.nameCount.toString()
        (binding as ItemViewHolder?)?.dateCountText?.text = option.dateCount.toString()
        (binding as ItemViewHolder?)?.typeCountText?.text = option.typeCount.toString()
        (binding as ItemViewHolder?)?.sizeCountText?.text = option.sizeCount.toString()

        (binding as ItemViewHolder?)?.ascendingButton?.setOnClickListener {
            // ClickDispatcher2 kind 5, copied; that dispatcher stays out of the build.
            val holder = this
            holder.option.sortMode = 0
            (holder.binding as ItemViewHolder?)?.ascendingButton?.isSelected = true
            (holder.binding as ItemViewHolder?)?.descendingButton?.isSelected = false
        }
        (binding as ItemViewHolder?)?.descendingButton?.setOnClickListener {
            // ClickHandler3 kind 4, copied; that dispatcher stays out of the build.
            // Sort mode 1 pairs with the descending button selected and the ascending one cleared.
            option.sortMode = 1
            (binding as ItemViewHolder?)?.ascendingButton?.isSelected = false
            (binding as ItemViewHolder?)?.descendingButton?.isSelected = true
        }
        (binding as ItemViewHolder?)?.sizeOption?.setOnClickListener {
            // Copied from app.ui.ViewClickListener kind 3, which stays out of the build, under
            // this dialog's names (it read them as option.checked and holder.checkView): flips
            // the size option and mirrors the new value on its view.
            option.showSize = !option.showSize
            val checked = option.showSize
            val itemHolder = binding as ItemViewHolder?
            if (itemHolder != null) {
                val checkView = itemHolder.sizeOption
                if (checkView != null) {
                    checkView.isSelected = checked
                }
            }
        }
        (binding as ItemViewHolder?)?.dateOption?.setOnClickListener(MultiClickListener(this, 5))
        (binding as ItemViewHolder?)?.typeOption?.setOnClickListener {
            // ClickDispatcher3 kind 5, copied (that dispatcher stays out of the build), under this
            // dialog's names as the size option's copy above (it read them as option.checked and
            // holder.selectView): flips the type option and mirrors the new value on its view.
            option.showType = !option.showType
            val checked = option.showType
            val itemHolder = binding as ItemViewHolder?
            if (itemHolder != null) {
                val checkView = itemHolder.typeOption
                if (checkView != null) {
                    checkView.isSelected = checked
                }
            }
        }
        (binding as ItemViewHolder?)?.nameOption?.setOnClickListener(ClickHandler2(this, 4))
        (binding as ItemViewHolder?)?.extraOptionLabel?.setOnViewClick {
            // ViewActionHandler4 kind 6, copied; that dispatcher stays out of the build. It read this dialog's
            // settings as option.selectedIndex and first..fourthChecked and its views as allItem,
            // customItem and first..fourthItem: here they stand under this dialog's names, in the
            // order bindViews shows them (sort mode; size, date, type, name).
            val holder = this
            EventLogger.logEvent(
                holder.context,
                kotlin.collections.i_2.k("", ""),
                kotlin.collections.i_2.k("", ""),
            )
            val option = holder.option
            option.sortMode = 0
            option.showSize = false
            option.showDate = false
            option.showType = false
            option.showName = false
            val itemViewHolder = holder.binding as ItemViewHolder?
            itemViewHolder?.ascendingButton?.setSelected(true)
            itemViewHolder?.descendingButton?.setSelected(false)
            itemViewHolder?.sizeOption?.setSelected(option.showSize)
            itemViewHolder?.dateOption?.setSelected(option.showDate)
            itemViewHolder?.typeOption?.setSelected(option.showType)
            itemViewHolder?.nameOption?.setSelected(option.showName)
        }
        (binding as ItemViewHolder?)?.extraOption?.setOnViewClick {
            // ActionDispatcher3 kind 6, copied; that dispatcher stays out of the build.
            val target: Any = this
            val holder = target as SortOptionHolder

            val callback = holder.listener
            if (callback != null) {
                val sel = holder.option
                // true only when every setting still equals the one the dialog opened with; the
                // listener is told whether anything changed (it reloads the list then)
                val isSame = (holder.sortMode == sel.sortMode)
                        && (holder.showSize == sel.showSize)
                        && (holder.showDate == sel.showDate)
                        && (holder.showType == sel.showType)
                        && (holder.showName == sel.showName)
                callback.invoke(sel, !isSame)
            }
            holder.dismiss()
        }
    }
}
