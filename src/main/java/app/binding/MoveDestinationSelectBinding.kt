package app.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Binds activity_move_destination_select (built by ViewActionLambda 15): the move screen's
 * breadcrumbs, its folder page container, the new-folder, back, close and move-here buttons, the
 * bottom bar and the banner's divider and container.
 */
class MoveDestinationSelectBinding(
    @JvmField val root: FrameLayout,
    @JvmField val createFolderButton: View,
    @JvmField val bottomLayout: LinearLayout,
    @JvmField val main: ConstraintLayout,
    @JvmField val fragmentContainer: FrameLayout,
    @JvmField val backButton: AppCompatImageView,
    @JvmField val closeButton: AppCompatImageView,
    @JvmField val crumbsRecyclerView: RecyclerView,
    @JvmField val moveHereButton: AppCompatTextView,
    @JvmField val adDivider: View,
    @JvmField val adContainer: View
) : ViewBinding {
    override fun getRoot(): View = root
}
