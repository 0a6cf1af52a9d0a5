package pdf.pdfreader.viewer.editor.free.ui.frag

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import app.ads2.PrefsHelper
import com.zaldadex.upgradelib.helper.UpgradeResultCallback
import app.binding.SettingFragmentBinding
import app.layout.LayoutChangeListener
import app.ui.SettingSwitchListener
import app.ui.SignItemPanel
import app.ui.ViewClickListener
import pdf.pdfreader.viewer.editor.free.base.BaseFragment2
import pdf.pdfreader.viewer.editor.free.feature.app_widget.helper.PinShortcutResultHelper
import pdf.pdfreader.viewer.editor.free.feature.app_widget.helper.ShortcutRationaleHelper
import pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.dialog.PdfReaderAppWidgetNewDialog
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ActionCallback
import pdf.pdfreader.viewer.editor.free.feature.translate.DispatchFunction
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.dialog.ActionDispatcher
import pdf.pdfreader.viewer.editor.free.ui.act.ClickActionHandler
import pdf.pdfreader.viewer.editor.free.utils.ChooseFileContract
import settings.ReaderSettings

/**
 * The settings page of the home screen: each row hands its click to the listener that does its
 * job (signatures, updates, widget, sharing, premium, recycle bin, default app, FAQ, feedback,
 * importing a file, sharing the app),
 * and the switch keeps the screen on.
 */
class SettingFragment : BaseFragment2<SettingFragmentBinding>() {

    companion object {
        const val RECYCLE_BIN_DOT_KEY = "scan_recycle_bin_dot_show_in_201"
    }

    var fragmentHelper: SignItemPanel? = null
    var widgetDialog: PdfReaderAppWidgetNewDialog? = null
    val widgetHelper = ShortcutRationaleHelper()
    val appWidgetHelper = PinShortcutResultHelper(this)
    var showRecycleBinDot = false

    /** "Import files": the picked document opens as a document sent from another app does. */
    val resultLauncher: ActivityResultLauncher<Boolean> =
        registerForActivityResult(ChooseFileContract(), UpgradeResultCallback(this))

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): SettingFragmentBinding =
        SettingFragmentBinding.inflate(inflater, container)

    override fun setupContent() {
        binding.root.addOnLayoutChangeListener(LayoutChangeListener(this, 1))
        binding.signRow.setOnClickListener { SettingClickListener(this, 0).invoke(it) }
        binding.updateRow.setOnClickListener { SettingClickListener(this, 1).invoke(it) }
        binding.widgetRow.setOnClickListener { SettingWidgetListener(this, 0).invoke(it) }
        binding.shareRow.setOnClickListener { SettingWidgetListener(this, 1).invoke(it) }
        binding.subscriptionRow.setOnClickListener { SettingNavigationListener(this, 0).invoke(it) }
        binding.recycleBinRow.setOnClickListener { SettingNavigationListener(this, 1).invoke(it) }
        binding.defaultAppRow.setOnClickListener(ViewClickListener(this, 21))
        binding.faqRow.setOnClickListener { DispatchFunction(this, 12).invoke(it) }
        binding.feedbackRow.setOnClickListener { ActionCallback(this, 14).invoke(it) }
        binding.importFilesRow.setOnClickListener { ClickActionHandler(this, 3).invoke(it) }
        binding.shareAppRow.setOnClickListener { ActionDispatcher(this, 6).invoke(it) }

        showRecycleBinDot = PrefsHelper.getBoolean(requireContext(), RECYCLE_BIN_DOT_KEY, true)
        binding.recycleBinDot.visibility = if (showRecycleBinDot) android.view.View.VISIBLE else android.view.View.GONE
        binding.keepScreenOnSwitch.isChecked = ReaderSettings.getInstance(requireContext()).enabled
        binding.keepScreenOnSwitch.setOnCheckedChangeListener(SettingSwitchListener(this, 1))
    }
}
