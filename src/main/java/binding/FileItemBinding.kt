package binding

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binds item_file_item (the recycle bin's item sheet, FileItemHolder): the views it fills and taps. */
class FileItemBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val folderCountText: AppCompatTextView,
    @JvmField val fileCountText: AppCompatTextView,
    @JvmField val iconImage: AppCompatImageView,
    @JvmField val dateText: AppCompatTextView,
    @JvmField val nameText: AppCompatTextView,
    @JvmField val moreLayout: LinearLayout,
    @JvmField val itemLayout: LinearLayout,
    @JvmField val divider: View,
    @JvmField val spacer: View
) : ViewBinding {
    override fun getRoot(): View = root
}
