/*
 * Builds and immediately shows a dropdown list of filter types below an anchor icon. Picking an
 * item passes its type to the callback and then closes the popup. The popup is focusable and can
 * be touched outside, so a tap elsewhere also closes it.
 */
package app.dialogs

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.GroupFilterAdapter
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ScanSettingActivity
import pdf.pdfreader.viewer.editor.free.scan.group.enumerate.GroupAiFilterType

class GroupFilterPopup(
    activity: ScanSettingActivity,
    anchorView: AppCompatImageView,
    val callback: IActionCallback,
    val groups: List<GroupAiFilterType>
) {
    /** Told the filter chosen in the list; gives the one selected now. */
    interface IActionCallback {
        /**
         * Called with the tapped type before the popup is dismissed.
         */
        fun onFilterClick(type: GroupAiFilterType)
        fun getSelectedType(): GroupAiFilterType?
    }

    /**
     * This is assigned after the adapter lambda captures it. That is safe because the lambda only
     * runs on a click, after init has finished.
     */
    val popupWindow: PopupWindow

    init {
        val inflater = LayoutInflater.from(activity)
        val contentView = inflater.inflate(R.layout.view_dropdown_list, null, false)

        val rv = contentView.findViewById<RecyclerView>(R.id.rvValue)
        rv.adapter = GroupFilterAdapter(groups) { type ->
            callback.onFilterClick(type)
            popupWindow.dismiss()
        }

        // The last argument makes the popup focusable, so it takes input and the back key.
        popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.isOutsideTouchable = true
        // A transparent background; PopupWindow needs a background drawable for outside touches to
        // dismiss it.
        popupWindow.setBackgroundDrawable(ColorDrawable(0))

        val xOffset = 0
        // A negative offset lifts the popup 4sdp up, so it overlaps the anchor's bottom edge.
        val yOffset = -activity.resources.getDimensionPixelSize(R.dimen._4sdp)
        // Gravity.END lines up the popup's end edge with the anchor's end edge.
        popupWindow.showAsDropDown(anchorView, xOffset,yOffset, Gravity.END)
    }
}
