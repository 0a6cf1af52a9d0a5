package pdf.pdfreader.viewer.editor.free.ui.frag

import android.os.Bundle
import app.ui.AppChooserSheet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads2.PrefsHelper
import app.binding.SettingFragmentBinding
import app.analytics.EventLogger
import app.banner.AppUtils
import app.ui.SignItemPanel
import com.zaldadex.upgradelib.helper.UpgradeHelper
import com.zaldadex.upgradelib.helper.UpgradeResultCallback
import pdf.pdfreader.viewer.editor.free.base.BaseFragment2
import pdf.pdfreader.viewer.editor.free.feature.app_widget.helper.PinShortcutResultHelper
import pdf.pdfreader.viewer.editor.free.feature.app_widget.helper.ShortcutRationaleHelper
import pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.dialog.PdfReaderAppWidgetNewDialog
import pdf.pdfreader.viewer.editor.free.ui.act.ClickActionHandler
import pdf.pdfreader.viewer.editor.free.utils.ChooseFileContract
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import settings.ReaderSettings

/**
 * The settings screen (a tab of home, and the body of SettingsActivity): each row hands its click
 * to the program's dispatcher that serves it; the panels and dialogs they open are kept here.
 */
class SettingFragment : BaseFragment2<SettingFragmentBinding>() {
    companion object

    /** The language panel, made on the first tap and reused. */
    var fragmentHelper: SignItemPanel? = null

    val appUpdateHelper = UpgradeHelper()

    /** Launches the system screens of the widget flow; made in onCreate, before the fragment starts. */
    var appWidgetHelper: PinShortcutResultHelper? = null

    val widgetHelper = ShortcutRationaleHelper()

    var widgetDialog: PdfReaderAppWidgetNewDialog? = null

    var showRecycleBinDot = false

    /** "Import files": the picked document opens as a document sent from another app does. */
    val resultLauncher: ActivityResultLauncher<Boolean> =
        registerForActivityResult(ChooseFileContract(), UpgradeResultCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appWidgetHelper = PinShortcutResultHelper(this)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): SettingFragmentBinding =
        SettingFragmentBinding.inflate(inflater, container)

    override fun setupContent() {
        val context = requireContext()
        // Kind 1 of app.layout's layout-change dispatcher, copied (that dispatcher stays out of the
        // build): the content column follows the scroll view's width.
        binding.scrollView.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            val newWidth = view.measuredWidth
            val oldWidth = binding.contentView.measuredWidth
            if (newWidth != oldWidth) {
                val variableBinding = binding
                kotlin.collections.i_2.k("", "")
                val contentColumn = variableBinding.contentView
                val layoutParams = contentColumn.layoutParams
                    ?: throw NullPointerException(kotlin.collections.i_2.k("", ""))
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.width = view.width
                contentColumn.layoutParams = params
            }
        }
        binding.languageItem.setOnViewClick(SettingClickListener(this, 0))
        binding.checkUpdateItem.setOnViewClick(SettingClickListener(this, 1))
        binding.widgetItem.setOnViewClick(SettingWidgetListener(this, 0))
        binding.recommendItem.setOnViewClick(SettingWidgetListener(this, 1))
        binding.premiumItem.setOnViewClick(SettingNavigationListener(this, 0))
        binding.recycleBinItem.setOnViewClick(SettingNavigationListener(this, 1))
        binding.shareAppItem.setOnViewClick(ShareAppAction(this))
        binding.importFilesItem.setOnViewClick(ClickActionHandler(this, 3))
        binding.faqItem.setOnViewClick(FaqClickFunction(this))
        binding.feedbackItem.setOnViewClick(SettingFeedbackCallback(this))
        binding.defaultReaderItem.setOnClickListener {
            // Copied from app.ui.ViewClickListener kind 21 (out of the build). There the sheet
            // also took a listener (a merged callback, kind 25) whose body is not in the tree; the
            // sheet closes on a pick the same without one.
            val sheet = AppChooserSheet(requireContext())
            sheet.show()
        }
        binding.keepScreenOnSwitch.isChecked = ReaderSettings.getInstance(context).enabled
        binding.keepScreenOnSwitch.setOnCheckedChangeListener { _, z ->
            // Kind 1 of app.ui.SettingSwitchListener, copied here: keep-screen-on is applied
            // first, then the change is logged.
            AppUtils.setKeepScreenOn(requireActivity(), z)
            EventLogger.logEventSimple(requireContext(), kotlin.collections.i_2.k("AmVDdCBuZw==", "kLq7IqN6"),
                    kotlin.collections.i_2.k("K2UZdDFuP18HYyFlEW4qbgpjOmlRaw==", "EcLWam2B"))
        }
        showRecycleBinDot = PrefsHelper.getBoolean(context, RECYCLE_BIN_DOT_KEY, true)
        binding.recycleBinDot.visibility = if (showRecycleBinDot) android.view.View.VISIBLE else android.view.View.GONE
    }
}

private const val RECYCLE_BIN_DOT_KEY = "scan_recycle_bin_dot_show_in_201"
