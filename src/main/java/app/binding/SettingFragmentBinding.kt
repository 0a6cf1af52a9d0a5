package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import pdf.pdfreader.viewer.editor.free.R

/** The views of fragment_setting: the scrolling list of setting rows. */
class SettingFragmentBinding(
    private val rootView: ConstraintLayout,
    @JvmField val contentView: ScrollView,
    @JvmField val signRow: View,
    @JvmField val updateRow: View,
    @JvmField val widgetRow: View,
    @JvmField val shareRow: View,
    @JvmField val subscriptionRow: View,
    @JvmField val recycleBinRow: View,
    @JvmField val recycleBinDot: View,
    @JvmField val defaultAppRow: View,
    @JvmField val faqRow: View,
    @JvmField val feedbackRow: View,
    @JvmField val keepScreenOnSwitch: SwitchCompat,
    @JvmField val importFilesRow: View,
    @JvmField val shareAppRow: View
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): SettingFragmentBinding {
            val root = inflater.inflate(R.layout.fragment_setting, parent, false) as ConstraintLayout
            return SettingFragmentBinding(
                root,
                root.findViewById(R.id.setting_content),
                root.findViewById(R.id.setting_sign),
                root.findViewById(R.id.setting_update),
                root.findViewById(R.id.setting_widget),
                root.findViewById(R.id.setting_share),
                root.findViewById(R.id.setting_subscription),
                root.findViewById(R.id.setting_recycle_bin),
                root.findViewById(R.id.setting_recycle_bin_dot),
                root.findViewById(R.id.setting_default_app),
                root.findViewById(R.id.setting_faq),
                root.findViewById(R.id.setting_feedback),
                root.findViewById(R.id.setting_keep_screen_on),
                root.findViewById(R.id.setting_import_files),
                root.findViewById(R.id.setting_share_app)
            )
        }
    }
}
