package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ui.widget.MoreMenuItemView

/** The views of fragment_setting, the settings screen (SettingFragment). */
class SettingFragmentBinding(
    private val rootView: ConstraintLayout,
    @JvmField val scrollView: NestedScrollView,
    @JvmField val contentView: LinearLayout,
    @JvmField val languageItem: MoreMenuItemView,
    @JvmField val importFilesItem: MoreMenuItemView,
    @JvmField val defaultReaderItem: MoreMenuItemView,
    @JvmField val keepScreenOnSwitch: SwitchCompat,
    @JvmField val widgetItem: MoreMenuItemView,
    @JvmField val recycleBinItem: FrameLayout,
    @JvmField val recycleBinDot: View,
    @JvmField val premiumItem: MoreMenuItemView,
    @JvmField val shareAppItem: MoreMenuItemView,
    @JvmField val recommendItem: MoreMenuItemView,
    @JvmField val faqItem: MoreMenuItemView,
    @JvmField val feedbackItem: MoreMenuItemView,
    @JvmField val checkUpdateItem: MoreMenuItemView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): SettingFragmentBinding {
            val root = inflater.inflate(R.layout.fragment_setting, parent, false) as ConstraintLayout
            return SettingFragmentBinding(
                root, root.findViewById(R.id.setting_scroll), root.findViewById(R.id.content_view),
                root.findViewById(R.id.setting_language), root.findViewById(R.id.setting_import_files),
                root.findViewById(R.id.setting_default_reader), root.findViewById(R.id.setting_keep_screen_on),
                root.findViewById(R.id.setting_widget), root.findViewById(R.id.setting_recycle_bin),
                root.findViewById(R.id.recycle_bin_dot), root.findViewById(R.id.setting_premium),
                root.findViewById(R.id.setting_share_app), root.findViewById(R.id.setting_recommend),
                root.findViewById(R.id.setting_faq), root.findViewById(R.id.setting_feedback),
                root.findViewById(R.id.setting_check_update),
            )
        }
    }
}
