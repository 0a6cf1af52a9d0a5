package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import pdf.pdfreader.viewer.editor.free.R

/**
 * The scan settings screen (layout activity_scan_setting): back button, title bar, the filter
 * choice and the image quality choice, each a text with an arrow that opens its popup.
 */
class ActivityScanSettingBinding(
    private val rootView: ConstraintLayout,
    val ivBack: AppCompatImageView,
    val titleBar: View,
    val tvFilter: TextView,
    val ivFilterArrow: AppCompatImageView,
    val tvQuality: TextView,
    val ivQualityArrow: AppCompatImageView
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityScanSettingBinding {
            val view = inflater.inflate(R.layout.activity_scan_setting, null, false)
            return ActivityScanSettingBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.back_btn),
                view.findViewById(R.id.view_bar_tool),
                view.findViewById(R.id.tv_0b74),
                view.findViewById(R.id.iv_0b75),
                view.findViewById(R.id.tv_0b79),
                view.findViewById(R.id.iv_0b7a)
            )
        }
    }
}
