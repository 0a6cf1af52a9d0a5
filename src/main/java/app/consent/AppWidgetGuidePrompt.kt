package app.consent

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Build
import app.consent.base.BaseCallbacks
import app.guide.PreviewPrefs
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.app_widget.helper.PinShortcutResultHelper
import pdf.pdfreader.viewer.editor.free.feature.app_widget.helper.ShortcutRationaleHelper
import pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.dialog.PdfReaderAppWidgetNewDialog
import pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.dialog.WidgetFromType

class AppWidgetGuidePrompt(
    val widgetHelper: ShortcutRationaleHelper,
    val widgetStore: PinShortcutResultHelper,
) : BaseCallbacks() {
    var dialog: PdfReaderAppWidgetNewDialog? = null

    override fun invokeAction() {
        dialog?.cancel()
    }

    override fun isAllowed(): Boolean {
        return dialog?.isShowing ?: false
    }

    override fun isSkippable(): Boolean {
        return true
    }

    override fun canShow(context: Context): Boolean {
        i_2.k("", "")
        if (enabled == true && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val count = PreviewPrefs.getInt(
                context, 0, i_2.k("", "")
            )
            if (count >= 3) {
                return false
            }
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val isSupported = appWidgetManager.isRequestPinAppWidgetSupported
            if (!isSupported) return false

            val diaShowing = dialog?.isShowing ?: false
            if (!diaShowing) {
                val dialog = PdfReaderAppWidgetNewDialog(
                    context,
                    WidgetFromType.Guide,
                    widgetHelper,
                    widgetStore
                )
                this.dialog = dialog
                // Once the guide closes this link is done and the chain goes on.
                dialog.callback = { ConsentChain.ChainEvents.postChain(this) }
                dialog.show()
                PreviewPrefs.setWidgetGuideStage(
                    context,
                    3
                )
                return true
            }
        }
        return false
    }
}
