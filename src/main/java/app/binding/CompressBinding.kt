package app.binding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView

/**
 * The views of the compress dialog (PreviewHolder), in the order its createBinding finds them; the
 * three option marks stand for the compress levels (PreviewHolder's mode 1, 2, 3: small, medium, large).
 */
class CompressBinding(
    private val root: NestedScrollView,
    val compressButton: ConstraintLayout,
    val dismissButton: ConstraintLayout,
    val upgradeButton: ConstraintLayout,
    val thumbnail: ShapeableImageView,
    val proBadge: AppCompatImageView,
    val largeOption: ImageView,
    val mediumOption: ImageView,
    val smallOption: ImageView,
    val sizeRow: LinearLayout,
    val titleText: TextView,
    val subtitleText: AppCompatTextView,
    val sizeText: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): NestedScrollView = root
}
