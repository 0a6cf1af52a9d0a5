/*
 * Creates and at once shows a drop-down list of three format choices beside an anchor image view.
 * The rows come from string resources, SelectableItemAdapter marks selectedPosition, and row
 * clicks go to a ResultListener built with this popup, which is how a choice reaches listener.
 * Building the object is enough to display it; popup is kept so the caller can close it.
 */
package app.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import listener.ResultListener
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.SelectableItemAdapter
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ScanSettingActivity

class ScanSettingPopup(
    activity: ScanSettingActivity,
    view: AppCompatImageView,
    selectedPosition: Int,
    listener: OnModeChangedListener
) {
    /** Told the chosen image format: PNG, or JPEG with its quality (1 or 2). */
    interface OnModeChangedListener {
        fun onModeChanged(isPNG: Boolean, quality: Int)
    }

    val listener: OnModeChangedListener
    val popup: PopupWindow

    init {
        kotlin.collections.i_2.k("N29edDB4dA==", "Qli1zdGc")
        kotlin.collections.i_2.k("NmEoZVx0", "C2FZ2b7Z")
        kotlin.collections.i_2.k("NGkedD1uPXI=", "6jad24rc")
        this.listener = listener

        val dpiArray = listOf(
            activity.getString(2131951840),
            activity.getString(2131951855),
            activity.getString(2131952854)
        )
        val popupView: View = LayoutInflater.from(activity).inflate(2131559094, null, false)
        // The result is assigned to a non-null type, so a layout without this list throws
        // NullPointerException here.
        val rcv: RecyclerView = popupView.findViewById(2131364358)
        val adapter = SelectableItemAdapter(
            selectedPosition,
            dpiArray,
            ResultListener(this, 1)
        )
        rcv.adapter = adapter
        val popupWindow = PopupWindow(
            popupView,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            true
        )
        // With focusable set at creation and outside touches allowed, a tap outside or the back
        // key closes the popup.
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The negative y offset lifts the popup by that dimension so it overlaps the anchor,
        // aligned to its end edge.
        popupWindow.showAsDropDown(
            view,
            0,
            -activity.resources
                .getDimensionPixelSize(2131165732),
            Gravity.END
        )
        popup = popupWindow
    }
}
