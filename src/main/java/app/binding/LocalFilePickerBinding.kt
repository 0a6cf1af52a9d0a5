package app.binding

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The views of activity_local_file_picker (LocalFilePickerActivity), bound by LazyViewBinder 10:
 * the breadcrumbs, the folder page's container, the select bar and the storage warning.
 */
class LocalFilePickerBinding(
    private val rootView: ConstraintLayout,
    @JvmField val addFolderButton: View,
    @JvmField val selectModeLayout: LinearLayout,
    @JvmField val selectAllButton: CheckBox,
    @JvmField val fragmentContainer: FrameLayout,
    @JvmField val selectModeActionLayout: LinearLayout,
    @JvmField val backButton: AppCompatImageView,
    @JvmField val titleView: TextView,
    @JvmField val crumbsList: RecyclerView,
    @JvmField val selectButton: TextView,
    @JvmField val confirmButton: TextView,
    @JvmField val cancelButton: AppCompatTextView,
    @JvmField val permissionWarning: AppCompatTextView,
    @JvmField val emptyView: View,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
