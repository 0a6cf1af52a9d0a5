/*
 * Dispatches clicks for three unrelated kinds of row by an integer kind fixed at construction,
 * holding three untyped references that each branch casts back to the types it expects. Kind 0
 * selects a format row in FillFormDialog's list and then rebinds that list. Kind 1 marks the
 * second of two theme options. Any other kind toggles a feedback reason and refreshes the
 * visibility of the feedback screen's views. If the arguments do not match the order a branch
 * expects, its casts throw ClassCastException.
 */
package app.ui

import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import app.dialogs.ThemeSettingsDialog
import app.feedback.FeedbackItem
import app.folderlist.FeedbackAdapter
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderFeedbackActivity

// kind 区分点击处理：0 为日期格式选项，1 为主题设置，其他为反馈条目
class ActionClickListener6 private constructor(
    private val kind: Int,
    val first: Any,
    val second: Any,
    val third: Any,
) : View.OnClickListener {
    /**
     * The trailing kind argument is ignored here and kind 2 is fixed, so listeners built this way
     * always take the else branch of onClick.
     */
    constructor(first: FeedbackItem, second: FeedbackAdapter, third: FeedbackAdapter.FeedbackHolder, kind: Int) : this(2, first, second, third)

    /**
     * View and Dialog both implement KeyEvent.Callback, so the third argument can be an ImageView
     * for kind 1 or the FillFormDialog for kind 0.
     */
    constructor(first: Any, second: Any, third: KeyEvent.Callback, kind: Int) : this(kind, first, second, third)

    override fun onClick(view: View) {
        val c = this.second
        val d = this.third
        val b = this.first
        when (this.kind) {
            0 -> {
                val adapter = b as FillFormDialog.FormatAdapter
                val items = adapter.items
                val holder = c as FillFormDialog.FormatAdapter.FormatViewHolder
                // bindingAdapterPosition is -1 when the holder is no longer bound, so getOrNull
                // returns null and the click changes nothing except the rebind below.
                val option = items.getOrNull(holder.bindingAdapterPosition)

                if (option != null) {
                    // 更新选中状态
                    (d as FillFormDialog).selectedIndex = option.id

                    // The dialog's selectedIndex is updated whenever the row exists, but the
                    // chosen format is recorded, the text filled in and the popup closed only when
                    // the adapter has a selectedOption handler; that handler is checked for null
                    // but not called.
                    val handler = adapter.selectedOption
                    if (handler != null) {
                        val outer = d as FillFormDialog

                        // 记录选中的格式
                        outer.selectedFormat = option

                        // 更新 EditText 内容
                        outer.editText?.setText(option.title)

                        // 关闭弹窗
                        outer.popupWindow?.dismiss()
                    }
                }

                // Rebinds every row so that onBindViewHolder compares each option id with the new
                // selectedIndex again; this also runs when no option was found.
                adapter.notifyItemRangeChanged(0, adapter.items.size)


            }

            1 -> {
                (b as ThemeSettingsDialog).selectedIndex = 1
                (c as ImageView).setImageResource(R.drawable.ic_tick)
                (d as ImageView).setImageResource(R.drawable.ic_untick)
            }
            else -> {
                // Flips the reason's checked flag and restyles its title to match before the
                // screen is updated.
                val item = b as FeedbackItem
                val checked = !item.checked
                item.checked = checked
                val title = (d as FeedbackAdapter.FeedbackHolder).title
                val adapter = c as FeedbackAdapter
                FeedbackAdapter.setItemStyle(title, checked)
                val listener = adapter.listener
                if (listener != null) {
                    val activity: ReaderFeedbackActivity = listener.activity
                    // The hint is hidden only when the first summary element, read as an Int, is
                    // above zero; this branch never shows it again.
                    if ((activity.buildSelectedSummary()[0] as Int) > 0) {
                        activity.mainHint.visibility = View.GONE
                    }
                    // An "other" reason shows its input; without one the input and the bottom bar
                    // are hidden.
                    if (activity.isOtherOptionSelected()) {
                        activity.bottomLayout?.visibility = View.VISIBLE
                    } else {
                        activity.bottomLayout?.visibility = View.GONE
                        activity.bottomBar?.visibility = View.GONE
                    }
                    // Runs after the bottom views change, so the placeholder is recomputed against
                    // their new visibility.
                    activity.updatePlaceholderVisibility()
                }


            }

        }
    }
}
