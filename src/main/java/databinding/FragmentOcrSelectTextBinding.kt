package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The OCR text selection page (layout fragment_ocr_select_text): back, the recognised words, and
 * the copy, edit, select-all and share actions.
 */
class FragmentOcrSelectTextBinding(
    private val rootView: ConstraintLayout,
    val ivBack: AppCompatImageView,
    val ivCopy: AppCompatImageView,
    val llCopy: LinearLayout,
    val tvCopy: TextView,
    val llEdit: LinearLayout,
    val rcv: RecyclerView,
    val ivSelectAll: AppCompatImageView,
    val llSelectAll: LinearLayout,
    val tvSelectAll: TextView,
    val ivShare: AppCompatImageView,
    val llShare: LinearLayout,
    val tvShare: TextView,
    val topView: View,
    val bottomView: View
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
