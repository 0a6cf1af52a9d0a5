package pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.dialog

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.TextView
import app.dialog.BaseDialog
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.app_widget.helper.PinShortcutResultHelper
import pdf.pdfreader.viewer.editor.free.feature.app_widget.helper.ShortcutRationaleHelper
import pdf.pdfreader.viewer.editor.free.ui.widget.PdfReaderAppWidget
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

/**
 * Offers the reader's home-screen widget (PdfReaderAppWidget), from the settings or from the guide
 * ([fromType]): its add button asks the launcher to pin the widget; where the launcher can't, the
 * app's system settings open (through [pinHelper]) so that the user can allow it. [callback] hears
 * when the sheet closes.
 */
class PdfReaderAppWidgetNewDialog(
    context: Context,
    val fromType: WidgetFromType,
    val rationaleHelper: ShortcutRationaleHelper,
    val pinHelper: PinShortcutResultHelper,
) : BaseDialog(context) {
    var callback: (() -> Any?)? = null

    /** The widget preview shown (the pages follow the preview pager). */
    var selectedPage = 0
        private set

    fun selectPage(index: Int) {
        selectedPage = index
    }

    override fun getLayoutId(): Int = R.layout.dialog_app_widget_new

    override fun bindViews() {
        findViewById<View>(R.id.app_widget_close)?.setOnViewClick { cancel() } // (copied from app.ui.CallbackDispatcher3 kind 14, which stays out of the build)
        findViewById<TextView>(R.id.app_widget_add)?.setOnClickListener { requestPin() }
        setOnDismissListener { callback?.invoke() }
    }

    private fun requestPin() {
        val manager = AppWidgetManager.getInstance(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.isRequestPinAppWidgetSupported) {
            manager.requestPinAppWidget(ComponentName(context, PdfReaderAppWidget::class.java), null, null)
        } else {
            rationaleHelper.handled = false
            pinHelper.pinLauncher.launch(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            )
        }
        dismiss()
    }
}
